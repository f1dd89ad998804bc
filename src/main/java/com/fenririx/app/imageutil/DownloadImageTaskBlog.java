/*
 * Downloads one image on a background thread and shows it in an ImageView sized against the screen
 * width. onPostExecute compares the bitmap's width with the device width: narrower images keep
 * their pixel size, while images at least as wide are scaled down by the width ratio and stretched
 * to fill a parent-width view. A failed download shows the blog_default drawable instead. The
 * Width and height given to the constructor are replaced by the bitmap's own size before use, and
 * the context must be an Activity for the cast.
 */
package com.fenririx.app.imageutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.megoblogs.R;

import java.io.InputStream;
import java.net.URL;

public class DownloadImageTaskBlog extends AsyncTask<String, Void, Bitmap> {
    Context context;
    int Width_device;
    int Width;
    int height_device;
    int height;
    int result_width;
    private ImageView imageView;
    private Bitmap image;

    public DownloadImageTaskBlog(int Width, int height, ImageView imageView, Context context) {
        this.Width = Width;
        this.height = height;
        this.imageView = imageView;
        this.context = context;
    }

    /**
     * input stays null if openStream throws, so the finally block closes only a stream that was
     * opened; errors from close are ignored.
     */
    protected Bitmap doInBackground(String... urls) {
        String imageURL = urls[0];
        InputStream input = null;

        try {
            // Download Image from URL
            input = new URL(imageURL).openStream();
            // Decode Bitmap
            image = BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            image = null;
            System.out.println("DownloadImageTaskBlog.doInBackground exce " + e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
        }
        return image;
    }

    protected void onPostExecute(Bitmap image) {
        if (image != null) {
            Width_device = BlogUtility.devicewidth((Activity) context);
            height_device = BlogUtility.deviceheight((Activity) context);

            Width = image.getWidth();
            height = image.getHeight();

            System.out.println("DownloadImageTask.onPostExecute Width_device -" + Width_device);
            System.out.println("DownloadImageTask.onPostExecute height_device -" + height_device);

            System.out.println("DownloadImageTask.onPostExecute width -" + Width);
            System.out.println("DownloadImageTask.onPostExecute height -" + height);

            // Example on a 1080-wide screen: a 720x480 image gives x of about 0.67 and keeps
            // 720x480, while a 2160x1440 image gives x = 2, so the height becomes 720 and the
            // width follows the parent.
            double x = ((double) Width / Width_device);
            if (x < 1) {
                imageView.setImageBitmap(image);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = height;
                params.width = Width;
            } else {
                System.out.println("DownloadImageTask.onPostExecute  Width / Width_device --" + (Width / Width_device));
                System.out.println("DownloadImageTask.onPostExecute x --" + x);
                double Width1 = Width / x;
                System.out.println("DownloadImageTask.onPostExecute Width1 --" + Width1);
                double height1 = height / x;
                System.out.println("DownloadImageTask.onPostExecute height1 --" + height1);
                imageView.setImageBitmap(image);
                // FIT_XY stretches the bitmap to the view bounds, so the image ratio holds only
                // when the parent is as wide as the screen.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = (int) height1;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

        } else {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.blog_default));
        }
    }
}
