/*
 * The constructor sets all four fields, each kept as a string, and Gson writes them under the
 * annotated keys; a null argument stays null, which Gson leaves out of the output by default.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of TaxationRequest.products: a cart item with its discount, if any.
 */
public class TaxRequestBean
{
	@Expose
	@SerializedName("cubeId")
	public String cubeId;

	@Expose
	@SerializedName("quantity")
	public String quantity;

	@Expose
	@SerializedName("discount")
	public String discount;

	@Expose
	@SerializedName("discounttype")
	public String discounttype;

	public TaxRequestBean(String cubeId, String quantity, String discount, String discounttype)
	{
		this.cubeId = cubeId;
		this.quantity = quantity;
		this.discount = discount;
		this.discounttype = discounttype;
	}
}
