/*
 * Keeps the coupon currency type and symbol in a private preferences file of its own, reached
 * through one lazily made instance on the application context; each save commits at once.
 */
package com.syrofen.megowallet.slave.utillity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The currency that the coupon screens show amounts in.
 */
public class CouponPreference {

    private static final String PREFRENCENAME = "couponprefrence";
    private static CouponPreference couponPreference;
    private SharedPreferences sharedPreferences;

    /**
     * Private, so getInstance is the only way in.
     */
    private CouponPreference(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFRENCENAME, Context.MODE_PRIVATE);
    }

    public static CouponPreference getInstance(Context context) {
        if (couponPreference == null) {
            // The application context keeps the cached instance from holding on to a screen.
            couponPreference = new CouponPreference(context.getApplicationContext());
        }
        return couponPreference;
    }

    public void saveCouponCurrencyType(String currencyType) {
        sharedPreferences.edit().putString("couponcurrencytype", currencyType).commit();
    }

    public void saveCouponCurrencySymbol(String currencySymbol) {
        sharedPreferences.edit().putString("couponcurrencysymbol", currencySymbol).commit();
    }

    public String getCouponCurrencySymbol() {
        // Reads "" until a symbol has been saved.
        return sharedPreferences.getString("couponcurrencysymbol", "");
    }
}
