package com.syrofen.megouser;

/**
 * A verified contact of the user: country code without "+" and the number.
 */
public final class MegoUserContact {
	public String country_code;
	public String contact_number;
}
