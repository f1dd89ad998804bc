/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which can't be had
 * here: it needs the YouTube app's player service. Initialising a player ends in the API's own
 * failure callback (service missing), on the main thread, so the app's code runs on without a player.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING;

    /** Only an installed YouTube app could recover, and there is none here. */
    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("The YouTube player is not available.").create();
    }
}
