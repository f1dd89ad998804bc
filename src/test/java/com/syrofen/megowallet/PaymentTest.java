package com.syrofen.megowallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.payu.payuui.PayUBaseActivity;
import com.syrofen.activities.MegoUserDBase;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.activity.PaymentOption;
import com.syrofen.megowallet.slave.activity.PaymentSuccessful;
import com.syrofen.megowallet.slave.activity.cartaddress.Address;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PaymentTest {

    /** A registered user with a saved delivery address (a profile address field, as AddLocation saves it). */
    private static PaymentOption checkout() {
        Activity host = Wallet.start();
        Address home = new Address("ADDR1");
        home.user_name = "Asha";
        home.number = "9876543210";
        home.address = "12 MG Road#Indiranagar";
        home.city = "Bengaluru";
        home.state = "Karnataka";
        home.country = "India";
        home.postal = "560038";
        home.store_id = "ST001";
        home.countrycode = "91";
        ProfileCustomField field = new ProfileCustomField();
        field.id = "ADDR1";
        field.name = "Address 1";
        field.value = home.toString();
        new MegoUserDBase(host).insertCustomField(field);

        Wallet.add("MAT01", "Yoga Mat", 800f, 1);
        MegoCartController.getInstance(host).startForResult(host, "NA");
        CartSummary cart = Robolectric.buildActivity(CartSummary.class, Wallet.started(host, CartSummary.class).intent).setup().get();
        CartPrefrence settings = CartPrefrence.getInstance(cart);
        Wallet.waitFor(() -> settings.getPaUTransID().startsWith("TXN"));
        assertEquals("ST001", settings.getDeliveryStoreId());
        cart.findViewById(R.id.bottomLayout_summary).performClick();
        Intent pay = Wallet.started(cart, PaymentOption.class).intent;
        PaymentOption options = Robolectric.buildActivity(PaymentOption.class, pay).setup().get();
        RecyclerView list = options.findViewById(R.id.rc_payment_option);
        Wallet.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return options;
    }

    /** Taps the PayU option and returns the PayU screen's intent (request code 100). */
    private static ShadowActivity.IntentForResult choosePayU(PaymentOption options) {
        RecyclerView list = options.findViewById(R.id.rc_payment_option);
        // lay every option out, the card form of the first one included
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View payu = list.getChildAt(i).findViewById(R.id.rb_radio_1);
            if ("PayU".contentEquals(((TextView) payu).getText())) payu.performClick();
        }
        Wallet.waitFor(() -> shadowOf(options).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = Wallet.started(options, PayUBaseActivity.class);
        assertEquals(100, started.requestCode);
        return started;
    }

    @Test
    public void anUnpaidPayUAnswerPlacesNoOrder() {
        PaymentOption options = checkout();
        ShadowActivity.IntentForResult started = choosePayU(options);
        // the PayU stand-in answers unpaid
        PayUBaseActivity payu = Robolectric.buildActivity(PayUBaseActivity.class, started.intent).setup().get();
        assertTrue(payu.isFinishing());
        shadowOf(options).receiveResult(started.intent, shadowOf(payu).getResultCode(), shadowOf(payu).getResultIntent());
        Wallet.settle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payu).getResultCode());
        assertEquals(0, Wallet.calls("purchase"));
    }

    @Test
    public void aPaidPayUOrderIsRecordedAndShowsTheSuccessScreen() {
        PaymentOption options = checkout();
        ShadowActivity.IntentForResult started = choosePayU(options);
        // paid, as only a test may answer
        Intent paid = new Intent().putExtra("payu_response", "{\"bank_ref_no\":\"BANK42\"}");
        shadowOf(options).receiveResult(started.intent, Activity.RESULT_OK, paid);
        Wallet.waitFor(() -> Wallet.calls("purchase") > 0);
        Wallet.settle();
        assertEquals("BANK42", Wallet.last("purchase").str("bank_ref_no"));
        Intent success = Wallet.started(options, PaymentSuccessful.class).intent;
        assertTrue(success.getStringExtra("transID").startsWith("TXN"));
    }
}
