package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "details" object: a blog's button placement (top, middle or bottom), an author's email and
 * address.
 */
@SuppressWarnings("serial")
public class ProfileDetails implements Serializable {

	@Expose
	@SerializedName("placement")
	public String placement;

	@Expose
	@SerializedName("email")
	public String email;

	@Expose
	@SerializedName("address")
	public String address;
}
