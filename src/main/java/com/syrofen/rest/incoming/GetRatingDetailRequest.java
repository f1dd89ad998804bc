/*
 * Asks for one rating detail by type and id, with the token taken from MainApplication at
 * construction.
 */
package com.syrofen.rest.incoming;

import com.syrofen.mecomapp.MainApplication;

public class GetRatingDetailRequest {
	public String tokenkey = MainApplication.getTokenKey();
	public String type;
	public String id;

	public GetRatingDetailRequest(String type, String id) {
		this.type = type;
		this.id = id;
	}

}
