/*
 * Stand-in for the video player library's view (Fenster, renamed com.velvodor.fenster), which no registry
 * serves: the platform's VideoView plays the video, and the hosting screen hears of the player's events
 * through MediaCallback.
 */
package com.velvodor.fenster.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;

public class FensterVideoView extends VideoView {

    /** The player's events, for the screen that plays the video. */
    public interface MediaCallback {
        void OnCompletionListener();

        void OnErrorListener(int what, int extra);

        void OnPreparedListener();

        void OnInfoListener(int what, int extra);

        void OnVideoSizeChangedListener(int width, int height);
    }

    private MediaCallback callback;
    private SimpleMediaFensterPlayerController controller;

    public FensterVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        if (callback != null) callback.OnVideoSizeChangedListener(width, height);
                    }
                });
                if (callback != null) callback.OnPreparedListener();
                if (controller != null) controller.onLoadingCompleted();
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null) callback.OnCompletionListener();
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (callback != null) callback.OnErrorListener(what, extra);
                return true;
            }
        });
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (callback != null) callback.OnInfoListener(what, extra);
                return false;
            }
        });
    }

    /** The screen that hears the player's events, when it implements MediaCallback. */
    public void setContext(Context context) {
        callback = context instanceof MediaCallback ? (MediaCallback) context : null;
    }

    /** Plays the video at url (a link or a file path) from the given position in milliseconds. */
    public void setVideo(String url, int seekInMillis) {
        setVideoURI(Uri.parse(url));
        if (seekInMillis > 0) seekTo(seekInMillis);
    }

    public void setMediaController(SimpleMediaFensterPlayerController controller) {
        this.controller = controller;
        controller.setMediaPlayer(this);
    }

    public void setOnPlayStateListener(SimpleMediaFensterPlayerController controller) {
        this.controller = controller;
    }
}
