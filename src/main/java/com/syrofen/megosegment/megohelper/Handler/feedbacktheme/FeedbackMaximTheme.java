package com.syrofen.megosegment.megohelper.Handler.feedbacktheme;

import android.content.Context;

/**
 * This theme's feedback form is the Houzz one.
 */
public class FeedbackMaximTheme extends FeedbackHouzzTheme {

	public FeedbackMaximTheme(Context context, String header, int snapshot, int ratingCount, String colour, String email) {
		super(context, header, snapshot, ratingCount, colour, email);
	}
}
