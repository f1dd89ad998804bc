/*
 * Builds a GetSegment request body from stored state plus the caller's segment: token key and
 * meward id from AuthorisedPreference, store id from MegoSegmentConfig. Gson later turns these
 * public fields into JSON under their own names.
 */
package com.syrofen.megosegment.rest.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.MegoSegmentConfig;

/**
 * Body of the request for one segment's data.
 */
public class SegementRequest {
	public String action = "GetSegment";
	public String tokenkey;
	public String mewardid;
	public String storeid;
	public String segmentid;
	public String segmenttype;

	public SegementRequest(Context context, String segmentid, String segmenttype) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		tokenkey = pref.getTokenKey();
		mewardid = pref.getMewardId();
		storeid = MegoSegmentConfig.getStoreId(context);
		this.segmentid = segmentid;
		this.segmenttype = segmenttype;
	}
}
