/*
 * Plays one video file, looping, from the video_path extra. loadVideo prepares the VideoView
 * through initVideoPlayer and then hands it the path. Once the player is prepared, it waits 350
 * ms, hides the coloured progress panel, shows the video container and starts playback. Without
 * the extra the progress panel stays on screen. Playback pauses in onPause and starts again in
 * onResume, and the close icon finishes the activity.
 */
package com.syrofen.megopublish.history;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syrofen.megopublish.R;

import java.io.File;

public class MyHistoryDetailActivity extends Activity {


    private LinearLayout main_progress;
    private RelativeLayout main_videofragment;

    private ImageView cross_image;
    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.megopublish_my_historydetail);

        cross_image = findViewById(R.id.cross_image);

        main_videofragment = findViewById(R.id.main_videofragment);

        main_progress = findViewById(R.id.main_progress);

        SpinKitView spin_kit = findViewById(R.id.spin_kit);

        // Takes the first colour of the same array the list rows cycle through, the one the row at
        // position 0 uses.
        String[] colors_total = getResources().getStringArray(R.array.megopublish_color_code_new);
        main_progress.setBackgroundColor(Color.parseColor(colors_total[0]));
        spin_kit.setVisibility(View.VISIBLE);

        mVideoView = findViewById(R.id.video_view);

        String videoPath = getIntent().getStringExtra("video_path");


        System.out.println("MyHistoryDetailActivity.onCreate check video path "+videoPath);

        if (videoPath != null) {
            loadVideo(new File(videoPath));
        }


        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void loadVideo(File file) {


        try {
            if (file != null) {
                // The absolute path is parsed as a URI with no scheme. initVideoPlayer runs first
                // so the prepared listener is already set when setVideoURI begins preparing.
                Uri videoUri = Uri.parse(file.getAbsolutePath());
                initVideoPlayer();

                System.out.println("MyHistoryDetailActivity.loadVideo check value "+videoUri.toString());
                mVideoView.setVideoURI(videoUri);

            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }


    }


    public void initVideoPlayer() {


        mVideoView.setBackgroundDrawable(null);
        mVideoView.requestFocus();
        // Keeps the video surface behind the window, so the other views can draw over it.
        mVideoView.setZOrderOnTop(false);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                System.out.println("BasicItem_VPager.onPrepared check vlaue yyyyy");

                // Looping restarts the clip when it ends; the panel swap and the start wait 350 ms
                // on a Handler.
                mp.setLooping(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        main_progress.setVisibility(View.GONE);
                        main_videofragment.setVisibility(View.VISIBLE);
                        mVideoView.start();

                    }
                }, 350);

            }
        });
        // With no media controller there are no on-screen controls; only onPause and onResume
        // drive playback.
        mVideoView.setMediaController(null);


    }


    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first resume, right after onCreate and before the player is
        // prepared.
        mVideoView.start();
    }


}
