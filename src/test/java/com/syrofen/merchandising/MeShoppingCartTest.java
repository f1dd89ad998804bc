/*
 * Drives the MeShoppingCart screen: its catalogue display, the in-app purchase of the full unlock,
 * and coin unlocks of single items. Each test checks the screen's views, the local database and
 * the server records that Shop exposes. openShop gives the user a balance and waits until the
 * screen shows it, so every test starts from a loaded cart opened on BOX2. Item unlocks go through
 * the first group's coin button and its confirmation dialog. The paid answer for the full unlock
 * is delivered by calling the private store controller's onProductPurchased.
 */
package com.syrofen.merchandising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.syrofen.megoauth.SplashFlow;
import com.syrofen.merchandising.handler.PurchaseManager;
import com.syrofen.merchandising.handler.SyroFenDbHelper;
import com.syrofen.merchandising.utility.IABController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MeShoppingCartTest {

    /**
     * The wait compares the coin total text with the given count, so catalogue and balance have
     * loaded before the test continues; with 0 coins the text must read "0".
     */
    private MeShoppingCart openShop(int coins) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Shop.start(host, coins);
        MeShoppingCart cart = Robolectric.buildActivity(MeShoppingCart.class,
                new Intent(host, MeShoppingCart.class).putExtra("boxid", "BOX2")).setup().get();
        SplashFlow.waitFor(() -> ((TextView) cart.findViewById(R.id.txttotal_coins)).getText().toString().equals(String.valueOf(coins)));
        return cart;
    }

    /** Clicks the coin price of the first item and confirms the dialog. */
    private void unlockFirstItemWithCoins(MeShoppingCart cart) {
        ExpandableListView list = cart.findViewById(R.id.parentlistview);
        // A null convertView and a fresh parent make the adapter build a new row for group 0,
        // whose coin view is then clicked.
        list.getExpandableListAdapter().getGroupView(0, false, null, new FrameLayout(cart)).findViewById(R.id.coin).performClick();
        // The newest dialog is taken to be the confirmation that the click opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.subscribe).performClick();
    }

    @Test
    public void shopListsLockedItemsOpenOnTheGivenBoxWithBalanceAndFullUnlock() {
        MeShoppingCart cart = openShop(400);
        ExpandableListView list = cart.findViewById(R.id.parentlistview);
        // Two top-level items are expected; the coin unlock test later sees this drop to one.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.isGroupExpanded(0)); // BOX2 is a child of the first item, BOX1
        assertEquals("Every workout, for ever", ((TextView) cart.findViewById(R.id.description)).getText().toString());
        assertEquals("$ 9.99", ((TextView) cart.findViewById(R.id.buyfull)).getText().toString());
        assertEquals("400", ((TextView) cart.findViewById(R.id.txttotal_coins)).getText().toString());
    }

    @Test
    public void theUnpaidStoreUnlocksNothingAndThePaidAnswerUnlocksEverything() throws Exception {
        MeShoppingCart cart = openShop(0);
        cart.findViewById(R.id.buyfull).performClick();
        // After settling, a zero BoxPurchaseThroughInApp count shows that the unpaid answer sent
        // no purchase, and the full item is still listed locally.
        SplashFlow.settle();
        assertEquals(0, Shop.calls("BoxPurchaseThroughInApp"));
        assertNotNull(new SyroFenDbHelper(cart).getMeShopFullItem());

        // the test stands in for a store that was paid
        Field f = MeShoppingCart.class.getDeclaredField("iabController");
        f.setAccessible(true);
        ((IABController) f.get(cart)).onProductPurchased("all_workouts", new TransactionDetails("GPA.1", "all_workouts", "token1"));
        // Exactly one purchase request is expected for the single delivered transaction.
        SplashFlow.waitFor(() -> Shop.calls("BoxPurchaseThroughInApp") == 1);
        // After the full unlock, the local combined list is empty and the screen closes.
        assertTrue(new SyroFenDbHelper(cart).getMeDataWithZoneCombination().isEmpty());
        assertTrue(cart.isFinishing());
        // The server records the full unlock as "FULL1" in the user's purchases set.
        assertTrue(((java.util.Set<?>) Shop.backend.store.get("purchases:" + Shop.meward)).contains("FULL1"));
    }

    @Test
    public void coinsUnlockAnItemAndItsChildren() {
        MeShoppingCart cart = openShop(400);
        // With 400 coins, the first item's price of 300 leaves the 100 awaited next.
        unlockFirstItemWithCoins(cart);
        SplashFlow.waitFor(() -> Shop.coins() == 100 && ShadowDialog.getLatestDialog() != null
                && new SyroFenDbHelper(cart).getPurchaseInfo("BOX2").purchaseStatus);
        assertTrue(new SyroFenDbHelper(cart).getPurchaseInfo("BOX1").purchaseStatus);
        assertFalse(new SyroFenDbHelper(cart).getPurchaseInfo("BOX3").purchaseStatus);
        assertEquals(1, ((ExpandableListView) cart.findViewById(R.id.parentlistview)).getExpandableListAdapter().getGroupCount());
        // the shop shows the balance that is left
        TextView total = cart.findViewById(R.id.txttotal_coins);
        SplashFlow.waitFor(() -> total.getText().toString().equals("100"));
        assertEquals("100", total.getText().toString());
    }

    @Test
    public void tooFewCoinsAreRefusedOnTheDeviceAndByTheServer() {
        // 50 coins are below the first item's price, so the device refuses with a toast and sends
        // no BoxPurchase request.
        MeShoppingCart cart = openShop(50);
        unlockFirstItemWithCoins(cart);
        assertEquals("Credits required is not enough in your account.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Shop.calls("BoxPurchase"));

        // sent anyway, the server refuses, nothing unlocks and the request waits as pending
        final boolean[] bought = new boolean[1];
        // The anonymous response records only success; a failure leaves the flag false.
        PurchaseManager manager = new PurchaseManager(cart, new com.syrofen.merchandising.callback.IBuyResponse() {
            public void onBuySuccess(String boxId, String skuId) { bought[0] = true; }
            public void onBuyFailure(String errMsg) { }
        });
        try {
            // startPurchase sends the request without the device's balance check, so the server's
            // refusal is what gets tested.
            new ExceptionHandler(cart).startPurchase("BOX1", manager);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        SyroFenDbHelper db = new SyroFenDbHelper(cart);
        // The refused request lands in the pending queue, which stays null until then.
        SplashFlow.waitFor(() -> db.getPendingRequestQueue() != null);
        assertEquals("Sorry ! not enough coins", ShadowToast.getTextOfLatestToast());
        assertFalse(bought[0]);
        assertFalse(db.getPurchaseInfo("BOX1").purchaseStatus);
        // The balance is unchanged and no screen was started after the refusal.
        assertEquals(50, Shop.coins());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
