/*
 * Exercises the progress timeline. Pictures are added through BaseTimeLineDB or the camera button,
 * and BaseTimeLineActivity lists them. Ticking two pictures and pressing compare opens
 * BeforeAfterActivity with the pair, and TimeLineCropActivity returns a crop. photo writes the
 * solid-colour JPEG files that these screens read.
 */
package com.talriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talriza.timeline.BaseTimeLineActivity;
import com.talriza.timeline.BeforeAfterActivity;
import com.talriza.timeline.TimeLineCropActivity;
import com.talriza.timeline.adaptor.TimeLineModel;
import com.talriza.timeline.database.BaseTimeLineDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimelineTest {

    /**
     * Creates the parent folders first, since the camera's output folder may not exist yet, then
     * writes a 90 × 160 picture in the 9:16 shape and returns its path.
     */
    private static String photo(File file, int colour) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void aCameraPictureJoinsTheTimelineAndTwoPicturesCompare() throws Exception {
        // an earlier picture, stored as the screen stores one
        BaseTimeLineActivity first = Robolectric.buildActivity(BaseTimeLineActivity.class).create().get();
        TimeLineModel earlier = new TimeLineModel();
        earlier.date = "20240115";
        earlier.imagePath = photo(new File(first.getCacheDir(), "IMG_20240115.jpg"), Color.RED);
        // Written to the database before the screen is set up, so the screen lists it when it
        // loads.
        new BaseTimeLineDB(first).insertImage(earlier);

        BaseTimeLineActivity screen = Robolectric.buildActivity(BaseTimeLineActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.timeLineRecyclerView);
        // Only the stored picture is listed at this point.
        assertEquals(1, list.getAdapter().getItemCount());

        // the camera button asks for a picture into Pictures/…/IMG_<today>.jpg; the camera writes it there
        screen.findViewById(R.id.material_design_floating_action_menu_item1).performClick();
        // The camera button starts its activity for a result, and the intent names the output
        // file.
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Today's date in the same yyyyMMdd form as the stored dates, for example 20240115.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        assertEquals("IMG_" + today + ".jpg", new File(output.getPath()).getName());
        // Writes the file where the camera would, before the result arrives.
        photo(new File(output.getPath()), Color.GREEN);
        // The result carries no data intent, so the screen has to find the picture through the
        // output file it chose.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());

        // tick both pictures and compare: before and after with their dates
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < 2; i++)
            ((CheckBox) list.findViewHolderForAdapterPosition(i).itemView.findViewById(i)).setChecked(true);
        screen.findViewById(R.id.material_design_floating_action_menu_item3).performClick();
        // Compare starts BeforeAfterActivity with both ticked pictures under the extra
        // comapreImages.
        Intent compare = shadowOf(screen).getNextStartedActivity();
        assertEquals(BeforeAfterActivity.class.getName(), compare.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<TimeLineModel> pair = (ArrayList<TimeLineModel>) compare.getSerializableExtra("comapreImages");
        assertEquals(2, pair.size());

        BeforeAfterActivity before = Robolectric.buildActivity(BeforeAfterActivity.class, compare).setup().get();
        // The earlier picture's date, 20240115, shows as 15 Jan, 2024 beside the before image.
        assertEquals("15 Jan, 2024", ((TextView) before.findViewById(R.id.beforeDate)).getText().toString());
    }

    /**
     * An ARGB bitmap of 1536 × 2048 takes 1536 × 2048 × 4 bytes, about 12.6 million, far over the
     * 1 MB limit checked below, so the crop has to come back as a file.
     */
    @Test
    public void aCroppedCameraPhotoComesBackAsAFileWithinTheBinderLimit() throws Exception {
        // a 1536 × 2048 photo with detail in every pixel, as a camera's has
        Bitmap bitmap = Bitmap.createBitmap(1536, 2048, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[1536 * 2048];
        // A fixed seed gives the same pixels on every run.
        Random random = new Random(1);
        // Opaque alpha joined with 24 random colour bits, so the JPEG stays large.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        bitmap.setPixels(pixels, 0, 1536, 0, 0, 1536, 2048);
        BaseTimeLineActivity first = Robolectric.buildActivity(BaseTimeLineActivity.class).create().get();
        File file = new File(first.getCacheDir(), "IMG_20240115.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Intent open = new Intent(first, TimeLineCropActivity.class).putExtra("path", file.getPath());
        TimeLineCropActivity crop = Robolectric.buildActivity(TimeLineCropActivity.class, open).setup().get();
        crop.findViewById(R.id.btn_crop).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        Parcel parcel = Parcel.obtain();
        // Writing the result intent to a parcel measures what it would cost to send it back.
        result.writeToParcel(parcel, 0);
        assertTrue(parcel.dataSize() < 1024 * 1024);   // the binder transaction limit
        // The result names the cropped file under path, which is read back here from disk.
        Bitmap cropped = BitmapFactory.decodeFile(result.getStringExtra("path"));
        // The crop keeps the timeline's 9:16 shape: 9 / 16 is 0.5625, and width over height must
        // be within 0.01 of it.
        assertEquals(9f / 16f, cropped.getWidth() / (float) cropped.getHeight(), 0.01f);
    }

    /** One earlier picture, stored as the screen stores one, so that the screen shows its camera button. */
    private static void storeEarlierPicture() throws Exception {
        // Created only to get the cache folder and a context for the database.
        BaseTimeLineActivity first = Robolectric.buildActivity(BaseTimeLineActivity.class).create().get();
        TimeLineModel earlier = new TimeLineModel();
        earlier.date = "20240115";
        earlier.imagePath = photo(new File(first.getCacheDir(), "IMG_20240115.jpg"), Color.RED);
        new BaseTimeLineDB(first).insertImage(earlier);
    }

    @Test
    public void aPictureTakenWhileTheScreenIsMadeAnewJoinsTheTimeline() throws Exception {
        storeEarlierPicture();
        // The controller is kept so that the same activity can be recreated later.
        ActivityController<BaseTimeLineActivity> controller = Robolectric.buildActivity(BaseTimeLineActivity.class).setup();
        controller.get().findViewById(R.id.material_design_floating_action_menu_item1).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(controller.get()).getNextStartedActivityForResult();
        // The camera's file is written before the screen is made anew.
        photo(new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.GREEN);

        // the phone is turned while the camera is open, so the screen is made anew before the answer
        controller.recreate();
        BaseTimeLineActivity screen = controller.get();
        // The answer goes to the new activity with the first request code, so the output path must
        // have survived the recreation.
        shadowOf(screen).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.timeLineRecyclerView);
        // Two rows mean that the picture taken before the recreation was added.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aTickedPictureIsTheOnlyTickedOneAfterTheTimelineScrolls() throws Exception {
        // twenty days' pictures, more than one screen holds; the second one is ticked for comparing
        BaseTimeLineActivity first = Robolectric.buildActivity(BaseTimeLineActivity.class).create().get();
        // Twenty pictures dated 20240101 to 20240120; %02d pads the day, so day 5 gives 20240105.
        for (int day = 1; day <= 20; day++) {
            TimeLineModel picture = new TimeLineModel();
            picture.date = String.format(Locale.US, "202401%02d", day);
            picture.imagePath = photo(new File(first.getCacheDir(), "IMG_" + picture.date + ".jpg"), Color.RED);
            new BaseTimeLineDB(first).insertImage(picture);
        }
        BaseTimeLineActivity screen = Robolectric.buildActivity(BaseTimeLineActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.timeLineRecyclerView);
        // EXACTLY fixes the list at 1080 × 1920 pixels, so only the rows that fit are laid out and
        // the rest are made as the list scrolls.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ((CheckBox) ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageLl)).getChildAt(2)).setChecked(true);

        // scrolling down to the end, no row of another picture shows a tick
        for (int step = 0; step < 40; step++) {
            // Forty steps of 100 pixels, 4000 pixels in all, reach the end of the list.
            list.scrollBy(0, 100);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                boolean ticked = ((CheckBox) ((ViewGroup) row.findViewById(R.id.imageLl)).getChildAt(2)).isChecked();
                // Rows are reused for other positions, so every row except position 1 must show no
                // tick, and the row at position 1 must still show its tick.
                assertEquals(list.getChildAdapterPosition(row) == 1, ticked);
            }
        }
    }
}
