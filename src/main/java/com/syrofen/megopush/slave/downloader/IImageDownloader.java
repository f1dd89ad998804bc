package com.syrofen.megopush.slave.downloader;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.Map;

/**
 * Told when a prompt's images (by URL) or its sound have been downloaded.
 */
public interface IImageDownloader {

	void onImageDownload(Map<String, Bitmap> bitmap);

	void onSoundDownload(Uri sound);
}
