/*
 * Lists notes in a recycler view for one folder, for all folders (id -1) or for the trash (id 2),
 * and handles selecting, deleting, moving and restoring them. onCreateView reads the folder id
 * from the arguments, opens both repositories, loads live RealmResults, may add a welcome note on
 * first launch, builds the adapter and registers a change listener that feeds updated results to
 * the adapter. onDestroyView removes the listener and closes the repositories. Selection state
 * lives in selectedNotes, a map shared with the adapter and reported to HomeActivity after each
 * change. Public methods let the host change sort, search, selection and deletion.
 */
package com.alsalor.supernote.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alsalor.supernote.HomeActivity;
import com.alsalor.supernote.R;
import com.alsalor.supernote.activity.WriteNoteActivity;
import com.alsalor.supernote.adapter.NoteAdapter;
import com.alsalor.supernote.broadcast.MyAlarmReceiver;
import com.alsalor.supernote.listener.NoteItemListener;
import com.alsalor.supernote.data.model.Folder;
import com.alsalor.supernote.data.model.Note;
import com.alsalor.supernote.data.repository.FolderRepository;
import com.alsalor.supernote.data.repository.NoteRepository;
import com.alsalor.supernote.util.AlarmScheduler;
import com.alsalor.supernote.view.NoteRecyclerView;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.HashMap;

public class ListNoteFragment extends BaseFragment implements NoteItemListener {

    @BindView(R.id.revNotes)
    NoteRecyclerView revNotes;
    @BindView(R.id.fabAddNew)
    FloatingActionButton fabAddNew;
    @BindView(R.id.tvDragNote)
    TextView tvDragNote;
    @BindView(R.id.tvDeleteNote)
    TextView tvDeleteNote;
    @BindView(R.id.vMenu)
    LinearLayout vMenu;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private NoteAdapter noteAdapter;
    /**
     * Live results chosen by loadNotes; allSelected and selectAll read this same collection, and
     * the change listener is attached to it.
     */
    private RealmResults<Note> notes;
    private FolderRepository folderRepository;
    private NoteRepository noteRepository;
    private Activity activity;
    // -1 shows the notes of all folders, 2 is the trash folder
    private int folderId = -1;
    private String searchText = "";
    /**
     * Keyed by note id, so selecting a note twice replaces the entry, and toggling removes it. The
     * same map instance is handed to the adapter and is cleared in place rather than replaced.
     */
    private HashMap<Integer, Note> selectedNotes = new HashMap<>();
    /**
     * In the all-folders view the adapter filter is re-run with the stored searchText, so an
     * active search still applies after the data changes. Other views pass the new results
     * straight to the adapter.
     */
    private RealmChangeListener<RealmResults<Note>> notesListener = new RealmChangeListener<RealmResults<Note>>() {
        @Override
        public void onChange(RealmResults<Note> notes) {
            if (folderId == -1) {
                noteAdapter.createFilter().filter(searchText);
            } else {
                noteAdapter.setNotes(notes);
            }
        }
    };

    /**
     * Builds an unsaved note with the repository's next id; the caller adds it. Its folder is the
     * current folderId, which is -1 when the list shows all folders.
     */
    private Note createWelcomeNote() {
        int idNew = noteRepository.getNextId();
        Note newNote = new Note();
        newNote.setId(idNew);
        newNote.setType(0);
        newNote.setPinned(false);
        newNote.setColor(Color.YELLOW);
        newNote.setTitle("Welcome to use Quick Notes!");
        newNote.setContent("Quick Notes is an essential assistant for you to record your mind and make your like organized.\n" +
                "\n" +
                "Whether being added in the software of dragged from the widget, Quick Notes allows you to create and save your notes quickly. You can easy to add notes, checklists and photos, and sort your notes by color and search it later.\n" +
                "\n" +
                "You could use not only the basic features of setting font size, colors, reminders... you could archive your notes, share with your friends and family, add a reminder, pin on the top, place on home screen, etc..\n" +
                "\n" +
                "If you have any questions or advices, please feel free to contact us! We will do our best to develop Quick Notes! Hope you enjoy the better and safer recording in your life.");
        newNote.setHtmlContent("Welcome to use Quick Notes!<br><br>Quick Notes is an essential assistant for you to record your mind and make your life organized.<br><br>Whether being added in the software of dragged from the widget, Quick Notes allows you to create and save your notes quickly. You can easy to add notes, checklists and photos, and sort your notes by color and search it later.<br><br>You could use not only the basic features of setting font size, colors, reminders... you could archive your notes, share with your friends and family, add a reminder, pin on the top, place on home screen, etc...<br><br>If you have any questions or advices, please feel free to contact us! We will do our best to develop Quick Notes! Hope you enjoy the better and safer recording in your life.");
        // The two timestamps come from separate clock reads, so they can differ by a millisecond.
        newNote.setCreatedTime(System.currentTimeMillis());
        newNote.setModifiedTime(System.currentTimeMillis());
        newNote.setFolderId(this.folderId);
        return newNote;
    }

    /**
     * -1 loads every folder, 2 loads the trash and any other id loads that folder. Only the last
     * branch also writes the notes field, so onCreateView assigns the result itself.
     */
    private RealmResults<Note> loadNotes() {
        if (folderId == -1) {
            return noteRepository.getAllNotes();
        } else if (folderId == 2) {
            return noteRepository.getDeletedNotes();
        } else {
            return notes = noteRepository.getNotesByFolder(folderId);
        }
    }

    private void setupAdapter() {
        // Needs notes to be loaded first, since the adapter receives that collection along with
        // the shared selection map and this fragment as item listener.
        noteAdapter = new NoteAdapter(activity, notes, this, selectedNotes, noteRepository);
        revNotes.setAdapter(noteAdapter);
    }

    private void setupRecyclerView() {
        // false keeps the items in normal order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        revNotes.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents.
        revNotes.setHasFixedSize(true);
        revNotes.setViewEmpty(tvNoData);
    }


    /**
     * An absent key counts as true, so a fresh install is a first launch until markFirstLaunchDone
     * stores false. With no activity attached it reports false, which skips the welcome note.
     */
    private boolean isFirstLaunch() {
        if (getActivity() == null) {
            return false;
        }
        return getActivity().getSharedPreferences("pref_setting", Context.MODE_PRIVATE)
                .getBoolean("PREF_FIRST_TIME_INSTALLED", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // noteAdapter stays null until onCreateView has built it.
        if (noteAdapter != null) {
            // Redraws every row each time the fragment resumes, for example after
            // WriteNoteActivity closes.
            noteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public boolean allSelected() {
        // Compares counts only: with 3 notes loaded and 3 ids selected it returns true. Keys are
        // unique ids, so repeated selection cannot inflate the count.
        return selectedNotes.size() == notes.size();
    }

    /**
     * Deletes the selected notes for good, or moves them to the trash folder
     */
    public void deleteSelectedNotes(boolean isDeleteForever) {
        // Each folder count change sits between beginTransaction() and commitTransaction(), the same pair used for
        // every count update here.
        for (Integer noteId : selectedNotes.keySet()) {
            Note note = selectedNotes.get(noteId);
            // Forever-deletion happens in the trash view, so the trash count drops. Otherwise the
            // note's own folder count drops. The folder is read before the note is moved or
            // deleted below.
            int folderId = isDeleteForever ? 2 : note.getFolderId();
            Folder folder = folderRepository.getFolderById(folderId);
            if (folder != null) {
                folderRepository.getRealm().beginTransaction();
                folder.setNoteCount(folder.getNoteCount() - 1);
                folderRepository.getRealm().commitTransaction();
            }
            // The notification id and the alarm request id are both the note id.
            cancelNotification(note);

            if (note.isReminder()) {
                AlarmScheduler alarmScheduler = new AlarmScheduler(getContext());
                alarmScheduler.cancelAlarm(new Intent(getContext(), MyAlarmReceiver.class), note.getId());
            }
            if (isDeleteForever)
                noteRepository.deleteNoteForever(noteId);
            else
                noteRepository.moveNoteToTrash(noteId);
        }
        // After the loop the trash count rises by the number of notes moved. Moving 3 notes out of
        // folder 5 lowers folder 5 by 3 and raises folder 2 by 3.
        if (!isDeleteForever) {
            Folder trashFolder = folderRepository.getFolderById(2);
            folderRepository.getRealm().beginTransaction();
            trashFolder.setNoteCount(trashFolder.getNoteCount() + selectedNotes.size());
            folderRepository.getRealm().commitTransaction();
        }
        // Clearing in place keeps the adapter's reference valid. Selection mode then ends and
        // HomeActivity is told the count is now 0.
        selectedNotes.clear();
        noteAdapter.setSelectionMode(false);
        noteAdapter.setSelectedNotes(selectedNotes);
        noteAdapter.notifyDataSetChanged();
        ((HomeActivity) activity).setSelectMode(selectedNotes.size(), false, allSelected());
        updateMenuState();
        setMenuVisible(false);
    }

    public void applySortOrder(int orderType) {
        // The sort type is set first, then the filter re-runs with the current search text, so the
        // new order applies to the filtered rows.
        noteAdapter.setSortType(orderType);
        noteAdapter.createFilter().filter(searchText);
    }

    public void setSearchQuery(String query) {
        // Stored so that later refilters after a sort change or, in the all-folders view, a data
        // change reuse the same query.
        searchText = query;
        noteAdapter.createFilter().filter(query);
    }

    public void setSelectionMode(boolean selectionMode) {
        // The bottom menu and the adapter's mode change together, and the full redraw shows or
        // hides the selection marks.
        setMenuVisible(selectionMode);
        noteAdapter.setSelectionMode(selectionMode);
        noteAdapter.notifyDataSetChanged();
    }

    public void selectAll(boolean selectAll) {

        // True puts every loaded note in the map by id; false empties it. HomeActivity then
        // receives the new count.
        if (selectAll) {
            for (Note note : notes)
                selectedNotes.put(note.getId(), note);
        } else selectedNotes.clear();

        noteAdapter.setSelectedNotes(selectedNotes);
        noteAdapter.notifyDataSetChanged();
        updateMenuState();
        ((HomeActivity) activity).setSelectAll(selectedNotes.size(), selectAll);
    }

    @SuppressLint("RestrictedApi")
    public void setMenuVisible(boolean visible) {
        // Showing the menu hides the add button. Hiding it brings the button back except in the
        // trash, where onCreateView hid it and it stays hidden.
        if (visible) {
            vMenu.setVisibility(View.VISIBLE);
            fabAddNew.setVisibility(View.GONE);
        } else {
            if (folderId != 2) {
                fabAddNew.setVisibility(View.VISIBLE);
            }
            vMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the adapter, the intents and the casts to HomeActivity; those casts throw
        // ClassCastException if the host is another activity.
        this.activity = activity;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_list_note, container, false);
        // Binding must come first, because every step below uses the bound views.
        ButterKnife.bind(this, view);
        noteRepository = new NoteRepository();
        folderRepository = new FolderRepository();

        Bundle b = getArguments();
        // Without arguments, or without the key, folderId stays -1 and all folders are shown.
        if (b != null) {
            folderId = b.getInt("bundle_folder_id", -1);
        }

        if (folderId == 2) {
            fabAddNew.setVisibility(View.GONE);
        }
        notes = loadNotes();
        // The welcome note is added only when the list is empty and the preference is still unset.
        // The flag is written right away, so the note is added at most once.
        if (notes.size() == 0 && isFirstLaunch()) {
            noteRepository.addNote(createWelcomeNote());
            markFirstLaunchDone();
        }
        // The layout manager and empty view are set before the adapter is attached.
        setupRecyclerView();
        setupAdapter();
        // Registered last, because the listener dereferences noteAdapter, which exists only after
        // setupAdapter.
        notes.addChangeListener(notesListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before the repositories close, matching its registration in
        // onCreateView.
        notes.removeChangeListener(notesListener);
        folderRepository.close();
        noteRepository.close();
    }

    /**
     * HomeActivity gets the selected count and whether deletion is forever; the trash view always
     * asks for forever.
     */
    private void notifyDeleteRequested(boolean isForever) {
        ((HomeActivity) activity).showDeleteDialog(selectedNotes.size(), isForever);
    }

    private void showDragDialog() {
        ((HomeActivity) activity).showDragDialog(selectedNotes);
    }

    private void cancelNotification(Note note) {
        // Cancels any shown notification whose id equals the note id.
        NotificationManager notificationManager = (NotificationManager) this.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(note.getId());
    }

    private void restoreSelectedNotes() {
        ((HomeActivity) activity).restoreNotes(selectedNotes);
    }

    @OnClick({R.id.fabAddNew, R.id.tvDeleteNote, R.id.tvDragNote})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabAddNew:
                openNewNote();
                break;
            case R.id.tvDeleteNote:
                notifyDeleteRequested(folderId == 2);
                break;
            case R.id.tvDragNote:
                if (folderId == 2) {
                    restoreSelectedNotes();
                } else {
                    showDragDialog();
                }
                break;
        }
    }


    private void openNewNote() {
        // The folder goes inside a nested "bundle" extra under the same key that onNoteClicked
        // uses.
        Bundle b = new Bundle();
        // a new note made from the all-notes view goes to folder 1
        b.putInt("bundle_folder_id", folderId == -1 ? 1 : folderId);
        Intent intent = new Intent(activity, WriteNoteActivity.class);
        intent.putExtra("bundle", b);
        startActivity(intent);
    }

    @Override
    public void onNoteLongPressed(Note note, int position) {
        setMenuVisible(true);
        selectedNotes.put(note.getId(), note);
        noteAdapter.setSelectionMode(true);
        noteAdapter.setSelectedNotes(selectedNotes);
        noteAdapter.notifyDataSetChanged();
        ((HomeActivity) activity).setSelectMode(selectedNotes.size(), true, allSelected());
        updateMenuState();
    }

    @Override
    public void onNoteClicked(Note note, int position, boolean isSelectionMode) {
        if (isSelectionMode) {
            if (selectedNotes.containsKey(note.getId())) {
                selectedNotes.remove(note.getId());
            } else {
                selectedNotes.put(note.getId(), note);
            }
            noteAdapter.setSelectedNotes(selectedNotes);
            noteAdapter.notifyDataSetChanged();
            updateMenuState();
            ((HomeActivity) activity).setSelectMode(selectedNotes.size(), true, allSelected());
        } else {
            Intent intent = new Intent(activity, WriteNoteActivity.class);
            Bundle b = new Bundle();
            b.putInt("intent_note_id", note.getId());
            b.putInt("bundle_folder_id", note.getFolderId());
            intent.putExtra("bundle", b);
            startActivity(intent);
        }
    }

    private void markFirstLaunchDone() {
        if (getActivity() == null) {
            return;
        }
        SharedPreferences prefs = getActivity().getSharedPreferences(
                "pref_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PREF_FIRST_TIME_INSTALLED", false);
        // apply() writes the preference asynchronously.
        editor.apply();
    }

    /**
     * An empty selection disables both menu buttons and greys their text with black4; any
     * selection enables them with black1. In the trash both labels switch to forever-delete and
     * restore; other views keep the layout's text.
     */
    private void updateMenuState() {
        boolean enable;
        int colorBlack;

        if (selectedNotes.size() == 0) {
            enable = false;
            colorBlack = getContext().getResources().getColor(R.color.black4);
        } else {
            enable = true;
            colorBlack = getContext().getResources().getColor(R.color.black1);
        }

        tvDeleteNote.setEnabled(enable);
        tvDragNote.setEnabled(enable);
        tvDragNote.setTextColor(colorBlack);
        tvDeleteNote.setTextColor(colorBlack);
        if (folderId == 2) {
            tvDeleteNote.setText(getContext().getResources().getString(R.string.menu_detele_note_forever));
            tvDragNote.setText(getContext().getResources().getString(R.string.menu_revert_note));
        }
    }
}
