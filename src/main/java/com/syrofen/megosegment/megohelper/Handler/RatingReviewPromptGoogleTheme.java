package com.syrofen.megosegment.megohelper.Handler;

import android.content.Context;

/**
 * This theme's rating prompt is the Pinterest one.
 */
public class RatingReviewPromptGoogleTheme extends RatingReviewPromptPinterestTheme {

	public RatingReviewPromptGoogleTheme(Context context, boolean isLaunched) {
		super(context, isLaunched);
	}
}
