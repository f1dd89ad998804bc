/*
 * Gson-mapped pair of the media_url and media_type fields, made Serializable with a fixed
 * serialVersionUID so its serialized form keeps one stable id.
 */
package com.syrofen.theme.bean.Packbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One media entry of a pack item.
 */
public class MediaItem implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose  @SerializedName("media_url")
	public String media_url;
	@Expose  @SerializedName("media_type")
	public String media_type;
}
