/*
 * Collects app credentials and a snapshot of device, locale and package details into public string
 * fields at construction time, where other code can read them. Both constructors follow the same
 * steps. They differ only in where appid, secretkey and devid come from: the one-argument form
 * lets MegoAuthorizer.pickFromString choose between string resources and stored preferences, and
 * the two-argument form selects by a type code. A null context leaves every field at its
 * initializer value. The Context is held only weakly, and getUniqueImei reads it through that
 * reference, so the reference must be set before that call, as both constructors do.
 */
package com.syrofen.rest.outgoing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.R;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.TimeZone;

public class VendorAuthorization {

	/**
	 * Computed by AuthUtility when the object is created, like language and osversion below, so
	 * the values reflect the moment of construction rather than the moment of use.
	 */
	public String timezonegmt = AuthUtility.getCurrentTimezoneOffset();

	public String timezone;

	public String appid;

	public String secretkey;

	public String os = "Android";

	/**
	 * Stays "NA" unless a stored push device id longer than five characters replaces it in a
	 * constructor.
	 */
	public String deviceid = "NA";

	public String store = "1";

	public String connectiontype;

	public String macid;

	public String deviceModel;

	public String devid;

	public String width;

	public String height;
	public String appversion;
	public String apppackage;
	public String countrycode;

	public String language = Locale.getDefault().getLanguage();

	public String osversion = String.valueOf(android.os.Build.VERSION.RELEASE);

	/**
	 * Weak, so holding this object does not keep the Context alive; reference.get() can return
	 * null once the Context is gone.
	 */
	public WeakReference<Context> reference;

	
	public VendorAuthorization(Context context)
	{
		if(null !=context)
		{
			AuthorisedPreference preferences = new AuthorisedPreference(context);
			reference = new WeakReference<Context>(context);
			timezone = TimeZone.getDefault().getID();
			if(MegoAuthorizer.pickFromString)
			{
				appid = context.getResources().getString(R.string.appId);
				secretkey = context.getResources().getString(R.string.appSecret);
				devid = context.getResources().getString(R.string.devId);
			}else{
				appid = preferences.getString("appid");
				secretkey = preferences.getString("secretkey");
				devid = preferences.getString("devid");
			}
			// Only a stored value longer than five characters is taken, so a 4-character value
			// such as "abcd" leaves deviceid at "NA".
			if(preferences.getString("pushdeviceid").length()>5)
				deviceid = preferences.getString("pushdeviceid");


			store = "1";
			connectiontype = AuthUtility.getConnectionType(context);
			AuthorisedPreference pref = new AuthorisedPreference(context);

			// Must run after the reference is assigned above, because getUniqueImei reads the
			// Context through it.
			macid = getUniqueImei();
			countrycode = getCountryCode(context);
			// A SIM that reports no country (null or empty) falls back to "IN"; any other value is
			// uppercased, so "us" becomes "US".
			if(countrycode == null || countrycode.equalsIgnoreCase(""))
			{
				countrycode = "IN";
			}else{
				countrycode = countrycode.toUpperCase();
			}

			DisplayMetrics metrics = new DisplayMetrics();
			// Only an Activity exposes window metrics here, so any other Context gets the fixed
			// size 480 by 800.
			if (context instanceof Activity) 
			{
				((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
				width = String.valueOf(metrics.widthPixels);
				height = String.valueOf(metrics.heightPixels);
			}

			else
			{
				width = "480";
				height = "800"; 
			}
			deviceModel = Build.MODEL;
			PackageInfo packageInfo;
			try {
				// On success, versionCode and versionName are stored under "user_appversion" as
				// "code#name", so 12 and "1.4" give "12#1.4". If the package lookup fails,
				// appversion stays null and nothing is stored.
				packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				appversion = packageInfo.versionName;
				preferences.setString("user_appversion", ""+packageInfo.versionCode+"#"+appversion );
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if(null !=context)
				apppackage = context.getPackageName();
		}
	}

	/**
	 * Performs the same steps as the one-argument constructor, except that TYPE_APP, compared with
	 * MegoAuthorizer's type constants, picks the credential source.
	 */
	public VendorAuthorization(Context context, int TYPE_APP)
	{
		if(null !=context)
		{
			AuthorisedPreference preferences = new AuthorisedPreference(context);
			reference = new WeakReference<Context>(context);
			timezone = TimeZone.getDefault().getID();

			// If TYPE_APP matches none of the three constants, appid, secretkey and devid stay
			// null.
			if(TYPE_APP == MegoAuthorizer.TYPE_APP){

				if(MegoAuthorizer.pickFromString)
				{
					appid = context.getResources().getString(R.string.appId);
					secretkey = context.getResources().getString(R.string.appSecret);
					devid = context.getResources().getString(R.string.devId);
				}else{
					appid = preferences.getString("appid");
					secretkey = preferences.getString("secretkey");
					devid = preferences.getString("devid");
				}

			} else if(TYPE_APP == MegoAuthorizer.TYPE_MEVO){
				// The MEVO and ECHO branches assign fixed literal strings instead of reading
				// resources or preferences.
				appid = "YOUR_MEVO_APP_ID";
				secretkey = "YOUR_MEVO_SECRET_KEY";
				devid = "YOUR_MEVO_DEV_ID";

			} else if(TYPE_APP == MegoAuthorizer.TYPE_ECHO){
				appid = "YOUR_ECHO_APP_ID";
				secretkey = "YOUR_ECHO_SECRET_KEY";
				devid = "YOUR_ECHO_DEV_ID";
			}


			if(preferences.getString("pushdeviceid").length()>5)
				deviceid = preferences.getString("pushdeviceid");


			store = "1";
			connectiontype = AuthUtility.getConnectionType(context);
			AuthorisedPreference pref = new AuthorisedPreference(context);

			macid = getUniqueImei();
			countrycode = getCountryCode(context);
			if(countrycode == null || countrycode.equalsIgnoreCase(""))
			{
				countrycode = "IN";
			}else{
				countrycode = countrycode.toUpperCase();
			}

			DisplayMetrics metrics = new DisplayMetrics();
			if (context instanceof Activity) 
			{
				((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
				width = String.valueOf(metrics.widthPixels);
				height = String.valueOf(metrics.heightPixels);
			}

			else
			{
				width = "480";
				height = "800"; 
			}
			deviceModel = Build.MODEL;
			PackageInfo packageInfo;
			try {
				packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				appversion = packageInfo.versionName;
				preferences.setString("user_appversion", ""+packageInfo.versionCode+"#"+appversion );
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if(null !=context)
				apppackage = context.getPackageName();
		}
	}

	/**
	 * Returns the SIM's ISO country code from TelephonyManager; it can be empty when no SIM is
	 * present, which the caller maps to "IN".
	 */
	private String getCountryCode(Context context)
	{
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String countryCodeValue = manager.getSimCountryIso();
		return countryCodeValue;

	}

	/**
	 * Reads Settings.Secure.ANDROID_ID, falls back to the Settings.System value when the first is
	 * null or shorter than two characters, then appends "_" and the stored app type, so an id
	 * "abc" and app type T give "abc_T".
	 */
	private String getUniqueImei()
	{
		AuthorisedPreference pref = new AuthorisedPreference(reference.get());
		String android_id = Settings.Secure.getString(reference.get().getContentResolver(),Settings.Secure.ANDROID_ID); 
		Log.d("ID","Android ID: "+android_id);
		if(null==android_id || android_id.length()<2)
		{
			android_id = Settings.System.getString(reference.get().getContentResolver(),Settings.System.ANDROID_ID);
		}
		return android_id+"_"+pref.getAppType();
	}
}
