/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics), which can't be had here. It sends
 * nothing out: each event and setting is written to the device log under the tag "FA", the way the
 * SDK reports what it records.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored; there is one in-memory instance per process.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) return;
        StringBuilder b = new StringBuilder(name).append(" {");
        if (params != null) {
            String sep = "";
            for (String key : params.keySet()) {
                b.append(sep).append(key).append('=').append(params.get(key));
                sep = ", ";
            }
        }
        Log.i(TAG, "Logging event: " + b.append('}'));
    }

    /**
     * This setting is kept only in memory and starts on for each run, unlike the SDK, which keeps
     * it across launches.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /**
     * Only logs the value; no sessions are tracked here.
     */
    public void setMinimumSessionDuration(long milliseconds) {
        Log.v(TAG, "Minimum session duration: " + milliseconds);
    }

    public void setSessionTimeoutDuration(long milliseconds) {
        Log.v(TAG, "Session timeout duration: " + milliseconds);
    }

    public void setUserId(String id) {
        Log.v(TAG, "User id: " + id);
    }

    public void setUserProperty(String name, String value) {
        Log.v(TAG, "User property: " + name + "=" + value);
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }
}
