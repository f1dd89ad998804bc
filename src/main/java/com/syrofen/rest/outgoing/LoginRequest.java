/*
 * Gson body for the UserLogin action. channel, email and password stay "NA" until the caller sets
 * them. The constructor fills the meward id and token from MegoUserData, and the device and mac
 * ids from the preference store.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;

public final class LoginRequest 
{
	@Expose
	@SerializedName("channel")
	public String channel 	 			= "NA";

	@Expose
	@SerializedName("email")
	public String emailid 	 			= "NA";

	@Expose
	@SerializedName("password")
	public String password 	 			= "NA";

	@Expose
	@SerializedName("action")
	public String action 	 			= "UserLogin";

	@Expose
	@SerializedName("mewardid")
	public String mewardid 	 			= "NA";

	@Expose
	@SerializedName("device_id")
	public String device_id 	 		= "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey 	 			= "NA";
	
	@Expose
	@SerializedName("macid")
	public String macid 	 			= "NA";
	
	
	public LoginRequest(Context context)
	{
		AuthorisedPreference preference	= new AuthorisedPreference(context);
		MegoUserData megoUserData= MegoUserData.getInstance(context);

		mewardid 						= megoUserData.getMewardId();
		tokenkey 						= megoUserData.getTokenKey();
		System.out.println("LoginRequest.LoginRequest pushdeviceid "+preference.getString("pushdeviceid"));
		// Copies the stored push id as it is, with no length check, unlike AuthorizationRequest.
		device_id 						= preference.getString("pushdeviceid");
		// This class only reads mac_id; GetHostRequest and UpdateAuthorizationRequest are the
		// classes here that save it.
		macid 							= preference.getString("mac_id");
	}
}
