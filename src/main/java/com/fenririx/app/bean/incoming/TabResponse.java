/*
 * Gson reads the "tabs" array into tabses; a missing key leaves it null.
 */
package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of getTabs.
 */
public class TabResponse {

	@Expose
	@SerializedName("tabs")
	public ArrayList<Tabs> tabses;
}
