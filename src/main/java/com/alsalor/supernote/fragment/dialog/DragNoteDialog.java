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

import io.realm.l0;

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
    private l0<Folder> folders;
    /**
     * The caller's map is passed on to HomeActivity unchanged.
     */
    private HashMap<Integer, Note> selectedNotes;

    private void setupRecyclerView() {
        // init folder listview
        LinearLayoutManager layoutManager = new LinearLayoutManager(k(), LinearLayoutManager.VERTICAL, false);
        revFolder.setLayoutManager(layoutManager);
        adapter = new FolderDialogAdapter(k(), folders, this);
        revFolder.setAdapter(adapter);
    }

    public static DragNoteDialog newInstance(Bundle args, FolderRepository repository, HashMap<Integer, Note> selectedNotes) {
        DragNoteDialog frag = new DragNoteDialog();
        frag.folderRepository = repository;
        frag.selectedNotes = selectedNotes;
        frag.m1(args);
        frag.F1(true);
        return frag;
    }

    @Override
    public void D0() {
        super.D0();
        setupDialogWindow();
        setupDialogAppearance();
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
    }

    @Override
    public View k0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //set title dialog disable
        C1().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_drag_note, container, false);
        ButterKnife.bind(this, view);
        // Folders load before setupRecyclerView, which hands them to the adapter.
        folders = folderRepository.getAllFolders();
        setupRecyclerView();
        return view;
    }

    @Override
    public void onItemClicked(int position) {
        // A position equal to folders.size() is the row past the last folder. The host must be
        // HomeActivity, or the casts throw, and only the move branch calls A1.
        if (position == folders.size()) {
            // trigger create folder
            ((HomeActivity) k()).showCreateFolderDialog(selectedNotes);
        } else {
            ((HomeActivity) k()).moveNotesToFolder(folders.get(position).getId(), selectedNotes);
            A1();
        }
    }
}
