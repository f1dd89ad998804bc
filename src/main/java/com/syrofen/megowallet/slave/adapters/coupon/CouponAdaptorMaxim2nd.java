package com.syrofen.megowallet.slave.adapters.coupon;

import android.content.Context;

import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;

/**
 * The coupon list of the Maxim2nd theme: the Google theme's rows.
 */
public class CouponAdaptorMaxim2nd extends CouponAdaptorGoogle {

    public CouponAdaptorMaxim2nd(Context context, CouponConfig config, int resultType) {
        super(context, config, resultType);
    }
}
