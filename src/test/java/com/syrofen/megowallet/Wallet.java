package com.syrofen.megowallet;

import android.app.Activity;
import android.content.Intent;

import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megowallet.slave.cart_database.CartItem;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import standin.Backend;

/** The host app's side of the cart for the wallet's tests: authorise, add items as the catalogue does. */
final class Wallet {

    static Activity host;

    /** A host screen of an authorised user (the host lookup sets theme 6). */
    static Activity start() {
        Backend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        SplashFlow.authorise(host);
        // a registered user: orders are placed by registered users only (the user part's sign-up)
        MegoUserData user = MegoUserData.getInstance(host);
        user.setUserRegistered(true);
        user.setUserLoggedIn(true);
        user.setUserFirstName("Asha");
        user.setUserEmailId("asha@example.com");
        user.setIsProfileFetched(true);
        // the registration settings that the user SDK's setup keeps (which fields an address shows)
        user.setRegConfig("{\"configDetails\":{\"basic\":{\"fields\":{\"enabled\":"
                + "[\"firstname\",\"phoneno\"],\"address_show\":[\"firstname\",\"phoneno\",\"addressline1\"],\"is_shipping\":true}}}}");
        return host;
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

    static int calls(String action) {
        int n = 0;
        synchronized (Backend.start().calls) {
            for (Backend.Call c : Backend.start().calls) if (c.action().equals(action)) n++;
        }
        return n;
    }

    static Backend.Call last(String action) {
        Backend.Call found = null;
        synchronized (Backend.start().calls) {
            for (Backend.Call c : Backend.start().calls) if (c.action().equals(action)) found = c;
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
