/*
 * Reads and writes the app's key-value settings in one private SharedPreferences file. There are
 * typed accessors for the token, plus setParam and getParam, which pick the put or get method from
 * the runtime type of the value or default.
 */
package com.syvanex.environment.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in SharedPreferences.
 */
public class SpUtil {
    /**
     * Every method here uses this one file name, so all keys share one namespace.
     */
    private static final String FILE_NAME = "app_data";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        // Gives "" when no token has been saved.
        return sp(context).getString(KEY_TOKEN, "");
    }

    public static void saveToken(Context context, String token) {
        // apply writes to disk in the background and does not report failure.
        sp(context).edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long under its own type.
     */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Any type not listed below, such as Double, is stored as its toString text.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Reads the value under the type of the given default.
     */
    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        // The default's type must match the type the key was stored with. SharedPreferences throws
        // ClassCastException if the same key was saved as another type. The caller casts the
        // returned Object.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A String default, a default of another unlisted type or a null default all read the key
        // as a String.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
