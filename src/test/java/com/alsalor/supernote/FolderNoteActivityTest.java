/*
 * Drives the folders screen under Robolectric through its views and reads the list back as "name
 * count" strings. setUp starts HomeActivity first so the two fixed folders exist.
 * ShadowLooper.idleMainLooper after each action lets posted work and dialog transactions run
 * before anything is asserted. Fragment dialogs are found as the last fragment in the screen's
 * manager, while the long-press menu is a platform AlertDialog read through ShadowAlertDialog.
 */
package com.alsalor.supernote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsalor.supernote.activity.FolderNoteActivity;
import com.alsalor.supernote.activity.WriteNoteActivity;
import com.alsalor.supernote.data.repository.FolderRepository;
import com.alsalor.supernote.data.repository.NoteRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The folders screen, driven through its views: list, create, rename, open, count, delete and
 * restore; then the refused names and the fixed folders.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderNoteActivityTest {

    private ActivityController<FolderNoteActivity> controller;
    /**
     * Reassigned after recreate, because the old instance is then destroyed.
     */
    private FolderNoteActivity screen;

    @Before
    public void setUp() {
        // The first start of the home screen makes "Quick note" (1) and "Trash" (2).
        Robolectric.buildActivity(HomeActivity.class).setup();
        // setup runs create, start and resume, so the folder list is built before any test step.
        controller = Robolectric.buildActivity(FolderNoteActivity.class).setup();
        screen = controller.get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void folderFromCreateToRestore() {
        // Before anything is added, only the two fixed folders are listed, each with no notes.
        assertEquals(Arrays.asList("Quick note 0", "Trash 0"), rows());

        submitName(screen.findViewById(R.id.fabAddFolder), "Work");
        assertEquals(Arrays.asList("Quick note 0", "Work 0", "Trash 0"), rows());

        // A second "Work" is refused with a toast, and the dialog stays open so the name can be
        // edited.
        DialogFragment again = submitName(screen.findViewById(R.id.fabAddFolder), "Work");
        assertEquals(screen.getString(R.string.message_exist_folder_name), ShadowToast.getTextOfLatestToast());
        assertTrue(again.isAdded());
        // Cancelling the refused dialog leaves the list as it was.
        again.getView().findViewById(R.id.btnCancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Quick note 0", "Work 0", "Trash 0"), rows());

        row(1).performLongClick();
        // Menu item 0 renames. The rename dialog is already open, so submitName gets no opener.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        submitName(null, "Jobs");
        assertEquals(Arrays.asList("Quick note 0", "Jobs 0", "Trash 0"), rows());

        // The tap opens the home list for that folder: titled with its name, empty.
        row(1).performClick();
        // getNextStartedActivity only records the intent, so the test builds HomeActivity from it
        // itself.
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        // The new folder's id is read from the intent so the editor and the final check can use
        // it.
        int jobsId = open.getBundleExtra("bundle").getInt("bundle_folder_id");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Jobs", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.revNotes)).getAdapter().getItemCount());

        // A note written in it is counted (saveNote runs when the editor stops).
        Bundle inJobs = new Bundle();
        inJobs.putInt("bundle_folder_id", jobsId);
        ActivityController<WriteNoteActivity> editor = Robolectric.buildActivity(WriteNoteActivity.class,
                new Intent(screen, WriteNoteActivity.class).putExtra("bundle", inJobs)).setup();
        ((EditText) editor.get().findViewById(R.id.etContent)).setText("Call the bank");
        editor.pause().stop();
        // The screen is paused and resumed so it lists the folders again after the editor has
        // saved.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Quick note 0", "Jobs 1", "Trash 0"), rows());

        // Deleting the folder sends its note to the trash.
        row(1).performLongClick();
        // Menu item 1 deletes, which opens a confirmation fragment dialog whose btnDelete carries
        // the action out.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        dialog().getView().findViewById(R.id.btnDelete).performClick();
        ShadowLooper.idleMainLooper();
        // The folder is gone and its note is now counted under the trash.
        assertEquals(Arrays.asList("Quick note 0", "Trash 1"), rows());

        // Restoring the note in the trash brings the folder back.
        Bundle inTrash = new Bundle();
        // Folder id 2 opens the home list on the trash.
        inTrash.putInt("bundle_folder_id", 2);
        HomeActivity trash = Robolectric.buildActivity(HomeActivity.class,
                new Intent(screen, HomeActivity.class).putExtra("bundle", inTrash)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView trashList = trash.findViewById(R.id.revNotes);
        // getChildCount counts the rows laid out, which here is the one trashed note.
        assertEquals(1, trashList.getChildCount());
        trashList.getChildAt(0).performLongClick();
        // The long press selects the note, and tvDragNote restores it.
        trash.findViewById(R.id.tvDragNote).performClick();
        ShadowLooper.idleMainLooper();
        // The deleted folder is listed again under its renamed name, and the trash is empty.
        assertEquals(Arrays.asList("Quick note 0", "Jobs 1", "Trash 0"), rows());
        // A new repository opens its own Realm, so it is closed after the check.
        NoteRepository notes = new NoteRepository();
        assertEquals(1, notes.getNotesByFolder(jobsId).size());
        notes.close();
    }

    @Test
    public void blankNameCannotBeSubmitted() {
        // With a null name, the helper only opens the dialog.
        DialogFragment create = submitName(screen.findViewById(R.id.fabAddFolder), null);
        ((EditText) create.getView().findViewById(R.id.etFolderName)).setText("   ");
        // A name of only spaces leaves the submit button disabled.
        assertFalse(create.getView().findViewById(R.id.btnActionPositive).isEnabled());
        FolderRepository folders = new FolderRepository();
        // getAllFolders leaves out the trash, so 1 means only the quick-note folder exists and
        // nothing was created.
        assertEquals(1, folders.getAllFolders().size());
        folders.close();
    }

    @Test
    public void folderDialogMadeAnewWhenTheScreenTurnsStillCreates() {
        submitName(screen.findViewById(R.id.fabAddFolder), null);
        // recreate destroys the activity and builds a new one, which restores the open dialog
        // fragment.
        controller.recreate();
        screen = controller.get();
        // The restored dialog is found without an opener, and it must still create the folder.
        submitName(null, "Work");
        assertEquals(Arrays.asList("Quick note 0", "Work 0", "Trash 0"), rows());
    }

    @Test
    public void quickNoteAndTrashOfferNoRenameOrDelete() {
        // With only the two fixed rows listed, positions 0 and 1 are the quick-note folder and the
        // trash.
        row(0).performLongClick();
        row(1).performLongClick();
        ShadowLooper.idleMainLooper();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // A null latest AlertDialog means neither long press showed a menu.
        assertNull(menu);
        // No fragment dialog was opened either.
        assertTrue(screen.getSupportFragmentManager().getFragments().isEmpty());
    }

    /**
     * Clicks the opener (if any), types the name into the folder dialog and submits it; null
     * name only opens the dialog.
     */
    private DialogFragment submitName(View opener, String name) {
        if (opener != null) {
            opener.performClick();
        }
        // Idling the looper lets the click's work run before the dialog is looked up.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = dialog();
        if (name != null) {
            ((EditText) dialog.getView().findViewById(R.id.etFolderName)).setText(name);
            dialog.getView().findViewById(R.id.btnActionPositive).performClick();
            ShadowLooper.idleMainLooper();
        }
        return dialog;
    }

    private DialogFragment dialog() {
        // Runs any pending show() transaction so the dialog is in the list before it is read.
        screen.getSupportFragmentManager().executePendingTransactions();
        List<?> shown = screen.getSupportFragmentManager().getFragments();
        // The newest fragment is taken as the dialog. With no fragments at all this throws
        // IndexOutOfBoundsException.
        return (DialogFragment) shown.get(shown.size() - 1);
    }

    private View row(int position) {
        ShadowLooper.idleMainLooper();
        // getChildAt returns null for a position beyond the rows laid out, so the next call on
        // that row would fail.
        return ((RecyclerView) screen.findViewById(R.id.revFolder)).getChildAt(position);
    }

    /** Each row as "name count", as the screen shows it. */
    private List<String> rows() {
        RecyclerView list = screen.findViewById(R.id.revFolder);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, which is enough for the few rows these tests create.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tvFolderName)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tvNoteCount)).getText());
        }
        return rows;
    }
}
