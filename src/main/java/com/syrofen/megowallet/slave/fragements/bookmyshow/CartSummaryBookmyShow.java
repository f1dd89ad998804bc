package com.syrofen.megowallet.slave.fragements.bookmyshow;

import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;

public class CartSummaryBookmyShow extends CartSummaryFragement {

    /**
     * Returns a new instance on every call.
     */
    public static CartSummaryBookmyShow getInstance()
    {
        return new CartSummaryBookmyShow() ;
    }
}
