/*
 * Gathers app credentials, a seller key, a device id, the OS and the app version for a host
 * request. The constructor reads the market_app resource flag and then picks credentials from
 * string resources or preferences, using the same switch as AuthorizationRequest. It reuses a
 * stored mac_id and only generates one from ANDROID_ID, then saves it, when the stored value is
 * empty. The version is also written to preferences as versionCode#versionName.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.R;

import java.lang.ref.WeakReference;

public class GetHostRequest
{
	public String appId;
	public String secretKey;
	public String devId;
	public String seller_uid;
	public String macId;
	
	public String user_appversion;
	public String os;
	private WeakReference<Context> contextWeakReference;
	public String MarketAPP="";
	public GetHostRequest(Context context)
	{
		contextWeakReference = new WeakReference<Context>(context);

		// MarketAPP becomes "1" when the resource equals "1", ignoring case, and null otherwise.
		if(context.getResources().getString(R.string.market_app).equalsIgnoreCase("1"))
		{
			MarketAPP = "1";
		}else
		{
			MarketAPP = null;
		}
		if(context!=null)
		{
			AuthorisedPreference preference = new AuthorisedPreference(context);
			
			if(MegoAuthorizer.pickFromString)
			{
				appId 			= context.getResources().getString(R.string.appId);
				secretKey 		= context.getResources().getString(R.string.appSecret);
				devId 			= context.getResources().getString(R.string.devId);

			}
			else
			{
				appId 			= preference.getString("appid");
				secretKey 		= preference.getString("secretkey");
				devId 			= preference.getString("devid");
			}
			// seller_uid stays null while the stored short key is "NA".
			if(!preference.getString("sellershortkey").equalsIgnoreCase("NA"))
			{
				seller_uid = preference.getString("sellershortkey");	
			}
			macId 			= preference.getString("mac_id");
			os 				= "Android";

			// Only an empty stored id triggers generation; the saved value is then reused on later
			// requests.
			if(macId.equals(""))
			{
				macId 			= getUniqueImei();
				preference.setString("mac_id", macId);
			}
			PackageInfo pInfo;
			try {
				pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				System.out.println("GetHostRequest.GetHostRequest+pInfo.versionCode "+pInfo.versionCode+" versionname  "+pInfo.versionName);
				user_appversion = String.valueOf(pInfo.versionName);
				preference.setString("user_appversion",""+pInfo.versionCode+"#"+user_appversion);
			} catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }
		}

	}

	/**
	 * Uses the same ANDROID_ID lookup and Settings.System fallback as AuthorizationRequest,
	 * without the app-type suffix, and reads the context through the weak reference.
	 */
	private String getUniqueImei() 
	{
		String m_szAndroidID=null;

			m_szAndroidID=Settings.Secure.getString(contextWeakReference.get().getContentResolver(), Settings.Secure.ANDROID_ID);

				Log.d("ID", "Android ID: " + m_szAndroidID);
		
				if(m_szAndroidID==null||m_szAndroidID.length()<2)
					m_szAndroidID=Settings.System.getString(contextWeakReference.get().getContentResolver(), Settings.Secure.ANDROID_ID);
		return m_szAndroidID;
	}
}
