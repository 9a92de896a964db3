/*
 * Builds a list screen whose only input is the caller's package name, carried as an intent extra
 * set by newIntent. onCreate points the toolbar's up arrow at finish, sends the adapter's item
 * taps to openStore, then fills the adapter once with loadApps. loadApps gets the asset text from
 * readAsset and turns each JSON entry into an App. The list is set once per creation of the
 * activity and is not reloaded afterwards.
 */
package com.seldetor.vinsdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.data.model.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The maker's other apps, read from a list shipped in the assets (no network), without the app
 * that opened this screen. A tap opens the tapped app's store page.
 */
public class AppsActivity extends AppCompatActivity {

    private static final String EXTRA_PACKAGE_NAME = "package_name";
    private static final String APPS_FILE = "vinsdk_apps.json";
    private static final String TAG = "AppsActivity";

    /**
     * Without this extra, getStringExtra returns null, equals(null) is false for every entry, and
     * no app is left out.
     */
    public static Intent newIntent(Context context, String packageName) {
        return new Intent(context, AppsActivity.class).putExtra(EXTRA_PACKAGE_NAME, packageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
        // Views are found by the pinned ids, as AppViewHolder does, so the list works whichever
        // app ships this package.
        Toolbar toolbar = findViewById(ResourceIds.toolbarApp);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.vinsdk_title_apps);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AppListAdapter adapter = new AppListAdapter();
        // The adapter takes a Kotlin function type, so the Java callback must return
        // Unit.INSTANCE.
        adapter.setOnItemClickListener(new Function1<App, Unit>() {
            @Override
            public Unit invoke(App app) {
                openStore(app.getPackageName());
                return Unit.INSTANCE;
            }
        });
        RecyclerView recyclerView = findViewById(ResourceIds.recyclerViewApps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The asset is read and parsed synchronously on the main thread during onCreate.
        adapter.submitList(loadApps(getIntent().getStringExtra(EXTRA_PACKAGE_NAME)));
    }

    /**
     * Reads the shipped list, leaving out the calling app. A missing or broken file gives an
     * empty list rather than closing the screen.
     */
    private List<App> loadApps(String callerPackage) {
        List<App> apps = new ArrayList<>();
        try {
            JSONArray items = new JSONArray(readAsset(APPS_FILE));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // getString throws JSONException when packageName or name is missing, which ends
                // the loop; icon and description use optString and become an empty string when
                // absent.
                String packageName = item.getString("packageName");
                if (packageName.equals(callerPackage)) {
                    continue;
                }
                apps.add(new App(packageName, item.getString("name"), item.optString("icon"),
                        item.optString("description")));
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "Can not read " + APPS_FILE, e);
            // Clearing drops entries parsed before the failure, so one bad entry gives an empty
            // list rather than a partial one.
            apps.clear();
        }
        return apps;
    }

    private String readAsset(String name) throws IOException {
        // try-with-resources closes the asset stream even when reading fails, while the
        // IOException still reaches loadApps.
        try (InputStream in = getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // read returns -1 at end of stream, and only count bytes are copied because the last
            // read may fill the buffer partly.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        }
    }

    private void openStore(String packageName) {
        try {
            // When no installed app handles the market link, startActivity throws
            // ActivityNotFoundException and the web page for the same package id is opened
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
