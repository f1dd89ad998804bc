package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of getTags, and of a tag search.
 */
@SuppressWarnings("serial")
public class GetTagsResponse implements Serializable {

	@Expose
	@SerializedName("tags")
	public ArrayList<Tags> tags;
}
