/*
 * Shows two timeline photos as a before/after comparison and lets the user share the combined
 * screen. onCreate reads the two entries from the "comapreImages" extra. It then finds the views,
 * styles the toolbar and share button with the stored theme color, and decodes both images into
 * place. Sharing draws mainLl into a bitmap, inserts it into the media store and sends it with a
 * fixed message; if any of those steps throws, only the message is sent.
 */
package com.talriza.timeline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talriza.R;
import com.talriza.timeline.adaptor.TimeLineModel;
import com.talriza.util.BaseNewUtility;
import com.google.android.material.appbar.AppBarLayout;
import com.syrofen.megoauth.AuthorisedPreference;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

public class BeforeAfterActivity extends AppCompatActivity {

    private TextView beforeDate, afterDate, actionBarTitle, share;
    /**
     * Entry 0 fills the before side and entry 1 the after side. TimeLineAdaptor builds this list
     * in the order the user checked the boxes, not by date.
     */
    private ArrayList<TimeLineModel> timeLineModels;
    private ImageView beforeImage, afterImage;
    private ActionBar actionBar;
    private AuthorisedPreference authorisedPreference;
    private LinearLayout mainLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authorisedPreference = new AuthorisedPreference(this);
        // Read before setViews runs, which indexes entries 0 and 1. A missing extra leaves this
        // null, and a list shorter than two makes setViews throw.
        timeLineModels = (ArrayList<TimeLineModel>) getIntent().getSerializableExtra("comapreImages");
        setContentView(R.layout.before_after);
        // initViews must run before setViews, which writes into the views found here. initHeader
        // also needs authorisedPreference, created above.
        initViews();
        initHeader();
        setViews();

    }

    private void initViews() {
        beforeImage = (ImageView) findViewById(R.id.beforeImage);
        afterImage = (ImageView) findViewById(R.id.afterImage);
        beforeDate = (TextView) findViewById(R.id.beforeDate);
        afterDate = (TextView) findViewById(R.id.afterDate);
        mainLl = (LinearLayout) findViewById(R.id.mainLl);
        share = (TextView) findViewById(R.id.share);
        // The layout must give the share view a shape (GradientDrawable) background, or this cast
        // throws. The theme color must be a string Color.parseColor accepts, such as "#RRGGBB".
        GradientDrawable shape = (GradientDrawable) share.getBackground();
        shape.setColor(Color.parseColor(authorisedPreference.getThemeColor()));
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callShare();
            }
        });
    }

    /**
     * Exceptions from share are printed instead of propagating out of the click handler.
     */
    public void callShare() {
        System.out.println("MegoBaseTheme15Basic.onClick check value obtail hh" + "Hey! Check out my amazing body transformation.\nI am loving the after effects of the workout. \nYou should start working out at home too and enjoy the change.\nhttps://play.google.com/store/apps/details?id=com.example.fitness&referrer=000000");
        try {
            share("Hey! Check out my amazing body transformation.\nI am loving the after effects of the workout. \nYou should start working out at home too and enjoy the change.\nhttps://play.google.com/store/apps/details?id=com.example.fitness&referrer=000000", "http://videoshare.example/share?ref=");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one ACTION_SEND intent and shows a chooser. An image stream is attached only when
     * capturing and saving the screen both succeeded.
     */
    public void share(String text, String url) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        Uri av = null;
        try {
            fixMediaDir();
            URL urla = new URL(url);
            Bitmap bbb = getBitmapFromView(mainLl);
            System.out.println("BasicItem_VPager.getImageBitMap check is bbb after" + bbb);

            // Any exception thrown before this assignment completes leaves av null, so the else
            // branch sends the text alone.
            av = saveBitmapToSdCard(bbb);
        } catch (Exception e) {
            System.out.println(e);
        }
        if (av != null) {

            shareIntent.setType("image/*");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
            shareIntent.putExtra(Intent.EXTRA_STREAM, av);
            startActivity(Intent.createChooser(shareIntent, "Share using"));
        } else {
            // Share only text if the image could not be saved
            shareIntent.setType("text/*");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(shareIntent, "Share using"));
        }
    }

    /**
     * The toolbar's own TextView shows the app name, so the ActionBar's built-in title is hidden.
     * The toolbar's layout params must be AppBarLayout.LayoutParams for the cast below.
     */
    private void initHeader() {

        // Find the toolbar view inside the activity layout
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        actionBarTitle.setText(getResources().getString(R.string.app_name));
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_megogase_pages);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Flags of 0 keep the toolbar fixed instead of scrolling away inside the AppBarLayout.
        params.setScrollFlags(0);
    }

    private void setViews() {
        beforeImage.setImageBitmap(getBitmapFromPath(timeLineModels.get(0).imagePath));
        afterImage.setImageBitmap(getBitmapFromPath(timeLineModels.get(1).imagePath));
        beforeDate.setText(BaseNewUtility.parseDateToddMMyyyy(timeLineModels.get(0).date));
        afterDate.setText(BaseNewUtility.parseDateToddMMyyyy(timeLineModels.get(1).date));
    }

    // For Showing the image on UI using the file path of image
    private Bitmap getBitmapFromPath(String imagePath) {
        File imgFile = new File(imagePath);
        Bitmap bitmap;
        // For setting the bitmap as per required size
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at one eighth of each dimension, so a 4000x3000 photo becomes 500x375, which
        // keeps two full photos small enough for one screen.
        options.inSampleSize = 8;

        // decodeFile returns null when the file is missing or cannot be decoded.
        bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
        try {
            ExifInterface ei = new ExifInterface(imagePath);

            // Orientation values 6, 8 and 3 rotate the bitmap by 90, 270 and 180 degrees. Any
            // other value, or a missing tag, leaves it as decoded.
            if ("6".equalsIgnoreCase(ei.getAttribute(ExifInterface.TAG_ORIENTATION))) {
                bitmap = BaseNewUtility.rotate(bitmap, 90);
            } else if ("8".equalsIgnoreCase(ei.getAttribute(ExifInterface.TAG_ORIENTATION))) {
                bitmap = BaseNewUtility.rotate(bitmap, 270);
            } else if ("3".equalsIgnoreCase(ei.getAttribute(ExifInterface.TAG_ORIENTATION))) {
                bitmap = BaseNewUtility.rotate(bitmap, 180);

            }
        } catch (IOException e) {
            // An unreadable EXIF header only skips rotation; the decoded bitmap is still returned.
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen and returns to the screen that started it.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The view must already be laid out: its current width and height size the bitmap, and a zero
     * size makes createBitmap throw, which share catches.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // The background is painted first, or white when there is none, so the shared image is
        // opaque where the view's content is transparent.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Ensures DCIM/Camera exists in public external storage. mkdir creates only that last folder,
     * and a failure is just printed, so sharing goes on either way.
     */
    public void fixMediaDir() {
        File sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File mediaDir = new File(sdcard, "Camera");
        if (!mediaDir.exists()) {
            System.out.println("Folder doesn't exist, creating it...");
            boolean success = mediaDir.mkdir();
            System.out.println("Folder creation " + ((success) ? "success" : "failed"));
        } else {
            System.out.println("Folder already exists.");
        }
    }

    private Uri saveBitmapToSdCard(Bitmap bitmap) {
        // insertImage stores the bitmap in the device's image collection with the app name plus "
        // image" as its title. It returns the new image's uri as a string.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                bitmap, getResources().getString(R.string.app_name) + " image", null);
        return Uri.parse(path);

    }
}
