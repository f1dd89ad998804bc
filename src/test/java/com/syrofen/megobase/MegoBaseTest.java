/*
 * Robolectric tests of the base module's configuration fetch, home page builders, contact screen,
 * pages library and deep links. setUp starts the backend, clears the static preference holder in
 * MeSharedPrefMegoBase, builds an AppCompatActivity and authorises it through SplashFlow. Most
 * tests then call splash(), which fetches the configuration and stores the general, male and
 * female home layouts. show() then attaches a fragment to the activity's content, and helpers walk
 * its views by text. Started screens are read back from the activity's shadow as intents and,
 * where needed, built as real activities from those intents.
 */
package com.syrofen.megobase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megobase.contact.ContactInfo;
import com.syrofen.megobase.handler.FetchConfiguration;
import com.syrofen.megobase.handler.HomePageMegoBaseController;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.homepage.HomeActivity;
import com.syrofen.megobase.homepage.HomePageIntializer;
import com.syrofen.megobase.rest.incoming.HomeConfigResponse;
import com.syrofen.megobase.rest.incoming.MainDefaultConfig;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.ralveren.utility.AnatomyActivity;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.ItemDetailActivity;

import engage.mego.com.pageslibrary.PagesLibraryActivity;
import engage.mego.com.pageslibrary.PagesLibraryManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import standin.Backend;

/** The configuration and home page jobs, driven by the calls that the splash screen, the home screen and the menu make. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MegoBaseTest {

    private Backend backend;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // The returned backend is kept so calls() can count its recorded requests by action.
        backend = Backend.start();
        // the app keeps these for the life of its process; each test is a new process
        Field prefs = MeSharedPrefMegoBase.class.getDeclaredField("meRegSharedPref");
        prefs.setAccessible(true);
        // For a static field the target object is ignored and passed as null, so the second null
        // is the value written.
        prefs.set(null, null);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each test begins from a completed authorisation, so the module hosts and the token are
        // already stored when the configuration is fetched.
        SplashFlow.authorise(activity);
    }

    /** SplashActivity.onSucessAuthorization: the configuration, then the three home layouts. */
    private String splash() {
        MeSharedPrefMegoBase.getInstance(activity).setCompulsurtHit("false");
        // done[0] holds the configuration answer as ok and message, done[1] the home page result;
        // arrays let the lambdas and the anonymous class write them.
        final String[] done = new String[2];
        FetchConfiguration.getInstance().fetchConfig(FetchConfiguration.ConfigType.INIT, activity,
                (ok, message) -> done[0] = ok + " " + message);
        SplashFlow.waitFor(() -> done[0] != null);
        // A failed configuration returns its message at once, and the home layouts are then not
        // requested.
        if (!done[0].startsWith("true")) return done[0];
        new HomePageIntializer(activity).intializeHomePage(new HomePageIntializer.IHomeIntializer() {
            @Override
            public void onDone() {
                done[1] = "done";
            }

            @Override
            public void onFailure() {
                done[1] = "failed";
            }
        }, "NA");
        MeSharedPrefMegoBase prefs = new MeSharedPrefMegoBase(activity);
        // onDone alone does not end the wait: each of the three stored layouts must also no longer
        // equal na, so the method returns only once all three are stored.
        SplashFlow.waitFor(() -> done[1] != null && !prefs.getHomePageRequestFemale().equals("na")
                && !prefs.getHomePageRequestMale().equals("na") && !prefs.getHomePageRequest().equals("na"));
        // On full success this yields "true success done", the value the first test expects.
        return done[0] + " " + done[1];
    }

    private long calls(String action) {
        // The list is read while holding its own lock, since the backend may add to it while
        // requests are answered.
        synchronized (backend.calls) {
            return backend.calls.stream().filter(c -> c.action().equals(action)).count();
        }
    }

    private View show(Fragment fragment) {
        // commitNow attaches the fragment at once, and settle then runs the pending layout and
        // answers before the view is returned.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment.getView();
    }

    /** Lets the main looper run what is due (layout, Volley and Picasso answers) for a moment. */
    private static void settle() {
        // Ten rounds of idling with 30 ms sleeps give answers from other threads about 300 ms to
        // post back to the main looper; an interrupt ends the loop early.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The texts of every row of a list, scrolling it row by row. */
    private static List<String> rowTexts(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        // Each row is scrolled into view in turn because a RecyclerView lays out only the rows
        // near the screen; rows still visible are read again, so texts can repeat in the result.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            settle();
            out.addAll(texts(rows));
        }
        return out;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A text is kept only if its view is shown, while groups are descended whether shown or
        // not, giving depth-first order.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the argument, or null;
     * unlike texts it ignores visibility.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void splashStoresTheConfigurationAndTheGeneralMaleAndFemaleHomeLayouts() {
        assertEquals("true success done", splash());

        MeSharedPrefMegoBase prefs = new MeSharedPrefMegoBase(activity);
        // The stored configuration is a JSON string that Gson turns back into MeBaseConfig, so the
        // checks read the navigation and contact sections as they were stored.
        MeBaseConfig config = new Gson().fromJson(prefs.getUserObject1(), MeBaseConfig.class);
        assertEquals("Talriza Fitness Studio", config.appfunctions.contact.name);
        assertEquals("pages", config.appfunctions.navigation.get(1).pagetype);
        assertEquals("2", prefs.getObject_versionkey());
        assertTrue(prefs.getHomePageRequest().contains("Full Body Plan"));
        assertTrue(prefs.getHomePageRequestMale().contains("Men's Strength"));
        assertTrue(prefs.getHomePageRequestFemale().contains("Women's Toning"));
    }

    @Test
    public void aStoredConfigurationOfTheSameVersionIsNotFetchedAgainButANewVersionIs() {
        splash();
        // Counted after splash, so only configuration fetches made later in this test are
        // measured.
        long before = calls("getconfig");
        final String[] done = new String[1];
        FetchConfiguration.getInstance().fetchConfig(FetchConfiguration.ConfigType.INIT, activity, (ok, m) -> done[0] = ok + " " + m);
        // No wait precedes this check: with a matching stored version, fetchConfig has already
        // answered when it returns, and no getconfig request is added.
        assertEquals("true success", done[0]);
        assertEquals(before, calls("getconfig"));

        // Setting the version in the auth preferences to 3 makes the stored version 2 out of date,
        // so exactly one more getconfig follows and the stored version becomes 3.
        new AuthorisedPreference(activity).setString("megobaseversionkey", "3");
        done[0] = null;
        FetchConfiguration.getInstance().fetchConfig(FetchConfiguration.ConfigType.INIT, activity, (ok, m) -> done[0] = ok + " " + m);
        SplashFlow.waitFor(() -> done[0] != null);
        assertEquals("true success", done[0]);
        assertEquals(before + 1, calls("getconfig"));
        assertEquals("3", new MeSharedPrefMegoBase(activity).getObject_versionkey());
    }

    @Test
    public void theHomePageShowsEachCardRowAndLeavesOutACardOutsideItsDateWindow() {
        splash();
        View page = show(MegoBaseController.getInstance(activity).getHomepage(activity));

        RecyclerView rows = page.findViewById(mig.mebase.handler.R.id.recyclermainview);
        // banner, large, icons, small, thumbnails, text
        assertEquals(6, rows.getAdapter().getItemCount());
        // rowTexts brings each of the six rows into view before reading it, so cards in rows
        // further down are included.
        List<String> shown = rowTexts(rows);
        assertTrue(shown.toString(), shown.contains("Full Body Plan"));
        assertTrue(shown.toString(), shown.contains("Yoga for Beginners"));
        assertTrue(shown.toString(), shown.contains("Abs"));
        assertTrue(shown.toString(), shown.contains("Chest"));
        // This card is present in the layout but lies outside its date window, so it must not be
        // drawn.
        assertFalse(shown.toString(), shown.contains("New Year Bootcamp"));
    }

    @Test
    public void aHomeCardOpensTheHomePageOfItsBox() {
        splash();
        View page = show(MegoBaseController.getInstance(activity).getHomepage(activity));

        ((View) withText(page, "Full Body Plan").getParent().getParent()).performClick();
        // The started intent is peeked until one is present and only then taken.
        SplashFlow.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("FULLBODY1", intent.getStringExtra("boxId"));

        // The intent is replayed into a real HomeActivity, so the screen loads the page of box
        // FULLBODY1.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        SplashFlow.waitFor(() -> texts(home.getWindow().getDecorView()).contains("Day 2: Core"));
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Full Body Plan"));
        assertTrue(shown.toString(), shown.contains("Day 1: Squats and Push-ups"));
        // A card from the general home page must not appear, showing that the screen holds the
        // box's own page.
        assertFalse(shown.toString(), shown.contains("Yoga for Beginners"));
    }

    @Test
    public void theBannerOpensTheHomePageOfItsBox() {
        splash();
        View page = show(MegoBaseController.getInstance(activity).getHomepage(activity));

        ViewPager banner = page.findViewById(mig.mebase.handler.R.id.home_pager1);
        // Moving to the first page without animation puts that page's left edge at the pager's
        // scroll position, which the loop uses to pick it among the pager's cached children.
        banner.setCurrentItem(0, false);
        for (int i = 0; i < banner.getChildCount(); i++)
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) banner.getChildAt(i).performClick();
        Intent intent = opened();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("CHALLENGE30", intent.getStringExtra("boxId"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        SplashFlow.waitFor(() -> texts(home.getWindow().getDecorView()).contains("Week 1: 20 squats a day"));
        assertTrue(texts(home.getWindow().getDecorView()).contains("30 Day Challenge"));
    }

    @Test
    public void theLeoFirstThemesBannerShowsItsFramedPages() {
        splash();
        new AuthorisedPreference(activity).setString(AuthorisedPreference.THEME_ID, "11");
        View page = show(new HomePageMegoBaseController(activity, null).getHomepageFragmentLauncher("11"));

        // Padding is compared in pixels, as 6dp times the density rounded, for example 6 px at
        // density 1 or 9 px at density 1.5.
        ViewPager banner = page.findViewById(mig.mebase.handler.R.id.home_pager1);
        // megobase_itemdetails_pager_leofirst frames the picture with 6dp
        assertEquals(Math.round(6 * activity.getResources().getDisplayMetrics().density), banner.getChildAt(0).getPaddingTop());
    }

    @Test
    public void theTipsCardShowsThePageOfItsBox() {
        splash();
        View page = show(MegoBaseController.getInstance(activity).getHomepage(activity));

        RecyclerView rows = page.findViewById(mig.mebase.handler.R.id.recyclermainview);
        // Row 2 is the icons row; its view holder exists only after it is scrolled into view and
        // laid out, and the same holds for the third icon inside it.
        rows.scrollToPosition(2);
        settle();
        RecyclerView icons = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(mig.mebase.handler.R.id.recyclerzomato_icons1);
        icons.scrollToPosition(2);
        settle();
        // The matched text view has no click listener of its own, so the walk climbs its parents
        // until it reaches the card that has one.
        View card = withText(icons, "Tips");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        Intent intent = opened();
        // Both extras are joined into one string so a single assertion checks box and page type.
        assertEquals("TIPS01 pages", intent.getStringExtra("boxId") + " " + intent.getStringExtra("pageType"));
        PagesLibraryActivity pages = Robolectric.buildActivity(PagesLibraryActivity.class, intent).setup().get();
        SplashFlow.waitFor(() -> texts(pages.getWindow().getDecorView()).contains("Drink water"));
        assertTrue(texts(pages.getWindow().getDecorView()).containsAll(List.of("Fitness Tips", "Drink water", "Rest days")));
    }

    @Test
    public void aThumbnailWithoutATitleOpensItsLinkWhenTapped() {
        splash();
        MeSharedPrefMegoBase prefs = new MeSharedPrefMegoBase(activity);
        HomeConfigResponse layout = new Gson().fromJson(prefs.getHomePageRequest(), HomeConfigResponse.class);
        // In each card type 4 section the first card loses its title, and the edited JSON replaces
        // the stored layout before the home page is built from it.
        for (MainDefaultConfig section : layout.default_pages_config)
            if ("4".equals(section.card_type)) section.card_configuration.get(0).title = null;
        prefs.setHomePageRequest(new Gson().toJson(layout));
        View page = show(MegoBaseController.getInstance(activity).getHomepage(activity));

        RecyclerView rows = page.findViewById(mig.mebase.handler.R.id.recyclermainview);
        // Row 4 holds the thumbnails, and it must be laid out before its inner list's first holder
        // can be clicked.
        rows.scrollToPosition(4);
        settle();
        RecyclerView thumbs = rows.findViewHolderForAdapterPosition(4).itemView.findViewById(mig.mebase.handler.R.id.recyclerzomato_icons);
        thumbs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent body = opened();
        assertEquals(AnatomyActivity.class.getName(), body.getComponent().getClassName());
        // The title extra is Chest even though the card's title was removed.
        assertEquals("Chest", body.getStringExtra("title"));
    }

    @Test
    public void everyHomeThemeBuildsItsPageFromTheStoredLayout() {
        splash();
        // Themes 1 to 15 are attached in turn, checked for a first RecyclerView with at least one
        // item, and removed before the next, so no two home fragments share the content view.
        for (int theme = 1; theme <= 15; theme++) {
            Fragment fragment = new HomePageMegoBaseController(activity, null).getHomepageFragmentLauncher(String.valueOf(theme));
            View page = show(fragment);
            RecyclerView rows = findRecycler(page);
            assertNotNull("theme " + theme, rows);
            assertTrue("theme " + theme, rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
    }

    /**
     * Depth-first search returning the first RecyclerView found, or null when the tree has none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theContactScreenShowsTheStoredContactAndCallsMailsAndOpensTheWebsite() {
        splash();
        // Granting CALL_PHONE lets the tap on the number be checked as a direct ACTION_CALL.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        View page = show(new ContactInfo());

        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.containsAll(List.of("Talriza Fitness Studio", "12 Harbour Road, Springfield",
                "06:00", "11:00", "17:00", "21:00", "1.18")));
        withText(page, "+15550142").performClick();
        assertEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        withText(page, "coach@talriza-fitness.example").performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // The mail address opens a chooser rather than a single mail screen.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        withText(page, "http://www.talriza-fitness.example").performClick();
        // The website tap starts an intent whose data is exactly the shown address.
        assertEquals("http://www.talriza-fitness.example", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theDrawersPagesEntryOpensThePagesOfItsBox() {
        splash();
        // The drawer path calls PagesLibraryManager.callPages directly with box and page type, and
        // the intent it starts is replayed into a real PagesLibraryActivity.
        new PagesLibraryManager(activity).callPages("TIPS01", "pages");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PagesLibraryActivity pages = Robolectric.buildActivity(PagesLibraryActivity.class, intent).setup().get();

        SplashFlow.waitFor(() -> texts(pages.getWindow().getDecorView()).contains("Drink water"));
        List<String> shown = texts(pages.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Fitness Tips", "Drink water", "Rest days",
                "Drink a glass of water before and after your workout.")));
    }

    private Intent opened() {
        SplashFlow.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void deepLinksOpenTheirFeatureAndALinkWithoutAnActionOpensNothing() {
        // A link text without an action opens nothing, with or without the fourth argument; settle
        // lets any posted start run before the check.
        Utility.callDeeplink("Full Body Plan", "Full Body Plan", activity, null);
        Utility.callDeeplink("Full Body Plan", "Full Body Plan", activity);
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Each link is an action, a colon and its arguments: detail opens an item screen, events
        // opens the pages screen with type events, and bodypart opens the body screen titled with
        // the part.
        Utility.callDeeplink("detail:PROD1:Kettlebell", "Kettlebell", activity, null);
        assertEquals(ItemDetailActivity.class.getName(), opened().getComponent().getClassName());
        Utility.callDeeplink("events:Classes:CLASSES01", "Classes", activity, null);
        Intent events = opened();
        assertEquals("CLASSES01 events", events.getStringExtra("boxId") + " " + events.getStringExtra("pageType"));
        Utility.callDeeplink("bodypart:Abs", "Abs", activity);
        Intent body = opened();
        assertEquals(AnatomyActivity.class.getName(), body.getComponent().getClassName());
        assertEquals("Abs", body.getStringExtra("title"));
        // an action the grammar does not name is a catalogue list
        Utility.callDeeplink("workouts:CAT7", "Workouts", activity, null);
        Intent list = opened();
        assertEquals(AppMainActitivty.class.getName(), list.getComponent().getClassName());
        // The catalogue list screen receives category as its type extra.
        assertEquals("category", list.getStringExtra("type"));
    }
}
