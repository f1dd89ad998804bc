package com.syrofen.megopush.slave.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.syrofen.megopush.slave.downloader.IImageDownloader;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads a prompt's images off the UI thread and hands them, keyed by URL, to the downloader on the UI
 * thread. An image that fails to load is left out of the map.
 */
public class LoadImage extends AsyncTask<Void, Void, Map<String, Bitmap>> {

	private ArrayList<String> urls;
	private IImageDownloader downloader;

	public LoadImage(Context context, ArrayList<String> urls, IImageDownloader downloader) {
		this.urls = urls;
		this.downloader = downloader;
	}

	@Override
	protected Map<String, Bitmap> doInBackground(Void... voids) {
		Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
		for (String url : urls) {
			try (InputStream in = new URL(url).openStream()) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap != null)
					bitmaps.put(url, bitmap);
			} catch (Exception e) {
				System.out.println("LoadImage could not load " + url + " " + e);
			}
		}
		return bitmaps;
	}

	@Override
	protected void onPostExecute(Map<String, Bitmap> bitmaps) {
		downloader.onImageDownload(bitmaps);
	}

	public void downloadImage() {
		execute();
	}
}
