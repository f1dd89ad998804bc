/*
 * Robolectric tests of the delivery-address form (AddLocation), which is opened for a result from
 * the cart summary. The Wallet helpers start the shop, add items, open the cart and read the
 * server calls. Touch scrolls to views and taps them, or taps by text. The place fields open a
 * search dialog, and the pick helper handles it. The form's result is passed back to the cart
 * through receiveResult. The cart then stores the delivery store and city in CartPrefrence, and
 * placing the order goes on to PaymentOption.
 */
package com.syrofen.megowallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.activity.PaymentOption;
import com.syrofen.megowallet.slave.activity.cartaddress.AddLocation;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.talriza.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class AddressTest {

    /** Taps a place field of the form and, where its search shows a list (one country is picked at once), the place's name. */
    private static void pick(AddLocation form, int field, String place) {
        // Taps the field, waits for the search to answer, then looks at the latest dialog.
        TextView view = form.findViewById(field);
        Touch.scrollToAndTap(view);
        Wallet.settle(); // the search's answer arrives
        Dialog search = ShadowDialog.getLatestDialog();
        // If the dialog is not showing, the search returned a single match and filled the field
        // itself, so there is nothing to tap.
        if (search.isShowing()) Touch.tap(search.getWindow().getDecorView(), place);
        assertEquals(place, view.getText().toString());
    }

    /** The delivery address is added from the cart with a country and state picked; its store becomes the delivery store, and the order goes on. */
    @Test
    public void aNewDeliveryAddressIsSavedToTheProfileAndUsedForTheOrder() {
        Wallet.start();
        Wallet.add("MAT01", "Yoga Mat", 800f, 1);
        CartSummary cart = Wallet.openCart();
        View screen = cart.getWindow().getDecorView();
        Touch.scrollToAndTap(screen, "Delivery address");
        ShadowActivity.IntentForResult opened = Wallet.started(cart, AddLocation.class);
        // The cart must open the form with request code 164, since the same code is used to hand
        // the result back.
        assertEquals(164, opened.requestCode);

        AddLocation form = Robolectric.buildActivity(AddLocation.class, opened.intent).setup().get();
        TextView city = form.findViewById(R.id.msearchcity);
        // The city starts out as the store's city, so the form is ready once it appears.
        Wallet.waitFor(() -> "Bengaluru".contentEquals(city.getText())); // the store's place, prefilled
        pick(form, R.id.msearchcountry, "India");
        pick(form, R.id.msearchstate, "Maharashtra");
        // Picking a state clears the city, so the city must be picked after the state.
        assertEquals("", city.getText().toString());
        pick(form, R.id.msearchcity, "Mumbai");
        LinearLayout fields = form.findViewById(R.id.layout_custom);
        // The custom fields are matched by tag. Fields whose tag is not in the list are left as
        // they are.
        for (int i = 0; i < fields.getChildCount(); i++) {
            EditText field = fields.getChildAt(i).findViewById(R.id.ed_custom);
            String value = "firstname".equals(field.getTag()) ? "Asha" : "phoneno".equals(field.getTag()) ? "9876543210"
                    : "addressline1".equals(field.getTag()) ? "4 Marine Drive" : "postalcode".equals(field.getTag()) ? "400002" : null;
            if (value != null) {
                Touch.scrollToAndTap(field);
                field.setText(value);
            }
        }
        Touch.tap(form.getWindow().getDecorView(), "Save");
        Wallet.waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Passes the form's result code and intent to the cart, as if the form had returned.
        shadowOf(cart).receiveResult(opened.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The cart's handling of the result is asynchronous; the delivery store it sets is ST001.
        Wallet.waitFor(() -> "ST001".equals(CartPrefrence.getInstance(cart).getDeliveryStoreId()));
        assertEquals("Mumbai", CartPrefrence.getInstance(cart).getSCity());
        // placeOrder returns the intent the cart starts, which must be for PaymentOption.
        assertEquals(PaymentOption.class.getName(), Wallet.placeOrder(cart).getComponent().getClassName());
    }

    /** A one-digit phone number is marked invalid, not a crash; with the number put right, the address saves with the optional e-mail left empty. */
    @Test
    public void aShortPhoneIsMarkedInvalidAndAnEmptyOptionalEmailSaves() {
        Wallet.start();
        Wallet.add("MAT01", "Yoga Mat", 800f, 1);
        CartSummary cart = Wallet.openCart();
        Touch.scrollToAndTap(cart.getWindow().getDecorView(), "Delivery address");
        AddLocation form = Robolectric.buildActivity(AddLocation.class, Wallet.started(cart, AddLocation.class).intent).setup().get();
        TextView city = form.findViewById(R.id.msearchcity);
        Wallet.waitFor(() -> "Bengaluru".contentEquals(city.getText()));
        LinearLayout fields = form.findViewById(R.id.layout_custom);
        EditText phone = fields.findViewWithTag("phoneno");
        EditText email = fields.findViewWithTag("email");
        ((EditText) fields.findViewWithTag("firstname")).setText("Asha");
        ((EditText) fields.findViewWithTag("addressline1")).setText("12 MG Road");
        ((EditText) fields.findViewWithTag("postalcode")).setText("560038");
        // A one-digit phone number; Save must set the field's error and keep the form open.
        phone.setText("9");
        email.setText("");
        Touch.tap(form.getWindow().getDecorView(), "Save");
        // The form stays open, so the check is made without waiting.
        assertEquals("Invalid", String.valueOf(phone.getError()));
        assertTrue(!form.isFinishing());

        phone.setText("9876543210");
        Touch.tap(form.getWindow().getDecorView(), "Save");
        Wallet.waitFor(form::isFinishing);
        // The empty e-mail field has no error, so the optional e-mail does not stop the save.
        assertEquals(null, email.getError());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /** A saved delivery address of one line (no second line) goes with the paid order. */
    @Test
    public void aOneLineDeliveryAddressGoesWithTheOrder() {
        // Goes through to the payment screen with a delivery address of one line.
        PaymentOption options = Wallet.checkout("12 MG Road");
        Intent payu = Wallet.choosePayU(options).intent;
        // Returns a successful gateway result carrying a bank reference in its JSON extra. The
        // order is then sent as a purchase call.
        shadowOf(options).receiveResult(payu, Activity.RESULT_OK,
                new Intent().putExtra("payu_response", "{\"bank_ref_no\":\"BANK7\"}"));
        Wallet.waitFor(() -> Wallet.calls("purchase") > 0);
        // The one address line is sent alone in saddress.
        assertEquals("12 MG Road", Wallet.last("purchase").str("saddress"));
    }
}
