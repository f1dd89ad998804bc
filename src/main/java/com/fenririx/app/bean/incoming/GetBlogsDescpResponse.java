package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megosegment.rest.outgoing.Segment;
import com.fenririx.app.megoblogs.customfield.bean.BlogCustom;

import java.util.ArrayList;

/**
 * Here "image" is a list, unlike the single string in Blogs, so the two classes cannot share image
 * handling.
 */
public class GetBlogsDescpResponse {

	@Expose
	@SerializedName("description")
	public String blog_description;

	@Expose
	@SerializedName("no_Of_comments")
	public String noOfComments;

	@Expose
	@SerializedName("title")
	public String title;
	
	@Expose
	@SerializedName("created")
	public String date;
	
	@Expose
	@SerializedName("author_image")
	public String authorImage;

	@Expose
	@SerializedName("details")
	public ProfileDetails details;
	
	/**
	 * Despite the field name, this holds the JSON key "blog_id".
	 */
	@Expose
	@SerializedName("blog_id")
	public String category_id;

	/**
	 * The author's id is read from "profile_cube_id", not "author_id" as in Blogs.
	 */
	@Expose
	@SerializedName("profile_cube_id")
	public String authorId;
	
	@Expose
	@SerializedName("author_name")
	public String authorName;

	@Expose
	@SerializedName("tags")
	public String tags;

	@Expose
	@SerializedName("total_shares")
	public String no_of_shares;

	@Expose
	@SerializedName("image")
	public ArrayList<String> blog_image;

	@Expose
	@SerializedName("share_link")
	public String share_link;

	@Expose
	@SerializedName("comments")
	public ArrayList<Comments> comments;

	@Expose
	@SerializedName("external")
	public ArrayList<BlogExternalSegment> external;

	@Expose
	@SerializedName("segmentid")
	public ArrayList<Segment> segments;
	
	@Expose
	@SerializedName("social")
	public ArrayList<Social> social;

	@Expose
	@SerializedName("custom_field")
	public BlogCustom custom;
}
