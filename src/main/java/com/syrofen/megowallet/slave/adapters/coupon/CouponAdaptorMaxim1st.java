package com.syrofen.megowallet.slave.adapters.coupon;

import android.content.Context;

import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;

/**
 * The coupon list of the Maxim1st theme: the Google theme's rows.
 */
public class CouponAdaptorMaxim1st extends CouponAdaptorGoogle {

    public CouponAdaptorMaxim1st(Context context, CouponConfig config, int resultType) {
        super(context, config, resultType);
    }
}
