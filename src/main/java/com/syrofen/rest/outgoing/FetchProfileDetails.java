/*
 * Gson body for the ProfileDetails action; the constructor copies the meward id, token and
 * registration mode from MegoUserData and then derives email_phone from that mode.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;
import android.util.Patterns;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

public final class FetchProfileDetails 
{
	@Expose
	@SerializedName("action")
	public String action 	 			= "ProfileDetails";

	@Expose
	@SerializedName("mewardid")
	public String mewardid   			= "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey   			= "NA";

	@Expose
	@SerializedName("email_phone")
	public String email_phone 	 		= "NA";
	
	@Expose
	@SerializedName("registrationmode")
	public String registrationmode   	= "NA";


	public FetchProfileDetails(Context context)
	{
		MegoUserData megoUserData= MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
		registrationmode = megoUserData.getReg_mode();
		// The mode is compared ignoring case. "email" sends the stored email only if
		// Patterns.EMAIL_ADDRESS matches it, otherwise an empty string. "sms" splits the stored
		// contact on ':' and joins the first two parts, so "ab:cd" gives "abcd". Any other mode
		// keeps "NA".
		if(megoUserData.getReg_mode().equalsIgnoreCase("email")){
			if (Patterns.EMAIL_ADDRESS.matcher(megoUserData.getUserEmailId()).matches())
				email_phone = megoUserData.getUserEmailId();
			else
				email_phone = "";
		}else if(megoUserData.getReg_mode().equalsIgnoreCase("sms")){
			String[] contacdetail=megoUserData.getUserContac().split(":");
			email_phone = contacdetail[0]+contacdetail[1];
		}


	}
}
