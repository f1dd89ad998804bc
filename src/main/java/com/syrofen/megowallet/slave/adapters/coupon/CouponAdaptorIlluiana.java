package com.syrofen.megowallet.slave.adapters.coupon;

import android.content.Context;

import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;

/**
 * The coupon list of the Illuiana theme: the Google theme's rows.
 */
public class CouponAdaptorIlluiana extends CouponAdaptorGoogle {

    public CouponAdaptorIlluiana(Context context, CouponConfig config, int resultType) {
        super(context, config, resultType);
    }
}
