/*
 * Downloads one image on a background thread and uses its shape to size a view, not to display it.
 * doInBackground fetches and decodes the first URL. onPostExecute then sets the view's width to
 * the screen width minus a padding dimension and its height from the image's aspect ratio, and
 * reports through SetOnTaskCompleted whether a nonzero height resulted. The context must be an
 * Activity, because it is cast for the screen measurements.
 */
package com.fenririx.app.imageutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.megoblogs.R;

import java.io.InputStream;
import java.net.URL;

public class DownloadImageTaskBanner extends AsyncTask<String, Void, Bitmap> {
    private Context context;
    private Bitmap bitmap;
    private View view;
    private SetOnTaskCompleted setOnTaskCompleted;

    public DownloadImageTaskBanner(Context context, View view2, SetOnTaskCompleted setOnTaskCompleted) {
        this.context = context;
        view = view2;
        this.setOnTaskCompleted = setOnTaskCompleted;
    }

    /**
     * Only urls[0] is read; any failure to open or read the URL yields null, and decodeStream also
     * returns null for data it cannot decode.
     */
    protected Bitmap doInBackground(String... urls) {
        String imageURL = urls[0];

        try {
            // Download Image from URL
            InputStream input = new URL(imageURL).openStream();
            try {
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (Exception e) {
            bitmap = null;
            System.out.println("DownloadImageTaskBlog.doInBackground exce " + e);
        }
        return bitmap;
    }

    protected void onPostExecute(Bitmap result) {
        // After a failed download nothing is resized and the callback is never called.
        if (result != null) {
            int Width_device = BlogUtility.devicewidth((Activity) context);
            int height_device = BlogUtility.deviceheight((Activity) context);

            int Width = result.getWidth();
            int height = result.getHeight();

            System.out.println("DownloadImageTask.onPostExecute Width_device -" + Width_device);
            System.out.println("DownloadImageTask.onPostExecute height_device -" + height_device);

            System.out.println("DownloadImageTask.onPostExecute width -" + Width);
            System.out.println("DownloadImageTask.onPostExecute height -" + height);

            view.getLayoutParams().width = (int) (Width_device - context.getResources().getDimension(R.dimen.mmegoblog_padding_6dp));
            System.out.println("DownloadImageTaskBanner.onPostExecute view.getLayoutParams().width  " + view.getLayoutParams().width);
            if (Width != 0) {
                // Height follows the image ratio over the full screen width, not the padded width:
                // a 1000x500 image on a 1080-wide screen gives 1080/1000*500 = 540. The float cast
                // matters here, because integer division would give 1*500 = 500.
                view.getLayoutParams().height = (int) ((float) Width_device / Width * height);
                System.out.println("DownloadImageTaskBanner.onPostExecute view.getLayoutParams().height " + view.getLayoutParams().height);
            }
            // Any nonzero height reports true, including a MATCH_PARENT (-1) or WRAP_CONTENT (-2)
            // value left from the layout when the image width was zero.
            if (view.getLayoutParams().height != 0) {
                System.out.println("DownloadImageTaskBanner.onPostExecute 11111111");
                setOnTaskCompleted.onTaskCompleted(true);
            } else {
                System.out.println("DownloadImageTaskBanner.onPostExecute 2222222");
                setOnTaskCompleted.onTaskCompleted(false);
            }
        }
    }

    public interface SetOnTaskCompleted {
        void onTaskCompleted(boolean flag);
    }
}
