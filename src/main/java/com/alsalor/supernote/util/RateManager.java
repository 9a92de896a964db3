/*
 * Decides when to ask the user to rate the app and shows the dialog. recordLaunch must run on each
 * launch before any check. It raises the stored launch count, stores the install date once, and
 * loads the install date, count, opt-out flag and "later" date into the static fields that
 * shouldShowRating reads. showRatingIfNeeded pairs that check with showDialog. The dialog's
 * buttons open the store listing and opt out, opt out directly, or reset the counters and stamp a
 * new "later" date.
 */
package com.alsalor.supernote.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.alsalor.supernote.R;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Tracks app launches and shows a dialog asking the user to rate the app.
 */
public class RateManager {

    // Keys of the rating state in the "RateThisApp" preferences.
    private static final String PREF_INSTALL_DATE = "rta_install_date";
    private static final String PREF_LAUNCH_TIMES = "rta_launch_times";
    private static final String PREF_OPT_OUT = "rta_opt_out";
    private static final String PREF_ASK_LATER_DATE = "rta_ask_later_date";

    /**
     * These fields mirror the stored state and change only in recordLaunch and setOptOut, so they
     * hold their defaults until recordLaunch runs.
     */
    private static Date askLaterDate = new Date();
    private static Date installDate = new Date();
    private static int launchTimes = 0;
    private static boolean optedOut = false;
    /**
     * The dialog is held weakly; a null or cleared reference is what allows showDialog to build a
     * new one.
     */
    private static WeakReference<AlertDialog> dialogRef;
    private static RateCallback listener;
    /**
     * Built with the no-argument constructor, so minLaunches is 2.
     */
    private static RateConfig config = new RateConfig();

    /**
     * Removes the stored install date and launch count.
     */
    private static void clearRatingPrefs(final Context mContext) {
        // The next recordLaunch then finds no install date, stamps it again from the package's
        // first install time, and counts launches from 1.
        final SharedPreferences prefs = mContext.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(PREF_INSTALL_DATE);
        editor.remove(PREF_LAUNCH_TIMES);
        editor.apply();
    }

    /**
     * Stores the install date on first run, increments
     * the launch counter and loads the rating state.
     */
    public static void recordLaunch(final Context mContext) {

        final SharedPreferences prefs = mContext.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // 0 stands for a missing value, because getLong returns its default when the key is
        // absent.
        long date_firstLaunch = prefs.getLong(PREF_INSTALL_DATE, 0);

        if (date_firstLaunch == 0) {
            // The install date goes into the same editor, so it is saved by the apply below
            // together with the count; on a first launch the count becomes 0 + 1 = 1.
            saveInstallDate(mContext, editor);
        }

        editor.putInt(PREF_LAUNCH_TIMES, prefs.getInt(PREF_LAUNCH_TIMES, 0) + 1);
        editor.apply();

        // These reads follow apply, which updates the in-memory map at once, so they see the new
        // count and any install date just written.
        installDate = new Date(prefs.getLong(PREF_INSTALL_DATE, 0));
        launchTimes = prefs.getInt(PREF_LAUNCH_TIMES, 0);
        optedOut = prefs.getBoolean(PREF_OPT_OUT, false);
        askLaterDate = new Date(prefs.getLong(PREF_ASK_LATER_DATE, 0));
    }

    private static void setOptOut(final Context mContext, boolean optOut) {

        final SharedPreferences prefs = mContext.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREF_OPT_OUT, optOut);
        editor.apply();

        // The static flag changes too, so shouldShowRating reflects the choice without another
        // recordLaunch.
        optedOut = optOut;
    }

    /**
     * Checks whether the rating dialog should be shown. It is never
     * shown after the user opted out; otherwise enough launches or
     * enough days since install and since "later" are required.
     *
     * @return Returns true if the dialog should be shown,
     * false otherwise.
     */
    public static boolean shouldShowRating() {

        if (optedOut) {
            return false;
        } else {
            // With the default config the dialog qualifies from the second recorded launch on,
            // since 2 >= 2.
            if (launchTimes >= config.getMinLaunches()) {
                return true;
            }
            // With the default of 2, both the install date and the last "later" stamp must be at
            // least 172800000 ms (2 days) old. An unset "later" date loads as 0, so until one is
            // stored only the install age matters.
            long threshold_millis = TimeUnit.DAYS.toMillis(config.getMinLaunches());
            return (new Date().getTime() - installDate.getTime()) >= threshold_millis && (new Date().getTime() - askLaterDate.getTime()) >= threshold_millis;
        }
    }

    private static void showDialog(final Context mContext) {

        // Only one dialog at a time: while the referenced dialog still exists, nothing is shown.
        if (dialogRef == null || dialogRef.get() == null) {
            // A zero resource id in config selects the built-in string.
            int title = (config.getTitleRes() != 0) ? config.getTitleRes() : R.string.rate_title;
            int message = (config.getMessageRes() != 0) ? config.getMessageRes() : R.string.rate_description;

            int positive = (config.getPositiveRes() != 0) ? config.getPositiveRes() : R.string.action_rate_now;
            int negative = (config.getNegativeRes() != 0) ? config.getNegativeRes() : R.string.action_no;
            int neutral = (config.getNeutralRes() != 0) ? config.getNeutralRes() : R.string.action_later;
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(title);
            builder.setMessage(message);

            // NORMAL lets back and outside touches cancel. DISMISS blocks outside touches but maps
            // the back key to cancel, so the cancel listener still runs. UNCANCELABLE leaves only
            // the buttons.
            switch (config.getCancelBehavior()) {
                case RateConfig.CancelBehavior.NORMAL:
                    builder.setCancelable(true);
                    break;
                case RateConfig.CancelBehavior.DISMISS:
                    builder.setCancelable(false);
                    builder.setOnKeyListener((dialog, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.cancel();
                            return true;
                        }
                        return false;
                    });
                    break;
                case RateConfig.CancelBehavior.UNCANCELABLE:
                    builder.setCancelable(false);
                    break;
            }

            // Rate button
            builder.setPositiveButton(positive, (dialog, which) -> {
                if (listener != null) {
                    listener.onRate();
                }

                // A non-empty storeUrl from config replaces the market: URI.
                String url = "market://details?id=" + mContext.getPackageName();
                if (!TextUtils.isEmpty(config.getStoreUrl())) {
                    url = config.getStoreUrl();
                }

                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // When no app handles the first URI, the web listing is opened instead; this
                    // second start is not caught.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                }
                // Rating sets the stored opt-out whether or not a store screen opened.
                setOptOut(mContext, true);
            });

            // No Thanks Button

            builder.setNegativeButton(negative, (dialog, which) -> {
                if (listener != null) {
                    listener.onNoThanks();
                }
                setOptOut(mContext, true);
            });

            // Remind me later button
            builder.setNeutralButton(neutral, (dialog, which) -> {
                if (listener != null) {
                    listener.onRemindLater();
                }
                // "Later" wipes the install date and launch count and stamps the current time, so
                // both the launch path and the day path start over.
                clearRatingPrefs(mContext);
                saveAskLaterDate(mContext);
            });

            // Cancelling by back key or outside touch is handled like "later".
            builder.setOnCancelListener(dialog -> {
                if (listener != null) {
                    listener.onCancelled();
                }
                clearRatingPrefs(mContext);
                saveAskLaterDate(mContext);
            });

            builder.setOnDismissListener(dialog -> {
                if (listener != null) {
                    listener.onDismiss();
                }
                // Clearing the reference lets the next showDialog build a fresh dialog.
                dialogRef.clear();
            });
            // mContext must be able to host a dialog, as the @param note on showRatingIfNeeded
            // asks for an Activity.
            final AlertDialog alert = builder.show();
            dialogRef = new WeakReference<>(alert);
        }
    }

    /**
     * Shows the rate dialog if conditions are met.
     *
     * @param mContext Activity
     * @return Whether or not the dialog was shown
     */
    public static boolean showRatingIfNeeded(final Context mContext) {

        // Returns true when the check passes, even if a dialog was already open and no new one was
        // built.
        if (shouldShowRating()) {
            showDialog(mContext);
            return true;
        }
        return false;
    }

    private static void saveAskLaterDate(final Context mContext) {
        final SharedPreferences prefs = mContext.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putLong(PREF_ASK_LATER_DATE, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Uses PackageInfo.firstInstallTime, falling back to the current time if the package lookup
     * fails. It only writes into the caller's editor, so the caller's apply saves it.
     */
    private static void saveInstallDate(final Context mContext, final SharedPreferences.Editor editor) {

        Date installDate = new Date();
        final PackageManager packageManager = mContext.getPackageManager();

        try {
            final PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(),
                    0);
            installDate = new Date(packageInfo.firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        editor.putLong(PREF_INSTALL_DATE, installDate.getTime());
    }

    /**
     * showDialog calls these from its buttons and listeners, and each call is skipped while no
     * listener is set.
     */
    public interface RateCallback {
        void onRate();

        void onNoThanks();

        void onRemindLater();

        void onDismiss();

        void onCancelled();
    }

    /**
     * Display and threshold settings for the dialog; zero resource ids and a null store URL make
     * showDialog use its defaults.
     */
    public static class RateConfig {

        private String storeUrl = null;

        private int titleRes = 0;

        private int messageRes = 0;
        private int positiveRes = 0, negativeRes = 0, neutralRes = 0;
        private int cancelBehavior = CancelBehavior.NORMAL;

        private int minLaunches;

        /**
         * Creates a default configuration with default titles, message, buttons and minLaunches of 2.
         */
        public RateConfig() {
            // Both arguments are 2, and only the second is stored.
            this(2, 2);
        }

        /**
         * Creates a default configuration with default titles, message, buttons
         *
         * @param minDays     not used; the day threshold also uses minLaunches
         * @param minLaunches Minimum app launches before showing rate dialog
         */
        public RateConfig(int minDays, int minLaunches) {
            this.minLaunches = minLaunches;
        }

        public int getCancelBehavior() {
            return cancelBehavior;
        }

        public int getMinLaunches() {
            return minLaunches;
        }

        public int getMessageRes() {
            return messageRes;
        }

        public int getNeutralRes() {
            return neutralRes;
        }

        public int getNegativeRes() {
            return negativeRes;
        }

        public int getPositiveRes() {
            return positiveRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        /**
         * Integer codes compared in showDialog's switch; a value that matches no case leaves the
         * builder's default cancelable setting.
         */
        private static class CancelBehavior {
            private static final int NORMAL = 0;
            private static final int DISMISS = 1;
            private static final int UNCANCELABLE = 2;
        }
    }
}
