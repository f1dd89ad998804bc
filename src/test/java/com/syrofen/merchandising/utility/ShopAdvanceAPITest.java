/*
 * Covers the host-facing ShopAdvanceAPI queries, the trial, purchase and renewal dialogs,
 * trial-count reporting and purchase event logging. start() clears ShopAdvanceAPI's static
 * dbHelper and resets the MeConstants modes before Shop.start, so static state left by an earlier
 * test in the same JVM does not carry over. Dialogs are shown and read back through their view
 * ids. The service and event paths are followed through the calls and store that Shop.backend
 * records.
 */
package com.syrofen.merchandising.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megoeventpersistence.AppPrefrence;
import com.syrofen.megoeventssdkhandler.ActionPerformer;
import com.syrofen.megoeventsdkintializer.SdkConnector;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.Shop;
import com.syrofen.merchandising.coinsetting.CoinConversionManager;
import com.syrofen.merchandising.dialogs.CustomDialog;
import com.syrofen.merchandising.dialogs.CustomDialogTrial;
import com.syrofen.merchandising.dialogs.CustomDialogUpdateNotification;
import com.syrofen.merchandising.bean.response.UpdateItem;
import com.syrofen.merchandising.exception.SyrofenException;
import com.syrofen.merchandising.handler.MegoInAppEventLog;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.service.UpdateCountIntentService;
import com.syrofen.merchandising.subscription.UnSubscription;
import com.syrofen.merchandising.transaction.MevoItem;
import com.syrofen.merchandising.transaction.RecepiesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShopAdvanceAPITest {

    private Activity start() {
        // dbHelper is static, so it is reset before each setup.
        ShopAdvanceAPI.dbHelper = null;
        MeConstants.setModes(false, false, false, false);
        Activity host = Robolectric.buildActivity(UnSubscription.class).setup().get();
        Shop.start(host, 0);
        return host;
    }

    @Test
    public void hostAppQueriesNeedTheModuleAndAKnownBox() throws Exception {
        ShopAdvanceAPI.dbHelper = null;
        MeConstants.setModes(false, false, false, false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Before Shop.start the API is expected to refuse with "Unauthorized access to the API".
        try {
            new ShopAdvanceAPI(host).getPrice("BOX1");
            throw new AssertionError("no module, yet answered");
        } catch (SyrofenException e) {
            assertEquals("Unauthorized access to the API", e.getMessage());
        }
        // Once the module has started, the same host receives answers.
        Shop.start(host, 0);
        ShopAdvanceAPI api = new ShopAdvanceAPI(host);
        assertEquals("2.99", api.getPrice("BOX1"));
        assertEquals("Coach plus", api.getFeatureName("BOX3"));
        // BOX3 is the subscription; its period is expected to be 30.
        assertEquals(30, api.getSubscriptionPeriod("BOX3"));
        assertEquals("NOT_PURCHASED", api.getPurchaseStatus("BOX1"));
        try {
            // An id that is not in the catalogue throws "Invalid cubeID" instead of returning a
            // value.
            api.getPrice("NOBOX");
            throw new AssertionError("unknown box answered");
        } catch (SyrofenException e) {
            assertEquals("Invalid cubeID", e.getMessage());
        }
        List<MevoItem> recipes = new ArrayList<>();
        new RecepiesManager(host).getRecepiesList(Collections.singletonList("BOX1"), recipes::addAll);
        // The name, credits, price and purchase info of BOX1 are joined with spaces into a single
        // string and checked in one comparison.
        assertEquals("Advanced workouts 300 2.99 0", recipes.get(0).getName() + " " + recipes.get(0).getCredits() + " "
                + recipes.get(0).getPrice() + " " + recipes.get(0).getPurchaseInfo());
    }

    @Test
    public void trialDialogsOfferContinueOnlyWhileTheTrialLasts() {
        Activity host = start();
        List<String> results = new ArrayList<>();
        // With 5 as the days-left argument, the content names 5 days and the action button stays
        // visible.
        CustomDialogTrial active = new CustomDialogTrial(host, R.style.inapp_ThemeWithCorners, 5, 0, "PRO2");
        // The cast picks the onDialogFinish listener type; results::add records each reported
        // string.
        active.setOnDialogResult((CustomDialogTrial.onDialogFinish) results::add);
        active.show();
        assertEquals("Trial Period Active - 5 days\n\nAll Pro Features are active Now!",
                ((TextView) active.findViewById(R.id.content)).getText().toString());
        active.findViewById(R.id.action).performClick();

        // With 0 days left the dialog shows the expired title and hides the action button, so only
        // skip can be pressed.
        CustomDialogTrial expired = new CustomDialogTrial(host, R.style.inapp_ThemeWithCorners, 0, 0, "PRO2");
        expired.setOnDialogResult((CustomDialogTrial.onDialogFinish) results::add);
        expired.show();
        assertEquals("Trial Usage Expired", ((TextView) expired.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, expired.findViewById(R.id.action).getVisibility());
        expired.findViewById(R.id.skip).performClick();
        // "continue" comes from the active dialog's action and "skip" from the expired one.
        assertEquals(List.of("continue", "skip"), results);
    }

    @Test
    public void purchaseConfirmationNamesCoinsAndPrice() {
        Activity host = start();
        // The arguments "300", "2.99" and "permanent" yield the one-time title and a text naming
        // both prices.
        Dialog dialog = new CustomDialog(host, R.style.inapp_ThemeWithCorners, "300", "2.99", "permanent", "", "", "BOX1");
        dialog.show();
        assertEquals("One-time purchase", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Unlock this feature for 300 coins or $ 2.99, for ever.",
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void aTrialUseIsCountedAndReported() {
        Activity host = start();
        // One trial use should leave PRO1 with 4 uses and start a service whose countvalue extra
        // is "1".
        new CoinConversionManager(host).setUpdateTrialCount();
        assertEquals(4, ProUtility.getInstance(host).getCountLeft("PRO1"));
        Intent sent = shadowOf(host.getApplication()).getNextStartedService();
        assertEquals("1", sent.getStringExtra("countvalue"));
        // Robolectric only records started services, so the test builds the service from the
        // captured intent and runs startCommand itself.
        Robolectric.buildService(UpdateCountIntentService.class, sent).create().startCommand(0, 1);
        SplashFlow.waitFor(() -> Shop.backend.store.containsKey("counts:" + Shop.meward + ":PRO1"));
        // The server stores the reported use under "counts:", the user id and the feature, with
        // count_used "1".
        assertEquals("1", ((com.google.gson.JsonObject) Shop.backend.store.get("counts:" + Shop.meward + ":PRO1")).get("count_used").getAsString());
    }

    @Test
    public void aPurchaseEventReachesTheRewardEvents() {
        Activity host = start();
        new SdkConnector(host).intialize();
        // APP_VERSION turning "1" marks the end of SDK initialisation.
        SplashFlow.waitFor(() -> "1".equals(AppPrefrence.getString(host, AppPrefrence.APP_VERSION)));
        // The count is taken after initialisation, so only events logged afterwards add to it.
        long before = Shop.calls("ProcessEvent");
        assertTrue(MeUtility.isMeEventExist() == ActionPerformer.class);
        MegoInAppEventLog.logEvent(host, "F0DRQXW4D");
        SplashFlow.waitFor(() -> Shop.calls("ProcessEvent") > before);
        // Exactly one ProcessEvent request is expected for the single logged event.
        assertEquals(before + 1, Shop.calls("ProcessEvent"));
        long settled = System.currentTimeMillis() + 2500; // the reward's notice queue moves on after 2 s
        // This wait only lets the clock pass the mark; nothing is asserted after it.
        SplashFlow.waitFor(() -> System.currentTimeMillis() > settled);
    }

    @Test
    public void renewalNoticeListsTheRenewedSubscriptions() {
        Activity host = start();
        UpdateItem renewed = new UpdateItem();
        renewed.name = "Coach plus";
        renewed.inappType = "subscription";
        // The purchase time is the current moment, so the row reads "Renewed Today".
        renewed.purchaseTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
        renewed.coins = "500";
        CustomDialogUpdateNotification dialog = new CustomDialogUpdateNotification(host, R.style.inapp_ThemeWithCorners,
                Collections.singletonList(renewed));
        dialog.show();
        // Row 0 is built from the adapter with a fresh parent so its text views can be read.
        View row = ((ListView) dialog.findViewById(R.id.update_listview)).getAdapter().getView(0, null, new FrameLayout(host));
        assertEquals("Renewed Today", ((TextView) row.findViewById(R.id.feature_purchased)).getText().toString());
        assertEquals("Subscription coins deduction - 500", ((TextView) row.findViewById(R.id.feature_credits)).getText().toString());
    }
}
