package com.syrofen.megosegment.eventpage;

import com.syrofen.megosegment.rest.outgoing.SegmentResponse;

/**
 * An event segment: what, when and where.
 */
public class Event extends SegmentResponse {
	public String title;
	public String image;
	public String description;
	public String start_date;
	public String end_date;
	public String address;
}
