/*
 * Plays one video, named in the fragment arguments, in a FensterVideoView with a
 * SimpleMediaFensterPlayerController attached. onCreateView binds both views, then initVideo wires
 * the controller and the video view's callbacks to this fragment, and only after that is the
 * source set and playback started. Lifecycle callbacks pause and restart the same view, and
 * completion restarts it so the clip loops. Each controller visibility change reinstalls a touch
 * listener on the root view that toggles the controller.
 */
package com.syrofen.megopublish.view.media;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.velvodor.fenster.controller.FensterPlayerControllerVisibilityListener;
import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;
import com.velvodor.fenster.view.FensterVideoView;
import com.syrofen.megopublish.R;

public class DemoSimpleMediaPlayerFragment extends Fragment implements FensterPlayerControllerVisibilityListener {
    private FensterVideoView textureView;
    private SimpleMediaFensterPlayerController fullScreenMediaPlayerController;
    private String type;
    private String content_url;
    private int content_type;
    /**
     * Set to true both by the controller's loading callback and by the view's prepared callback;
     * nothing here sets it back to false.
     */
    private boolean isLoadingCompleted;
    private FrameLayout.LayoutParams layoutParams;
    private LinearLayout media_content;
    private View view;
    private int themeType;
    private boolean isFirstTime = true;
    /**
     * Last height reported by the video size callback, 0 until the first report; it is reapplied
     * when the controller switches to full screen.
     */
    private int frame_portrait_height;
    private boolean isDownloaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout attributes from the XML are
        // not applied by the inflater.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.demo_activity_simple_media_player, null);
        themeType = 21;
        Bundle bundle = getArguments();
        // The arguments must hold "url" and "type" as Serializable strings, or the casts throw
        // ClassCastException.
        content_url = (String) bundle.getSerializable("url");
        content_type = 3;
        type = (String) bundle.getSerializable("type");
        // bindViews must run before initVideo, which dereferences the controller and video view it
        // looks up, and both must come before setVideo so the callbacks are in place when playback
        // begins.
        bindViews();
        initVideo();
        textureView.setVideo(content_url, 0,type);
        textureView.start();
        System.out.println("DemoSimpleMediaPlayerFragment.onCreateView check video value" + type + "\t\t" + content_url);
        isDownloaded = !content_url.contains("http");
        return view;
    }

    @Override
    public void onPause() {
        // textureView is only assigned in bindViews, hence the null check.
        if (textureView != null)
            textureView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (textureView != null) {
            textureView.start();
        }
    }

    private void bindViews() {
        textureView = (FensterVideoView) view.findViewById(R.id.play_video_texture);

        fullScreenMediaPlayerController = (SimpleMediaFensterPlayerController) view.findViewById(R.id.play_video_controller);

        // themeType is set to 21 in onCreateView before bindViews is called, so this always
        // receives 21.
        fullScreenMediaPlayerController.setLayout(themeType);
        SeekBar seekBar = (SeekBar) fullScreenMediaPlayerController.findViewById(R.id.media_controller_progress);

        if (!isDownloaded && content_type == 6) {
            fullScreenMediaPlayerController.findViewById(R.id.media_controller_download).setVisibility(View.VISIBLE);
        }
    }


    private void initVideo() {

        fullScreenMediaPlayerController.setVisibilityListener(this);
        fullScreenMediaPlayerController.setContext(getActivity(), new SimpleMediaFensterPlayerController.MediaControlListener() {
            @Override
            public void onScreenChange(boolean isFullScreen) {
                // A true flag requests portrait and reapplies the stored video height, and a false
                // flag requests landscape.
                if (isFullScreen) {
                    getActivity().setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    setControllerHeight(frame_portrait_height);
                } else {
                    getActivity().setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                }
            }

            @Override
            public void onDownloadVideo() {
            }

            @Override
            public void onLoadingCompleted() {
                System.out.println("<<<checking DemoSimpleMediaPlayerActivity.onLoadingCompleted()");
                isLoadingCompleted = true;
            }
        });
        textureView.setContext(getActivity(), new FensterVideoView.MediaCallback() {
            @Override
            public void OnVideoSizeChangedListener(int width, int height) {
                // The video height is stored as the portrait frame height. A zero height is still
                // stored, but only a non-zero one is applied.
                frame_portrait_height = height;
                if (height != 0)
                    setControllerHeight(frame_portrait_height);
            }

            @Override
            public void OnPreparedListener() {
                isLoadingCompleted = true;

                System.out.println("<<<checking DemoSimpleMediaPlayerActivity.OnPreparedListener()");
            }

            @Override
            public void OnCompletionListener() {
                System.out.println("DemoSimpleMediaPlayerFragment.OnCompletionListener check OnCompletionListener" + textureView);
                // A Handler created on the current thread's looper runs start after the completion
                // callback has returned instead of from inside it, which restarts the video so it
                // plays in a loop.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("<<<checking DemoSimpleMediaPlayerActivity.OnCompletionListener() ");
                        textureView.start();
                    }
                });
            }

            @Override
            public void OnErrorListener(int what, int extra) {
                System.out.println("<<<checking DemoSimpleMediaPlayerActivity.OnCompletionListener() " + what);
                System.out.println("<<<checking DemoSimpleMediaPlayerActivity.OnCompletionListener() " + extra);
            }

            @Override
            public void OnInfoListener(int what, int extra) {

            }
        });

        // The same controller serves both as the view's media controller and as its play state
        // listener.
        textureView.setMediaController(fullScreenMediaPlayerController);
        textureView.setOnPlayStateListener(fullScreenMediaPlayerController);
    }


    private void setControllerHeight(int height) {
    }

    private void setSystemUiVisibility(boolean setVisibility) {
        // The setVisibility argument is not read; each call replaces the root view's touch
        // listener with one that flips the controller between shown and hidden.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                System.out.println("DemoSimpleMediaPlayerFragment.onSystemUiVisibilityChange 114ttt" +fullScreenMediaPlayerController.isShowing() );
                if(fullScreenMediaPlayerController.isShowing()) {
                    fullScreenMediaPlayerController.hide();
                }else {
                    fullScreenMediaPlayerController.show();
                }
                // Returning false leaves the touch unconsumed, so the view's own onTouchEvent
                // still runs after the toggle.
                return false;
            }
        });
    }


    @Override
    public void onControlsVisibilityChange(boolean value) {
        // Called through the visibility listener registered in initVideo.
        setSystemUiVisibility(value);
    }
}
