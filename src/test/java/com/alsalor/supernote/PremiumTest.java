/*
 * Robolectric tests of what HomeActivity shows to free and premium users: the premium button, the
 * banner ad and its load requests, and the product dialog. They also cover interstitial requests
 * across restarts and the rate dialog across launches. setUp gives the package a current install
 * time and clears RateManager's static dialogRef by reflection, so each test starts with no held
 * rate dialog. The rate tests count launches by starting a new HomeActivity each time and read
 * ShadowDialog's list of shown dialogs, which grows across those launches within one test.
 */
package com.alsalor.supernote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alsalor.supernote.util.PreferenceStore;
import com.alsalor.supernote.util.RateManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Premium, ads and the rate dialog on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A new process: no rate dialog is held from an earlier one; and the app was installed now
     * (the host reports an install time of 0 otherwise).
     */
    @Before
    public void setUp() throws Exception {
        // The shadow package manager returns this changed package info to the app, so the install
        // time the app reads is the current time.
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .firstInstallTime = System.currentTimeMillis();
        // dialogRef is private, so it is reached by reflection; setting it on a null instance
        // works because the field is static.
        Field dialogRef = RateManager.class.getDeclaredField("dialogRef");
        dialogRef.setAccessible(true);
        dialogRef.set(null, null);
    }

    private HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void freeUserSeesButtonAndBannerAndBuyingLeavesHimFree() {
        HomeActivity home = startHome();
        AdView banner = home.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgPremium).getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A free user's start requests exactly one banner load.
        assertEquals(1, banner.getLoadRequestCount());

        home.findViewById(R.id.imgPremium).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The product list is found by walking the dialog's views rather than by id.
        RecyclerView products = (RecyclerView) findRecycler(dialog.getWindow().getDecorView());
        // Laid out by hand at 600 by 1000 pixels so the three product rows are bound as children.
        products.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 600, 1000);
        assertEquals(3, products.getChildCount());
        View first = products.getChildAt(0);
        assertEquals("Premium, 1 month", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("$0.99", ((TextView) first.findViewById(R.id.tvPrice)).getText().toString());

        // Tapping the first product closes the dialog but leaves the user free, with a not-bought
        // toast, and the premium button stays visible.
        first.findViewById(R.id.llItem).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(PreferenceStore.isPremium(context));
        assertEquals(context.getString(R.string.premium_not_bought), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgPremium).getVisibility());
    }

    /**
     * Depth-first search that returns the first RecyclerView met, or null if there is none.
     */
    private static View findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void premiumUserSeesNeitherButtonNorBanner() {
        PreferenceStore.setPremium(context, true);
        HomeActivity home = startHome();
        AdView banner = home.findViewById(R.id.adView);
        assertEquals(View.GONE, home.findViewById(R.id.imgPremium).getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
        // A premium user's start requests no banner load at all.
        assertEquals(0, banner.getLoadRequestCount());
    }

    @Test
    public void interstitialIsRequestedOnEveryThirdStart() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // mInterstitialAd is private, so reflection reads the instance the activity created.
        Field field = HomeActivity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(controller.get());
        assertEquals(0, interstitial.getLoadRequestCount());
        // Each pause, stop, start and resume is one return to the screen: loads stay 0 after
        // setup, reach 1 on the first return, stay 1 on the second and third, and reach 2 on the
        // fourth, so requests come at the second and fifth starts, three apart.
        controller.pause().stop().start().resume();
        assertEquals(1, interstitial.getLoadRequestCount());
        controller.pause().stop().start().resume();
        controller.pause().stop().start().resume();
        assertEquals(1, interstitial.getLoadRequestCount());
        controller.pause().stop().start().resume();
        assertEquals(2, interstitial.getLoadRequestCount());
    }

    /** Later postpones the dialog by two launches; no thanks stops it for good. */
    @Test
    public void rateDialogOnSecondLaunchLaterPostponesNoThanksStops() {
        // The first launch shows no dialog, and the second shows the rate dialog.
        startHome();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        startHome();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        // After Later (the neutral button), the third launch adds nothing and the fourth shows the
        // dialog again, so the shown count goes 1, 1, 2.
        startHome();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        startHome();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After No thanks (the negative button), two more launches add no dialog and
        // shouldShowRating returns false.
        startHome();
        startHome();
        assertFalse(RateManager.shouldShowRating());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateNowOpensStoreAndStopsAsking() {
        startHome();
        HomeActivity home = startHome();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        // Rate now (the positive button) opens a market link for the app's own package, and the
        // opt-out flag rta_opt_out in the RateThisApp preferences keeps a later launch from
        // showing another dialog.
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.alsalor.supernote", store.getDataString());
        int shown = ShadowDialog.getShownDialogs().size();
        startHome();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertTrue(home.getSharedPreferences("RateThisApp", 0).getBoolean("rta_opt_out", false));
    }
}
