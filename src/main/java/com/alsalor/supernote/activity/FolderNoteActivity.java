package com.alsalor.supernote.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsalor.supernote.HomeActivity;
import com.alsalor.supernote.R;
import com.alsalor.supernote.adapter.FolderAdapter;
import com.alsalor.supernote.data.model.Folder;
import com.alsalor.supernote.data.model.Note;
import com.alsalor.supernote.data.repository.FolderRepository;
import com.alsalor.supernote.data.repository.NoteRepository;
import com.alsalor.supernote.fragment.dialog.CreateFolderDialog;
import com.alsalor.supernote.fragment.dialog.DeleteMessageDialog;
import com.alsalor.supernote.listener.ItemClickListener;
import com.alsalor.supernote.listener.ItemLongClickListener;
import com.alsalor.supernote.listener.NoteCheckListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders screen: every folder with its note count and the trash last. A tap opens the
 * folder's notes in HomeActivity; a long press offers rename and delete, except for the quick-note
 * folder (1) and the trash (2). The button makes a new folder.
 */
public class FolderNoteActivity extends BillingActivity
        implements NoteCheckListener, ItemClickListener, ItemLongClickListener {

    private Toolbar toolBar;
    private TextView tvTitle;
    private ImageButton imgMenuLeft;
    private ImageButton imgMenuRight;
    private ImageButton imgFilter;
    private ImageButton imgPremium;
    private RecyclerView revFolder;
    private FloatingActionButton fabAddFolder;

    private FolderRepository folderRepository;
    private NoteRepository noteRepository;
    private RealmResults<Folder> folders;
    private FolderAdapter adapter;
    /**
     * The store calls this after each commit, which covers CreateFolderDialog: it writes and
     * dismisses without telling the host.
     */
    private final RealmChangeListener<RealmResults<Folder>> foldersListener =
            new RealmChangeListener<RealmResults<Folder>>() {
                @Override
                public void onChange(RealmResults<Folder> results) {
                    adapter.notifyDataSetChanged();
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_note);
        toolBar = findViewById(R.id.toolBar);
        tvTitle = findViewById(R.id.tvTitle);
        imgMenuLeft = findViewById(R.id.imgMenuLeft);
        imgMenuRight = findViewById(R.id.imgMenuRight);
        imgFilter = findViewById(R.id.imgFilter);
        imgPremium = findViewById(R.id.imgPremium);
        revFolder = findViewById(R.id.revFolder);
        fabAddFolder = findViewById(R.id.fabAddFolder);
        folderRepository = new FolderRepository();
        noteRepository = new NoteRepository();
        setupToolbar();
        initBilling(this, imgPremium, 0);
        folders = folderRepository.getAllFolders();
        adapter = new FolderAdapter(this, folders, folderRepository.getFolderById(2), this, this);
        revFolder.setLayoutManager(new LinearLayoutManager(this));
        revFolder.setAdapter(adapter);
        folders.addChangeListener(foldersListener);
        imgMenuLeft.setOnClickListener(v -> finish());
        imgPremium.setOnClickListener(v -> showPremiumDialog(this));
        fabAddFolder.setOnClickListener(v -> CreateFolderDialog.newInstance(folderRepository, null)
                .show(getSupportFragmentManager(), CreateFolderDialog.class.getSimpleName()));
    }

    private void setupToolbar() {
        setSupportActionBar(toolBar);
        tvTitle.setText(R.string.folder_title_toolbar);
        imgMenuLeft.setImageResource(R.drawable.ic_keyboard_arrow_left_grey_600_24dp);
        imgMenuRight.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        if (getSupportActionBar() == null) return;
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Counts change while this screen is away (notes written, moved or deleted in a folder), and
     * the trash row is not part of the watched result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        folders.removeChangeListener(foldersListener);
        folderRepository.close();
        noteRepository.close();
    }

    @Override
    public void onItemClicked(int folderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_folder_id", folderId);
        openActivityWithBundle(this, HomeActivity.class, bundle);
    }

    /**
     * The quick-note folder and the trash are fixed, so their long press offers nothing.
     */
    @Override
    public void onItemLongClicked(final int folderId) {
        if (folderId == 1 || folderId == 2) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putInt("bundle_folder_id", folderId);
        String[] actions = {getString(R.string.dialog_rename_folder), getString(R.string.action_delete)};
        new AlertDialog.Builder(this)
                .setTitle(folderRepository.getFolderById(folderId).getName())
                .setItems(actions, (dialog, which) -> {
                    if (which == 0) {
                        CreateFolderDialog.newInstance(folderRepository, bundle)
                                .show(getSupportFragmentManager(), CreateFolderDialog.class.getSimpleName());
                    } else {
                        DeleteMessageDialog.newInstance(bundle, folderRepository)
                                .show(getSupportFragmentManager(), DeleteMessageDialog.class.getSimpleName());
                    }
                })
                .show();
    }

    /**
     * DeleteMessageDialog confirmed the folder. Its notes go to the trash whatever the flag says
     * (a folder delete never deletes notes for good), and the folder is only marked, so restoring
     * one of its notes in the trash brings it back (HomeActivity.restoreNotes).
     */
    @Override
    public void onDeleteConfirmed(Folder folder, boolean deleteForever) {
        // A copy, since the live result shrinks with each note sent to the trash.
        List<Note> notes = new ArrayList<>(noteRepository.getNotesByFolder(folder.getId()));
        for (Note note : notes) {
            noteRepository.moveNoteToTrash(note.getId());
        }
        Folder trash = folderRepository.getFolderById(2);
        folderRepository.getRealm().beginTransaction();
        trash.setNoteCount(trash.getNoteCount() + notes.size());
        folder.setDeleted(true);
        folder.setNoteCount(0);
        folderRepository.getRealm().commitTransaction();
    }

    /**
     * The delete dialog closed, confirmed or not; the rows show the store as it is now.
     */
    @Override
    public void onSelectionCleared() {
        adapter.notifyDataSetChanged();
    }
}
