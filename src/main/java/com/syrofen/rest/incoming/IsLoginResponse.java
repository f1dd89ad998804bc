package com.syrofen.rest.incoming;

/**
 * allowlogin 0: the user has to log in again.
 */
public final class IsLoginResponse {
	public int allowlogin;
}
