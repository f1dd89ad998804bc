/*
 * Stand-in for the Vungle ads SDK (com.vungle.warren), which can't be had here. It loads nothing
 * from outside: start-up ends in the SDK's own error callback, on the main thread, so the app's
 * code runs on as it does when no ad service is reachable.
 */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Vungle {

    private static boolean initialized;

    private Vungle() {
    }

    public static void init(String appId, Context context, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = false;
                callback.onError(new IllegalStateException("ad service not reachable"));
            }
        });
    }

    /** Plays a loaded ad of this placement; with no ad service there is none, so it ends in onError. */
    public static void playAd(final String placementId, final PlayAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(placementId, new IllegalStateException(initialized ? "no ad loaded" : "not initialized"));
            }
        });
    }
}
