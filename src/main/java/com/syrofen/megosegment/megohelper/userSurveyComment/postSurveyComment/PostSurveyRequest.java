package com.syrofen.megosegment.megohelper.userSurveyComment.postSurveyComment;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import java.util.ArrayList;

/**
 * The answers to a survey, with the user's details when the survey asks for them.
 */
public class PostSurveyRequest {
	public String action = "postsurvey";
	public String tokenkey;
	public String mewardid;
	public String master_box_id;
	public ArrayList<SurveyType> surveyType = new ArrayList<>();
	public String firstname;
	public String lastname;
	public String email;
	public String phone;
	public String location;
	public String customelable;

	public PostSurveyRequest(Context context) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		tokenkey = pref.getTokenKey();
		mewardid = pref.getMewardId();
	}
}
