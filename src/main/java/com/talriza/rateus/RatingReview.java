/*
 * Gson model of the review configuration that FetchRatingService parses and PromptsRateUtility
 * reads. The Java field names differ from the JSON keys given in SerializedName. The Gson that
 * parses it is created without Expose filtering, so every field is read. Keys missing from the
 * JSON keep the initial values set here.
 */
package com.talriza.rateus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RatingReview {

	@SerializedName("prompt")
	public String ratingprompt = "NA";

	@SerializedName("rate_email")
	public String rate_email = "NA";

	@SerializedName("skips_status")
	public String user_skips_status = "1";

	@SerializedName("skip_count")
	public int user_skip_count;

	@SerializedName("dontshow_status")
	public int dont_show_status = 0;

	@SerializedName("prompts_count")
	public int dont_show_count = 1;

	/**
	 * Used as the divisor for cycles; the default 1 makes every day its own cycle.
	 */
	@SerializedName("limit_days")
	public int dont_show_days = 1;

	@SerializedName("screenshot")
	public int screen_shop;

	@SerializedName("rating_type")
	public String isadvancerating;

	@SerializedName("isuserconnect")
	public String isuserconnect;

	@SerializedName("ispowerplatform")
	public String powerdby_status;

	@SerializedName("buttontext")
	public ButtonText_Rating button_text;

	@SerializedName("action_rev")
	public int action;

	@SerializedName("theme_id")
	public String theme_id;

	@SerializedName("limit_status")
	public int limit_status;

	@SerializedName("boxid")
	public String boxid="NA";

	@SerializedName("prompt_occurence")
	public ArrayList<Prompt_Occurence_Rateus> prompt_occurence;

	@Expose
	@SerializedName("greaterthenfour_url")
	public String url;

	@Expose
	@SerializedName("lessthan_three")
	public String feedback;
}
