/*
 * Loads images from URLs into ImageViews in the background, with an in-memory map and a disk
 * cache. DisplayImage tags the view with its URL. It then either shows a cached bitmap right away
 * or queues a request and shows a placeholder. One PhotosLoader thread, started on first use, pops
 * requests, newest first, and calls getBitmap. getBitmap decodes the disk file named by
 * url.hashCode() or downloads it first. The worker stores the result in the map and posts it to
 * the UI thread only if the view is still tagged with that URL. The shared field from picks the
 * decode size and the placeholder when the worker runs.
 */
package com.syrofen.megosegment.megohelper.imageloader;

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

import androidx.fragment.app.FragmentActivity;

import com.syrofen.megosegment.R;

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
	 * Static, so every constructor call overwrites it for all instances with the display density.
	 */
	static float scale;
	/**
	 * All access is under synchronized(cache). Failed loads are stored as null, and a null entry
	 * reads as a miss, so the URL is queued again on the next display.
	 */
	private HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private File cacheDir;
	int thumbnail_default = R.drawable.segment_megopro_transp;
	int img_defalut = R.drawable.segment_megopro_transp;
	/**
	 * Static and shared: holds the last result of getBitmap on any instance, including null.
	 */
	static Bitmap decoded = null;
	PhotosQueue photosQueue = new PhotosQueue();
	/**
	 * A single worker per loader; queuePhoto starts it only while its state is NEW, so once it
	 * ends it is never restarted.
	 */
	PhotosLoader photoLoaderThread = new PhotosLoader();
	int deviceWidth;
	private ProgressDialog progressDialog;
	Context mcontext;
	String from;

	public ImageLoader(Context context) {
		mcontext = context;
		photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);
		// The same choice of folder is repeated in clearImage, so both must change together for
		// cached files to be found.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			cacheDir = new File(FileReadWrite.getFolderPath(mcontext)+"/Cache");
		else
			cacheDir = mcontext.getCacheDir();
		if (!cacheDir.exists())
			cacheDir.mkdirs();

		DisplayMetrics metrics = mcontext.getResources().getDisplayMetrics();

		ImageLoader.scale = metrics.density;
		// Used as the decode target width in EXTRALARGE mode.
		deviceWidth = metrics.widthPixels;

	}

	public void DisplayImage(String url, Context act, ImageView imageView,
			String file_name) {

		// tag the view with the URL it should show
		imageView.setTag(url);

		try {
			// Stored on the instance and read later by the worker in decodeFile and
			// BitmapDisplayer, so a later call with another mode changes how pending requests are
			// decoded and which placeholder they get.
			from = file_name;

			Bitmap cached;
			synchronized (cache) {
				cached = cache.get(url);
			}
			if (cached != null) {

				imageView.setImageBitmap(cached);
			} else {

				queuePhoto(url, act, imageView);

				// THUMB and MEDIUM both use thumbnail_default; any other mode uses img_defalut. A
				// null file_name throws here only on a cache miss, and the exception is swallowed.
				if (from.equalsIgnoreCase("THUMB")) {

					imageView.setImageResource(thumbnail_default);
				} else if (from.equalsIgnoreCase("MEDIUM")) {

					imageView.setImageResource(thumbnail_default);
				} else {
					imageView.setImageResource(img_defalut);

				}
			}
		} catch (Exception e) {

		}
	}

	public void DisplayImage(String url, Context act, ImageView imageView) {

		// tag the view with the URL it should show
		imageView.setTag(url);

		try {
			from = "MEDIUM";

			Bitmap cached;
			synchronized (cache) {
				cached = cache.get(url);
			}
			if (cached != null) {

				imageView.setImageBitmap(cached);
			} else {
				queuePhoto(url, act, imageView);

				// from was set to MEDIUM just above, so this test passes and the thumbnail
				// placeholder is shown.
				if (!from.equalsIgnoreCase("THUMB") && from.equalsIgnoreCase("MEDIUM")) {

					imageView.setImageResource(thumbnail_default);
				}
			}
		} catch (Exception e) {

		}
	}
	private void showProgressDialog() {
		    progressDialog = new ProgressDialog(mcontext);
			progressDialog.show();
	}
	
	/**
	 * Requires showProgressDialog to have run first, because progressDialog starts as null.
	 */
	private void dismissProgressDialog(){
		progressDialog.dismiss();
	}

	public void DisplayImage(String url, Context act, ImageView imageView,
			String file_name, int default_Image) {
		imageView.setTag(url);
		// Replaces both placeholders for the whole instance, so later calls to the other overloads
		// and BitmapDisplayer also use default_Image.
		thumbnail_default = default_Image;
		img_defalut = default_Image;
		try {
			from = file_name;

			Bitmap cached;
			synchronized (cache) {
				cached = cache.get(url);
			}
			if (cached != null) {
				imageView.setImageBitmap(cached);
			} else {
				queuePhoto(url, act, imageView);
				if (from.equalsIgnoreCase("THUMB")) {
					imageView.setImageResource(default_Image);
				} else if (from.equalsIgnoreCase("MEDIUM")) {
					imageView.setImageResource(thumbnail_default);
				} else if (from.equalsIgnoreCase("COMMUNITY")) {
					// In COMMUNITY mode default_Image is used as a color value, not as a drawable
					// id.
					imageView.setBackgroundColor(default_Image);
				} else {
					imageView.setImageResource(default_Image);
				}
			}
		} catch (Exception e) {

		}
	}

	private void queuePhoto(String url, Context activity, ImageView imageView) {
		PhotoToLoad p = new PhotoToLoad(url, imageView);
		synchronized (photosQueue.photosToLoad) {
			// Drops earlier requests for the same view, so a reused view loads only its newest
			// URL. notifyAll wakes the worker if it is waiting on an empty stack.
			photosQueue.Clean(imageView);
			photosQueue.photosToLoad.push(p);
			photosQueue.photosToLoad.notifyAll();
		}
		if (photoLoaderThread.getState() == Thread.State.NEW)
			photoLoaderThread.start();

	}

	public Bitmap getBitmap(String url) {

		// Different URLs with the same hashCode share one cache file.
		String filename = String.valueOf(url.hashCode());
		File f = new File(cacheDir, filename);
		// On the first request the file does not exist, decodeFile returns null, and the code goes
		// on to download.
		Bitmap b = decodeFile(f);
		decoded = b;
		if (b != null)
			return b;

		try {
			try (InputStream is = new URL(url).openStream();
					OutputStream os = new FileOutputStream(f)) {
				// CopyStream throws on read errors, and a partial download is then deleted.
				CopyStream(is, os);
			}
			b = decodeFile(f);
			decoded = b;
			return b;
		} catch (Exception e) {
			e.printStackTrace();
			// Any download or write failure deletes the partial file, so a later call retries the
			// download instead of decoding a broken file.
			f.delete();
			return null;
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Any exception is wrapped in
	 * RuntimeException, which getBitmap's catch handles.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {

		try {
			final int buffer_size = 1024;
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;

				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	// clear the image from cache.
	public static void clearImage(Context mcontext, String URL) {

		// Deletes only the disk file; a bitmap already held in an instance's memory map is still
		// shown.
		File cacheDir;
		// Works on the same cache folder the constructor uses.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			cacheDir = new File(FileReadWrite.getFolderPath(mcontext)+"/Cache");
		else
			cacheDir = mcontext.getCacheDir();
		if (cacheDir.exists()) {
			String filename = String.valueOf(URL.hashCode());
			File f = new File(cacheDir, filename);
			if (f.exists())
				f.delete();
		}
	}

	// decodes a cached file, downsampled to the size for the current mode
	private Bitmap decodeFile(File f) {
		Bitmap bmp = null;
		// Target edge in pixels for modes not listed below; THUMB uses 80, MEDIUM 150 and
		// EXTRALARGE the screen width.
		int REQUIRED_SIZE = 250;
		FileInputStream fileInputStream = null;
		FileInputStream fileInputStream2 = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first pass reads only outWidth and outHeight. The second pass opens a fresh
			// stream because the first one has already been consumed.
			opts.inJustDecodeBounds = true;
			fileInputStream = new FileInputStream(f);
			BitmapFactory.decodeFileDescriptor(fileInputStream.getFD(), null,
					opts);

			if (from.equalsIgnoreCase("THUMB"))
				REQUIRED_SIZE = 80;
			else if (from.equalsIgnoreCase("MEDIUM")) {
				REQUIRED_SIZE = 150;
			} else if (from.equalsIgnoreCase("EXTRALARGE")) {
				REQUIRED_SIZE = deviceWidth;
			}

			int scale = 1;
			int width = opts.outWidth;
			int height = opts.outHeight;
			// Each halving doubles scale. With a 1000x800 image and target 150: 500x400 gives 2,
			// 250x200 gives 4, and 125x100 stops, so scale is 4, which yields 250x200.
			while (width / 2 >= REQUIRED_SIZE && height / 2 >= REQUIRED_SIZE) {
				width = width / 2;
				height = height / 2;
				scale *= 2;
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// The sample size is always a power of two, so the decoded image keeps at least the
			// target size on both edges.
			o2.inSampleSize = scale;
			o2.inPreferredConfig = Bitmap.Config.ARGB_8888;
			o2.inJustDecodeBounds = false;
			o2.inPurgeable = true;
			o2.inInputShareable = true;

			fileInputStream2 = new FileInputStream(f);

			bmp = BitmapFactory.decodeFileDescriptor(
					fileInputStream2.getFD(), null, o2);

		} catch (FileNotFoundException e) {
			// A missing file or any decode error gives null; the finally block still closes
			// whichever streams were opened.
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (fileInputStream != null)
					fileInputStream.close();
				if (fileInputStream2 != null)
					fileInputStream2.close();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
		return bmp;
	}

	/**
	 * Ends the worker: a wait is broken by InterruptedException, and a busy loop stops at its
	 * interrupted() check. Because queuePhoto starts the thread only while it is NEW, no later
	 * request on this instance is loaded.
	 */
	public void stopThread() {
		photoLoaderThread.interrupt();
	}

	public void clearCache() {
		synchronized (cache) {
			cache.clear();
		}
		// Deletes the top-level files in cacheDir, including PNGs written by saveAsPNG.
		File[] files = cacheDir.listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
	}
	class PhotosQueue {
		private Stack<PhotoToLoad> photosToLoad = new Stack<PhotoToLoad>();

		/**
		 * The index advances only when nothing is removed, so adjacent matches are all removed.
		 * Callers hold the photosToLoad lock.
		 */
		public void Clean(ImageView image) {
			for (int j = 0; j < photosToLoad.size();) {
				if (photosToLoad.get(j).imageView == image)
					photosToLoad.remove(j);
				else
					++j;
			}
		}
	}

	class PhotosLoader extends Thread {
		@Override
		public void run() {
			try {
				while (true) {
					// thread waits until there are images in the
					// queue to be retrieved
					synchronized (photosQueue.photosToLoad) {
						// After waking, the size is checked again outside the lock before popping.
						if (photosQueue.photosToLoad.size() == 0)
							photosQueue.photosToLoad.wait();
					}
					if (photosQueue.photosToLoad.size() != 0) {
						PhotoToLoad photoToLoad;
						synchronized (photosQueue.photosToLoad) {
							// pop takes the most recent request first.
							photoToLoad = photosQueue.photosToLoad.pop();
						}
						Bitmap bmp = getBitmap(photoToLoad.url);
						synchronized (cache) {
							cache.put(photoToLoad.url, bmp);
						}

						// Skips showing the bitmap when the view has since been tagged with
						// another URL; the bitmap stays cached.
						if (photoToLoad.imageView.getTag().equals(
								photoToLoad.url)) {
							BitmapDisplayer bd = new BitmapDisplayer(bmp,
									photoToLoad.imageView);

							// Posting tries the view's context first, then the loader's own; if
							// neither is an Activity, the bitmap is cached but never shown.
							if (photoToLoad.imageView.getContext() instanceof Activity) {
								Activity a = (Activity) photoToLoad.imageView
										.getContext();
								a.runOnUiThread(bd);
							} else if (photoToLoad.imageView.getContext() instanceof FragmentActivity) {
								FragmentActivity a = (FragmentActivity) photoToLoad.imageView
										.getContext();
								a.runOnUiThread(bd);
							} else if (mcontext instanceof FragmentActivity) {
								FragmentActivity a = (FragmentActivity) mcontext;
								a.runOnUiThread(bd);
							} else if (mcontext instanceof Activity) {
								Activity a = (Activity) mcontext;
								a.runOnUiThread(bd);
							}

						}
					}
					// interrupted() also clears the flag, then the loop exits.
					if (Thread.interrupted())
						break;
				}
			} catch (InterruptedException e) {
			}
		}
	}

	// Used to display bitmap in the UI thread
	class BitmapDisplayer implements Runnable {
		Bitmap bitmap;
		ImageView imageView;

		public BitmapDisplayer(Bitmap b, ImageView i) {
			bitmap = b;
			imageView = i;
		}

		/**
		 * A null bitmap falls back to the placeholder for the current value of from.
		 */
		public void run() {
			if (bitmap != null)
				imageView.setImageBitmap(bitmap);
			else if (from.equalsIgnoreCase("THUMB")) {
				imageView.setImageResource(thumbnail_default);
			} else if (from.equalsIgnoreCase("MEDIUM")) {
				imageView.setImageResource(thumbnail_default);
			} else {
				imageView.setImageResource(img_defalut);
			}
		}
	}

	private class PhotoToLoad {
		public String url;
		public ImageView imageView;

		public PhotoToLoad(String u, ImageView i) {
			url = u;
			imageView = i;
		}
	}

	/**
	 * Draws an opaque rounded rectangle, then draws the bitmap with SRC_IN, so source pixels are
	 * kept only inside that shape.
	 */
	public Bitmap getRoundedCornerBitmap(Bitmap mbitmap) {
		Bitmap output = Bitmap.createBitmap(mbitmap.getWidth(),
				mbitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, mbitmap.getWidth(),
				mbitmap.getHeight());
		final RectF rectF = new RectF(rect);
		// scaledValue returns 0, so the corner radius is 0 and the result is an uncropped copy of
		// the bitmap.
		final float roundPx = scaledValue(8);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(mbitmap, rect, rect, paint);
		return output;
	}

	private void saveAsPNG(String filename, Bitmap bitmap) {
		try {
			// Written into cacheDir as "mevo_" + filename + ".png", so clearCache also removes it.
			File f = new File(cacheDir, "mevo_" + filename + ".png");
			FileOutputStream fileoutputstream = new FileOutputStream(f);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileoutputstream);
			fileoutputstream.flush();
			fileoutputstream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ignores value and returns 0 for any input.
	 */
	public int scaledValue(int value) {
		return 0;
	}

}
