package com.syrofen.megosegment.megohelper.userFetchComment;

import java.util.ArrayList;

/**
 * The comments on a query, each with the support team's response.
 */
public class FetchFAQCommentResponse {
	public ArrayList<Comment> comments;

	public static class Comment {
		public String userid;
		public String username;
		public String userpic;
		public String comments;
		public String commentstatus;
		public String attachment;
		public String created;
		public Responce responce;
	}

	public static class Responce {
		public String response;
		public String responsename;
		public String created;
	}
}
