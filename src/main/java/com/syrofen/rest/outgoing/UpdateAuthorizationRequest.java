/*
 * Collects the token, meward id, push device id, mac id and app version used to refresh
 * authorization; a null context leaves every field null.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;
import android.content.pm.PackageManager;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;

public class UpdateAuthorizationRequest
{
	public String tokenkey;
	public String mewardid;
	public String os;
	public String device_id;
	public String mac_id;
	public String user_appversion;

	public UpdateAuthorizationRequest(Context context)
	{
		if(context!=null)
		{
			AuthorisedPreference preference = new AuthorisedPreference(context);
			tokenkey 		= preference.getTokenKey();
			mewardid 		= preference.getMewardId();
			os 				= "Android";
			device_id 		= preference.getString("pushdeviceid");
			mac_id 			= preference.getString("mac_id");
			// An empty stored mac id is replaced from AuthUtility.getMacAddrMobileData and saved,
			// so later requests such as LoginRequest read the saved value.
			if(mac_id.equals(""))
			{
				mac_id = AuthUtility.getMacAddrMobileData(context);
				preference.setString("mac_id", mac_id);
			}
			// If the package lookup fails, user_appversion stays null; unlike the other requests
			// here, nothing is written to preferences.
			try {
				user_appversion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }
		}
	}
}
