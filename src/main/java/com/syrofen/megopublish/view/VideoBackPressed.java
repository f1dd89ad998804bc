package com.syrofen.megopublish.view;

import com.google.android.youtube.player.YouTubePlayer;

/**
 * Told which YouTube player shows and whether it is full screen, so back first leaves full screen.
 */
public interface VideoBackPressed {

    void onVideoBackPressed(YouTubePlayer player, Boolean isfullscreen);
}
