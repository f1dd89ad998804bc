/*
 * Loads images from URLs into ImageViews in the background, using an in-memory map and an on-disk
 * cache. Display calls tag each view with its URL, then either show a cached bitmap at once or
 * push a request onto a stack that a single low-priority thread drains, newest first. That thread
 * fetches from disk or network through getBitmap, stores the result in memory, and posts it to the
 * UI thread only if the view's tag still matches. The shared from field set by the latest display
 * call decides placeholders and decode limits, and the thread is started by the first queued
 * request.
 */
package com.ralveren.utility.ImageLoader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.syrofen.megouser.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Stack;

public class ImageLoader {

    final Context mcontext;

    /**
     * Placeholder resources; the five-argument DisplayImage overwrites both for the whole
     * instance.
     */
    int thumbnail_default = R.drawable.megouser_transp;
    int img_defalut = R.drawable.megouser_transp;
    /**
     * Size mode from the most recent display call, read later by BitmapDisplayer and decodeFile1,
     * so interleaved calls with different modes see whichever value was set last.
     */
    String from;

    /**
     * Pending requests; queuePhoto and the loader thread use its inner stack as both the lock and
     * the wait/notify monitor.
     */
    final PhotosQueue photosQueue = new PhotosQueue();

    final PhotosLoader photoLoaderThread = new PhotosLoader();

    /**
     * Maps URL to bitmap and may hold null for a URL whose load failed, which is why every lookup
     * also checks the value.
     */
    final private HashMap<String, Bitmap> cache;

    private File cacheDir;

    final int deviceWidth;
    /**
     * Display density, static so each new instance overwrites it for all; the decode methods use
     * their own local of the same name.
     */
    static float scale;
    private ProgressDialog progressDialog;

    /**
     * Synchronous and separate from both caches: it blocks the calling thread and returns null on
     * an IOException or when the response is not a decodable image.
     */
    public static Bitmap getBitmapFromURL(final String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                final Bitmap myBitmap = BitmapFactory.decodeStream(input);
                input.close();

                return myBitmap;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {

            e.printStackTrace();
            return null;
        }
    }

    public void DisplayImage(String url, Context context, ImageView imageView,
                             String string) {
        // The tag is set first so that a loader result for an older URL on this reused view is
        // discarded.
        imageView.setTag(url);
        try {
            from = string;

            if (cache.containsKey(url) && cache.get(url) != null) {
                imageView.setImageBitmap(cache.get(url));
            } else

            {
                // The request is queued and the placeholder shown right away; the loader replaces
                // it when the bitmap arrives.
                queuePhoto(url, context, imageView);
                if (from.equalsIgnoreCase("THUMB")) {
                    imageView.setImageResource(thumbnail_default);
                } else if (from.equalsIgnoreCase("MEDIUM")) {

                    imageView.setImageResource(thumbnail_default);
                } else {
                    imageView.setImageResource(img_defalut);
                }
            }

        } catch (Exception e) {
            System.out.println("Exception here at ImageLoader=="
                    + e.getMessage());
        }
    }

    /**
     * Mode is forced to MEDIUM, and rounding applies only on a cache hit; a bitmap delivered later
     * by the loader thread is set as it is.
     */
    public void DisplayRoundedImage(String url, Context context,
                                    ImageView imageView) {
        imageView.setTag(url);
        try {

            from = "MEDIUM";

            if (cache.containsKey(url) && cache.get(url) != null) {
                Bitmap bitmap = getRoundedCornerBitmap(cache.get(url));
                imageView.setImageBitmap(bitmap);
            } else {
                queuePhoto(url, context, imageView);
                if (from.equalsIgnoreCase("MEDIUM")) {
                    imageView.setImageResource(thumbnail_default);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * On a miss no placeholder is set, so the view keeps its current drawable until the loader
     * delivers.
     */
    public void DisplayImage(String url, Context context, ImageView imageView) {

        imageView.setTag(url);
        try {

            from = "MEDIUM";
            if (cache.containsKey(url) && cache.get(url) != null) {
                imageView.setImageBitmap(cache.get(url));
            } else {
                queuePhoto(url, context, imageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(mcontext);
        progressDialog.show();
    }

    private void dismissProgressDialog() {

        // Requires showProgressDialog to have run first, since progressDialog starts out null.
        progressDialog.dismiss();
    }

    public void DisplayImage(String url, Context con, ImageView imageView,
                             String string, int defaultimage) {
        imageView.setTag(url);

        // Changes the defaults for this instance, so later misses in other overloads and in
        // BitmapDisplayer also use defaultimage.
        this.thumbnail_default = defaultimage;
        img_defalut = defaultimage;
        try {
            from = string;

            if (cache.containsKey(url) && cache.get(url) != null) {
                imageView.setImageBitmap(cache.get(url));

            } else

            {
                queuePhoto(url, con, imageView);
                if (from.equalsIgnoreCase("THUMB")) {
                    imageView.setImageResource(defaultimage);
                } else if (from.equalsIgnoreCase("MEDIUM")) {
                    imageView.setImageResource(defaultimage);
                } else if (from.equalsIgnoreCase("COMMUNITY")) {
                    // In COMMUNITY mode the same int is applied as a background color value, not
                    // as a resource id.
                    imageView.setBackgroundColor(defaultimage);
                } else {
                    imageView.setImageResource(defaultimage);
                }
            }

        } catch (Exception e) {

        }
    }

    public ImageLoader(Context con) {

        this.mcontext = con;
        // These four operations are the ones the UI thread and loader thread call on the map, and
        // each is made synchronized.
        cache = new HashMap<String, Bitmap>() {
            @Override
            public synchronized Bitmap put(String key, Bitmap value) {
                return super.put(key, value);
            }

            @Override
            public synchronized Bitmap get(Object key) {
                return super.get(key);
            }

            @Override
            public synchronized boolean containsKey(Object key) {
                return super.containsKey(key);
            }

            @Override
            public synchronized void clear() {
                super.clear();
            }
        };
        // One step below normal priority, so background fetching is scheduled behind
        // normal-priority threads.
        photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);

        // The disk cache goes in a Cache subfolder of the shared external folder when storage is
        // mounted, else in the app's private cache dir; mkdirs also creates missing parent
        // folders.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            cacheDir = new File(FileReadWrite.getFolderPath(mcontext)
                    + "/Cache");
        } else
            cacheDir = con.getCacheDir();
        if (!cacheDir.exists())
            cacheDir.mkdirs();

        DisplayMetrics metrics = con.getResources().getDisplayMetrics();

        scale = metrics.density;
        deviceWidth = metrics.widthPixels;

    }

    private void queuePhoto(String url, Context con, ImageView imageView) {

        // Drops earlier pending requests for the same view before pushing the new one, e.g. a list
        // row rebound from URL A to B before A loads keeps only B queued.
        photosQueue.Clean(imageView);
        PhotoToLoad p = new PhotoToLoad(url, imageView);

        synchronized (photosQueue.photosToLoad) {
            photosQueue.photosToLoad.push(p);
            photosQueue.photosToLoad.notifyAll();
        }
        // The thread is started only once, on the first request; after stopThread ends it, this
        // instance never starts it again.
        if (photoLoaderThread.getState() == Thread.State.NEW)
            photoLoaderThread.start();

    }

    static Bitmap decodedBitmap;

    /**
     * The disk file is named by the decimal URL hashCode, so URLs with equal hashes share one
     * file. A decodable cached file is returned without touching the network; otherwise the URL is
     * downloaded over it and decoded with a 256 px limit.
     */
    public Bitmap getBitmap(String url) {
        String filename = String.valueOf(url.hashCode());
        File f = new File(cacheDir, filename);

        Bitmap decodedBitmap = decodeFile(f, 256);

        if (decodedBitmap != null)
            return decodedBitmap;

        try {
            InputStream is = new URL(url).openStream();
            try {
                OutputStream os = new FileOutputStream(f);
                try {
                    CopyStream(is, os);
                } finally {
                    os.close();
                }
            } finally {
                is.close();
            }

            decodedBitmap = decodeFile(f, 256);

            return decodedBitmap;

        } catch (Exception ex) {
            ex.printStackTrace();
            // Removes a partly written file after a failed download so later calls do not try to
            // decode it.
            f.delete();
            return null;

        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1. Errors end the copy and are rethrown unchecked.
     * Neither stream is closed here.
     */
    public static void CopyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            while (true) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Looks in the loader's "Cache" subfolder on external storage, or in the app cache dir, and deletes
     * the file named by the URL's hash if it exists.
     */
    public static void clearImage(Context mcontext, String url) {
        // Repeats the constructor's choice of directory, so it finds the file only if the storage
        // state matches the one at construction time.
        File cacheDir;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            cacheDir = new File(FileReadWrite.getFolderPath(mcontext)
                    + "/Cache");
        } else
            cacheDir = mcontext.getCacheDir();

        if (cacheDir.exists()) {

            String filename = String.valueOf(url.hashCode());
            File f = new File(cacheDir, filename);

            if (f.exists()) {

                f.delete();
            }
        }

    }

    private Bitmap decodeFile1(File f) {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        FileInputStream fis = null;
        FileInputStream fis1 = null;
        try {
            fis = new FileInputStream(f);
            fis1 = null;

            int IMAGE_MAX_SIZE = 250; // max width OR height allowed

            // The limit follows the current from mode: THUMB 80, MEDIUM 150, EXTRALARGE the screen
            // width in pixels, anything else 250.
            if (this.from.equalsIgnoreCase("THUMB")) {
                IMAGE_MAX_SIZE = 80;

            } else if (this.from.equalsIgnoreCase("MEDIUM")) {
                IMAGE_MAX_SIZE = 150;

            } else if (this.from.equalsIgnoreCase("EXTRALARGE")) {
                IMAGE_MAX_SIZE = deviceWidth;

            }
            int scale = 1;
            int width_tmp = opts.outWidth;
            int height_tmp = opts.outHeight;
            // Sample size grows by one per halving, e.g. 1000x800 with limit 150 halves to
            // 500x400, then 250x200, and stops because 125 < 150, giving 3.
            while ((width_tmp / 2 >= IMAGE_MAX_SIZE)
                    && (height_tmp / 2 >= IMAGE_MAX_SIZE)) {
                width_tmp /= 2;
                height_tmp /= 2;
                scale++;
            }

            // decode with inSampleSize
            BitmapFactory.Options opts2 = new BitmapFactory.Options();
            opts2.inSampleSize = scale;
            opts2.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opts2.inJustDecodeBounds = false;
            opts2.inPurgeable = true;
            opts2.inInputShareable = true;
            fis1 = new FileInputStream(f);

            return BitmapFactory.decodeFileDescriptor(fis1.getFD(), null, opts2);

        } catch (FileNotFoundException e) {

        } catch (Exception e) {

        } finally {

            // Both streams are closed here on every path, including the successful return.
            try {
                if (fis != null) {
                    fis.close();
                }

                if (fis1 != null) {
                    fis1.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Two passes: the first reads only dimensions, the second decodes with a power-of-two sample
     * size, then EXIF rotation is applied. Any exception, including a missing file or a null
     * decode making getWidth throw, returns null.
     */
    public static Bitmap decodeFile(File f, int imageMaxDimen) {
        try {
            // decode image size
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            FileInputStream fis1 = new FileInputStream(f);
            BitmapFactory.decodeStream(fis1, null, opts);
            fis1.close();

            int scale = 1;
            int width_tmp = opts.outWidth, height_tmp = opts.outHeight;
            while (true) {
                if (width_tmp / 2 < imageMaxDimen
                        || height_tmp / 2 < imageMaxDimen) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            // Backs off one step so the result stays near twice the limit: 2000x1500 at 256 halves
            // to 1000x750 (scale 2) and 500x375 (scale 4), stops since 250 < 256, and 4 becomes 2.
            if (scale >= 2) {
                scale /= 2;
            }

            // decode with sampling scale
            BitmapFactory.Options opts2 = new BitmapFactory.Options();
            opts2.inSampleSize = scale;
            FileInputStream fis = new FileInputStream(f);
            Bitmap bitmap = BitmapFactory.decodeStream(fis, null, opts2);

            fis.close();
            return setImgOrientation(f.getPath(), bitmap, bitmap.getWidth(),
                    bitmap.getHeight());

        } catch (Exception e) {

            return null;
        }

    }

    /**
     * Only orientations 90, 180 and 270 rotate; other EXIF values, mirrored ones included, leave
     * the angle at 0. Returns null if EXIF can't be read, and a non-numeric tag throws
     * NumberFormatException to the caller.
     */
    public static Bitmap setImgOrientation(String filePath, Bitmap b, int width,
                                           int height) {
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);
            String orientString = exif
                    .getAttribute(android.media.ExifInterface.TAG_ORIENTATION);
            int orientation = orientString != null ? Integer
                    .parseInt(orientString) : android.media.ExifInterface.ORIENTATION_NORMAL;

            int rotationAngle = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                rotationAngle = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                rotationAngle = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                rotationAngle = 270;

            Matrix matrix = new Matrix();
            // Rotates about the centre; createBitmap computes the rotated bounds, so a 90 or 270
            // turn swaps width and height, which must fit within b.
            matrix.setRotate(rotationAngle,
                    (float) b.getWidth() / 2, (float) b.getHeight() / 2);
            b = Bitmap.createBitmap(b, 0, 0, width, height, matrix,
                    true);
            return b;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * A Stack, so the most recently queued request is served first.
     */
    class PhotosQueue {

        private final Stack<PhotoToLoad> photosToLoad = new Stack<PhotoToLoad>();

        public void Clean(ImageView image) {
            // j advances only when nothing is removed, because remove shifts the next element into
            // slot j.
            for (int j = 0; j < photosToLoad.size(); ) {
                if (photosToLoad.get(j).imageView == image)
                    photosToLoad.remove(j);
                else
                    j++;
            }
        }
    }

    class PhotosLoader extends Thread {
        public void run() {
            try {
                while (true) {

                    // thread waits until there are images in the
                    // queue to be retrieved
                    synchronized (photosQueue.photosToLoad) {
                        // Waits only when empty; wait releases the lock so queuePhoto can push and
                        // notify.
                        if (photosQueue.photosToLoad.size() == 0) {

                            photosQueue.photosToLoad.wait();

                        }
                    }
                    PhotoToLoad photoToLoad = null;
                    // The lock is taken again and the size rechecked because the stack may be
                    // empty after waking, e.g. when Clean removed the only request.
                    synchronized (photosQueue.photosToLoad) {
                        if (photosQueue.photosToLoad.size() != 0)
                            photoToLoad = photosQueue.photosToLoad.pop();
                    }
                    if (photoToLoad != null) {

                        Bitmap bmp = getBitmap(photoToLoad.url);

                        // Stored even when null, which marks the URL as failed until the next
                        // display call retries it.
                        cache.put(photoToLoad.url, bmp);
                        // The view may have been rebound meanwhile, so only a still-matching tag
                        // gets the bitmap; the view's context must be an Activity for the cast to
                        // work.
                        if (photoToLoad.imageView.getTag()
                                .equals(photoToLoad.url)) {
                            BitmapDisplayer bmpDisplayer = new BitmapDisplayer(
                                    bmp, photoToLoad.imageView);
                            Activity a = (Activity) photoToLoad.imageView
                                    .getContext();
                            a.runOnUiThread(bmpDisplayer);
                        }
                    }
                    // interrupted() also clears the flag, while an interrupt during wait throws
                    // and ends run through the catch instead.
                    if (Thread.interrupted())
                        break;
                }
            } catch (InterruptedException e) {
            }
        }
    }

    public void stopThread() {
        photoLoaderThread.interrupt();
    }

    /**
     * Empties memory, then deletes every file directly in cacheDir, including those written by
     * saveAsPNG.
     */
    public void clearCache() {
        cache.clear();
        File[] files = cacheDir.listFiles();
        for (File f : files)
            f.delete();
    }

    private class PhotoToLoad {
        public final String url;
        public final ImageView imageView;

        public PhotoToLoad(String u, ImageView i) {
            url = u;
            imageView = i;
        }
    }

    class BitmapDisplayer implements Runnable {
        final Bitmap bitmap;
        final ImageView imageView;

        public BitmapDisplayer(Bitmap b, ImageView i) {
            bitmap = b;
            imageView = i;
        }

        /**
         * Runs on the UI thread; a null bitmap falls back to a placeholder chosen by from as it
         * stands now, which may be a later call's mode.
         */
        public void run() {

            if (bitmap != null)
                imageView.setImageBitmap(bitmap);
            else {

                if (from.equalsIgnoreCase("THUMB")) {
                    imageView.setImageResource(thumbnail_default);
                } else if (from.equalsIgnoreCase("MEDIUM")) {
                    imageView.setImageResource(thumbnail_default);
                } else {
                    imageView.setImageResource(img_defalut);
                }

            }

        }
    }

    /**
     * Paints a filled rounded rectangle, then SRC_IN keeps bitmap pixels only where that shape was
     * drawn, leaving the corners transparent. With the radius from scaledValue at zero, the mask
     * covers the whole rectangle.
     */
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap
                .createBitmap(
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = scaledValue(8);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    // Scaling is disabled; always yields zero.
    public int scaledValue(int size) {

        return 0;
    }

    /**
     * Writes a lossless PNG into cacheDir under a prefixed name; an IOException is printed and may
     * leave a partial file behind.
     */
    private void saveAsPNG(String fName, Bitmap bitmap) {
        OutputStream out;

        try {
            File file = new File(cacheDir, ("fernvale_" + fName + ".png"));

            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

            out.flush();
            out.close();

        } catch (IOException e) {
            e.printStackTrace();

        }
    }

}
