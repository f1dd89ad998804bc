/*
 * Provides fixed service URLs and two helpers. One turns a coordinate into a locality name. The
 * other compares a caller-supplied version string with the one saved through AppPrefrence.
 */
package com.syrofen.megoeventbuilder.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.syrofen.megoeventpersistence.AppPrefrence;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class RestUtility {

	public static final String AUTH_EXTENSION = "/MasterService/syrofen";



	public  static final String MEUSER_EXTENSION = "/me_users/MeUser/meuser/";


	public static String AUTH_URL = "http://auth-services.example"+AUTH_EXTENSION;


	public static String MEUSER_URL = "http://user-services.example"+MEUSER_EXTENSION;



	public static String getCountryName(Context context,double latitude,double longitude){
		String cityName=null;
		Geocoder gcd = new Geocoder(context, Locale.getDefault());
		List<Address> addresses;
		try {
			// Asks for at most one match; if there is no match or an IOException occurs, the
			// method returns null instead of throwing.
			addresses = gcd.getFromLocation(latitude, longitude, 1);
			if (addresses != null && !addresses.isEmpty())
				cityName=addresses.get(0).getLocality();
		} catch (IOException e) {
		}
		return cityName;
	}


	public static boolean isVersionUpgraded(Context context,String appversion){

		try{
			String currentversion=AppPrefrence.getString(context, AppPrefrence.APP_VERSION);
			System.out.println("version status is here "+appversion);
			System.out.println("version status is here "+currentversion);
			// AppPrefrence.getString yields "" for an unsaved key, so a first run counts as
			// upgraded; e.g. saved "1.0" against given "1.1" returns true, while "1.1" against
			// "1.1" in any case returns false.
			if(currentversion==null||!currentversion.equalsIgnoreCase(appversion)){
				return true;
			}else{
				return false;
			}
		}catch(Exception e){
			return false;
		}
	}
}
