/*
 * Creates a new folder or renames an existing one from a single name field, depending on whether
 * the arguments carry a folder id of 0 or more that the repository can find. onCreateView resolves
 * the mode and fills the views, and the text watcher enables the positive button as the name
 * changes. onClick checks the trimmed name against the repository before creating or renaming and
 * then closing. The repository is the caller's when passed through newInstance; otherwise the
 * dialog creates its own.
 */
package com.alsalor.supernote.fragment.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alsalor.supernote.R;
import com.alsalor.supernote.data.model.Folder;
import com.alsalor.supernote.data.repository.FolderRepository;
import com.alsalor.supernote.util.AppUtils;

public class CreateFolderDialog extends BaseDialog {

    private Activity activity;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etFolderName)
    EditText etFolderName;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnActionPositive)
    Button btnActionPositive;

    /**
     * -1 means create mode. Any id of 0 or more is looked up, and if no folder is found the dialog
     * still falls back to create mode.
     */
    private int folderId = -1;
    private Folder currentFolder;
    private FolderRepository folderRepository;
    /**
     * Stays empty in create mode, so the same-name check in isValidFolderName never blocks a
     * non-empty name there.
     */
    private String originalName = "";

    /**
     * Rejects a trimmed name that is empty, that getFolderByName finds, or that equals the trimmed
     * original name; for example renaming "Work" to " Work " trims to "Work" and fails. Every
     * rejection shows the same existing-name message in onClick.
     */
    private boolean isValidFolderName() {
        String name = etFolderName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        Folder existFolder = folderRepository.getFolderByName(name);
        if (existFolder != null) {
            return false;
        }
        // same name
        return !name.equals(originalName.trim());
    }

    /**
     * args may be null, which gives create mode. The repository is set on the instance and is not
     * carried in the bundle; a dialog the system recreates opens its own in onCreateView.
     */
    public static CreateFolderDialog newInstance(FolderRepository repository, Bundle args) {
        CreateFolderDialog frag = new CreateFolderDialog();
        if (args != null) {
            frag.setArguments(args);
        }
        frag.folderRepository = repository;
        frag.setCancelable(true);
        return frag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Focus plus the visible soft-input mode open the keyboard on the name field; any
            // failure here is printed and the dialog still shows.
            etFolderName.requestFocus();
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for onFolderNameChanged, which reads colors through it. onAttach runs before the
        // views exist, so this is set before any text change.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //set title dialog disable
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_create_folder, container, false);
        ButterKnife.bind(this, view);
        if (folderRepository == null) {
            folderRepository = new FolderRepository();
        }
        Bundle args = getArguments();
        if (args != null) {
            folderId = args.getInt("bundle_folder_id", -1);
        }
        if (folderId >= 0) {
            currentFolder = folderRepository.getFolderById(folderId);
        }
        if (currentFolder != null) {
            originalName = currentFolder.getName();
        }
        updateViews();
        return view;
    }

    private void updateViews() {
        if (currentFolder == null) {
            btnActionPositive.setEnabled(false);
            tvTitle.setText(getContext().getResources().getString(R.string.dialog_title_new_folder));
            btnActionPositive.setText(getContext().getResources().getString(R.string.dialog_new_folder_action));
        } else {
            // Setting the text fires onFolderNameChanged, which enables and colors the positive
            // button, because ButterKnife.bind attached the watcher before this call; the cursor
            // is then put at the end.
            etFolderName.setText(originalName);
            etFolderName.setSelection(originalName.length());
            tvTitle.setText(getContext().getResources().getString(R.string.dialog_title_rename_folder));
            btnActionPositive.setText(getContext().getResources().getString(R.string.dialog_rename_folder));
        }
    }

    @OnTextChanged(value = R.id.etFolderName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onFolderNameChanged(Editable editable) {
        // Only emptiness after trim is checked here; existence and sameness are left to
        // isValidFolderName when the button is pressed.
        if (etFolderName.getText().toString().trim().length() == 0) {
            btnActionPositive.setEnabled(false);
            btnActionPositive.setTextColor(activity.getResources().getColor(R.color.black3));
        } else {
            btnActionPositive.setEnabled(true);
            btnActionPositive.setTextColor(activity.getResources().getColor(R.color.blue));
        }
    }

    @OnClick({R.id.btnActionPositive, R.id.btnCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnActionPositive:
                if (!isValidFolderName()) {
                    AppUtils.showMessage(getContext(), getString(R.string.message_exist_folder_name));
                    return;
                }
                // An invalid name returns above, so the dialog stays open with the typed text for
                // another try.
                if (currentFolder == null) {
                    createFolder();
                } else {
                    renameFolder(currentFolder);
                }
                // falls through to close the dialog
            case R.id.btnCancel:
                AppUtils.hideKeyboard(getContext(), getDialog());
                dismiss();
                break;
        }
    }

    private void renameFolder(Folder currentFolder) {
        // The name change on the folder is made between beginTransaction and commitTransaction on
        // the repository's Realm.
        folderRepository.getRealm().beginTransaction();
        currentFolder.setName(etFolderName.getText().toString().trim());
        folderRepository.getRealm().commitTransaction();
    }

    private void createFolder() {
        Folder newFolder = new Folder();
        newFolder.setName(etFolderName.getText().toString().trim());
        // A new folder starts with a note count of 0, and it is saved through the repository
        // rather than in a transaction here.
        newFolder.setNoteCount(0);
        folderRepository.addFolder(newFolder);
    }
}
