/*
 * Request body for the filter tags of one catalogue box, with action fixed to "getfilter". The
 * token key, id and store id are read from MainApplication when the object is built; only boxid is
 * passed in.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

/**
 * The filter tags of a catalogue box.
 */
public class GetFilterData {

	@SerializedName("action")
	@Expose
	public String action = "getfilter";

	@SerializedName("tokenkey")
	@Expose
	public String tokenkey = MainApplication.getTokenKey();

	@SerializedName("mewardid")
	@Expose
	public String mewardid = MainApplication.getMewardId();

	@SerializedName("boxid")
	@Expose
	public String boxid;

	@SerializedName("storeid")
	@Expose
	public String storeid = MainApplication.getStoreId();

	public GetFilterData(String boxid) {
		this.boxid = boxid;
	}
}
