package com.syrofen.megopush.slave.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Utility {

	/**
	 * Where a push's deep link leads: a link with a scheme (http:, market:, …) opens as a view intent, any
	 * other text names an activity of this app, and none ("NA") brings the app to the front.
	 */
	public static Intent callDeeplink(String deeplink, Activity activity) {
		if (deeplink == null || deeplink.trim().isEmpty() || deeplink.equalsIgnoreCase("NA"))
			return activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		if (Uri.parse(deeplink).getScheme() != null)
			return new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
		return new Intent().setClassName(activity, deeplink);
	}

	/** Gives the view a rounded background in the push's colour. */
	public static void getDrawableTheme(View view, String color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.parseColor(color));
		drawable.setCornerRadius(8 * view.getResources().getDisplayMetrics().density);
		view.setBackground(drawable);
	}

	/** Lets the user share the text and link through an app of their choice. */
	public static void shareData(Context context, String content, String url) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, url == null || url.equalsIgnoreCase("NA") ? content : content + " " + url);
		Intent chooser = Intent.createChooser(send, "Share via");
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

	/** Appends the text to a file of the app's private storage. */
	public static void writeStringAsFile(Context context, String data, String fileName) {
		try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), fileName), true)) {
			writer.write(data);
		} catch (IOException e) {
			System.out.println("Utility.writeStringAsFile " + e);
		}
	}
}
