package com.syrofen.megosegment.util;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.syrofen.megobase.homepage.RoundedTransformation;
import com.syrofen.megosegment.segment.bean.GalleryData;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

/**
 * Helpers of the segment SDK: screen size, value checks, image loading and the progress dialog.
 */
public class Utility {

	/**
	 * Rejects null, "", "NA" in any case and a single space.
	 */
	public static boolean isValid(String value) {
		return value != null && !value.equals("") && !value.equalsIgnoreCase("NA") && !value.equals(" ");
	}

	public static int getHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}

	public static int getWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	/**
	 * Shows a progress dialog with the message and returns it for the caller to dismiss.
	 */
	public static SpotsDialog startProgressDialog(Context context, String message) {
		SpotsDialog dialog = new SpotsDialog(context, message);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}

	/**
	 * An intent for a screen of the app named by its class name.
	 */
	public static Intent getIntentMegobaseActivity(Context context, String className) {
		Intent intent = new Intent();
		intent.setClassName(context.getPackageName(), className);
		return intent;
	}

	public static void makeImageRequest(String url, Context context, ImageView imageView) {
		if (isValid(url))
			Picasso.with(context).load(url).stableKey(url).into(imageView);
	}

	public static void makeImageRequest(ImageView imageView, String url, Context context, int width, int height) {
		if (isValid(url))
			Picasso.with(context).load(url).stableKey(url).resize(width, height).onlyScaleDown().centerInside().into(imageView);
	}

	/**
	 * Loads the image scaled into width x height with rounded corners of the given radius.
	 */
	public static void makeImageRequest_pinterest(ImageView imageView, String url, Context context, int width, int height,
												  int cardType, int radius, int margin) {
		if (isValid(url))
			Picasso.with(context).load(url).stableKey(url).resize(width, height).onlyScaleDown().centerInside()
					.transform(new RoundedTransformation(radius, margin, cardType)).into(imageView);
	}

	/**
	 * Drops the gallery's images from Picasso's memory cache.
	 */
	public static void invalidatePicassoImages(Context context, ArrayList<GalleryData> images) {
		for (GalleryData image : images) {
			if (isValid(image.image))
				Picasso.with(context).invalidate(image.image);
		}
	}
}
