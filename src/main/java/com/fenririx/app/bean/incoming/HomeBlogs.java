package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeBlogs {

	@Expose
	@SerializedName("is_favourite")
	public boolean is_favourite;
	
	@Expose
	@SerializedName("profile_cube_id")
	public String profile_cube_id;
	
	@Expose
	@SerializedName("email")
	public String email;
	
	@Expose
	@SerializedName("author_name")
	public String author_name;
	

	@Expose
	@SerializedName("total_likes")
	public String total_likes;
	
	@Expose
	@SerializedName("total_comments")
	public String total_comments;
	
	@Expose
	@SerializedName("created")
	public String created;
	
	@Expose
	@SerializedName("subtitle")
	public String subtitle;
	
	@Expose
	@SerializedName("image")
	public String image;
	
	@Expose
	@SerializedName("title")
	public String title;
	
	@Expose
	@SerializedName("description")
	public String description;

	
	@Expose
	@SerializedName("tags")
	public String tags;
	
	@Expose
	@SerializedName("total_shares")
	public String total_shares;
	
	@Expose
	@SerializedName("category_id")
	public String category_id;
	
	@Expose
	@SerializedName("author_id")
	public String author_id;
	
	/**
	 * The JSON key "profilepic" lands in author_image.
	 */
	@Expose
	@SerializedName("profilepic")
	public String author_image;
	
	@Expose
	@SerializedName("blog_id")
	public String blog_id;
}
