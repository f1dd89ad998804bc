package com.syrofen.megosegment.rest.outgoing;

/**
 * One segment of a page: its id and its type ("largecard", "pageelement", "eventpage", "hook", ...), as the
 * blog description and the segment screens list them.
 */
public class Segment {
	public int segmentid;
	public String segmenttype;
}
