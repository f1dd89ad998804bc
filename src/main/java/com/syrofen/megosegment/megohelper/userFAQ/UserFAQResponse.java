package com.syrofen.megosegment.megohelper.userFAQ;

import java.util.ArrayList;

/**
 * The user query settings: the queries the user can ask about ("basic": one level, "advanced": with
 * sub-queries and answers), whether attachments are allowed and in which modes ("1" camera, "2"
 * gallery, "3" file), and whether the user's details are asked (input).
 */
public class UserFAQResponse {
	public String isuserconnect;
	public String querysection;
	public String type;
	public AllowAttachment allowattachment;
	public String input;
	public ArrayList<AddQuery> addquery;

	public static class AllowAttachment {
		public boolean isattachment;
		public String attachmentmode;
	}

	public static class AddQuery {
		public String question_title;
		public String queryid;
		public ArrayList<SubQuery> subQueries;
	}

	public static class SubQuery {
		public String querySubquery;
		public String queryanswer;
	}
}
