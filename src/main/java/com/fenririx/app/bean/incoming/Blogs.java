package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Blogs implements Serializable {

	@Expose
	@SerializedName("title")
	public String blogTitle;

	@Expose
	@SerializedName("image")
	public String blogImage;

	@Expose
	@SerializedName("is_favourite")
	public boolean isFavourite;

	/**
	 * The short "subtitle" goes here; the full text is read from "description".
	 */
	@Expose
	@SerializedName("subtitle")
	public String blogDescription;

	@Expose
	@SerializedName("description")
	public String fullDescription;

	@Expose
	@SerializedName("created")
	public String blogDate;

	@Expose
	@SerializedName("author_name")
	public String blogAuthor;

	/**
	 * Counts arrive as strings and must be parsed before any arithmetic.
	 */
	@Expose
	@SerializedName("total_comments")
	public String noOfComments;

	@Expose
	@SerializedName("total_likes")
	public String total_likes;

	@Expose
	@SerializedName("category_id")
	public String categoryId;
	
	@Expose
	@SerializedName("author_id")
	public String author_id;
	
	@Expose
	@SerializedName("profilepic")
	public String author_image;
	
	@Expose
	@SerializedName("blog_id")
	public String blogId;
	
}
