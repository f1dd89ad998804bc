package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of addBlog and editBlog: the id of the blog stored.
 */
public class AddBlogResponse {

	@Expose
	@SerializedName("blog_id")
	public String blogId;
}
