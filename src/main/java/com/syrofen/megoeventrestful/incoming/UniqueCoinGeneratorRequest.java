/*
 * Copies the member id and token key from AuthorisedPreference, and the event id and unique-id
 * list from a UniqueHandler, into public fields, none of them encrypted, under the fixed action.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventssdkhandler.UniqueHandler;

import java.util.ArrayList;

/**
 * Claims the reward of an event's unique ids.
 */
public class UniqueCoinGeneratorRequest {

	public String mewardid;
	public String tokenkey;
	public String eventid;
	public ArrayList<String> uniqueids;
	public String action="UniqueCoinGenerator";

	public UniqueCoinGeneratorRequest(UniqueHandler handler,Context context){
		AuthorisedPreference preference=new AuthorisedPreference(context);
		this.mewardid = preference.getMewardId();
		this.tokenkey =preference.getTokenKey();
		this.eventid = handler.eventID;
		// The handler's list is shared rather than copied, so ids added to it later also appear
		// here.
		this.uniqueids = handler.uniqueIds;
	}
}
