/*
 * Exercises the coin and subscription flows of the merchandising module under Robolectric. Each
 * test first calls Shop.start to authorise, give the user a server coin balance and load the
 * catalogue. It then drives a screen or manager and checks the outcome through Shop.coins,
 * Shop.calls and the local database helper. Purchase and redemption results arrive asynchronously,
 * so the tests poll with SplashFlow.waitFor, or drain queued work with SplashFlow.settle, before
 * asserting. Where a paid store answer is needed, the test reaches the private store controller by
 * reflection and calls its purchase callback itself.
 */
package com.syrofen.merchandising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megoauth.history.AppHistoryActivity;
import com.syrofen.merchandising.buy.credits.BuyCredits;
import com.syrofen.merchandising.coinsetting.CoinConversionManager;
import com.syrofen.merchandising.handler.PurchaseManager;
import com.syrofen.merchandising.handler.SyroFenDbHelper;
import com.syrofen.merchandising.subscription.UnSubscription;
import com.syrofen.merchandising.transaction.PurchaseItem;
import com.syrofen.merchandising.transaction.RecepiesManager;
import com.syrofen.merchandising.utility.IABController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CoinsAndSubscriptionsTest {

    /**
     * Looks the field up on the class c rather than on o's runtime class, so callers must name the
     * class that declares it. A missing name makes getDeclaredField throw NoSuchFieldException,
     * which the test lets propagate.
     */
    private static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void aCoinPackPaidInTheStoreCreditsItsCoins() throws Exception {
        // A plain activity gives Shop.start a context and a zero balance before the BuyCredits
        // screen opens.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Shop.start(host, 0);
        BuyCredits screen = Robolectric.buildActivity(BuyCredits.class).setup().get();
        ListView list = screen.findViewById(R.id.creditsItemListView);
        // The adapter is set asynchronously, so the list is polled until it has one before row 0
        // is read.
        SplashFlow.waitFor(() -> list.getAdapter() != null);
        assertEquals("100 coins - $ 0.99", list.getAdapter().getItem(0));

        // A null view with position 0 and id 0 fires the list's item click listener for the first
        // coin pack.
        list.performItemClick(null, 0, 0); // the store stand-in answers unpaid
        // Settling lets queued work run, so the zero UpdateCoins count shows that no credit
        // request was sent, not merely that one has not arrived yet.
        SplashFlow.settle();
        assertEquals(0, Shop.calls("UpdateCoins"));

        // The screen's private manager and its controller are fetched so the test can deliver a
        // purchase result directly.
        RecepiesManager manager = (RecepiesManager) field(screen, BuyCredits.class, "recepiesManager");
        IABController store = (IABController) field(manager, RecepiesManager.class, "iabController");
        // The product id matches the transaction's product, "coins_100", which is the pack listed
        // in row 0.
        store.onProductPurchased("coins_100", new TransactionDetails("GPA.2", "coins_100", "token2")); // paid, as a test may
        // The balance starts at 0, so 100 is exactly one credited pack.
        SplashFlow.waitFor(() -> Shop.coins() == 100);
        assertEquals(100, Shop.coins());
    }

    @Test
    public void checkoutConvertsAndRedeemsCoins() {
        UnSubscription context = Robolectric.buildActivity(UnSubscription.class).setup().get();
        Shop.start(context, 400);
        CoinConversionManager manager = new CoinConversionManager(context);
        List<String> results = new ArrayList<>();
        // Each call registers a callback that records its price and code as "price/code", in call
        // order.
        manager.setCoinsConvertIntoPrice(250, (price, code) -> results.add(price + "/" + code));
        manager.setCoinsConvertIntoPrice(500, (price, code) -> results.add(price + "/" + code));
        assertEquals(Arrays.asList("3/1", "0/0"), results); // 250 coins are $2.5, rounded; 500 are more than the balance
        // 7 yields 700 coins, the same rate of 100 coins per unit under which 250 coins give 2.5
        // before rounding.
        assertEquals(700, manager.getCoinsByPriceValue(7f));
        assertEquals("100#1#$", manager.getCurrencyEqualCoin());

        manager.setCoinsConvertIntoPrice(0, (price, code) -> results.add(price + "/" + code));
        // 150 coins are redeemed from the 400 given at start, which leaves the 250 asserted below.
        manager.setUpdateCoins(150, "ORDER1", "2", "");
        // The "0/2" entry comes from the callback registered with 0 coins, so the wait ends only
        // after the redemption has answered.
        SplashFlow.waitFor(() -> results.contains("0/2"));
        assertEquals(250, Shop.coins());
        // the redemption shows in the app's history of credits
        MegoAuthorizer.getHistory(context);
        // getHistory starts an activity; the test takes that intent from the context's shadow and
        // builds AppHistoryActivity from it, so the screen gets the same extras.
        AppHistoryActivity history = Robolectric.buildActivity(AppHistoryActivity.class, shadowOf(context).getNextStartedActivity()).setup().get();
        ListView redeemed = history.findViewById(com.syrofen.megoevent.R.id.inapp_redeemlist);
        SplashFlow.waitFor(() -> redeemed.getAdapter().getCount() > 0);
        assertTrue(String.valueOf(redeemed.getAdapter().getItem(0)).startsWith("Redeemed at checkout: 150"));
    }

    @Test
    public void aSubscriptionIsRecordedAndItsAutoRenewalCancelled() {
        // The cart serves both as context and as the purchase response that PurchaseManager
        // receives.
        MeShoppingCart cart = Robolectric.buildActivity(MeShoppingCart.class).setup().get();
        Shop.start(cart, 600);
        // startPurchase throws a checked exception; wrapping it in AssertionError fails the test
        // without adding a throws clause.
        try {
            new ExceptionHandler(cart).startPurchase("BOX3", new PurchaseManager(cart, cart));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        SyroFenDbHelper db = new SyroFenDbHelper(cart);
        // getSubscribedProductList returns null while nothing is recorded, so the test waits for
        // non-null here and for null again after cancelling.
        SplashFlow.waitFor(() -> db.getSubscribedProductList() != null);
        assertEquals("Coach plus", db.getSubscribedProductList().get(0).getName());

        UnSubscription screen = Robolectric.buildActivity(UnSubscription.class).setup().get();
        ListView list = screen.findViewById(R.id.subscribed_item_list);
        list.performItemClick(null, 0, 0);
        // Tapping row 0 opens a dialog, and its done button confirms the cancellation.
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        SplashFlow.waitFor(() -> db.getSubscribedProductList() == null);
        assertEquals(0, list.getAdapter().getCount());
        // The server keeps auto-renewals in a set under "autorenew:" plus the user's id; BOX3 must
        // be gone from it.
        assertFalse(((java.util.Set<?>) Shop.backend.store.get("autorenew:" + Shop.meward)).contains("BOX3"));
    }

    @Test
    public void restoringFindsNothingOwnedInTheStoreAndReportsTheLocalState() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Shop.start(host, 0);
        // BOX2 is marked purchased only in the local database, with status 1.
        new SyroFenDbHelper(host).updateFeaturePurchaseStatus("BOX2", 1);
        List<PurchaseItem> got = new ArrayList<>();
        // The assertions expect one result per requested id, in request order: one known id, one
        // marked locally, one unknown.
        new RecepiesManager(host).getPurchaseStatus(Arrays.asList("BOX1", "BOX2", "NOBOX"), got::addAll);
        assertFalse(got.get(0).purchaseStatus);
        assertTrue(got.get(1).purchaseStatus);
        // The unknown id is reported with "INVALID_BOXID" rather than being dropped.
        assertEquals("INVALID_BOXID", got.get(2).boxID);
        assertEquals(0, Shop.calls("MissingFigure"));
    }
}
