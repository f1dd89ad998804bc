package com.syrofen.megosegment.megohelper.Handler.feedbacktheme;

import com.syrofen.megosegment.megohelper.helperinterface.FeedbackGetImageResult;

/**
 * Hands the result of the attachment picker to the screen that asked for it.
 */
public class FeedBackgetActivityResult {

	private static FeedBackgetActivityResult instance;
	private FeedbackGetImageResult feedbackGetImageResult;

	public static FeedBackgetActivityResult getInstance() {
		if (instance == null)
			instance = new FeedBackgetActivityResult();
		return instance;
	}

	public void setFeedbackGetImageResult(FeedbackGetImageResult result) {
		feedbackGetImageResult = result;
	}

	public FeedbackGetImageResult getFeedbackGetImageResult() {
		return feedbackGetImageResult;
	}
}
