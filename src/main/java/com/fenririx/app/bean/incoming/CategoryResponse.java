package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of getCategories, and of a category search.
 */
@SuppressWarnings("serial")
public class CategoryResponse implements Serializable {

	@Expose
	@SerializedName("categories")
	public ArrayList<Categories> categories;
}
