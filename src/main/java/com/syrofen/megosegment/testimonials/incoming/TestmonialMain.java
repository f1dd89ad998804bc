/*
 * Maps the testimonial reply. Each Content is itself a SegmentResponse, so a testimonial can go
 * straight into the segment adapter once its viewtype is set.
 */
package com.syrofen.megosegment.testimonials.incoming;

import com.syrofen.megosegment.rest.outgoing.SegmentResponse;

import java.util.ArrayList;

/**
 * A testimonial segment's reply: testimonial.content holds what people said.
 */
public class TestmonialMain {
	public Testimonial testimonial;

	public static class Testimonial {
		public ArrayList<Content> content;
	}

	public static class Content extends SegmentResponse {
		public String name;
		public String image;
		public String message;
	}
}
