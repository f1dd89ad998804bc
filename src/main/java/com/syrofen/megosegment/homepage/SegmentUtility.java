package com.syrofen.megosegment.homepage;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.syrofen.megobase.rest.incoming.HomeFilter;
import com.syrofen.megosegment.util.Utility;

import java.util.ArrayList;

/**
 * Shared state and helpers of the segment cards. themeId is the theme of the segment page shown last.
 */
public class SegmentUtility {

	public static int themeId;

	/**
	 * Rejects null, "", "NA" in any case and a single space.
	 */
	public static boolean isValid(String value) {
		return Utility.isValid(value);
	}

	public static int devicewidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	public static int deviceheight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * Loads a card's media into imageView; defaultImage shows until it is loaded.
	 */
	public static void makeImageRequest(final ImageView defaultImage, ImageView imageView, String url, Context context) {
		if (!isValid(url))
			return;
		if (defaultImage != null)
			defaultImage.setVisibility(ImageView.VISIBLE);
		com.squareup.picasso.Picasso.with(context).load(url).stableKey(url).into(imageView, new com.squareup.picasso.Callback() {
			@Override
			public void onSuccess() {
				if (defaultImage != null)
					defaultImage.setVisibility(ImageView.INVISIBLE);
			}

			@Override
			public void onError() {
			}
		});
	}

	/**
	 * Opens a card's deep link the way the home page opens its own cards.
	 */
	public static void callDeeplink(String deeplink, String title, Context context, ArrayList<HomeFilter> filter) {
		if (!isValid(deeplink))
			return;
		com.syrofen.megobase.handler.Utility.callDeeplink(deeplink, title, context, filter);
	}
}
