/*
 * Registration prompt switches: isEnabled() and isOnFirstLaunch() are true only for 1, with nested
 * limit and repeat rules.
 */
package com.syrofen.beans;

public final class RegistrationPrompt {
	public int isEnabled;
	public int onFirstLaunch;
	public MoreLimits moreLimit;
	public RegPromptMoreThanOnce morethanonce;

	public boolean isEnabled() { return isEnabled == 1; }
	public boolean isOnFirstLaunch() { return onFirstLaunch == 1; }
}
