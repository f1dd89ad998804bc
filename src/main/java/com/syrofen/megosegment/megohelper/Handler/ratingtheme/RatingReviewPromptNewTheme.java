package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

import android.content.Context;

/**
 * This theme's rating prompt is the Iluina one.
 */
public class RatingReviewPromptNewTheme extends RatingReviewPromptIluina {

	public RatingReviewPromptNewTheme(Context context, boolean isLaunched) {
		super(context, isLaunched);
	}
}
