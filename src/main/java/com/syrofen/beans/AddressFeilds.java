package com.syrofen.beans;

import java.util.ArrayList;

/**
 * The address part of the profile: whether it is shown, and which of its fields.
 */
public final class AddressFeilds {
	public int isEnabled;
	public ArrayList<String> fields = new ArrayList<String>();

	public boolean isEnabled() { return isEnabled == 1; }
	private boolean on(String id) { return isEnabled() && fields != null && fields.contains(id); }
	public boolean isAddLine1Enabled() { return on("addressline1"); }
	public boolean isAddLine2Enabled() { return on("addressline2"); }
	public boolean isCityEnabled() { return on("city"); }
	public boolean isStateEnabled() { return on("state"); }
	public boolean isPCodeEnabled() { return on("postalcode"); }
	public boolean isCountryEnabled() { return on("country"); }
}
