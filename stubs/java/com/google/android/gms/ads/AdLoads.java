/*
 * Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), which can't be had here. It loads
 * nothing from outside: every ad load ends in the SDK's own failure callback (no fill), on the main
 * thread, so the app's code runs on as it does when no ad is served.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** A load of this stand-in: it fails with no fill on the main thread, as a load with nothing served does. */
final class AdLoads {

    private AdLoads() {
    }

    static void fail(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
