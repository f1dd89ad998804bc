/*
 * A holder filled through setters and passed in lists to FatchCommentAdapter. Implementing
 * Serializable lets a list of them travel in a Bundle or Intent extra. This works only while every
 * field stays serializable, which plain strings are.
 */
package com.syrofen.megosegment.megohelper.userFetchComment;

import java.io.Serializable;

/**
 * A comment on a query as the comment lists show it.
 */
public class FetchCommentDetail implements Serializable {
	private String userId;
	private String name;
	private String imageIcon;
	private String comment;
	private String commentstatus;
	private String attachment;
	/**
	 * Public, unlike the other fields, and has no getter, so readers use the field directly after
	 * setCreated.
	 */
	public String created;
	/**
	 * responce, responcename and responsecreate hold the reply to the comment. Their spellings
	 * differ from each other, so match each accessor name exactly when filling or reading them.
	 */
	private String responce;
	private String responcename;
	private String responsecreate;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageIcon() {
		return imageIcon;
	}

	public void setImageIcon(String imageIcon) {
		this.imageIcon = imageIcon;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCommentstatus(String commentstatus) {
		this.commentstatus = commentstatus;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getResponce() {
		return responce;
	}

	public void setResponce(String responce) {
		this.responce = responce;
	}

	public String getResponcename() {
		return responcename;
	}

	public void setResponcename(String responcename) {
		this.responcename = responcename;
	}

	public String getResponsecreate() {
		return responsecreate;
	}

	public void setResponsecreate(String responsecreate) {
		this.responsecreate = responsecreate;
	}
}
