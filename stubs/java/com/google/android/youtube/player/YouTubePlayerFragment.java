/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which can't be had
 * here: it needs the YouTube app's player service. Initialising a player ends in the API's own
 * failure callback (service missing), on the main thread, so the app's code runs on without a player.
 */
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Handler;
import android.os.Looper;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationFailure(YouTubePlayerFragment.this, YouTubeInitializationResult.SERVICE_MISSING);
            }
        });
    }
}
