package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a blog list. total_blogs counts the blogs of every page, as an integer string.
 */
@SuppressWarnings("serial")
public class BlogResponse implements Serializable {

	@Expose
	@SerializedName("blogs")
	public ArrayList<Blogs> blogses;

	@Expose
	@SerializedName("total_blogs")
	public String total_blogs;
}
