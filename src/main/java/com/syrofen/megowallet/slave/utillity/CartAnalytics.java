package com.syrofen.megowallet.slave.utillity;

import com.syrofen.megowallet.slave.rest.incoming.OrderSummaryData;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Coupon and order events of the cart, written to the cart log.
 */
public class CartAnalytics {

    private static final Logger LOG = Logger.getLogger("Cart Log===");

    public static void initCouponEntered(String couponCode) {
        LOG.log(Level.INFO, "coupon entered " + couponCode);
    }

    public static void initCouponApplied(String couponCode, String couponId, String discount) {
        LOG.log(Level.INFO, "coupon applied " + couponCode + " " + couponId + " discount " + discount);
    }

    public static void initCouponDenied(String couponCode, String couponId, String reason) {
        LOG.log(Level.INFO, "coupon denied " + couponCode + " " + couponId + " " + reason);
    }

    public static void initCouponRemoved(String couponCode) {
        LOG.log(Level.INFO, "coupon removed " + couponCode);
    }

    /**
     * The orders on the list, any of which can be cancelled.
     */
    public static void initCancelOrderBuilder(List<OrderSummaryData> orders) {
        LOG.log(Level.INFO, "cancellable orders " + orders.size());
    }
}
