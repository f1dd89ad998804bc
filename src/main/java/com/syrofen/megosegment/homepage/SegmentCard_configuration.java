package com.syrofen.megosegment.homepage;

import com.syrofen.megobase.rest.incoming.HomeFilter;
import com.syrofen.megosegment.rest.outgoing.SegmentResponse;

import java.util.ArrayList;

/**
 * One card of a card segment (large, medium, small, thumbnail or icon card, by viewtype).
 */
public class SegmentCard_configuration extends SegmentResponse {
	public String title;
	public String sub_title;
	public String media;
	public String deeplink;
	/** The card's filters, handed on to the home page's deep link as its own cards hand theirs. */
	public ArrayList<HomeFilter> filter;
}
