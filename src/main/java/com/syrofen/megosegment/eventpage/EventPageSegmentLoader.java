package com.syrofen.megosegment.eventpage;

import android.content.Context;

import com.syrofen.megosegment.rest.outgoing.SegmentResponse;

import java.util.ArrayList;

/**
 * Turns an event segment's reply into its row.
 */
public class EventPageSegmentLoader {

	public EventPageSegmentLoader(Context context, int themeId) {
	}

	public ArrayList<SegmentResponse> getData(Event event) {
		ArrayList<SegmentResponse> rows = new ArrayList<>();
		if (event != null) {
			event.viewtype = 10;
			rows.add(event);
		}
		return rows;
	}
}
