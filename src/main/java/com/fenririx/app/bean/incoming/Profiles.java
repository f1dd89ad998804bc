/*
 * Gson fills each field from the JSON key in its annotation; every value, counts included, is kept
 * as a string.
 */
package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One author in a profile list. last_post_time is "yyyy-MM-dd HH:mm:ss".
 */
@SuppressWarnings("serial")
public class Profiles implements Serializable {

	@Expose
	@SerializedName("profile_id")
	public String profile_id;

	@Expose
	@SerializedName("profile_name")
	public String profile_name;

	@Expose
	@SerializedName("lastname")
	public String lastname;

	@Expose
	@SerializedName("subtitle")
	public String subtitle;

	@Expose
	@SerializedName("address")
	public String address;

	@Expose
	@SerializedName("profile_icon")
	public String profile_icon;

	@Expose
	@SerializedName("last_post_time")
	public String last_post_time;

	/**
	 * A count held as text, so it must be parsed before any arithmetic.
	 */
	@Expose
	@SerializedName("no_of_blogs")
	public String no_of_blogs;
}
