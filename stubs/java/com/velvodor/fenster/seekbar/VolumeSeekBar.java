/*
 * Stand-in for the video player library's volume bar (Fenster, renamed com.velvodor.fenster), which no
 * registry serves: a seek bar over the music stream's volume.
 */
package com.velvodor.fenster.seekbar;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class VolumeSeekBar extends SeekBar {

    public interface Listener {
        void onVolumeStartedDragging();

        void onVolumeFinishedDragging();
    }

    public VolumeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the music volume and sets it as the bar moves; the listener hears of each drag. */
    public void initialise(final Listener listener) {
        final AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onVolumeStartedDragging();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onVolumeFinishedDragging();
            }
        });
    }
}
