/*
 * Request body for one page of the root level of a web catalogue, with action fixed to
 * "rootlevelweb" and each field sent under its @SerializedName key. The token key, id and store id
 * are read from MainApplication when the object is built.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

/**
 * The root level of a web catalogue, one page at a time.
 */
public class GetRootDetail_web {

	@SerializedName("action")
	@Expose
	public String action = "rootlevelweb";

	@SerializedName("tokenkey")
	@Expose
	public String tokenkey = MainApplication.getTokenKey();

	@SerializedName("mewardid")
	@Expose
	public String mewardid = MainApplication.getMewardId();

	@SerializedName("boxid")
	@Expose
	public String boxid;

	@SerializedName("page")
	@Expose
	public String page;

	@SerializedName("storeid")
	@Expose
	public String storeid = MainApplication.getStoreId();

	/**
	 * boxid stays null unless setBoxid is called afterwards; page is stored as given.
	 */
	public GetRootDetail_web(String page) {
		this.page = page;
	}

	public void setBoxid(String boxid) {
		this.boxid = boxid;
	}
}
