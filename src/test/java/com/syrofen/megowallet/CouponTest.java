/*
 * Tests coupons on the cart. cartWithRules gives each test a signed-up user whose reward rules
 * have synced, with a yoga mat in the cart. One test picks a coupon on the coupon screen, hands it
 * back and applies it. The other types an unknown code and checks that nothing is priced again.
 * Totals are read from CartPrefrence's PayU total string.
 */
package com.syrofen.megowallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megoeventsdkintializer.SdkConnector;
import com.syrofen.megoeventpersistence.AppPrefrence;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.activity.coupon.CouponActivity;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.talriza.Touch;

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
public class CouponTest {

    /** A signed-up user whose app has synced the reward rules (the coupons), with a yoga mat in the cart. */
    private static CartSummary cartWithRules() {
        Activity host = Wallet.start();
        // The wait on APP_VERSION reading "1" is this helper's sign that the SDK sync has
        // finished. It means the coupon rules are in place before the cart prices the mat.
        new SdkConnector(host).intialize();
        Wallet.waitFor(() -> "1".equals(AppPrefrence.getString(host, AppPrefrence.APP_VERSION)));
        Wallet.add("MAT01", "Yoga Mat", 800f, 1);
        return Wallet.openCart();
    }

    /**
     * The total is kept as a string and may carry thousands separators, so "1,234.00" is read as
     * 1234.0. A non-numeric total throws NumberFormatException.
     */
    private static double payable(Activity a) {
        return Double.parseDouble(CartPrefrence.getInstance(a).getTotalPayU().replace(",", ""));
    }

    /** "Coupons & Offers" lists the store's coupons; the one picked is applied and the total taxed again. */
    @Test
    public void aCouponPickedFromTheListLowersTheTotal() {
        // The starting payable is 994: 800 taxed at 18 % gives 944, plus 50 delivery.
        CartSummary cart = cartWithRules();
        assertEquals(994.0, payable(cart), 0.001); // 800 + 18 % + 50
        Touch.scrollToAndTap(cart.getWindow().getDecorView(), "View coupons");
        // Wallet.started drains the cart's queued starts and keeps the latest CouponActivity one.
        // Its request code 163 is what the cart matches when the result comes back below.
        ShadowActivity.IntentForResult opened = Wallet.started(cart, CouponActivity.class);
        assertEquals(163, opened.requestCode);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, opened.intent).setup().get();
        // The list and its adapter may both be absent until the coupons load, so both are checked
        // before getAdapter is read.
        Wallet.waitFor(() -> coupons.findViewById(R.id.coupon_recycler) != null
                && ((RecyclerView) coupons.findViewById(R.id.coupon_recycler)).getAdapter() != null);
        RecyclerView list = coupons.findViewById(R.id.coupon_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // The row and its details view are captured before the taps so the same views can be
        // checked after expanding and collapsing.
        View row = list.getChildAt(1), details = row.findViewById(R.id.moreInfo);
        Touch.tap(coupons.getWindow().getDecorView(), "Read more"); // SAVE50's terms and validity
        // getGlobalVisibleRect returning true means part of the validity line is actually on
        // screen, not only marked visible.
        assertTrue(details.isShown() && row.findViewById(R.id.validity).getGlobalVisibleRect(new Rect()));
        Touch.tap(coupons.getWindow().getDecorView(), "Less");
        // Collapsing the terms must not close the screen; only picking a code finishes it.
        assertTrue(!details.isShown() && !coupons.isFinishing());
        Touch.tap(coupons.getWindow().getDecorView(), "FIT10");
        assertTrue(coupons.isFinishing());
        assertEquals("FIT10", shadowOf(coupons).getResultIntent().getStringExtra("couponcode"));

        // The coupon screen's result code and intent are delivered to the cart under the original
        // request, as the platform does on return.
        shadowOf(cart).receiveResult(opened.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        Touch.scrollToAndTap(cart.getWindow().getDecorView(), "Apply");
        Wallet.waitFor(() -> payable(cart) < 994.0);
        // 10 % off 800 is 720; taxed at 18 % that is 849.6, plus 50 delivery gives 899.6. So the
        // discount applies before tax, and delivery is not discounted.
        assertEquals(899.6, payable(cart), 0.001); // 10 % off the mat before taxes
        assertEquals("FIT10", CartPrefrence.getInstance(cart).getPromoCode());
    }

    @Test
    public void anInvalidPromoCodeIsRefused() {
        CartSummary cart = cartWithRules();
        // This is the count of tax requests before the tap, to compare against once late answers
        // have had time to arrive.
        int taxed = Wallet.calls("getProductTaxes");
        EditText code = cart.findViewById(R.id.et_promo_code);
        Touch.scrollToAndTap(code);
        code.setText("NOSUCHCODE");
        Touch.scrollToAndTap(cart.getWindow().getDecorView(), "Apply");
        Wallet.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please enter a valid coupon code.", ShadowToast.getTextOfLatestToast());
        // Settling first lets any extra tax request land, so an unwanted repricing would show in
        // the count.
        Wallet.settle();
        assertEquals(taxed, Wallet.calls("getProductTaxes"));
        assertEquals(994.0, payable(cart), 0.001);
    }
}
