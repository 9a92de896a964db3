/*
 * Wraps AlarmManager for note reminders. schedule registers a broadcast PendingIntent under a
 * request-code id, and cancelAlarm looks up the same id and intent to remove it. The lookup
 * matches intents with Intent.filterEquals and ignores extras, so the component must match the one
 * used when scheduling.
 */
package com.alsalor.supernote.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmScheduler {

    private Context context;

    public AlarmScheduler(Context context) {
        this.context = context;
    }

    private boolean hasPendingAlarm(Intent act, int id) {
        // With FLAG_NO_CREATE the call returns null instead of creating a PendingIntent, so this
        // only tests whether one exists.
        return PendingIntent.getBroadcast(context, id, act, PendingIntent.FLAG_NO_CREATE) != null;
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    // An interval of 1 schedules a single alarm instead of a repeating one.
    public void schedule(Intent alarmIntent, int id, long time, long repeatInterval) {
        AlarmManager alarmManager = getAlarmManager();
        // FLAG_UPDATE_CURRENT reuses any PendingIntent for this id and replaces its extras, so a
        // changed title takes effect.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (repeatInterval == 1) {
            // time is wall-clock millis, and the alarm may wake the device.
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else {
            // repeatInterval is in milliseconds, and the system may shift inexact deliveries to
            // batch them.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, time, repeatInterval, pendingIntent);
        }
    }

    public void cancelAlarm(Intent i, int id) {
        if (hasPendingAlarm(i, id)) {
            PendingIntent p = PendingIntent.getBroadcast(context, id, i, PendingIntent.FLAG_NO_CREATE);
            p.cancel();
            AlarmManager am = getAlarmManager();
            am.cancel(p);
            Log.d("AlarmScheduler", "PI Cancelled " + hasPendingAlarm(i, id));
        }
    }
}
