/*
 * Builds the ProcessEvent request body. The event id, status, optional billing amount and the
 * stored mewardid and token key each pass through Encrypter.encrypt, while the rule ids go out
 * unencrypted.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.encryption.Encrypter;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class SucessRequest {

	public String mewardid;
	public String tokenkey;
	public String eventid;
	public String eventstatus;
	public ArrayList<String> ruleids;
	public String action="ProcessEvent" ;
	public String billingAmount;
	public String pushMewradid;
	public String pushTokenkey;


	public SucessRequest(Context context,String eventid,ArrayList<String> ruleids,String eventstatus,String billingAmount){
		AuthorisedPreference preference=new AuthorisedPreference(context);
		this.eventid =Encrypter.encrypt(context, eventid);
		this.eventstatus = Encrypter.encrypt(context, eventstatus);
		// The list is kept by reference, not copied, so changes the caller makes before
		// serialization show up in the request.
		this.ruleids= ruleids;
		// A null amount leaves the field null; pushMewradid and pushTokenkey are never set by this
		// constructor either.
		if(billingAmount!=null){
			this.billingAmount=Encrypter.encrypt(context, billingAmount);
		}	
		this.mewardid = Encrypter.encrypt(context,preference.getMewardId());
		this.tokenkey = Encrypter.encrypt(context,preference.getTokenKey());
	}




}
