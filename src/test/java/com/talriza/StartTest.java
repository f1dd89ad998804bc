/*
 * Starts the app from its launcher and checks the home screen, then its navigation: a drawer row,
 * the toolbar search and server menu entries each open a screen, replace the page fragment or
 * leave it alone. A second case, run offline, follows ChocoSplash and SplashActivity with and
 * without a stored configuration. StartExample.runTo does the launching, and ShadowLooper moves
 * the main looper's clock so that posted and delayed work runs.
 */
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
        // A null active network makes the device look offline to any code that asks the
        // connectivity manager.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void theLauncherOpensTheHomeWhoseDrawerSearchAndMenuEntriesOpenTheirScreens() throws Exception {
        // runTo follows each screen the app starts, at most six, until MainActivity shows, then
        // waits three seconds.
        MainActivity home = (MainActivity) StartExample.runTo(MainActivity.class.getName());
        // By the time the home screen shows, the base configuration has been stored.
        assertTrue(MeSharedPrefMegoBase.getInstance(home).isMebaseConfigured());
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.content_main);
        assertTrue(page != null && page.isAdded());
        Fragment drawerMenu = home.getSupportFragmentManager().findFragmentById(R.id.menu_container);
        assertEquals("com.talriza.oldmenu.HouzzThemeMenuFragment", drawerMenu.getClass().getName());

        // a drawer row opens its screen: Progress Timeline
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START);
        home.findViewById(R.id.progressTimelineRipple).performClick();
        // Moves the main looper's clock on by one second, so that work the click posted with a
        // delay runs before the check.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("com.talriza.timeline.BaseTimeLineActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // the toolbar's search: the catalogue's suggestions, and a pick opens its results
        home.onOptionsItemSelected(shadowOf(home).getOptionsMenu().findItem(R.id.action_search));
        final android.widget.AutoCompleteTextView search = home.toolbar.findViewById(R.id.searchComplete);
        search.setText("plank");
        // Waits until the search adapter holds suggestions for the typed text.
        com.syrofen.megoauth.SplashFlow.waitFor(() -> search.getAdapter().getCount() > 0);
        assertEquals("Products", ((android.widget.TextView) search.getAdapter().getView(0, null, home.toolbar)
                .findViewById(R.id.title)).getText().toString().replaceAll(".* in ", ""));
        // Picks position 0 with no view or parent passed, which is enough for the listener to open
        // the results.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("com.syrofen.megopublish.view.AppSearchActivity", open.getComponent().getClassName());
        // The typed text goes to the results screen under search_text.
        assertEquals("plank", open.getStringExtra("search_text"));
    
        // server menu entries open by their type; an unknown type leaves the page as it is
        com.talriza.menu.BaseFragment menu = (com.talriza.menu.BaseFragment) home.getSupportFragmentManager().findFragmentById(R.id.menu_container);
        // The current page is kept so that the unknown type can be checked against it.
        page = home.getSupportFragmentManager().findFragmentById(R.id.content_main);
        menu.handleNavigationClick("BOX1", "events", "Events");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(page, home.getSupportFragmentManager().findFragmentById(R.id.content_main));

        // A Contact/links entry swaps the page fragment for ContactInfo rather than starting a
        // screen.
        menu.handleNavigationClick("BOX1", "Contact/links", "Contact");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("com.syrofen.megobase.contact.ContactInfo",
                home.getSupportFragmentManager().findFragmentById(R.id.content_main).getClass().getName());

        menu.handleNavigationClick("TIPS01", "pages", "Fitness Tips");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // A pages entry starts a separate screen instead.
        assertEquals("engage.mego.com.pageslibrary.PagesLibraryActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // the drawer's blog row opens the blogs' home
        home.findViewById(R.id.blogsRipple).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("com.example.mevoblogs.MevoBlogMainActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheStartOpensNoInternetUntilAConfigurationIsStored() {
        offline();
        Activity launcher = Robolectric.buildActivity(ChocoSplash.class).setup().get();
        // Without a network the launcher hands on to NoInternet, and so does the splash.
        assertEquals(NoInternet.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(NoInternet.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Once a configuration is stored, both screens go on even though the device is still
        // offline.
        new MeSharedPrefMegoBase(context).setUserObject1(standin.Backend.data("megobase/config.json"));
        launcher = Robolectric.buildActivity(ChocoSplash.class).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time let the splash's delayed hand-over to MainActivity run.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
