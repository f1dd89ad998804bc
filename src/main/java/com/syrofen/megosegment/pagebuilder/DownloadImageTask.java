/*
 * Downloads a bitmap from a URL on a background thread and puts it into an ImageView on the UI
 * thread. doInBackground opens the stream, decodes it, and returns null on any failure.
 * onPostExecute then sets the bitmap and writes its pixel size into the view's layout params. The
 * width and height passed to the constructor are overwritten by the bitmap's own size.
 */
package com.syrofen.megosegment.pagebuilder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrofen.megosegment.homepage.SegmentUtility;

import java.io.InputStream;
import java.net.URL;

public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
    private ImageView imageView;
    int Width;
    int height;
    Context context;
    private Bitmap image;
    int Width_device;
    int height_device;
    int result_width;

    public DownloadImageTask(int Width,int height,ImageView imageView,Context context)
    {
        super();
        this.Width=Width;
        this.height=height;
        this.imageView = imageView;
        this.context=context;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only the first URL is used. Calling execute with no argument throws here, outside the
        // try block.
        String url =urls[0];
        try {
            URL url_new = new URL(url);
            InputStream in = url_new.openStream();
            try {
                // BitmapFactory.decodeStream returns null when the bytes are not a decodable
                // image, and onPostExecute then does nothing.
                image=BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch(Exception e)
        {
            // Any I/O or URL error is turned into a null result rather than being propagated.
            image=null;
        }
        return image;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // The context must be an Activity for these casts. The device size is read even when the
        // download failed.
        Width_device = SegmentUtility.devicewidth((Activity) context);
        height_device = SegmentUtility.deviceheight((Activity) context);
        // download failed
        if (result == null) {
            return;
        }
        // The bitmap's own dimensions replace the constructor values.
        Width = result.getWidth();

        height = result.getHeight();
        System.out.println("DownloadImageTask.onPostExecute Width_device -"+Width_device);
        System.out.println("DownloadImageTask.onPostExecute height_device -"+height_device);
        System.out.println("DownloadImageTask.onPostExecute width -"+Width);
        System.out.println("DownloadImageTask.onPostExecute height -"+height);
        imageView.setImageBitmap(result);
        // The layout params take the bitmap's raw pixel size. For example, a 640x480 bitmap sets
        // width 640 and height 480, whatever the device size is.
        ViewGroup.LayoutParams LayoutParams1 = imageView.getLayoutParams();
         LayoutParams1.height=height;
        LayoutParams1.width = Width;
    }
}
