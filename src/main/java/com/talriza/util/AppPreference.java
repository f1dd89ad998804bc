/*
 * Wraps the app's default SharedPreferences behind one shared instance. The instance is built from
 * the context passed on the first getInstance call, and later context arguments are ignored.
 * Setters commit synchronously and return whether the write succeeded; clear writes
 * asynchronously.
 */
package com.talriza.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.ref.WeakReference;

public final class AppPreference {
    private final SharedPreferences share;
    private static AppPreference meRegSharedPref;
    public static final String KEY_REFFERER_ID = "key_referrer_id";
    public static final String KEY_IS_NEW_APP = "key_new_app";


    private WeakReference<Context> context;

    private AppPreference(Context context) {
        this.context = new WeakReference<Context>(context);
        // Uses the application context, so the preferences are not tied to the lifetime of an
        // activity.
        share = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }


    public static AppPreference getInstance(Context context) {
        // Created once; later calls return the same object without reading their context argument.
        if (meRegSharedPref == null) {
            meRegSharedPref = new AppPreference(context);
        }
        return meRegSharedPref;
    }

    public boolean setString(String key, String value) {
        SharedPreferences.Editor editor = share.edit();

        // A null value is stored as "NA". getString therefore returns "" only for a key that was
        // never set, and "NA" for one set to null.
        value = value == null ? "NA" : value;
        editor.putString(key, value);
        // commit writes to disk before returning and reports true on success.
        boolean b = editor.commit();
        return b;
    }

    public boolean setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(key, value);
        boolean b = editor.commit();
        return b;
    }

    public boolean setInt(String key, int value) {
        SharedPreferences.Editor editor = share.edit();
        editor.putInt(key, value);
        boolean b = editor.commit();
        return b;
    }

    public boolean setLong(String key, long value) {
        SharedPreferences.Editor editor = share.edit();
        editor.putLong(key, value);
        boolean b = editor.commit();
        return b;
    }

    public long getLong(String key, long defValue) {
        return share.getLong(key, defValue);
    }

    public String getString(String key) {
        String str = share.getString(key, "");
        return str;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return share.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return share.getInt(key, defValue);
    }

    public void clear() {
        SharedPreferences.Editor editor = share.edit();
        editor.clear();
        // apply writes in the background and gives no result, unlike the setters' commit.
        editor.apply();
    }

}
