/*
 * Robolectric tests of two cart paths. One sets the host's currency and store on
 * MegoCartController and asks it for a booking's estimate through a callback. The other has a
 * CartController pay for a cart item with coins through the app's server. The Wallet helpers start
 * the host, add items and read the recorded purchase calls.
 */
package com.syrofen.megowallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.activity.PaymentSuccessful;
import com.syrofen.megowallet.slave.cart_database.CartItemBooking;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class BookingTest {

    /** The host sets the currency and store; a booking gets its taxed estimate in that currency; a new currency empties the cart. */
    @Test
    public void aBookingIsEstimatedInTheHostsCurrency() {
        Activity host = Wallet.start();
        MegoCartController cart = MegoCartController.getInstance(host);
        // The symbol is given as the text of a Unicode escape, and the estimate below comes back
        // with the decoded rupee sign.
        cart.setFields("INR", "\\u20B9", "ST001", "18001234567", false, "2");
        CartItemBooking session = new CartItemBooking();
        session.cube_id = "BAND02";
        session.quantity = "2";
        session.storeid = "ST001";
        ArrayList<CartItemBooking> booking = new ArrayList<>();
        booking.add(session);
        // The callback writes its result into this one-element array; the test waits until it is
        // set.
        String[] answer = new String[1];
        cart.setBookingListForEstimateAmount(booking, "10:00", "20-12-2026", new MegoCartCallback.OnBookingCallBack() {
            @Override
            public void onDone(boolean done, String response) {
                answer[0] = done + " " + response;
            }
        });
        Wallet.waitFor(() -> answer[0] != null);
        // 900 + 162 (18 % of 900) = 1,062, plus 50 gives 1,112, shown with a grouping comma.
        assertEquals("true \u20B9 1,112", answer[0]); // 2 x 450 + 18 % + 50
        assertEquals("BOOKING_ITEMS", CartPrefrence.getInstance(host).getItemType());
        // The booking's quantity of 2 counts as two cart items.
        assertEquals(2, cart.getTotalCartItem());

        cart.setFields("USD", "$", "ST001", "18001234567", false, "2");
        // Setting a different currency code empties the cart.
        assertEquals(0, cart.getTotalCartItem());
    }

    /** Coins pay for an item through the app's server (CartController, for the host app). */
    @Test
    public void coinsPayForAnItem() {
        Activity host = Wallet.startWithAddress();
        Wallet.add("MAT01", "Yoga Mat", 800f, 1);
        CartSummary screen = Wallet.openCart();
        // Index 0 is set on success and index 1 on failure, so the wait ends on either answer.
        boolean[] paid = new boolean[2];
        new CartController(screen).proceedPayment("MAT01", new IPaymentSucessfull() {
            @Override
            public void onSuccess() {
                paid[0] = true;
            }

            @Override
            public void onFailure() {
                paid[1] = true;
            }
        }, 800);
        Wallet.waitFor(() -> paid[0] || paid[1]);
        assertTrue(paid[0]);
        // The purchase call is marked as paid with coins.
        assertEquals("coin", Wallet.last("purchase").str("paymenttype"));
        assertTrue(Wallet.started(screen, PaymentSuccessful.class) != null);
    }
}
