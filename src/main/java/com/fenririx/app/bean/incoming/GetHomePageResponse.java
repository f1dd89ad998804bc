package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of getHomeconfig: the home page's sections in order.
 */
public class GetHomePageResponse {

	@Expose
	@SerializedName("home_config")
	public ArrayList<HomePageConfig> homePageConfigArrayList;
}
