package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

import android.content.Context;

/**
 * This theme's rating prompt is the Iluina one.
 */
public class RatingReviewPromtThemeFiveBlue extends RatingReviewPromptIluina {

	public RatingReviewPromtThemeFiveBlue(Context context, boolean isLaunched) {
		super(context, isLaunched);
	}
}
