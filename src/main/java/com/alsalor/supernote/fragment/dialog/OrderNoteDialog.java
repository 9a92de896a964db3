package com.alsalor.supernote.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import com.alsalor.supernote.R;
import com.alsalor.supernote.activity.SettingNoteActivity;
import com.alsalor.supernote.util.AppSettings;

/**
 * Lets the user order the note lists by created or modified date. The settings screen saves the
 * choice and updates its label in setOrder, so this only hands the value over.
 */
public class OrderNoteDialog extends BaseDialog {

    /**
     * The values setOrder and NoteRepository understand: 2 is modified date, anything else
     * created date.
     */
    private static final int ORDER_CREATED = 1;
    private static final int ORDER_MODIFIED = 2;

    public static OrderNoteDialog newInstance(Bundle args) {
        OrderNoteDialog frag = new OrderNoteDialog();
        frag.setArguments(args);
        frag.setCancelable(true);
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupDialogWindow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //set title dialog disable
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_order_note, container, false);
        RadioButton rbCreatedDate = view.findViewById(R.id.rbCreatedDate);
        RadioButton rbModifiedDate = view.findViewById(R.id.rbModifiedDate);
        // The caller passes no arguments, so the current order comes from the settings.
        boolean modified = AppSettings.order == ORDER_MODIFIED;
        rbModifiedDate.setChecked(modified);
        rbCreatedDate.setChecked(!modified);
        rbCreatedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOrder(ORDER_CREATED);
            }
        });
        rbModifiedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOrder(ORDER_MODIFIED);
            }
        });
        return view;
    }

    private void selectOrder(int order) {
        // Only the settings screen opens this dialog, so its host is always SettingNoteActivity.
        ((SettingNoteActivity) getActivity()).setOrder(order);
        dismiss();
    }
}
