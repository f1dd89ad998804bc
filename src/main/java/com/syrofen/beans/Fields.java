/*
 * Each isX query is a membership test of one fixed id against the enabled or mandatory list, and a
 * null list answers false. isBasicEnabled and isGeneralEnabled group those tests. Any other id,
 * such as a custom field id, goes through isCustomMandatory and showInAddress.
 */
package com.syrofen.beans;

import java.util.ArrayList;

/**
 * Which profile fields the app shows (enabled), asks for (mandatory) and shows in the cart address
 * (address_show), by field id: firstname, lasttname, email, age, gender, phoneno, profilepic,
 * birthday, anniversary, relationship, the address ids, or a custom field id.
 */
public final class Fields {
	public ArrayList<String> enabled = new ArrayList<String>();
	public ArrayList<String> mandatory = new ArrayList<String>();
	public ArrayList<String> address_show = new ArrayList<String>();
	/**
	 * Unlike the three lists, addressfields and custom_fields start as null, so callers must check
	 * them.
	 */
	public AddressFeilds addressfields;
	public CustomFeilds custom_fields;
	public boolean isadmin;
	public boolean is_billing;
	public boolean is_shipping;

	/**
	 * A null list counts as nothing enabled, so a config without "enabled" switches every field
	 * off instead of throwing.
	 */
	private boolean on(String id) { return enabled != null && enabled.contains(id); }
	private boolean must(String id) { return mandatory != null && mandatory.contains(id); }

	public boolean isFNameEnabled() { return on("firstname"); }
	/**
	 * The key is "lasttname" exactly as written; contains() compares case-sensitively, so
	 * "lastname" would not match.
	 */
	public boolean isLNameEnabled() { return on("lasttname"); }
	public boolean isEmailEnabled() { return on("email"); }
	public boolean isAgeEnabled() { return on("age"); }
	public boolean isGenderEnabled() { return on("gender"); }
	public boolean isPhoneEnabled() { return on("phoneno"); }
	public boolean isProfilePicEnabled() { return on("profilepic"); }
	public boolean isBDayEnabled() { return on("birthday"); }
	public boolean isAnnivEnabled() { return on("anniversary"); }
	public boolean isRelationEnabled() { return on("relationship"); }

	/**
	 * Gender is not among these checks, so with enabled = ["gender"] this returns false.
	 */
	public boolean isBasicEnabled() {
		return isFNameEnabled() || isLNameEnabled() || isEmailEnabled() || isAgeEnabled() || isPhoneEnabled() || isProfilePicEnabled();
	}

	/**
	 * For example, enabled = ["anniversary"] gives true even when no basic field is on.
	 */
	public boolean isGeneralEnabled() { return isBDayEnabled() || isAnnivEnabled() || isRelationEnabled(); }

	public boolean isFNameMandatory() { return must("firstname"); }
	public boolean isLNameMandatory() { return must("lasttname"); }
	public boolean isEmailMandatory() { return must("email"); }
	public boolean isAgeMandatory() { return must("age"); }
	public boolean isGenderMandatory() { return must("gender"); }
	public boolean isPhoneMandatory() { return must("phoneno"); }
	public boolean isBDayMandatory() { return must("birthday"); }
	public boolean isAniverseryMandatory() { return must("anniversary"); }
	public boolean isRelationMandatory() { return must("relationship"); }
	/**
	 * Accepts any id, including custom field ids, and tests it against the mandatory list only.
	 */
	public boolean isCustomMandatory(String id) { return must(id); }

	/**
	 * Reads address_show, which is separate from addressfields and its own switch; a null list
	 * gives false.
	 */
	public boolean showInAddress(String id) { return address_show != null && address_show.contains(id); }
}
