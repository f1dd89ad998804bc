package com.syrofen.megoeventbuilder.bean;

/**
 * A place where a rule holds: centre and radius in metres.
 */
public class Location {

	public String latitude;
	public String longitude;
	public String radius;
}
