/*
 * Writes cart-step traces to one java.util.logging logger named "Cart Log===".
 * startEventInitializer logs the entry to a page, with its details joined by spaces. The
 * five-argument setEventStatus logs how that step ended and picks the level from the status. The
 * page constants name the steps, and ERROR and SUCCESS are the status values callers pass in.
 */
package com.syrofen.megowallet;

import android.content.Context;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs where a cart step starts (startEventInitializer) and how it ends (setEventStatus), page by
 * page, so a failed checkout step can be traced in the log.
 */
public class ErrorHandlerEvent {

    public static final String ADDRESS_PAGE = "Address Page";
    public static final String APPLY_PROMO_CODE = "Apply Promo Code";
    public static final String APPLY_REDEEM_COIN = "Apply Redeem Coin";
    public static final String COUPON_PAGE_LISTING = "CouponPage Listing";
    public static final String CREDIT_HISTORY = "Credit History";
    public static final String PAYMENT_PAGE = "Payment Page";
    public static final String PAYMENT_STATUS = "Payment Status";
    public static final String ERROR = "error";
    public static final String SUCCESS = "success";

    private static final Logger LOG = Logger.getLogger("Cart Log===");

    public static void startEventInitializer(Context context, String page, String... details) {
        LOG.log(Level.INFO, "enter " + page + " " + String.join(" ", details));
    }

    public static void setEventStatus(Context context, String page, String status, String message, String... extra) {
        // Only a status equal to "error", in any letter case, raises the level to WARNING.
        // "success", any other text and null all log at INFO. Example: "Payment Page [error]
        // timeout".
        LOG.log(ERROR.equalsIgnoreCase(status) ? Level.WARNING : Level.INFO,
                page + " [" + status + "] " + message + " " + String.join(" ", extra));
    }

    /**
     * With no status there is nothing to choose a level from, so this form always logs at INFO as
     * the page followed by the message.
     */
    public static void setEventStatus(Context context, String page, String message) {
        LOG.log(Level.INFO, page + " " + message);
    }
}
