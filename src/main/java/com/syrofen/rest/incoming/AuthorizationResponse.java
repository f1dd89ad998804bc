/*
 * Plain holder of an id, a token key and an app install date.
 */
package com.syrofen.rest.incoming;

public final class AuthorizationResponse {
	public String Meward_Id;
	public String tokenkey;
	public String app_installed_date;
}
