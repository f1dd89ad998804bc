/*
 * Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here. Login
 * signs in the Facebook account that the device holds (AccountManager type
 * "com.facebook.auth.login", profile in its user data: first_name, last_name, gender, age_min,
 * picture); with none, login reports a cancel.
 */
package com.facebook.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

public final class ImageDownloader {

	/** Fetches the picture on a worker thread and answers on the main thread. */
	public static void downloadAsync(final ImageRequest request) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try (InputStream in = new URL(request.getImageUri().toString()).openStream()) {
					bitmap = BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final ImageResponse response = new ImageResponse(request, bitmap);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (request.callback != null)
							request.callback.onCompleted(response);
					}
				});
			}
		}).start();
	}
}
