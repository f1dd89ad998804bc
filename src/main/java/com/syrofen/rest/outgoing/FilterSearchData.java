/*
 * Request body with action fixed to "filtersearch" that asks for the items of one catalogue box
 * matching the chosen filter values. The token key, id and store id are read from MainApplication
 * by the field initializers when the object is built.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

import java.util.ArrayList;

/**
 * The items of a catalogue box that carry the chosen filter values.
 */
public class FilterSearchData {

	@SerializedName("action")
	@Expose
	public String action = "filtersearch";

	@SerializedName("tokenkey")
	@Expose
	public String tokenkey = MainApplication.getTokenKey();

	@SerializedName("mewardid")
	@Expose
	public String mewardid = MainApplication.getMewardId();

	@SerializedName("boxid")
	@Expose
	public String boxid;

	@SerializedName("filter")
	@Expose
	public ArrayList<String> filter;

	@SerializedName("storeid")
	@Expose
	public String storeid = MainApplication.getStoreId();

	/**
	 * The filter list is held by reference, so changes the caller makes before serialization show
	 * up in the request.
	 */
	public FilterSearchData(String boxid, ArrayList<String> filter) {
		this.boxid = boxid;
		this.filter = filter;
	}
}
