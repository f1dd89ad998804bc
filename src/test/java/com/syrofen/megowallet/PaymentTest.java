/*
 * Tests the payment screen's outcomes. An unpaid PayU answer sends no purchase. A paid one puts
 * the bank reference into the purchase request and starts the success screen with a TXN
 * transaction ID. A zero total is bought as "coin" with no cartsprovisions request, and a coin
 * payment without a delivery store fails. Wallet.checkout sets up the user, address and yoga mat
 * and waits for the options list. Wallet.calls and Wallet.last count only the test's own user's
 * requests.
 */
package com.syrofen.megowallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.payu.payuui.PayUBaseActivity;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.activity.PaymentOption;
import com.syrofen.megowallet.slave.activity.PaymentSuccessful;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class PaymentTest {

    @Test
    public void anUnpaidPayUAnswerPlacesNoOrder() {
        PaymentOption options = Wallet.checkout();
        ShadowActivity.IntentForResult started = Wallet.choosePayU(options);
        // the PayU stand-in answers unpaid
        PayUBaseActivity payu = Robolectric.buildActivity(PayUBaseActivity.class, started.intent).setup().get();
        // The PayU screen has finished during setup, so its result code and intent are ready to
        // hand back.
        assertTrue(payu.isFinishing());
        shadowOf(options).receiveResult(started.intent, shadowOf(payu).getResultCode(), shadowOf(payu).getResultIntent());
        // Settling gives any purchase request time to be sent, so a count of zero means none was
        // made.
        Wallet.settle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payu).getResultCode());
        assertEquals(0, Wallet.calls("purchase"));
    }

    @Test
    public void aPaidPayUOrderIsRecordedAndShowsTheSuccessScreen() {
        PaymentOption options = Wallet.checkout();
        ShadowActivity.IntentForResult started = Wallet.choosePayU(options);
        // paid, as only a test may answer
        Intent paid = new Intent().putExtra("payu_response", "{\"bank_ref_no\":\"BANK42\"}");
        // Only a RESULT_OK reply carrying payu_response is treated as paid here.
        shadowOf(options).receiveResult(started.intent, Activity.RESULT_OK, paid);
        Wallet.waitFor(() -> Wallet.calls("purchase") > 0);
        Wallet.settle();
        // The bank reference from the PayU response reaches the purchase request unchanged.
        assertEquals("BANK42", Wallet.last("purchase").str("bank_ref_no"));
        Intent success = Wallet.started(options, PaymentSuccessful.class).intent;
        assertTrue(success.getStringExtra("transID").startsWith("TXN"));
    }

    /** A cart with nothing to pay is ordered at once, as paid with coins. */
    @Test
    public void aCartWithNothingToPayIsOrderedAtOnce() {
        Wallet.startWithAddress();
        // Two items at 0 each make a payable of 0.00.
        Wallet.add("SAMPLE01", "Protein Bar Sample", 0f, 2);
        CartSummary cart = Wallet.openCart();
        assertEquals("0.00", CartPrefrence.getInstance(cart).getTotalPayU());
        PaymentOption options = Robolectric.buildActivity(PaymentOption.class, Wallet.placeOrder(cart)).setup().get();
        Wallet.waitFor(() -> Wallet.calls("purchase") > 0);
        Wallet.settle();
        assertEquals("coin", Wallet.last("purchase").str("paymenttype"));
        // No cartsprovisions request is sent when the order is bought outright with coins.
        assertEquals(0, Wallet.calls("cartsprovisions"));
        assertTrue(Wallet.started(options, PaymentSuccessful.class).intent.getStringExtra("transID").startsWith("TXN"));
    }

    /** Coins for an item while the cart knows no delivery store: no request can be built, and the caller hears so. */
    @Test
    public void coinsForAnItemWithoutADeliveryStoreEndInFailure() {
        // Wallet.start saves no address, so the cart has no delivery store.
        Wallet.start();
        Wallet.add("WHEY100", "Whey Protein 1 kg", 1200f, 1);
        CartSummary cart = Wallet.openCart(); // no delivery address
        String[] result = new String[1];
        new CartController(cart).proceedPayment("WHEY100", new IPaymentSucessfull() {
            @Override
            public void onSuccess() {
                result[0] = "paid";
            }

            @Override
            public void onFailure() {
                result[0] = "failed";
            }
        }, 150);
        // The result is checked with no wait, so the failure callback must run before
        // proceedPayment returns.
        assertEquals("failed", result[0]);
        assertEquals("Delivery store can not be blank", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Wallet.calls("purchase"));
    }
}
