package com.alsalor.supernote.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalor.supernote.HomeActivity;
import com.alsalor.supernote.R;
import com.alsalor.supernote.adapter.FolderDialogAdapter;
import com.alsalor.supernote.data.model.Folder;
import com.alsalor.supernote.data.model.Note;
import com.alsalor.supernote.data.repository.FolderRepository;
import com.alsalor.supernote.listener.ItemClickListener;

import io.realm.RealmResults;

import java.util.HashMap;

/**
 * Lists folders so the selected notes can be moved into one, or into a new folder from the extra
 * row.
 */
public class DragNoteDialog extends BaseDialog implements ItemClickListener {

    @BindView(R.id.revFolder)
    RecyclerView revFolder;

    private FolderDialogAdapter adapter;
    private FolderRepository folderRepository;
    private RealmResults<Folder> folders;
    /**
     * The caller's map is passed on to HomeActivity unchanged.
     */
    private HashMap<Integer, Note> selectedNotes;

    private void setupRecyclerView() {
        // init folder listview
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        revFolder.setLayoutManager(layoutManager);
        adapter = new FolderDialogAdapter(getContext(), folders, this);
        revFolder.setAdapter(adapter);
    }

    public static DragNoteDialog newInstance(Bundle args, FolderRepository repository, HashMap<Integer, Note> selectedNotes) {
        DragNoteDialog frag = new DragNoteDialog();
        frag.folderRepository = repository;
        frag.selectedNotes = selectedNotes;
        frag.setArguments(args);
        frag.setCancelable(true);
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupDialogWindow();
        setupDialogAppearance();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //set title dialog disable
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_drag_note, container, false);
        ButterKnife.bind(this, view);
        // Folders load before setupRecyclerView, which hands them to the adapter; a folder made
        // from the last row shows up as a row while the dialog is open.
        folders = folderRepository.getAllFolders();
        setupRecyclerView();
        folders.addChangeListener(results -> adapter.notifyDataSetChanged());
        return view;
    }

    @Override
    public void onItemClicked(int position) {
        // A position equal to folders.size() is the row past the last folder. The host must be
        // HomeActivity, or the casts throw, and only the move branch calls dismiss.
        if (position == folders.size()) {
            // trigger create folder
            ((HomeActivity) getContext()).showCreateFolderDialog(selectedNotes);
        } else {
            ((HomeActivity) getContext()).moveNotesToFolder(folders.get(position).getId(), selectedNotes);
            dismiss();
        }
    }
}
