/*
 * Re-arms note reminders after the device boots. It reads every note from NoteRepository, keeps
 * those that isUpcoming accepts, and schedules a MyAlarmReceiver broadcast for each one through
 * AlarmScheduler.
 */
package com.alsalor.supernote.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alsalor.supernote.data.repository.NoteRepository;
import com.alsalor.supernote.data.model.Note;
import com.alsalor.supernote.util.AlarmScheduler;

import java.util.List;

public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NoteRepository repository = new NoteRepository();
        AlarmScheduler alarmScheduler = new AlarmScheduler(context);
        List<Note> todos = repository.getAllNotes();
        for (Note t : todos) {
            if (isUpcoming(t)) {
                Intent notifyIntent = new Intent(context, MyAlarmReceiver.class);
                // These extra keys are the ones MyAlarmReceiver reads. The note id also serves as
                // the PendingIntent request code, so each note has one alarm slot and scheduling
                // again replaces it.
                notifyIntent.putExtra("intent_note_id", t.getId());
                notifyIntent.putExtra("bundle_note_title", t.getTitle());
                alarmScheduler.schedule(notifyIntent, t.getId(), t.getReminderTime(), t.getRepeatInterval());
            }
        }
        repository.close();
    }

    /**
     * Past one-time reminders are skipped. A repeating one (interval above 1) always comes again.
     */
    private boolean isUpcoming(Note todo) {
        return todo.getReminderTime() > System.currentTimeMillis() || todo.getRepeatInterval() > 1;
    }
}
