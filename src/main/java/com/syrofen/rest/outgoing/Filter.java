package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One filter of a home-page card: a tag and the values chosen for it.
 */
public class Filter {

	@SerializedName("name")
	@Expose
	public String name;

	@SerializedName("value")
	@Expose
	public ArrayList<String> value;
}
