/*
 * Builds the PerformElseCondition request body from the mewardid and token key read from
 * AuthorisedPreference plus the given rule ids.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class ElseSucessRequest {

	public String mewardid;
	public String tokenkey;
	public ArrayList<String> ruleids;
	public String action="PerformElseCondition";

	public ElseSucessRequest(Context context,ArrayList<String> ruleids){
		AuthorisedPreference preference=new AuthorisedPreference(context);
		this.mewardid = preference.getMewardId();
		this.tokenkey =preference.getTokenKey();
		// Copies the caller's list, so later changes to it do not alter this request; a null list
		// throws here.
		this.ruleids=new ArrayList<String>();
		this.ruleids.addAll(ruleids);
	}




}
