package com.talriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megosegment.megohelper.Handler.HelpDeskScreen;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.userSurvey.UserSurveyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** What the home screen starts: the help desk at launch and on leaving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJoinsTest {

    /** The help desk screens that this screen started, in name order: "survey", or "rating" for the prompt at launch. */
    private static List<String> helpDesk(Activity screen) {
        List<String> shown = new ArrayList<>();
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; )
            if (HelpDeskScreen.class.getName().equals(i.getComponent().getClassName()))
                shown.add(UserSurveyActivity.class.getName().equals(i.getStringExtra("helpdesk_screen")) ? "survey"
                        : i.getBooleanExtra("isLaunched", false) ? "rating" : "other");
        shown.sort(null);
        return shown;
    }

    @Test
    public void theHelpDeskShowsTheEntrySurveyAndTheDueRatingPromptAtLaunchAndTheExitSurveyOnLeaving() throws Exception {
        // installed today: the rating settings ask for the prompt at the second counted launch of day 1
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).firstInstallTime = System.currentTimeMillis();
        Activity first = StartExample.runTo(MainActivity.class.getName());
        MeHelpSharedPref share = MeHelpSharedPref.getInstance(first);
        SplashFlow.waitFor(() -> !share.getUserObject("UserSurveyMenu").equalsIgnoreCase("na"));
        assertEquals(List.of(), helpDesk(first));

        assertEquals(List.of("survey"), helpDesk(Robolectric.buildActivity(MainActivity.class).setup().get()));
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("rating", "survey"), helpDesk(third));

        // a survey set for the app's exit shows when back leaves the home screen
        share.setUserObject("UserSurvey", share.getUserObject("UserSurvey").replace("appentry", "appexit"));
        third.onBackPressed();
        assertEquals(List.of("survey"), helpDesk(third));
        assertTrue(third.isFinishing());
    }
}
