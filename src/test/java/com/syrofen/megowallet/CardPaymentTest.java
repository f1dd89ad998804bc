/*
 * Robolectric tests of card payment on the PaymentOption screen. The pay helper fills in the
 * preselected card form in the options list, can tick "Save this card", taps the pay button and
 * waits for a new purchase call to the server. The shown helper finds a visible view by its text,
 * and the tests read the purchase calls and started screens through Wallet.
 */
package com.syrofen.megowallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.slave.activity.PaymentOption;
import com.syrofen.megowallet.slave.activity.PaymentSuccessful;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class CardPaymentTest {

    /** Types the card into the form of the preselected card option (ticking "Save this card" if asked) and taps "Proceed to pay". */
    private static void pay(PaymentOption options, String number, boolean save) {
        RecyclerView list = options.findViewById(R.id.rc_payment_option);
        // The RecyclerView's items exist only after layout, so the card fields can be found only
        // after this step.
        Wallet.layout(list);
        ((EditText) list.findViewById(R.id.username)).setText("Asha Rao");
        ((EditText) list.findViewById(R.id.cardNumber)).setText(number);
        ((Spinner) list.findViewById(R.id.spinner_month)).setSelection(12);
        ((Spinner) list.findViewById(R.id.spinner_year)).setSelection(2);
        ((EditText) list.findViewById(R.id.cvv)).setText("123");
        // The checkbox is found by its text among the views on screen.
        if (save) shown(list, "Save this card").performClick();
        options.findViewById(R.id.optiom_bottom).performClick();
        // The count before the tap, so the wait is for this payment's call and not an earlier one.
        int paid = Wallet.calls("purchase");
        Wallet.waitFor(() -> Wallet.calls("purchase") > paid);
        // Gives the server's answer time to show its toast or open the next screen.
        Wallet.settle();
    }

    /** The card goes to the app's own server, which charges a valid card only. */
    @Test
    public void aCardIsChargedOnlyWhenTheServerAcceptsIt() {
        PaymentOption options = Wallet.checkout();
        Intent screen = options.getIntent();
        pay(options, "4111111111111112", false); // fails the card number check
        // The card number and type are sent even for a card that gets declined, so the server
        // decides whether to charge.
        assertEquals("4111111111111112", Wallet.last("purchase").str("card_number"));
        assertEquals("visa", Wallet.last("purchase").str("cartType"));
        assertEquals("Card declined", ShadowToast.getTextOfLatestToast());
        assertNull(Wallet.started(options, PaymentSuccessful.class));

        // A declined card leaves no success screen. A new screen is built from the same intent,
        // and it is used once it lists more than one option.
        PaymentOption again = Robolectric.buildActivity(PaymentOption.class, screen).setup().get();
        RecyclerView list = again.findViewById(R.id.rc_payment_option);
        Wallet.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        pay(again, "4111111111111111", false);
        assertNotNull(Wallet.started(again, PaymentSuccessful.class));
    }

    /** The first view on screen that shows this text. */
    private static View shown(View view, String text) {
        // Hidden views and their children are skipped. The search goes depth first and returns
        // null if no visible view matches.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A card charged with "Save this card" is kept; the next order is paid with it and its CVV alone. */
    @Test
    public void aSavedCardPaysTheNextOrder() {
        pay(Wallet.checkout(), "4111111111111111", true);
        // Ticking the box sends savecards as "1".
        assertEquals("1", Wallet.last("purchase").str("savecards"));

        Wallet.add("BAND02", "Resistance Band Set", 450f, 1);
        PaymentOption next = Robolectric.buildActivity(PaymentOption.class, Wallet.placeOrder(Wallet.openCart())).setup().get();
        RecyclerView saved = next.findViewById(R.id.rc_save_cards);
        // Exactly one saved card is listed for the second order.
        Wallet.waitFor(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 1);
        Wallet.layout(saved);
        saved.getChildAt(0).findViewById(R.id.rv_select_save_card).performClick();
        // Laid out again after selecting the card, so its CVV field can be found.
        Wallet.layout(saved);
        ((EditText) saved.getChildAt(0).findViewById(R.id.et_select_save_card)).setText("321");
        next.findViewById(R.id.optiom_bottom).performClick();
        // Two purchase calls in total: the first order and this one.
        Wallet.waitFor(() -> Wallet.calls("purchase") == 2);
        Wallet.settle();
        // Paying with the saved card sends a customer id that starts with "CUS".
        assertTrue(Wallet.last("purchase").str("customer_id").startsWith("CUS"));
        assertNotNull(Wallet.started(next, PaymentSuccessful.class));
    }
}
