package com.syrofen.megosegment.urlpage;

import com.syrofen.megosegment.rest.outgoing.SegmentResponse;

import java.util.ArrayList;

/**
 * A link of a url page segment, or (with links) all links of the page shown as one row.
 */
public class ElementMyurl extends SegmentResponse {
	public String title;
	public String url;
	public ArrayList<ElementMyurl> links;
}
