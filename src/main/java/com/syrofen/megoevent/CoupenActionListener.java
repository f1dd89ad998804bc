package com.syrofen.megoevent;

import com.syrofen.megoeventbuilder.bean.DiscountedProducts;

import java.util.ArrayList;

/**
 * Result of a coupon sent to the event rules.
 */
public interface CoupenActionListener {

	void onSucess(ArrayList<DiscountedProducts> discountedProducts);

	void onFailure(String response);
}
