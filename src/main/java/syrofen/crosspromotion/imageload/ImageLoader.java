/*
 * Loads images from URLs into ImageViews in the background, backed by a memory cache and a disk
 * cache. DisplayImage tags the view with its URL and either shows a cached bitmap at once or shows
 * a placeholder and pushes a task onto a shared stack. A single PhotosLoader thread pops each task
 * and reads the disk file named by the URL hash, downloading it first if it is absent. It then
 * stores the bitmap in memory and posts a BitmapDisplayer to the UI thread if the view still
 * carries that URL. The fields from, thumbnail_default and img_defalut are shared by all calls and
 * read later by the loader thread.
 */
package syrofen.crosspromotion.imageload;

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
import android.util.DisplayMetrics;
import android.widget.ImageView;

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

import syrofen.megowards.main.R;

public class ImageLoader {

	static Bitmap                  decodedBitmap;

	/**
	 * Size mode set by each DisplayImage call; decodeFile and BitmapDisplayer read the latest
	 * value, not the one in force when a task was queued.
	 */
	String                         from;

	/**
	 * Maps URL to bitmap and is guarded by locking on itself, because the UI thread reads it while
	 * the loader thread writes. A value is null after a failed load.
	 */
	private HashMap<String, Bitmap> cache                    = new HashMap<String, Bitmap>();

	private File                   cacheDir;
	int								thumbnail_default		= R.drawable.ic_launcher_megoward;

	int								img_defalut				= R.drawable.ic_launcher_megoward;

	/**
	 * One stack and one loader thread per ImageLoader instance; the thread starts lazily on the
	 * first queued task.
	 */
	PhotosQueue                    photosQueue              = new PhotosQueue();

	PhotosLoader                   photoLoaderThread        = new PhotosLoader();

	Context	mcontext;
	
	/**
	 * Static, so the density from the most recently constructed loader applies to all instances.
	 */
	static float scale;
	int deviceWidth;
	private ProgressDialog progressDialog;

	public ImageLoader(Context context) {


		mcontext=context;
		// Runs one step below normal priority, so background decoding yields to normal-priority
		// threads.
		photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);

		// This folder choice must match clearImage so that both compute the same file for a URL.
		if(android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			cacheDir = new File(FileReadWrite.getFolderPath(context)+"/Cache");
		else
			cacheDir = context.getCacheDir();
		// mkdirs also creates .Syrofen itself if it is missing.
		if(!cacheDir.exists())
			cacheDir.mkdirs();
		DisplayMetrics displayMetrics = mcontext.getResources().getDisplayMetrics();
		ImageLoader.scale = displayMetrics.density;
		deviceWidth=displayMetrics.widthPixels;
	}

	public void DisplayImage(String url, Context context, ImageView imageView, String from){
		// The tag is set first so that the loader can later skip results for an older URL once the
		// view is reused.
		imageView.setTag(url);
		try {

			this.from=from;
			Bitmap cached;
			boolean cachedKey;
			synchronized(cache){
				cachedKey = cache.containsKey(url);
				cached = cache.get(url);
			}
			System.out.println("<<<checking upload image 33330 : "+cachedKey +" ==== " + url + " from "+ this.from);

			// A URL whose earlier load failed maps to null, so it lands in the else branch and is
			// queued again.
			if (cached != null){
				imageView.setImageBitmap(cached);
			}
			else{
				// THUMB and MEDIUM use thumbnail_default and other modes use img_defalut; both
				// start as the launcher icon until the five-argument overload replaces them.
				queuePhoto(url, context, imageView);
				if (this.from.equalsIgnoreCase("THUMB"))
					imageView.setImageResource(thumbnail_default);

				else if (this.from.equalsIgnoreCase("MEDIUM")){
					imageView.setImageResource(thumbnail_default);
				}
				else
					imageView.setImageResource(img_defalut);
			}

		} catch (Exception ex){
			// Any exception, such as a null from, is logged and swallowed; by then the task may
			// already be queued.
			System.out.println("Exception here at ImageLoader==" + ex.getMessage());
		}
	}

	private void showProgressDialog()
	{
		// Each call creates a new dialog; dismissProgressDialog must follow a show, or
		// progressDialog is still null.
		progressDialog = new ProgressDialog(mcontext);
		progressDialog.show();
	}

	private void dismissProgressDialog()
	{
		progressDialog.dismiss();
	}

	/**
	 * Same flow, but thumbnail_default is first copied into both placeholder fields, so failed
	 * loads and later calls to either overload use it.
	 */
	public void DisplayImage(String url, Context context, ImageView imageView, String from,int thumbnail_default){

		System.out.println("<<<<<<<<<<<<<<<ImageLoader display image method is called");
		imageView.setTag(url);

		this.thumbnail_default=thumbnail_default;
		
		this.img_defalut=thumbnail_default;
		try {

			this.from=from;
			Bitmap cached;
			boolean cachedKey;
			synchronized(cache){
				cachedKey = cache.containsKey(url);
				cached = cache.get(url);
			}
			System.out.println("<<<checking upload image 33331 : "+cachedKey);

			if (cached != null)
			{
				imageView.setImageBitmap(cached);
			}
			else{

				System.out.println("<<<<<<<<<<<<<<<ImageLoader display image method get cache url"+url);
				
				queuePhoto(url, context, imageView);
				if (this.from.equalsIgnoreCase("THUMB"))
					imageView.setImageResource(thumbnail_default);

				else if (this.from.equalsIgnoreCase("MEDIUM")){
					imageView.setImageResource(thumbnail_default);
					System.out.println("<<<<<<<<<<<<<<<ImageLoader display image medium");
				}
				else if (this.from.equalsIgnoreCase("COMMUNITY")){
					// In COMMUNITY mode the same int is applied as a background color rather than
					// a resource id.
					imageView.setBackgroundColor(thumbnail_default);
				}
				else
					imageView.setImageResource(thumbnail_default);
			}

		} catch (Exception ex){
			System.out.println("Exception here at ImageLoader==" + ex.getMessage());
		}
	}

	private void queuePhoto(String url, Context context, ImageView imageView)
	{
		//This ImageView might have been used for other images, so we clear 
		//the queue of old tasks before starting.
		photosQueue.Clean(imageView);
		// A stack makes loading last-in first-out, so the most recently requested image is fetched
		// first.
		PhotoToLoad p = new PhotoToLoad(url, imageView);
		synchronized(photosQueue.photosToLoad){
			photosQueue.photosToLoad.push(p);
			// notifyAll wakes the loader if it is waiting on an empty stack.
			photosQueue.photosToLoad.notifyAll();
		}

		//start thread if it's not started yet
		if(photoLoaderThread.getState() == Thread.State.NEW)
			photoLoaderThread.start();
	}

	public Bitmap getBitmap(String url) 
	{

		// The disk key is String.hashCode in decimal and may be negative, such as "-1234"; two
		// URLs with equal hashes share one file.
		String filename = String.valueOf(url.hashCode());
		File f = new File(cacheDir, filename);

		// from SD cache
		Bitmap decodedBitmap = decodeFile(f);

		System.out.println("Bitmap loader is ==" + decodedBitmap +" url is : " + url);

		if(decodedBitmap != null )
		{
			return decodedBitmap;
		}

		// from web
		try {
			Bitmap bitmap = null;
			// try-with-resources closes both streams before decodeFile runs, so the file is
			// complete when it is read.
			try (InputStream is = new URL(url).openStream();
					OutputStream os = new FileOutputStream(f)) {
				System.out.println("OutStrem: "+os);
				copyStreamChecked(is, os);
			}

			bitmap = decodeFile(f);

			decodedBitmap = bitmap;
			return bitmap;
		} catch (Exception ex){
			ex.printStackTrace();
			// Removes a partly written file so the next call downloads afresh instead of treating
			// it as cached.
			f.delete();
			return null;
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; the caller owns and closes both streams.
	 */
	private static void copyStreamChecked(InputStream is, OutputStream os) throws IOException
	{
		final int buffer_size=1024;
		byte[] bytes=new byte[buffer_size];
		for(;;){
			int count=is.read(bytes, 0, buffer_size);
			if(count==-1)
				break;
			os.write(bytes, 0, count);
		}
	}

	/**
	 * Same copy, but any exception ends it quietly, leaving os holding whatever was written so
	 * far.
	 */
	public static void CopyStream(InputStream is, OutputStream os)
	{

		try{
			copyStreamChecked(is, os);
		}catch(Exception ex){

		}
	}

	/**
	 * Deletes the disk-cache file for path, choosing the folder by the constructor's rule so the
	 * hashed name matches the file getBitmap wrote; the memory cache is left unchanged.
	 */
	public static void clearImage(Context mContext, String path) { 
		File cacheDir;
		if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
			cacheDir = new File(FileReadWrite.getFolderPath(mContext)+"/Cache");
		else
			cacheDir = mContext.getCacheDir();
		if(cacheDir.exists()){
			String filename = String.valueOf(path.hashCode());
			File f = new File(cacheDir,filename);
			System.out.println("<<<<< updated user is hello 0000 : "+path.hashCode() + " exists "+f.exists() + " path "+cacheDir.getAbsolutePath());
			if(f.exists())
				f.delete();

		}

	}
	/**
	 * Decodes f downsampled for the current from mode, returning null when the file is missing or
	 * decoding throws.
	 */
	private  Bitmap decodeFile(File f)
	{
		FileInputStream stream1 = null;
		FileInputStream stream2 = null;
		try
		{
			//decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The bounds-only pass fills outWidth and outHeight without allocating pixels.
			o.inJustDecodeBounds = true;
			stream1 = new FileInputStream(f);

			BitmapFactory.decodeFileDescriptor(stream1.getFD(), null, o);


			//Find the sample size: doubled for each halving that still fits the required width
			int requiredWidth=250;
			// The default target is 250 px, THUMB uses 80, MEDIUM 150, and EXTRALARGE the screen
			// width.
			if (from.equalsIgnoreCase("THUMB"))
				requiredWidth=80;
			else if (from.equalsIgnoreCase("MEDIUM"))
				requiredWidth=150;
			else if (from.equalsIgnoreCase("EXTRALARGE"))
				requiredWidth=deviceWidth;
			
			int width_tmp=o.outWidth, height_tmp=o.outHeight;
			int scale=1;
			// Halves while both halves stay at least requiredWidth, doubling scale each time. For
			// example, a 1000x800 image in THUMB mode gives 500x400, 250x200 and 125x100, then 62
			// is below 80, so scale is 8. A failed bounds pass leaves sizes at -1, which gives
			// scale 1.
			while(true){
				if(width_tmp/2<requiredWidth || height_tmp/2<requiredWidth) break;
				width_tmp/=2;
				height_tmp/=2;
				scale*=2;
			}


			System.out.println("Image widht before == " + o.outWidth);
			System.out.println("Scale value is ==" + scale + "==" +requiredWidth);

			//decode with current scale values
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			o2.inPreferredConfig=Bitmap.Config.ARGB_8888;
			o2.inJustDecodeBounds = false;
			o2.inPurgeable = true;
			o2.inInputShareable = true;

			// A fresh stream is needed because the bounds pass has already consumed stream1.
			stream2=new FileInputStream(f);
			Bitmap bitmap=BitmapFactory.decodeFileDescriptor(stream2.getFD(), null, o2);

			System.out.println("Image widht after == " + bitmap.getWidth() + "=="  + o2.outWidth);

			return bitmap;
		}
		catch(FileNotFoundException e){
			System.out.println("Decode File Stream is===" + e);
		}
		catch (Exception e) {

			System.out.println("Decode File Stream is 111===" + e);
		}

		finally {
			// Both streams are closed whether decoding succeeded or failed.
			try {
				if(stream1!=null)
					stream1.close();
				if(stream2!=null)
					stream2.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	//Task for the queue
	private class PhotoToLoad
	{
		public String url;
		public ImageView imageView;

		public PhotoToLoad(String u, ImageView i){
			url=u; 
			imageView=i;
		}
	}

	class PhotosQueue
	{
		private Stack<PhotoToLoad> photosToLoad = new Stack<PhotoToLoad>();

		//removes all instances of this ImageView
		public void Clean(ImageView view)
		{
			synchronized(photosToLoad){
				// j advances only when nothing was removed, because remove shifts the next element
				// into slot j.
				for(int j=0 ;j < photosToLoad.size();){
					if(photosToLoad.get(j).imageView==view)
						photosToLoad.remove(j);
					else ++j;
				}
			}
		}
	}

	class PhotosLoader extends Thread {

		public void run() {
			try {
				while(true)
				{
					//thread waits until there are any images to load in the queue
					synchronized(photosQueue.photosToLoad){
						// wait releases the lock, so queuePhoto can push a task and notify.
						if(photosQueue.photosToLoad.size()==0)
							photosQueue.photosToLoad.wait();
					}
					if(photosQueue.photosToLoad.size()!=0)
					{
						PhotoToLoad photoToLoad;
						synchronized(photosQueue.photosToLoad){
							// pop takes the newest task first.
							photoToLoad = photosQueue.photosToLoad.pop();	
						}
						Bitmap bmp = getBitmap(photoToLoad.url);
						synchronized(cache){
							// A null result is stored as well, which makes DisplayImage queue that
							// URL again next time.
							cache.put(photoToLoad.url, bmp);
						}
						System.out.println("<<<checking PhotosLoader.run " + photoToLoad);
						System.out.println("<<<checking PhotosLoader.run " + photoToLoad.imageView);
						System.out.println("<<<checking PhotosLoader.run " + photoToLoad.url);
						System.out.println("<<<checking PhotosLoader.run " + photoToLoad.imageView.getTag());
						// The bitmap is shown only if the view's tag still equals this URL. The
						// view's context must be an Activity for the cast below.
						if(photoToLoad.imageView.getTag().equals(photoToLoad.url))
						{
							BitmapDisplayer bd = new BitmapDisplayer(bmp, photoToLoad.imageView);
							Activity a =(Activity)photoToLoad.imageView.getContext();
							a.runOnUiThread(bd);
						}
					}
					// An interrupt during wait throws InterruptedException and ends the loop; an
					// interrupt during a load is seen here once that load finishes.
					if(Thread.interrupted())
						break;
				}
			} catch (InterruptedException e) {}
		}
	}

	//Used to display bitmap in the UI thread
	class BitmapDisplayer implements Runnable
	{
		Bitmap bitmap;
		ImageView imageView;
		public BitmapDisplayer(Bitmap b, ImageView i){
			bitmap=b;
			imageView=i;
		}
		/**
		 * Runs on the UI thread; a null bitmap falls back to the placeholder for the current from
		 * mode.
		 */
		public void run()
		{
			if(bitmap!=null){
				imageView.setImageBitmap(bitmap);

			}
			else{
				if (from.equalsIgnoreCase("THUMB"))
					imageView.setImageResource(thumbnail_default);

				else if (from.equalsIgnoreCase("MEDIUM")){
					imageView.setImageResource(thumbnail_default);
					System.out.println("<<<<<<<<<<<<<<<ImageLoader display image medium thread");
				}
				else
					imageView.setImageResource(img_defalut);
			}
		}
	}

	public void stopThread()
	{
		// Ending the loop leaves any tasks still in the stack unprocessed.
		photoLoaderThread.interrupt();
	}

	//Clears the memory cache and the cached files
	public void clearCache() {
		//clear memory cache
		synchronized(cache){
			cache.clear();
		}

		//clear SD cache
		File[] files=cacheDir.listFiles();
		for(File f:files)
			f.delete();
	}

	/**
	 * Draws an opaque rounded rectangle as a mask, then draws the bitmap with SRC_IN so only
	 * pixels inside the mask are kept; the rest stay transparent from drawARGB. The input bitmap
	 * is not modified.
	 */
	public Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(),bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = scaledValue(8);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	private void saveAsPNG(String path, Bitmap bitmap) {
		try {
			// Saves to cacheDir as "mevo_" + path + ".png", so path must be valid as part of a
			// file name.
			String filename = "mevo_"+path+".png";
			File f = new File(cacheDir, filename);
			FileOutputStream fos = new FileOutputStream(f);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (IOException e) { e.printStackTrace(); }
	}

	public int scaledValue(int value)
	{
		return 0;
	}

}
