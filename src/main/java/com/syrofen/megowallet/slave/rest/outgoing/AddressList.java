package com.syrofen.megowallet.slave.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One country, state, city or locality of a location reply.
 */
public class AddressList
{
	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("title")
	public String title;

	@Expose
	@SerializedName("storeid")
	public String storeid;

	@Expose
	@SerializedName("storetype")
	public String storetype;
}
