/*
 * Confirms deletion of either notes or one folder and reports the result to the host. A folder id
 * of -1 in the arguments selects note mode, with text built from the selected count; any other id
 * loads that folder from the repository for its note count. The delete button passes the folder
 * (null in note mode) and a forever flag to the host's NoteCheckListener. Any dismissal, including
 * cancel, also calls onSelectionCleared.
 */
package com.alsalor.supernote.fragment.dialog;

import android.content.Context;
import android.content.DialogInterface;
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
import com.alsalor.supernote.data.model.Folder;
import com.alsalor.supernote.data.repository.FolderRepository;
import com.alsalor.supernote.listener.NoteCheckListener;

public class DeleteMessageDialog extends BaseDialog {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnDelete)
    Button btnDelete;

    private int folderId = -1;
    private boolean deleteForever;
    private int selectedCount;
    private Folder folder;

    private FolderRepository folderRepository;

    /**
     * The host itself, cast in onAttach; a host that does not implement NoteCheckListener makes
     * the cast throw.
     */
    private NoteCheckListener callback;

    public static DeleteMessageDialog newInstance(Bundle args, FolderRepository repository) {
        DeleteMessageDialog frag = new DeleteMessageDialog();
        frag.setCancelable(true);
        frag.setArguments(args);
        frag.folderRepository = repository;
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the window and appearance setup is reapplied whenever the dialog
        // comes back to the foreground.
        setupDialogWindow();
        setupDialogAppearance();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (NoteCheckListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //set title dialog disable
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_delete_message, container, false);
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            folderId = args.getInt("bundle_folder_id", -1);
            selectedCount = args.getInt("bundle_note_select_size", 0);
            deleteForever = args.getBoolean("bundle_is_delete_note_forever", false);
        }
        // A missing key also gives -1, so a bundle without a folder id opens in note mode and
        // folder stays null.
        if (folderId == -1) {
            showNoteDialog();
        } else {
            folder = folderRepository.getFolderById(folderId);
            showFolderDialog();
        }
        return view;
    }

    private void showNoteDialog() {
        tvTitle.setText(getContext().getResources().getString(R.string.dialog_title_delete_note));
        // A count of 0 gives the single-file message; for example a count of 3 gives
        // message_delete_file formatted with 3.
        if (selectedCount == 0) {
            tvContent.setText( getContext().getResources().getString(R.string.message_delete_this_file));
        } else {
            tvContent.setText( getContext().getResources().getString(R.string.message_delete_file, selectedCount));
        }
    }

    private void showFolderDialog() {
        tvTitle.setText(getContext().getResources().getString(R.string.dialog_title_delete_folder));

        String folderContent;
        if (folder.getNoteCount() > 0) {
            // The first format argument is the folder count, fixed at 1 because one folder is
            // deleted; the second is its note count.
            folderContent = getContext().getResources().getString(R.string.message_delete_folder_and_file, 1, folder.getNoteCount());
        } else {
            folderContent = getContext().getResources().getString(R.string.message_delete_folder, 1);
        }
        tvContent.setText(folderContent);
    }

    @OnClick({R.id.btnCancel, R.id.btnDelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnDelete:
                // A count of 0 forces the permanent flag, so a single-note delete always passes
                // true. In folder mode the count is also 0 unless the bundle set it, so folder
                // deletes pass true as well.
                if (selectedCount == 0) {
                    deleteForever = true;
                }
                callback.onDeleteConfirmed(folder, deleteForever);
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after cancel, delete, back press or outside touch, so the host clears its selection
        // whichever way the dialog closes.
        callback.onSelectionCleared();
    }
}
