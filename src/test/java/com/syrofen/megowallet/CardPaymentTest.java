package com.syrofen.megowallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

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
public class CardPaymentTest {

    /** Types the card into the form of the preselected card option and taps "Proceed to pay". */
    private static void pay(PaymentOption options, String number) {
        RecyclerView list = options.findViewById(R.id.rc_payment_option);
        Wallet.layout(list);
        ((EditText) list.findViewById(R.id.username)).setText("Asha Rao");
        ((EditText) list.findViewById(R.id.cardNumber)).setText(number);
        ((Spinner) list.findViewById(R.id.spinner_month)).setSelection(12);
        ((Spinner) list.findViewById(R.id.spinner_year)).setSelection(2);
        ((EditText) list.findViewById(R.id.cvv)).setText("123");
        options.findViewById(R.id.optiom_bottom).performClick();
        int paid = Wallet.calls("purchase");
        Wallet.waitFor(() -> Wallet.calls("purchase") > paid);
        Wallet.settle();
    }

    /** The card goes to the app's own server, which charges a valid card only. */
    @Test
    public void aCardIsChargedOnlyWhenTheServerAcceptsIt() {
        PaymentOption options = Wallet.checkout();
        Intent screen = options.getIntent();
        pay(options, "4111111111111112"); // fails the card number check
        assertEquals("4111111111111112", Wallet.last("purchase").str("card_number"));
        assertEquals("visa", Wallet.last("purchase").str("cartType"));
        assertEquals("Card declined", ShadowToast.getTextOfLatestToast());
        assertNull(Wallet.started(options, PaymentSuccessful.class));

        PaymentOption again = Robolectric.buildActivity(PaymentOption.class, screen).setup().get();
        RecyclerView list = again.findViewById(R.id.rc_payment_option);
        Wallet.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        pay(again, "4111111111111111");
        assertNotNull(Wallet.started(again, PaymentSuccessful.class));
    }
}
