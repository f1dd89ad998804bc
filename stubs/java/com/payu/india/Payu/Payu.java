/*
 * Stand-in for the PayU India SDK's Payu (com.payu.india.Payu.Payu), a payment gateway that is not
 * served by any registry. It only holds the context the app binds to it.
 */
package com.payu.india.Payu;

import android.content.Context;

public class Payu {

    private static Payu instance;
    private final Context context;

    private Payu(Context context) {
        this.context = context;
    }

    public static Payu setInstance(Context context) {
        instance = new Payu(context);
        return instance;
    }

    public static Payu getInstance() {
        return instance;
    }
}
