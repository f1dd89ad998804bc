package com.syrofen.megowallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.activity.ManageSpaceActivity;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.talriza.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.Backend;
import standin.BasePart;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class CartTest {

    /** The catalogue adds items, opens the cart; the cart is synced, priced and taxed by the server, and scrolls to its rows and total. */
    @Test
    public void theCartSyncsAndShowsItsTotalWithTaxes() {
        Activity host = Wallet.start();
        Wallet.add("WHEY100", "Whey Protein 1 kg", 1200f, 2);
        Wallet.add("BAND02", "Resistance Band Set", 450f, 1);
        MegoCartController.getInstance(host).startForResult(host, "NA");
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CartSummary.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(188, opened.requestCode);
        Wallet.next(host);

        CartSummary cart = Robolectric.buildActivity(CartSummary.class, opened.intent).setup().get();
        Wallet.waitFor(() -> Wallet.calls("getProductTaxes") > 0 && !CartPrefrence.getInstance(cart).getPaUTransID().equals("NA"));
        assertEquals(2, Wallet.last("updatecart").json.getAsJsonArray("cartDetails").size());
        RecyclerView rows = cart.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // (2 x 1200 + 450) + 18 % GST + 50 delivery
        assertEquals(3413.0, Double.parseDouble(CartPrefrence.getInstance(cart).getTotalPayU().replace(",", "")), 0.001);
        assertTrue(CartPrefrence.getInstance(cart).getPaUTransID().startsWith("TXN"));
        assertEquals(2, rows.getChildCount()); // both rows laid out in the summary, which scrolls to them
        Touch.reveal(rows.getChildAt(1));
        TextView total = cart.findViewById(R.id.est_total_amount);
        Touch.reveal(total);
        assertEquals(CartPrefrence.getInstance(cart).getTotalPayU(), total.getText().toString().trim());

        // no delivery address yet: no rewards are redeemed, and the order is not placed
        View screen = cart.getWindow().getDecorView();
        Touch.scrollToAndTap(screen, "Use reward coins");
        ((EditText) cart.findViewById(R.id.et_credit_coins)).setText("5000");
        Touch.scrollToAndTap(screen, "Redeem");
        assertEquals(cart.getString(R.string.enter_addres_before_applying_rewards), ShadowToast.getTextOfLatestToast());
        Touch.tap(screen, "Place order");
        assertEquals(cart.getString(R.string.no_delivery), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertEquals(0, Wallet.calls("purchase"));
    }

    /** Each cart row shows its own item's options: an item whose first option is empty ("", "Red") lends none to the next row. */
    @Test
    public void eachRowShowsOnlyItsOwnOptions() {
        Activity host = Wallet.start();
        String[][] items = {{"BAND02", "Resistance Band Set", "450", ",Red"}, {"MAT01", "Yoga Mat", "800", "Blue"}};
        for (String[] i : items) { // as MegoPublishCart.addtoCart hands the cart an item with its chosen options
            CartItem item = new CartItem();
            item.cube_id = i[0];
            item.itemName = i[1];
            item.price = Float.parseFloat(i[2]);
            item.quantity = 1;
            item.currencyType = "INR";
            item.storeid = "ST001";
            item.custom = i[3];
            MegoCartController.getInstance(host).setItemQuantity(item);
        }
        CartSummary cart = Wallet.openCart();
        RecyclerView rows = cart.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getChildCount());
        for (int r = 0; r < 2; r++) {
            String name = ((TextView) rows.getChildAt(r).findViewById(R.id.txt_itemname_invoice)).getText().toString();
            if (name.startsWith("Yoga Mat")) assertEquals("Yoga Mat (Blue)", name);
            else assertEquals("Resistance Band Set", name.trim());
        }
    }

    /** A cart update that the server refuses (status false: it no longer knows the session) leaves the items in the local cart. */
    @Test
    public void aRefusedUpdateKeepsTheLocalCart() {
        Activity host = Wallet.start();
        Wallet.add("WHEY100", "Whey Protein 1 kg", 1200f, 2);
        Wallet.add("BAND02", "Resistance Band Set", 450f, 1);
        ((Map<?, ?>) Backend.start().store.get(BasePart.USERS)).remove(new AuthorisedPreference(host).getTokenKey());
        String[] refused = new String[1];
        new ServiceHandler(host, MegoCartController.getInstance(host)).updateCartRequest(false, new MegoCartCallback.StatusListener() {
            @Override
            public void onSucess(double amount) {
            }

            @Override
            public void onFailure(String response) {
                refused[0] = response;
            }
        });
        Wallet.waitFor(() -> refused[0] != null);
        assertEquals("Invalid user", refused[0]);
        assertEquals(2, MegoCartController.getInstance(host).getWholeCartItems().size());
    }

    /** In theme 1 each cart row's quantity spinner holds its own item's quantity (2 whey, 1 band), not the row bound last. */
    @Test
    public void eachSpinnerHoldsItsOwnQuantity() {
        Activity host = Wallet.start();
        new AuthorisedPreference(host).setString("app_theme_id", "1"); // an app of theme 1, as the host lookup stores it
        Wallet.add("WHEY100", "Whey Protein 1 kg", 1200f, 2);
        Wallet.add("BAND02", "Resistance Band Set", 450f, 1);
        RecyclerView rows = Wallet.openCart().findViewById(R.id.recyclerView);
        Wallet.layout(rows);
        assertEquals(2, rows.getChildCount());
        for (int r = 0; r < 2; r++) {
            String name = ((TextView) rows.getChildAt(r).findViewById(R.id.txt_itemname_invoice)).getText().toString();
            Object quantity = ((Spinner) rows.getChildAt(r).findViewById(R.id.itemcount_wallet_invoice)).getSelectedItem();
            assertEquals(name, name.startsWith("Whey") ? "2" : "1", quantity);
        }
    }

    /** The manage-space screen that the system opens from the app's settings closes by its OK button. */
    @Test
    public void theManageSpaceScreenClosesByItsButton() {
        ManageSpaceActivity screen = Robolectric.buildActivity(ManageSpaceActivity.class).setup().get();
        Touch.tap(screen.getWindow().getDecorView(), "OK");
        assertTrue(screen.isFinishing());
    }
}
