package com.syrofen.megosegment.homepage;

import com.google.gson.JsonObject;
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
	/** The card's filters, handed on to the home page as they came. */
	public ArrayList<JsonObject> filter;
}
