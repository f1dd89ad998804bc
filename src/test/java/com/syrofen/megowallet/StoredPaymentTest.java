/*
 * Tests that a PayU payment whose purchase request cannot reach the server is kept in CartDB's
 * PayU rows and sent later. The base URL preference megobasekey is pointed at an unreachable
 * address before the paid result is delivered. It is restored before WebIntentService runs, after
 * which the row must be gone and the purchase must arrive with its bank reference.
 */
package com.syrofen.megowallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.WebIntentService;
import com.syrofen.megowallet.slave.activity.PaymentOption;
import com.syrofen.megowallet.slave.cart_database.CartDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class StoredPaymentTest {

    /** A PayU payment that could not reach the server is kept and sent again when the cart starts next. */
    @Test
    public void aPaidOrderThatMissedTheServerIsSentAgain() {
        PaymentOption options = Wallet.checkout();
        Intent payu = Wallet.choosePayU(options).intent;
        AuthorisedPreference settings = new AuthorisedPreference(options);
        // The real base URL is saved here so it can be restored before the resend.
        String server = settings.getString("megobasekey");
        settings.setString("megobasekey", Backend.start().url("unreachable")); // the server can't be reached now
        shadowOf(options).receiveResult(payu, Activity.RESULT_OK,
                new Intent().putExtra("payu_response", "{\"bank_ref_no\":\"BANK9\"}")); // paid, as only a test may answer
        CartDB db = new CartDB(options);
        Wallet.waitFor(() -> db.fetchPayURow().size() == 1);
        assertEquals(1, db.fetchPayURow().size());
        // The local cart is emptied even though the server never got the purchase, and no order
        // list is requested.
        assertEquals(0, MegoCartController.getInstance(options).getTotalCartItem());
        assertEquals(0, Wallet.calls("ordersummary"));

        // Restoring the URL first matters: a resend against the unreachable address would leave
        // the row in place.
        settings.setString("megobasekey", server);
        // what MegoCartController's construction starts
        Robolectric.buildIntentService(WebIntentService.class, new Intent(options, WebIntentService.class)).create().handleIntent();
        Wallet.waitFor(() -> db.fetchPayURow().isEmpty());
        assertTrue(db.fetchPayURow().isEmpty());
        assertEquals("BANK9", Wallet.last("purchase").str("bank_ref_no"));
        // The resent request goes to the restored server's /megobase path.
        assertTrue(Wallet.last("purchase").path.startsWith("/megobase"));
    }
}
