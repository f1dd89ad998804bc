/*
 * Shows a timeline of photos stored in BaseTimeLineDB, with the first and last pictures side by
 * side in a top panel. On start it loads the rows. An empty result shows placeholder images and an
 * add-first-picture popup; otherwise it shows a list adaptor and a floating menu for camera,
 * gallery and compare. A camera shot goes to a file under the public Pictures directory, and its
 * Uri is kept in fileUri, saved across recreation and read back in onActivityResult. A gallery
 * pick is resolved to a file path through MediaStore. Each new picture is inserted into the
 * database, then refreshData reloads the list and the top panel.
 */
package com.talriza.timeline;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talriza.R;
import com.talriza.timeline.adaptor.TimeLineAdaptorNew;
import com.talriza.timeline.adaptor.TimeLineModel;
import com.talriza.timeline.database.BaseTimeLineDB;
import com.talriza.util.BaseNewUtility;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.Utility;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class BaseTimeLineActivity extends AppCompatActivity {

    /**
     * Folder name under the public Pictures directory for camera shots; it is also used as the log
     * tag.
     */
    private static final String IMAGE_DIRECTORY_NAME = "Demo Exercise Timeline";
    /**
     * Request code for the camera intent. The gallery uses 100, and onActivityResult tells the two
     * apart by these values.
     */
    private final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 1;
    private RecyclerView timeLineRecyclerView;
    private TextView noTimelineFound;
    private Button addFirstPicture;
    private LinearLayout topPanel;
    private ImageView oldestPlus, latestPlus, oldestImage, latestImage;
    /**
     * Target file of the pending camera capture. It is set before the camera starts and saved in
     * onSaveInstanceState, so setCapturedImage can still read it if the activity is recreated
     * while the camera app is in front.
     */
    private Uri fileUri;
    private FloatingActionButton camera, gallery, compare;
    private ActionBar actionBar;
    private TextView actionBarTitle;
    private FloatingActionMenu floatingActionMenu;
    private BaseTimeLineDB timeLineDB;
    private AuthorisedPreference authorisedPreference;
    private com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    private FrameLayout fr_banner;


    /**
     * Set only when the database had rows. It stays null on the empty-timeline path, which is how
     * refreshData and the compare button know that no real list exists yet.
     */
    private TimeLineAdaptorNew timeLineAdaptor;

    private ArrayList<TimeLineModel> timeLinedata;
    /**
     * Written by afterFetchingFromCamera and afterFetchingFromGallery, and read by performCrop as
     * the crop input path.
     */
    private String user_imagepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera Uri before a capture result can be handled.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("file_uri");
        }
        // The database and preferences must exist before initHeader reads the theme colour and
        // setTimeLineRecyclerView reads the rows, and initViews must bind the views before either
        // runs.
        timeLineDB = new BaseTimeLineDB(this);
        authorisedPreference = new AuthorisedPreference(this);
        setContentView(R.layout.activity_base_timeline);
        initViews();
        initHeader();
        setTimeLineRecyclerView();
        // The banner goes into fr_banner, which initViews has already bound.
        EngineHandler.getInstance(this).callBannerAd(fr_banner);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", fileUri);
    }

    private void initViews() {
        fr_banner = findViewById(R.id.fr_banner);
        timeLineRecyclerView = (RecyclerView) findViewById(R.id.timeLineRecyclerView);
        topPanel = (LinearLayout) findViewById(R.id.topPanel);
        noTimelineFound = (TextView) findViewById(R.id.noTimelineFound);
        addFirstPicture = (Button) findViewById(R.id.addFirstPicture);
        latestImage = (ImageView) findViewById(R.id.latestImage);
        oldestImage = (ImageView) findViewById(R.id.oldestImage);
        oldestPlus = (ImageView) findViewById(R.id.oldestPlus);
        latestPlus = (ImageView) findViewById(R.id.latestPlus);
        floatingActionMenu = findViewById(R.id.material_design_android_floating_action_menu);
        camera = findViewById(R.id.material_design_floating_action_menu_item1);
        gallery = findViewById(R.id.material_design_floating_action_menu_item2);
        compare = findViewById(R.id.material_design_floating_action_menu_item3);

        // Each menu action closes the menu with animation before starting its own flow.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingActionMenu.close(true);
                captureImage();
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingActionMenu.close(true);
                getImagesFromGallery(100);
            }
        });

        compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingActionMenu.close(true);
                // The adaptor is null when the timeline was empty at load, so comparing is refused
                // with a toast.
                if (null != timeLineAdaptor) {
                    timeLineAdaptor.startCompareActivity();
                } else {
                    Toast.makeText(BaseTimeLineActivity.this, "no timeline found", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getImagesFromGallery(int requestCode) {
        // Request code 100 routes the picked image to setCapturedImageGallery in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    private void initHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        actionBarTitle.setText("Timeline");
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_megogase_pages);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // A stored theme colour that is not a colour string makes Color.parseColor throw
        // IllegalArgumentException here.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
        Utility.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()), this);

        // Clearing the scroll flags keeps the toolbar fixed while the list scrolls. The cast
        // expects the toolbar to sit inside an AppBarLayout.
        AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        p.setScrollFlags(0);
    }


    private void setTimeLineRecyclerView() {

        // Rows are re-read from the database on every call, so this method also serves as the full
        // rebuild that refreshData uses.
        timeLinedata = timeLineDB.getTimeLineData();

        if (timeLinedata == null || timeLinedata.isEmpty()) {
            setTimeLineViewIfNoDataFound();

        } else {
            floatingActionMenu.setVisibility(View.VISIBLE);
            addFirstPicture.setVisibility(View.GONE);
            noTimelineFound.setVisibility(View.GONE);
            timeLineRecyclerView.setVisibility(View.VISIBLE);
            oldestPlus.setVisibility(View.GONE);
            latestPlus.setVisibility(View.GONE);
            // The plus icons are hidden because real pictures replace the placeholders. The top
            // panel itself depends on the row count.
            setTopPanel(timeLinedata);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(BaseTimeLineActivity.this);
            timeLineRecyclerView.setLayoutManager(mLayoutManager);
            // The adaptor gets false here and true on the empty path; only this instance is kept
            // in timeLineAdaptor.
            TimeLineAdaptorNew tlan = new TimeLineAdaptorNew(BaseTimeLineActivity.this, timeLinedata, false);
            timeLineAdaptor = tlan;
            timeLineRecyclerView.setAdapter(tlan);
        }
    }

    private void setTimeLineViewIfNoDataFound() {
        oldestPlus.setVisibility(View.VISIBLE);
        latestPlus.setVisibility(View.VISIBLE);
        addFirstPicture.setVisibility(View.VISIBLE);
        noTimelineFound.setVisibility(View.GONE);
        timeLineRecyclerView.setVisibility(View.VISIBLE);
        topPanel.setVisibility(View.VISIBLE);
        // With the menu hidden, the add-first-picture button and its popup are the only way to add
        // an image.
        floatingActionMenu.setVisibility(View.GONE);

        addFirstPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showPopup();
            }
        });

        oldestImage.setImageDrawable(getResources().getDrawable(R.drawable.then));
        latestImage.setImageDrawable(getResources().getDrawable(R.drawable.now));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        timeLineRecyclerView.setLayoutManager(mLayoutManager);
        // This adaptor is not stored, so timeLineAdaptor stays null and the first added picture
        // makes refreshData rebuild the whole view.
        TimeLineAdaptorNew tlan = new TimeLineAdaptorNew(BaseTimeLineActivity.this, timeLinedata, true);
        timeLineRecyclerView.setAdapter(tlan);

    }

    private void showPopup() {

        try {
            // We need to get the instance of the LayoutInflater, use the context of this activity
            LayoutInflater inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Inflate the view from a predefined XML layout
            View layout = inflater.inflate(R.layout.add_first_picture_pop, null);

            // A wrap-content popup centred over the button; each option dismisses it before
            // launching the camera or the gallery.
            final PopupWindow pw = new PopupWindow(layout,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            pw.showAtLocation(addFirstPicture, Gravity.CENTER, 0, 0);

            layout.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                    captureImage();
                }

            });

            layout.findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                    getImagesFromGallery(100);

                }
            });


        } catch (Exception e) {
            // A failure while building the popup is only printed, and the button stays usable.
            e.printStackTrace();
        }


    }

    private void setTopPanel(ArrayList<TimeLineModel> timeLineData) {

        // The first row fills oldestImage and the last row fills latestImage. With fewer than two
        // rows, or a null list, the panel is hidden.
        if (null != timeLineData && timeLineData.size() >= 2) {


            topPanel.setVisibility(View.VISIBLE);
            oldestImage.setImageBitmap(BaseNewUtility.getBitmapFromPath(timeLineData.get(0).imagePath));
            latestImage.setImageBitmap(BaseNewUtility.getBitmapFromPath(timeLineData.get(timeLineData.size() - 1).imagePath));
        } else {
            topPanel.setVisibility(View.GONE);
        }

    }

    private void afterFetchingFromCamera() {

        // Takes the path of the camera output file chosen in captureImage.
        user_imagepath = fileUri.getPath();

    }

    private void afterFetchingFromGallery(Intent data) {

        Uri selectedImageUri = data.getData();

        System.out.println("UploaderActivity.onActivityResult uri " + selectedImageUri);

        // Resolves the picked content Uri to a file path through the MediaStore DATA column, read
        // from the cursor's first row.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null,
                null, null);
        cursor.moveToFirst();

        String imagePath = cursor.getString(cursor
                .getColumnIndex(filePathColumn[0]));

        cursor.close();

        user_imagepath = imagePath;

    }

    /**
     * Capturing Camera Image will lauch camera app request image capture
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // fileUri must be set before the camera starts, because setCapturedImage reads it rather
        // than the returned Intent.
        fileUri = getOutputMediaFileUri(1);
        if (fileUri == null) {
            Toast.makeText(this, "Unable to create picture file", Toast.LENGTH_SHORT).show();
            return;
        }

        // EXTRA_OUTPUT tells the camera app to write the full image to that file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        // start the image capture Intent
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * Creating file uri to store image
     */
    public Uri getOutputMediaFileUri(int type) {
        // A null file from getOutputMediaFile (the directory can't be created, or type is not 1)
        // gives a null Uri here.
        File mediaFile = getOutputMediaFile(type);
        return mediaFile == null ? null : Uri.fromFile(mediaFile);
    }

    /**
     * returning image file, type 1 is an image
     */
    private static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // mkdirs also creates missing parent folders. If it fails, no file is made and
            // captureImage shows a toast.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME,
                        "Oops! Failed create "
                                + IMAGE_DIRECTORY_NAME
                                + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());

        File mediaFile;
        // Only type 1, an image, yields a file; any other type returns null.
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
            System.out.println("BaseTimeLineActivity.getOutputMediaFile " + mediaFile);
        } else {
            return null;
        }

        return mediaFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped. Request code 1 means camera and 100 means
        // gallery; other codes, such as 11 from performCrop, do nothing here.
        if (resultCode == RESULT_OK) {

            // if the result is capturing Image
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                setCapturedImage();
            }
            if (requestCode == 100) {
                setCapturedImageGallery(data);
            }
        }
    }


    private void setCapturedImage() {
        try {
            // The date is parsed back out of the file name, so this only works for files named by
            // getOutputMediaFile. Any exception, such as a null fileUri, is printed and nothing is
            // stored.
            System.out.println("BaseTimeLineActivity.setCapturedImage fileuri path " + fileUri.getPath());
            String imagePath = fileUri.getPath();
            String dateString = getDateFromImagePath(imagePath);
            TimeLineModel timeLineModel = new TimeLineModel();
            timeLineModel.date = dateString;
            timeLineModel.imagePath = imagePath;
            timeLineDB.insertImage(timeLineModel);
            refreshData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setCapturedImageGallery(Intent data) {

        try {
            // A null Intent or cursor ends in the catch below, which prints the error, shows a
            // toast and stores nothing.
            Uri selectedImageUri = data.getData();
            System.out.println("UploaderActivity.onActivityResult uri " + selectedImageUri);

            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null,
                    null, null);
            String imagePath;
            try {
                cursor.moveToFirst();
                imagePath = cursor.getString(cursor
                        .getColumnIndex(filePathColumn[0]));
            } finally {
                // The cursor is closed even if reading the column fails.
                if (cursor != null) {
                    cursor.close();
                }
            }
            String selectedImagePath = imagePath;
            // Unlike the camera path, this uses today's date rather than anything taken from the
            // picture.
            String dateString = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());

            System.out.println("BaseTimeLineActivity.setCapturedImageGallery imagepath " + selectedImagePath);
            TimeLineModel timeLineModel = new TimeLineModel();
            timeLineModel.date = dateString;
            timeLineModel.imagePath = selectedImagePath;
            timeLineDB.insertImage(timeLineModel);
            refreshData();

        } catch (Exception exception) {
            System.out.println("BaseTimeLineActivity.setCapturedImageGallery exception " + exception);
            exception.printStackTrace();
            Toast.makeText(this, "Unable to add the selected picture", Toast.LENGTH_SHORT).show();
        }
    }

    private void refreshData() {
        // A null adaptor means the screen was built for an empty timeline, so the whole view is
        // rebuilt. Otherwise the adaptor gets the reloaded rows and the top panel is updated.
        if (null == timeLineAdaptor) {
            setTimeLineRecyclerView();
        } else {
            timeLinedata = timeLineDB.getTimeLineData();
            timeLineAdaptor.refresh(timeLinedata);
            setTopPanel(timeLinedata);
        }

    }

    private String getDateFromImagePath(String path) {
        // For a path ending in /IMG_yyyyMMdd.jpg, filename becomes IMG_yyyyMMdd.jpg. substring(4)
        // drops IMG_ to leave yyyyMMdd.jpg, and splitting on the escaped dot keeps yyyyMMdd. A
        // file name shorter than four characters throws StringIndexOutOfBoundsException.
        String filename = path.substring(path.lastIndexOf("/") + 1);
        System.out.println("BaseTimeLineActivity.getDateFromImagePath filename " + filename);
        String sub = filename.substring(4);
        System.out.println("BaseTimeLineActivity.getDateFromImagePath sub 111 " + sub);

        String[] finalname = sub.split("\\.");
        String finaldate = finalname[0];
        System.out.println("BaseTimeLineActivity.getDateFromImagePath sub " + sub + "finaldate " + finaldate);

        return finaldate;
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void performCrop() {
        System.out.println("AppProfileSetup.performCrop addddd");

        // Passes user_imagepath as the path extra, and the result comes back with request code 11.
        final Intent intent = new Intent(BaseTimeLineActivity.this, TimeLineCropActivity.class);
        intent.putExtra("path", user_imagepath);
        startActivityForResult(intent, 11);

    }


}
