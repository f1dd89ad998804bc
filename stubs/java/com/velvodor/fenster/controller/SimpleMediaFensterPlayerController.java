/*
 * Stand-in for the Fenster video player library (renamed com.velvodor.fenster here), which no registry
 * serves: a small working replacement built on the platform's VideoView and MediaPlayer.
 */
package com.velvodor.fenster.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvodor.fenster.R;
import com.velvodor.fenster.view.FensterVideoView;

import java.util.Locale;

/** A bar under the video: play/pause, a seek bar, the time, and a download button shown on request. */
public class SimpleMediaFensterPlayerController extends FrameLayout implements FensterVideoView.OnPlayStateListener {

    private static final int UPDATE_MS = 500;

    private FensterVideoView player;
    private FensterPlayerControllerVisibilityListener visibilityListener;
    private MediaControlListener controlListener;
    private final ImageButton pause;
    private final SeekBar progress;
    private final TextView time;
    private final ImageButton download;
    private int layout;
    private boolean showing = true;

    public interface MediaControlListener {
        void onScreenChange(boolean isFullScreen);

        void onDownloadVideo();

        void onLoadingCompleted();
    }

    public SimpleMediaFensterPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setId(R.id.media_controller_bottom_area);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        pause = new ImageButton(context);
        pause.setId(R.id.media_controller_pause);
        pause.setImageResource(android.R.drawable.ic_media_play);
        pause.setContentDescription("play");
        progress = new SeekBar(context);
        progress.setId(R.id.media_controller_progress);
        time = new TextView(context);
        time.setId(R.id.media_controller_time);
        time.setTextColor(Color.WHITE);
        download = new ImageButton(context);
        download.setId(R.id.media_controller_download);
        download.setImageResource(android.R.drawable.stat_sys_download);
        download.setContentDescription("download");
        download.setVisibility(GONE);
        bar.addView(pause);
        bar.addView(progress, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(time);
        bar.addView(download);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) return;
                if (player.isPlaying()) player.pause();
                else player.start();
            }
        });
        download.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlListener != null) controlListener.onDownloadVideo();
            }
        });
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (fromUser && player != null && player.getDuration() > 0)
                    player.seekTo((int) ((long) player.getDuration() * value / seekBar.getMax()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** The library's look number (2, 6, 21 …): one bar serves every look here. */
    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setVisibilityListener(FensterPlayerControllerVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /** The activity takes the controls' events when it is a MediaControlListener. */
    public void setContext(Activity activity) {
        setContext(activity, activity instanceof MediaControlListener ? (MediaControlListener) activity : null);
    }

    public void setContext(Activity activity, MediaControlListener listener) {
        this.controlListener = listener;
    }

    public void setMediaPlayer(FensterVideoView player) {
        this.player = player;
        post(updater);
    }

    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            if (player == null) return;
            int duration = player.getDuration(), position = player.getCurrentPosition();
            if (duration > 0) {
                progress.setProgress((int) ((long) progress.getMax() * position / duration));
                time.setText(String.format(Locale.ROOT, "%d:%02d / %d:%02d", position / 60000, position / 1000 % 60, duration / 60000, duration / 1000 % 60));
            }
            if (isAttachedToWindow()) postDelayed(this, UPDATE_MS);
        }
    };

    @Override
    public void onPlayStateChanged(boolean playing) {
        pause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (playing && controlListener != null) controlListener.onLoadingCompleted();
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        setVisibility(VISIBLE);
        if (visibilityListener != null) visibilityListener.onControlsVisibilityChange(true);
    }

    public void hide() {
        showing = false;
        setVisibility(GONE);
        if (visibilityListener != null) visibilityListener.onControlsVisibilityChange(false);
    }
}
