/*
 * Robolectric tests that drive the rewards SDK the way an app and its user would: through
 * MegorewardsController, its screens and its package and referrer receivers, against the local
 * Backend. Assertions cover on-device state and the backend's side: preferences, the SubsDB click
 * table, started intents, dialogs and toasts, and the backend's recorded requests. setUp gives
 * every test a new backend, a new activity, a reset MewardPreference singleton, a closed database
 * and a new ANDROID_ID. It then authorises that device, so meward holds a new user id.
 * SplashFlow.waitFor polls until an asynchronous answer shows up in state, and calls counts this
 * user's requests of one action.
 */
package com.syrofen.megorewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megoauth.history.AppHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import standin.Backend;
import syrofen.crosspromotion.main.DemoClass;
import syrofen.crosspromotion.socket.RestApiController;
import syrofen.crosspromotion.util.SharedPreference;
import syrofen.crosspromotion.util.SubsDB;
import syrofen.megowards.main.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RewardsTest {

    /**
     * Started anew in each setUp; its calls list is read under its own lock because requests are
     * recorded while the test polls.
     */
    private Backend backend;
    private Activity activity;
    /**
     * The id the backend issued to this test's device; calls filters on it, and the referral test
     * overwrites it when it plays a second device.
     */
    private String meward;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the SDK's singletons keep the first context they are given: each test's app starts afresh
        Field preference = MewardPreference.class.getDeclaredField("mewardPreference");
        preference.setAccessible(true);
        preference.set(null, null);
        // Closed here and again in tearDown, so no test works on a handle opened for an earlier
        // test's activity.
        SubsDB.getInstance(activity).closeDb();
        // each test is another device, so the backend knows it as another user
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "rewards-" + UUID.randomUUID());
        // Must follow the ANDROID_ID change, so the id read on the next line belongs to this
        // test's device and not a previous one.
        SplashFlow.authorise(activity);
        meward = new AuthorisedPreference(activity).getMewardId();
    }

    @After
    public void tearDown() {
        SubsDB.getInstance(activity).closeDb();
    }

    private long calls(String action) {
        synchronized (backend.calls) {
            // Counts only requests of the given action whose mewardid field equals this test's
            // user; after two SDK starts, calls("Getcoins") is 2.
            return backend.calls.stream().filter(c -> action.equals(c.action()) && meward.equals(c.str("mewardid"))).count();
        }
    }

    private Intent nextStarted() {
        // getNextStartedActivity consumes the intent it returns, so each call yields the next
        // start, or null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The offer wall as MegorewardsController.showCampaigns opens it, with its offers loaded. */
    private AppEarnPage offerWall() throws Exception {
        MegorewardsController.showCampaigns(activity);
        Intent intent = nextStarted();
        assertEquals(AppEarnPage.class.getName(), intent.getComponent().getClassName());
        AppEarnPage page = Robolectric.buildActivity(AppEarnPage.class, intent).setup().get();
        ListView list = page.findViewById(R.id.meward_listView);
        // Waits for exactly four rows, the campaigns the backend serves. The taps by index rely on
        // this order: row 0 is the install offer, row 2 the one-way share, row 3 the two-way
        // share.
        SplashFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        return page;
    }

    private void tap(AppEarnPage page, int row) {
        ListView list = page.findViewById(R.id.meward_listView);
        // Builds a fresh row view and passes its position as both position and id, which reaches
        // the list's OnItemClickListener as a finger's tap would.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** The system's broadcast of an installed (or removed) package, to the receiver the manifest declares for it. */
    private void packageBroadcast(String action, String pkg) throws Exception {
        Intent intent = new Intent(action, Uri.parse("package:" + pkg));
        List<ResolveInfo> receivers = activity.getPackageManager().queryBroadcastReceivers(intent, 0);
        // The first resolved receiver must be InstallBroadCast; it is then created by reflection
        // and given the intent synchronously with the application context.
        assertEquals(InstallBroadCast.class.getName(), receivers.get(0).activityInfo.name);
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    /** Lets answers that may come arrive: the main looper runs for half a second. */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        // The condition ignores app state, so this always takes the full 500 ms; tests use it to
        // show that nothing happened.
        SplashFlow.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void startUpStoresTheConfigurationAndTheCreditTotal() {
        MewardPreference preference = MewardPreference.getInstance(activity);
        // Seeds "-1" so the wait below cannot pass on a stored "0" before start-up's answer has
        // been written.
        preference.setCreditsCoins("-1");

        MegorewardsController.initialiseSDK(activity);
        SplashFlow.waitFor(() -> preference.getCreditsCoins().equals("0"));

        assertTrue(MegorewardsController.isGiftingEnabled(activity));
        assertEquals(10, preference.getMinGift());
        assertEquals(0, MegorewardsController.showTotalCredits(activity));
        assertEquals(1, calls("MewardsConfig"));
        // the configuration is fetched once per install
        MegorewardsController.initialiseSDK(activity);
        // Waits for the second start's coin refresh so a second MewardsConfig request, had one
        // been sent, would already be counted.
        SplashFlow.waitFor(() -> calls("Getcoins") > 0);
        assertEquals(1, calls("MewardsConfig"));
    }

    @Test
    public void aLaterStartRefreshesTheCreditTotal() {
        MewardPreference preference = MewardPreference.getInstance(activity);
        MegorewardsController.initialiseSDK(activity);
        // Both conditions together mean the first start's total is stored and its only Getcoins is
        // done, so a later "20" can only come from the second start.
        SplashFlow.waitFor(() -> preference.getCreditsCoins().equals("0") && calls("Getcoins") == 1);
        // between two starts, a friend's install through the user's invitation paid the user
        standin.BasePart.credit(meward, 20, "Invited a friend", "referral", "");

        MegorewardsController.initialiseSDK(activity);
        SplashFlow.waitFor(() -> preference.getCreditsCoins().equals("20"));
        assertEquals(20, MegorewardsController.showTotalCredits(activity));
    }

    @Test
    public void offerWallListsOffersAndTracksTheTappedInstall() throws Exception {
        AppEarnPage page = offerWall();
        ListView list = page.findViewById(R.id.meward_listView);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Stretch Timer", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("25", ((Button) row.findViewById(R.id.earnedcredits)).getText().toString());

        tap(page, 0);

        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.stretchtimer", store.getDataString());
        // The click row, keyed by package with campaign C101, is what a later install broadcast
        // looks up; the install tests seed the same row with insertPackageCoin.
        assertEquals("C101", SubsDB.getInstance(activity).getClickInfo("com.example.stretchtimer").getCampid());
    }

    @Test
    public void theCampaignListIsHandedToItsCaller() {
        List<List<AppCampaignData>> answers = new java.util.ArrayList<>();
        // answers collects each invocation of the callback; one entry after the wait means it was
        // called once by the time of the check.
        MegorewardsController.getCampaignList(activity, answers::add);
        SplashFlow.waitFor(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        assertEquals("Stretch Timer", answers.get(0).get(0).getTitle());
        assertEquals(4, answers.get(0).size());
    }

    @Test
    public void moreAppsGridInstallsThroughTheStore() {
        // the drawer's "more apps" row starts the grid with this intent
        CompaignListActivity grid = Robolectric.buildActivity(CompaignListActivity.class,
                new Intent(activity, CompaignListActivity.class)).setup().get();
        RecyclerView recycler = grid.findViewById(R.id.recycler);
        // getChildCount counts laid-out child views, so the wait ends once all four campaigns are
        // bound.
        SplashFlow.waitFor(() -> recycler.getAdapter() != null && recycler.getChildCount() == 4);

        Button install = recycler.getChildAt(1).findViewById(R.id.install);
        assertEquals("INSTALL", install.getText().toString());
        install.performClick();

        assertEquals("market://details?id=com.example.waterlog", nextStarted().getDataString());
        // Row 1 is the 40-credit Water Log offer; its install tap stores that coin value for the
        // package before the store opens.
        assertEquals(40, SubsDB.getInstance(activity).getClickInfo("com.example.waterlog").getCoin());
    }

    @Test
    public void oneWayShareFromItsLandingPageEarnsCredits() throws Exception {
        ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.ShareActivity");
        // A chat app that takes text/plain ACTION_SEND gives the share picker exactly one entry,
        // at position 0.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chat, send);
        AppEarnPage page = offerWall();
        tap(page, 2);
        LandingPage landing = Robolectric.buildActivity(LandingPage.class, nextStarted()).setup().get();
        assertEquals("Share the app with a friend and earn 10 credits.",
                ((TextView) landing.findViewById(R.id.mediaTypeText)).getText().toString());
        assertEquals(View.VISIBLE, landing.findViewById(R.id.btn_redirection).getVisibility());

        landing.findViewById(R.id.btn_redirection).performClick();
        GridView apps = ShadowDialog.getLatestDialog().findViewById(R.id.lst_share);
        // A null view is enough here, because the picker's listener uses only the position.
        apps.performItemClick(null, 0, 0);
        Intent share = nextStarted();
        assertEquals(chat, share.getComponent());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT) != null || share.getCharSequenceExtra(Intent.EXTRA_TEXT) != null);
        // Plays the chat app returning RESULT_OK; the landing page then credits the share and
        // finishes.
        shadowOf(landing).receiveResult(share, Activity.RESULT_OK, null);
        SplashFlow.waitFor(() -> landing.isFinishing());

        Intent earned = nextStarted();
        assertEquals(EarnCreditsPage.class.getName(), earned.getComponent().getClassName());
        EarnCreditsPage wow = Robolectric.buildActivity(EarnCreditsPage.class, earned).setup().get();
        assertEquals("You earned 10 credits for Sharing Share the app.",
                ((TextView) wow.findViewById(R.id.txt_msg)).getText().toString());
        // Exactly one coin update for this user, so the share is paid once.
        assertEquals(1, calls("UpdateCoins"));
    }

    @Test
    public void twoWayShareOpensItsCustomLandingPageWithTheUsersInvitation() throws Exception {
        AppEarnPage page = offerWall();
        tap(page, 3);
        Intent intent = nextStarted();
        AppCampaignData invite = intent.getParcelableExtra("landdata");
        // The campaign's share text must end with the referrer parameter set to this user's id, so
        // an install through the invitation can be traced to them.
        assertTrue(invite.getSharedesc().endsWith("&referrer=" + meward));
        LandingPage landing = Robolectric.buildActivity(LandingPage.class, intent).setup().get();
        assertEquals(View.VISIBLE, landing.findViewById(R.id.webView1).getVisibility());
        assertEquals("http://services.example/me_wards/pages/invite.html",
                ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(landing.findViewById(R.id.webView1))).getLastLoadedUrl());
    }

    @Test
    public void anInstallWithinHalfAnHourOfItsClickEarnsTheOffersCredits() throws Exception {
        // Records a click timestamped now, well inside the 30-minute window that the broadcast
        // checks.
        SubsDB.getInstance(activity).insertPackageCoin("com.example.stretchtimer", 25, "C101");

        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.stretchtimer");
        SplashFlow.waitFor(() -> MewardPreference.getInstance(activity).getCreditsCoins().equals("25"));

        Intent earned = nextStarted();
        assertEquals(EarnCreditsPage.class.getName(), earned.getComponent().getClassName());
        // Element 0 of earn_details is the credited amount as text and element 1 the message.
        assertEquals("25", earned.getStringArrayExtra("earn_details")[0]);
        assertTrue(earned.getStringArrayExtra("earn_details")[1].startsWith("Downloading "));
        assertEquals(25, MegorewardsController.showTotalCredits(activity));
        // the same offer pays once
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.stretchtimer");
        // The repeat broadcast still causes a second UpdateCoins and Getcoins pair; the total
        // still reading 25 after that refresh shows the repeat was not paid.
        SplashFlow.waitFor(() -> calls("UpdateCoins") == 2 && calls("Getcoins") == 2);
        assertEquals(25, MegorewardsController.showTotalCredits(activity));
    }

    @Test
    public void anInstallLaterThanHalfAnHourAfterItsClickOrAfterItsRemovalEarnsNothing() throws Exception {
        SubsDB db = SubsDB.getInstance(activity);
        db.insertPackageCoin("com.example.stretchtimer", 25, "C101");
        // Backdates every click row by 31 minutes, 1,860,000 ms before now, just past the window.
        db.getWritableDatabase().execSQL("update clicked_app set click_time=?",
                new Object[]{System.currentTimeMillis() - 31 * 60 * 1000L});
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.stretchtimer");

        db.insertPackageCoin("com.example.waterlog", 40, "C102");
        // A removal between the click and the install must cancel the pending Water Log offer.
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.waterlog");
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.waterlog");
        settle();

        assertEquals(0, calls("UpdateCoins"));
        assertNull(nextStarted());
    }

    /** The system's referrer broadcast, then the app's start (initialiseSDK) that sends it; returns when it was sent. */
    private void referredBy(String referrer) {
        // Sent to the receiver registered for the referrer action; idling the main looper runs it
        // before the stored value is read.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SharedPreference stored = new SharedPreference(activity);
        assertEquals(referrer, stored.getRefer());
        MegorewardsController.initialiseSDK(activity);
        // The stored referrer changing to "NA" marks it as sent by this start.
        SplashFlow.waitFor(() -> stored.getRefer().equals("NA"));
    }

    @Test
    public void theInstallReferrerCreditsItsSenderOncePerNewUserAndNeverTheUserItself() {
        // The first device's user becomes the referrer before the test switches to a new device
        // identity.
        String sender = meward;
        // this device is the friend's new install: another device, no user stored yet
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "rewards-" + UUID.randomUUID());
        new AuthorisedPreference(activity).setMewardId("");
        SplashFlow.authorise(activity);
        meward = new AuthorisedPreference(activity).getMewardId();

        // The first referral credits the sender 20. A second one from the same new user and a
        // self-referral add nothing, yet all three reach the backend.
        referredBy(sender);
        assertEquals(20, standin.BasePart.balance(sender));
        referredBy(sender);
        referredBy(meward);
        assertEquals(20, standin.BasePart.balance(sender));
        assertEquals(0, standin.BasePart.balance(meward));
        assertEquals(3, calls("InstallRefferal"));
    }

    @Test
    public void aGiftSentByMailIsRedeemedWithItsCode() throws Exception {
        SubsDB.getInstance(activity).insertPackageCoin("com.example.waterlog", 40, "C102");
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.waterlog");
        // Earns 40 credits through an install first, then a start loads the minimum gift of 10.
        SplashFlow.waitFor(() -> MewardPreference.getInstance(activity).getCreditsCoins().equals("40"));
        MegorewardsController.initialiseSDK(activity);
        SplashFlow.waitFor(() -> MewardPreference.getInstance(activity).getMinGift() == 10);

        // Credits row 2 sends 25 credits, as the returned toast shows.
        String sent = sendGift("friend@example.com", 2);
        assertTrue(sent, sent.startsWith("25 credits sent to friend@example.com. Gift code: "));

        MegorewardsController.showReceiveGiftBox(activity);
        Dialog redeem = ShadowDialog.getLatestDialog();
        ((EditText) redeem.findViewById(R.id.promoCode)).setText(sent.substring(sent.lastIndexOf(' ') + 1));
        redeem.findViewById(R.id.btn_promo_confirm).performClick();
        SplashFlow.waitFor(() -> "25 credits added to your account".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("25 credits added to your account", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGiftOverTheBalanceOrToABadAddressIsRefused() {
        MegorewardsController.initialiseSDK(activity);
        SplashFlow.waitFor(() -> MewardPreference.getInstance(activity).getMinGift() == 10);
        // The local balance is forced to 20, below row 2's 25. The address without an @ uses row
        // 1. Neither gift reaches the backend.
        MewardPreference.getInstance(activity).setCreditsCoins("20");

        assertEquals("Warning! You Do Not Have Enough Credits", sendGift("friend@example.com", 2));
        assertEquals("Invalid email address", sendGift("friend.example.com", 1));
        assertEquals(0, calls("SendGift"));
    }

    /** Fills the send-gift box as the user does (credits: the row of R.array.credits); returns the toast. */
    private String sendGift(String email, int creditsRow) {
        // Cleared so the wait below sees only the toast this box produces.
        ShadowToast.reset();
        MegorewardsController.showSendGiftBox(activity);
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.email)).setText(email);
        Spinner credits = box.findViewById(R.id.spinner_credits);
        credits.setSelection(creditsRow);
        // Calls the listener directly so the chosen amount is set before confirm, without waiting
        // for a layout pass.
        credits.getOnItemSelectedListener().onItemSelected(credits, null, creditsRow, creditsRow);
        box.findViewById(R.id.btn_confirm).performClick();
        SplashFlow.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void historyHostLookupAndASingleCampaignRow() throws Exception {
        MegorewardsController.showEarnedHistory(activity);
        assertEquals(AppHistoryActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The service URLs are static; they are saved here and restored in finally so the host
        // lookup does not change them for later tests.
        String meward0 = RestApiController.MEWARD_SERVICES, master0 = RestApiController.MASTER_SERVICES;
        try {
            // Constructing GetHostAPI starts a host lookup that rewrites both static URLs with
            // Backend.HOST.
            new GetHostAPI(activity);
            SplashFlow.waitFor(() -> RestApiController.MEWARD_SERVICES.contains(Backend.HOST));
            assertEquals("https://" + Backend.HOST + "/me_wards/Mewards/mewards", RestApiController.MEWARD_SERVICES);
            assertEquals("https://" + Backend.HOST + "/MasterService/syrofen", RestApiController.MASTER_SERVICES);
        } finally {
            RestApiController.MEWARD_SERVICES = meward0;
            RestApiController.MASTER_SERVICES = master0;
        }

        // Element 1 of the campaigns data the backend serves is the Water Log offer.
        AppCampaignData offer = new Gson().fromJson(JsonParser.parseString(Backend.data("rewards/campaigns.json"))
                .getAsJsonArray().get(1), AppCampaignData.class);
        // DemoClass builds a single campaign's view outside any list.
        View row = new DemoClass(activity, offer).getCampaignView();
        assertEquals("Water Log", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("40", ((TextView) row.findViewById(R.id.earnedcredits)).getText().toString());
    }
}
