package com.syrofen.megowallet.slave.fragements.bookmyshow;

import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;

public class CartSummaryBookmyShow extends CartSummaryFragement {

    private static CartSummaryBookmyShow fragement;
    /**
     * Returns one shared instance, created on the first call and reused on every later call.
     */
    public static CartSummaryBookmyShow getInstance()
    {
        if(fragement == null)
            fragement = new CartSummaryBookmyShow() ;
        return fragement ;
    }
}
