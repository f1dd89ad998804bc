/*
 * Tests the push SDK end to end under Robolectric. setUp gives each test a new ANDROID_ID,
 * authorises through SplashFlow, builds a MegoPushController and marks the app as resumed;
 * tearDown pauses it. Messages are taken from the push data by id and handed to
 * FirebaseMessagingService.deliver, or passed as a map straight to the update manager. The tests
 * then read posted notifications, started activities and services, stored preferences and the
 * message database. Prompt activities started by a push are built from the started intent so that
 * their views can be checked.
 */
package com.syrofen.megopush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.db.LocationsDbHandler;
import com.syrofen.megopush.slave.landing.attr.LocationBroadCast;
import com.syrofen.megopush.slave.landing.attr.MegoPushLanding;
import com.syrofen.megopush.slave.landing.attr.MegoPushMessageCenter;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;
import com.syrofen.megopush.slave.updatemanagerfcm.UpdateRegistrationServiceFCM;
import com.syrofen.megopush.slave.utility.MegoPushUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import standin.Backend;
import standin.PushPart;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PushTest {

    private Backend backend;
    private Activity activity;
    private Context app;
    private MegoPushController controller;

    @Before
    public void setUp() {
        // The returned Backend is kept so tests can read its store, such as the registered
        // devices.
        backend = Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = RuntimeEnvironment.getApplication();
        // each test is another device, so the backend knows it as another user
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "push-" + UUID.randomUUID());
        // Authorisation runs after the new ANDROID_ID is set, so it is done for this test's
        // device.
        SplashFlow.authorise(activity);
        // MainActivity.initMegoPush, and its onResume
        controller = new MegoPushController(activity);
        // With the app marked as resumed, a received prompt starts its activity at once; tests
        // that need the background state call registerOnPause first.
        controller.getAutomationController().registerOnResume();
    }

    @After
    public void tearDown() {
        controller.getAutomationController().registerOnPause();
    }

    /** One message of the push service's data, as Firebase hands it to the app's service. */
    private static void deliver(String messageId) throws Exception {
        // Each entry's messageId is compared; the first match is delivered and the method returns,
        // and an id with no match throws IllegalArgumentException.
        for (JsonElement e : JsonParser.parseString(Backend.data("push/messages.json")).getAsJsonArray()) {
            if (!e.getAsJsonObject().get("messageId").getAsString().equals(messageId)) continue;
            Map<String, String> data = new HashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                // Firebase data is a string map, so primitive fields are taken as their string
                // value and objects or arrays as their JSON text.
                data.put(f.getKey(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString());
            }
            // deliver must report true, or the test fails before any other check.
            assertTrue(FirebaseMessagingService.deliver(RuntimeEnvironment.getApplication(), data));
            return;
        }
        throw new IllegalArgumentException(messageId);
    }

    private Intent nextStarted() {
        // Each call takes the next started activity in order and returns null once none is left,
        // so repeated calls step through what was launched.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void setUpRegistersTheDevicesPushToken() throws Exception {
        controller.initializeSDKMevoFCM();
        // Setup starts the registration service instead of registering inline; the test runs that
        // service itself.
        Intent register = shadowOf(activity).getNextStartedService();
        assertEquals(UpdateRegistrationServiceFCM.class.getName(), register.getComponent().getClassName());

        // startCommand runs the service's work, and the token flag is then awaited because the
        // result comes later.
        Robolectric.buildService(UpdateRegistrationServiceFCM.class, register).create().startCommand(0, 1);
        SharedPreference preference = new SharedPreference(app);
        SplashFlow.waitFor(preference::getTokenSuccess);

        String token = FirebaseInstanceId.getInstance().getToken();
        assertTrue(preference.getTokenSuccess());
        // The token must match in three places: the Firebase token, the "pushdeviceid" preference
        // and the backend's device map under this user's meward id.
        assertEquals(token, new AuthorisedPreference(app).getString("pushdeviceid"));
        @SuppressWarnings("unchecked")
        Map<String, String> devices = (Map<String, String>) backend.store.get(PushPart.DEVICES);
        assertEquals(token, devices.get(new AuthorisedPreference(app).getMewardId()));
    }

    @Test
    public void aReceivedPushIsNotifiedAndItsPromptShownWhileTheAppIsInFront() throws Exception {
        deliver("M1");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Time to train", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // With the app in front, the push also starts the prompt activity.
        Intent prompt = nextStarted();
        assertEquals(DesktopNotification.class.getName(), prompt.getComponent().getClassName());

        DesktopNotification desktop = Robolectric.buildActivity(DesktopNotification.class, prompt).setup().get();
        SplashFlow.waitFor(() -> desktop.findViewById(R.id.title) != null);
        assertEquals("Time to train", text(desktop, R.id.title));
        assertEquals("Your evening workout is waiting.", text(desktop, R.id.subTitle));
        // The icon loads after the view is built, so the test waits until it is a bitmap.
        SplashFlow.waitFor(() -> ((ImageView) desktop.findViewById(R.id.imageIcon)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) desktop.findViewById(R.id.imageIcon)).getDrawable() instanceof BitmapDrawable);
        // After the prompt is shown, the stored pending prompt reads "none", so it is not shown
        // again.
        assertEquals("none", AppPrefrences.getAppPrefrences().getDesktopNotification(app));
    }

    @Test
    public void aRichPromptsActionOpensItsLink() throws Exception {
        deliver("M2");
        DesktopNotification desktop = Robolectric.buildActivity(DesktopNotification.class, nextStarted()).setup().get();
        SplashFlow.waitFor(() -> desktop.findViewById(R.id.action_one) != null);

        assertEquals("Join", text(desktop, R.id.action_one));
        assertEquals("Share", text(desktop, R.id.action_two));
        // Two action labels are shown and the third button is hidden.
        assertEquals(View.GONE, desktop.findViewById(R.id.action_three).getVisibility());
        desktop.findViewById(R.id.action_one).performClick();
        // Tapping the first action starts an intent whose data is the action's link.
        assertEquals("http://www.example.com/challenge", nextStarted().getDataString());
    }

    @Test
    public void aPromptReceivedInTheBackgroundOpensWhenTheAppComesToTheFront() throws Exception {
        // While paused, the prompt is held and no activity starts until the app is resumed.
        controller.getAutomationController().registerOnPause();
        deliver("M3");
        assertNull(nextStarted());

        controller.getAutomationController().registerOnResume();
        // Resuming starts the held prompt, here the event layout.
        Intent prompt = nextStarted();
        assertEquals(EventDesktopNotification.class.getName(), prompt.getComponent().getClassName());
        EventDesktopNotification event = Robolectric.buildActivity(EventDesktopNotification.class, prompt).setup().get();
        assertEquals("Weekend event", text(event, R.id.tv_header));
        // The expected time comes from the same formatter applied to the message's millisecond
        // value, so the check holds in any time zone.
        assertEquals(MegoPushUtility.getFormattedTime("1767232800000"), text(event, R.id.tv_time));
        event.findViewById(R.id.tv_action2).performClick();
        assertEquals(MegoPushMessageCenter.class.getName(), nextStarted().getComponent().getClassName());

        // The app is in front again, so this prompt starts at once.
        deliver("M4");
        TrialDesktopNotification trial = Robolectric.buildActivity(TrialDesktopNotification.class, nextStarted()).setup().get();
        assertEquals("Try the yoga plan", text(trial, R.id.title));
        assertEquals(View.VISIBLE, trial.findViewById(R.id.leftBorder).getVisibility());
    }

    @Test
    public void aPromptWithAnUnknownIdShowsNothingAndIsTakenOnce() {
        Map<String, String> data = new HashMap<>();
        data.put("messageId", "M9");
        data.put("promptId", "99");
        data.put("header", "Unknown layout");
        data.put("text", "No prompt has this id.");
        // Passing the map straight to the update manager skips Firebase; promptId 99 matches no
        // layout.
        controller.getUpdateManager().updateDeviceMessageMevolifeFCM(data);

        DesktopNotification desktop = Robolectric.buildActivity(DesktopNotification.class, nextStarted()).setup().get();
        // Running the main queue gives the activity its chance to inflate a layout; a missing
        // title then shows that none was chosen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(desktop.findViewById(R.id.title));
        assertEquals("none", AppPrefrences.getAppPrefrences().getDesktopNotification(app));
    }

    @Test
    public void aPushWhoseHeaderStartsWithABracketIsNotified() {
        Map<String, String> data = new HashMap<>();
        data.put("messageId", "M10");
        // promptId "NA" is sent with the bracketed header, and only the posted notification is
        // checked.
        data.put("promptId", "NA");
        data.put("header", "[New] Core week");
        data.put("text", "Seven days of planks.");
        controller.getUpdateManager().updateDeviceMessageMevolifeFCM(data);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("[New] Core week", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void theNotificationOfAMessageWithALandingPageOpensIt() throws Exception {
        deliver("M1");
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The saved intent is the one that tapping the notification would start.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();

        MegoPushLanding landing = Robolectric.buildActivity(MegoPushLanding.class, open).setup().get();
        assertEquals("Warm up, then three rounds of squats and push-ups.", text(landing, R.id.mediaTypeText));
        assertEquals("See plans", text(landing, R.id.btn_redirection));
        landing.findViewById(R.id.btn_redirection).performClick();
        assertEquals("https://www.example.com/plans", nextStarted().getDataString());
    }

    @Test
    public void theMessageCenterListsMessagesAndOpensOnlyThoseWithALandingPage() throws Exception {
        controller.getAutomationController().registerOnPause();
        deliver("M1");
        // The 5 ms pause keeps the two messages apart in time, so the newer one, M5, sorts first.
        Thread.sleep(5);
        deliver("M5");
        // Notifications are posted with no tag and with the message id's hashCode as their id,
        // which is how M5's is found.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(null, "M5".hashCode());
        Intent inbox = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MegoPushMessageCenter.class.getName(), inbox.getComponent().getClassName());

        MegoPushMessageCenter center = Robolectric.buildActivity(MegoPushMessageCenter.class, inbox).setup().get();
        ListView list = center.findViewById(R.id.mylist);
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("Rest day", ((TextView) newest.findViewById(R.id.icon_text)).getText().toString());
        // The newest row carries the new flag.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.icon_new).getVisibility());

        list.performItemClick(newest, 0, 0);
        // M5 has no landing page, so its row starts nothing; M1's row opens the landing page with
        // its button link and data.
        assertNull(nextStarted());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent landing = nextStarted();
        assertEquals(MegoPushLanding.class.getName(), landing.getComponent().getClassName());
        assertEquals("https://www.example.com/plans", landing.getStringExtra("buttonlink"));
        assertNotNull(landing.getParcelableExtra("landdata"));
    }

    @Test
    public void aMessageSwipedAwayIsDeleted() throws Exception {
        deliver("M5");
        MegoPushMessageCenter center = Robolectric.buildActivity(MegoPushMessageCenter.class).setup().get();
        ListView list = center.findViewById(R.id.mylist);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        // The swipe runs along the middle of the first row: down at x 10, moves to a quarter and
        // then 70% of the list's width, and up there; one second of main-loop time then lets the
        // removal finish.
        float y = row.getTop() + row.getHeight() / 2f;
        for (float[] at : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, list.getWidth() / 4f},
                {MotionEvent.ACTION_MOVE, list.getWidth() * 0.7f}, {MotionEvent.ACTION_UP, list.getWidth() * 0.7f}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) at[0], at[1], y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(0, list.getAdapter().getCount());
        // The emptied list shows the alert layout, and the stored messages are gone as well.
        assertEquals(View.VISIBLE, center.findViewById(R.id.alertlayout).getVisibility());
        assertTrue(new LocationsDbHandler(app).fetchAllMessages().isEmpty());
    }

    @Test
    public void theLocationBroadcastStoresTheLastLocation() {
        app.sendBroadcast(new Intent(app, LocationBroadCast.class).putExtra("latitude", "12.97").putExtra("longitude", "77.59"));
        // The broadcast is delivered only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreference preference = new SharedPreference(app);
        // Latitude and longitude are read back exactly as the strings that were sent.
        assertEquals("12.97", preference.getLastLatitude());
        assertEquals("77.59", preference.getLastLongitude());
    }
}
