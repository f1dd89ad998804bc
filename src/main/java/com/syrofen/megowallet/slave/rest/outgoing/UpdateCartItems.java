/*
 * Holds one cart line, with an id, a quantity, a store id and a custom value, that
 * UpdateCartRequest sends inside its cartDetails list.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCartItems
{
	@Expose
	@SerializedName("cubeId")
	public String cubeId;

	@Expose
	@SerializedName("quantity")
	public String quantity;
	
	@Expose
	@SerializedName("storeid")
	public String storeid;
	
	@Expose
	@SerializedName("custom")
	public String custom;
	
	/**
	 * Every value is passed in as a string. No credentials are read, because those belong to the
	 * enclosing request.
	 */
	public UpdateCartItems(String cubeId, String quantity,String storeid,String custom)
	{
		// This calls Object's constructor explicitly and does the same as the implicit call.
		super();
		this.cubeId = cubeId;
		this.quantity = quantity;
		this.storeid = storeid;
		this.custom = custom;
	}
}
