/*
 * Stand-in for the AppBrain ads SDK (com.appbrain), which can't be had here. It loads nothing from
 * outside: a preload ends in the SDK's own failure callback, on the main thread, and with nothing
 * loaded there is nothing to show, so the app's code runs on as it does when no ad is served.
 */
package com.appbrain;

public interface InterstitialListener {

    enum InterstitialError {
        NO_FILL,
        ERROR
    }

    void onPresented();

    void onDismissed(boolean clicked);

    void onAdLoaded();

    void onAdFailedToLoad(InterstitialError error);

    void onClick();
}
