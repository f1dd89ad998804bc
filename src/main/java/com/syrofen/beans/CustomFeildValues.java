package com.syrofen.beans;

/**
 * A profile field the app keeps (built-in or configured), with where it is shown.
 */
public final class CustomFeildValues {
	public String id;
	public String name;
	public int show_profile = 1;
	public int show_address;

	public boolean showInProfile() { return show_profile == 1; }
	public boolean showInAddress() { return show_address == 1; }
}
