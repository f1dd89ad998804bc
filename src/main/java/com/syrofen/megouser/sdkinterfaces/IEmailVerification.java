/*
 * Receives whether the user's email address is verified.
 */
package com.syrofen.megouser.sdkinterfaces;


public interface IEmailVerification {
	void onEmailVerifResponse(boolean isVerified);
}
