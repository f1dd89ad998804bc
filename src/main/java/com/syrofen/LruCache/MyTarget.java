/*
 * A Picasso Target with two modes, chosen by which constructor built it. Built with a listener, it
 * passes the loaded bitmap straight to BitmapListener.onFinish. Built with a URL, it writes the
 * bitmap as a JPEG into a MeCom folder on external storage, named after the last URL segment.
 * Failure and placeholder callbacks do nothing.
 */
package com.syrofen.LruCache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;

public class MyTarget implements Target
{

    /**
     * Set only by the URL constructor; it supplies the saved file name.
     */
    private String url;
    private ImageLoader.BitmapListener bitmapListener;


    public MyTarget(String url)
    {
        this.url = url;
    }


    public MyTarget(ImageLoader.BitmapListener bitmapListener)
    {

        this.bitmapListener = bitmapListener;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The URL constructor leaves the listener null, so that path saves the file instead.
        if (bitmapListener != null)
            bitmapListener.onFinish(bitmap);
        else
            saveFileToSdcard(bitmap);
    }

    private void saveFileToSdcard (final Bitmap bitmap) {
        // Writes on a new thread because Picasso calls onBitmapLoaded on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(Environment.getExternalStorageDirectory().getPath()+ File.separator+ "MeCom");
                if (!dir.exists())
                    dir.mkdirs();

                File   bitmapFile = new File(dir.getAbsolutePath()+File.separator+ getImagenameFromUrl(url));
                try {
                    // createNewFile does nothing when the file exists; FileOutputStream then
                    // truncates it, so a repeat download overwrites the old image.
                    bitmapFile.createNewFile();
                    FileOutputStream ostream = new FileOutputStream(bitmapFile);
                    try {
                        // Quality 75 of 100; the finally block closes the stream even if
                        // compression throws.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, ostream);
                    } finally {
                        ostream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private String getImagenameFromUrl(String url)
    {
        if (url != null) {
            try {
                // For example, .../photos/cat.jpg gives cat.jpg; with no slash, lastIndexOf
                // returns -1 and the whole string is returned.
                return url.substring(url.lastIndexOf("/") + 1);
            } catch (Exception e) {
                return "";
            }
        }
        else
            return "";
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

}
