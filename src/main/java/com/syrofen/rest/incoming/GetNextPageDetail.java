/*
 * Describes a "nextlevel" request for an item of a given type and box, optionally for one page.
 * The token, member id and country come from field defaults and each constructor reads the store
 * id, so all of them are fixed when the object is built.
 */
package com.syrofen.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class GetNextPageDetail {
	@SerializedName("id")
	public String id;

	@SerializedName("boxid")
	@Expose
	public String boxID;

	@SerializedName("type")
	@Expose
	public String type;

	@SerializedName("action")
	@Expose
	public String action = "nextlevel";

	@SerializedName("country")
	@Expose
	public String country = "IN";

	@SerializedName("tokenkey")
	@Expose
	public String tokenkey = MainApplication.getTokenKey();

	@SerializedName("mewardid")
	@Expose
	public String mewardid = MainApplication.getMewardId();

	@SerializedName("page")
	@Expose
	public String page;

	@SerializedName("storeid")
	@Expose
	public String storeid;

	/**
	 * Here page stays null, and Gson omits null fields by default, so the body carries no "page"
	 * key.
	 */
	public GetNextPageDetail(String id, String type,String boxId) {
		this.id = id;
		this.type = type;
		this.boxID=boxId;
		this.storeid=MainApplication.getStoreId();
	}
	public GetNextPageDetail(String id, String type,String boxId,String page) {
		this.id = id;
		this.type = type;
		this.boxID=boxId;
		this.storeid=MainApplication.getStoreId();
		this.page=page;
	}

}
