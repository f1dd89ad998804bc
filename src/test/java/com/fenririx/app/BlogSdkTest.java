/*
 * Robolectric tests of the SDK's own screens as a host app opens them: through BlogDeepLink
 * strings, BlogManager, and BlogAppController's search call. setUp starts the backend, builds a
 * bare context activity, and resets and authorises the device with BlogFlow.start. Each test then
 * takes the started screen with BlogFlow.next and waits on its visible texts through shown and
 * waitForText. One test changes the server's home-config answer and hands the backend to
 * BlogsPart.register in finally.
 */
package com.fenririx.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.mevoblogs.BlogFlow;
import com.fenririx.app.megoblogs.BlogActivityNew;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.BlogDeepLink;
import com.fenririx.app.megoblogs.BlogDescriptionActivity;
import com.fenririx.app.megoblogs.BlogManager;
import com.fenririx.app.megoblogs.BlogListActivity;
import com.fenririx.app.megoblogs.R;
import com.fenririx.app.megoblogs.SearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.syrofen.megouser.UserFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import standin.Backend;
import standin.BlogsPart;

/** The SDK's own front end, as a caller opens it: deep links, the tab bar, search, tags and a blog's comments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BlogSdkTest {

    /**
     * The context for the managers and deep links, built again in every setUp.
     */
    private Activity app;

    @Before
    public void setUp() {
        Backend.start();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        BlogFlow.start(app);
    }

    /**
     * Every visible text under the screen's content view, in layout order, as BlogFlow.texts
     * gathers it.
     */
    private static List<String> shown(Activity screen) {
        return BlogFlow.texts(screen.findViewById(android.R.id.content));
    }

    /**
     * Fails with BlogFlow.waitFor's error if the text never shows within its limit.
     */
    private static void waitForText(Activity screen, String text) {
        BlogFlow.waitFor(() -> shown(screen).contains(text));
    }

    @Test
    public void aTabLinkOpensTheTabBarOnThatTab() {
        // The link string names the tab screen and a tab title, separated by a colon.
        new BlogDeepLink(app).callDeepLink("BlogTabs:Popular");
        BlogActivityNew tabs = BlogFlow.next(BlogActivityNew.class);
        TabLayout bar = tabs.findViewById(R.id.tabLayout);
        BlogFlow.waitFor(() -> bar.getTabCount() > 0);
        // Home, the server's six tabs, then the favourites
        assertEquals(8, bar.getTabCount());
        // Page 4 is Popular: Home sits at 0 and the server's tabs follow, Workouts at 1, Trainers
        // at 2, Recent at 3 and Popular at 4.
        assertEquals(4, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Popular", ((TextView) tabs.findViewById(R.id.toolbar_title)).getText().toString());
        // A blog title from the list shows that the Popular page loaded its content, not only its
        // tab.
        waitForText(tabs, "Your first 5k");
    }

    @Test
    public void aBannerSectionWithoutBlogsLeavesTheHomePageShown() {
        // Backend.start returns the backend, so this test can change one action's answer before
        // the home screen asks for it.
        Backend backend = Backend.start();
        // the server sends the banner section with no blog list
        backend.on("megoblog", "getHomeconfig", call -> JsonParser.parseString(
                "{\"home_config\":[{\"title\":\"Featured\",\"view_type\":\"banner\"},{\"title\":\"Latest\",\"view_type\":\"normal\",\"blogs\":[]}]}"));
        // The finally block runs BlogsPart.register even when an assertion fails, so later tests
        // get the handlers it registers rather than this test's getHomeconfig answer.
        try {
            new BlogManager(app).callBlogs();
            BlogActivityNew tabs = BlogFlow.next(BlogActivityNew.class);
            // Latest comes after the banner, so waiting for it shows the sections were built past
            // a banner with no blogs; Featured must still be shown as well.
            waitForText(tabs, "Latest");
            assertTrue(shown(tabs).contains("Featured"));
        } finally {
            BlogsPart.register(backend);
        }
    }

    @Test
    public void aBlogLinkOpensTheBlogWithItsCommentsAndAReaderCanCommentReplyAndLike() {
        UserFlow.start(app);
        // The link carries a blog id, a second id and the list name recent, separated by colons.
        new BlogDeepLink(app).callDeepLink("BlogDetails:101:11:recent");
        BlogDescriptionActivity detail = BlogFlow.next(BlogDescriptionActivity.class);
        // Waiting on a reply's text means the comment thread has been bound, so the snapshot below
        // includes the comments and their counts.
        waitForText(detail, "Great to hear!");
        List<String> texts = shown(detail);
        assertTrue(texts.containsAll(Arrays.asList("Squat basics", "Anna Berg", "Sam", "The bracing cue fixed my back pain.", "2")));

        // a comment of one's own
        ((EditText) detail.findViewById(R.id.ed4)).setText("Trying this tomorrow");
        detail.findViewById(R.id.submitBtn).performClick();
        RecyclerView comments = detail.findViewById(R.id.commentRecyclerView);
        // Two items means the new comment was added after the existing one, at index 1.
        BlogFlow.waitFor(() -> comments.getAdapter().getItemCount() == 2);
        // signed with no name, as the app's anonymous user has none
        assertEquals(Arrays.asList("Trying this tomorrow", "Reply"), BlogFlow.texts(BlogFlow.row(comments, 1)));

        // a like of the author's reply counts once
        View reply = ((RecyclerView) BlogFlow.row(comments, 0).findViewById(R.id.replyRecyclerView)).getChildAt(0);
        // getChildAt(0) is the first bound view of the reply list, the author's reply.
        reply.findViewById(R.id.likell).performClick();
        // One click must take the reply's count from the 2 seen above to 3; counting the like
        // twice would give 4.
        BlogFlow.waitFor(() -> "3".contentEquals(((TextView) reply.findViewById(R.id.likeValue)).getText()));
        assertEquals("3", ((TextView) reply.findViewById(R.id.likeValue)).getText().toString());

        // a reply through the comment's reply dialog
        BlogFlow.row(comments, 0).findViewById(R.id.replyText).performClick();
        // The reply text opens a dialog rather than a screen, so ShadowDialog supplies the dialog
        // shown last.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.replyEditText)).setText("Which cue first?");
        ((Button) dialog.findViewById(R.id.submitReply)).performClick();
        // The reply counts as posted once its text appears on the detail screen.
        waitForText(detail, "Which cue first?");
    }

    @Test
    public void searchListsWhatMatchesAndAnEmptySearchSaysSo() {
        // The first argument picks blogs as the kind of search and the second is the query; every
        // remaining argument is passed as NA.
        BlogAppController.getInstance(app).callSearchActivity("blogs", "squat", "NA", "NA", "NA", "NA", "NA");
        SearchActivity found = BlogFlow.next(SearchActivity.class);
        waitForText(found, "Squat basics");
        // A title that does not match must be absent, so the list is the filtered result.
        assertTrue(!shown(found).contains("Your first 5k"));

        // A second call on the same controller starts a new SearchActivity, which is taken and
        // checked separately.
        BlogAppController.getInstance(app).callSearchActivity("blogs", "zumba", "NA", "NA", "NA", "NA", "NA");
        SearchActivity none = BlogFlow.next(SearchActivity.class);
        waitForText(none, "No blogs found");
        assertTrue(!shown(none).contains("Squat basics"));
    }

    @Test
    public void aTagSearchListsTagsAndATagItsBlogs() {
        // A tag search with part of a word; the results show the full tag names that match.
        BlogAppController.getInstance(app).callSearchActivity("tag", "recov", "NA", "NA", "NA", "NA", "NA");
        SearchActivity tags = BlogFlow.next(SearchActivity.class);
        waitForText(tags, "recovery");
        // Each touchable under tagsContainer is cast to TextView, and only the one whose text is
        // recovery is clicked.
        for (View v : tags.findViewById(R.id.tagsContainer).getTouchables()) {
            if ("recovery".contentEquals(((TextView) v).getText())) v.performClick();
        }
        // The chip opens a BlogListActivity that holds that tag's blogs.
        BlogListActivity list = BlogFlow.next(BlogListActivity.class);
        waitForText(list, "Rest days count");
        assertTrue(shown(list).containsAll(Arrays.asList("Easy runs, real gains", "Yoga for lifters", "Hydration on hot days")));
        assertTrue(!shown(list).contains("Squat basics"));
    }
}
