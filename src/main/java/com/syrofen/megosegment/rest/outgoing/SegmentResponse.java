package com.syrofen.megosegment.rest.outgoing;

/**
 * Base of every item that SegmentAdapter shows; viewtype picks the row: 4-8 cards, 9 page element, 10 event,
 * 11 testimonial, 12 url page, 13 hook.
 */
public class SegmentResponse {
	public int viewtype;
}
