/*
 * Tests the note editor starting from the home screen. Helpers start HomeActivity and tap its add
 * button to get the editor's intent, build the editor with an activity controller, and read saved
 * notes back through short-lived repositories. Saving is driven by pausing and stopping the
 * controller; the stored note, the folder counts and the home list are checked afterwards. Other
 * tests cover the formatting buttons with undo and redo, the menu's colour and share rows, image
 * picking through a stub media store, and reopening with a new intent or after recreation. One
 * more covers moving a note to trash and back.
 */
package com.alsalor.supernote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.style.BulletSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alsalor.supernote.HomeActivity;
import com.alsalor.supernote.R;
import com.alsalor.supernote.data.model.Note;
import com.alsalor.supernote.data.repository.FolderRepository;
import com.alsalor.supernote.data.repository.NoteRepository;
import com.alsalor.supernote.fragment.PhotoFragment;
import com.alsalor.supernote.view.EditorEdittext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WriteNoteActivityTest {

    /**
     * Set by plusIntent, so tests that read the home list must call it first.
     */
    private HomeActivity home;

    /** Starts the home screen (it makes folders 1 and 2) and taps + for the editor's intent. */
    private Intent plusIntent() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.fabAddNew).performClick();
        // The + click starts the editor; the shadow hands back that intent without launching it.
        return shadowOf(home).getNextStartedActivity();
    }

    private ActivityController<WriteNoteActivity> open(Intent intent) {
        return Robolectric.buildActivity(WriteNoteActivity.class, intent).setup();
    }

    private static void idle() {
        // Runs queued and delayed main-thread tasks, so postDelayed work such as dialog dismissal
        // completes before asserting.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    private static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    private static void click(View parent, int id) {
        (id == 0 ? parent : parent.findViewById(id)).performClick();
        idle();
    }

    /**
     * Collects the text of each TextView in the subtree, depth first and including empty ones; for
     * a non-group view the loop ends at once.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static int count(int folderId) {
        // Opens and closes its own repository, so the count is read fresh from storage each call.
        FolderRepository folders = new FolderRepository();
        int n = folders.getFolderById(folderId).getNoteCount();
        folders.close();
        return n;
    }

    private static Note note(String title) {
        NoteRepository notes = new NoteRepository();
        // Looks the note up by exact title through the repository's Realm; findFirst gives null
        // when no note has that title.
        Note found = notes.getRealm().where(Note.class).equalTo("title", title).findFirst();
        notes.close();
        return found;
    }

    /** Writes a note through the + button, leaves the editor and returns the stored note. */
    private Note writeNote(String text) {
        ActivityController<WriteNoteActivity> c = open(plusIntent());
        ((EditorEdittext) c.get().findViewById(R.id.etContent)).setText(text);
        c.pause().stop();
        idle();
        // The title is the text's first line, so that is the lookup key: Shopping\nmilk is found
        // as Shopping.
        return note(text.split("\n")[0]);
    }

    /** Opens the editor's menu and clicks the row at the position, or the colour frame id. */
    private static void menu(Activity a, int position, int frameId) {
        click(a, R.id.imgMenuRight);
        Dialog dialog = ((DialogFragment) ((WriteNoteActivity) a).getSupportFragmentManager()
                .findFragmentByTag("MenuWriteNoteDialog")).getDialog();
        RecyclerView rows = dialog.findViewById(R.id.rvMenu);
        // Rows used here are 0 for colours, 2 to share text and 3 to share a screenshot; the row
        // must be laid out or the holder is null.
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        (frameId == 0 ? row : row.findViewById(frameId)).performClick();
        idle();
        // Each menu action also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newNoteFromPlusButtonIsListedByItsFirstLine() {
        Intent intent = plusIntent();
        assertEquals(WriteNoteActivity.class.getName(), intent.getComponent().getClassName());
        // Read before saving, so the test allows for whatever folder 1 already held.
        int before = count(1);
        ActivityController<WriteNoteActivity> c = open(intent);
        ((EditorEdittext) c.get().findViewById(R.id.etContent)).setText("Shopping\nmilk");
        c.pause().stop();
        idle();

        Note saved = note("Shopping");
        assertEquals("Shopping\nmilk", saved.getContent());
        // A note made from + lands in folder 1.
        assertEquals(1, saved.getFolderId());
        assertEquals(before + 1, count(1));
        assertTrue(texts(home.findViewById(R.id.revNotes), new ArrayList<>()).contains("Shopping"));
    }

    @Test
    public void writtenNoteIsStillListedAfterTheAppStartsAgain() {
        writeNote("Dentist\nTuesday");
        // Re-runs the application's start-up on the same storage; the note must survive it and
        // remain the only one in folder 1.
        RuntimeEnvironment.getApplication().onCreate();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        assertTrue(texts(again.findViewById(R.id.revNotes), new ArrayList<>()).contains("Dentist"));
        assertEquals(1, count(1));
    }

    @Test
    public void blankNoteIsNotSaved() {
        ActivityController<WriteNoteActivity> c = open(plusIntent());
        NoteRepository notes = new NoteRepository();
        int stored = notes.getAllNotes().size();
        ((EditorEdittext) c.get().findViewById(R.id.etContent)).setText("  \n ");
        c.pause().stop();
        assertEquals(stored, notes.getAllNotes().size());
        notes.close();
        assertEquals(0, count(1));
    }

    @Test
    public void tappedNoteOpensAndItsChangeIsSaved() {
        Note saved = writeNote("Shopping\nmilk");
        int before = count(1);
        RecyclerView list = home.findViewById(R.id.revNotes);
        idle();
        // Scans only rows currently attached to the list, which the drained looper laid out.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains("Shopping")) {
                row = list.getChildAt(i);
            }
        }
        row.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<WriteNoteActivity> c = open(intent);
        EditorEdittext editor = c.get().findViewById(R.id.etContent);
        assertEquals("Shopping\nmilk", editor.getText().toString());
        editor.setText("Groceries\nmilk\neggs");
        c.pause().stop();
        idle();

        // The note fetched before editing now reports the new first line as its title.
        assertEquals("Groceries", saved.getTitle());
        assertEquals("Groceries\nmilk\neggs", note("Groceries").getContent());
        // Editing adds no note, so folder 1's count is unchanged.
        assertEquals(before, count(1));
        assertTrue(texts(list, new ArrayList<>()).contains("Groceries"));
    }

    private static boolean has(EditorEdittext e, Class<?> kind, int style) {
        for (Object span : e.getText().getSpans(0, e.length(), kind)) {
            // Non-style span kinds match on type alone; a StyleSpan must also have the given
            // style, so bold and italic are told apart.
            if (!(span instanceof StyleSpan) || ((StyleSpan) span).getStyle() == style) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void boldUndoRedoAndFormatButtonsToggle() {
        WriteNoteActivity a = open(plusIntent()).get();
        EditorEdittext e = a.findViewById(R.id.etContent);
        // The editor records its own edits only while attached: setup() attached it.
        assertTrue(e.isAttachedToWindow());
        e.setText("Shopping");
        // Selects all eight characters of Shopping so bold covers the word.
        e.setSelection(0, 8);
        click(a, R.id.imgBold);
        assertTrue(has(e, StyleSpan.class, Typeface.BOLD));
        // The history holds text edits, so undo takes back the typing that came before the bold.
        click(a, R.id.imgPreviousAction);
        assertEquals("", e.getText().toString());
        click(a, R.id.imgNextAction);
        assertEquals("Shopping", e.getText().toString());
        assertTrue(has(e, StyleSpan.class, Typeface.BOLD));

        e.setSelection(0, 8);
        click(a, R.id.imgBold);
        // Bold on a selection that is already bold removes it.
        assertFalse(has(e, StyleSpan.class, Typeface.BOLD));
        int[] buttons = {R.id.imgItalic, R.id.imgUnderline, R.id.imgCheckBox};
        Class<?>[] kinds = {StyleSpan.class, UnderlineSpan.class, BulletSpan.class};
        // Italic, underline and checkbox each add their span on the first click and remove it on
        // the second; the ITALIC value is consulted only for StyleSpan.
        for (int i = 0; i < 3; i++) {
            click(a, buttons[i]);
            assertTrue(has(e, kinds[i], Typeface.ITALIC));
            click(a, buttons[i]);
            assertFalse(has(e, kinds[i], Typeface.ITALIC));
        }

        // Undone to the start, the undo button goes off; a new edit turns it on again.
        View undo = a.findViewById(R.id.imgPreviousAction);
        // Undo is pressed until it disables itself, so the loop stops only at the start of the
        // history.
        while (undo.isEnabled()) {
            click(undo, 0);
        }
        e.setText("Milk");
        assertTrue(undo.isEnabled());
    }

    @Test
    public void menuColoursTheNoteAndSharesTextAndScreenshot() throws Exception {
        ActivityController<WriteNoteActivity> c = open(plusIntent());
        WriteNoteActivity a = c.get();
        EditorEdittext e = a.findViewById(R.id.etContent);
        // Sharing an empty note shows an error toast and starts nothing.
        menu(a, 2, 0);
        assertEquals(a.getString(R.string.send_text_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Row 0 holds the colour frames; the red frame sets the editor background to the
        // red_background resource colour.
        menu(a, 0, R.id.vSelectRed);
        assertEquals(a.getColor(R.color.red_background), ((ColorDrawable) e.getBackground()).getColor());
        e.setText("Shopping\nmilk");
        menu(a, 2, 0);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Shopping\nmilk", send.getStringExtra(Intent.EXTRA_TEXT));

        // Writing the screenshot needs storage permission granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As on a phone, Pictures lies inside the external storage that the provider serves.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        menu(a, 3, 0);
        send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shot = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The screenshot is shared as a content Uri from the app's provider, not as a file path.
        assertEquals("content", shot.getScheme());
        assertEquals("com.alsalor.supernote.provider", shot.getAuthority());
        BitmapFactory.Options png = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, enough to learn the MIME type without decoding
        // pixels.
        png.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(a.getContentResolver().openInputStream(shot), null, png);
        assertEquals("image/png", png.outMimeType);

        c.pause().stop();
        // When the editor stops, the note stores Color.RED itself, while the background was
        // checked against the resource colour.
        assertEquals(Color.RED, note("Shopping").getColor());
    }

    /** The device's media store, holding one picture. */
    public static class Media extends ContentProvider {
        /**
         * Path of the single picture the stub returns; it is static because Robolectric creates
         * the provider instance itself.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Any query, whatever its arguments, answers with one row holding the picture path in
            // the DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** Runs the main thread until the condition holds, for the picker's AsyncTask and Glide. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times, 10 ms apart, about two seconds, draining the main thread each
        // time so results delivered there get applied.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void pickedImageShowsAsThumbnailAndFullScreenAndFreeUserGetsOne() throws Exception {
        // A 4×4 PNG in the cache directory is the picture the gallery offers.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "milk.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Media.path = picture.getPath();
        // Registers the stub under the media store authority so the gallery's query reaches it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        WriteNoteActivity a = open(plusIntent()).get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, R.id.imgInsertPhoto);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Request code 1 is the one the photo picker uses.
        assertEquals(1, pick.requestCode);

        GalaryActivity galary = Robolectric.buildActivity(GalaryActivity.class, pick.intent).setup().get();
        RecyclerView grid = galary.findViewById(R.id.rvGalary);
        waitFor(() -> grid.getChildCount() == 1 && ((ImageView) grid.getChildAt(0)).getDrawable() != null);
        click(grid.getChildAt(0), 0);
        assertTrue(galary.isFinishing());
        // The gallery's result is handed back to the editor by hand, as the shadow does not route
        // it between activities.
        shadowOf(a).receiveResult(pick.intent, shadowOf(galary).getResultCode(), shadowOf(galary).getResultIntent());
        idle();
        RecyclerView thumbs = a.findViewById(R.id.rvImage);
        ImageView thumb = thumbs.getChildAt(0).findViewById(R.id.ivImage);
        waitFor(() -> thumb.getDrawable() != null);

        // Tapping the thumbnail opens a PhotoFragment in the container whose pager has one page.
        click(thumb, 0);
        PhotoFragment photo = (PhotoFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewPager pager = photo.getView().findViewById(R.id.imagePager);
        assertEquals(1, pager.getAdapter().getCount());
        waitFor(() -> ((ImageView) pager.findViewById(R.id.ivViewImg)).getDrawable() != null);
        // Back removes the viewer fragment from the container.
        a.onBackPressed();
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.container));

        click(a, R.id.imgInsertPhoto);
        // A free user gets one picture: the second tap must not start the picker with code 1, and
        // shows the premium dialog instead.
        ShadowActivity.IntentForResult next = shadowOf(a).peekNextStartedActivityForResult();
        assertTrue(next == null || next.requestCode != 1);
        Dialog premium = ShadowDialog.getLatestDialog();
        assertTrue(texts(premium.getWindow().getDecorView(), new ArrayList<>()).contains(a.getString(R.string.premium_title)));
        premium.dismiss();

        // The thumbnail's close button removes the picture from the list.
        click(thumbs.getChildAt(0), R.id.iv_close);
        assertEquals(0, thumbs.getChildCount());
    }

    private static Intent noteIntent(Activity from, int id) {
        Note note = new Note();
        note.setId(id);
        note.setFolderId(1);
        note.setTitle("Trip " + id);
        // The HTML holds one image tag, so each note built here has exactly one picture.
        note.setHtmlContent("Trip " + id + "<br><img src=\"/photos/" + id + ".png\">");
        NoteRepository notes = new NoteRepository();
        notes.addNote(note);
        notes.close();
        Bundle b = new Bundle();
        b.putInt("intent_note_id", id);
        return new Intent(from, WriteNoteActivity.class).putExtra("bundle", b);
    }

    @Test
    public void noteOpenedAgainShowsOnlyItsOwnImagesAlsoAfterTurning() {
        plusIntent();
        ActivityController<WriteNoteActivity> c = open(noteIntent(home, 10));
        // A second intent to the same editor replaces note 10 with note 11; the image list must
        // hold only note 11's single image.
        c.newIntent(noteIntent(home, 11));
        idle();
        RecyclerView thumbs = c.get().findViewById(R.id.rvImage);
        assertEquals(1, thumbs.getAdapter().getItemCount());

        // The viewer is made anew with its photos when the screen turns.
        click(thumbs.getChildAt(0), R.id.ivImage);
        // recreate tears the activity down and builds it again from saved state; the restored
        // viewer must still show one page.
        c.recreate();
        PhotoFragment photo = (PhotoFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(1, ((ViewPager) photo.getView().findViewById(R.id.imagePager)).getAdapter().getCount());
    }

    @Test
    public void deleteButtonMovesTheNoteToTrashAndCountsFollow() {
        Note saved = writeNote("Shopping\nmilk");
        int inFolder = count(1);
        int inTrash = count(2);
        Bundle b = new Bundle();
        b.putInt("intent_note_id", saved.getId());
        // The folder id travels with the note id in the bundle.
        b.putInt("bundle_folder_id", saved.getFolderId());
        ActivityController<WriteNoteActivity> c = open(new Intent(home, WriteNoteActivity.class).putExtra("bundle", b));
        WriteNoteActivity a = c.get();
        click(a, R.id.imgDeleteNote);
        Dialog ask = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DeleteMessageDialog")).getDialog();
        // Confirming in the dialog tagged DeleteMessageDialog finishes the editor.
        click(ask.findViewById(R.id.btnDelete), 0);
        assertTrue(a.isFinishing());
        c.pause().stop();
        // The note is flagged deleted and moved from folder 1 to trash folder 2, shifting each
        // count by one.
        assertTrue(saved.isDeleted());
        assertEquals(inTrash + 1, count(2));
        assertEquals(inFolder - 1, count(1));

        HashMap<Integer, Note> restore = new HashMap<>();
        restore.put(saved.getId(), saved);
        // restoreNotes takes notes keyed by id and undoes the move, returning both counts to their
        // earlier values.
        home.restoreNotes(restore);
        assertFalse(saved.isDeleted());
        assertEquals(inFolder, count(1));
        assertEquals(inTrash, count(2));
    }
}
