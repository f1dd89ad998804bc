/*
 * Collects the credential, device and app details sent when authorizing the app, and fills every
 * field in the constructor from string resources, a preference store and Android system services.
 * Both constructors follow the same order: keep a weak reference to the context, pick appid,
 * secretkey and devid, then read the push id, connection type, device id, SIM country, screen
 * size, model and version. The combined version string is also saved back to preferences.
 * getUniqueImei reads through the weak reference, so the reference must be assigned before that
 * call. With a null context, only the field initializers run and the other fields stay null.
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

public class AuthorizationRequest
{
	public String devid;
	public String store;
	public String os 			= "Android";
	public String appid;
	/**
	 * Stays "NA" unless a stored push device id longer than five characters replaces it.
	 */
	public String deviceid 		= "NA";
	public String secretkey;
	public String timezonegmt	= AuthUtility.getCurrentTimezoneOffset();
	public String timezone;
	public String macid;
	public String countrycode;
	public String height;
	public String width;
	public String deviceModel;
	public String appversion;
	public String connectiontype;
	public String apppackage;
	public String language		= Locale.getDefault().getLanguage();
	
	public String osversion 	= String.valueOf(Build.VERSION.RELEASE);



	/**
	 * Held weakly so the request does not keep the context alive; getUniqueImei reads the context
	 * back through it.
	 */
	public WeakReference<Context> reference;


	public AuthorizationRequest(Context context)
	{
		if(context!=null)
		{
			AuthorisedPreference preference = new AuthorisedPreference(context);
			reference		= new WeakReference<Context>(context);
			timezone 		= TimeZone.getDefault().getID();
			// This static switch chooses between the keys bundled as string resources and the keys
			// saved in preferences.
			if(MegoAuthorizer.pickFromString)
			{
				appid 			= context.getResources().getString(R.string.appId);
				secretkey 		= context.getResources().getString(R.string.appSecret);
				devid 			= context.getResources().getString(R.string.devId);

			}
			else
			{
				appid 			= preference.getString("appid");
				secretkey 		= preference.getString("secretkey");
				devid 			= preference.getString("devid");
			}
			// Only ids longer than five characters count, so an empty or short stored value keeps
			// the "NA" default.
			if(preference.getString("pushdeviceid").length()>5)
			{
				deviceid=preference.getString("pushdeviceid");
			}
			store			= "1";
			connectiontype 	= AuthUtility.getConnectionType(context);
			preference = new AuthorisedPreference(context);

			// Relies on reference, which is assigned a few steps above.
			macid 			= getUniqueImei();
			countrycode = getCountryCode(context);
			// The SIM country ISO code is uppercased, so "in" becomes "IN"; a null or empty code
			// falls back to "IN".
			if(countrycode!=null&&!countrycode.equalsIgnoreCase(""))
			{
				countrycode=countrycode.toUpperCase();
			}
			else
			{

				countrycode="IN";
			}

			// Real pixel sizes are only read from an Activity's window; for any other context a
			// fixed 480 by 800 is used.
			DisplayMetrics metrics = new DisplayMetrics();



/* 			initialised to define default height and width and
 * 			count its own only on activity
 * 			*/
			if(context instanceof Activity)
			{
				((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

				width 			= String.valueOf(metrics.widthPixels);
				height 			= String.valueOf(metrics.heightPixels);
			}
			else
			{
				width 			= "480";
				height 			= "800";
			}
			deviceModel		= Build.MODEL;
			PackageInfo pInfo;
			try {
				pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				appversion 		= pInfo.versionName;
				// Stored as versionCode#versionName, so code 12 and name "1.4" give "12#1.4"; if
				// the package lookup fails, appversion stays null and nothing is stored.
				preference.setString("user_appversion",""+pInfo.versionCode+"#"+appversion);
			} catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }
			if(context!=null)
			{
				apppackage 		= context.getPackageName();
			}

		}
	}
	/**
	 * Runs the same steps as the one-argument constructor, but APP_TYPE picks the credentials:
	 * TYPE_APP uses the resource-or-preference choice, TYPE_MEVO and TYPE_ECHO use fixed literals,
	 * and any other value leaves appid, secretkey and devid null.
	 */
	public AuthorizationRequest(Context context, int APP_TYPE)
	{
		if(context!=null)
		{
			AuthorisedPreference preference= new AuthorisedPreference(context);
			reference		= new WeakReference<Context>(context);
			timezone 		= TimeZone.getDefault().getID();
			if(APP_TYPE==MegoAuthorizer.TYPE_APP)
			{
				if(MegoAuthorizer.pickFromString)
				{
					appid 			= context.getResources().getString(R.string.appId);
					secretkey 		= context.getResources().getString(R.string.appSecret);
					devid 			= context.getResources().getString(R.string.devId);

				}
				else
				{
					appid 			= preference.getString("appid");
					secretkey 		= preference.getString("secretkey");
					devid 			= preference.getString("devid");
				}
			}
			else if(APP_TYPE==MegoAuthorizer.TYPE_MEVO)
			{
				appid 			= "YOUR_MEVO_APP_ID";
				secretkey 		= "YOUR_MEVO_SECRET_KEY";
				devid 			= "YOUR_MEVO_DEV_ID";
			}
			else if(APP_TYPE==MegoAuthorizer.TYPE_ECHO)
			{
				appid 			= "YOUR_ECHO_APP_ID";
				secretkey 		= "YOUR_ECHO_SECRET_KEY";
				devid 			= "YOUR_ECHO_DEV_ID";
			}
			if(preference.getString("pushdeviceid").length()>5)
			{
				deviceid=preference.getString("pushdeviceid");
			}
			store			= "1";
			connectiontype 	= AuthUtility.getConnectionType(context);
			preference = new AuthorisedPreference(context);

			macid 			= getUniqueImei();
			countrycode = getCountryCode(context);
			if(countrycode!=null&&!countrycode.equalsIgnoreCase(""))
			{
				countrycode=countrycode.toUpperCase();
			}
			else
			{

				countrycode="IN";
			}

			DisplayMetrics metrics = new DisplayMetrics();



/* 			initialised to define default height and width and
 * 			count its own only on activity
 * 			*/
			if(context instanceof Activity)
			{
				((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

				width 			= String.valueOf(metrics.widthPixels);
				height 			= String.valueOf(metrics.heightPixels);
			}
			else
			{
				width 			= "480";
				height 			= "800";
			}
			deviceModel		= Build.MODEL;
			PackageInfo pInfo;
			try {
				pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				appversion 		= pInfo.versionName;
				preference.setString("user_appversion",""+pInfo.versionCode+"#"+appversion);
			} catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }
			if(context!=null)
			{
				apppackage 		= context.getPackageName();
			}

		}
	}
	/**
	 * Returns the SIM country ISO code from TelephonyManager, which is empty when no code is
	 * available; the constructors fall back to "IN" in that case.
	 */
	private String getCountryCode(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimCountryIso();
	}
	/**
	 * Reads ANDROID_ID from Settings.Secure and retries through Settings.System with the same key
	 * when the result is null or shorter than two characters. It then appends "_" and the stored
	 * app type, so "abc123" with app type "1" gives "abc123_1".
	 */
	private String getUniqueImei() {
		AuthorisedPreference preference = new AuthorisedPreference(reference.get());
		String m_szAndroidID=null;

		m_szAndroidID=Settings.Secure.getString(reference.get().getContentResolver(), Settings.Secure.ANDROID_ID);

		Log.d("ID", "Android ID: " + m_szAndroidID);

		if(m_szAndroidID==null||m_szAndroidID.length()<2)
			m_szAndroidID=Settings.System.getString(reference.get().getContentResolver(), Settings.Secure.ANDROID_ID);
		m_szAndroidID+="_"+preference.getAppType();
		return m_szAndroidID;
	}
}
