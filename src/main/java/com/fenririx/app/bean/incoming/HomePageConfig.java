package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One section of the blog home page. viewType is "banner", "normal" or "grid".
 */
public class HomePageConfig {

	@Expose
	@SerializedName("title")
	public String title;

	@Expose
	@SerializedName("view_type")
	public String viewType;

	@Expose
	@SerializedName("blogs")
	public ArrayList<HomeBlogs> homeBlogsArrayList;
}
