/*
 * Prompt rule: prompt on day startDay when today's entry count equals any counts value.
 */
package com.talriza.rateus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Prompt_Occurence_Rateus {
	@SerializedName("startDay")
	@Expose
	public String start_days;
	@SerializedName("counts")
	@Expose
	public String[] counts;
}
