/*
 * Robolectric tests of the ad engine: click counting per screen, provider rotation by priority and
 * weight, disabled configurations, banner and native slots when no ad arrives, which context the
 * engine holds, and analytics logging. Each test sets or loads the "ads_config" preference, builds
 * EngineHandler through engine(), drives it, and idles the main looper so queued callbacks run. It
 * then checks the callback counter done and the static EngineConstant counters.
 */
package com.dranemex.admobad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.SplashFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import adapter.NativeAdAdapter;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AdEngineTest {

    private Activity activity;
    private int done;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // the engine's singletons and rotation outlive a test in this JVM
        EngineHandler.engineHandler = null;
        // These static fields are nulled through reflection so each test gets fresh instances.
        reset(EngineUtillity.class, "engineUtillity");
        reset(AdmobAds.class, "mInterstitialAd");
        // The counters are zeroed because the assertions compare exact counts.
        EngineConstant.ADMOB = EngineConstant.MOPUB = EngineConstant.VUNGLE = EngineConstant.APPBRAIN = 0;
        EngineConstant.ADMOB_COUNT = EngineConstant.MOPUB_COUNT = EngineConstant.VUNGLE_COUNT = EngineConstant.APPBRAIN_COUNT = 0;
        EngineConstant.ADMOB_PROVIDER_ID = "NA";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // done counts callback invocations, one per finished wait for an ad.
        done = 0;
    }

    /**
     * set(null, null) works only on static fields, which both reset targets are.
     */
    private static void reset(Class<?> c, String field) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Every test builds the engine here, with the application id taken from resources.
     */
    private EngineHandler engine() {
        EngineHandler handler = EngineHandler.getInstance(activity);
        handler.initEngine(activity.getString(R.string.admob_applicationId));
        return handler;
    }

    private final EngineHandler.AdsCallBAck count = () -> done++;

    /** Lets the ad SDKs' answers, posted to the main thread, arrive. */
    private void idle() {
        // Three passes are run, since handling one message may post another.
        for (int i = 0; i < 3; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScreenWaitingForAMediaAdGoesOnOncePerClickWhenTheAdFails() {
        // the host lookup hands the app the engine's configuration
        SplashFlow.authorise(activity);
        assertTrue(new AuthorisedPreference(activity).getString("ads_config").contains("Interstitial"));
        EngineHandler handler = engine();

        handler.callMediaAd("202", count);   // 1st click of 2: no ad
        handler.callMediaAd("202", count);   // 2nd click: an interstitial, which nobody serves
        idle();

        // Both clicks released the screen: the first without an ad, the second after the
        // interstitial failed.
        assertEquals(2, done);
        assertEquals(1, EngineConstant.ADMOB_COUNT);
    }

    @Test
    public void theInterstitialProviderFollowsPriorityAndWeights() {
        // Two providers with equal weight, with the a1 unit at priority 1 and the m1 unit at
        // priority 2.
        new AuthorisedPreference(activity).setString("ads_config", "{\"configuration\":[{\"addtype\":\"Interstitial\",\"status\":true,"
                + "\"provider\":[{\"name\":\"mopub\",\"weight\":\"1\",\"unit_id\":\"m1\",\"priority\":2},"
                + "{\"name\":\"admob\",\"weight\":\"1\",\"unit_id\":\"a1\",\"priority\":1}]}],\"showads\":[]}");
        EngineHandler handler = engine();

        handler.fetchInterstitialAd(count);
        idle();
        // The priority-1 provider is tried first.
        assertEquals(Arrays.asList(1, 0), Arrays.asList(EngineConstant.ADMOB_COUNT, EngineConstant.MOPUB_COUNT));
        handler.fetchInterstitialAd(count);
        idle();
        assertEquals(Arrays.asList(1, 1), Arrays.asList(EngineConstant.ADMOB_COUNT, EngineConstant.MOPUB_COUNT));
        // each has had its turn: the rotation starts over with the first
        handler.fetchInterstitialAd(count);
        idle();
        // After each provider has had one turn, the counters start over: ADMOB at 1 and MOPUB at
        // 0.
        assertEquals(Arrays.asList(1, 0), Arrays.asList(EngineConstant.ADMOB_COUNT, EngineConstant.MOPUB_COUNT));
        // Each fetch calls back once, even when no ad is served.
        assertEquals(3, done);
    }

    @Test
    public void adsTurnedOffLetTheScreenGoOnAtOnceAndHideTheBanner() {
        // Both ad kinds are switched off while screen 202 asks for an interstitial on every click.
        new AuthorisedPreference(activity).setString("ads_config", "{\"configuration\":["
                + "{\"addtype\":\"Interstitial\",\"status\":false,\"provider\":[{\"name\":\"admob\",\"weight\":\"1\",\"unit_id\":\"a1\",\"priority\":1}]},"
                + "{\"addtype\":\"Banner\",\"status\":false,\"provider\":[{\"name\":\"admob\",\"weight\":\"1\",\"unit_id\":\"a2\",\"priority\":1}]}],"
                + "\"showads\":[{\"type\":\"202\",\"addtype\":\"Interstitial\",\"status\":true,\"clicks\":1}]}");
        EngineHandler handler = engine();
        FrameLayout banner = new FrameLayout(activity);

        handler.callMediaAd("202", count);
        // This is checked before idle, so the callback ran immediately.
        assertEquals(1, done);
        handler.callBannerAd(banner);
        idle();

        assertEquals(0, EngineConstant.ADMOB_COUNT);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aScreenWaitingForAMediaAdGoesOnWhenNoProviderHasAWeight() {
        // The only provider has weight "0".
        new AuthorisedPreference(activity).setString("ads_config", "{\"configuration\":[{\"addtype\":\"Interstitial\",\"status\":true,"
                + "\"provider\":[{\"name\":\"admob\",\"weight\":\"0\",\"unit_id\":\"a1\",\"priority\":1}]}],"
                + "\"showads\":[{\"type\":\"202\",\"addtype\":\"Interstitial\",\"status\":true,\"clicks\":1}]}");
        EngineHandler handler = engine();

        handler.callMediaAd("202", count);
        idle();

        assertEquals(1, done);
        assertEquals(0, EngineConstant.ADMOB_COUNT);
    }

    @Test
    public void aBannerSlotStaysEmptyWhenNoBannerIsServed() {
        SplashFlow.authorise(activity);
        EngineHandler handler = engine();
        FrameLayout banner = new FrameLayout(activity);

        handler.callBannerAd(banner);
        idle();

        // No view is added to the slot.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void nativeAdRowsOfAListStayEmptyWhenNoAdIsServed() {
        SplashFlow.authorise(activity);
        engine();
        // Twelve null content rows of the "list" type.
        NativeAdAdapter adapter = new NativeAdAdapter(activity, new ArrayList<>(Arrays.asList(new Object[12])), "list");
        FrameLayout parent = new FrameLayout(activity);

        // Positions 3, 7 and 11, every fourth row, have type 1; position 4 has type 2.
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(adapter.getItemViewType(3), adapter.getItemViewType(7), adapter.getItemViewType(11)));
        assertEquals(2, adapter.getItemViewType(4));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 1);
        adapter.onBindViewHolder(row, 3);
        idle();

        FrameLayout frame = ((NativeAdAdapter.ViewHolderText) row).ad_frame;
        assertEquals(0, frame.getChildCount());
        assertEquals(View.GONE, frame.getVisibility());
    }

    /** The splash asks for the engine and finishes; the next screen's engine works with that screen, not the finished one. */
    @Test
    public void aLaterScreenGetsTheEngineForItself() throws Exception {
        ActivityController<Activity> splash = Robolectric.buildActivity(Activity.class).setup();
        EngineHandler.getInstance(splash.get());
        // The splash is destroyed before the next screen asks for the engine.
        splash.pause().stop().destroy();
        EngineHandler handler = engine();

        // Reads the private context field to show that the engine now holds the later activity.
        Field context = EngineHandler.class.getDeclaredField("context");
        context.setAccessible(true);
        assertSame(activity, context.get(handler));
    }

    @Test
    public void analyticsLogsTheSelectionWithShortenedNames() {
        ShadowLog.clear();
        // The name has 43 characters, more than the 35 kept in the user id log.
        String longName = "Shoulder and Forearms Workout For Beginners";

        ChocoAnalytics.LogEvent(activity, "menu", longName, "HP94GAAC7");

        // Logs under the tag "FA" must contain a select_content event with the given item id and
        // content type.
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(l ->
                l.msg.contains("select_content") && l.msg.contains("item_id=HP94GAAC7") && l.msg.contains("content_type=menu")));
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(l ->
                l.msg.equals("User id: " + longName.substring(0, 35))));
    }
}
