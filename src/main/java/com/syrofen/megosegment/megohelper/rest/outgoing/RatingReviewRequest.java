package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

/**
 * Asks for the rating and review settings, as the app's own rating prompt does.
 */
public class RatingReviewRequest extends com.talriza.rateus.RatingReviewRequest {

	public RatingReviewRequest(Context context) {
		super(context);
	}
}
