package com.syrofen.megoeventrestful.outgoing;

import com.syrofen.megoeventbuilder.bean.DiscountedProducts;

import java.util.ArrayList;

/**
 * Reply to an applied coupon: the discount of each product.
 */
public class CoupenSuccessResponse {

	public String status;
	public ArrayList<DiscountedProducts> discountedProductses;
}
