/*
 * Robolectric tests for coupon checks through ActionPerformer.getStatus, run after the same
 * authorise-and-sync setup as the reward tests. apply builds a one-product cart and stores either
 * "cubeid discount type" from the success callback or the failure message. It waits for that
 * result and returns it. The tests compare these strings for one valid coupon and for codes the
 * rules refuse.
 */
package com.syrofen.megoeventssdkhandler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megoevent.ICoupenApply;
import com.syrofen.megoeventbuilder.bean.DiscountedProducts;
import com.syrofen.megoeventbuilder.bean.Products;
import com.syrofen.megoeventpersistence.AppPrefrence;
import com.syrofen.megoeventsdkintializer.SdkConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ActionPerformerTest {

    private Activity activity;
    /**
     * Written by the callback and reset by each apply call, so the wait sees only that call's
     * outcome.
     */
    private String result;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashFlow.authorise(activity);
        new SdkConnector(activity).intialize();
        SplashFlow.waitFor(() -> "1".equals(AppPrefrence.getString(activity, AppPrefrence.APP_VERSION)));
    }

    /** The cart's call (CartSummary.promoTask): code, points flag, the cart total and the cart's products. */
    private String apply(String code, boolean withPoints, int total) {
        result = null;
        Products shoes = new Products();
        shoes.cubeid = "CUBE7";
        shoes.price = "400.0";
        ArrayList<Products> cart = new ArrayList<>();
        cart.add(shoes);
        new ActionPerformer().getStatus(activity, code, withPoints, new ICoupenApply() {
            @Override
            public void onSuccess(ArrayList<DiscountedProducts> products) {
                // Only the first discounted product is read, which is enough because the cart
                // holds one product.
                DiscountedProducts p = products.get(0);
                result = p.cubeid + " " + p.discount + " " + p.discounttype;
            }

            @Override
            public void onFailure(String message) {
                result = message;
            }
        }, String.valueOf(total), cart);
        SplashFlow.waitFor(() -> result != null);
        return result;
    }

    @Test
    public void couponGivesItsDiscountOnTheCartProducts() {
        // FIT10 on a total of 400 gives a 10 percent discount on CUBE7.
        assertEquals("CUBE7 10 percentage", apply("FIT10", false, 400));
    }

    @Test
    public void couponRulesRefuseUnknownCodesPointsWithACouponAndASmallCart() {
        assertEquals("Please enter a valid coupon code.", apply("NOCODE", false, 600));
        // SAVE50 is refused when points are also requested.
        assertEquals("Either coupon or points can be redeemed.", apply("SAVE50", true, 600));
        // SAVE50 is refused at a total of 400 but accepted at 600 on the next line, so its minimum
        // total lies above 400 and at or below 600.
        assertEquals("Coupon Conditions does not matched.", apply("SAVE50", false, 400));
        assertEquals("CUBE7 50 fixed", apply("SAVE50", false, 600));
    }
}
