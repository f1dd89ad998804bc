/*
 * Gson body for the ProfileRegistration action. Every exposed field starts as "NA" or a fixed
 * action or type, and the constructor fills only mewardid, tokenkey and registrationmode from the
 * MegoUserData singleton. The caller must set the other profile fields and the custom list before
 * serializing; any field left untouched is sent as "NA".
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;
import com.syrofen.beans.ProfileCustomField;

import java.util.ArrayList;

public final class BasicSetupRequest 
{
	@Expose
	@SerializedName("action")
	public String action 	 			= "ProfileRegistration";

	@Expose
	@SerializedName("firstname")
	public String firstname 	 		= "NA";

	@Expose
	@SerializedName("lastname")
	public String lastname 	 			= "NA";

	@Expose
	@SerializedName("channel")
	public String channel 	 			= "NA";

	/**
	 * The Java name differs from its JSON key, "email".
	 */
	@Expose
	@SerializedName("email")
	public String emailid 	 			= "NA";

	@Expose
	@SerializedName("password")
	public String password 	 			= "NA";

	@Expose
	@SerializedName("agegroup")
	public String agegroup 	 			= "NA";

	@Expose
	@SerializedName("gender")
	public String gender 	 			= "NA";

	@Expose
	@SerializedName("mewardid")
	public String mewardid   			= "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey   			= "NA";

	@Expose
	@SerializedName("type")  	   			
	public String type   		 		= "Registration";
	
	@Expose
	@SerializedName("user_type")
	public String user_type   		 	= "NA";
	
	@Expose
	@SerializedName("registrationmode")
	public String registrationmode  	= "NA";
	
	@Expose
	@SerializedName("encript_email")
	public String encript_email     	= "NA";
	
	/**
	 * Starts as an empty list, not null, so it serializes as an empty JSON array when no custom
	 * fields are added.
	 */
	@Expose
	@SerializedName("custom_fields")
	public ArrayList<ProfileCustomField> custom = new ArrayList<ProfileCustomField>();

	public BasicSetupRequest(Context context)
	{
		MegoUserData megoUserData= MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
		registrationmode =megoUserData.getReg_mode();


	}
}
