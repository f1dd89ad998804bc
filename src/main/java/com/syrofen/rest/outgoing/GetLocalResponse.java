/*
 * Gson target for a local content reply: an authentication value, a message, and three lists under
 * the keys nextpageitem, nextpagepack and rootpage, holding items, packs and main views.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.theme.bean.Itembean.AllItem;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.Packbean.AllPack;

import java.util.ArrayList;

public class GetLocalResponse {
	@Expose
	@SerializedName("authentication")
	public String authentication;

	@Expose
	@SerializedName("nextpageitem")
	public ArrayList<AllItem> itemDetails;

	@Expose
	@SerializedName("nextpagepack")
	public ArrayList<AllPack> packDetails;

	@Expose
	@SerializedName("rootpage")
	public ArrayList<MecomMainView> mainViews;

	@Expose
	@SerializedName("msg")
	public String msg;

}
