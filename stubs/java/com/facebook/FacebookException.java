/*
 * Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here. Login
 * signs in the Facebook account that the device holds (AccountManager type
 * "com.facebook.auth.login", profile in its user data: first_name, last_name, gender, age_min,
 * picture); with none, login reports a cancel.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
