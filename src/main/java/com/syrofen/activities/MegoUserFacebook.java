package com.syrofen.activities;

/**
 * Result of the Facebook sign-in helper.
 */
public final class MegoUserFacebook {
	public interface facebookCallback {
		void onDone(FacebookUser user, Exception e);
	}
}
