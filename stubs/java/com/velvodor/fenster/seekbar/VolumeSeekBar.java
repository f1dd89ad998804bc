/*
 * Stand-in for the Fenster video player library (renamed com.velvodor.fenster here), which no registry
 * serves: a small working replacement built on the platform's VideoView and MediaPlayer.
 */
package com.velvodor.fenster.seekbar;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A seek bar that sets the music volume, telling its listener when dragging starts and ends. */
public class VolumeSeekBar extends SeekBar {

    public interface Listener {
        void onVolumeStartedDragging();

        void onVolumeFinishedDragging();
    }

    public VolumeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialise(final Listener listener) {
        final AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        setMax(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) audio.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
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
