package com.syrofen.megosegment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megosegment.megohelper.Handler.HelpDeskScreen;
import com.syrofen.megosegment.megohelper.Handler.Helpdeskview;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.Backend;

/** The help desk as an app screen drives it: start-up switches, then the help page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HelpDeskTest {

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    @Test
    public void startUpSwitchesThenHelpPage() {
        Backend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashFlow.authorise(activity);
        Helpdeskview helpdesk = new Helpdeskview(activity);
        helpdesk.initializeHelpSdk();
        MeHelpSharedPref share = MeHelpSharedPref.getInstance(activity);
        SplashFlow.waitFor(() -> !share.getUserObject("module_setData_helper").equalsIgnoreCase("na"));
        assertTrue(helpdesk.showFaqStatus());
        assertTrue(helpdesk.showHelpStatus());

        helpdesk.showHelpview_get();
        SplashFlow.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpDeskScreen.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(HelpDeskScreen.class, intent).setup().get();
        assertTrue(texts(screen.getWindow().getDecorView(), new ArrayList<>()).contains("How to use the app"));
    }
}
