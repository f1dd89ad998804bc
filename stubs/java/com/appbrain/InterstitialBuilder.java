/*
 * Stand-in for the AppBrain ads SDK (com.appbrain), which can't be had here. It loads nothing from
 * outside: a preload ends in the SDK's own failure callback, on the main thread, and with nothing
 * loaded there is nothing to show, so the app's code runs on as it does when no ad is served.
 */
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialBuilder {

    private InterstitialListener listener;
    private AdId adId;
    private boolean preloading;

    private InterstitialBuilder() {
    }

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialBuilder setAdId(AdId adId) {
        this.adId = adId;
        return this;
    }

    /** One preload at a time; nothing is served, so it ends in onAdFailedToLoad. */
    public InterstitialBuilder preload(Context context) {
        if (!preloading) {
            preloading = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    preloading = false;
                    if (listener != null) listener.onAdFailedToLoad(InterstitialListener.InterstitialError.NO_FILL);
                }
            });
        }
        return this;
    }

    /** Shows a preloaded ad; none is ever loaded, so nothing shows. */
    public boolean show(Context context) {
        return false;
    }

    public boolean maybeShow(Context context) {
        return false;
    }
}
