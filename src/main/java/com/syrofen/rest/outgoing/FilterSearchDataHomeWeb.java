/*
 * Gson body for a filtered home search; the token and meward id are read from MainApplication when
 * the object is created, and the constructor adds the filter list, page and store id.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

import java.util.ArrayList;

public class FilterSearchDataHomeWeb 
{
	@SerializedName("action")
	@Expose
	public String action = "filtersearchhome";
	
	@SerializedName("tokenkey")
	@Expose
	public String tokenkey = MainApplication.getTokenKey();
	
	@SerializedName("mewardid")
	@Expose
	public String mewardid = MainApplication.getMewardId();
	
	@SerializedName("filter")
	@Expose
	public ArrayList<Filter> filter;
	
	@SerializedName("page")
	@Expose
	public String page;
	
	@SerializedName("storeid")
	@Expose
	public String storeid;

	/**
	 * The filter list and page are stored as passed; the store id is read from MainApplication at
	 * this point.
	 */
	public FilterSearchDataHomeWeb(ArrayList<Filter> filter, String page)
	{
		this.filter = filter;
		this.page =	page;
		storeid = MainApplication.getStoreId();
	}
}
