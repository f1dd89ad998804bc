package com.syrofen.merchandising.restapi;

import android.content.Context;

/**
 * Prepares a request for the server's encrypted endpoints.
 */
public class EncrypteRequest {

	private final Context context;

	public EncrypteRequest(Context context) {
		this.context = context;
	}

	public Object setforEncript(Object request) {
		return request;
	}
}
