package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

import android.content.Context;

/**
 * This theme's rating prompt is the Iluina one.
 */
public class RatingReviewPromptZomatoTheme extends RatingReviewPromptIluina {

	public RatingReviewPromptZomatoTheme(Context context, boolean isLaunched) {
		super(context, isLaunched);
	}
}
