/*
 * Request body for type-ahead suggestions, with action fixed to "suggestionlist" and the typed
 * text in searchdata. The token key, id and store id are copied from MainApplication by the field
 * initializers, which run before the constructor body.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

/**
 * Type-ahead suggestions for the text typed so far.
 */
public class GetSuggestionList {

	@SerializedName("action")
	@Expose
	public String action = "suggestionlist";

	@SerializedName("tokenkey")
	@Expose
	public String tokenkey = MainApplication.getTokenKey();

	@SerializedName("mewardid")
	@Expose
	public String mewardid = MainApplication.getMewardId();

	@SerializedName("searchdata")
	@Expose
	public String searchdata;

	@SerializedName("page")
	@Expose
	public String page;

	@SerializedName("storeid")
	@Expose
	public String storeid = MainApplication.getStoreId();

	public GetSuggestionList(String searchdata, int page) {
		this.searchdata = searchdata;
		// The page number travels as text, so page 2 is sent as "2".
		this.page = String.valueOf(page);
	}
}
