package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

import android.content.Context;

/**
 * This theme's rating prompt is the Iluina one.
 */
public class RatingRevieTrulia extends RatingReviewPromptIluina {

	public RatingRevieTrulia(Context context, boolean isLaunched) {
		super(context, isLaunched);
	}
}
