package com.syrofen.megouser.sdkinterfaces;

/**
 * The user's profile as other modules read it.
 */
public interface UserDetails {
	String getFirstName();

	String getLastName();

	String getEmail();

	String getAnnoymousEmail();

	String getPhoneNo();

	String getAddress();

	String getCity();

	String getState();

	String getPostal();

	String getCountry();
}
