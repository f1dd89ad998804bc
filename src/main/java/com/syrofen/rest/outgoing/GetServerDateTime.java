/*
 * Request that carries the authorised user's ids together with the device's time zone, taken both
 * as an offset and as a zone id.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.TimeZone;

/**
 * Asks the server's current date in the device's time zone.
 */
public class GetServerDateTime
{
	public String mewardid;
	public String tokenkey;
	public String timezone;
	public String zone;

	public GetServerDateTime(Context context)
	{
		AuthorisedPreference preference = new AuthorisedPreference(context);
		mewardid = preference.getMewardId();
		tokenkey = preference.getTokenKey();
		// The offset text comes from AuthUtility, while zone is the device's default TimeZone id,
		// such as "Europe/Paris".
		timezone = AuthUtility.getCurrentTimezoneOffset();
		zone = TimeZone.getDefault().getID();
	}
}
