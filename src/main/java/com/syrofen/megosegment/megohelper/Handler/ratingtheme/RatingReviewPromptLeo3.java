package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

import android.content.Context;

/**
 * This theme's rating prompt is the Iluina one.
 */
public class RatingReviewPromptLeo3 extends RatingReviewPromptIluina {

	public RatingReviewPromptLeo3(Context context, boolean isLaunched) {
		super(context, isLaunched);
	}
}
