/*
 * Sends one Firebase select-content event per call, with app_id as the item id and key as the
 * content type, then sets the user id and a user property from the level name.
 */
package com.dranemex.admobad;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ChocoAnalytics {

    /**
     * Created on the first LogEvent and reused by later calls.
     */
    private static FirebaseAnalytics firebaseAnalytics = null;

    public static void LogEvent(Activity activity
            , String key
            , String level_name
            , String app_id) {
        System.out.println("ChocoAnalytics.LogEvent check value " + key + "\t\t" +
                level_name + "\t\t" + app_id);
        try {

            System.out.println("ChocoAnalytics.LogEvent check value " + key + "\t\t" +
                    level_name + "\t\t" + app_id);

            // Cuts level_name to its first 35 characters and app_id to 95; a 40-character name
            // keeps characters 0 to 34.
            if (level_name != null && level_name.length() >= 35) {
                level_name = level_name.substring(0, 35);
            }
            if (app_id != null && app_id.length() >= 95) {
                app_id = app_id.substring(0, 95);
            }
            if (firebaseAnalytics == null)
                firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

            Bundle params = new Bundle();

            params.putString(FirebaseAnalytics.Param.ITEM_ID, app_id);
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, key);

            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                // These settings are applied again on every call, after the event; both durations
                // are in milliseconds.
                firebaseAnalytics.setAnalyticsCollectionEnabled(true);
                firebaseAnalytics.setMinimumSessionDuration(20000);
                firebaseAnalytics.setSessionTimeoutDuration(500);
                // Concatenating with an empty string turns a null level_name into the text "null".
                firebaseAnalytics.setUserId(level_name + "");
                firebaseAnalytics.setUserProperty(level_name, app_id);
            }
        } catch (Exception e) {
            System.out.println("ChocoAnalytics.LogEvent " + e.getMessage());
        }

    }

}
