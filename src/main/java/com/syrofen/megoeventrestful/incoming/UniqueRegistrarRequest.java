/*
 * Has the same fields as the coin-generator request, filled the same way from AuthorisedPreference
 * and a UniqueHandler; only the action value differs.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventssdkhandler.UniqueHandler;

import java.util.ArrayList;

/**
 * Registers the unique ids of an event.
 */
public class UniqueRegistrarRequest {

	public String mewardid;
	public String tokenkey;
	public String eventid;
	public ArrayList<String> uniqueids;
	public String action="RegisterUniqueIds";

	public UniqueRegistrarRequest(UniqueHandler handler,Context context){
		AuthorisedPreference preference=new AuthorisedPreference(context);
		this.mewardid = preference.getMewardId();
		this.tokenkey =preference.getTokenKey();
		this.eventid = handler.eventID;
		// uniqueids refers to the handler's own list rather than a copy of it.
		this.uniqueids = handler.uniqueIds;
	}
}
