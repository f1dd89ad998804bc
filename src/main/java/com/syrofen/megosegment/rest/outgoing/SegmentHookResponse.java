package com.syrofen.megosegment.rest.outgoing;

import com.syrofen.megosegment.segment.bean.GalleryData;
import com.syrofen.megosegment.segment.bean.SegmentLocation;

import java.util.ArrayList;

/**
 * A hook segment: field_view names the view ("gallery", "map", anything else is shown as text).
 */
public class SegmentHookResponse extends SegmentResponse {
	public String field_view;
	public String title;
	public String description;
	public ArrayList<GalleryData> gallery;
	public ArrayList<SegmentLocation> locations;

	public SegmentHookResponse() {
		viewtype = 13;
	}
}
