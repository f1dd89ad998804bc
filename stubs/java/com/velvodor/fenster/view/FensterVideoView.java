/*
 * Stand-in for the Fenster video player library (renamed com.velvodor.fenster here), which no registry
 * serves: a small working replacement built on the platform's VideoView and MediaPlayer.
 */
package com.velvodor.fenster.view;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;

/** A video view that reports its player's events to a MediaCallback and its play state to a listener. */
public class FensterVideoView extends VideoView {

    private MediaCallback callback;
    private OnPlayStateListener playStateListener;
    private int seekTo;

    public interface MediaCallback {
        void OnVideoSizeChangedListener(int width, int height);

        void OnPreparedListener();

        void OnCompletionListener();

        void OnErrorListener(int what, int extra);

        void OnInfoListener(int what, int extra);
    }

    public interface OnPlayStateListener {
        void onPlayStateChanged(boolean playing);
    }

    public FensterVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (seekTo > 0) seekTo(seekTo);
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        if (callback != null) callback.OnVideoSizeChangedListener(width, height);
                    }
                });
                if (callback != null) callback.OnPreparedListener();
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyPlaying(false);
                if (callback != null) callback.OnCompletionListener();
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                notifyPlaying(false);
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

    /** The activity takes the player's events when it is a MediaCallback. */
    public void setContext(Activity activity) {
        setContext(activity, activity instanceof MediaCallback ? (MediaCallback) activity : null);
    }

    public void setContext(Activity activity, MediaCallback callback) {
        this.callback = callback;
    }

    public void setVideo(String url, int seekInMillis) {
        this.seekTo = seekInMillis;
        setVideoPath(url);
    }

    /** The type tells a local file from a stream; both play from the path. */
    public void setVideo(String url, int seekInMillis, String type) {
        setVideo(url, seekInMillis);
    }

    public void setMediaController(SimpleMediaFensterPlayerController controller) {
        controller.setMediaPlayer(this);
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        this.playStateListener = listener;
    }

    @Override
    public void start() {
        super.start();
        notifyPlaying(true);
    }

    @Override
    public void pause() {
        super.pause();
        notifyPlaying(false);
    }

    private void notifyPlaying(boolean playing) {
        if (playStateListener != null) playStateListener.onPlayStateChanged(playing);
    }
}
