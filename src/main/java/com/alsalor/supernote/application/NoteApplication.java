/*
 * Prepares process-wide state before any screen runs: multidex support first, then the saved font
 * size and sort order copied into AppSettings, then the default database configuration, then the
 * b.a builder.
 */
package com.alsalor.supernote.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alsalor.supernote.data.db.NoteMigration;
import com.alsalor.supernote.util.AppSettings;

import androidx.multidex.MultiDex;

import e.c.a.b;
import e.c.a.f_2;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class NoteApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs after super.attachBaseContext so that the extra dex files are loaded before
        // onCreate uses other classes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        SharedPreferences prefs = getSharedPreferences("pref_setting", MODE_PRIVATE);
        // Both values fall back to 2 when nothing is stored, the same as the AppSettings defaults.
        AppSettings.fontSize = prefs.getInt("pref_setting_font_size", 2);
        AppSettings.order = prefs.getInt("pref_setting_order", 2);

        Realm.init(this);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("default.realm");
        // Realm.getDefaultInstance calls made after this open default.realm at schema version 1,
        // and NoteMigration runs when an older file is opened.
        builder.schemaVersion(1L);
        builder.migration(new NoteMigration());
        RealmConfiguration config = builder.build();
        Realm.setDefaultConfiguration(config);

        b.a builder1 = new b.a();
        builder1.d(true);
        builder1.b(true);
        builder1.c(true);
        builder1.e(2);
        builder1.f(f_2.d);
        builder1.a(this, "YOUR_API_KEY");

    }
}
