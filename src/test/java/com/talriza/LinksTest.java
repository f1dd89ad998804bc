/*
 * Checks two outward links. The rating screen sends a rating of 5 to the store page for this
 * application's id and finishes, but for a rating of 2 it only shows a thanks toast. The install
 * receiver stores a referrer under key_referrer_id unless it is the google-play one. Each case
 * builds its own screen or receiver and reads the outcome from Robolectric's shadows and the app's
 * preferences.
 */
package com.talriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.RatingBar;

import com.talriza.shop.RateUsOld;
import com.talriza.util.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinksTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rateUsSendsAHighRatingToTheStoreAndThanksForALowOne() {
        RateUsOld screen = Robolectric.buildActivity(RateUsOld.class).setup().get();
        ((RatingBar) screen.findViewById(R.id.ratingBar1)).setRating(5);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string must end with details?id= plus BuildConfig.APPLICATION_ID, so the check
        // holds for whatever id the build gives.
        assertTrue(store.getDataString().endsWith("details?id=" + BuildConfig.APPLICATION_ID));
        assertTrue(screen.isFinishing());

        RateUsOld again = Robolectric.buildActivity(RateUsOld.class).setup().get();
        ((RatingBar) again.findViewById(R.id.ratingBar1)).setRating(2);
        // Null here means the low rating started no screen at all.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("Thanks for Rating", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInstallReferrerIsKeptUnlessItIsThePlayStoresOwn() {
        SuperSportsInstallBroadcast receiver = new SuperSportsInstallBroadcast();
        receiver.onReceive(context, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=newsletter"));
        // The second referrer arrives after the first, so the assertion below shows that the
        // google-play value did not overwrite newsletter.
        receiver.onReceive(context, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=google-play"));
        assertEquals("utm_source=newsletter", AppPreference.getInstance(context).getString("key_referrer_id"));
    }
}
