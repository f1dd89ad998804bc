/*
 * Shows one item page in a pager: a cover image, a looping video kept in a local cache folder, and
 * a circular countdown that speaks cue phrases and pauses the video when it ends. onCreateView
 * sizes and colours the views, requests the image and calls loadVideo. loadVideo either plays the
 * cached file or runs DownloadVideo, whose onPostExecute calls loadVideo again once the copy is in
 * place. The countdown state (timer, myTimerTask, the tick counter i and the flags is_Click and
 * is_enable) is shared by the lifecycle callbacks, the video tap handler and the prompt dialogs.
 * onResume, dialog dismissal and startTimerAgain start a new countdown only when timer and
 * myTimerTask are both null and is_Click is set. openReedemPrompt runs a second countdown in a
 * dialog with its own Timer and counter l, and that dialog's dismissal restarts the page countdown
 * and video.
 */
package com.syrofen.megopublish.view.Details;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.FileReadWrite;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;
import com.syrofen.megopublish.util.db.ProductDetail;
import com.syrofen.megopublish.view.Details.Theme15.MegoBaseTheme15Basic;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.media.DemoSimpleMediaPlayerFragment;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds per-page state passed in through a constructor; the full constructor is the only one that
 * sets video_url, title, boxid and the parent fragment that the dialog buttons call back into.
 */
public class BasicItem_VPager extends Fragment implements View.OnClickListener {

    public static final String VIEW_NAME_HEADER_IMAGE = "detail:header:image";
    public VideoView mVideoView;

    ImageView content_fav;
    FrameLayout main_youtube;
    Fragment megoBaseTheme15Basic;
    RelativeLayout main_videofragment;
    LinearLayout main_progress;
    LinearLayout main_progress_right, main_playvideo_button1;
    CircularProgressBar circularProgressbar;

    CircularProgressBar circularProgressbardialog;
    MyTimerTaskDialog myTimerTask1;
    public TimerTask myTimerTask;
    /**
     * timer drives the page countdown and timerdialog the dialog countdown; both are replaced with
     * new instances rather than rescheduled, since a cancelled java.util.Timer cannot schedule
     * tasks again.
     */
    public Timer timer, timerdialog;
    /**
     * is_Click is true while the countdown is stopped and a tap, onResume or dialog dismissal may
     * start it; fromrecent, copied from the activity, switches the countdown off; is_Clickdialog
     * records whether a tap has paused the dialog countdown.
     */
    public boolean is_Click, fromrecent, is_Clickdialog;
    private TextView main_texttimer;
    TextView main_texttimer_dialog;
    /**
     * Lengths in seconds of the page countdown and the dialog countdown; onCreateView overwrites
     * both defaults from preferences.
     */
    public int calculatetime = 5, calculatetimeafter = 6;
    AppPreference appPreference;
    Dialog dialog;
    File file;
    public int pos;
    /**
     * isSpeach is set once the start phrase has been spoken and is not cleared in this class;
     * isFirst_video lets only the first video preparation start the countdown.
     */
    boolean isSpeach, isFirst_video;

    private int width;
    private int height;
    private String image_url;
    private String video_url;
    private String title;
    private String boxid;

    /**
     * Views
     */
    private ImageView content_image, main_download;
    private ArrayList<String> image_urls;
    private String imageurl, mParentSubTitle;
    private int position;
    SpinKitView avi;
    /**
     * Loading Task
     */
    final int TIMEOUT_CONNECTION = 5000;//5sec
    /**
     * Both timeouts are in milliseconds and are applied to the URLConnection in
     * DownloadVideo.doInBackground.
     */
    final int TIMEOUT_SOCKET = 30000;//30sec
    private DownloadVideo downloadService;
    /**
     * finishAsynch is true from onPreExecute until onPostExecute, that is, while a download is in
     * flight.
     */
    boolean finishAsynch = false;
    /**
     * is_enable is true while a prompt dialog holds the page; onPause, openPromptChoicemain and
     * openReedemPrompt then leave the page timer running.
     */
    public boolean is_enable;

    ImageView publishPlaceholder, share_image;
    MegoPublishDatabase megoPublishDatabase;
    String imageurl_;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; an
     * instance built this way has every constructor-set field at its default, including a null
     * video_url and null image_urls.
     */
    public BasicItem_VPager() {

    }

    /**
     * Used for video pages: share_image and main_download are views passed in by the caller that
     * this page makes visible once its video is prepared, and megoBaseTheme15Basic receives
     * callNextButton and callShare_cong from the dialogs.
     */
    public BasicItem_VPager(String mParentSubTitle, int height, int width, int position, ArrayList<String> image_urls, int pos, String imageurl, String boxid, String title, String video_url, String imageurl_, ImageView share_image,Fragment megoBaseTheme15Basic, ImageView main_download) {
        this.mParentSubTitle = mParentSubTitle;
        this.height = height;
        this.width = width;
        this.image_urls = image_urls;
        this.position = position;
        this.pos = pos;
        this.imageurl = imageurl;
        this.imageurl_ = imageurl_;
        this.title = title;
        this.boxid = boxid;
        this.video_url = video_url;
        this.share_image = share_image;
        this.megoBaseTheme15Basic=megoBaseTheme15Basic;
        this.main_download=main_download;

        System.out.println("BasicItem_VPager.BasicItem_VPager check value"+share_image);
    }

    /**
     * video_url stays null here, so isFileExist returns null, loadVideo starts a download, and new
     * URL(null) throws inside doInBackground's catch; onPostExecute then finds no file and the
     * loading panel stays up.
     */
    public BasicItem_VPager(int height, int width, int position, ArrayList<String> image_urls, int pos) {
        this.height = height;
        this.width = width;
        this.image_urls = image_urls;
        this.position = position;
        this.pos = pos;

    }

    /**
     * Sets image_url rather than image_urls, so onCreateView skips the image request for pages
     * built this way.
     */
    public BasicItem_VPager(int height, int width, String image_url, int pos) {
        this.height = height;
        this.width = width;
        this.image_url = image_url;
        this.pos = pos;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.itemdetails_pager, container, false);
        megoPublishDatabase = new MegoPublishDatabase(getActivity());

        new FileReadWrite(getActivity());

        content_image = (ImageView) view.findViewById(R.id.content_image);
        main_youtube = (FrameLayout) view.findViewById(R.id.main_youtube);
        publishPlaceholder = (ImageView) view.findViewById(R.id.publish_pholder);
        main_videofragment = (RelativeLayout) view.findViewById(R.id.main_videofragment);
        main_progress = (LinearLayout) view.findViewById(R.id.main_progress);


        avi = (SpinKitView) view.findViewById(R.id.spin_kit);
        main_progress_right = (LinearLayout) view.findViewById(R.id.main_progress_right);
        circularProgressbar = (CircularProgressBar) view.findViewById(R.id.circularProgressbar);
        main_texttimer = (TextView) view.findViewById(R.id.main_texttimer);


        appPreference = new AppPreference(getActivity());
        // Both preference strings must parse as integers; parseInt is not guarded here, so a
        // non-numeric value throws out of onCreateView.
        calculatetime = Integer.parseInt(appPreference.getString3("set_start"));
        calculatetimeafter = Integer.parseInt(appPreference.getString4("set_reset"));


        System.out.println("BasicItem_VPager.onCreateView check value for test timer freference" + calculatetime + "\t\t" + calculatetimeafter);

        // Requires the host activity to be an ItemDetailActivity, or the cast throws. When
        // fromrecent is set, the progress ring is hidden and initProgresstimer does nothing.
        fromrecent = ((ItemDetailActivity) getActivity()).fromrecent;

        System.out.println("BasicItem_VPager.onCreateView check value for test timer freference" + calculatetime + "\t\t" + calculatetimeafter + "\t\t" + fromrecent);

        if (fromrecent) {
            main_progress_right.setVisibility(View.GONE);
        }

        mVideoView = (VideoView) view.findViewById(R.id.video_view);
        DemoSimpleMediaPlayerFragment demoSimpleMediaPlayerFragment = new DemoSimpleMediaPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("url", video_url);
        bundle.putSerializable("type", String.valueOf(1));

        int heights = Utility.getDetailHeight();

        demoSimpleMediaPlayerFragment.setArguments(bundle);

        main_progress.getLayoutParams().height = heights;
        String[] getarrycolor = getResources().getStringArray(R.array.megopublish_color_code_new);
        // Background colours cycle by page position: with 7 colour entries, position 9 uses index
        // 2.
        int colorIndex = position%getarrycolor.length;
        main_progress.setBackgroundColor(Color.parseColor(getarrycolor[colorIndex]));
        avi.setVisibility(View.VISIBLE);

        // main_youtube, main_videofragment and main_progress all end at the detail height plus
        // 220, for example 900 becomes 1120, so the loading panel and the video area have the same
        // height; the earlier main_progress assignment is overwritten.
        main_youtube.getLayoutParams().height = heights + 220;
        main_videofragment.getLayoutParams().height = heights + 220;
        main_progress.getLayoutParams().height = heights + 220;
        main_videofragment.getLayoutParams().height = heights + 220;

        // Themes 21 and 8 keep the scale type from the layout, and every other theme stretches the
        // image to fill the view.
        if (MainApplication.getAppStyle().themeNumber != 21 && MainApplication.getAppStyle().themeNumber != 8)
            content_image.setScaleType(ImageView.ScaleType.FIT_XY);

        // position must be a valid index into image_urls, since the entry at that index is loaded.
        if (image_urls != null && image_urls.size() > 0)
            LoadImageTheme(content_image, publishPlaceholder, image_urls.get(position), getActivity().getApplicationContext());

        loadVideo(video_url);

        return view;
    }

    /**
     * Plays the cached copy when isFileExist finds one; otherwise it shows the loading panel and
     * starts DownloadVideo. initVideoPlayer runs before setVideoURI so the prepared listener is
     * registered before preparation begins.
     */
    private void loadVideo(final String video_url) {
        try {
            file = isFileExist(video_url);
            if (file != null) {
                final Uri uri = Uri.parse(file.getAbsolutePath());
                initVideoPlayer();
                mVideoView.setVideoURI(uri);
            } else {
                // These panels stay visible until the prepared callback in initVideoPlayer hides
                // them.
                main_progress.setVisibility(View.VISIBLE);
                main_youtube.setVisibility(View.VISIBLE);
                try {
                    downloadVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        System.out.println("BasicItem_VPager.onDestroyView call check kkkkkkkkkkkddd");

    }

    /**
     * Builds the expected cache path from the video_url field, not the url parameter, and returns
     * it only if the file is there. Any exception, such as from a null or very short video_url,
     * yields null, which loadVideo treats as not cached.
     */
    private File isFileExist(final String url) {
        File file = null;
        try {
            // the file name is the last path segment of the video url
            String subUrl = video_url.substring(8, video_url.length());
            String[] subStrings = subUrl.split("/");
            String str = subStrings[subStrings.length - 1];
            file = new File(FileReadWrite.getWorkoutFolderPath(getActivity()),
                    str);
            if (file.exists())
                return file;
            else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    // Download the video in the background
    public void downloadVideo() throws IOException {
        // A new task is built on each call because an AsyncTask instance can be executed only
        // once.
        downloadService = new DownloadVideo();
        downloadService.execute(video_url);
    }

    private Uri saveBitmapToSdCard(Bitmap bitmap) {
        String insertImage = MediaStore.Images.Media.insertImage(
                getActivity().getContentResolver(), bitmap,
                "Hot Sports Games image", null);

        return Uri.parse(insertImage);
    }

    /**
     * Download Video From Given Url
     */
    class DownloadVideo extends AsyncTask<String, Void, Void> {

        URL url = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            finishAsynch = true;
        }

        @Override
        protected Void doInBackground(String... param) {
            // Streams the video into the temp folder, then copies it into the cache folder and
            // deletes the temp folder, so the cache file is only created after the whole body has
            // been read. On any failure the exception is printed and nothing reaches the cache
            // folder.
            try {
                url = new URL(param[0]);
                // Derives the same file name as isFileExist so the copied file is found there
                // later.
                String subUrl = video_url.substring(8, video_url.length());
                String[] subStrings = subUrl.split("/");
                String str = subStrings[subStrings.length - 1];
                System.out.println("File name is == " + str);
                File file = new File(
                        FileReadWrite.getWorkoutTempFolderPath(getActivity()),
                        str);

            /* Open a connection to that URL. */

                URLConnection ucon = url.openConnection();
                System.out.println("DownloadVideo.doInBackground check url for video  " + url + "\t\t" + file);

            /*
             * Define InputStreams to read from the URLConnection.
             */
                ucon.setReadTimeout(TIMEOUT_SOCKET);
                ucon.setConnectTimeout(TIMEOUT_CONNECTION);
                InputStream is = ucon.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is, 5 * 1024);

            /*
             * Read bytes to the Buffer until there is nothing more to read(-1).
             */
                int current = 0;

                // The nested finally blocks close the file stream and then the input stream, even
                // when writing or the first close throws.
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    byte[] data = new byte[5 * 1024];
                    while ((current = bis.read(data)) != -1) {
                        fos.write(data, 0, current);
                    }
                    fos.flush();
                } finally {
                    try {
                        if (fos != null)
                            fos.close();
                    } finally {
                        bis.close();
                    }
                }

                // file3 is the temp folder itself, so copyFile's closing deleteRecursive removes
                // that whole folder and anything else in it, not only this download.
                File file2 = new File(FileReadWrite.getWorkoutFolderPath(getActivity()),
                        str);
                File file3 = new File(FileReadWrite.getWorkoutTempFolderPath(getActivity()));
                copyFile(file, file2, file3);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            finishAsynch = false;

            // Calls loadVideo again after the background work only if the copy landed, so the
            // cached file is found and played. Otherwise no new download is started.
            if (isFileExist(video_url) != null)
                loadVideo(video_url);
        }

    }

    // copy source to destination, then delete oldfile
    public void copyFile(final File source, final File destination,
                         final File oldfile) throws IOException {
        // The destination's parent folder is created only when source is a directory; for a plain
        // file the destination folder must already exist.
        if (source.isDirectory()) {
            final File parent = destination.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("Cannot create dir "
                        + parent.getAbsolutePath());
            }
        }
        // Copies in 1 KB chunks until the input reports end of stream.
        InputStream istr = new FileInputStream(source);
        OutputStream ostr = null;
        try {
            ostr = new FileOutputStream(destination);
            byte[] buffer = new byte[1024];
            int length;

            while ((length = istr.read(buffer)) > 0) {
                ostr.write(buffer, 0, length);
            }
        } finally {
            // Closes the input first, then the output even if closing the input throws.
            try {
                istr.close();
            } finally {
                if (ostr != null)
                    ostr.close();
            }
        }

        // Reached only when the copy and both closes succeed; a failed copy throws before this and
        // leaves oldfile in place.
        deleteRecursive(oldfile);

    }

    /**
     * Deletes depth-first, children before their folder, because File.delete does not remove a
     * non-empty directory.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * Pauses playback and, unless a prompt dialog holds the page, cancels and nulls the page
     * timer. is_Click is set either way so onResume may restart the countdown; the tick counter i
     * is kept, so the count continues from where it stopped.
     */
    @Override
    public void onPause() {
        super.onPause();
        System.out.println("BasicItem_VPager.onPause check pause ddddd");
        mVideoView.pause();
        if (timer != null && !is_enable) {

            if (myTimerTask != null)
                myTimerTask.cancel();

            timer.cancel();

            timer = null;

            if (myTimerTask != null)
                myTimerTask.cancel();
            myTimerTask = null;

        }

        is_Click = true;


    }

    /**
     * Starts a new countdown only when no timer or task is set and is_Click is true; the video is
     * resumed in every case.
     */
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("BasicItem_VPager.onResume call pause check        tttt" + timer + "\t\t" + myTimerTask);
        if (timer == null && myTimerTask == null && is_Click) {

            is_Click = false;
            initProgresstimer(calculatetime, "1");


        }
        mVideoView.start();
    }

    /**
     * Delegates the image request to Utility.makeImageRequest_, passing main_playvideo_button1 and
     * share_image along with the target view and URL.
     */
    public void LoadImageTheme(ImageView view, ImageView loader, String str2, Context context) {


        System.out.println("BasicItem_VPager.LoadImageTheme check url "+str2);
        Utility.makeImageRequest_(view, main_playvideo_button1, str2, getActivity().getApplicationContext(), share_image);

    }

    /**
     * Sets up the VideoView before a URI is given to it: looping playback, a delayed swap from
     * loading panel to video, a record of the item in the database, and a tap handler that pauses
     * or resumes video and countdown together.
     */
    public void initVideoPlayer() {
        mVideoView.setBackgroundDrawable(null);
        mVideoView.requestFocus();

        mVideoView.setZOrderOnTop(false);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            public void onPrepared(final MediaPlayer mediaPlayer) {
                System.out.println("BasicItem_VPager.onPrepared check vlaue yyyyy");

                // Looping keeps the clip playing through the whole countdown; MyTimerTask's end
                // branch pauses it.
                mediaPlayer.setLooping(true);
                // After a 350 ms delay the loading panel and placeholder frame are hidden and the
                // video, share and download views are shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        share_image.setVisibility(View.VISIBLE);
                        main_download.setVisibility(View.VISIBLE);
                        main_progress.setVisibility(View.GONE);
                        main_youtube.setVisibility(View.GONE);
                        main_videofragment.setVisibility(View.VISIBLE);

                        System.out.println("BasicItem_VPager.run call speact to text ");
                        // Only the first preparation starts the countdown, and only when
                        // calculatetime is positive.
                        if (calculatetime > 0 && !isFirst_video)
                            initProgresstimer(calculatetime, "2");
                        isFirst_video = true;

                    }
                }, 350);
            }
        });

        mVideoView.setMediaController(null);

        try {
            // Records title, boxid and image through insertProduct each time the player is set up;
            // any exception from the database is ignored.
            ProductDetail productDetail = new ProductDetail();
            productDetail.title = title;
            productDetail.boxid = boxid;
            productDetail.image_url = imageurl_;
            megoPublishDatabase.insertProduct(productDetail);
        } catch (Exception e) {
        }


        // When stopped, a tap starts a new countdown, which continues from the current tick i, and
        // resumes the video; when running, it cancels the timer and pauses. The cancelled timer
        // stays non-null, and the next tap's initProgresstimer replaces it.
        main_videofragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("BasicItem_VPager.onClick click call ");

                if (is_Click) {
                    is_Click = false;
                    initProgresstimer(calculatetime, "3");
                    mVideoView.start();

                } else {
                    if (timer != null)
                        timer.cancel();

                    is_Click = true;
                    mVideoView.pause();
                }
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // stopPlayback releases the media player, while onPause only pauses it.
        mVideoView.stopPlayback();
        System.out.println("BasicItem_VPager.onStop call main ddddddddd");
    }

    /**
     * Stops the countdown without nulling the timer and marks it stopped, so the next tap on the
     * video starts a new one.
     */
    public void progressTimerCancel() {
        if (timer != null)
            timer.cancel();
        is_Click = true;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Requires content_image to hold a BitmapDrawable: any other drawable fails the cast, and an
     * empty view throws at getBitmap.
     */
    public Bitmap getImageBitMap() {

        Bitmap bp = ((BitmapDrawable) content_image.getDrawable())
                .getBitmap();

        System.out.println("BasicItem_VPager.getImageBitMap check is bbb" + bp);

        return bp;
    }


    /**
     * Replaces any running page timer with a new Timer that runs MyTimerTask after 800 ms and then
     * every second. The Timer subclass turns the number red whenever it is cancelled, and the
     * number is black while running. callwhere only appears in log output. Does nothing when
     * fromrecent is set.
     */
    public void initProgresstimer(final int timer_cnt, final String callwhere) {
        try {
            System.out.println("BasicItem_VPager.initProgresstimer check timer call how many time  " + callwhere);
            if (!fromrecent) {
                if (timer != null)
                    timer.cancel();
                timer = new Timer() {

                    @Override
                    public void cancel() {
                        super.cancel();
                        main_texttimer.setTextColor(getResources().getColor(
                                R.color.megopublish_red));
                        System.out.println("BasicItem_VPager.initProgresstimer check timer call how many time cancel  " + callwhere);

                    }
                };
                // myTimerTask is set together with timer so that the restart checks, which need
                // both null, treat the countdown as running.
                myTimerTask = new MyTimerTask(timer_cnt);
                timer.schedule(myTimerTask, 800, 1000);

                main_texttimer.setTextColor(getResources().getColor(
                        R.color.black));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops the countdown and queries the activity's check_prompt. The timer is cancelled but not
     * nulled, so onResume and dialog dismissal will not restart it until something clears it, such
     * as onPause.
     */
    public void openPromptChoice() {

        if (!fromrecent) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }

            boolean val = ((ItemDetailActivity) getActivity()).check_prompt();
            System.out.println("BasicItem_VPager.openPromptChoice check " + val);
        }
    }


    /**
     * Each tick moves to the UI thread, since views may only be changed there. It advances the
     * shared counter i rather than its own, so a countdown that is cancelled and recreated resumes
     * at the same tick.
     */
    class MyTimerTask extends TimerTask {
        int timer_count;

        public MyTimerTask(int timer_count) {
            super();
            this.timer_count = timer_count;
        }

        @Override
        public void run() {

            try {
                // If the fragment is detached, getActivity returns null and the outer catch drops
                // the tick.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            i = i + 1;
                            System.out.println("MyTimerTask.run timer count=" + timer_count + "==" + i);
                            // The start phrase is spoken on the first tick at or past half the
                            // count: with timer_count 5, 5 / 2 is 2 in integer division, so it
                            // plays on tick 2.
                            if (timer_count / 2 <= i && !isSpeach) {
                                System.out.println("MyTimerTask.run timer count= inner" + timer_count + "==" + i);
                                ((ItemDetailActivity) getActivity()).textToSpeech.speak(getResources().getString(R.string.exercise_start), TextToSpeech.QUEUE_FLUSH, null);
                                isSpeach = true;

                            }
                            // Only ticks within the count are shown, so the final tick leaves the
                            // last number on screen.
                            if (i <= timer_count) {
                                main_texttimer.setText(String.valueOf(i));

                            }

                            // Progress runs on a 0–108 scale split into timer_count + 1 steps. For
                            // example, timer_count 5 gives step 18, so ticks 1 to 6 show 18, 36,
                            // 54, 72, 90 and 108. Tick 6 is the first with i > timer_count, and
                            // its count of 108 still passes the <= 108 test, so the end branch
                            // fires there.
                            float step = 108.0F / (timer_count + 1);
                            float count = step * i;

                            System.out.println("MyTimerTask.run check value count " + count);

                            System.out
                                    .println("MyTimerTask.run check inner main test jjjjjjjjjjjjj sssssss"
                                            + i + "\t\t" + count);
                            if (i > timer_count && count <= 108) {

                                System.out.println("MyTimerTask.run timer count 11=" + timer_count + "==" + i + "==" + count);
                                ((ItemDetailActivity) getActivity()).textToSpeech.speak(getResources().getString(R.string.exercise_end), TextToSpeech.QUEUE_FLUSH, null);


                                System.out
                                        .println("MyTimerTask.run check inner main test jjjjjjjjjjjjj lllllllllllllll"
                                                + i + "\t\t" + count);
                                circularProgressbar.setProgressWithAnimation(count);
                                // Resetting i makes the next countdown start from 1; the timer is
                                // then cancelled, which turns the text red, and nulled so the
                                // restart checks can pass, and the video is paused.
                                i = 0;
                                try {
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    mVideoView.pause();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {

                                System.out.println("MyTimerTask.run timer count 12=" + timer_count + "==" + i + "==" + count);
                                System.out
                                        .println("MyTimerTask.run check inner main test jjjjjjjjjjjjj sssssss kkkkkkk"
                                                + i + "\t\t" + count);

                                circularProgressbar.setProgressWithAnimation(count);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Performs the same teardown as onDestroy for callers outside the lifecycle. The field dialog
     * is dismissed before the timers are cleared because its dismiss override may start a new page
     * timer, which the cancels that follow then stop. The congratulation dialog is a local in
     * openCongratulationprompt, so it is not reached here.
     */
    public void destroyRemovetimer() {

        try {
            System.out.println("BasicItem_VPager.onDestroy check value call checkk");
            circularProgressbardialog = null;
            myTimerTask1 = null;
            if (dialog != null)
                dialog.dismiss();
            if (timer != null) {
                timer.purge();
                timer.cancel();
            }
            if (myTimerTask != null)
                myTimerTask.cancel();
            myTimerTask = null;
            timer = null;


            if (timerdialog != null)

                timerdialog.cancel();
            timerdialog = null;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For URLs containing http, derives the same cache file name as isFileExist and passes it to
     * FileReadWrite.deleteFile_new; invalid or other URLs are left alone.
     */
    public void videoDeleteMain() {

        if (Utility.isValid(video_url) && video_url.contains("http")) {

            String subUrl = video_url.substring(8, video_url.length());
            String[] subStrings = subUrl.split("/");
            String str = subStrings[subStrings.length - 1];
            System.out.println("BasicItem_VPager.onDestroycheck file name delete " + str);
            FileReadWrite.deleteFile_new(getActivity(), str);
            System.out.println("BasicItem_VPager.onDestroy check value call checkk");
            System.out.println("ItemDetailActivity.finish check it call for delete item 4");
        }
    }

    /**
     * Repeats destroyRemovetimer's teardown, in the same order and for the same reason, so the
     * dialog and timers do not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {

            circularProgressbardialog = null;
            myTimerTask1 = null;
            if (dialog != null)
                dialog.dismiss();
            if (timer != null) {
                timer.purge();
                timer.cancel();
            }

            if (myTimerTask != null)
                myTimerTask.cancel();
            myTimerTask = null;
            timer = null;


            if (timerdialog != null)

                timerdialog.cancel();
            timerdialog = null;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pauses the video and stops the countdown unless a dialog already holds the page, marks it
     * stopped, then shows the congratulation dialog when check_prompt returns true or the custom
     * prompt otherwise.
     */
    public void openPromptChoicemain() {

        mVideoView.pause();

        if (timer != null && !is_enable) {
            timer.cancel();

            timer = null;

            if (myTimerTask != null)
                myTimerTask.cancel();
            myTimerTask = null;
        }

        is_Click = true;

        boolean val = ((ItemDetailActivity) getActivity()).check_prompt();

        System.out.println("BasicItem_VPager.openPromptChoicemain check value calll main kkkk  " + val);
        if (val) {

            openCongratulationprompt();
        } else {

            openUserCustomprompt();

            mVideoView.pause();


        }
    }

    /**
     * i counts page countdown ticks and l dialog countdown ticks; both are fields, so a countdown
     * recreated after a pause continues from the same tick.
     */
    int i = 0, l = 0;

    /**
     * Between items, shows a dialog countdown of calculatetimeafter seconds (next replaces it when
     * positive) that moves to the next item when it ends; on the last item it finishes the
     * activity instead. With total_count 5, position 3 shows the dialog and position 4 finishes.
     */
    public void openReedemPrompt(int next) {


        if (((ItemDetailActivity) getActivity()).position + 1 != ((ItemDetailActivity) getActivity()).total_count) {

            if (next > 0)
                calculatetimeafter = next;

            l = 0;
            System.out.println("BasicItem_VPager.onPause check pause ddddd");
            mVideoView.pause();
            // The page timer is nulled here so that the dialog's dismiss override, which checks
            // for null, can start a new countdown.
            if (timer != null && !is_enable) {
                timer.cancel();

                timer = null;
                if (myTimerTask != null)
                    myTimerTask.cancel();
                myTimerTask = null;
            }

            is_enable = true;
            is_Click = true;

            // Any dismissal, whether by the cross, the save button or the end of the countdown,
            // clears is_enable, starts a new page countdown if one is stopped and no timer is set,
            // and resumes the video.
            dialog = new Dialog(getActivity()) {
                @Override
                public void dismiss() {
                    super.dismiss();
                    is_enable = false;
                    System.out.println("BasicItem_VPager.dismiss check dismiss call  gggggggg");
                    System.out.println("BasicItem_VPager.onResume call pause check        tttt" + timer + "\t\t" + myTimerTask);
                    if (timer == null && myTimerTask == null && is_Click) {

                        is_Click = false;
                        initProgresstimer(calculatetime, "4");


                    }
                    mVideoView.start();

                }
            };
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.megopublish_timerprompt);

            LinearLayout main_timerprompt = (LinearLayout) dialog.findViewById(R.id.main_timerprompt);
            circularProgressbardialog = (CircularProgressBar) dialog.findViewById(R.id.circularProgressbar);
            main_texttimer_dialog = (TextView) dialog.findViewById(R.id.main_texttimer);
            Button save_button = (Button) dialog.findViewById(R.id.save_button);
            ImageView cross_image = (ImageView) dialog.findViewById(R.id.cross_image);
            Utility.getDrawableTheme(save_button, Color.parseColor(MainApplication.getAppStyle().colorType));
            // Resets the page's progress ring, not the dialog's.
            circularProgressbar.setProgress(0f);


            // Like the page timer, this Timer subclass turns the dialog number red when cancelled;
            // the first tick comes after one second.
            timerdialog = new Timer() {

                @Override
                public void cancel() {
                    super.cancel();
                    main_texttimer_dialog.setTextColor(getResources().getColor(
                            R.color.megopublish_red));
                }
            };
            myTimerTask1 = new MyTimerTaskDialog(calculatetimeafter);
            timerdialog.schedule(myTimerTask1, 1000, 1000);

            main_texttimer_dialog.setTextColor(getResources().getColor(
                    R.color.black));

            cross_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        timerdialog.cancel();
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Dismissing first restarts the page countdown and video, then the parent moves on;
            // the cast requires megoBaseTheme15Basic to be a MegoBaseTheme15Basic.
            save_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    timerdialog.cancel();
                    dialog.dismiss();
                    ((MegoBaseTheme15Basic) (megoBaseTheme15Basic)).callNextButton();

                }
            });
            // A tap pauses the dialog countdown, and the next tap starts a new Timer from the
            // current l with an 800 ms first delay. is_Clickdialog is not reset by
            // openReedemPrompt, so the meaning of the first tap depends on earlier dialogs.
            main_timerprompt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    System.out.println("BasicItem_VPager.onClick prompt click");
                    if (is_Clickdialog) {

                        is_Clickdialog = false;
                        timerdialog = new Timer() {

                            @Override
                            public void cancel() {
                                super.cancel();
                                main_texttimer_dialog.setTextColor(getResources().getColor(
                                        R.color.megopublish_red));
                            }
                        };
                        myTimerTask1 = new MyTimerTaskDialog(calculatetimeafter);
                        timerdialog.schedule(myTimerTask1, 800, 1000);
                        main_texttimer_dialog.setTextColor(getResources().getColor(
                                R.color.black));

                    } else {
                        timerdialog.cancel();
                        is_Clickdialog = true;
                    }
                }
            });

            dialog.show();
        } else {
            getActivity().finish();
        }


    }

    /**
     * Dialog tick run on the UI thread, advancing the shared counter l.
     */
    class MyTimerTaskDialog extends TimerTask {
        int timer_count;

        public MyTimerTaskDialog(int timer_count) {
            this.timer_count = timer_count;
        }

        @Override
        public void run() {

            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        try {
                            l = l + 1;


                            if (l <= timer_count) {
                                main_texttimer_dialog.setText(String.valueOf(l));

                            }

                            // Java divides before adding, so each tick adds (100 / timer_count) +
                            // 1: timer_count 6 gives 16 + 1 = 17, so ticks 1 to 6 show 17 through
                            // 102, and tick 7 takes the end branch. A timer_count of zero makes
                            // the division throw, and the catch prints it on every tick.
                            int count_val = (100 / timer_count + 1) * l;
                            System.out.println("MyTimerTask.run check value count uuuuuuuuuuuuuuu " + count_val + "\t\t" + l + "\t\t" + timer_count);
                            System.out.println("MyTimerTaskDialog.run check value main test call prompt 4");
                            // At the end the ring is set to 120, the timer is cancelled, the
                            // dialog is dismissed, which restarts the page countdown and video,
                            // and the parent, when it is a MegoBaseTheme15Basic, moves to the next
                            // item.
                            if (l >= timer_count + 1) {
                                System.out.println("MyTimerTaskDialog.run check value main test call prompt 3");
                                circularProgressbardialog.setProgressWithAnimation(120);
                                timerdialog.cancel();
                                System.out.println("MyTimerTaskDialog.run check value main test call prompt 2");
                                dialog.dismiss();
                                if (megoBaseTheme15Basic instanceof MegoBaseTheme15Basic) {
                                    System.out.println("MyTimerTaskDialog.run check value main test call prompt 1");
                                    ((MegoBaseTheme15Basic) (megoBaseTheme15Basic)).callNextButton();
                                }
                            } else {
                                circularProgressbardialog.setProgressWithAnimation(count_val);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows a non-cancelable, full-width completion dialog whose text comes from the activity's
     * title_main or falls back to a default. is_enable stays true until share is tapped, and
     * cancel finishes the activity.
     */
    public void openCongratulationprompt() {

        is_enable = true;

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.megopublish_congratulationprompt2);
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        LinearLayout share_button = (LinearLayout) dialog.findViewById(R.id.share_button);
        Button cancel_button = (Button) dialog.findViewById(R.id.cancel_button);
        TextView txt_content = (TextView) dialog.findViewById(R.id.txt_content);
        String title = ((ItemDetailActivity) getActivity()).title_main;
        if (Utility.isValid(title))
            txt_content.setText(title + " completed");
        else
            txt_content.setText("Day completed");

        Utility.getDrawableTheme(share_button, Color.parseColor(MainApplication.getAppStyle().colorType));


        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getActivity().finish();

            }
        });
        // Share requires the parent to be a MegoBaseTheme15Basic; after asking it to share, the
        // dialog closes and is_enable is cleared, but the countdown is not restarted here.
        share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MegoBaseTheme15Basic) (megoBaseTheme15Basic)).callShare_cong();


                dialog.dismiss();
                is_enable = false;

            }
        });

        dialog.show();
    }

    /**
     * Marks the page as held by a prompt and gives SaveUserExercisePrompt this fragment, option
     * lists "0" to "10" and "0" to "100", boxid and title. calculatetimeafter is then reloaded
     * from preferences, replacing any value set earlier through openReedemPrompt.
     */
    public void openUserCustomprompt() {
        is_enable = true;

        SaveUserExercisePrompt saveUserExercisePrompt = new SaveUserExercisePrompt(
                getActivity(), this,mParentSubTitle);
        saveUserExercisePrompt.CreatePrompt(createArrayValue(10),
                createArrayValue(100), boxid, title);
        calculatetimeafter = Integer.parseInt(appPreference.getString4("set_reset"));

    }

    /**
     * Returns till + 1 strings from "0" up to till, so 10 gives 11 entries ending in "10"; a
     * negative till gives an empty list.
     */
    public ArrayList<String> createArrayValue(int till) {
        ArrayList<String> array = new ArrayList<String>();
        for (int i = 0; i < till + 1; i++) {
            array.add(String.valueOf(i));
        }
        return array;
    }

    /**
     * Clears is_enable, starts a new countdown when one is stopped and both timer fields are null,
     * and resumes the video, the same steps as the dialog's dismiss override.
     */
    public void startTimerAgain() {
        is_enable = false;
        System.out.println("BasicItem_VPager.dismiss check dismiss call  gggggggg");
        System.out.println("BasicItem_VPager.onResume call pause check        tttt" + timer + "\t\t" + myTimerTask);
        if (timer == null && myTimerTask == null && is_Click) {

            is_Click = false;
            initProgresstimer(calculatetime, "6");


        }
        mVideoView.start();
    }


}
