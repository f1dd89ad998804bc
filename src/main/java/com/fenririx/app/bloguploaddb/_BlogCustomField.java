package com.fenririx.app.bloguploaddb;

/**
 * A row of blog_custom_image_table: one custom field of a draft. customfieldtype is "image",
 * "text" or "video"; an image keeps its path, a text or video its text.
 */
public class _BlogCustomField {

	public String blogId;
	public String customfieldpostion;
	public String customfieldtype;
	public String customfieldtittle;
	public String customfielimagepath;
}
