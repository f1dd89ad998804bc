package com.syrofen.beans;

/**
 * A field of the user's profile with its value.
 */
public final class ProfileCustomField {
	public String id;
	public String name;
	public String value;
	public String unit;
}
