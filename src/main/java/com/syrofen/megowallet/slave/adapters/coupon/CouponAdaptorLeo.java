package com.syrofen.megowallet.slave.adapters.coupon;

import android.content.Context;

import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;

/**
 * The coupon list of the Leo theme: the Houzz theme's rows.
 */
public class CouponAdaptorLeo extends CouponAdaptorHouzz {

    public CouponAdaptorLeo(Context context, CouponConfig config, int resultType) {
        super(context, config, resultType);
    }
}
