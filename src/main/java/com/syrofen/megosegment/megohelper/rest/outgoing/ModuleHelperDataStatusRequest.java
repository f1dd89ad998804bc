/*
 * Payload for the "modulestatus" action, sent by RestApiController.makeModuleDataStatusRequest.
 * The stored token key and meward id are copied in when the object is built.
 */
package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks which helper modules are on.
 */
public class ModuleHelperDataStatusRequest {
	public String action = "modulestatus";
	public String tokenkey;
	public String mewardid;

	public ModuleHelperDataStatusRequest(Context context) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		tokenkey = pref.getTokenKey();
		mewardid = pref.getMewardId();
	}
}
