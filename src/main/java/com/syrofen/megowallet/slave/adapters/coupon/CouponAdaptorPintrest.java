package com.syrofen.megowallet.slave.adapters.coupon;

import android.content.Context;

import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;

/**
 * The coupon list of the Pintrest theme: the Houzz theme's rows.
 */
public class CouponAdaptorPintrest extends CouponAdaptorHouzz {

    public CouponAdaptorPintrest(Context context, CouponConfig config, int resultType) {
        super(context, config, resultType);
    }
}
