package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One tab of the blog module. tabType is one of category, profile, recent, popular, tags or all
 * (compared ignoring case). Passed whole in intents and fragment arguments.
 */
@SuppressWarnings("serial")
public class Tabs implements Serializable {

	@Expose
	@SerializedName("tab_id")
	public String tabId;

	@Expose
	@SerializedName("tab_title")
	public String tabTitle;

	@Expose
	@SerializedName("tab_type")
	public String tabType;
}
