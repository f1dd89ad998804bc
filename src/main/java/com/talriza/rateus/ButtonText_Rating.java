/*
 * Gson model for the review config's buttontext object; both flags are strings defaulting to
 * "false".
 */
package com.talriza.rateus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ButtonText_Rating {
	@SerializedName("isSubmit")
	@Expose
	public String isSubmitbtn="false";

	@SerializedName("iscancel")
	@Expose
	public String iscancelbtn="false";
}
