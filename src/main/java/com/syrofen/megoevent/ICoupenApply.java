package com.syrofen.megoevent;

import com.syrofen.megoeventbuilder.bean.DiscountedProducts;

import java.util.ArrayList;

/**
 * Result of applying a coupon code to the cart.
 */
public interface ICoupenApply {

	void onSuccess(ArrayList<DiscountedProducts> discountedProducts);

	void onFailure(String message);
}
