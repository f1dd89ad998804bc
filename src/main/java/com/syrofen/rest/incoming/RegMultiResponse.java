package com.syrofen.rest.incoming;

/**
 * Answer to sign-up, login, profile and phone requests: the user status (1 registered, 2
 * verified), the user's ids, and on a refused sign-up registration_status ("REGISTERED" or
 * "EMAIL_ALLREADY_USED").
 */
public final class RegMultiResponse {
	public int status;
	public String msg = "";
	public String mewardid;
	public String tokenkey;
	public String registration_status = "";
}
