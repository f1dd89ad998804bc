/*
 * Static helpers for the MegoUser screens: toast messages, connectivity and value checks, phone
 * and postal validation, country lookups, image encoding, saving and decoding, and the built-in
 * profile field objects. Most methods stand alone and keep no state. Settings such as orientation,
 * storage location, user status and reverification are read from or written to MegoUserData.
 * Country position methods return indexes into the list that getCounteryInfoList rebuilds from two
 * parallel resource arrays on each call. The file and image helpers report failure with "NA"
 * rather than throwing, which isValid also treats as no value.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.syrofen.beans.CountryInfo;
import com.syrofen.beans.CustomFeildValues;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megouser.R;
import com.syrofen.rest.incoming.PostalCodeDataUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Helpers of the MegoUser screens: messages, validation, images, countries and the profile fields
 * kept in MegoUserDBase.
 */
public final class MegoUserUtility {

	public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
			"[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
	/** Letters, with spaces, dots, apostrophes and hyphens between them. */
	public static final Pattern NAMEPATTERN = Pattern.compile("[\\p{L}][\\p{L} .'\\-]*");

	/** Status broadcast sent when the user's status changes; extra "status". */
	public static final String ACTION_STATUS = "megouser_status_changed";

	/**
	 * Created eagerly and holding no state; it exists so the instance method
	 * getBase64String(Bitmap, IImageEncoder) can be reached.
	 */
	private static final MegoUserUtility instance = new MegoUserUtility();

	public static MegoUserUtility getInstance() {
		return instance;
	}

	/**
	 * onDone receives the Base64 text, or "NA" for a null bitmap; for a real bitmap it is called
	 * from onPostExecute, on the main thread.
	 */
	public interface IImageEncoder {
		void onDone(String base64);
	}

	public static void display(Context context, String message) {
		// A null context is skipped silently instead of throwing.
		if (context != null)
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service gives a null info, so the method reports offline rather
		// than failing.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnectedOrConnecting();
	}

	/** null, "", "NA" and "null" count as no value. */
	public static boolean isValid(String value) {
		// The empty check trims first, so "   " counts as no value, but the "NA" and "null" checks
		// do not trim, so " NA " counts as a value.
		return value != null && !value.trim().equals("") && !value.equalsIgnoreCase("NA") && !value.equalsIgnoreCase("null");
	}

	/** Follows the app type of the config: "landscape" or "portrait"; anything else leaves it free. */
	public static void setScreenOrientation(Activity activity) {
		String type = MegoUserData.getInstance(activity).getScreenOrientation();
		// The configured value is dereferenced directly, so it must not be null.
		if (type.equalsIgnoreCase("landscape"))
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if (type.equalsIgnoreCase("portrait"))
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/** A dimension in pixels, rounded to whole pixels when round is set. */
	public static int getDimen(Context context, int id, boolean round) {
		// For a 10.6px dimension, rounding gives 11 while the cast truncates to 10.
		return round ? context.getResources().getDimensionPixelSize(id) : (int) context.getResources().getDimension(id);
	}

	public static String writeValueAsString(Object object) {
		return new Gson().toJson(object);
	}

	public static Date getInDateFormate(String date, String format) {
		try {
			// Locale.US makes month and day names parse in English whatever the device language.
			return new SimpleDateFormat(format, Locale.US).parse(date);
		} catch (Exception e) {
			// Any failure, including a null date or a bad pattern, returns the current time, so
			// callers cannot tell a failed parse from a real date.
			return new Date();
		}
	}

	// status

	public static void setUserStatus(int status, Context context) {
		MegoUserData.getInstance(context).setUser_Status(status);
	}

	/** Tells the app that the user's status is now the given one (8888: e-mail verification pending). */
	public static void userStatusChanged(Context context, int status) {
		Intent intent = new Intent(ACTION_STATUS);
		// Limits delivery to receivers inside this app's own package.
		intent.setPackage(context.getPackageName());
		intent.putExtra("status", status);
		context.sendBroadcast(intent);
	}

	/**
	 * A phone reverification is due when it is on, the user is registered, and more hours than
	 * the configured time have passed since the last login.
	 */
	public static boolean isReverificationRequired(Context context) {
		MegoUserData data = MegoUserData.getInstance(context);
		// The time setting is only parsed when the feature is on and the user is registered.
		if (!data.getReverificationOpEnabled() || !data.getIsUserRegistered())
			return false;
		try {
			long hours = Long.parseLong(data.getReverificationTime());
			// With "24", the limit is 86,400,000 ms; a login 25 hours ago passes, and exactly 24
			// hours does not, since the comparison is strict.
			return System.currentTimeMillis() - data.getLastLoginTime() > hours * 3600000L;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	// validation

	public static boolean isValidNumber(String number, String countryIso) {
		try {
			PhoneNumberUtil util = PhoneNumberUtil.getInstance();
			// The ISO code lets numbers without a leading + be read in that country's format; any
			// parse error gives false.
			return util.isValidNumber(util.parse(number, countryIso));
		} catch (Exception e) {
			return false;
		}
	}

	/** Matches the code against the pattern of the country in the postalcodes asset. */
	public static boolean isValidPostal(Context context, String code, String countryIso) {
		// The whole asset is read and parsed on every call; the first ISO match decides, and its
		// Regex must match the entire code. No match or any read or parse error gives false.
		try (InputStream in = context.getAssets().open("postalcodes.json")) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; )
				out.write(buf, 0, n);
			PostalCodeDataUser data = new Gson().fromJson(out.toString("UTF-8"), PostalCodeDataUser.class);
			for (PostalCodeDataUser.PostalCode p : data.postalcode)
				if (p.ISO.equalsIgnoreCase(countryIso))
					return Pattern.compile(p.Regex).matcher(code).matches();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// countries: resource items "dialling code,ISO code", in the order of megouser_countries_array

	public static ArrayList<CountryInfo> getCounteryInfoList(Context context) {
		String[] names = context.getResources().getStringArray(R.array.megouser_countries_array);
		String[] codes = context.getResources().getStringArray(R.array.megouser_country_codes);
		ArrayList<CountryInfo> list = new ArrayList<CountryInfo>();
		// Iteration stops at the shorter array, so unpaired entries in either array are dropped.
		for (int i = 0; i < names.length && i < codes.length; i++) {
			// "91,IN" becomes dialling code "91" and ISO "IN"; an item without a comma throws
			// here.
			String[] c = codes[i].split(",");
			list.add(new CountryInfo(c[0], c[1], names[i]));
		}
		return list;
	}

	/** The position of the device's country (SIM, else locale), or 0. */
	public static int GetCountryZipCodePos(Context context) {
		String iso = null;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null)
			iso = tm.getSimCountryIso();
		// A device without a SIM country falls back to the locale country; the match below ignores
		// case, so "in" and "IN" both work.
		if (iso == null || iso.equals(""))
			iso = Locale.getDefault().getCountry();
		ArrayList<CountryInfo> list = getCounteryInfoList(context);
		for (int i = 0; i < list.size(); i++)
			if (list.get(i).countery_id.equalsIgnoreCase(iso))
				return i;
		// 0 is also the first country's index, so not found cannot be told apart from it.
		return 0;
	}

	/** The position of the country with this dialling code ("+91" or "91"), or the device's. */
	public static int GetCountryZipCodePosAddress(Context context, String code) {
		if (code != null) {
			// "+91 " becomes "91"; spaces inside the code are kept and would prevent a match.
			String c = code.replace("+", "").trim();
			ArrayList<CountryInfo> list = getCounteryInfoList(context);
			for (int i = 0; i < list.size(); i++)
				if (list.get(i).zipcode.equals(c))
					return i;
		}
		// A null or unmatched code falls back to the device country.
		return GetCountryZipCodePos(context);
	}

	// images

	/** Encodes the bitmap as Base64 JPEG off the main thread; a null bitmap gives "NA". */
	public void getBase64String(final Bitmap bitmap, final IImageEncoder encoder) {
		if (bitmap == null) {
			// For a null bitmap the callback runs at once on the caller's thread.
			encoder.onDone("NA");
			return;
		}
		// AsyncTask must be created and executed on the main thread.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// JPEG at quality 90, so any transparency is lost.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				// NO_WRAP yields one line with no line breaks.
				return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
			}

			@Override
			protected void onPostExecute(String result) {
				encoder.onDone(result);
			}
		}.execute();
	}

	public static String getBase64String(File file) {
		// The file bytes are encoded as they are, without re-compressing; a missing file gives
		// "NA".
		try (FileInputStream in = new FileInputStream(file)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; )
				out.write(buf, 0, n);
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "NA";
		}
	}

	/**
	 * Saves the bitmap in the app's files (internal) or under ".MegoUser" on external storage when
	 * the storage setting is "external"; returns the path, or "NA".
	 */
	public static String saveImage(Context context, Bitmap bitmap, String name, boolean overwrite) {
		if (bitmap == null)
			return "NA";
		// Any other storage value uses the app's private files directory.
		if (MegoUserData.getInstance(context).getStorage().equalsIgnoreCase("external"))
			return saveImagetoSD(bitmap, ".MegoUser", name, overwrite);
		return write(bitmap, new File(context.getFilesDir(), name), overwrite);
	}

	public static String saveImagetoSD(Bitmap bitmap, String dir, String name, boolean overwrite) {
		if (bitmap == null)
			return "NA";
		File folder = new File(Environment.getExternalStorageDirectory(), dir);
		// The mkdirs result is ignored; if the folder cannot be made, write fails and returns
		// "NA".
		folder.mkdirs();
		return write(bitmap, new File(folder, name), overwrite);
	}

	private static String write(Bitmap bitmap, File file, boolean overwrite) {
		// An existing file with overwrite off keeps its content, and its path is returned
		// unchanged.
		if (file.exists() && !overwrite)
			return file.getAbsolutePath();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The ".png" check is case-sensitive, so "photo.PNG" is written as JPEG; the quality
			// value has no effect for PNG.
			bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return "NA";
		}
	}

	/** Decodes the file scaled down by powers of two until its sides fit the given size. */
	public static Bitmap decodeFile(File file, int size) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// Reads only the image size, without allocating pixels.
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
		int scale = 1;
		// For 4000x3000 and size 500: scale 2 gives halves 1000 and 750, which still fit, so scale
		// becomes 4; at 4 the height half is 375, below 500, so decoding uses 4 and gives
		// 1000x750. An unreadable file leaves the loop at 1 and the final decode returns null.
		// size should be positive.
		while (bounds.outWidth / scale / 2 >= size && bounds.outHeight / scale / 2 >= size)
			scale *= 2;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
			return ((BitmapDrawable) drawable).getBitmap();
		// Drawables without an intrinsic size report -1, which becomes a 1x1 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// This changes the drawable's own bounds to the bitmap size.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/** Downloads an image from its URL. */
	public static class DownloadImage extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... urls) {
			// Only the first URL is used; any error, or data that is not an image, gives a null
			// bitmap.
			try (InputStream in = new URL(urls[0]).openStream()) {
				return BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	}

	// profile fields: the built-in ones by id

	private static ProfileCustomField field(String id, String name, String value) {
		ProfileCustomField f = new ProfileCustomField();
		f.id = id;
		f.name = name;
		f.value = value;
		// Built-in fields never carry a unit.
		f.unit = "";
		return f;
	}

	/**
	 * anon_email and email share the label "Email" but keep separate ids.
	 */
	public static ProfileCustomField getAnonEmailField(String v) { return field("anon_email", "Email", v); }
	public static ProfileCustomField getEmailFeild(String v) { return field("email", "Email", v); }
	public static ProfileCustomField getPhoneFeild(String v) { return field("phoneno", "Phone no", v); }
	public static ProfileCustomField getFirstNameField(String v) { return field("firstname", "First Name", v); }
	/**
	 * The id "lasttname" must stay as written, since getCustomFieldInsertion matches the same
	 * string.
	 */
	public static ProfileCustomField getLastNameField(String v) { return field("lasttname", "Last Name", v); }
	public static ProfileCustomField getAgeGroupField(String v) { return field("age", "Age", v); }
	public static ProfileCustomField getGenderField(String v) { return field("gender", "Gender", v); }
	public static ProfileCustomField getBirthdayField(String v) { return field("birthday", "Birthday", v); }
	public static ProfileCustomField getAnniversaryField(String v) { return field("anniversary", "Anniversary", v); }
	public static ProfileCustomField getRelationshipField(String v) { return field("relationship", "Marital Status", v); }
	public static ProfileCustomField getAddressField(String v) { return field("addressline1", "Address Line 1", v); }
	public static ProfileCustomField getAddressL2Field(String v) { return field("addressline2", "Address Line 2", v); }
	public static ProfileCustomField getCityField(String v) { return field("city", "City", v); }
	public static ProfileCustomField getStateField(String v) { return field("state", "State", v); }
	public static ProfileCustomField getPostalField(String v) { return field("postalcode", "ZIP/Postal Code", v); }
	public static ProfileCustomField getCountryField(String v) { return field("country", "Country", v); }
	public static ProfileCustomField getCountryCodeField(String v) { return field("countrycode", "Country Code", v); }

	/** The definition of a built-in field, shown in the profile and, for address ids, the address. */
	public static CustomFeildValues getCustomFieldInsertion(String id) {
		CustomFeildValues v = new CustomFeildValues();
		v.id = id;
		// A null id throws here; other ids fall to the default, where "city" becomes "City" and
		// "relationship" becomes "Relationship", unlike the "Marital Status" of
		// getRelationshipField. An empty id throws at charAt.
		switch (id) {
			case "anon_email": case "email": v.name = "Email"; break;
			case "phoneno": v.name = "Phone no"; break;
			case "firstname": v.name = "First Name"; break;
			case "lasttname": v.name = "Last Name"; break;
			default: v.name = Character.toUpperCase(id.charAt(0)) + id.substring(1); break;
		}
		v.show_profile = 1;
		// Covers addressline1, addressline2, city, state, postalcode and country; countrycode is
		// shown only in the profile.
		v.show_address = id.startsWith("address") || id.equals("city") || id.equals("state") || id.equals("postalcode")
				|| id.equals("country") ? 1 : 0;
		return v;
	}
}
