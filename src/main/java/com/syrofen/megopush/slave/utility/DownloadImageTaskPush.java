/*
 * Downloads one image on a background thread and sizes an ImageView for it on the main thread.
 * doInBackground decodes the first URL into a Bitmap and returns null on any failure.
 * onPostExecute compares the bitmap's width with the screen width: it keeps the natural pixel size
 * when the image is narrower than the screen, and otherwise it fills the view's width with a
 * height scaled by the same factor.
 */
package com.syrofen.megopush.slave.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class DownloadImageTaskPush extends AsyncTask<String, Void, Bitmap> {
    private ImageView imageView;
    int result_width;
    Context context;
    double Width;
    double height;
    double Width_device;
    double height_device;
    private Bitmap image;

    /**
     * The width and height passed in are used only when the bitmap's own size cannot be read in
     * onPostExecute.
     */
    public DownloadImageTaskPush(int width, int height, ImageView imageView, Context activity) {
        this.Width = width;
        this.height = height;
        this.imageView = imageView;
        this.context = activity;
    }

    protected Bitmap doInBackground(String... urls) {
        String imageUrl = urls[0];

        InputStream in = null;
        try {
            in = new URL(imageUrl).openStream();
            // decodeStream returns null when the bytes are not a decodable image.
            image = BitmapFactory.decodeStream(in);

        } catch (Exception e) {
            image = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return image;
    }

    protected void onPostExecute(Bitmap result) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Width_device = size.x;
        height_device = size.y;

        // A null result throws here, the error is caught, and Width and height keep the
        // constructor values while the view gets a null bitmap.
        try {
            Width = result.getWidth();
            height = result.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("DownloadImageTaskPush.onPostExecute Width_device -" + Width_device);
        System.out.println("DownloadImageTaskPush.onPostExecute height_device -" + height_device);
        System.out.println("DownloadImageTaskPush.onPostExecute width -" + Width);
        System.out.println("DownloadImageTaskPush.onPostExecute height -" + height);

        // ratio of image width to screen width
        double x = Width / Width_device;
        System.out.println("DownloadImageTaskPush.onPostExecute check it height deom   " + x);
        // Example: a 540-px-wide image on a 1080-px screen gives x = 0.5, so the view takes the
        // image's own width and height.
        if (x < 1) {
            this.imageView.setImageBitmap(result);
            ViewGroup.LayoutParams params = this.imageView.getLayoutParams();
            params.height = (int) height;
            params.width = (int) Width;

        } else {
            System.out.println("DownloadImageTaskPush.onPostExecute  Width / Width_device --" + Width / Width_device);
            System.out.println("DownloadImageTaskPush.onPostExecute x --" + x);
            // Example: a 2160×1000 image on a 1080-px screen gives x = 2, so height1 is 500 and
            // the width matches the parent.
            double Width1 = Width / x;
            System.out.println("DownloadImageTaskPush.onPostExecute Width1 --" + Width1);

            double height1 = height / x;
            this.imageView.setImageBitmap(result);

            // FIT_XY stretches the bitmap to the view bounds, and because the height was divided
            // by the same x as the width, the aspect ratio holds when the parent is as wide as the
            // screen.
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams params = this.imageView.getLayoutParams();
            params.height = (int) height1;
            System.out.println("DownloadImageTaskPush.onPostExecute height1 yyyyyy--" + params.height);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;


        }

    }
}
