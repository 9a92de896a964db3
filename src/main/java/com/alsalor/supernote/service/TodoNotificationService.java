/*
 * Posts a reminder notification for one note as background work queued through start. onHandleWork
 * reads the note id and title from the queued intent, builds a notification whose tap opens
 * WriteNoteActivity with the id in a bundle, and on Android O and later creates the channel the
 * notification needs before posting it.
 */
package com.alsalor.supernote.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import com.alsalor.supernote.R;
import com.alsalor.supernote.activity.WriteNoteActivity;

public class TodoNotificationService extends JobIntentService {

    private int noteId;
    private String noteTitle;

    public static void start(Context context, Intent intent) {
        // Every reminder is enqueued under job id 1 and then handled by onHandleWork with the same
        // intent.
        JobIntentService.enqueueWork(context, TodoNotificationService.class, 1, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // A missing id extra gives 0. The id doubles as the PendingIntent request code and the
        // notification id, so reminders for different notes keep separate tap intents, and a new
        // reminder for the same note replaces the earlier one.
        noteId = intent.getIntExtra("intent_note_id", 0);
        noteTitle = intent.getStringExtra("bundle_note_title");
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intentWriteNote = new Intent(this, WriteNoteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_note_id", noteId);
        intentWriteNote.putExtra("bundle", bundle);
        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentText(noteTitle)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(PendingIntent.getActivity(this, noteId, intentWriteNote, PendingIntent.FLAG_UPDATE_CURRENT));

        // Channels exist only from API 26 on; creating a channel whose id already exists keeps the
        // existing channel, so this runs on every reminder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "1";
            String channelName = "Quick Notes";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setDescription("Reminders");
            notificationManager.createNotificationChannel(mChannel);
            builder.setChannelId(channelId);
        }
        notificationManager.notify(noteId, builder.build());
    }
}
