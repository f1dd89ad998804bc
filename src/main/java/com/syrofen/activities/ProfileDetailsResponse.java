/*
 * Carries the profile as plain public fields and serves them through the UserDetails getters. Most
 * getters return their field unchanged, and only the custom list gets a fallback; phoneno_status,
 * profilepic, channel and registrationmode have no getter here.
 */
package com.syrofen.activities;

import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megouser.sdkinterfaces.UserDetails;

import java.util.ArrayList;

/**
 * The user's profile as the server answers a ProfileDetails request (code 7). phoneno holds the
 * country code in front, address is "line1#line2", agegroup "25-34" or "65+", birthday dd/MM/yyyy;
 * phoneno_status 1 means the number is verified.
 */
public final class ProfileDetailsResponse implements UserDetails {
	public String firstname;
	public String lastname;
	public String email;
	public String anonymous_email;
	public String phoneno;
	public int phoneno_status;
	public String countrycode;
	public String profilepic;
	public String address;
	public String agegroup;
	public String birthday;
	public String city;
	public String state;
	public String postal;
	public String country;
	public String relationship;
	public String anniversary;
	public String gender;
	public String channel;
	public String registrationmode;
	/**
	 * Starts as an empty list, but as a public field it can be set to null from outside, which is
	 * why getCustom checks it.
	 */
	public ArrayList<ProfileCustomField> custom = new ArrayList<ProfileCustomField>();

	public String getFirstName() { return firstname; }
	public String getLastName() { return lastname; }
	/**
	 * Returns the age group string, such as "25-34", not a number of years.
	 */
	public String getAge() { return agegroup; }
	public String getGender() { return gender; }
	public String getBirthday() { return birthday; }
	public String getAddress() { return address; }
	public String getCity() { return city; }
	public String getState() { return state; }
	public String getPostal() { return postal; }
	public String getCountry() { return country; }
	public String getRelationship() { return relationship; }
	public String getAnniversary() { return anniversary; }
	public String getCountryCode() { return countrycode; }
	public String getPhoneNo() { return phoneno; }
	public String getEmail() { return email; }
	public String getAnnoymousEmail() { return anonymous_email; }

	/**
	 * Never returns null: a null list becomes a fresh empty list that is not stored, so items
	 * added to it are lost, while a non-null list is returned itself, so changes to it reach this
	 * object.
	 */
	public ArrayList<ProfileCustomField> getCustom() {
		return custom == null ? new ArrayList<ProfileCustomField>() : custom;
	}
}
