package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One blog or profile category. no_of_blogs is the count as text.
 */
@SuppressWarnings("serial")
public class Categories implements Serializable {

	@Expose
	@SerializedName("category_id")
	public String category_id;

	@Expose
	@SerializedName("category_title")
	public String category_title;

	@Expose
	@SerializedName("no_of_blogs")
	public String no_of_blogs;
}
