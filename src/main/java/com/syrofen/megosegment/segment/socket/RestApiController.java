package com.syrofen.megosegment.segment.socket;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.rest.incoming.SegementRequest;

/**
 * Requests a segment's data from the mebase service; the reply comes back with the number given here.
 */
public class RestApiController {

	public static final String SEGMENT_EXTENSION = "me_base/MeBase/mebase/";

	private final Context context;
	private final Response response;
	private final int position;

	public RestApiController(Context context, Response response, int position, boolean isProgressShow) {
		this.context = context;
		this.response = response;
		this.position = position;
	}

	public void getSegmentData(SegementRequest request) {
		String url = new AuthorisedPreference(context).getString("megobasekey") + SEGMENT_EXTENSION;
		RestClient.post(context, url, request, position, response);
	}
}
