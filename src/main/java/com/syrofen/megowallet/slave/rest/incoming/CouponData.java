/*
 * Gson fills one coupon from the reply; products starts as an empty list so a coupon without that
 * key still iterates, and endDate reads 0 when the key is absent.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One coupon. endDate is in milliseconds, 0 when the coupon does not end.
 */
public class CouponData {
    @SerializedName("couponCode")
    public String couponCode;
    @SerializedName("couponName")
    public String couponName;
    @SerializedName("descriptions")
    public CouponDescription descriptions;
    @SerializedName("endDate")
    public long endDate;
    @SerializedName("percentageOff")
    public String percentageOff;
    @SerializedName("percentageValue")
    public String percentageValue;
    @SerializedName("products")
    public ArrayList<String> products = new ArrayList<>();
}
