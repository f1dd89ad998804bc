package com.syrofen.megosegment.megohelper.Handler.feedbacktheme;

import android.content.Context;

/**
 * This theme's feedback form is the Houzz one.
 */
public class FeedbackzomatoTheme extends FeedbackHouzzTheme {

	public FeedbackzomatoTheme(Context context, String header, int snapshot, int ratingCount, String colour, String email) {
		super(context, header, snapshot, ratingCount, colour, email);
	}
}
