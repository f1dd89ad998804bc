/*
 * Streams one audio URL from the intent with a MediaPlayer, showing a buffering dialog until the
 * player is prepared, plus a play/pause button, a seek bar in milliseconds and an elapsed-time
 * label. onPrepared marks the player ready, sizes the seek bar and creates the Timer. Each play
 * press schedules a ProgressTimer that refreshes the bar and label once a second on the UI thread,
 * and buffering updates feed the bar's secondary progress. When playback ends the player is reset
 * and prepared again for the same URL; onDestroy cancels the timer and releases the player.
 */
package com.fenririx.app.blogutil.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.drm.DrmErrorEvent;
import android.drm.DrmManagerClient;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvodor.fenster.seekbar.VolumeSeekBar;
import com.fenririx.app.megoblogs.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class BlogDemoAudioSample extends Activity implements
        View.OnClickListener, MediaPlayer.OnPreparedListener, DrmManagerClient.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, VolumeSeekBar.Listener {

    private ImageButton btn_play, btn_backward, btn_forward;
    /**
     * Gates play taps, seek-bar drags and the stop in onDestroy; it is true only between
     * onPrepared and the next completion.
     */
    private boolean isPrepared;
    /**
     * Set to true in onCreate once the common layout is used, and gates the secondary-progress
     * updates.
     */
    private boolean isCommon = false;
    private ProgressDialog pd;
    private String audio_url;
    private SeekBar audio_seekbar;
    private MediaPlayer mediaPlayer;
    private TextView audioDuration, content_totalduration, content_subtitle;
    private int total;
    private Timer timer;
    private ImageView content_image, content_image_thumb;
    /**
     * Buffered position in milliseconds, derived from the latest buffering percentage.
     */
    private int sec_progress;
    private static final int SEEK_TIME = 5000;
    private int themetype;
    private static final String RED_COLOR = "#CA6466";
    private static final String BLUE_COLOR = "#708b79";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        audio_url = getIntent().getStringExtra("url");

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The url extra is the stream source and the thumb extra is shown as the title.
        String title = getIntent().getStringExtra("thumb");

        setContentView(R.layout.blog_audiostream_common);
        isCommon = true;
        audio_seekbar = (SeekBar) findViewById(R.id.audio_seekbar);
        VolumeSeekBar volume_seekbar = (VolumeSeekBar) findViewById(R.id.volume_seekbar);
        volume_seekbar.initialise(this);
        audioDuration = (TextView) findViewById(R.id.content_duration);
        btn_play = (ImageButton) findViewById(R.id.btn_play);
        ((TextView) findViewById(R.id.content_title)).setText(title);
        btn_play.setOnClickListener(this);

        try {
            pd = new ProgressDialog(this);
            pd.setMessage("Buffering...");
            pd.show();

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setDataSource(audio_url);
            // prepareAsync returns at once, and onPrepared fires when the stream is ready; the
            // completion listener is set right after this, before any playback can start.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(this);

        } catch (Exception e) {
            // Setup failures are logged and the dialog is closed. isPrepared stays false, so
            // play taps are ignored.
            if (pd != null)
                pd.dismiss();
            Log.e("StreamAudioDemo", String.valueOf(e.getMessage()), e);
        }

        audio_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress,
                                          boolean arg2) {

                // Only a drag by the user seeks; the timer's own setProgress calls do not.
                if (arg2 && isPrepared)
                    mediaPlayer.seekTo(progress);

            }
        });

    }


    /**
     * The seek bar's maximum is the duration in milliseconds, so progress values are positions
     * passed straight to seekTo. A new Timer is made on each prepare because onCompletion cancels
     * the old one, and a cancelled Timer cannot schedule again.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        pd.setMessage("Playing.....");
        pd.dismiss();
        isPrepared = true;
        total = mp.getDuration();
        audio_seekbar.setMax(total);
        timer = new Timer();
        audioDuration.setText(getMinSecs(total));
    }

    @Override
    public void onError(DrmManagerClient client, DrmErrorEvent event) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here leaves the button showing play, so the next tap resumes playback.
        mediaPlayer.pause();
        btn_play.setImageResource(R.drawable.blog_media_play_sign);
    }

    @Override
    public void onClick(View v) {
        if (isPrepared) {
            switch (v.getId()) {
                case R.id.btn_play:
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        btn_play.setImageResource(R.drawable.blog_media_play_sign);
                    } else {
                        mediaPlayer.start();
                        // Playback resumes at the slider's position, which may have been dragged
                        // while paused or reset to 0 after completion.
                        mediaPlayer.seekTo(audio_seekbar.getProgress());
                        if (isCommon)
                            audio_seekbar.setSecondaryProgress(sec_progress);
                        btn_play.setImageResource(R.drawable.blog_media_pause_sign);
                        ProgressTimer progressimer = new ProgressTimer();
                        // The first refresh runs after 10 ms and then every 1000 ms on the timer's
                        // background thread.
                        timer.schedule(progressimer, 10, 1000);
                    }
                    break;
            }
        }

    }

    /**
     * Formats milliseconds as minutes:seconds with two-digit seconds; 125000 gives 2 minutes and 5
     * seconds, shown as 2:05. Minutes wrap at 60, so hours are dropped.
     */
    private String getMinSecs(int time) {
        int secs = time / 1000 % 60;
        int mins = time / 1000 / 60 % 60;

        return secs / 10 < 1 ?
                mins + ":0" + secs : mins + ":" + secs;

    }

    /**
     * Resets the bar to the start and the button to play, stops the refresh tasks, then prepares
     * the same URL again so a later press can play. isPrepared stays false until onPrepared runs,
     * so taps in between are ignored.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        audio_seekbar.setProgress(total);
        pd.dismiss();
        audio_seekbar.setProgress(0);
        btn_play.setImageResource(R.drawable.blog_media_play_sign);
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            if (isPrepared) {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audio_url);
                mediaPlayer.prepareAsync();
                isPrepared = false;
            }
        } catch (IllegalArgumentException | SecurityException
                | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * For a 200000 ms track at 40 percent, the product 8000000 is divided by 100 to give 80000;
     * the long cast keeps total * percent from overflowing int on long tracks.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The buffered share is kept on the seek bar's millisecond scale so a later play press can
        // restore the secondary progress.
        sec_progress = (int) ((long) total * percent / 100);
        if (isCommon)
            audio_seekbar.setSecondaryProgress(sec_progress);
    }

    @Override
    public void onVolumeStartedDragging() {

    }

    @Override
    public void onVolumeFinishedDragging() {

    }

    /**
     * Runs on the Timer thread, so the view updates are posted with runOnUiThread; each run copies
     * the player's current position into the seek bar and the elapsed label.
     */
    class ProgressTimer extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    int playdone = mediaPlayer.getCurrentPosition();
                    audio_seekbar.setProgress(playdone);
                    audioDuration.setText(getMinSecs(playdone));
                    audio_seekbar.setSecondaryProgress(sec_progress);
                }
            });

        }

    }

    /**
     * Builds an HTML string with 0:00 in RED_COLOR, followed by " / " and the total duration in
     * BLUE_COLOR.
     */
    private String getTheme3String() {

        String content_timer = "<font color='" + RED_COLOR + "'>"
                + getMinSecs(0) + "</font><font color='" + BLUE_COLOR + "'>"
                + " / " + getMinSecs(total) + "</font>";
        return content_timer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer first stops further refresh tasks from being run against the player
        // that is released below.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        // The player is stopped only while isPrepared is true, and is always released.
        if (isPrepared) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }

}
