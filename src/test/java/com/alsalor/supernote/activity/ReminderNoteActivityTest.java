/*
 * Drives the reminder screen end to end. A note typed in a fresh editor reaches the reminder
 * screen through the intent the editor starts. The date and time pickers are then set and saved.
 * The stored note, the shadow alarm manager and a reopened editor's reminder label are checked
 * afterwards. Delete and back both go through a ConfirmDialog whose OK button a helper presses.
 * setUp seeds two folders and opens a note repository that tearDown closes.
 */
package com.alsalor.supernote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alsalor.supernote.R;
import com.alsalor.supernote.data.model.Folder;
import com.alsalor.supernote.data.model.Note;
import com.alsalor.supernote.data.repository.FolderRepository;
import com.alsalor.supernote.data.repository.NoteRepository;
import com.alsalor.supernote.fragment.dialog.ConfirmDialog;
import com.alsalor.supernote.util.DateFormatter;
import com.alsalor.supernote.view.EditorEdittext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/**
 * The reminder screen as the editor's menu opens it: the label the editor then shows and the
 * alarm behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderNoteActivityTest {

    private Application app;
    private NoteRepository notes;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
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
     * The shadow of the application's alarm service records alarms as they are set and cancelled,
     * so tests read them back from it.
     */
    private ShadowAlarmManager alarms() {
        return Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Types a note in the editor and picks the menu's reminder entry (onReminderSelected). */
    private ReminderNoteActivity openReminder(String text) {
        // Built without an intent, the editor starts empty; the text typed next is the note the
        // reminder screen receives.
        WriteNoteActivity editor = Robolectric.buildActivity(WriteNoteActivity.class).setup().get();
        ((EditorEdittext) editor.findViewById(R.id.etContent)).setText(text);
        // Called directly rather than through the menu; the next started activity must be the
        // reminder screen.
        editor.onReminderSelected();
        Intent next = Shadows.shadowOf(editor).getNextStartedActivity();
        assertEquals(ReminderNoteActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ReminderNoteActivity.class, next).setup().get();
    }

    /** Picks the date and the time (to the minute) on the screen's pickers and saves. */
    private Note save(ReminderNoteActivity screen, long time) {
        // The calendar uses the default time zone, as the pickers do, so its fields reproduce the
        // given time to the minute.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        ((DatePicker) screen.findViewById(R.id.dpReminder)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        TimePicker tp = screen.findViewById(R.id.tpReminder);
        // setCurrentHour takes the 0 to 23 hour, so 15:40 sets 15 whatever the picker's display
        // mode.
        tp.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        tp.setCurrentMinute(c.get(Calendar.MINUTE));
        // Saving finishes the screen; the note returned is the first stored one, which assumes the
        // test stored exactly one.
        screen.findViewById(R.id.btnSaveReminder).performClick();
        assertTrue(screen.isFinishing());
        return notes.getAllNotes().get(0);
    }

    /** The editor started again on the note, as when coming back from the reminder screen. */
    private TextView editorLabel(Note note) {
        // The editor receives the note id as an int inside a Bundle extra named bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("intent_note_id", note.getId());
        Intent intent = new Intent(app, WriteNoteActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(WriteNoteActivity.class, intent).setup().get().findViewById(R.id.tvReminder);
    }

    /** Opens the ConfirmDialog the screen shows and presses its OK button. */
    private void confirm(ReminderNoteActivity screen, int message) {
        // Drains the looper and runs pending transactions so the dialog fragment shown by the
        // click is attached and findable by its class-name tag.
        ShadowLooper.idleMainLooper();
        screen.getSupportFragmentManager().executePendingTransactions();
        ConfirmDialog dialog = (ConfirmDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(ConfirmDialog.class.getSimpleName());
        View view = dialog.getView();
        assertEquals(app.getString(message), ((TextView) view.findViewById(R.id.tvContent)).getText().toString());
        // Before OK the screen stays open, so the first click only asked for confirmation.
        assertFalse(screen.isFinishing());
        view.findViewById(R.id.btnDeleteReminderDialog).performClick();
        // Runs ButterKnife's re-enable post, whose flag is static and would block the next test's click.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void reminderAnHourAheadShowsCountdownAndArmsTheAlarm() {
        // One hour ahead, in milliseconds: 60 × 60 × 1000 = 3600000.
        long ahead = System.currentTimeMillis() + 3600000L;
        Note note = save(openReminder("Dentist\nat noon"), ahead);

        assertTrue(note.isReminder());
        // A one-off reminder stores 1 as its repeat interval, not 0.
        assertEquals(1L, note.getRepeatInterval());
        // The pickers drop seconds and milliseconds, so the stored time lies within the minute
        // before the target: 10:30:45.500 becomes 10:30:00.000, 45.5 s earlier and inside the
        // 60000 ms window.
        assertTrue(note.getReminderTime() > ahead - 60000L && note.getReminderTime() <= ahead);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(note.getReminderTime(), alarm.triggerAtTime);
        // The alarm's pending intent carries the note id and the note's first line as its title.
        Intent fired = Shadows.shadowOf(alarm.operation).getSavedIntent();
        assertEquals(note.getId(), fired.getIntExtra("intent_note_id", 0));
        assertEquals("Dentist", fired.getStringExtra("bundle_note_title"));

        TextView label = editorLabel(note);
        assertEquals(View.VISIBLE, label.getVisibility());
        // An upcoming single reminder shows a countdown formatted from the stored time.
        assertEquals(app.getString(R.string.reminder_single_after_a_few_minutes,
                DateFormatter.formatCountdown(app, note.getReminderTime())), label.getText().toString());
    }

    @Test
    public void dailyRepeatArmsARepeatingAlarm() {
        ReminderNoteActivity screen = openReminder("Pills");
        screen.findViewById(R.id.rbDay).performClick();
        Note note = save(screen, System.currentTimeMillis() + 3600000L);

        // Daily stores one day, 24 × 3600000 = 86400000 ms, both on the note and as the alarm's
        // repeat interval.
        assertEquals(86400000L, note.getRepeatInterval());
        assertEquals(86400000L, alarms().getNextScheduledAlarm().interval);
        assertEquals(app.getString(R.string.reminder_date_repitition), editorLabel(note).getText().toString());
    }

    @Test
    public void pastReminderShowsOutOfDateInRed() {
        // A time an hour in the past is still saved; the editor then labels it out of date in red.
        Note note = save(openReminder("Call mum"), System.currentTimeMillis() - 3600000L);

        TextView label = editorLabel(note);
        assertEquals(app.getString(R.string.reminder_out_of_date), label.getText().toString());
        assertEquals(Color.RED, label.getCurrentTextColor());
    }

    @Test
    public void confirmedDeleteRemovesLabelAndAlarm() {
        Note note = save(openReminder("Dentist"), System.currentTimeMillis() + 3600000L);
        // The reminder screen takes the note id as a top-level extra, unlike the editor's bundle.
        Intent again = new Intent(app, ReminderNoteActivity.class).putExtra("intent_note_id", note.getId());
        ReminderNoteActivity screen = Robolectric.buildActivity(ReminderNoteActivity.class, again).setup().get();

        // Delete asks first; the reminder flag is cleared and the alarm cancelled only after the
        // dialog is confirmed.
        screen.findViewById(R.id.btnDeleteReminder).performClick();
        confirm(screen, R.string.write_screen_msg_delete_reminder);

        assertFalse(note.isReminder());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(View.GONE, editorLabel(note).getVisibility());
    }

    @Test
    public void backWithUnsavedChangesAsksAndLeavesWithoutSaving() {
        ReminderNoteActivity screen = openReminder("Dentist");
        // Choosing hourly is an unsaved change, so leaving by the left menu button brings up the
        // back confirmation.
        screen.findViewById(R.id.rbHour).performClick();

        screen.findViewById(R.id.imgMenuLeft).performClick();
        confirm(screen, R.string.write_screen_msg_back_reminder);

        // After confirming, the note never got a reminder and no alarm was set.
        assertFalse(notes.getAllNotes().get(0).isReminder());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }
}
