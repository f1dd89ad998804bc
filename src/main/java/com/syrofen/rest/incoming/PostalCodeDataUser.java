package com.syrofen.rest.incoming;

import java.util.ArrayList;

/**
 * The postal code pattern of each country (asset postalcodes.json).
 */
public final class PostalCodeDataUser {
	public ArrayList<PostalCode> postalcode = new ArrayList<PostalCode>();

	public static final class PostalCode {
		public String ISO;
		public String Regex;
	}
}
