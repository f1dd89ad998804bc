/*
 * Loads images for ImageView widgets in the background, with an in-memory map and a disk cache in
 * front of the network. DisplayImage tags the view with its path, shows a cached bitmap at once or
 * sets a placeholder and pushes a request onto a shared stack. One worker thread, started by the
 * first request, pops requests, reads the disk cache or downloads into it via getBitmap, decodes a
 * downsampled bitmap in decodeFile, stores it in memory and posts it to the UI thread. The stack
 * and the map are shared between the caller's thread and the worker, so every access to them is
 * wrapped in synchronized on that object. Placeholder choice and decode size depend on the from
 * field, which holds the value passed in the most recent DisplayImage call.
 */
package com.syrofen.megopush.slave.downloader.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.syrofen.megopush.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Stack;

public class ImageLoader {

    /**
     * Keyed by the full file path or URL and guarded by synchronized(cache), since the worker
     * writes it while DisplayImage reads it.
     */
    private HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
    Context mcontext;

    private File cacheDir;
    int thumbnail_default = R.drawable.app_icon;
    int img_defalut = R.drawable.app_icon;
    String from;
    /**
     * Static, so the display density from the most recently constructed loader is shared by all
     * instances.
     */
    static float scale;
    /**
     * Static and overwritten by every getBitmap call, so it holds only the last bitmap decoded by
     * any loader.
     */
    static Bitmap decodedBitmap;
    int deviceWidth;

    // Stack for Image URLs
    PhotosQueue photosQueue = new PhotosQueue();

    // Thread for reading Images
    PhotosLoader photoLoaderThread = new PhotosLoader();

    // Constructor for ImageLoader
    public ImageLoader(Context context) {

        this.mcontext = context;

        // Setting Thread Priority
        photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);

        // Create File object for external Cache Folder
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Same folder that clearImage computes, so both address the same cached files.
            cacheDir = new File(
                    FileReadWrite.getFolderPath(context) + "/Cache");
        } else
            cacheDir = context.getCacheDir();
        if (!cacheDir.exists())
            cacheDir.mkdirs();

        // scaling factor for device
        DisplayMetrics displayMetrics = mcontext.getResources()
                .getDisplayMetrics();
        scale = displayMetrics.density;
        deviceWidth = displayMetrics.widthPixels;
    }

    // Image Loader Display method with the built-in placeholders
    public void DisplayImage(String filePath, Context context, ImageView imageView, String from) {

        // The tag marks which path the view currently wants; the worker compares it before
        // displaying, so a view reused for another path does not show a stale image.
        imageView.setTag(filePath);

        try {

        	this.from=from;	
            Bitmap cached;
            // The lock is held only for the lookup; the placeholder and queueing run outside it.
            synchronized (cache) {
                cached = cache.get(filePath);
            }
            if (cached != null) {

                imageView.setImageBitmap(cached);
            } else {
                queuePhoto(filePath, context, imageView);

                // If from is null, this throws after the request is queued, and the exception is
                // swallowed below, so the load still proceeds but no placeholder is set.
                if (this.from.equalsIgnoreCase("THUMB")) {

                    imageView.setImageResource(thumbnail_default);

                } else if (this.from.equalsIgnoreCase("MEDIUM")) {

                    imageView.setImageResource(R.drawable.mepush_transparent_background);

                } else
                    imageView.setImageResource(img_defalut);

            }

        } catch (Exception ex) {

        }

    }

    private ProgressDialog progressDialog;

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(mcontext);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    // Image Loader Display method with a caller-supplied placeholder
    public void DisplayImage(String filePath, Context context, ImageView imageView, String from, int default_id) {
        imageView.setTag(filePath);
        // These fields are overwritten permanently, so later calls to the other overload and
        // failed loads in BitmapDisplayer also use default_id.
        thumbnail_default = default_id;
        img_defalut = default_id;
        try {

        	this.from=from;	
            Bitmap cached;
            synchronized (cache) {
                cached = cache.get(filePath);
            }
        	System.out.println("<<<checking upload image 33331 : "+(cached != null));
            if (cached != null) {
                imageView.setImageBitmap(cached);
            } else {
                // putting image url in queue
                queuePhoto(filePath, context, imageView);

                if (this.from.equalsIgnoreCase("THUMB")) {

                    imageView.setImageResource(default_id);

                } else if (this.from.equalsIgnoreCase("MEDIUM")) {

                    imageView.setImageResource(default_id);

                }else if (this.from.equalsIgnoreCase("COMMUNITY")) {

                    // For COMMUNITY, default_id is passed to setBackgroundColor, so it is read as
                    // a color value rather than a resource id.
                    imageView.setBackgroundColor(default_id);

                }else
                    imageView.setImageResource(default_id);

            }


        } catch (Exception ex) {
            System.out.println("Exception here at ImageLoader==" + ex.getMessage());
        }
    }

    // Queues Photo depending on Filepath
    private void queuePhoto(String filePath, Context context, ImageView imageView) {
        synchronized (photosQueue.photosToLoad) {
            // Removes older requests for this view so only its newest path is loaded, for example
            // when a list row is reused.
            photosQueue.Clean(imageView);
        }
        PhotoToLoad p = new PhotoToLoad(filePath, imageView);
        synchronized (photosQueue.photosToLoad) {
            photosQueue.photosToLoad.push(p);
            // Wakes the worker if it is blocked in wait() on an empty stack.
            photosQueue.photosToLoad.notifyAll();
        }

        // start thread if it's not started yet
        if (photoLoaderThread.getState() == Thread.State.NEW)
            photoLoaderThread.start();
    }

    // Gets Image depending on file path
    public Bitmap getBitmap(String filePath) {

        Bitmap bitmap = null;
        // The cache file name is the decimal hashCode of the path, so the same path always maps to
        // the same file.
        String filename = String.valueOf(filePath.hashCode());

        File f = new File(cacheDir, filename);

        // A missing cache file makes decodeFile return null, which falls through to the download.
        bitmap = decodeFile(f);
        decodedBitmap = bitmap;
        if (bitmap != null) {

            return bitmap;
        }

        // not cached yet, download it into the cache file
        InputStream is = null;
        try {
            URL url = new URL(filePath);

            is = url.openStream();
            OutputStream os = new FileOutputStream(f);

            // A read or write error is thrown, and the partially written file is deleted.
            try {
                copyStreamOrThrow(is, os);
            } finally {
                os.close();
            }
            decodedBitmap = decodeFile(f);
            return decodedBitmap;
        } catch (Exception ex) {

            ex.printStackTrace();
            // Deletes any partial download so the next call retries instead of decoding a broken
            // file.
            f.delete();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

    }

    // Writing bytes/copy stream to File
    public static void CopyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            for (;;) {
                int count = is.read(bytes, 0, buffer_size);

                if (count == -1)
                    break;

                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Same copy loop as CopyStream but lets IOException propagate, so getBitmap can delete the
     * incomplete file.
     */
    private static void copyStreamOrThrow(InputStream is, OutputStream os) throws IOException {
        byte[] bytes = new byte[1024];
        int count;
        while ((count = is.read(bytes, 0, bytes.length)) != -1)
            os.write(bytes, 0, count);
    }

    // method for clearing cache depending on file path
    public static void clearImage(Context context, String filePath) {

        // Static, so it recomputes the cache folder; it removes only the disk copy, and a bitmap
        // already in the memory map stays there.
        File cacheDir = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // On mounted storage this looks in the same folder as the disk cache.
            cacheDir = new File(
                    FileReadWrite.getFolderPath(context) + "/Cache");
        } else
            cacheDir = context.getCacheDir();
        if (cacheDir.exists()) {

            String filename = String.valueOf(filePath.hashCode());
            File file = new File(cacheDir, filename);
            if (file.exists()) {
                file.delete();

            }

        }

    }

    // decodes image and scales it
    private Bitmap decodeFile(File f) {
        // decode image size
        FileInputStream fis = null;
        FileInputStream fis2 = null;
        try {

            BitmapFactory.Options o = new BitmapFactory.Options();

            // The first pass only reads the image dimensions into o.outWidth and o.outHeight
            // without allocating pixels.
            o.inJustDecodeBounds = true;

            fis = new FileInputStream(f);
            fis2 = null;

            BitmapFactory.decodeFileDescriptor(fis.getFD(), null, o);
            // Target edge in pixels: 80 for THUMB, 150 for MEDIUM or MEDIUM1, the screen width for
            // EXTRALARGE, otherwise 250.
            int REQUIRED_SIZE = 250;
            if (from.equalsIgnoreCase("THUMB")) {

                REQUIRED_SIZE = 80;

            } else if (from.equalsIgnoreCase("MEDIUM")
                    || from.equalsIgnoreCase("MEDIUM1")) {

                REQUIRED_SIZE = 150;

            } else if (from.equalsIgnoreCase("EXTRALARGE")) {

                REQUIRED_SIZE = deviceWidth;
            }

            // Find the sample size: one step per halving that stays above the required size

            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            // Local and separate from the static density field. Example: 1000x800 with THUMB (80)
            // halves to 500x400, 250x200 and 125x100, then stops because 62 and 50 are below 80,
            // giving inSampleSize 8.
            int scale = 1;
            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE
                        || height_tmp / 2 < REQUIRED_SIZE) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            // decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();

            o2.inSampleSize = scale;
            o2.inPreferredConfig = Bitmap.Config.ARGB_8888;
            o2.inJustDecodeBounds = false;
            o2.inPurgeable = true;
            o2.inInputShareable = true;
            // A second stream is opened because the bounds pass already consumed the first one.
            fis2 = new FileInputStream(f);

            Bitmap bmp = BitmapFactory.decodeFileDescriptor(fis2.getFD(), null, o2);

            return bmp;
        } catch (FileNotFoundException e) {

        } catch (java.lang.Exception ex) {

        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fis2 != null) {
                    fis2.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached when the file is missing or decoding throws; callers treat null as not cached.
        return null;
    }

    // Task for the queue
    private class PhotoToLoad {
        public String url;
        public ImageView imageView;

        public PhotoToLoad(String u, ImageView i) {
            url = u;
            imageView = i;
        }
    }

    // Photos Loader
    class PhotosLoader extends Thread {
        public void run() {
            try {
                // Each pass handles at most one request; the stack is LIFO, so the newest request
                // is served first.
                while (true) {

                    // size() is read under the lock. wait() releases the lock until queuePhoto
                    // calls notifyAll.
                    synchronized (photosQueue.photosToLoad) {
                        if (photosQueue.photosToLoad.size() == 0)
                            photosQueue.photosToLoad.wait();
                    }
                    // After waking, the stack can still be empty, so it is checked again before
                    // popping.
                    if (photosQueue.photosToLoad.size() != 0) {
                        PhotoToLoad photoToLoad;
                        synchronized (photosQueue.photosToLoad) {
                            photoToLoad = photosQueue.photosToLoad.pop();

                        }
                        Bitmap bmp = getBitmap(photoToLoad.url);

                        // A failed load is not cached, so later calls retry it.
                        if (bmp != null)
                            synchronized (cache) {
                                cache.put(photoToLoad.url, bmp);
                            }
                        // getTag returns the path set by the latest DisplayImage for this view; a
                        // mismatch means the view moved on, and the bitmap is cached but not
                        // shown.
                        if (photoToLoad.imageView.getTag()
                                .equals(photoToLoad.url)) {
                            BitmapDisplayer bmpDisplayer = new BitmapDisplayer(
                                    bmp, photoToLoad.imageView);
                            // A view whose context is not an Activity posts to its own handler.
                            if (photoToLoad.imageView.getContext() instanceof Activity) {
                                Activity a = (Activity) photoToLoad.imageView
                                        .getContext();
                                a.runOnUiThread(bmpDisplayer);
                            } else
                                photoToLoad.imageView.post(bmpDisplayer);
                        }
                    }
                    // Interrupting stopThread's target ends the loop here after a request, or
                    // through InterruptedException while it waits.
                    if (Thread.interrupted())
                        break;

                }
            } catch (InterruptedException e) {
            }
        }
    }

    // stops photoloaderthread from running
    public void stopThread() {
        // Once interrupted and finished, the thread is no longer in state NEW, so queuePhoto does
        // not start it again.
        photoLoaderThread.interrupt();
    }

    // stack that store photos to download purpose
    class PhotosQueue {
        private Stack<PhotoToLoad> photosToLoad = new Stack<PhotoToLoad>();

        public void Clean(ImageView imageView) {
            // The index advances only when nothing is removed, because remove shifts the next
            // element into slot j.
            for (int j = 0; j < photosToLoad.size();) {
                if (photosToLoad.get(j).imageView == imageView)
                    photosToLoad.remove(j);
                else
                    ++j;
            }
        }
    }

    // Bitmap class that is responsable for setting image on UI thread
    class BitmapDisplayer implements Runnable {
        Bitmap bitmap;
        ImageView imageView;

        public BitmapDisplayer(Bitmap b, ImageView i) {
            bitmap = b;
            imageView = i;
        }

        public void run() {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                // Reads the shared from field at display time, so the placeholder follows the most
                // recent DisplayImage call.
                if (from.equalsIgnoreCase("THUMB")) {

                    imageView.setImageResource(thumbnail_default);

                } else if (from.equalsIgnoreCase("MEDIUM")) {

                    imageView.setImageResource(thumbnail_default);

                } else
                    imageView.setImageResource(img_defalut);

            }

        }
    }

    // clear cache method
    public void clearCache() {
        synchronized (cache) {
            cache.clear();
        }
        // listFiles returns null if the cache folder no longer exists, and the loop is skipped.
        File[] files = cacheDir.listFiles();
        if (files != null)
            for (File f : files)
                f.delete();
    }

    // scaling value according to screen size
    public int scaledValue(int originalValue) {

        // Returns 0 for every input.
        return 0;
    }


    // rounded image corner bitmap
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = scaledValue(8);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The rounded rectangle acts as a mask; SRC_IN then keeps the bitmap's pixels only where
        // the mask was drawn.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    private void saveAsPNG(String mImageName, Bitmap bitmap) {

        File folder = cacheDir;

        try {
            // Written into the cache folder as "mevo_<name>.png", so clearCache removes it too.
            File file = new File(folder, "mevo_" + mImageName + ".png");
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
