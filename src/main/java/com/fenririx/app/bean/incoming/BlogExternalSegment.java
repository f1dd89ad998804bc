package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A link button under a blog: its icon URL or a known name (facebook, twitter …) and its target.
 */
public class BlogExternalSegment {

	@Expose
	@SerializedName("field_icon")
	public String field_icon;

	@Expose
	@SerializedName("field_name")
	public String field_name;

	@Expose
	@SerializedName("deeplink")
	public String deeplink;
}
