/*
 * Start-up screen that writes the app credentials, switches the REST layer to host mode, then
 * either authorizes online or decides offline where to go. Online, a MegoAuthorizer is registered
 * with this activity as its callback and initialized. On success it is unregistered and
 * SplashActivity opens. On failure the screen goes to NoInternet if offline, or else closes with a
 * toast. Offline, an install that is already configured goes straight to SplashActivity, and any
 * other install goes to NoInternet.
 */
package com.talriza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.rest.AuthController;

public class ChocoSplash extends Activity implements IAuthorized
{

	MegoAuthorizer megoAuthorizer;
	protected static final String CHOCO_URL = "https://www.appmaker.example";
	private static final int SPLASH_TIME = 3000; // 3 seconds
	/**
	 * Read once in onCreate; it only decides the offline path.
	 */
	private boolean isMebaseConfigured;
	private RelativeLayout mark_rl_splash;
	private MeSharedPrefMegoBase meSharedPrefMegoBase;
	private AuthorisedPreference authorisedPreference;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		meSharedPrefMegoBase = new MeSharedPrefMegoBase(ChocoSplash.this);
		isMebaseConfigured = meSharedPrefMegoBase.isMebaseConfigured();

		setContentView(R.layout.mego_watermark_splash_first);

		mark_rl_splash = (RelativeLayout) findViewById(R.id.mark_rl_splash);

		authorisedPreference = new AuthorisedPreference(ChocoSplash.this);

		
		// Runs before the authorizer is created, so the three credential keys are already stored
		// when authorization starts.
		setconfig();
		AuthController.setHostMode(true);
		authorisedPreference.setString("dynamic_link", "https://betamevogethost.syrofen.com/host_manager/HostName/GetHostName");

		if (isNetworkAvailable(ChocoSplash.this))
		{
			megoAuthorizer = new MegoAuthorizer(ChocoSplash.this);
			// Registering this activity routes the success and failure callbacks here; the success
			// path unregisters it again.
			megoAuthorizer.register(this);
			megoAuthorizer.initializeLocal();

		} else
		{
			// Offline and already configured, the start goes on with the stored configuration.
			if (!isMebaseConfigured)
			{
				// Finishing removes the splash from the back stack, so Back does not return to it.
				startActivity(new Intent(ChocoSplash.this, NoInternet.class));
				finish();
			}
			else launchApp();
		}

	}

	
	
	/**
	 * Every route to the main flow ends here, and the splash closes as it hands over.
	 */
	private void launchApp()
	{
		startActivity(new Intent(ChocoSplash.this, SplashActivity.class));
		finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Clearing the layout's children on destroy drops the views it still holds; the null check
		// covers a layout that was never found.
		if (mark_rl_splash != null)
		{
			mark_rl_splash.removeAllViews();
		}

		mark_rl_splash = null;
	}

	@Override
	public void onSucessAuthorization(String value, String msg, String code)
	{
		System.out.println("ChocoSplash.onSucessAuthorization "+value+" "+msg);
		
		// The static default is replaced with the resource value on each successful authorization.
		DT_GOOGLE_ID = getResources().getString(R.string.googleplusid);
		
		megoAuthorizer.unRegister(ChocoSplash.this);
		
		launchApp();
		
		
	}

	
	private static String DT_GOOGLE_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
	@Override
	public void onFailureAuthorization(String value)
	{
		System.out.println("ChocoSplash.onFailureAuthorization "+value);
		// Connectivity is checked again here, through Utility.isOnline, to choose between the
		// no-internet screen and a plain close.
		if(!Utility.isOnline(ChocoSplash.this))
		{
			startActivity(new Intent(ChocoSplash.this, NoInternet.class));
			finish();
		}else{
			finish();
			Toast.makeText(ChocoSplash.this, "Unable to Authenticate", Toast.LENGTH_SHORT).show();
		}
	
	}
	/**
	 * If the stored demo app id equals "na", ignoring case, the credentials come from string
	 * resources; otherwise they come from the stored demo values. Both branches write the same
	 * three keys.
	 */
	private void setconfig()
	{
		String appid;
		String app_secrete;
		String devid;
		if ( meSharedPrefMegoBase.getDemoAppid()
				.equalsIgnoreCase("na"))
		{
			appid =  getResources().getString(
					R.string.appId);
			app_secrete =  getResources().getString(
					R.string.appSecret);
			devid =  getResources().getString(
					R.string.devId);

			authorisedPreference.setString(
					"appid", appid);
			authorisedPreference.setString(
					"secretkey", app_secrete);
			authorisedPreference.setString(
					"devid", devid);

		} else 
		{
			appid = meSharedPrefMegoBase
					.getDemoAppid();
			app_secrete = meSharedPrefMegoBase
					.getDemoSecreateKey();
			devid = meSharedPrefMegoBase
					.getDemoDemoDevid();
			authorisedPreference.setString(
					"appid", appid);
			authorisedPreference.setString(
					"secretkey", app_secrete);
			authorisedPreference.setString(
					"devid", devid);
		}

	
	}
	
	
	
	/**
	 * Returns false when there is no active network; for example, with every network off
	 * getActiveNetworkInfo returns null, so the result is false.
	 */
	public static boolean isNetworkAvailable(final Context context) {
		final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
		final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
	

}
