/*
 * The list starts empty, so a reply without the couponDatas key still yields an iterable list
 * rather than null.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the couponList call.
 */
public class CouponConfig {
    @SerializedName("couponDatas")
    public ArrayList<CouponData> couponDatas = new ArrayList<>();
}
