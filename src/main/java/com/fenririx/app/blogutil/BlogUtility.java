/*
 * Static helpers for the blog screens. They parse server date strings into relative times,
 * validate text, email and color strings, measure the screen and size banners, and load HTML into
 * a WebView. They also tint the status bar and tab indicator, load images through Picasso with an
 * offline-first retry, open custom-field media, read picked image paths and show a progress
 * dialog. Several helpers chain: getTimeAgo goes through getMilli and getDate, and
 * setThemeColorInStatusBar goes through getThemeColor, getDarkColor and setColorInStatusBar. The
 * only shared state is the static progress dialog, which startProgressDialog fills and
 * stopProgressDialog clears, and the cached banner height.
 */
package com.fenririx.app.blogutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.util.TimeAgo;
import com.syrofen.megosegment.util.Utility;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.sdkinterfaces.IUserDetail;
import com.syrofen.megouser.sdkinterfaces.UserDetails;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.blogutil.media.BlogDemoAudioSample;
import com.fenririx.app.blogutil.media.BlogDemoSimpleMediaPlayerActivity;
import com.fenririx.app.megoblogs.BlogActivityNew;
import com.fenririx.app.megoblogs.R;
import com.fenririx.app.megoblogs.customfield.bean.BlogField;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * All members are static, so callers use the class directly and never hold an instance.
 */
public class BlogUtility {


	/**
	 * Each RGB channel is multiplied by this and truncated, so a channel of 255 becomes 204.
	 */
	private static final float SHADE_FACTOR = 0.8f;
	/**
	 * Holds the single dialog shown by startProgressDialog until stopProgressDialog cancels it and
	 * sets it back to null.
	 */
	private static SpotsDialog spotsDialog;
	/**
	 * The local part is 1 to 256 letters, digits or any of + . _ % -. It is followed by @, a
	 * domain label of up to 65 characters that starts with a letter or digit, and one or more
	 * dot-separated labels of up to 26 characters each.
	 */
	private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
					+ "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");

	/**
	 * Get String date and Time in AGO Format
	 * @param date
	 * @return
	 */
	public static String getTimeAgo(String date) {
		System.out.println("BlogUtility.getTimeAgo date string---- " + date);
		// getMilli returns 0 when the date cannot be parsed, so the duration passed on is then the
		// full current epoch time.
		long time = getMilli(date) / 1;

		long now = System.currentTimeMillis();
		System.out.println("BlogUtility.getTimeAgo diff " + (now - time) + "<<<current " + now);

		return TimeAgo.toDuration(now - time);

	}

	/**
	 * validate email address
	 * @param email
	 * @return
	 */
	public static boolean isValidEmail(String email) {
		boolean flag = false;
		if (isValid(email)) {
			// matches() requires the whole string to fit the pattern, so trailing spaces or text
			// make it fail.
			flag = EMAIL_ADDRESS_PATTERN.matcher(email).matches();
		}
		return flag;
	}

	/**
	 * Get date in Milliseconds
	 * @param date
	 * @return
	 */
	public static long getMilli(String date) {
		try {
			// getDate returns null on a parse failure, so d.getTime() throws and the catch below
			// turns that into 0.
			Date d = getDate(date);
			System.out.println("BlogUtility.getMilli --- " + d.getTime() + "<<<<dateString -- " + date);
			return d.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Get Date object from String date
	 * @param dateString
	 * @return
	 */
	public static Date getDate(String dateString) {
		String inputPattern = "yyyy-MM-dd HH:mm:ss";
		String outputPattern = "yyyy-MM-dd HH:mm:ss";
		// Neither formatter sets a time zone, so the string is read in the device's default zone.
		SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
		SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

		Date date = null;

		try {
			// The input must be exactly yyyy-MM-dd HH:mm:ss. Anything unparseable leaves date as
			// null, and that null is returned.
			date = inputFormat.parse(dateString);
			String str = outputFormat.format(date);

		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("BlogUtility.parseDateToddMMyyyy  date ---- " + date);
		return date;
	}

	/**
	 * Convert date String to particular format
	 * @param dateString
	 * @return
	 */
	public static String parseDateToddMMyyyy(String dateString) {
		String inputPattern = "yyyy-MM-dd";
		String outputPattern = "dd MMM, yyyy";
		SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
		// The MMM month name follows the device's default locale.
		SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

		String str = null;
		try {
			// An input in yyyy-MM-dd comes out as day, short month name, comma, year. A
			// ParseException leaves the result null.
			str = outputFormat.format(inputFormat.parse(dateString));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		System.out.println("BlogUtility.parseDateToddMMyyyy ---- " + str);

		return str;
	}

	/**
	 * Get device height
	 * @param activity
	 * @return
	 */
	public static int deviceheight(Activity activity) {
		int width = 0;
		int height = 0;
		Point point = new Point();
		Display display;
		WindowManager windowManager = activity.getWindowManager();
		// From Honeycomb on, the size comes from Display.getSize. Older devices fall back to the
		// deprecated getHeight. Either way the size is in pixels and excludes nothing beyond what
		// the default display reports.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			display = windowManager.getDefaultDisplay();
			display.getSize(point);
			width = point.x;
			height = point.y;
		} else {
			display = windowManager.getDefaultDisplay();
			width = display.getWidth();
			height = display.getHeight();
		}

		return height;
	}

	/**
	 * get device width
	 * @param activity
	 * @return
	 */
	public static int devicewidth(Activity activity) {
		int width = 0;
		Point point = new Point();
		Display display;
		WindowManager windowManager = activity.getWindowManager();
		// Same version split as deviceheight, but only the width is kept.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			display = windowManager.getDefaultDisplay();
			display.getSize(point);
			width = point.x;
		} else {
			display = windowManager.getDefaultDisplay();
			width = display.getWidth();
		}

		return width;
	}

	/**
	 * set html text title in action bar
	 * @param color
	 * @param title
	 * @return
	 */
	public static Spanned getHtmlTitle(String color, String title) {
		// A null, empty or NA color falls back to white. The title is inserted as raw HTML, so
		// markup inside it is rendered.
		String text = "<font color='"
				+ (color == null || color.equals("") || color.equals("NA") ? "#FFFFFF" : color) + "'>"
				+ title + "</font>";
		return Html.fromHtml(text);

	}

	/**
	 * Check if string is valid.
	 * @param data
	 * @return
	 */
	public static boolean isValid(String data) {
		// The value is trimmed before comparing, so "  na " and "   " both count as invalid.
		if (data == null || data.trim().equalsIgnoreCase("NA") || data.trim().equalsIgnoreCase(""))
			return false;
		return true;
	}

	/**
	 * Check user login the application
	 * @param activity
	 * @return
	 */
	public static boolean isUserLogin(Activity activity) {
		boolean flag = false;
		MegoUser megoUser = MegoUser.getInstance(activity);

		try {
			// A MegoUserException is treated as not logged in.
			if (megoUser.isLoggedIn(activity)) {
				flag = true;
			}
		} catch (MegoUserException e) {
			return false;
		}

		return flag;

	}

	/**
	 * Get user details
	 * @param activity
	 * @return
	 */
	public static UserDetails getUserDetails(final Activity activity) {
		final UserDetails[] data = new UserDetails[1];
		MegoUser megoUser = MegoUser.getInstance(activity);
		// The result is whatever onDone has stored in the one-element array by the time
		// getUserDetails returns.
		megoUser.getUserDetails(new IUserDetail() {

			@Override
			public void onDone(UserDetails userDetails) {
				data[0] = userDetails;
			}
		});

		return data[0];
	}

	/**
	 * Get RobotoMedium text type face
	 * @param context
	 * @return
	 */
	public static Typeface getRobotoMedium(Context context) {
		Typeface typeface = null;
		try {
			// A missing font asset is caught and logged, and the method returns null.
			typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return typeface;
	}


	/**
	 * Set html text to web view
	 *
	 * @param webView
	 * @param data
	 */
	public static void setWebViewHtml(WebView webView, String data) {
		// Switches the WebView to software rendering before loading.
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// The viewport meta tag is prepended so the page lays out at the device's own pixel
		// density. A null base URL means relative links in the HTML have no origin to resolve
		// against.
		String head = "<head><meta name='viewport' content='target-densityDpi=device-dpi'/></head>";
		webView.loadDataWithBaseURL(null, head + data, "text/html", "utf-8", null);

	}

	/**
	 * Set html setting to web view
	 *
	 * @param webView
	 * @param data
	 * @param visibleView
	 */
	public static void setWebViewHtml(WebView webView, String data, final View visibleView) {
		// Replaces any WebViewClient already set on the view. visibleView is shown once the page
		// finishes loading, so callers can keep it hidden until then.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				System.out.println("BlogUtility.onPageFinished");
				visibleView.setVisibility(View.VISIBLE);
			}

		});

		String head = "<head><meta name='viewport' content='target-densityDpi=device-dpi'/></head>";
		webView.loadDataWithBaseURL(null, head + data, "text/html", "utf-8", null);

	}

	/**
	 * Get bitmap image from base64 string
	 * @param base64
	 * @return
	 */
	public static Bitmap getBitmapFromBase64(String base64) {
		// Base64.decode throws IllegalArgumentException on bad input. decodeByteArray returns null
		// when the bytes are not an image.
		final byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
		final Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

		return decodedByte;

	}

	/**
	 * NO. OF PAGE FOR LAZY LOADING
	 *
	 * @param size
	 * @return
	 */
	public static int getNoOfPagesInLazyLoading(int size) {

		// Rounds up at 10 items per page: 20 gives 2, 25 gives 3 and 0 gives 0.
		if (size % 10 == 0) {
			return size / 10;
		} else {
			return (size / 10) + 1;
		}
	}

	/**
	 * NO. OF PAGE FOR LAZY LOADING
	 *
	 * @param size
	 * @return
	 */
	public static int getNoOfPagesInLazyLoading(int size, int limit) {

		// Rounds up at limit items per page. For example, 25 with a limit of 10 gives 3. A limit
		// of 0 throws ArithmeticException.
		if (size % limit == 0) {
			return size / limit;
		} else {
			return (size / limit) + 1;
		}
	}

	/**
	 * Open link to browser
	 *
	 * @param link
	 */
	public static void openLink(Context context, String link) {
		try {
			System.out.println("BlogUtility.openLink " + link);
			// Any failure, such as no app able to handle the URI, is caught and only logged.
			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse(link));
			context.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("BlogUtility.openLink exception " + e);
		}

	}

	/**
	 * Get Theme color from system store
	 *
	 * @param context
	 * @return color
	 */
	public static String getThemeColor(Context context) {
		// Black is the fallback whenever the stored color is not a # string of at least seven
		// characters. A null stored color throws inside isColorValid, and that is caught, leaving
		// black.
		String color = "#000000";
		try {
			AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
			System.out.println("BlogUtility.getThemeColor" + authorisedPreference.getThemeColor());
			if (BlogUtility.isColorValid(authorisedPreference.getThemeColor()))
				color = authorisedPreference.getThemeColor();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return color;

	}

	/**
	 * Check Theme code is valid or not
	 *
	 * @param color
	 * @return true if valid otherwise false
	 */
	public static boolean isColorValid(String color) {
		// Only the prefix and length are checked: #FFF fails, while #RRGGBB and #AARRGGBB pass. A
		// null argument throws NullPointerException.
		return color.startsWith("#") && color.length() >= 7;
	}

	/**
	 * Handle item click on custom field
	 *
	 * @param activity
	 * @param customField
	 */
	public static void callItem_CustomField(Context activity, BlogField customField) {
		try {
			String associateValue = customField.fieldTypeName;
			String displayName = customField.fieldName;
			// Only the first value is used. An empty value list throws, and that exception is
			// swallowed by the catch below.
			String url = customField.fieldValue.get(0);
			if (associateValue.equalsIgnoreCase("image")) {
				// The gallery receives a one-element array under list_big_images, so it shows just
				// this image.
				Intent intent = new Intent(activity,
						BolgGalleryViewAdvance.class);
				String[] list_images = new String[1];
				list_images[0] = url;

				intent.putExtra("list_big_images",
						list_images);
				activity.startActivity(intent);
			} else if (associateValue.equalsIgnoreCase("pdf")) {
				Intent intent = new Intent(Intent.ACTION_VIEW);

				// The file URL is wrapped in an online document-viewer address and opened as an
				// HTML page, not downloaded.
				intent.setDataAndType(
						Uri.parse("http://docs.google.com/gview?embedded=true&url=" + url),
						"text/html");
				activity.startActivity(intent);
			} else if (associateValue.equalsIgnoreCase("doc")) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				activity.startActivity(intent);
			} else {
				Intent intent = null;
				// Field types other than image, pdf, doc, video and audio leave intent null, so
				// nothing is opened.
				if (associateValue.equalsIgnoreCase("video")) {
					intent = new Intent(activity, BlogDemoSimpleMediaPlayerActivity.class);
				} else if (associateValue.equalsIgnoreCase("audio")) {
					intent = new Intent(activity, BlogDemoAudioSample.class);
				}

				if (intent != null) {
					// Both players receive the same extras; the field name travels under the thumb
					// key.
					intent.putExtra("id", "0");
					intent.putExtra("type", 3);
					intent.putExtra("url", url);
					intent.putExtra("thumb", displayName);
					activity.startActivity(intent);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Change Tab layout indicator color programatically
	 *
	 * @param tabLayout
	 * @param color
	 */
	public static void setTabBackground(TabLayout tabLayout, String color) {
		try {
			// Reflection reaches TabLayout's private indicator and calls its
			// setSelectedIndicatorColor. The field lookup uses the runtime class, so tabLayout
			// must be a plain TabLayout. Missing members or an unparseable color are caught, and
			// the indicator keeps its old color.
			Field field = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
			field.setAccessible(true);
			Object mTabStrip = field.get(tabLayout);
			Method method = Class.forName("com.google.android.material.tabs.TabLayout$SlidingTabIndicator")
					.getDeclaredMethod("setSelectedIndicatorColor", int.class);
			method.setAccessible(true);
			method.invoke(mTabStrip, Color.parseColor(color));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set status bar color on activity
	 *
	 * @param colorId
	 * @param activity
	 */
	public static void setstatusBarColor(int colorId, Activity activity) {
		// Status bar coloring exists only from Lollipop on, so older devices are left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			// This flag must be set for the window to paint the status bar background with the
			// color set next.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// The bar gets a darker shade. For example, a color with channels 255, 100 and 50
			// becomes 204, 80 and 40.
			window.setStatusBarColor(changeColorHSB(colorId));
		}
	}

	/**
	 * Get darker color shade from @color param
	 *
	 * @param color
	 * @return
	 */
	public static int changeColorHSB(int color) {
		// Scales each channel by SHADE_FACTOR and truncates. Color.rgb then forces full opacity,
		// so any alpha in the input is dropped.
		int red = (int) ((Color.red(color)) * SHADE_FACTOR);
		int greed = (int) ((Color.green(color)) * SHADE_FACTOR);
		int blue = (int) ((Color.blue(color)) * SHADE_FACTOR);
		return Color.rgb(red, greed, blue);
	}

	/**
	 * Get Width of screen
	 *
	 * @return
	 */
	public static int getWidthScreen() {
		// System resources need no activity, but they report the default display metrics, not a
		// specific window's size.
		DisplayMetrics displaymetrics = Resources.getSystem().getDisplayMetrics();
		return displaymetrics.widthPixels;

	}

	/**
	 * Get height of screen
	 *
	 * @return
	 */
	public static int getHightScreen() {
		DisplayMetrics displaymetrics = Resources.getSystem().getDisplayMetrics();
		return displaymetrics.heightPixels;
	}

	/**
	 * Get string ArrayList from blog ArrayList
	 *
	 * @param blogs
	 * @return
	 */
	public static ArrayList<String> getBlogImageArrayList(ArrayList<Blogs> blogs) {
		ArrayList<String> images = new ArrayList<>();
		// Keeps list order and adds null or empty image fields as they are.
		for (Blogs blog : blogs) {
			images.add(blog.blogImage);
		}

		return images;

	}

	/**
	 * Remove image from cache
	 *
	 * @param images
	 * @param context
	 */
	public static void invalidatePicassoImages(Context context, ArrayList<String> images
	) {
		System.out.println("<<<<<<<<<<Utility.invalidatePicassoImages");
		// Cache invalidation runs off the UI thread in the task below.
		new TaskInvalidateAsynch(context, images).execute();

	}

	/**
	 * static class to invalidate image from cache;
	 */
	public static class TaskInvalidateAsynch extends AsyncTask<Void, Void, Void> {
		/**
		 * Replaced by the constructor argument, so the list that is iterated is the caller's own
		 * list.
		 */
		ArrayList<String> images = new ArrayList<>();
		Context context;

		public TaskInvalidateAsynch(Context context, ArrayList<String> images) {
			this.images = images;
			this.context = context;
		}

		@Override
		protected Void doInBackground(Void... params) {
			for (String imageUrl : images) {
				// Only URLs that pass Utility.isValid are removed from Picasso's memory cache.
				if (Utility.isValid(imageUrl))
					Picasso.with(context).invalidate(imageUrl);
			}
			return null;
		}
	}

	/******************************************** USer Interface redirection related THings *****************************************************/

	/**
	 * Set actionbar title of activity
	 *
	 * @param activity
	 * @param title
	 */
	public static void setActionBarTitle(Activity activity, String title) {
		// Activities of any other type ignore the call.
		if (activity instanceof BlogActivityNew) {
			((BlogActivityNew) activity).setActionBarTitle(title);
		}


	}


	/**
	 * An invalid URL shows the default author image. Otherwise the image is first tried from
	 * Picasso's disk cache only, then from the network on failure. A successful load evicts the
	 * URL from the memory cache. The progress view is shown only while the network retry is
	 * running and stays visible if that retry also fails.
	 */
	public static void makeImageRequest(final ImageView progressBar,
										final ImageView contentView, final String url, final Context context) {
		if (isValid(url)) {
			final int width = contentView.getMeasuredWidth();
			final int height = contentView.getMeasuredHeight();
			// A view that has not been measured yet reports 0 by 0, so it is loaded at full size.
			// Any other size is used for resize with onlyScaleDown, which shrinks larger images
			// but never enlarges smaller ones.
			if (height == 0 && width == 0) {
				if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
				// NetworkPolicy.OFFLINE restricts this attempt to cached data.
				// MemoryPolicy.NO_CACHE keeps the decoded bitmap out of the memory cache.
				Picasso.with(context.getApplicationContext()).load(url).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.OFFLINE).stableKey(url).into(contentView, new Callback() {

					@Override
					public void onSuccess() {
						Picasso.with(context.getApplicationContext()).invalidate(url);
						Log.v("Picasso", "fetch image success in first time.");
					}

					@Override
					public void onError() {
						Log.v("Picasso", "Could not fetch image in first time...");
						if (progressBar != null)
							progressBar.setVisibility(View.VISIBLE);
						// NetworkPolicy.NO_CACHE skips the disk cache and goes to the network for
						// the retry.
						Picasso.with(context).load(url).stableKey(url).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(contentView, new Callback() {

							@Override
							public void onSuccess() {
								Picasso.with(context.getApplicationContext()).invalidate(url);
								Log.v("Picasso", "fetch image success in try again.");
								if (progressBar != null)
									progressBar.setVisibility(View.INVISIBLE);
							}

							@Override
							public void onError() {
								Log.v("Picasso", "Could not fetch image again...");
							}
						});
					}
				});
			} else {
				if (progressBar != null)
					progressBar.setVisibility(View.INVISIBLE);
				// Same two-step load as above, but resized to the view's measured width and
				// height.
				Picasso.with(context).load(url).stableKey(url).resize(width, height).onlyScaleDown().memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.OFFLINE).into(contentView, new Callback() {

					@Override
					public void onSuccess() {
						Log.v("Picasso", "fetch image success in first time.");
						Picasso.with(context.getApplicationContext()).invalidate(url);
					}

					@Override
					public void onError() {
						Log.v("Picasso", "Could not fetch image in first time...");
						if (progressBar != null)
							progressBar.setVisibility(View.VISIBLE);
						Picasso.with(context).load(url).stableKey(url).resize(width, height).onlyScaleDown().memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(contentView, new Callback() {

							@Override
							public void onSuccess() {
								Log.v("Picasso", "fetch image success in try again.");
								Picasso.with(context.getApplicationContext()).invalidate(url);
								if (progressBar != null)
									progressBar.setVisibility(View.INVISIBLE);
							}

							@Override
							public void onError() {
								Log.v("Picasso", "Could not fetch image again...");
							}
						});
					}
				});
			}
		} else {
			System.out.println("BlogUtility.makeImageRequest else");
			contentView.setImageResource(R.drawable.authorprofilepage_default);
		}

	}

	/**
	 * The number of characters printed per chunk by printLongMessage.
	 */
	static int maxLogSize = 1000;
	public static void printLongMessage(String msg, String TAG) {
		// The loop runs length/1000 + 1 times, clamping the last end to the length. For example,
		// 2500 characters print slices 0–1000, 1000–2000 and 2000–2500, while exactly 2000
		// characters end with an empty slice 2000–2000.
		for (int i = 0; i <= msg.length() / maxLogSize; i++) {
			System.out.println("BlogUtility.printLongMessage "+i);
			int start = i * maxLogSize;
			int end = (i + 1) * maxLogSize;
			end = end > msg.length() ? msg.length() : end;
			System.out.println("BlogUtility.printLongMessage");
			System.out.println(msg.substring(start, end));
		}
	}
	/**
	 * Get image bitmap from local path
	 * @param path
	 * @param imageView
	 */
	public static void setBitmapFromPath(String path, ImageView imageView) {

		BitmapFactory.Options options = new BitmapFactory.Options();

		// A sample size of 2 halves each dimension, so the decoded bitmap has a quarter of the
		// pixels.
		options.inSampleSize = 2;

		// decodeFile returns null for an unreadable path, which clears the ImageView.
		imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));

	}

	/**
	 * check extention of image if image is jpg or not
	 * @param url
	 * @return true if image is jpg otherwise false
	 */
	public static boolean isJpg(String url) {
		String jpgExtension = "jpg";
		// With no dot, index is -1 and the whole string is compared, so "jpg" alone returns true.
		// A query string after the extension makes the check fail.
		int index = url.lastIndexOf(".");
		String photoExt = url.substring(index+1);
		if (photoExt.equalsIgnoreCase(jpgExtension)){
			return true;
		} else
			return false;
	}

	/**
	 * get image absolute path from intent onActivity result
	 * @param context
	 * @param data
	 * @return
	 */
	public static String getImagePathFromIntent(Context context, Intent data) {

		Uri uri = data.getData();
		System.out.println("UploaderActivity.onActivityResult uri " + uri);

		String[] fileColumn = { MediaStore.Images.Media.DATA };
		// Asks the content provider for the file-path column of the picked image. A provider that
		// returns no cursor yields null.
		Cursor imageCursor = context.getContentResolver().query(uri, fileColumn, null, null, null);
		if (imageCursor == null)
			return null;

		String photoPath;
		try {
			// If the cursor is empty, getString throws. The finally block still closes the cursor
			// before the exception leaves the method.
			imageCursor.moveToFirst();
			int fileColumnIndex = imageCursor.getColumnIndex(fileColumn[0]);
			photoPath = imageCursor.getString(fileColumnIndex);
		} finally {
			imageCursor.close();
		}

		return photoPath;

	}
	/**
	 * get image file name from path
	 * @return
	 */
	public static String getImageNameFromPath(String path) {
		System.out.println("BlogUtility.getImageNameFromPath "+path);
		// With no slash, lastIndexOf gives -1 and the whole path is returned.
		String photoPath = path.substring(path.lastIndexOf("/")+1);
		return photoPath;
	}

	/**
	 * Get thumbnail bitmap from url
	 * @param url
	 */
	public static Bitmap getThumbnailFromUrl(String url) {

		Bitmap bitmap=null;
		URL videoUrl = null;
		// A malformed URL leaves videoUrl null. openConnection then throws NullPointerException,
		// which is caught, and the final check returns null.
		try {
			//use an image from the internet
			videoUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		InputStream inputStream = null;
		try {
			// This performs blocking network I/O, so it must run off Android's main thread.
			inputStream = videoUrl.openConnection().getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream);
			// Scales and center-crops the downloaded image to 64 by 64 pixels.
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, 64, 64);
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("BlogUtility.getThumbnailFromUrl ");
		} catch (NullPointerException e) {
			e.printStackTrace();
			System.out.println("BlogUtility.getThumbnailFromUrl ");
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if(videoUrl==null)
			return null;
		return bitmap;
	}



	/**
	 * Check image size is at most 1.5 MB
	 * @param absolutePath
	 * @return true if size is at most 1.5 MB otherwise false
	 */
	public static boolean isImageLessThan2Mb(String absolutePath) {

		boolean flag = false;
		if (absolutePath == null)
			return false;
		File imageFile  = new File(absolutePath);
		System.out.println("BlogUtility.isImageLessThan2Mb "+(imageFile.length()/1024D/1024D)+"<<<<"+imageFile.length());
		// The limit is in binary megabytes: 1.5 x 1024 x 1024 = 1,572,864 bytes. A missing file
		// has length 0 and passes; a pick with no file path fails.
		flag = imageFile.length()/1024D/1024D<=1.5;
		return flag;
	}


	/**
	 * Darkens the given color string and applies it to the status bar. An unparseable string ends
	 * up as black. The context must be an Activity.
	 */
	public static void setCustomColorInStatusBar(Context context, String color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
			System.out.println("BlogUtility.setThemeColorInStatusBar  theme color 1 " + color);
			System.out.println("BlogUtility.setThemeColorInStatusBar  theme color 2 " + color);
			BlogUtility.setColorInStatusBar(context, BlogUtility.getDarkColor(color));
		}

	}
	/**
	 * set theme color in status bar
	 *
	 * @param context
	 */
	public static void setThemeColorInStatusBar(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
			String color = authorisedPreference.getThemeColor();
			System.out.println("BlogUtility.setThemeColorInStatusBar  theme color 1 " + color);
			// An invalid stored color leads to getThemeColor. That method reads the same
			// preference and falls back to black, so the bar becomes black.
			if (!BlogUtility.isValid(color) || !BlogUtility.isColorValid(color)) {
				color = BlogUtility.getThemeColor(context);
			}
			System.out.println("BlogUtility.setThemeColorInStatusBar  theme color 2 " + color);

			BlogUtility.setColorInStatusBar(context, BlogUtility.getDarkColor(color));
		}

	}

	/**
	 * set and change color of status bar color
	 *
	 * @param context
	 * @param color
	 */
	public static void setColorInStatusBar(Context context, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The context must be an Activity, or the cast throws ClassCastException. Unlike
			// setstatusBarColor, this does not add the draw-system-bar-backgrounds flag.
			Activity activity = (Activity) context;

			activity.getWindow().setStatusBarColor(color);
		}

	}

	/**
	 * Change color from string parameter into darker shade of color
	 *
	 * @param color String color
	 * @return get
	 */
	public static int getDarkColor(String color) {

		int colHsb = 0;
		try {
			// For example, #808080 has channels of 128, which become 102 after scaling by 0.8.
			colHsb = getDarkColor(Color.parseColor(color));

		} catch (Exception e) {

			// Parse failures fall back to black, and darkening black still gives opaque black.
			colHsb = getDarkColor(Color.parseColor("#000000"));
		}
		return colHsb;
	}

	/**
	 * Change color from int parameter into darker shade of color
	 *
	 * @param color int color
	 * @return
	 */
	public static int getDarkColor(int color) {
		int colHsb = 0;
		try {
			// Same scaling as changeColorHSB: each channel is multiplied by 0.8 and truncated, and
			// alpha is reset to opaque.
			int red = (int) ((Color.red(color)) * SHADE_FACTOR);
			int greed = (int) ((Color.green(color)) * SHADE_FACTOR);
			int blue = (int) ((Color.blue(color)) * SHADE_FACTOR);
			colHsb = Color.rgb(red, greed, blue);
		} catch (Exception e) {

			color = Color.parseColor("#000000");
			int red = (int) ((Color.red(color)) * SHADE_FACTOR);
			int greed = (int) ((Color.green(color)) * SHADE_FACTOR);
			int blue = (int) ((Color.blue(color)) * SHADE_FACTOR);
			colHsb = Color.rgb(red, greed, blue);
		}

		return colHsb;
	}

	/**
	 * Writes data to a .txt file named fileName in a fixed folder under the shared DCIM directory.
	 * An existing file is overwritten, and the text uses the platform default charset. Write
	 * failures are only logged.
	 */
	public static void writeToFile(String data, String fileName) {
		System.out.println("BlogUtility.writeToFile");
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/YourFolder/"), fileName + ".txt");

		File parentFolder = file.getParentFile();
		// Missing parent folders are created first, or createNewFile and the stream would fail.
		if (!parentFolder.exists()) {
			parentFolder.mkdirs();
		}

		try {
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			OutputStreamWriter fout = new OutputStreamWriter(fos);
			fout.append(data);
			fout.close();
			fos.flush();
			fos.close();

		} catch (IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
		}
	}

	/**
	 * Builds a high-quality thumbnail address on the public video image host from the video id.
	 * The id is inserted without any checking.
	 */
	public static String getDefaultvideoThumb(String videoId) {
		String defaultThumb= "http://img.youtube.com/vi/"+videoId+"/hqdefault.jpg";
		System.out.println("Utility.getDefaultvideoThumb"+defaultThumb);
		return defaultThumb;
	}

	/**
	 * Size buckets chosen by getDevice from the screen's pixel height.
	 */
	public static enum Device {
		SMALL,MEDIUM,LARGE,XLARGE
	}


	/**
	 * The context must be an AppCompatActivity. The width comes from the default display's metrics
	 * for that window manager.
	 */
	public static int getWidth(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((AppCompatActivity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		int width = dm.widthPixels;
		return width;
	}
	/**
	 * Same lookup as getWidth, returning the pixel height.
	 */
	public static int getHeight(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((AppCompatActivity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		int width = dm.widthPixels;
		return height;
	}

	/**
	 * Loads the image asynchronously into a Target whose callbacks only log the bitmap size.
	 * Nothing is returned to the caller.
	 */
	public static void getBannerWidth(Context context, String url) {
		System.out.println("BlogUtility.getBannerWidth url " + url);
		Target target = new Target() {

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
				System.out.println("BlogUtility.onPrepareLoad");
			}

			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				System.out.println("BlogUtility.onBitmapLoaded width " + bitmap.getWidth());
				System.out.println("BlogUtility.onBitmapLoaded height " + bitmap.getHeight());

			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				System.out.println("BlogUtility.onBitmapFailed");

			}
		};

		Picasso.with(context).load(url).into(target);
	}

	/**
	 * Picasso's get() loads synchronously and must not be called on the main thread. An
	 * IOException yields a height of 0.
	 */
	public static int getImageHeightFromUrl(Context context, String url) {
		int height = 0;
		Bitmap bitmap = null;
		try {
			bitmap = Picasso.with(context).load(url).get();
			height = bitmap.getHeight();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return height;

	}

	/**
	 * Treats pxValue as dp and multiplies it by the display density. For example, 16 at a density
	 * of 2.0 gives 32.
	 */
	public static float convertDpToPx(Context context, float pxValue) {
		//px = dp * (dpi / 160)
		System.out.println("BlogUtility.convertDpToPx " + pxValue + "px convert" + (context.getResources().getDisplayMetrics().density * pxValue));
		return context.getResources().getDisplayMetrics().density * pxValue;
	}

	/**
	 * Pixel height up to 800 is SMALL, up to 1280 MEDIUM and up to 1920 LARGE. Anything above, or
	 * a height of 0 or less, is XLARGE. For example, 1920 is LARGE and 2340 is XLARGE. The context
	 * must be an AppCompatActivity.
	 */
	public  static  Device getDevice(Context context){
		int height = deviceheight((AppCompatActivity)context);
		System.out.println("BlogUtility.getDevice height " + height);
		if (height > 0 && height <= 800) {
			return Device.SMALL;
		} else if (height > 800 && height <= 1280) {
			return Device.MEDIUM;
		} else if (height > 1280 && height <= 1920){
			return Device.LARGE;
		}else{
			return Device.XLARGE;
		}


	}

	/**
	 * Reads the banner height for the device bucket from integer resources. The default branch
	 * repeats the MEDIUM value.
	 */
	public static int getImageHeight(Context context){
		int value = 0;
		Device device = getDevice(context);
		switch (device) {
			case SMALL:
				value = context.getResources().getInteger(R.integer.banner_image_small_height);
				break;
			case MEDIUM:
				value = context.getResources().getInteger(R.integer.banner_image_medium_height);
				break;
			case LARGE:
				value = context.getResources().getInteger(R.integer.banner_image_large_height);
				break;
			case XLARGE:
				value = context.getResources().getInteger(R.integer.banner_image_xtralarge_height);
				break;
			default:
				value = context.getResources().getInteger(R.integer.banner_image_medium_height);
				break;
		}
		return value;
	}

	/**
	 * Reads the banner width for the device bucket from integer resources, mirroring
	 * getImageHeight.
	 */
	public static int getImageWidth(Context context){
		int value = 0;
		Device device = getDevice(context);
		switch (device) {
			case SMALL:
				value = context.getResources().getInteger(R.integer.banner_image_small_width);
				break;
			case MEDIUM:
				value = context.getResources().getInteger(R.integer.banner_image_medium_width);
				break;
			case LARGE:
				value = context.getResources().getInteger(R.integer.banner_image_large_width);
				break;
			case XLARGE:
				value = context.getResources().getInteger(R.integer.banner_image_xtralarge_width);
				break;
			default:
				value = context.getResources().getInteger(R.integer.banner_image_medium_width);
				break;
		}
		return value;
	}

	/**
	 * bannerHeight caches the computed banner height for the rest of the process once it is
	 * nonzero.
	 */
	private static int bannerHeight = 0, deviceHeight = 0;
	private static int deviceWidth = 0;

	public static int getBannerHeight(Context context) {
		System.out.println("BlogUtility.getBannerHeight one " + devicewidth((AppCompatActivity)context));
		System.out.println("BlogUtility.getBannerHeight two " + BlogUtility.getImageWidth(context));
		System.out.println("BlogUtility.getBannerHeight three " + BlogUtility.getImageHeight(context));
		// Computed only on the first call, so later calls return the same value even if the width
		// changes, for example after rotation.
		if (bannerHeight == 0) {
			System.out.println("BlogUtility.getBannerHeight four ");
			// Scales the bucket's image height by device width over image width. For example, a
			// width of 1080 with an image of 720 by 300 gives r = 1.5 and a height of 450.
			double r = devicewidth((AppCompatActivity)context) / (double) BlogUtility.getImageWidth(context);
			System.out.println("BlogUtility.getBannerHeight r " + r);
			bannerHeight = (int) (((double) BlogUtility.getImageHeight(context)) * r);
		}
	System.out.println("BlogUtility.getBannerHeight five " + bannerHeight);
		return bannerHeight;
	}
	/**
	 * Does nothing for a null activity. Otherwise the dialog is created on the UI thread, since
	 * dialogs must be shown from it.
	 */
	public static void startProgressDialog(Activity activity) {
		System.out.println("BlogRestController.HandleProgressShow " + activity);
		if (activity != null) {
			try {

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showProgressDialog(activity, "Loading...");
					}
				});
			} catch (Exception e) {
				System.out.println("BlogRestController.run exception" + e);
				e.printStackTrace();
			}

		}
	}

	/**
	 * Safe to call when no dialog is showing. The field is cleared, so the next start creates a
	 * fresh dialog.
	 */
	public static void stopProgressDialog() {

		if (spotsDialog != null) {
			spotsDialog.cancel();
			spotsDialog = null;
		}
	}

	/**
	 * Overwrites the shared reference. The dialog cannot be dismissed by the user, either by back
	 * or by touching outside, so only stopProgressDialog closes it.
	 */
	private static void showProgressDialog(Context context, String message) {
		spotsDialog = new SpotsDialog(context, message);
		spotsDialog.setCancelable(false);
		spotsDialog.setCanceledOnTouchOutside(false);
		spotsDialog.show();
	}


}
