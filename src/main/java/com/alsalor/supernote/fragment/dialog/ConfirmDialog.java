/*
 * Shows a confirmation dialog whose message depends on an int action type read from the arguments,
 * and reports the choice back to the hosting context. newInstance stores the bundle, onAttach
 * takes the host as a FolderSelectionListener, and onCreateView reads the type and picks the text.
 * The positive button hands that same type to the listener, so the host can tell which question
 * was answered.
 */
package com.alsalor.supernote.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsalor.supernote.R;
import com.alsalor.supernote.listener.FolderSelectionListener;

public class ConfirmDialog extends BaseDialog {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnCancelDialog)
    Button btnCancelDialog;
    @BindView(R.id.btnDeleteReminderDialog)
    Button btnDeleteReminderDialog;

    private FolderSelectionListener listener;
    /**
     * Defaults to 1, the same default used when the bundle lacks the key, so a missing value gives
     * the back-navigation message.
     */
    private int actionType = 1;

    public static ConfirmDialog newInstance(Bundle args) {
        ConfirmDialog frag = new ConfirmDialog();
        frag.setCancelable(true);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement
        // FolderSelectionListener, so only such hosts can show this dialog.
        listener = (FolderSelectionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //set title dialog disable
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        actionType = args.getInt("bundle_type_action_reminder", 1);
        // type 1 asks about going back, any other type about deleting the reminder
        String content = (actionType == 1)
                ? getContext().getResources().getString(R.string.write_screen_msg_back_reminder)
                : getContext().getResources().getString(R.string.write_screen_msg_delete_reminder);
        tvContent.setText(content);
        return view;
    }

    @OnClick({R.id.btnCancelDialog, R.id.btnDeleteReminderDialog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancelDialog:
                dismiss();
                break;
            case R.id.btnDeleteReminderDialog:
                // Only the cancel branch calls dismiss; this one passes actionType (for example 2
                // for the delete question) to the host and leaves the dialog open.
                listener.onActionConfirmed(actionType);
                break;
        }

    }
}
