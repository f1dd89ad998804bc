package com.syrofen.megosegment.megohelper.Handler;

import android.content.Context;

import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;

/**
 * Whether the rating prompt is due, by the rules of the rating settings: the app's own rating rules.
 */
public class PromptsRateUtility extends com.talriza.rateus.PromptsRateUtility {

	public PromptsRateUtility(Context context, RatingReview review) {
		super(context, review);
	}
}
