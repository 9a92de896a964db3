/*
 * Opens AppsActivity through its newIntent factory with the caller's package, then checks the app
 * list, the store link a tap starts, and the toolbar's close. The second test leaves only a
 * browser able to resolve the web link and turns on activity checks. That way the market: link
 * cannot start, and the tap must fall back to the store web page. The helpers read rows and their
 * text from the RecyclerView after open() has let queued main-looper work run.
 */
package com.seldetor.vinsdk;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "more apps" screen, opened as the settings screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsActivityTest {

    /**
     * Idles the main looper after setup so work posted during creation, such as filling the list,
     * is done before rows are read.
     */
    private AppsActivity open() {
        Intent intent = AppsActivity.newIntent(RuntimeEnvironment.getApplication(), "com.alsalor.supernote");
        AppsActivity activity = Robolectric.buildActivity(AppsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The LayoutManager returns null for a position that is not laid out, so callers only ask for
     * visible rows.
     */
    private static View row(AppsActivity activity, int position) {
        RecyclerView list = activity.findViewById(ResourceIds.recyclerViewApps);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheShippedAppsWithoutTheCallerAndATapOpensTheStore() {
        AppsActivity activity = open();
        RecyclerView list = activity.findViewById(ResourceIds.recyclerViewApps);
        // Three apps are expected once the caller's own package is left out.
        assertEquals(3, list.getAdapter().getItemCount());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            names.append(text(row(activity, i), ResourceIds.textViewNameAppItem)).append(';');
        }
        assertEquals("Bright Torch;QR Scan;Easy Calculator;", names.toString());
        assertEquals("A one-tap flashlight with a screen light and a strobe.",
                text(row(activity, 0), ResourceIds.textViewDescriptionAppItem));

        // Row 1 is "QR Scan", whose store link names com.seldetor.qrscanner.
        row(activity, 1).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.seldetor.qrscanner", store.getDataString());

        Toolbar toolbar = activity.findViewById(ResourceIds.toolbarApp);
        // Clicks every ImageButton in the toolbar, which includes the navigation button, and
        // expects the screen to finish.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAStoreAppATapOpensTheStoreWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The web page for row 0, "Bright Torch", whose package is com.seldetor.flashlight.
        String page = "https://play.google.com/store/apps/details?id=com.seldetor.flashlight";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        // The browser resolves only this exact https view intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // Only the browser is installed: the market: link finds no activity.
        shadowOf(app).checkActivities(true);

        AppsActivity activity = open();
        // Row 0 is the flashlight app whose web page was registered above.
        row(activity, 0).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The fallback intent carries the https page instead of the market: link.
        assertEquals(page, store.getDataString());
    }
}
