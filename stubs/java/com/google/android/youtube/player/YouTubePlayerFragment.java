/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which can't be had
 * here: it needs the YouTube app's player service. Initialising a player ends in the API's own
 * failure callback (service missing), on the main thread, so the app's code runs on without a player.
 * The fragment's view is the player's area, black, which then says that the player is not available.
 */
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    private TextView player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        player = new TextView(inflater.getContext());
        player.setBackgroundColor(Color.BLACK);
        player.setTextColor(Color.WHITE);
        player.setGravity(Gravity.CENTER);
        return player;
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (player != null) player.setText("The YouTube player is not available.");
                listener.onInitializationFailure(YouTubePlayerFragment.this, YouTubeInitializationResult.SERVICE_MISSING);
            }
        });
    }
}
