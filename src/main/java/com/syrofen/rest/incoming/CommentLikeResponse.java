package com.syrofen.rest.incoming;

/**
 * Reply to a like or dislike of a comment reply: the new counts.
 */
public class CommentLikeResponse {

	public String status;
	public String likeCount;
	public String dislikeCount;
}
