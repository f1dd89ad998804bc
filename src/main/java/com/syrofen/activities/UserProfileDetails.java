/*
 * Collects a profile update on ProfileBuilder, whose strings start at "NA" and whose mode starts
 * as the stored registration mode, and turns them into the JSON request body at once in the
 * constructor. The body also carries the meward id and token key read from MegoUserData at build
 * time. The getters read through to the builder, not to the JSON, so setters called after build()
 * or a clearObject change what the getters report but not what jsonObject already holds.
 */
package com.syrofen.activities;

import android.content.Context;

import com.syrofen.beans.ProfileCustomField;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A profile update (code 8): the values set on its ProfileBuilder, "NA" for those left as they
 * are, and jsonObject, the request body.
 */
public final class UserProfileDetails {

	/**
	 * Filled once, in the constructor. clearObject replaces it with an empty object, not a rebuilt
	 * one.
	 */
	public JSONObject jsonObject;
	/**
	 * Shared with the builder that created this object and with any other object it builds.
	 */
	private final ProfileBuilder builder;

	private UserProfileDetails(ProfileBuilder builder) {
		this.builder = builder;
		jsonObject = new JSONObject();
		// A JSONException is only printed, so the object is still created with whatever keys were
		// put before it.
		try {
			MegoUserData data = MegoUserData.getInstance(builder.context);
			jsonObject.put("action", "ProfileUpdate");
			jsonObject.put("mewardid", data.getMewardId());
			jsonObject.put("tokenkey", data.getTokenKey());
			// No setter changes this value; it is whatever MegoUserData.getReg_mode() returned
			// when the builder was created or last reset.
			jsonObject.put("registrationmode", builder.registrationmode);
			// A setter given null makes put remove the key, so that field is missing from the body
			// instead of being sent as "NA".
			jsonObject.put("firstname", builder.firstname);
			jsonObject.put("lastname", builder.lastname);
			jsonObject.put("email", builder.email);
			jsonObject.put("anonymous_email", builder.anonymous_email);
			jsonObject.put("phoneno", builder.phoneno);
			jsonObject.put("countrycode", builder.countrycode);
			jsonObject.put("agegroup", builder.agegroup);
			jsonObject.put("gender", builder.gender);
			jsonObject.put("birthday", builder.birthday);
			jsonObject.put("anniversary", builder.anniversary);
			jsonObject.put("relationship", builder.relationship);
			jsonObject.put("address", builder.address);
			jsonObject.put("city", builder.city);
			jsonObject.put("state", builder.state);
			jsonObject.put("postal", builder.postal);
			jsonObject.put("country", builder.country);
			jsonObject.put("profilepic", builder.profilepic);
			JSONArray custom = new JSONArray();
			// Each custom field becomes an object with id, name, value and unit, and a null unit
			// is sent as an empty string.
			for (ProfileCustomField f : builder.custom) {
				JSONObject o = new JSONObject();
				o.put("id", f.id);
				o.put("name", f.name);
				o.put("value", f.value);
				o.put("unit", f.unit == null ? "" : f.unit);
				custom.put(o);
			}
			// Sent even with no custom fields, as an empty array.
			jsonObject.put("custom_fields", custom);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Forgets the values, so the builder starts over. */
	public void clearObject() {
		// Resets the shared builder, so the getters report "NA" again and registrationmode is read
		// afresh from MegoUserData.
		builder.reset();
		// Left empty rather than rebuilt, so jsonObject holds no keys until build() makes a new
		// UserProfileDetails.
		jsonObject = new JSONObject();
	}

	public String getFirstname() { return builder.firstname; }
	public String getLastname() { return builder.lastname; }
	public String getEmail() { return builder.email; }
	public String getAnonymousEmail() { return builder.anonymous_email; }
	public String getPhoneno() { return builder.phoneno; }
	public String getCountryCode() { return builder.countrycode; }
	public String getAgegroup() { return builder.agegroup; }
	public String getGender() { return builder.gender; }
	public String getBirthday() { return builder.birthday; }
	public String getAnniversary() { return builder.anniversary; }
	public String getRelationship() { return builder.relationship; }
	public String getAddress() { return builder.address; }
	public String getCity() { return builder.city; }
	public String getState() { return builder.state; }
	public String getPostal() { return builder.postal; }
	public String getCountry() { return builder.country; }
	public String getProfilepic() { return builder.profilepic; }
	public String getRegistrationMode() { return builder.registrationmode; }
	/**
	 * Returns the builder's list itself, never null, since setCustom and reset both replace null
	 * with an empty list.
	 */
	public ArrayList<ProfileCustomField> getCustom_fields() { return builder.custom; }

	public static final class ProfileBuilder {
		/**
		 * Used by reset and by the built object to reach MegoUserData.
		 */
		private final Context context;
		private String firstname, lastname, email, anonymous_email, phoneno, countrycode, agegroup, gender, birthday,
				anniversary, relationship, address, city, state, postal, country, profilepic, registrationmode;
		private ArrayList<ProfileCustomField> custom;

		public ProfileBuilder(Context context) {
			this.context = context;
			reset();
		}

		/**
		 * Called from the constructor and from clearObject. Every string goes back to "NA", the
		 * marker for a value left as it is, and custom goes back to a new empty list.
		 */
		private void reset() {
			firstname = lastname = email = anonymous_email = phoneno = countrycode = agegroup = gender = birthday = "NA";
			anniversary = relationship = address = city = state = postal = country = profilepic = "NA";
			registrationmode = MegoUserData.getInstance(context).getReg_mode();
			custom = new ArrayList<ProfileCustomField>();
		}

		public ProfileBuilder setFirstname(String v) { firstname = v; return this; }
		public ProfileBuilder setLastname(String v) { lastname = v; return this; }
		public ProfileBuilder setEmail(String v) { email = v; return this; }
		public ProfileBuilder setAnonymousEmail(String v) { anonymous_email = v; return this; }
		public ProfileBuilder setPhoneno(String v) { phoneno = v; return this; }
		public ProfileBuilder setCountryCode(String v) { countrycode = v; return this; }
		public ProfileBuilder setAgegroup(String v) { agegroup = v; return this; }
		public ProfileBuilder setGender(String v) { gender = v; return this; }
		public ProfileBuilder setBirthday(String v) { birthday = v; return this; }
		public ProfileBuilder setAnniversary(String v) { anniversary = v; return this; }
		public ProfileBuilder setRelationship(String v) { relationship = v; return this; }
		public ProfileBuilder setAddress(String v) { address = v; return this; }
		public ProfileBuilder setCity(String v) { city = v; return this; }
		public ProfileBuilder setState(String v) { state = v; return this; }
		public ProfileBuilder setPostal(String v) { postal = v; return this; }
		public ProfileBuilder setCountry(String v) { country = v; return this; }
		public ProfileBuilder setProfilepic(String v) { profilepic = v; return this; }

		/**
		 * A null list is replaced by an empty one, and a given list is kept rather than copied, so
		 * later edits to it show in getCustom_fields but not in a body already built.
		 */
		public ProfileBuilder setCustom(ArrayList<ProfileCustomField> list) {
			custom = list == null ? new ArrayList<ProfileCustomField>() : list;
			return this;
		}

		/**
		 * Each call makes a new object whose JSON reflects the builder at that moment, while all
		 * objects built from it keep sharing this builder.
		 */
		public UserProfileDetails build() {
			return new UserProfileDetails(this);
		}
	}
}
