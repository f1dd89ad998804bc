package com.syrofen.beans;

/**
 * Login requirement: "onetime" or "everytime" (type), with recovery per type and a relaxation
 * time in minutes for everytime logins.
 */
public final class LoginRequirement {
	public int isEnabled;
	public String type;
	public int onetime_recovery;
	public int everytime_recovery;
	public int relax;
	public int relaxationtime;

	public boolean isEnabled() { return isEnabled == 1; }
	public boolean isOneTime() { return "onetime".equalsIgnoreCase(type); }
	public boolean isEveryTime() { return "everytime".equalsIgnoreCase(type); }
	public boolean isOneTimeRecoveryEnabled() { return onetime_recovery == 1; }
	public boolean isEveryTimeRecoveryEnabled() { return everytime_recovery == 1; }
	public boolean isRelaxEnabled() { return relax == 1; }
}
