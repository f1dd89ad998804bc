package com.syrofen.megowallet.slave.adapters.coupon;

import android.content.Context;

import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;

/**
 * The coupon list of the Theme5Blue theme: the Google theme's rows.
 */
public class CouponAdaptorTheme5Blue extends CouponAdaptorGoogle {

    public CouponAdaptorTheme5Blue(Context context, CouponConfig config, int resultType) {
        super(context, config, resultType);
    }
}
