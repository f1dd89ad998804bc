package com.syrofen.megowallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.activity.cartaddress.AddLocation;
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
public class AddressTest {

    /** The delivery address is added from the cart; its store becomes the delivery store. */
    @Test
    public void aNewDeliveryAddressIsSavedToTheProfileAndUsedForTheOrder() {
        // the host app's cart settings: currency, its store, customer care; the catalogue's store type (one store)
        MegoCartController cartSettings = MegoCartController.getInstance(Wallet.start());
        cartSettings.setFields("INR", "\\u20B9", "ST001", "18001234567", false, "2");
        cartSettings.setStoreType(1);
        Wallet.add("MAT01", "Yoga Mat", 800f, 1);
        CartSummary cart = Wallet.openCart();
        cart.findViewById(R.id.ll_add_location).performClick();
        ShadowActivity.IntentForResult opened = Wallet.started(cart, AddLocation.class);
        assertEquals(164, opened.requestCode);

        AddLocation form = Robolectric.buildActivity(AddLocation.class, opened.intent).setup().get();
        TextView city = form.findViewById(R.id.msearchcity);
        Wallet.waitFor(() -> "Bengaluru".contentEquals(city.getText())); // the user's store's city
        LinearLayout fields = form.findViewById(R.id.layout_custom);
        for (int i = 0; i < fields.getChildCount(); i++) {
            EditText field = fields.getChildAt(i).findViewById(R.id.ed_custom);
            String value = "firstname".equals(field.getTag()) ? "Asha" : "phoneno".equals(field.getTag()) ? "9876543210"
                    : "addressline1".equals(field.getTag()) ? "12 MG Road" : "postalcode".equals(field.getTag()) ? "560038" : null;
            if (value != null) field.setText(value);
        }
        form.findViewById(R.id.btn_save).performClick();
        Wallet.waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(form).getResultCode());

        shadowOf(cart).receiveResult(opened.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Wallet.waitFor(() -> "ST001".equals(CartPrefrence.getInstance(cart).getDeliveryStoreId()));
        assertEquals("ST001", CartPrefrence.getInstance(cart).getDeliveryStoreId());
        assertEquals("Bengaluru", CartPrefrence.getInstance(cart).getSCity());
    }
}
