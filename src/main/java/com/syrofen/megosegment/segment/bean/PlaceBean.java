/*
 * Holds one place as a numeric latitude and longitude pair.
 */
package com.syrofen.megosegment.segment.bean;

public class PlaceBean {
	public double latitude;
	public double longitude;
}
