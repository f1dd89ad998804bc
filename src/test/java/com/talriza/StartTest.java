package com.talriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.syrofen.megobase.handler.MeSharedPrefMegoBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void offline() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void theLauncherAuthorisesFetchesTheConfigurationAndOpensTheHomeWithItsDrawer() throws Exception {
        MainActivity home = (MainActivity) StartExample.runTo(MainActivity.class.getName());
        assertTrue(MeSharedPrefMegoBase.getInstance(home).isMebaseConfigured());
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.content_main);
        assertTrue(page != null && page.isAdded());
        Fragment menu = home.getSupportFragmentManager().findFragmentById(R.id.menu_container);
        assertEquals("com.talriza.oldmenu.HouzzThemeMenuFragment", menu.getClass().getName());

        // a drawer row opens its screen: Progress Timeline
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START);
        home.findViewById(R.id.progressTimelineRipple).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("com.talriza.timeline.BaseTimeLineActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheStartOpensNoInternetUntilAConfigurationIsStored() {
        offline();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(NoInternet.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        MeSharedPrefMegoBase.getInstance(context).setUserObject1(standin.Backend.data("megobase/config.json"));
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
