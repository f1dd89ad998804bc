package com.syrofen.beans;

public final class EmailVerification {
	public int isEnabled;
	/** "1" login, "2" notify and login, "3" force verification. */
	public String verification_status;

	public boolean isEnabled() { return isEnabled == 1; }
}
