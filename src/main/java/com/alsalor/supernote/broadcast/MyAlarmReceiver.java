package com.alsalor.supernote.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alsalor.supernote.service.TodoNotificationService;

public class MyAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, TodoNotificationService.class);
        // A missing id is read as 0.
        int id = intent.getIntExtra("intent_note_id", 0);
        String title = intent.getStringExtra("bundle_note_title");
        serviceIntent.putExtra("intent_note_id", id);
        serviceIntent.putExtra("bundle_note_title", title);
        TodoNotificationService.start(context, serviceIntent);
    }
}
