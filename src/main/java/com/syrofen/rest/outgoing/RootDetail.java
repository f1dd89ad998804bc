/*
 * Gson target for a root page: a title, message and version, a list of main view items under the
 * key "data", a total count, and display flags kept as strings.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.theme.bean.MecomMainView;

import java.util.List;

public class RootDetail 
{
	@Expose
	@SerializedName("msg")
	public String msg;
	
	@Expose
	@SerializedName("pagetitle")
	public String pagetitle;
	
	@Expose
	@SerializedName("data")
	public List<MecomMainView> mecomItems;
	
	@Expose
	@SerializedName("show_image")
	public String show_image;
	
	@Expose
	@SerializedName("product_view")
	public String product_view;
	
	/**
	 * The Java name differs from its JSON key, "custom_field".
	 */
	@Expose
	@SerializedName("custom_field")
	public String is_customeenable;
	
	@Expose
	@SerializedName("totlecount")
	public int totlecount;
	
	@Expose
	@SerializedName("version")
	public String version;
}
