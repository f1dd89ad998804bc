/*
 * Follows an order after payment. A PayU-paid yoga mat reaches the success screen, which, after
 * about three seconds on the main looper, finishes and opens the order list. From there the
 * order's detail opens, its invoice is mailed and the order is cancelled through a confirm dialog.
 * A second test pays a band set wholly with reward coins and checks the balance left and the
 * method shown. A third checks that a recreated success screen starts the list once. Each screen
 * is built from the intent Wallet.started takes off the screen before it, so each step needs the
 * earlier one to have queued its start.
 */
package com.syrofen.megowallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.activity.OrderDetail;
import com.syrofen.megowallet.slave.activity.OrderSummary;
import com.syrofen.megowallet.slave.activity.PaymentOption;
import com.syrofen.megowallet.slave.activity.PaymentSuccessful;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.merchandising.utility.IABManager;
import com.syrofen.merchandising.utility.MePreference;
import com.talriza.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.BasePart;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class OrderTest {

    /** The order list that the success screen opens, its window showing the one order placed. */
    private static OrderSummary listedOrder(PaymentSuccessful success) {
        // The success screen must already have queued its OrderSummary start. Otherwise
        // Wallet.started returns null and reading its intent throws.
        OrderSummary orders = Robolectric.buildActivity(OrderSummary.class,
                Wallet.started(success, OrderSummary.class).intent).setup().get();
        RecyclerView list = orders.findViewById(R.id.bookings_list);
        // Waiting for one laid-out child as well as one adapter item makes sure the "View details"
        // taps that follow find a row on screen.
        Wallet.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(!orders.findViewById(R.id.no_order).isShown());
        return orders;
    }

    /** A yoga mat ordered and paid through PayU: the success screen's intent. */
    private static Intent paidOrder() {
        PaymentOption options = Wallet.checkout();
        // Wallet.choosePayU has already checked request code 100. The reply is RESULT_OK with a
        // payu_response JSON carrying a bank reference.
        Intent payu = Wallet.choosePayU(options).intent;
        shadowOf(options).receiveResult(payu, Activity.RESULT_OK,
                new Intent().putExtra("payu_response", "{\"bank_ref_no\":\"BANK7\"}")); // paid, as only a test may answer
        // Peeking leaves the queued start in place, so Wallet.started can still take the success
        // screen's intent.
        Wallet.waitFor(() -> shadowOf(options).peekNextStartedActivityForResult() != null);
        return Wallet.started(options, PaymentSuccessful.class).intent;
    }

    /** After a paid order: the success screen shows its circle and leads to the order list; an order opens, mails its invoice, and is cancelled. */
    @Test
    public void aPlacedOrderIsListedDetailedMailedAndCancelled() {
        PaymentSuccessful success = Robolectric.buildActivity(PaymentSuccessful.class, paidOrder()).setup().get();
        View circle = success.findViewById(R.id.ll_sucess_icon); // the theme colour's circle, laid out
        // A zero-sized view would pass isShown, so the size check proves the circle was laid out
        // square and at least 48 pixels tall.
        assertTrue(circle.isShown() && circle.getHeight() >= 48 && circle.getWidth() == circle.getHeight());
        // Advancing the main looper three seconds runs the success screen's delayed step.
        // Afterwards the screen is finishing and has queued the order list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(success.isFinishing());

        OrderSummary orders = listedOrder(success);

        // the order's detail, with its invoice sent by mail
        Touch.tap(orders.getWindow().getDecorView(), "View details");
        OrderDetail detail = Robolectric.buildActivity(OrderDetail.class, Wallet.started(orders, OrderDetail.class).intent).setup().get();
        RecyclerView products = detail.findViewById(R.id.product_recycler);
        // There is one product row, for the single yoga mat.
        Wallet.waitFor(() -> products.getAdapter().getItemCount() == 1);
        assertEquals("PayU", ((android.widget.TextView) detail.findViewById(R.id.paymentmethod_txt)).getText().toString());
        Touch.tap(detail.getWindow().getDecorView(), "Email invoice");
        Wallet.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("The invoice"));
        // The invoicemail request must carry the email that Wallet.start gave the signed-up user.
        assertTrue(Wallet.last("invoicemail").str("email").startsWith("asha"));
        android.widget.TextView names = detail.findViewById(R.id.txt_product_name); // the detail's last line
        Touch.reveal(names);
        assertEquals("Yoga Mat", names.getText().toString());

        // cancel, confirmed in the dialog
        Touch.tap(orders.getWindow().getDecorView(), "Cancel order");
        Dialog confirm = ShadowDialog.getLatestDialog();
        Touch.tap(confirm.getWindow().getDecorView(), "OK");
        // A second ordersummary request shows that the list was loaded again after the cancel.
        Wallet.waitFor(() -> Wallet.calls("cancelOrder") > 0 && Wallet.calls("ordersummary") > 1);
        Wallet.settle();
        Touch.tap(orders.getWindow().getDecorView(), "View details"); // the cancelled order
        // Opening the cancelled order shows the already-cancelled toast instead of its detail.
        assertEquals(orders.getString(R.string.order_already_canceld), ShadowToast.getTextOfLatestToast());
    }

    /** Redeem with the shop's coin settings: more coins than held are refused, coins worth the payable pay the order. */
    @Test
    public void coinsWorthThePayablePayTheOrder() {
        // An address is needed so the cart knows delivery store ST001. The 60000 coins credited
        // here are the balance the redeem checks run against.
        Activity host = Wallet.startWithAddress();
        String meward = new AuthorisedPreference(host).getMewardId();
        BasePart.credit(meward, 60000, "Opening balance", "test", "");
        new IABManager(host).initializeSdk(true); // as the help desk does for a registered user at app entry
        // coinSetting stays "NA" in MePreference until the IABManager set-up has loaded the shop's
        // coin settings.
        Wallet.waitFor(() -> !"NA".equals(MePreference.getInstance(host).getUserObject("coinSetting")));
        Wallet.add("BAND02", "Resistance Band Set", 450f, 1);
        CartSummary cart = Wallet.openCart();
        Wallet.waitFor(() -> "60000".equals(MePreference.getInstance(cart).getTotalCoins()));
        View screen = cart.getWindow().getDecorView();
        Touch.scrollToAndTap(screen, "Use reward coins");
        android.widget.EditText coins = cart.findViewById(R.id.et_credit_coins);
        coins.setText("60001");
        Touch.scrollToAndTap(screen, "Redeem");
        // 60001 is one coin more than held, so the redeem is refused.
        assertEquals("You don't have enough coins", ShadowToast.getTextOfLatestToast());
        // 60000 less 58100 leaves 1900, the balance checked after the order.
        coins.setText("58100"); // 450 + 18 % GST + 50 delivery = 581.00, at 100 coins to 1
        Touch.tap(screen, "Redeem");
        // Once the coins cover the whole payable, the cart's total reads "0.00".
        assertEquals("0.00", CartPrefrence.getInstance(cart).getTotalPayU());

        PaymentOption options = Robolectric.buildActivity(PaymentOption.class, Wallet.placeOrder(cart)).setup().get();
        Wallet.waitFor(() -> shadowOf(options).peekNextStartedActivityForResult() != null);
        // With nothing left to pay, no PayU screen is involved and the purchase is recorded with
        // paymenttype "coin".
        assertEquals("coin", Wallet.last("purchase").str("paymenttype"));
        PaymentSuccessful success = Robolectric.buildActivity(PaymentSuccessful.class,
                Wallet.started(options, PaymentSuccessful.class).intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Wallet.waitFor(() -> BasePart.balance(meward) == 1900);
        assertEquals(1900, BasePart.balance(meward));
        OrderSummary orders = listedOrder(success);
        Touch.tap(orders.getWindow().getDecorView(), "View details");
        OrderDetail detail = Robolectric.buildActivity(OrderDetail.class, Wallet.started(orders, OrderDetail.class).intent).setup().get();
        Wallet.waitFor(() -> ((android.widget.TextView) detail.findViewById(R.id.paymentmethod_txt)).getText().length() > 0);
        // Where the PayU order's detail reads "PayU", this one reads "Coins".
        assertEquals("Coins", ((android.widget.TextView) detail.findViewById(R.id.paymentmethod_txt)).getText().toString());
    }

    /** The success screen turned while it waits (recreated) opens the order list once, not once per instance. */
    @Test
    public void aTurnedSuccessScreenOpensTheOrderListOnce() {
        // recreate() destroys and rebuilds the success screen as a rotation would. Then both
        // instances have existed before the three-second idle.
        PaymentSuccessful success = Robolectric.buildActivity(PaymentSuccessful.class, paidOrder()).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int opened = 0;
        // Wallet.next drains every queued start; only OrderSummary starts are counted, and there
        // must be exactly one.
        for (Intent next; (next = Wallet.next(success)) != null; ) {
            if (OrderSummary.class.getName().equals(next.getComponent().getClassName())) opened++;
        }
        assertEquals(1, opened);
    }
}
