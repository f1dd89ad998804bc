/*
 * Stand-in for the video player library's controls (Fenster, renamed com.velvodor.fenster), which no
 * registry serves: the controls are the layout's children inside it; a tap shows them and pauses or
 * resumes the video, and the hosting screen hears when they show and when the video has loaded.
 */
package com.velvodor.fenster.controller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.velvodor.fenster.view.FensterVideoView;

public class SimpleMediaFensterPlayerController extends FrameLayout {

    /** The controls' actions, for the screen that plays the video. */
    public interface MediaControlListener {
        void onDownloadVideo();

        void onScreenChange(boolean isFullScreen);

        void onLoadingCompleted();
    }

    private FensterPlayerControllerVisibilityListener visibilityListener;
    private MediaControlListener controlListener;
    private FensterVideoView player;

    public SimpleMediaFensterPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
                if (player == null) return;
                if (player.isPlaying()) player.pause();
                else player.start();
            }
        });
    }

    /** Which of the library's control layouts to use: here the controls are the layout's own children. */
    public void setLayout(int layout) {
    }

    public void setVisibilityListener(FensterPlayerControllerVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /** The screen that hears the controls' actions, when it implements MediaControlListener. */
    public void setContext(Activity activity) {
        controlListener = activity instanceof MediaControlListener ? (MediaControlListener) activity : null;
    }

    public void setMediaPlayer(FensterVideoView player) {
        this.player = player;
    }

    public void show() {
        setVisibility(VISIBLE);
        if (visibilityListener != null) visibilityListener.onControlsVisibilityChange(true);
    }

    public void onLoadingCompleted() {
        if (controlListener != null) controlListener.onLoadingCompleted();
    }
}
