package com.syrofen.megosegment.megohelper.userSurveyComment.postSurveyComment;

import java.util.ArrayList;

/**
 * The answer to one survey question: the chosen options, a comment and the stars given.
 */
public class SurveyType {
	public String questionid;
	public ArrayList<String> answeroption = new ArrayList<>();
	public String comment;
	public String ratingval;
}
