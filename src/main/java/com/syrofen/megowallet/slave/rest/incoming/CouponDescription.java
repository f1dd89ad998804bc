/*
 * Gson fills these from a coupon's descriptions object; isApplicableWithOffer is read as a JSON
 * boolean, while isApplicableWithLoyality stays a string.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;

/**
 * The terms of a coupon.
 */
public class CouponDescription {
    @SerializedName("title")
    public String title;
    @SerializedName("couponLimit")
    public String couponLimit;
    @SerializedName("isApplicableWithOffer")
    public boolean isApplicableWithOffer;
    @SerializedName("isApplicableWithLoyality")
    public String isApplicableWithLoyality;
}
