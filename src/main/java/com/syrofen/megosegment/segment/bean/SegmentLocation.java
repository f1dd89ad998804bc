/*
 * A map point kept as text and Serializable for fragment arguments; toString gives
 * "latitude,longitude".
 */
package com.syrofen.megosegment.segment.bean;

import java.io.Serializable;

public class SegmentLocation implements Serializable {
	public String latitude;
	public String longitude;

	@Override
	public String toString() {
		return latitude + "," + longitude;
	}
}
