package com.syrofen.megosegment.megohelper.userSurvey;

import java.util.ArrayList;

/**
 * A survey: where it shows (visibility), its questions, and which user details it asks for.
 */
public class SurveyResponceNew {
	public String visibility;
	public String grouptittle;
	public String master_box_id;
	public MegoUser megouser;
	public ArrayList<Question> question;

	public static class MegoUser {
		public UserFields mego_user;
		public UserFields mego_users;
	}

	/**
	 * Each field is "true" when the survey asks for it; custom_label names an extra field.
	 */
	public static class UserFields {
		public String firstname;
		public String lastname;
		public String email;
		public String phone;
		public String map;
		public String custom_label;
	}

	/**
	 * inputtype is "RadioButton", "Checkbox" or "Rating".
	 */
	public static class Question {
		public String questionid;
		public String questiontittle;
		public String inputtype;
		public boolean isallowcomment;
		public ArrayList<Option> answeroption;
	}

	public static class Option {
		public String id;
		public String title;
	}
}
