package com.syrofen.megowallet.slave.adapters.coupon;

import android.content.Context;

import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;

/**
 * The coupon list of the Theme6Blue theme: the Google theme's rows.
 */
public class CouponAdaptorTheme6Blue extends CouponAdaptorGoogle {

    public CouponAdaptorTheme6Blue(Context context, CouponConfig config, int resultType) {
        super(context, config, resultType);
    }
}
