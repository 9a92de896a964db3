/*
 * Checks a reminder's path from an armed alarm to a posted notification and back into the note
 * editor, and which reminders a boot broadcast arms again. Both tests store notes through
 * NoteRepository and close it before acting. They then read results from Robolectric's shadows of
 * the alarm manager, job scheduler, notification manager and application. The fields are set up
 * again before each test, so alarms scheduled in one test do not carry over to the next.
 */
package com.alsalor.supernote.service;

import static org.junit.Assert.assertEquals;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alsalor.supernote.R;
import com.alsalor.supernote.activity.ReminderNoteActivity;
import com.alsalor.supernote.activity.WriteNoteActivity;
import com.alsalor.supernote.data.model.Note;
import com.alsalor.supernote.data.repository.NoteRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * What a reminder does once armed: the alarm's broadcast posts the notification, and a boot
 * arms the reminders still ahead, and the repeating ones, again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {

    /**
     * Filled by setUp before each test; the tests read scheduled alarms from the shadow, not the
     * real manager.
     */
    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Stores a note in folder 3 and returns the same object. The title is the first line of
     * content, so "Dentist\nat noon" gives "Dentist". The reminder flag is on only when
     * reminderTime is above zero.
     */
    private static Note addNote(NoteRepository notes, int id, String content, long reminderTime, long repeat) {
        Note note = new Note();
        note.setId(id);
        note.setFolderId(3);
        note.setTitle(content.split("\n")[0]);
        note.setContent(content);
        note.setReminder(reminderTime > 0);
        note.setReminderTime(reminderTime);
        note.setRepeatInterval(repeat);
        notes.addNote(note);
        return note;
    }

    @Test
    public void alarmPostsNotificationThatOpensTheNote() throws Exception {
        NoteRepository notes = new NoteRepository();
        // Reminder time 0 leaves the flag off, so the alarm fired below comes from the save click
        // on the reminder screen.
        Note note = addNote(notes, 1, "Dentist\nat noon", 0, 1L);
        notes.close();
        // The screen finds the note by this extra; id 1 matches the note just stored.
        Intent open = new Intent(app, ReminderNoteActivity.class).putExtra("intent_note_id", 1);
        ReminderNoteActivity screen = Robolectric.buildActivity(ReminderNoteActivity.class, open).setup().get();
        screen.findViewById(R.id.btnSaveReminder).performClick();

        // The alarm's broadcast reaches MyAlarmReceiver, which enqueues the service's work.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        alarms.fireAlarm(alarm);
        // Runs the broadcast delivery queued on the main looper, so the receiver has enqueued its
        // job before the check.
        ShadowLooper.idleMainLooper();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The work is expected under job id 1.
        assertEquals(TodoNotificationService.class.getName(), jobs.getPendingJob(1).getService().getClassName());

        // Robolectric's JobScheduler keeps the job but drops its work item, so the work is run
        // here on the service with the alarm's intent, whose extras the receiver hands on as they are.
        TodoNotificationService service = Robolectric.buildService(TodoNotificationService.class).create().get();
        // The saved intent is the one wrapped in the alarm's PendingIntent.
        service.onHandleWork(Shadows.shadowOf(alarm.operation).getSavedIntent());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        // Only the title, the first line, appears as the text, not the whole content.
        assertEquals("Dentist", notification.extras.getString(Notification.EXTRA_TEXT));

        // Firing the tap intent records the started activity on the application shadow.
        notification.contentIntent.send();
        Intent tapped = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(WriteNoteActivity.class.getName(), tapped.getComponent().getClassName());
        ActivityController<WriteNoteActivity> editor = Robolectric.buildActivity(WriteNoteActivity.class, tapped).setup();
        assertEquals("Dentist\nat noon", ((TextView) editor.get().findViewById(R.id.etContent)).getText().toString());
        // Runs the editor's leave-screen lifecycle, then checks that the test's own note object
        // still has folder 3.
        editor.pause().stop();
        assertEquals(3, note.getFolderId());
    }

    @Test
    public void bootArmsFutureAndRepeatingReminders() {
        // One hour (3600000 ms) from now, kept so the exact trigger time can be compared.
        long future = System.currentTimeMillis() + 3600000L;
        NoteRepository notes = new NoteRepository();
        // A one-shot reminder an hour in the past; with a repeat of 1 it is expected to stay
        // unarmed.
        addNote(notes, 1, "Past", System.currentTimeMillis() - 3600000L, 1L);
        addNote(notes, 2, "Future", future, 1L);
        // Also in the past, but repeating every 86400000 ms (24 h), so boot must arm it again.
        addNote(notes, 3, "Daily", System.currentTimeMillis() - 3600000L, 86400000L);
        notes.close();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();

        // Two alarms: note 2 (future) and note 3 (repeating); note 1 is dropped.
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            int id = Shadows.shadowOf(alarm.operation).getSavedIntent().getIntExtra("intent_note_id", 0);
            if (id == 2) {
                assertEquals(future, alarm.triggerAtTime);
            } else {
                assertEquals(3, id);
                // The alarm's interval is the note's repeat interval.
                assertEquals(86400000L, alarm.interval);
            }
        }
    }
}
