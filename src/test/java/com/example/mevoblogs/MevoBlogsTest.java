/*
 * Robolectric tests of the Mevo blog screens, each starting from a home screen that setUp opens
 * through the drawer's blog row after BlogFlow has reset the blog module's statics and authorised
 * a fresh device. Tests reach the other screens through the home's overflow menu with fromMenu.
 * They wait with BlogFlow.waitFor for looper-driven fetches to fill lists, then compare the
 * visible texts that BlogFlow.texts gathers with the data the backend serves. The static
 * MevoBlogMainActivity.tabIdsForDrafts is shared state: setUp waits for it to be filled, and one
 * test checks its contents.
 */
package com.example.mevoblogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenririx.app.megoblogs.BlogListActivity;
import com.fenririx.app.megoblogs.BlogManager;
import com.syrofen.megopublish.util.FullScreenYoutubeVideo;
import com.talriza.Touch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Backend;

/**
 * Native graphics and a fixed screen qualifier keep measured sizes the same in every run, and
 * Robolectric installs no Conscrypt security provider for these tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class MevoBlogsTest {

    /**
     * Built afresh in every setUp; the tests read its views and menu and start other screens from
     * it.
     */
    private MevoBlogMainActivity home;

    @Before
    public void setUp() {
        // The backend is started before BlogFlow.start, because the authorisation and the home's
        // fetches that follow are answered by it.
        Backend.start();
        // A bare Activity only supplies a context for BlogFlow.start and MevoBlogManager; its own
        // screen plays no part.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        BlogFlow.start(app);
        // the drawer's blog row
        new MevoBlogManager(app).callMevoBlogs();
        // BlogFlow.next fails unless the manager's call has just started MevoBlogMainActivity, and
        // otherwise builds that screen through setup() with the recorded intent.
        home = BlogFlow.next(MevoBlogMainActivity.class);
        RecyclerView sections = home.findViewById(R.id.homePageContainer);
        // Both conditions matter: the adapter means the sections have arrived, and tabIdsForDrafts
        // was set to null by BlogFlow.start, so a non-null value means it was filled after that
        // reset.
        BlogFlow.waitFor(() -> sections.getAdapter() != null && MevoBlogMainActivity.tabIdsForDrafts != null);
    }

    /**
     * Builds the home's menu, taps the item titled item and returns the screen that tap started,
     * failing if it is not of type screen; the collected titles are discarded.
     */
    private <T extends Activity> T fromMenu(String item, Class<T> screen) {
        Menu menu = BlogFlow.menu(home, new ArrayList<>());
        BlogFlow.pick(home, menu, item);
        return BlogFlow.next(screen);
    }

    /**
     * Waits until the list with id list has an adapter, the sign that its fetch answered, and then
     * returns it.
     */
    private static RecyclerView loaded(Activity screen, int list) {
        RecyclerView rows = screen.findViewById(list);
        BlogFlow.waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    @Test
    public void homeShowsTheSectionsAndAMenuOfTheServersTabs() {
        List<String> texts = BlogFlow.texts(home.findViewById(R.id.homePageContainer));
        // containsAll ignores order and extra texts, so section headers, blog titles and author
        // names may sit anywhere in the laid-out list.
        assertTrue(texts.containsAll(Arrays.asList("Featured", "Your first 5k", "Latest", "Protein on a budget", "Marco Silva")));
        List<String> menu = new ArrayList<>();
        BlogFlow.menu(home, menu);
        // The expected order is the order in which onCreateOptionsMenu and onPrepareOptionsMenu
        // add the items: the tabs first, then Add Post.
        assertEquals(Arrays.asList("Workouts", "Trainers", "Nutrition", "Recent", "Popular", "Add Post"), menu);
        // tabIdsForDrafts holds the ids as strings; here it holds two of them.
        assertEquals(Arrays.asList("1", "6"), MevoBlogMainActivity.tabIdsForDrafts);
    }

    @Test
    public void aCategoryTabListsItsCategoriesAndEachItsBlogs() {
        MevoCategory categories = fromMenu("Workouts", MevoCategory.class);
        RecyclerView rows = loaded(categories, R.id.recycler);
        // (other tests may publish in Cardio)
        assertEquals(Arrays.asList("Strength", " (4)", "Cardio"), BlogFlow.texts(rows).subList(0, 3));
        // Position 3 would be Cardio's count and is left unchecked; since the texts alternate
        // between a name and a count, the next category's pair sits at positions 4 and 5.
        assertEquals(Arrays.asList("Yoga", " (2)"), BlogFlow.texts(rows).subList(4, 6));

        // BlogFlow.row lays out the root first, so that row 0, the first category, has a view
        // before its parentLinearLayout is clicked.
        BlogFlow.row(rows, 0).findViewById(R.id.parentLinearLayout).performClick();
        MevoBlogListActivity list = BlogFlow.next(MevoBlogListActivity.class);
        List<String> texts = BlogFlow.texts(loaded(list, R.id.recyclerView));
        assertTrue(texts.containsAll(Arrays.asList("Deadlift without fear", "Squat basics", "Push-up progressions", "Rest days count")));
        // A blog from another category must be absent, which shows the list is filtered to the
        // tapped category.
        assertTrue(!texts.contains("Your first 5k"));
    }

    @Test
    public void recentBlogsComeAPageAtATimeAsTheListScrolls() {
        MevoBlogListActivity recent = fromMenu("Recent", MevoBlogListActivity.class);
        RecyclerView rows = loaded(recent, R.id.recyclerView);
        // The first page's count is checked before any scrolling, so any growth seen later can
        // only come from paging.
        assertEquals(12, rows.getAdapter().getItemCount());
        // Ten scrolls of 2000 px carry the list to its bottom; each is followed by a layout so
        // that rows for the new position are bound.
        for (int i = 0; i < 10; i++) {
            rows.scrollBy(0, 2000);
            BlogFlow.layout(rows);
        }
        // the oldest blog comes with the next page, in the loading row's place
        BlogFlow.waitFor(() -> rows.getAdapter().getItemCount() > 12 && lastRow(rows).findViewById(R.id.title) != null);
        // After the next page the last row is a blog row with a title view, which it was not while
        // it was the loading row.
        assertEquals("Rest days count", ((TextView) lastRow(rows).findViewById(R.id.title)).getText().toString());
    }

    /**
     * Scrolls first because findViewByPosition returns null for a position that is not laid out;
     * BlogFlow.row then lays out and returns the last position's view.
     */
    private static View lastRow(RecyclerView rows) {
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        return BlogFlow.row(rows, rows.getAdapter().getItemCount() - 1);
    }

    @Test
    public void anAuthorsTabListsTheAuthorsAndEachOpensTheirProfile() {
        MevoBlogAuthorActivity authors = fromMenu("Trainers", MevoBlogAuthorActivity.class);
        RecyclerView rows = loaded(authors, R.id.recyclerView);
        // Both a name and a role line are expected, so the rows show each author's title as well
        // as the name.
        assertTrue(BlogFlow.texts(rows).containsAll(Arrays.asList("Anna Berg", "Strength coach", "Marco Silva", "Lena Ortiz")));

        // Row 0 is the first author; the profile's checks below expect that author's name and
        // details.
        BlogFlow.row(rows, 0).findViewById(R.id.profileMainLinearLayout).performClick();
        MevoAuthorDescription profile = BlogFlow.next(MevoAuthorDescription.class);
        // The blog list's adapter alone does not mean the header has been filled, so the next line
        // waits separately for the author's name.
        loaded(profile, R.id.profileBlogsRecycler);
        BlogFlow.waitFor(() -> BlogFlow.texts(profile.findViewById(android.R.id.content)).contains("Anna Berg"));
        List<String> texts = BlogFlow.texts(profile.findViewById(android.R.id.content));
        assertTrue(texts.containsAll(Arrays.asList("Anna Berg", "anna.berg@example.com", "Squat basics", "Yoga for lifters")));
    }

    /** A reader's slow swipe up the post; true once it moves no more (at its end). */
    private static boolean swipedToTheEnd(View post) {
        // Compares scrollY before and after one swipe. Equal values mean the view could not move
        // further, so each call both scrolls and reports whether the end has been reached; it
        // returns false while the content still moves.
        int was = post.getScrollY();
        Touch.swipeUp(post);
        return post.getScrollY() == was;
    }

    @Test
    public void aBlogOpensWithItsBodyFieldsTagsAndSimilarStoriesAndCanBeAFavourite() {
        MevoCategory categories = fromMenu("Workouts", MevoCategory.class);
        BlogFlow.row(loaded(categories, R.id.recycler), 0).findViewById(R.id.parentLinearLayout).performClick();
        MevoBlogListActivity list = BlogFlow.next(MevoBlogListActivity.class);
        // Row 1 of the first category's list is taken as the squat blog, in the order the server's
        // answer gives.
        View squat = BlogFlow.row(loaded(list, R.id.recyclerView), 1);

        // the heart marks it a favourite on the server, and the Houzz favourites list shows it
        ImageView heart = squat.findViewById(R.id.favourite);
        // The switch to like_s comes only after the looper runs, so the test waits on the
        // drawable's source resource id, which the shadow records.
        heart.performClick();
        BlogFlow.waitFor(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.like_s);
        assertEquals(R.drawable.like_s, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // The SDK's BlogManager opens the favourites with the list screen as its context, so a
        // favourite set from a Mevo screen has to show in the SDK's list too.
        new BlogManager(list).callBlogFavourites();
        BlogListActivity favourites = BlogFlow.next(BlogListActivity.class);
        BlogFlow.waitFor(() -> BlogFlow.texts(favourites.findViewById(android.R.id.content)).contains("Squat basics"));
        assertTrue(BlogFlow.texts(favourites.findViewById(android.R.id.content)).contains("Squat basics"));

        // The same row view is still attached to the list screen, so clicking its rootLl opens the
        // blog's detail screen.
        squat.findViewById(R.id.rootLl).performClick();
        MevoBlogDescriptionActivity detail = BlogFlow.next(MevoBlogDescriptionActivity.class);
        View page = detail.findViewById(R.id.blogDescriptionContainer);
        // Waits for two texts from different parts of the page, so that both parts are filled
        // before the snapshot is taken.
        BlogFlow.waitFor(() -> BlogFlow.texts(page).contains("Similar stories") && BlogFlow.texts(page).contains("3 x 8"));
        List<String> texts = BlogFlow.texts(page);
        assertTrue(texts.containsAll(Arrays.asList("02 May, 2024", "Anna Berg", "Sets", "3 x 8", "strength", "beginners",
                "Similar stories", "Deadlift without fear")));
        // the link button goes where the blog's details place it
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.bottom_external)).getChildCount());
        // its page-builder segment (301) loads when the reader scrolls to the end: the page's text and form
        View segment = detail.findViewById(R.id.segment_fieldlayout);
        segment.getRootView().requestLayout(); // laid out again by the 360x640 dp window
        // settle runs the looper for about a second, so the layout requested above finishes before
        // any swiping.
        BlogFlow.settle();
        // findViewsWithText adds to this list on every call, so once Send has been found the list
        // stays non-empty in later rounds.
        ArrayList<View> send = new ArrayList<>();
        // Each round swipes once and scans again. The wait ends only when the scroll view stops
        // moving and the segment holds a Send view, that is, when the segment has loaded at the
        // end of the page.
        BlogFlow.waitFor(() -> {
            segment.findViewsWithText(send, "Send", View.FIND_VIEWS_WITH_TEXT);
            return swipedToTheEnd(detail.findViewById(R.id.nestedScrollView)) && !send.isEmpty();
        });
        Touch.shown(segment, "30-day plan");
        Touch.shown(segment, "Sign me up");
        Touch.reveal(Touch.shown(segment, "Send"));
        // the video field plays its own video
        detail.findViewById(R.id.content_image).performClick();
        // The click started an activity; the expected extra must equal the code held in the blog's
        // video field.
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("aqzxYofJ_ck", video.getStringExtra("youtube_vidocode"));
        // the screen opens on the player's place, which says that no player is available here
        Activity player = Robolectric.buildActivity(FullScreenYoutubeVideo.class, video).setup().get();
        // settle lets the player screen's start-up messages run before its texts are read.
        BlogFlow.settle();
        assertTrue(BlogFlow.texts(player.findViewById(android.R.id.content)).contains("The YouTube player is not available."));
    }
}
