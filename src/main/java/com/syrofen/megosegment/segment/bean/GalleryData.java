/*
 * One gallery image, given by the url that Picasso loads.
 */
package com.syrofen.megosegment.segment.bean;

public class GalleryData {
	public String image;
}
