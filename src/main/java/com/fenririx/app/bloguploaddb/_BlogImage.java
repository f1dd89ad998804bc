package com.fenririx.app.bloguploaddb;

/**
 * A row of blog_image_table: the path of one picked image of a draft.
 */
public class _BlogImage {

	public String blogImagePath;
	public String blogId;
}
