/*
 * Tags each testimonial of a reply with viewtype 11, changing the given objects, and returns them
 * as adapter rows in the same order. A null list gives an empty one.
 */
package com.syrofen.megosegment.testimonials;

import android.content.Context;

import com.syrofen.megosegment.rest.outgoing.SegmentResponse;
import com.syrofen.megosegment.testimonials.incoming.TestmonialMain;

import java.util.ArrayList;

/**
 * One row per testimonial.
 */
public class TestmonialLoader {

	public TestmonialLoader(Context context) {
	}

	public ArrayList<SegmentResponse> getData(ArrayList<TestmonialMain.Content> content) {
		ArrayList<SegmentResponse> rows = new ArrayList<>();
		if (content != null) {
			for (TestmonialMain.Content item : content) {
				item.viewtype = 11;
				rows.add(item);
			}
		}
		return rows;
	}
}
