package com.syrofen.beans;

/**
 * A country: its dialling code (zipcode), ISO code (countery_id) and name.
 */
public final class CountryInfo {
	public String zipcode;
	public String countery_id;
	public String name;

	public CountryInfo(String zipcode, String countery_id, String name) {
		this.zipcode = zipcode;
		this.countery_id = countery_id;
		this.name = name;
	}
}
