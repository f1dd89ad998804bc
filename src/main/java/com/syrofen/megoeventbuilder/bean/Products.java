package com.syrofen.megoeventbuilder.bean;

/**
 * A cart item sent with a coupon: its id and line amount.
 */
public class Products {

	public String cubeid;
	public String price;
}
