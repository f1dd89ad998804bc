/*
 * Gson fills the three string fields from the JSON keys named in their annotations.
 */
package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An author's figures. The times are "yyyy-MM-dd HH:mm:ss".
 */
@SuppressWarnings("serial")
public class ProfileVitalStats implements Serializable {

	@Expose
	@SerializedName("thumbs_up")
	public String thumbs_up;

	/**
	 * Kept as text like member_since, so comparing or ageing it needs parsing first.
	 */
	@Expose
	@SerializedName("last_activity_time")
	public String last_activity_time;

	@Expose
	@SerializedName("member_since")
	public String member_since;
}
