/*
 * Checks the note widget through Robolectric's app-widget shadow. Widgets are created on the
 * shadow, and notes are linked to them by widget id in the repository. The widget provider is
 * driven either directly or through broadcast intents. Each test reads the inflated widget views
 * back from the shadow; where a click opens the editor, the started intent is replayed through an
 * activity controller. setUp writes two folders before the note repository opens, and tearDown
 * closes it.
 */
package com.alsalor.supernote;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsalor.supernote.activity.WriteNoteActivity;
import com.alsalor.supernote.data.model.Folder;
import com.alsalor.supernote.data.model.Note;
import com.alsalor.supernote.data.repository.FolderRepository;
import com.alsalor.supernote.data.repository.NoteRepository;
import com.alsalor.supernote.provider.NoteWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The home-screen widget and the editor's "put on widget".
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * JUnit makes a new instance per test, so these are rebuilt each time; the helpers all share
     * the manager and its shadow.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(context);
    private final ShadowAppWidgetManager widgets = Shadows.shadowOf(manager);
    private NoteRepository notes;

    @Before
    public void setUp() {
        // The two folders are written and their repository closed before the note repository is
        // opened.
        FolderRepository folders = new FolderRepository();
        folders.addFolder(new Folder("Quick note", 0));
        folders.addFolder(new Folder("Trash", 0));
        folders.close();
        notes = new NoteRepository();
    }

    @After
    public void tearDown() {
        notes.close();
    }

    /**
     * Reads the current text of a view inside the widget's inflated layout; a non-TextView id
     * throws ClassCastException and a missing id throws NullPointerException.
     */
    private String text(int widgetId, int viewId) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    private ActivityController<WriteNoteActivity> editor(Intent intent) {
        // setup() runs create, start, post-create, resume and visible; the looper is then drained
        // so posted loading work finishes before the test reads views.
        ActivityController<WriteNoteActivity> controller = Robolectric.buildActivity(WriteNoteActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void widgetShowsItsNoteOpensItAndFollowsEdits() {
        int widgetId = widgets.createWidget(NoteWidget.class, R.layout.widget_info_note);
        // A widget with no linked note shows the empty-widget message.
        assertEquals(context.getString(R.string.msg_empty_widget), text(widgetId, R.id.appwidget_text));

        Note note = new Note();
        note.setId(1);
        note.setTitle("Shopping");
        note.setContent("Shopping\nmilk");
        note.setColor(Color.RED);
        note.setFolderId(1);
        note.setWidgetId(widgetId);
        notes.addNote(note);
        // The note is stored before the refresh, so updateWidget can find it by its widget id.
        new NoteWidget().updateWidget(context, manager, widgetId);
        assertEquals("Shopping", text(widgetId, R.id.tvTitle));
        // The body shows the title, a line break, then the full content, which here repeats the
        // title: title Shopping plus content Shopping\nmilk gives three lines.
        assertEquals("Shopping\nShopping\nmilk", text(widgetId, R.id.appwidget_text));
        assertEquals(Color.RED, ((ColorDrawable) widgets.getViewFor(widgetId).findViewById(R.id.tvContent)
                .getBackground()).getColor());

        // Clicking the content area fires the widget's click intent; the shadow application
        // records the activity it starts.
        widgets.getViewFor(widgetId).findViewById(R.id.tvContent).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WriteNoteActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<WriteNoteActivity> controller = editor(open);
        WriteNoteActivity activity = controller.get();
        assertEquals("Shopping\nmilk", ((TextView) activity.findViewById(R.id.etContent)).getText().toString());

        ((TextView) activity.findViewById(R.id.etContent)).setText("Groceries\nbread");
        // Pausing and stopping the editor saves the note and refreshes the widget, whose title
        // follows the new first line.
        controller.pause().stop();
        assertEquals("Groceries", text(widgetId, R.id.tvTitle));
    }

    @Test
    public void twoWidgetsEachShowAndOpenTheirOwnNote() {
        // Two widgets of one provider get distinct ids; notes 1 and 2 are linked one to each.
        int[] ids = widgets.createWidgets(NoteWidget.class, R.layout.widget_info_note, 2);
        for (int i = 0; i < 2; i++) {
            Note note = new Note();
            note.setId(i + 1);
            note.setTitle(i == 0 ? "Shopping" : "Dentist");
            note.setContent("");
            note.setWidgetId(ids[i]);
            notes.addNote(note);
        }
        // A standard update broadcast carrying both ids, so onReceive refreshes each widget in one
        // call.
        new NoteWidget().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        assertEquals("Shopping", text(ids[0], R.id.tvTitle));
        assertEquals("Dentist", text(ids[1], R.id.tvTitle));

        widgets.getViewFor(ids[0]).findViewById(R.id.tvContent).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent carries the clicked widget's id inside the bundle extra, which is how
        // each widget opens its own note.
        assertEquals(ids[0], open.getBundleExtra("bundle").getInt(AppWidgetManager.EXTRA_APPWIDGET_ID));
    }

    @Test
    public void removingTheWidgetUnlinksItsNote() {
        int widgetId = widgets.createWidget(NoteWidget.class, R.layout.widget_info_note);
        Note note = new Note();
        note.setId(1);
        note.setTitle("Plan");
        note.setWidgetId(widgetId);
        notes.addNote(note);
        // A deleted broadcast names the removed widget id; the test expects the link cleared on
        // the very note object it added.
        Intent deleted = new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        new NoteWidget().onReceive(context, deleted);
        assertEquals(0, note.getWidgetId());
    }

    /** The editor menu's last row: put on widget. */
    private static void putOnWidget(WriteNoteActivity activity) {
        // The right menu button shows the dialog fragment tagged MenuWriteNoteDialog; its list
        // lives in the dialog's window, not the activity's.
        activity.findViewById(R.id.imgMenuRight).performClick();
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView rows = ((androidx.fragment.app.DialogFragment) activity
                .getSupportFragmentManager().findFragmentByTag("MenuWriteNoteDialog")).getDialog()
                .findViewById(R.id.rvMenu);
        // Adapter position 5 is the put-on-widget row; findViewHolderForAdapterPosition returns
        // null if that row is not laid out.
        rows.findViewHolderForAdapterPosition(5).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void putOnWidgetLinksTheNoteToAnEmptyWidget() {
        WriteNoteActivity activity = editor(new Intent(context, WriteNoteActivity.class)).get();
        putOnWidget(activity);
        // With nothing written, the editor refuses and shows the add-widget error.
        assertEquals(context.getString(R.string.write_screen_error_add_widget), ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.etContent)).setText("Call Anna");
        putOnWidget(activity);
        // With text but no widget placed, the no-widget error is shown instead.
        assertEquals(context.getString(R.string.write_screen_error_no_widget), ShadowToast.getTextOfLatestToast());

        // Once an empty widget exists, the note, stored as id 1, is linked to it, and its first
        // line becomes the widget title.
        int widgetId = widgets.createWidget(NoteWidget.class, R.layout.widget_info_note);
        putOnWidget(activity);
        assertEquals(widgetId, notes.getNoteById(1).getWidgetId());
        assertEquals("Call Anna", text(widgetId, R.id.tvTitle));
    }
}
