/*
 * Static accessors over three private SharedPreferences files: the code string in "settings_pref",
 * the lock flag in "isLock" and the premium flag in "isPremium". Each call opens its file again.
 * Setters write with apply, which updates the in-memory values at once and saves to disk in the
 * background.
 */
package com.alsalor.supernote.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    public static String getCode(Context context) {
        SharedPreferences pref = context.getSharedPreferences("settings_pref", Context.MODE_PRIVATE);
        // Returns an empty string when no code has been stored.
        return pref.getString("code", "");
    }

    public static Boolean isLocked(Context context) {
        SharedPreferences pref = context.getSharedPreferences("isLock", Context.MODE_PRIVATE);
        // Both flags read as false until they are stored.
        return pref.getBoolean("lock", false);
    }

    public static Boolean isPremium(Context context) {
        SharedPreferences pref = context.getSharedPreferences("isPremium", Context.MODE_PRIVATE);
        return pref.getBoolean("premium", false);
    }

    public static void setPremium(Context context, Boolean premium) {
        SharedPreferences pref = context.getSharedPreferences("isPremium", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // premium must not be null, because putBoolean takes a primitive and unboxing null throws.
        editor.putBoolean("premium", premium);
        editor.apply();
    }

    public static void setLocked(Context context, Boolean lock) {
        SharedPreferences pref = context.getSharedPreferences("isLock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("lock", lock);
        editor.apply();
    }

    public static void setCode(Context context, String code) {
        SharedPreferences pref = context.getSharedPreferences("settings_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("code", code);
        editor.apply();
    }

}
