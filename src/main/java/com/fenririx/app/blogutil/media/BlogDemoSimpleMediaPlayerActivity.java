/*
 * Plays a video full screen using the Fenster video view and its controller. The intent gives a
 * URL and a content type; the view and controller are wired together, and playback starts in
 * onPostCreate. When the controller shows or hides, the system bars follow, and a change that
 * clears low-profile mode shows the controls again. The reported video height is kept so the
 * controller can go back to it when the screen returns to portrait. Playback pauses in onPause and
 * restarts in onResume once loading has completed.
 */
package com.fenririx.app.blogutil.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.velvodor.fenster.controller.FensterPlayerControllerVisibilityListener;
import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;
import com.velvodor.fenster.view.FensterVideoView;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.megoblogs.R;

public class BlogDemoSimpleMediaPlayerActivity extends Activity implements FensterPlayerControllerVisibilityListener, FensterVideoView.MediaCallback, SimpleMediaFensterPlayerController.MediaControlListener {

    private FensterVideoView textureView;
    private SimpleMediaFensterPlayerController fullScreenMediaPlayerController;
    /**
     * Set by either the prepared callback or the loading-completed callback; onResume restarts
     * playback only after it is true.
     */
    private boolean isLoadingCompleted, isFirstTime = true;
    private String content_url;
    private int themeType;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Latest video height reported, restored as the controller height when switching to portrait.
     */
    private int frame_portrait_height;
    private int content_type;
    private LinearLayout media_content;
    private boolean isDownloaded;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content_type = getIntent().getIntExtra("type", 0);
        setContentView(R.layout.blog_activity_simple_media_player);
        content_url = getIntent().getStringExtra("url");
        // A URL without the text http is treated as a downloaded local file, and this decides
        // whether the download button may show.
        isDownloaded = !content_url.contains("http");
        // bindViews must run after isDownloaded is set and before initVideo, which uses the views
        // it finds.
        bindViews();
        initVideo();
    }


    @Override
    protected void onPause() {
        // Pausing before super.onPause stops playback as the activity leaves the foreground.
        textureView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
        if (isLoadingCompleted)
            textureView.start();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and before onResume, so the first start comes from
        // here.
        textureView.setVideo(content_url, 0);
        textureView.start();

    }

    // Bind views.

    private void bindViews() {

        this.textureView = (FensterVideoView) findViewById(R.id.play_video_texture);
        this.fullScreenMediaPlayerController = (SimpleMediaFensterPlayerController) findViewById(R.id.play_video_controller);
        fullScreenMediaPlayerController.setLayout(2);
        // This is the controller's own LayoutParams object, so later height changes write into it.
        layoutParams = (FrameLayout.LayoutParams) fullScreenMediaPlayerController.getLayoutParams();
        SeekBar media_controller_progress = (SeekBar) fullScreenMediaPlayerController.findViewById(R.id.media_controller_progress);
        // content type 6: streamed video link, offers the download button
        if (!isDownloaded && content_type == 6)
            fullScreenMediaPlayerController.findViewById(R.id.media_controller_download).setVisibility(View.VISIBLE);
    }


    private void initVideo() {

        fullScreenMediaPlayerController.setVisibilityListener(this);
        fullScreenMediaPlayerController.setContext(this);
        textureView.setContext(this);
        // The controller is registered both as the video view's media controller and as its
        // play-state listener.
        textureView.setMediaController(fullScreenMediaPlayerController);
        textureView.setOnPlayStateListener(fullScreenMediaPlayerController);
    }

    @SuppressLint("InlinedApi")
    private void setSystemUiVisibility(boolean visible) {
        int systemUiVisibility;
        if (!visible)
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        else
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(systemUiVisibility);
        decorView
                .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

                    @Override
                    public void onSystemUiVisibilityChange(
                            int visibilityflags) {
                        // Once the system clears the low-profile flag, for
                        // example after a touch, the controls are shown again.
                        if ((visibilityflags & View.SYSTEM_UI_FLAG_LOW_PROFILE) == 0)
                            fullScreenMediaPlayerController.show();
                    }

                });

    }

    @Override
    public void onControlsVisibilityChange(boolean visibility) {
        setSystemUiVisibility(visibility);
    }

    @Override
    public void OnCompletionListener() {
        System.out.println("<<<checking BlogDemoSimpleMediaPlayerActivity.OnCompletionListener() ");
    }

    @Override
    public void OnErrorListener(int what, int extra) {

    }

    /**
     * Either this callback or onLoadingCompleted marks the video ready for onResume.
     */
    @Override
    public void OnPreparedListener() {
        isLoadingCompleted = true;
        System.out.println("<<<checking BlogDemoSimpleMediaPlayerActivity.OnPreparedListener()");
    }

    @Override
    public void OnInfoListener(int arg1, int arg2) {

    }

    @SuppressLint("NewApi")
    @Override
    public void OnVideoSizeChangedListener(int width, int height) {
        // A zero height is skipped so the controller height is not set to zero before the size is
        // known.
        frame_portrait_height = height;
        if (height != 0)
            setControllerHeight(height);

    }

    /**
     * Writes the height into the controller's layout params.
     */
    private void setControllerHeight(int height) {
        layoutParams.height = height;
    }

    @Override
    public void onDownloadVideo() {
    }

    /**
     * A true flag locks portrait and restores the stored video height; false locks landscape and
     * sets the controller height to BlogUtility.getWidthScreen().
     */
    @Override
    public void onScreenChange(boolean isFullScreen) {
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setControllerHeight(frame_portrait_height);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            layoutParams.height = BlogUtility.getWidthScreen();

        }
    }

    @Override
    public void onLoadingCompleted() {
        System.out.println("<<<checking BlogDemoSimpleMediaPlayerActivity.onLoadingCompleted()");
        isLoadingCompleted = true;
    }
}
