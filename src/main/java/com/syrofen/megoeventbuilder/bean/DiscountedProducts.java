package com.syrofen.megoeventbuilder.bean;

/**
 * The discount that a coupon gives on a cart item: "fixed" amount or "percentage".
 */
public class DiscountedProducts {

	public String cubeid;
	public String discount;
	public String discounttype;
}
