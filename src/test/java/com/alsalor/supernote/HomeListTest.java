/*
 * Robolectric tests that start HomeActivity, seed notes and folders through the repositories, and
 * then drive the home list by performing clicks on the activity's views: search, the filter
 * dialog, the selection menu, and the delete, restore and move dialogs. They check both the shown
 * titles and the stored folder counts. Each test opens its own NoteRepository and FolderRepository
 * in setUp and closes them in tearDown. The helpers share the home field, so startHome must run
 * before list, titles, row, click or the dialog helpers. UI actions are followed by idling the
 * main looper so posted work runs before the assertions, and filter results are polled with
 * waitFor.
 */
package com.alsalor.supernote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsalor.supernote.data.model.Folder;
import com.alsalor.supernote.data.model.Note;
import com.alsalor.supernote.data.repository.FolderRepository;
import com.alsalor.supernote.data.repository.NoteRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The home list, driven through HomeActivity's views.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    /**
     * Opened fresh for each test; tests use it both to seed notes and to read back what the
     * activity changed.
     */
    private NoteRepository notes;
    private FolderRepository folders;
    /**
     * Set by startHome and read by every helper that looks up views, so those helpers need
     * startHome to have run first.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        notes = new NoteRepository();
        folders = new FolderRepository();
    }

    @After
    public void tearDown() {
        // Runs after each test whatever its result, so each test's repositories are closed before
        // the next test opens new ones.
        notes.close();
        folders.close();
    }

    private HomeActivity startHome(Bundle bundle) {
        // Extras go under the key "bundle"; with none, the tests expect the default folder, and
        // with bundle_folder_id 2 inside, the trash.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity.class);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        // setup() takes the activity through create, start and resume; idling the looper then runs
        // work posted during those steps, such as the first list load.
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Adds a note to a folder and counts it there, as the editor does. */
    private Note addNote(String title, int folderId, long created, long modified, int color) {
        Note note = new Note();
        // The tests expect ids to follow on from the welcome note's id 1, so the first note added
        // here gets id 2, which deleteMovesToTrashAndTrashDeletesForever relies on.
        note.setId(notes.getNextId());
        note.setTitle(title);
        note.setContent(title + " text");
        note.setColor(color);
        note.setFolderId(folderId);
        note.setCreatedTime(created);
        note.setModifiedTime(modified);
        notes.addNote(note);
        Folder folder = folders.getFolderById(folderId);
        // Stored objects may only be changed between beginTransaction and commitTransaction, so
        // the count is raised inside one; the delete and move tests assert these counts later.
        folders.getRealm().beginTransaction();
        folder.setNoteCount(folder.getNoteCount() + 1);
        folders.getRealm().commitTransaction();
        return note;
    }

    private RecyclerView list() {
        return home.findViewById(R.id.revNotes);
    }

    /** The titles the list shows, after letting it lay out. */
    private List<String> titles() {
        RecyclerView list = list();
        // The list is measured and laid out by hand at 720 by 4000 pixels so its rows are bound
        // into child views; the height leaves room for all of the few rows any test adds.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> titles = new ArrayList<>();
        // Children are read in screen order, so the returned list shows the sort order the adapter
        // applied.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    /** Filtering runs on a worker thread and publishes on the main looper. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times with 20 ms sleeps, about two seconds at most, idling the main
        // looper each time so results posted from the worker thread are delivered; the condition
        // is checked before each sleep, so the loop ends at once if it already holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Fails with a message if the condition is still false after the last try.
        assertTrue("condition not reached", done.getAsBoolean());
    }

    private View row(int position) {
        // titles() is called for its layout, so the child at the given position exists and is
        // bound before it is returned.
        titles();
        return list().getChildAt(position);
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        // Idling lets the click's posted work, such as showing a dialog fragment or updating the
        // menu, run before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstStartShowsWelcomeNoteAndMakesDefaultFolders() {
        startHome(null);
        // On a first start the list holds only the welcome note, and folders 1 and 2 are created
        // as the default folder and the trash; later tests rely on these ids.
        assertEquals(List.of("Welcome to use Quick Notes!"), titles());
        assertEquals("Quick note", folders.getFolderById(1).getName());
        assertEquals("Trash", folders.getFolderById(2).getName());
        assertEquals("Quick Notes", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void welcomeNoteIsMadeOnlyOnce() {
        startHome(null);
        // Removing the welcome note and starting again shows that a second start does not create
        // it anew: the list is empty and the no-data view is visible.
        notes.deleteNoteForever(notes.getAllNotes().get(0).getId());
        home.finish();
        startHome(null);
        assertTrue(titles().isEmpty());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void listFollowsOrderSettingAndSearchFilters() throws Exception {
        startHome(null);
        // Deletes the welcome note (id 1) so only the two seeded notes are listed.
        notes.deleteNoteForever(1);
        addNote("Shopping list", 1, 100, 300, android.graphics.Color.WHITE);
        addNote("Holiday", 1, 200, 250, android.graphics.Color.WHITE);
        waitFor(() -> titles().size() == 2);
        // Shopping list was modified at 300 and Holiday at 250, so the later modified time comes
        // first even though Holiday was created later.
        assertEquals(List.of("Shopping list", "Holiday"), titles());

        EditText search = home.findViewById(R.id.etSearch);
        // Upper-case SHOP still matches Shopping list, so the search ignores case.
        search.setText("SHOP");
        waitFor(() -> titles().size() == 1);
        assertEquals(List.of("Shopping list"), titles());
        // addNote sets each content to the title plus " text", so two results show that the search
        // also looks at note content.
        search.setText("text");
        waitFor(() -> titles().size() == 2);
        search.setText("");
        waitFor(() -> titles().size() == 2);
    }

    @Test
    public void filterDialogRowsResort() throws Exception {
        startHome(null);
        notes.deleteNoteForever(1);
        addNote("b red", 1, 100, 100, android.graphics.Color.RED);
        addNote("a white", 1, 200, 200, android.graphics.Color.WHITE);
        waitFor(() -> titles().size() == 2);
        // Default order: a white, modified at 200, comes before b red at 100.
        assertEquals(List.of("a white", "b red"), titles());

        // Which ordering each row stands for is seen only through its result: after row 1, a white
        // is still first and the dialog is gone; after row 2, b red is first.
        click(R.id.imgFilter);
        RecyclerView rows = filterRows();
        rows.getChildAt(1).performClick();
        // Waits for the dialog to close as well as for the order, because the next click opens a
        // new dialog under the same tag.
        waitFor(() -> titles().get(0).equals("a white") && isFilterGone());
        click(R.id.imgFilter);
        filterRows().getChildAt(2).performClick();
        waitFor(() -> titles().get(0).equals("b red"));
    }

    private RecyclerView filterRows() {
        // Fragment commits are applied later, so pending transactions are run first or
        // findFragmentByTag could still return null.
        home.getSupportFragmentManager().executePendingTransactions();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("FilterNoteDialog");
        RecyclerView rows = dialog.getDialog().findViewById(R.id.revFilterNote);
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 600, 1000);
        // Exactly three rows are required, since the callers click rows 1 and 2 by index.
        assertEquals(3, rows.getChildCount());
        return rows;
    }

    private boolean isFilterGone() {
        return home.getSupportFragmentManager().findFragmentByTag("FilterNoteDialog") == null;
    }

    @Test
    public void longPressSelectsAndSelectAllCancel() {
        startHome(null);
        // The welcome note stays, so the list has two rows for select all to count.
        addNote("Second", 1, 5, 5, android.graphics.Color.WHITE);
        ShadowLooper.idleMainLooper();
        // Right after a refresh, before the list lays out again, a press has no note and is ignored.
        row(0);
        list().getAdapter().notifyDataSetChanged();
        list().getChildAt(0).performLongClick();
        list().getChildAt(0).performClick();
        // The hidden menu shows that neither the long press nor the click started selection mode.
        assertEquals(View.GONE, home.findViewById(R.id.vMenu).getVisibility());

        // row() lays the list out again first, so this long press lands on a bound row and starts
        // selection mode.
        row(0).performLongClick();
        ShadowLooper.idleMainLooper();
        TextView title = home.findViewById(R.id.tvTitle);
        TextView select = home.findViewById(R.id.tvSelect);
        assertEquals(View.VISIBLE, home.findViewById(R.id.vMenu).getVisibility());
        // The title shows the selection count, here 1.
        assertTrue(title.getText().toString().contains("1"));

        // Select all picks both rows and turns the button into unselect all; pressing it again
        // clears the selection, and the title asks for a choice.
        click(R.id.tvSelect);
        assertTrue(title.getText().toString().contains("2"));
        assertEquals(home.getString(R.string.unselect_all), select.getText().toString());
        click(R.id.tvSelect);
        assertEquals(home.getString(R.string.please_select_item), title.getText().toString());

        // In selection mode a plain click selects a row, so the count is 1 again; cancel then
        // leaves selection mode, restores the app title and hides the menu.
        row(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(title.getText().toString().contains("1"));
        click(R.id.tvCancel);
        assertEquals("Quick Notes", title.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.vMenu).getVisibility());
    }

    @Test
    public void deleteMovesToTrashAndTrashDeletesForever() {
        startHome(null);
        notes.deleteNoteForever(1);
        addNote("Old", 1, 1, 1, android.graphics.Color.WHITE);
        row(0).performLongClick();
        // Deleting asks for confirmation; confirming in the default folder moves the note to the
        // trash, so it leaves getAllNotes, appears in getDeletedNotes, and the count moves from
        // folder 1 to folder 2.
        click(R.id.tvDeleteNote);
        clickDialogButton("DeleteMessageDialog", R.id.btnDelete);
        assertTrue(notes.getAllNotes().isEmpty());
        assertEquals(1, notes.getDeletedNotes().size());
        assertEquals(0, folders.getFolderById(1).getNoteCount());
        assertEquals(1, folders.getFolderById(2).getNoteCount());

        home.finish();
        Bundle trash = new Bundle();
        // Folder id 2 is the trash; starting there lists deleted notes and hides the add button.
        trash.putInt("bundle_folder_id", 2);
        startHome(trash);
        assertEquals(List.of("Old"), titles());
        assertEquals(View.GONE, home.findViewById(R.id.fabAddNew).getVisibility());
        row(0).performLongClick();
        click(R.id.tvDeleteNote);
        // Confirming a delete in the trash removes the note for good: the deleted list is empty,
        // lookup by id 2 finds nothing, and the trash count falls to 0.
        clickDialogButton("DeleteMessageDialog", R.id.btnDelete);
        assertTrue(notes.getDeletedNotes().isEmpty());
        assertNull(notes.getNoteById(2));
        assertEquals(0, folders.getFolderById(1).getNoteCount());
        assertEquals(0, folders.getFolderById(2).getNoteCount());
    }

    private void clickDialogButton(String tag, int id) {
        home.getSupportFragmentManager().executePendingTransactions();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " not shown", dialog);
        dialog.getDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void restoreBringsNotesAndTheirDeletedFolderBack() {
        startHome(null);
        // The new folder becomes id 3, after the default folder and the trash.
        folders.addFolder(new Folder("Work", 0));
        Note note = addNote("Report", 3, 1, 1, android.graphics.Color.WHITE);
        notes.moveNoteToTrash(note.getId());
        // The note is trashed through the repository, so the folder state a delete would leave is
        // set by hand: folder 3 is marked deleted with count 0, and the trash holds 1.
        folders.getRealm().beginTransaction();
        folders.getFolderById(3).setDeleted(true);
        folders.getFolderById(3).setNoteCount(0);
        folders.getFolderById(2).setNoteCount(1);
        folders.getRealm().commitTransaction();
        home.finish();

        Bundle trash = new Bundle();
        trash.putInt("bundle_folder_id", 2);
        startHome(trash);
        row(0).performLongClick();
        // In the trash, the tvDragNote action restores instead of moving: the note and its deleted
        // folder come back, the counts become 1 in folder 3 and 0 in the trash, and the trash list
        // is empty.
        click(R.id.tvDragNote);
        assertFalse(note.isDeleted());
        assertFalse(folders.getFolderById(3).isDeleted());
        assertEquals(1, folders.getFolderById(3).getNoteCount());
        assertEquals(0, folders.getFolderById(2).getNoteCount());
        assertTrue(titles().isEmpty());
    }

    @Test
    public void moveSendsSelectionToChosenOrNewFolder() {
        startHome(null);
        notes.deleteNoteForever(1);
        Note note = addNote("Plan", 1, 1, 1, android.graphics.Color.WHITE);
        // Work is added after the note and becomes folder 3.
        folders.addFolder(new Folder("Work", 0));
        row(0).performLongClick();
        click(R.id.tvDragNote);
        home.getSupportFragmentManager().executePendingTransactions();
        RecyclerView rows = ((androidx.fragment.app.DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("DragNoteDialog")).getDialog().findViewById(R.id.revFolder);
        // Laid out by hand, like the home list, so the dialog's rows exist as children.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 600, 1000);
        // Quick note, Work, then the new-folder row; the trash is not a target.
        assertEquals(3, rows.getChildCount());
        // Row 1 is Work, so the note moves to folder 3 and its count moves from folder 1 to folder
        // 3.
        rows.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, note.getFolderId());
        assertEquals(0, folders.getFolderById(1).getNoteCount());
        assertEquals(1, folders.getFolderById(3).getNoteCount());

        row(0).performLongClick();
        click(R.id.tvDragNote);
        home.getSupportFragmentManager().executePendingTransactions();
        rows = ((androidx.fragment.app.DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("DragNoteDialog")).getDialog().findViewById(R.id.revFolder);
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 600, 1000);
        // Row 2 is the new-folder row, which opens CreateFolderDialog on top of the move dialog.
        rows.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        home.getSupportFragmentManager().executePendingTransactions();
        androidx.fragment.app.DialogFragment create = (androidx.fragment.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("CreateFolderDialog");
        EditText name = create.getDialog().findViewById(R.id.etFolderName);
        // An existing name is refused with a toast and the dialog stays open, so the same field is
        // reused for the second try.
        name.setText("Work");
        create.getDialog().findViewById(R.id.btnActionPositive).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(home.getString(R.string.message_exist_folder_name),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A fresh name creates the folder, which becomes id 4.
        name.setText("Ideas");
        create.getDialog().findViewById(R.id.btnActionPositive).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(folders.getFolderByName("Ideas"));

        // The move dialog, still open, now lists the new folder before the new-folder row.
        rows.layout(0, 0, 600, 1000);
        // Laying out again binds the added row; the four rows are Quick note, Work, Ideas and the
        // new-folder row.
        assertEquals(4, rows.getChildCount());
        assertEquals("Ideas", ((TextView) rows.getChildAt(2).findViewById(R.id.tvFolderName)).getText().toString());
        rows.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        // Choosing Ideas moves the note from folder 3 to folder 4, and the count moves with it.
        assertEquals(4, note.getFolderId());
        assertEquals(0, folders.getFolderById(3).getNoteCount());
        assertEquals(1, folders.getFolderById(4).getNoteCount());
    }
}
