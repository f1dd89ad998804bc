package com.syrofen.megosegment.homepage;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.HomeFilter;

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
		return value != null && !value.equals("") && !value.equalsIgnoreCase("NA") && !value.equals(" ");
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
	 * Loads a card's media into imageView; defaultImage shows while it fails.
	 */
	public static void makeImageRequest(ImageView defaultImage, ImageView imageView, String url, Context context) {
		Utility.makeImageRequest(defaultImage, imageView, url, context);
	}

	/**
	 * Opens a card's deep link the way the home page's cards do.
	 */
	public static void callDeeplink(String deeplink, String title, Context context, ArrayList<HomeFilter> filter) {
		if (isValid(deeplink))
			Utility.callDeeplink(deeplink, title, context, filter);
	}
}
