package com.syrofen.theme.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A segment that an item belongs to.
 */
public class Segment {

	@Expose
	@SerializedName("segmentid")
	public String segmentid;
}
