package com.syrofen.megosegment.megohelper.Handler;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;

/**
 * Opens the rating and review prompt: on request, or at launch when its rules say it is due.
 */
public class ShowRatingReview {

	private final Context context;

	public ShowRatingReview(Context context) {
		this.context = context;
	}

	/**
	 * Shows the prompt now.
	 */
	public void ratingPromptView() {
		context.startActivity(HelpDeskScreen.intent(context, RatingReviewPropmt.class).putExtra("isLaunched", false));
	}

	/**
	 * Shows the prompt only when the stored rating settings say it is due today.
	 */
	public void showRatingReviewPrompt() {
		RatingReview review = new Gson().fromJson(MeHelpSharedPref.getInstance(context).getUserObject("review"), RatingReview.class);
		if (new PromptsRateUtility(context, review).showHelpDesk())
			context.startActivity(HelpDeskScreen.intent(context, RatingReviewPropmt.class).putExtra("isLaunched", true));
	}
}
