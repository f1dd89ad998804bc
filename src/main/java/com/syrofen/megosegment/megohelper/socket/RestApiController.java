/*
 * Every public method hands its payload to the private send, which posts it through RestClient to
 * one URL: the stored "megohelperkey" value followed by HELPER_EXTENSION. The payloads shown
 * differ in their action field and extras, not in the URL. The context, callback and response
 * number are fixed per controller, so every reply or error from one instance arrives under the
 * same number. Callers that must tell replies apart use separate controllers with different
 * numbers.
 */
package com.syrofen.megosegment.megohelper.socket;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.megohelper.rest.outgoing.FaqRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.FeedbackRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.HelpRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.ModuleHelperDataStatusRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.RatingReviewRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megosegment.megohelper.rest.outgoing.TutorialRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.UserDetailForSub;
import com.syrofen.megosegment.megohelper.userFAQ.UserFAQRequest;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchFAQCommentRequest;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyMenuItemRequest;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyMenuRequest;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyRequest;
import com.syrofen.megosegment.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;
import com.syrofen.megosegment.segment.socket.RestClient;

/**
 * Sends the help desk's requests to the helper service at the host lookup's megohelperkey; each reply
 * or error comes back to the callback with the number given here.
 */
public class RestApiController {

	/**
	 * Appended by plain concatenation with no slash inserted, so the stored base must end with
	 * one; a base "X/" gives "X/mego_helper/MegoHelper/megohelper/".
	 */
	public static final String HELPER_EXTENSION = "mego_helper/MegoHelper/megohelper/";

	private final Context context;
	private final Response response;
	/**
	 * Handed back with each reply or error so one callback serving several controllers can tell
	 * which request is being answered.
	 */
	private final int responseType;

	public RestApiController(Context context, Response response, int responseType) {
		this.context = context;
		this.response = response;
		this.responseType = responseType;
	}

	/**
	 * isProgressShow is accepted but not stored; this overload then behaves like the
	 * three-argument one.
	 */
	public RestApiController(Context context, Response response, int responseType, boolean isProgressShow) {
		this(context, response, responseType);
	}

	/**
	 * The base is read from AuthorisedPreference on each call, so a changed "megohelperkey"
	 * applies to the next request without building a new controller.
	 */
	private void send(Object request) {
		RestClient.post(context, new AuthorisedPreference(context).getString("megohelperkey") + HELPER_EXTENSION,
				request, responseType, response);
	}

	public void makeModuleDataStatusRequest(ModuleHelperDataStatusRequest request) {
		send(request);
	}

	public void makeHelpRequest(HelpRequest request) {
		send(request);
	}

	public void makeFaqRequest(FaqRequest request) {
		send(request);
	}

	public void makeFeedBackRequest(FeedbackRequest request) {
		send(request);
	}

	public void makeTutorialRequest(TutorialRequest request) {
		send(request);
	}

	public void makeRatingReviewRequest(RatingReviewRequest request) {
		send(request);
	}

	public void makeReviewSubmitResponce(ReviewSubmitFeedback request) {
		send(request);
	}

	public void requestUserFAQ(UserFAQRequest request) {
		send(request);
	}

	public void requestFetchComments(FetchFAQCommentRequest request) {
		send(request);
	}

	public void requestSubmitComments(UserDetailForSub request) {
		send(request);
	}

	public void requestUserSurvey(SurveyRequest request) {
		send(request);
	}

	public void requestUserMenuSurvey(SurveyMenuRequest request) {
		send(request);
	}

	public void requestUserMenuItemSurvey(SurveyMenuItemRequest request) {
		send(request);
	}

	public void surveySubmitComments(PostSurveyRequest request) {
		send(request);
	}
}
