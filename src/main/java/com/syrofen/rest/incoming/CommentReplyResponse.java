package com.syrofen.rest.incoming;

/**
 * Reply to a posted comment reply.
 */
public class CommentReplyResponse {

	public String status;
	public String msg;
}
