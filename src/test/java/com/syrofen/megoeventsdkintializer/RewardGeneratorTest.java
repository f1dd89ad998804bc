/*
 * Robolectric tests for sending reward events through RewardGenerator to the Backend. setUp gives
 * each test a new device id, authorises it, and starts the SDK's rule sync, waiting until the
 * stored app version reads "1". The tests check three things: a known event opens the reward
 * prompt and shows up in the history, an unknown event makes no ProcessEvent call, and a minutes
 * property adds up across sends until the rule's threshold is met.
 */
package com.syrofen.megoeventsdkintializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megoauth.history.AppHistoryActivity;
import com.syrofen.megoevent.DialogCreator;
import com.syrofen.megoevent.R;
import com.syrofen.megoeventbuilder.bean.CustomProperty;
import com.syrofen.megoeventpersistence.AppPrefrence;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RewardGeneratorTest {

    /**
     * Static, so the queue drain in setUp runs only for the first test of this class.
     */
    private static boolean drained;
    private Backend backend;
    private Activity activity;

    @Before
    public void setUp() {
        // Keeps the backend so that processed() can count the calls it records.
        backend = Backend.start();
        if (!drained) {
            // DialogCreator's queue is held by a static flag: the prompts that earlier test classes queued (on their
            // own applications) run out first, as they would have in those classes' processes
            do {
                // Each pass sets the flag and settles twice. If a queued prompt runs during the
                // settles and clears the flag, the loop repeats, and it ends only after a pass in
                // which nothing cleared it.
                DialogCreator.isCancel = true;
                SplashFlow.settle();
                SplashFlow.settle();
            } while (!DialogCreator.isCancel);
            drained = true;
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // each test is another device, so the backend knows it as another user with no credits yet
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "events-" + UUID.randomUUID());
        SplashFlow.authorise(activity);
        // as the splash does after authorisation: the event SDK syncs its rules
        new SdkConnector(activity).intialize();
        // An app version of "1" marks the sync as finished, and the tests below rely on the synced
        // rules.
        SplashFlow.waitFor(() -> "1".equals(AppPrefrence.getString(activity, AppPrefrence.APP_VERSION)));
    }

    private long processed() {
        // Counts every ProcessEvent call this backend has recorded so far, including calls made
        // during setUp.
        return backend.calls.stream().filter(c -> c.action().equals("ProcessEvent")).count();
    }

    @Test
    public void homeEventEarnsCreditsShownInThePromptAndTheHistory() {
        // MainActivity.onCreate's event
        new RewardGenerator(activity).send(new MegoRewardHandler.MewardBuilders()
                .setEventID("HP94GAAC7")
                .setEventStatus("Complete")
                .build());
        // The prompt is started as an activity, so the test waits for a started intent and not for
        // a dialog.
        SplashFlow.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // get removes the intent from the queue, so the later getNextStartedActivity sees only the
        // history screen.
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.syrofen.megoevent.MainActivity.class.getName(), prompt.getComponent().getClassName());

        // Building the prompt screen from the recorded intent lets its extras fill the heading,
        // points and text.
        ActivityController<com.syrofen.megoevent.MainActivity> controller =
                Robolectric.buildActivity(com.syrofen.megoevent.MainActivity.class, prompt).setup();
        com.syrofen.megoevent.MainActivity screen = controller.get();
        assertEquals("Welcome back!", ((TextView) screen.findViewById(R.id.meward_heading_new)).getText().toString());
        assertEquals("10", ((TextView) screen.findViewById(R.id.meward_rewardPoints_new)).getText().toString());
        assertEquals("You earned 10 credits for opening the app", ((TextView) screen.findViewById(R.id.meward_rewardText_new)).getText().toString());
        screen.findViewById(R.id.meward_done_new).performClick();
        assertTrue(screen.isFinishing());
        // The prompt's lifecycle runs to the end before the queue flag is checked.
        controller.pause().stop().destroy();
        assertTrue("the queue behind the prompt goes on", DialogCreator.isCancel);

        // getHistory starts the history screen, and its intent is taken from the shadow on the
        // next line.
        MegoAuthorizer.getHistory(activity);
        AppHistoryActivity history = Robolectric.buildActivity(AppHistoryActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView earned = history.findViewById(R.id.inapp_earnlist);
        // The list and the total appear only after loading, so each is waited on before it is
        // asserted.
        SplashFlow.waitFor(() -> earned.getAdapter().getCount() > 0);
        assertTrue(String.valueOf(earned.getAdapter().getItem(0)).startsWith("You earned 10 credits for opening the app: 10"));
        TextView coins = history.findViewById(R.id.total_coins);
        SplashFlow.waitFor(() -> coins.getText().toString().equals("Credits: 10"));
        assertEquals("Credits: 10", coins.getText().toString());
    }

    @Test
    public void anEventWithoutSyncedRulesSendsNothing() throws Exception {
        // The baseline is taken before sending because setUp's sync calls are already recorded.
        long before = processed();
        new RewardGenerator(activity).send(new MegoRewardHandler.MewardBuilders()
                .setEventID("NO-SUCH-EVENT").setEventStatus("Complete").build());
        // The sleep, followed by a wait whose condition is already true, gives any background send
        // time to happen before the count is compared.
        Thread.sleep(300);
        SplashFlow.waitFor(() -> true);
        assertEquals(before, processed());
        // No prompt activity is started either.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nonPersistentPropertyAddsUpUntilTheRuleHolds() {
        // A one-element array lets the lambda store the callback's credits and success flag as
        // "credits flag".
        final String[] credits = new String[1];
        RewardGenerator generator = new RewardGenerator(activity);
        long before = processed();
        generator.send(workout(10), (c, ok) -> credits[0] = c + " " + ok);
        // Checked right after the send without waiting: 10 minutes alone must make no ProcessEvent
        // call.
        assertEquals("10 minutes are below the rule's 30", before, processed());

        // 10 + 20 = 30 minutes meets the rule, so this send is processed and the callback gives
        // "30 true".
        generator.send(workout(20), (c, ok) -> credits[0] = c + " " + ok);
        SplashFlow.waitFor(() -> credits[0] != null);
        assertEquals("30 true", credits[0]);
        SplashFlow.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast text ends with a space after "credits".
        assertEquals("30 minutes of workout: 30 credits ", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a completed WORKOUT30 event that carries a single minutes property.
     */
    private static MegoRewardHandler workout(int minutes) {
        return new MegoRewardHandler.MewardBuilders().setEventID("WORKOUT30").setEventStatus("Complete")
                .setProperties(new CustomProperty("minutes", minutes)).build();
    }
}
