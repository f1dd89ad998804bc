/*
 * Payload for the "fetchcomments" action, sent by RestApiController.requestFetchComments. It holds
 * the stored token key and meward id, plus the queryid passed to the constructor, kept as given.
 */
package com.syrofen.megosegment.megohelper.userFetchComment;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks for the comments on a query.
 */
public class FetchFAQCommentRequest {
	public String action = "fetchcomments";
	public String tokenkey;
	public String mewardid;
	public String queryid;

	public FetchFAQCommentRequest(Context context, String queryid) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		tokenkey = pref.getTokenKey();
		mewardid = pref.getMewardId();
		this.queryid = queryid;
	}
}
