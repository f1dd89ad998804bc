/*
 * Sends one select-content event to Firebase Analytics per call. The shared FirebaseAnalytics
 * instance is created on the first call and reused after that. Each call also re-applies the
 * collection and session settings and sets the user id and a user property from the same
 * arguments.
 */
package com.syrofen.megopublish.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ChocoAnalytics {
    private static FirebaseAnalytics firebaseAnalytics;

    public static void LogEvent(Activity activity, String ID_text, String Event_name, String Event_type) {
        System.out.println("ChocoAnalytics.LogEvent check value " + ID_text + "\t\t" + Event_name + "\t\t" + Event_type);

        if (firebaseAnalytics == null) {
            firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity);
        }

        Bundle firbundle = new Bundle();
        // The arguments map crosswise: Event_name becomes the item id, Event_type the item name,
        // and ID_text the content type.
        firbundle.putString(FirebaseAnalytics.Param.ITEM_ID, Event_name);
        firbundle.putString(FirebaseAnalytics.Param.ITEM_NAME, Event_type);
        firbundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ID_text);

        if (firebaseAnalytics != null) {

            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, firbundle);
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            // Both values are in milliseconds: 20000 is a 20-second minimum session, and 1800000
            // is 30 minutes before a session times out.
            firebaseAnalytics.setMinimumSessionDuration(20000);
            firebaseAnalytics.setSessionTimeoutDuration(1800000);
            firebaseAnalytics.setUserId(String.valueOf(Event_name));
            firebaseAnalytics.setUserProperty(Event_name, (Event_type));


        }
    }
}
