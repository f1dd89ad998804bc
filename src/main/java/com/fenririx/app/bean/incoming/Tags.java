/*
 * Gson fills the id and title as strings, and being Serializable the object can go whole into a
 * Bundle.
 */
package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One blog tag.
 */
@SuppressWarnings("serial")
public class Tags implements Serializable {

	@Expose
	@SerializedName("tag_id")
	public String tag_id;

	@Expose
	@SerializedName("tag_title")
	public String tag_title;
}
