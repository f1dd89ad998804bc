package com.syrofen.megowallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.payu.payuui.PayUBaseActivity;
import com.syrofen.activities.MegoUserDBase;
import com.syrofen.activities.zomato.RegistrationActivity;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megoauth.AuthMewardUpdater;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megouser.UserFlow;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.activity.PaymentOption;
import com.syrofen.megowallet.slave.activity.cartaddress.Address;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.CouponPreference;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.talriza.Touch;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.Backend;

/** The host app's side of the cart for the wallet's tests: a signed-up user, items added as the catalogue does, checkout. */
final class Wallet {

    static Activity host;

    /** A host screen of a user who signed up (the splash's MegoUser set-up, then the sign-up screen); theme 6. */
    static Activity start() {
        reset();
        Backend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // the catalogue's set-up (MegoPublishConfig) creates the cart before anyone signs up
        MegoCartController.getInstance(host);
        UserFlow.start(host);
        Intent intent = new Intent(host, RegistrationActivity.class).putExtra("isLaunched", true);
        Activity signUp = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        ((EditText) signUp.findViewById(R.id.ed_email)).setText("asha" + System.nanoTime() + "@example.com");
        ((EditText) signUp.findViewById(R.id.ed_password)).setText("secret12");
        signUp.findViewById(R.id.btn_submit).performClick();
        UserFlow.waitFor(signUp::isFinishing);
        // the new user's cart is fetched (MegoCartController.onUserChange); its answer replaces the local cart
        waitFor(() -> calls("getcarts") > 0);
        settle();
        return host;
    }

    /** A signed-up user with a saved delivery address (a profile address field, as AddLocation saves it). */
    static Activity startWithAddress() {
        return startWithAddress("12 MG Road#Indiranagar");
    }

    /** The same, with the given address lines ("line 1#line 2", or line 1 alone). */
    static Activity startWithAddress(String lines) {
        Activity host = start();
        Address home = new Address("ADDR1");
        home.user_name = "Asha";
        home.number = "9876543210";
        home.address = lines;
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
        return host;
    }

    /** A yoga mat ordered from the cart: the payment screen with its options loaded. */
    static PaymentOption checkout() {
        return checkout("12 MG Road#Indiranagar");
    }

    /** The same, delivered to the given address lines. */
    static PaymentOption checkout(String lines) {
        startWithAddress(lines);
        add("MAT01", "Yoga Mat", 800f, 1);
        PaymentOption options = Robolectric.buildActivity(PaymentOption.class, placeOrder(openCart())).setup().get();
        RecyclerView list = options.findViewById(R.id.rc_payment_option);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return options;
    }

    /** A touch on the cart's "Place order": the payment screen's intent. */
    static Intent placeOrder(CartSummary cart) {
        assertEquals("ST001", CartPrefrence.getInstance(cart).getDeliveryStoreId());
        Touch.tap(cart.getWindow().getDecorView(), "Place order");
        return started(cart, PaymentOption.class).intent;
    }

    /** Opens the cart as the catalogue's cart button does, and waits for its taxed total. */
    static CartSummary openCart() {
        MegoCartController.getInstance(host).startForResult(host, "NA");
        CartSummary cart = Robolectric.buildActivity(CartSummary.class, started(host, CartSummary.class).intent).setup().get();
        waitFor(() -> CartPrefrence.getInstance(cart).getPaUTransID().startsWith("TXN"));
        return cart;
    }

    /** Taps the PayU option and returns the PayU screen's intent (request code 100). */
    static ShadowActivity.IntentForResult choosePayU(PaymentOption options) {
        RecyclerView list = options.findViewById(R.id.rc_payment_option);
        layout(list); // every option, the card form of the first one included
        for (int i = 0; i < list.getChildCount(); i++) {
            View payu = list.getChildAt(i).findViewById(R.id.rb_radio_1);
            if ("PayU".contentEquals(((TextView) payu).getText())) payu.performClick();
        }
        waitFor(() -> shadowOf(options).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = started(options, PayUBaseActivity.class);
        assertEquals(100, started.requestCode);
        return started;
    }

    /** Lays every row of the list out, whatever fits on the screen. */
    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
    }

    /** The cart keeps its controller and settings in static fields; each test starts from a new process's state. */
    static void reset() {
        try {
            Object[][] fields = {{MegoCartController.class, "cartController"}, {CartPrefrence.class, "cartPrefrence"},
                    {CouponPreference.class, "couponPreference"}, {MegoCartCallback.CartAddress.class, "cartAddress"},
                    {AuthMewardUpdater.class, "instance"}};
            for (Object[] f : fields) {
                Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What MegoPublishCart.addtoCart hands the cart for an item of the store. */
    static void add(String cubeId, String name, float price, int quantity) {
        CartItem item = new CartItem();
        item.cube_id = cubeId;
        item.itemName = name;
        item.price = price;
        item.quantity = quantity;
        item.currencyType = "INR";
        item.storeid = "ST001";
        MegoCartController.getInstance(host).setItemQuantity(item);
    }

    /** How many requests with this action the test's user sent. */
    static int calls(String action) {
        int n = 0;
        String user = new AuthorisedPreference(host).getMewardId();
        synchronized (Backend.start().calls) {
            for (Backend.Call c : Backend.start().calls) if (c.action().equals(action) && c.str("mewardid").equals(user)) n++;
        }
        return n;
    }

    /** The test's user's latest request with this action. */
    static Backend.Call last(String action) {
        Backend.Call found = null;
        String user = new AuthorisedPreference(host).getMewardId();
        synchronized (Backend.start().calls) {
            for (Backend.Call c : Backend.start().calls) if (c.action().equals(action) && c.str("mewardid").equals(user)) found = c;
        }
        return found;
    }

    static void waitFor(BooleanSupplier condition) {
        SplashFlow.waitFor(condition);
    }

    /** Lets the answers already under way arrive (about a second and a half). */
    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        SplashFlow.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The latest start of this screen (for a result or not), the screens started before it skipped; or null. */
    static ShadowActivity.IntentForResult started(Activity activity, Class<?> screen) {
        ShadowActivity.IntentForResult found = null;
        for (ShadowActivity.IntentForResult i; (i = Shadows.shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        return found;
    }

    /** The next screen that the activity started, or null. */
    static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
