package com.syrofen.megowallet.slave.adapters.coupon;

import android.content.Context;

import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;

/**
 * The coupon list of the Maxim theme: the Google theme's rows.
 */
public class CouponAdaptorMaxim extends CouponAdaptorGoogle {

    public CouponAdaptorMaxim(Context context, CouponConfig config, int resultType) {
        super(context, config, resultType);
    }
}
