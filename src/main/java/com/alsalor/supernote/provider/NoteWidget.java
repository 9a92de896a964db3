/*
 * Home-screen widget provider that shows the note whose widgetId matches each widget and turns
 * taps into broadcasts back to itself. onUpdate redraws every listed widget through updateWidget,
 * which reads the note from the default Realm and binds title, content, colour and click intents
 * into RemoteViews. Taps come back to onReceive as the custom actions set by createPendingIntent,
 * carrying the widget id, and open WriteNoteActivity with that id in a bundle. onDeleted resets
 * the widgetId of the note tied to each removed widget so it no longer matches.
 */
package com.alsalor.supernote.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.alsalor.supernote.R;
import com.alsalor.supernote.activity.WriteNoteActivity;
import com.alsalor.supernote.data.model.Note;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Implementation of App Widget functionality.
 */
public class NoteWidget extends AppWidgetProvider {

    // Detaches the note shown by the removed widget
    private void clearWidgetNote(int idWidget) {
        // Opens its own Realm instance and closes it at the end; the change must sit between
        // beginTransaction and commitTransaction because Realm rejects writes to a managed object
        // outside a transaction.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Note> query = realm.where(Note.class);
        query.equalTo("widgetId", idWidget);
        // Only one note is reset per widget id, since findFirst returns a single match or null.
        Note note = query.findFirst();
        if (note != null) {
            realm.beginTransaction();
            note.setWidgetId(0);
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Builds a broadcast aimed at this provider that carries the given action and widget id, so
     * onReceive can tell which widget was tapped and on which element.
     */
    protected PendingIntent createPendingIntent(Context context, String action, int idWidget) {
        Intent intent = new Intent(context, NoteWidget.class);
        intent.setAction(action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, idWidget);
        // PendingIntents that differ only in extras count as the same one, so each widget's id is
        // its request code; otherwise FLAG_UPDATE_CURRENT would hand every widget the latest id.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, idWidget, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }


    public void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int appWidgetId) {
        // The Realm stays open until the views are pushed, because the note's fields are read from
        // the managed object while building them.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Note> query = realm.where(Note.class);
        query.equalTo("widgetId", appWidgetId);
        Note note = query.findFirst();
        String content = "";
        String title = "";
        // With no linked note the body shows the empty-widget message and the title stays empty,
        // which selects the empty click action below.
        if (note == null) {
            content = context.getResources().getString(R.string.msg_empty_widget);
        } else {
            // The body repeats the title on its first line, e.g. title "Shop" and content "milk"
            // give "Shop\nmilk".
            content = note.getTitle() + "\n" + note.getContent();
            title = note.getTitle();
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_info_note);
        views.setTextViewText(R.id.appwidget_text, content);
        views.setTextViewText(R.id.tvTitle, title);
        String action = "on_click_content";
        // An empty title, whether from a missing note or a note with a blank title, gets
        // on_click_content_empty and no menu click intent.
        if (TextUtils.isEmpty(title)) {
            action = "on_click_content_empty";
        } else {
            // A non-white note colour fills the content area and turns the title white; white
            // notes keep the layout's own colours.
            if (note != null && note.getColor() != Color.WHITE) {
                views.setInt(R.id.tvContent, "setBackgroundColor", note.getColor());
                views.setTextColor(R.id.tvTitle, Color.WHITE);
            }
            views.setOnClickPendingIntent(R.id.imgMenu, createPendingIntent(context, "on_click_menu", appWidgetId));
        }
        // The content tap always carries the action chosen above together with this widget's id.
        views.setOnClickPendingIntent(R.id.tvContent, createPendingIntent(context, action, appWidgetId));
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
        realm.close();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d("lifewidget", "onUpdate");
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        Log.d("lifewidget", "onEnabled");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Log.d("lifewidget", "onDeleted");
        for (int appWidgetId : appWidgetIds) {
            clearWidgetNote(appWidgetId);
        }
    }

    @Override
    public void onDisabled(Context context) {
        Log.d("TAG", "onDisabled");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive runs first so the standard widget broadcasts still reach onUpdate,
        // onDeleted and the other callbacks before the custom actions are checked.
        super.onReceive(context, intent);
        if (intent == null) return;
        // -1 is used when the broadcast carries no widget id.
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        switch (intent.getAction()) {
            case "on_click_menu":
                break;
            case "on_click_content":
                Intent intentDetail = new Intent(context, WriteNoteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                intentDetail.putExtra("bundle", bundle);
                // NEW_TASK is required to start an activity from a receiver's context; SINGLE_TOP
                // reuses the editor when it is already on top.
                intentDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intentDetail);
                break;
            case "on_click_content_empty":
                // Starts the same editor with the same bundle as on_click_content; only the
                // incoming action differs.
                intentDetail = new Intent(context, WriteNoteActivity.class);
                bundle = new Bundle();
                bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                intentDetail.putExtra("bundle", bundle);
                intentDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intentDetail);
                break;
        }
    }
}
