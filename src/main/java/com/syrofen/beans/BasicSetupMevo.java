package com.syrofen.beans;

/**
 * E-mail sign-up input of MeUserSDKMevo.
 */
public final class BasicSetupMevo {
	public String firstname;
	public String lastname;
	public String gender;
	public String email;
	public String password;
}
