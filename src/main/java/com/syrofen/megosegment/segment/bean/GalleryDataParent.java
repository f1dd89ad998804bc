/*
 * Wraps a gallery list so it can reach the viewer as JSON.
 */
package com.syrofen.megosegment.segment.bean;

import java.util.ArrayList;

public class GalleryDataParent {
	public ArrayList<GalleryData> gallery;
}
