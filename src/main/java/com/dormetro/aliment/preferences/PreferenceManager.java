/*
 * Write and remove helpers that subclasses use to keep scalar values in the app-private
 * "user_details" SharedPreferences file, with one overload per stored type.
 */
package com.dormetro.aliment.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    protected void setSharedPreferences(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("user_details", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    protected void setSharedPreferences(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("user_details", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    protected void setSharedPreferences(Context context, String key, Integer value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("user_details", Context.MODE_PRIVATE).edit();
        // An Integer argument is unboxed by putInt. int callers reach this overload through
        // autoboxing.
        editor.putInt(key, value);
        editor.apply();
    }

    protected void removeSharedPreferenceData(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("user_details", Context.MODE_PRIVATE);
        // Only keys in "user_details" are affected.
        preferences.edit().remove(key).apply();
    }
}
