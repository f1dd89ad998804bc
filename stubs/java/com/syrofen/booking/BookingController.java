/*
 * Stand-in for the table-booking module (com.syrofen.booking, the "megobooking" SDK), which is not part
 * of this program and can't be had: no item is set up for booking here, so the catalogue sells every
 * item through the cart, and booking a table is never offered.
 */
package com.syrofen.booking;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class BookingController {

    private final Context context;

    public BookingController(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Whether this item is booked at this store rather than bought: without the module, never. */
    public boolean isCubeStorePublishConfigured(String cubeId, String storeId) {
        return false;
    }

    public void callBookTable(Activity activity, String cubeId, String boxId) {
        Log.w("BookingController", "booking is not available for " + cubeId);
    }
}
