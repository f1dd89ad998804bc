/*
 * Robolectric tests of the SDK's BlogActivity. Each test starts the backend, resets and authorises
 * a fresh device with BlogFlow, then builds the screen directly. One test walks from a card to a
 * tab's page and on to an author's profile. One asks the screen for the authors of a tab that has
 * none. One checks that two fetches in flight together each reach their own callback.
 */
package com.fenririx.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mevoblogs.BlogFlow;
import com.fenririx.app.bean.incoming.CategoryResponse;
import com.fenririx.app.bean.incoming.GetTagsResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.megoblogs.BlogActivity;
import com.fenririx.app.megoblogs.ProfileDescriptionActivity;
import com.fenririx.app.megoblogs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Backend;

/** The SDK's card-strip screen: a card per tab, the tab's page under it, and an author's profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BlogCardStripTest {

    @Test
    public void theCardsOpenTheirTabsAndAnAuthorOpensTheirProfile() {
        // The class has no setUp, so each test repeats the same start-up itself.
        Backend.start();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        BlogFlow.start(app);
        // BlogActivity is built directly rather than started by an intent, so BlogFlow.next is not
        // used for it.
        BlogActivity blogs = Robolectric.buildActivity(BlogActivity.class).setup().get();
        ViewGroup cards = blogs.findViewById(R.id.tabsLinearLayout);
        // The first card's page counts as filled once a category shows with its count; in this
        // layout the name and the count are one text.
        BlogFlow.waitFor(() -> BlogFlow.texts(blogs.findViewById(R.id.childFragmentContainer)).contains("Strength (4)"));
        assertTrue(BlogFlow.texts(cards).containsAll(Arrays.asList("Workouts", "Trainers", "Recent", "Popular", "Tags", "Nutrition")));

        // the authors' tab: its categories, then the authors of one
        cards.getChildAt(1).performClick();
        // The click on card 1 replaces the child fragment's page, and the wait ends when that
        // tab's categories show.
        BlogFlow.waitFor(() -> BlogFlow.texts(blogs.findViewById(R.id.childFragmentContainer)).contains("Coaches"));
        RecyclerView categories = blogs.findViewById(R.id.categoryRecycler);
        // Tapping the first category shows its authors in the same container; no new screen is
        // started.
        BlogFlow.row(categories, 0).findViewById(R.id.categoryRelativeLayout).performClick();
        BlogFlow.waitFor(() -> BlogFlow.texts(blogs.findViewById(R.id.childFragmentContainer)).contains("Anna Berg"));
        RecyclerView authors = blogs.findViewById(R.id.profileRecyclerView);
        BlogFlow.row(authors, 0).findViewById(R.id.profileMainLinearLayout).performClick();

        // Only the author row's click starts an activity, and BlogFlow.next checks that it is the
        // profile screen.
        ProfileDescriptionActivity profile = BlogFlow.next(ProfileDescriptionActivity.class);
        // the profile and its blogs are two fetches
        BlogFlow.waitFor(() -> BlogFlow.texts(profile.findViewById(android.R.id.content))
                .containsAll(Arrays.asList("anna.berg@example.com", "Oslo", "Strength coach", "Squat basics")));
        // the profile's pictures still arriving re-lay the window out within this test, not in the next one's set-up
        BlogFlow.settle();
    }

    @Test
    public void aTabWithNoAuthorsShowsNoList() {
        Backend.start();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        BlogFlow.start(app);
        BlogActivity blogs = Robolectric.buildActivity(BlogActivity.class).setup().get();
        BlogFlow.waitFor(() -> BlogFlow.texts(blogs.findViewById(R.id.tabsLinearLayout)).contains("Nutrition"));
        // the authors' list of a tab that the server has none for
        Tabs nutrition = new Tabs();
        // Only tabId is set; every other field of Tabs keeps its default.
        nutrition.tabId = "6";
        // Called with null as its first argument, this shows the profile list for the given tab
        // without any card being tapped.
        blogs.setProfileHomeFragment(null, nutrition);
        // Waits until the list view exists and its parent's noDataFound view is shown; the list
        // itself must then be GONE.
        BlogFlow.waitFor(() -> blogs.findViewById(R.id.profileListll) != null
                && ((View) blogs.findViewById(R.id.profileListll).getParent()).findViewById(R.id.noDataFound).isShown());
        assertEquals(View.GONE, blogs.findViewById(R.id.profileListll).getVisibility());
    }

    @Test
    public void twoFetchesOnTheirWayTogetherEachAnswerTheirOwnCaller() {
        Backend.start();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        BlogFlow.start(app);
        BlogActivity blogs = Robolectric.buildActivity(BlogActivity.class).setup().get();
        // the tags and the authors' categories asked for before either answer comes
        List<Object> tags = new ArrayList<>(), categories = new ArrayList<>();
        // Both requests are sent before the looper runs, so both are pending when the answers
        // arrive; each callback records only the data object it receives.
        blogs.fetchTags((success, data) -> tags.add(data));
        blogs.fetchProfileCategories((success, data) -> categories.add(data), "2");
        // Waits on the total, then checks that each caller got one answer of the type its own
        // request asks for; an answer delivered to the wrong caller fails the instanceof checks.
        BlogFlow.waitFor(() -> tags.size() + categories.size() == 2);
        assertEquals(1, tags.size());
        assertTrue(tags.get(0) instanceof GetTagsResponse);
        assertTrue(categories.get(0) instanceof CategoryResponse);
    }
}
