/*
 * Carries a rating type and version plus the token, which is read from MainApplication once, when
 * the object is built.
 */
package com.syrofen.rest.incoming;

import com.syrofen.mecomapp.MainApplication;

public class GetAllRatingRequest {
	public String tokenKey = MainApplication.getTokenKey();
	public String ratingType;
	public String version;

	public GetAllRatingRequest(String ratingType,String version) {
		this.ratingType = ratingType;
		this.version = version;
	}

}
