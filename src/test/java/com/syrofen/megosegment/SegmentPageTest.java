/*
 * Runs SegmentRecyclerActivity under Robolectric on a 360 by 640 dp screen and checks the segment
 * page built from Backend data. It checks that the rows load in server order even when one answer
 * comes late, the map row, the full-screen gallery, a card opening its category, and a
 * page-builder form that validates before mailing. It also checks the cancel buttons of themes 4
 * and 9 and three ActivityResolver launches. The helpers texts and collect walk view trees,
 * loadAll scrolls until every row is present, and row lays one row out. SegmentPart.late and
 * SegmentPart.mails are static lists shared by all tests, so a test either clears what it adds or
 * compares against a count taken first.
 */
package com.syrofen.megosegment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.syrofen.mecomapp.ActivityResolver;
import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megopublish.CatalogueFlow;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.view.AppRootDetail;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megosegment.pagebuilder.Datum;
import com.syrofen.megosegment.pagebuilder.MegoBaseRippleView;
import com.syrofen.megosegment.pagebuilder.PageBuilderController;
import com.syrofen.megosegment.segment.GalleryViewAdvance_Hook;
import com.syrofen.megosegment.segment.SegmentRecyclerActivity;
import com.syrofen.theme.bean.MecomMainView;
import com.talriza.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import standin.Backend;
import standin.SegmentPart;

/** The segment page as SegmentRecyclerActivity loads it: segments on scroll, the gallery, the map, a page-builder form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class SegmentPageTest {

    /**
     * Calls Backend.start() first, then passes the activity instance to SplashFlow.authorise
     * before setup() takes it through create, start and resume, so the activity is already
     * authorised when its lifecycle begins.
     */
    private SegmentRecyclerActivity open() {
        Backend.start();
        ActivityController<SegmentRecyclerActivity> controller = Robolectric.buildActivity(SegmentRecyclerActivity.class);
        SplashFlow.authorise(controller.get());
        return controller.setup().get();
    }

    /**
     * Pre-order walk that adds the text of each visible TextView and returns the same list so
     * calls can be chained. Visibility is checked only on the TextView itself, not on its parents,
     * so the text of a visible TextView inside a hidden group is still collected.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /** The first text of each row of the page, in list order (the segments that the server knows). */
    private static final List<String> PAGE = Arrays.asList("Our gym", "Near you", "Opening hours", "Park run", "Guide",
            "Full body burn", "Core strength", "30-day plan", "Stretching", "Stretching", "Asha");

    /** Scrolls to the end while the page loads segment by segment (bounded), then gives the first text of each row. */
    private static List<String> loadAll(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Runs at most 4 polling rounds and stops as soon as the adapter holds PAGE.size() rows,
        // which is 11. If rows are still missing after the last round, the method goes on and the
        // caller's assertion fails and shows the partial list.
        for (int i = 0; i < 4 && adapter.getItemCount() < PAGE.size(); i++) // 15 s each, for a loaded machine
            SplashFlow.waitFor(() -> {
                // Each poll scrolls to the last loaded row and then 500 px further, which is the
                // scroll that makes the page request its next segment.
                list.scrollToPosition(adapter.getItemCount() - 1);
                list.scrollBy(0, 500);
                return adapter.getItemCount() >= PAGE.size();
            });
        List<String> rows = new ArrayList<>();
        // Each row is read by creating and binding a fresh holder, not from the laid-out children,
        // so rows that are off screen still give their text. A row that has no non-empty text
        // yields "".
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView, new ArrayList<>()).stream().filter(t -> !t.isEmpty()).findFirst().orElse(""));
        }
        return rows;
    }

    /** Scrolls the row at this position to the top and gives it once laid out. */
    private static View row(RecyclerView list, int position) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // Waits until no layout is pending, so findViewByPosition returns the row at its new
        // place.
        SplashFlow.waitFor(() -> !list.isLayoutRequested());
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void segmentsLoadInOrderWithGalleryAndMap() {
        // Adds segment 103 to late before the activity opens, so its answer arrives after later
        // segments and the assertion below checks that the list keeps server order anyway.
        SegmentPart.late.add("103");
        SegmentRecyclerActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.list);
        // rows in the list's order though one answer comes late; 1011 and the others unknown to the server are skipped
        assertEquals(PAGE, loadAll(list));
        // Clears late because it is static and would otherwise delay segment 103 in the tests that
        // follow.
        SegmentPart.late.clear();
        // the map shows its two valid places (a third has none), fitted around both
        assertTrue(texts(row(list, 1), new ArrayList<>()).contains("Map: 2 places around 12.9534, 77.6096"));

        // a gallery picture opens the full-screen gallery at that picture
        ViewGroup galleryRow = (ViewGroup) row(list, 0).findViewById(R.id.segment_item_body);
        // Taps child 1, the second picture of the gallery strip, so the gallery is expected to
        // open at index 1 of its 2 pictures and the backward button then moves it to 0.
        Touch.tap(((ViewGroup) galleryRow.getChildAt(0)).getChildAt(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryViewAdvance_Hook.class.getName(), intent.getComponent().getClassName());
        GalleryViewAdvance_Hook gallery = Robolectric.buildActivity(GalleryViewAdvance_Hook.class, intent).setup().get();
        ViewPager pager = gallery.findViewById(R.id.full_imagespager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        Touch.tap(gallery.findViewById(R.id.content_backward));
        assertEquals(0, pager.getCurrentItem());
        Touch.tap(gallery.findViewById(R.id.cross_image)); // the gallery's close
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aCardOpensTheCategoryOfItsLink() {
        SegmentRecyclerActivity activity = open();
        CatalogueFlow.start(activity); // as MainActivity.initMegoPublish configures the catalogue before any card opens it
        RecyclerView list = activity.findViewById(R.id.list);
        // Uses the index from loadAll as the adapter position, which works because loadAll reads
        // the rows in adapter order.
        row(list, loadAll(list).indexOf("Full body burn")).performClick();
        // Starting the category screen may happen later, so the test waits with peek, which leaves
        // the intent in place, and then consumes it with getNextStartedActivity.
        SplashFlow.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppRootDetail.class.getName(), intent.getComponent().getClassName());
        AppRootDetail workouts = Robolectric.buildActivity(AppRootDetail.class, intent).setup().get();
        // Takes the first fragment of AppRootDetail as the category list and waits until its list
        // has been filled.
        PackFragmentAdvance categories = (PackFragmentAdvance) workouts.getSupportFragmentManager().getFragments().get(0);
        SplashFlow.waitFor(() -> categories.list.size() > 0);
        // Drops the ad entries so that only the category titles are compared, in list order.
        assertEquals(Arrays.asList("Abs", "Legs", "Chest", "Gear"), categories.list.stream().filter(v -> !v.isAds).map(v -> v.tittle).collect(Collectors.toList()));
        CatalogueFlow.end();
    }

    @Test
    public void pageBuilderFormIsMailedOnlyWhenValid() {
        SegmentRecyclerActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.list);
        // In this row's Linear_page_main1, child 0 holds the text element and child 1 holds the
        // form.
        ViewGroup page = row(list, loadAll(list).indexOf("30-day plan")).findViewById(R.id.Linear_page_main1);
        // the text element's row shows its title and no part of a form
        List<View> textRow = new ArrayList<>();
        collect(page.getChildAt(0), textRow, View.class);
        // Keeps only the shown TextViews and ripple views. The mapping below names each ripple "a
        // ripple", so any extra text or stray form control appears in the failure message.
        textRow.removeIf(v -> !v.isShown() || !(v instanceof TextView || v instanceof MegoBaseRippleView));
        assertEquals(Arrays.asList("30-day plan"), textRow.stream().map(v -> v instanceof TextView ? ((TextView) v).getText().toString() : "a ripple").collect(Collectors.toList()));
        View form = page.getChildAt(1);
        List<EditText> fields = new ArrayList<>();
        collect(form, fields, EditText.class);
        TextView send = Touch.shown(form, "Send");
        // Records the current mail count because mails is static and keeps growing across tests.
        // Only mails past this index were sent by this test.
        int mailed = SegmentPart.mails.size();

        // a mandatory field left empty and a wrong e-mail: each is marked and nothing is sent
        fields.get(1).setText("not-an-email");
        Touch.scrollToAndTap(send);
        // Runs the main looper for 1 s so the validation and its toast, which are posted, have
        // taken place before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Not Empty", fields.get(0).getError().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not email"));
        assertEquals(mailed, SegmentPart.mails.size());

        fields.get(0).setText("Asha Rao");
        fields.get(1).setText("asha@example.com");
        Touch.tap(send);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The mail is sent asynchronously, so the test waits until one more mail than before has
        // arrived.
        SplashFlow.waitFor(() -> SegmentPart.mails.size() > mailed);
        assertEquals("coach@talriza.example", SegmentPart.mails.get(mailed).get("type").getAsString());
        assertTrue(SegmentPart.mails.get(mailed).toString().contains("asha@example.com"));
    }

    @Test
    public void cancellingAFormOfThemes4And9ShowsThePageAsFirstShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Parses entry 301 of segment/segments.json into a Datum with Gson, so the controller can
        // be driven on a plain Activity without the segment list.
        Datum datum = new Gson().fromJson(JsonParser.parseString(Backend.data("segment/segments.json")).getAsJsonObject().get("301"), Datum.class);
        // Each pair is a theme id and the id of that theme's own cancel control.
        for (Object[] theme : new Object[][]{{"4", R.id.form_cancel_maxim}, {"9", R.id.form_cancel_main}}) {
            // Each theme gets a new LinearLayout as content, so no views from the previous theme
            // are counted.
            LinearLayout page = new LinearLayout(activity);
            activity.setContentView(page);
            new PageBuilderController(activity, (String) theme[0]).getView(datum, page);
            List<EditText> fields = new ArrayList<>();
            collect(page, fields, EditText.class);
            fields.get(0).setText("Asha");
            List<View> views = new ArrayList<>();
            collect(page, views, View.class);
            // reduce keeps the last view in tree order that has the cancel id. get() throws if no
            // view has that id, which fails the test.
            views.stream().filter(v -> v.getId() == (int) theme[1]).reduce((a, b) -> b).get().performClick(); // the form's own
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Collects the EditTexts again after the cancel, because the page may have been
            // rebuilt, and the first field must be empty.
            List<EditText> fresh = new ArrayList<>();
            collect(page, fresh, EditText.class);
            assertEquals("theme " + theme[0], "", fresh.get(0).getText().toString());
        }
    }

    @Test
    public void aPackOrAnAlbumOpensInTheItemScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MecomMainView pack = new MecomMainView();
        pack.type = "pack";
        pack.id = "P1";
        ArrayList<MecomMainView> row = new ArrayList<>(Arrays.asList(pack));
        // These three calls use three overloads: type 3, type 3 with the extra true flag, and type
        // 6 with "1".
        ActivityResolver.LaunchActivity(activity, 3, "P1", pack, row, 0, false);
        ActivityResolver.LaunchActivity(activity, 3, "P1", pack, row, 0, false, true); // from the web
        ActivityResolver.LaunchActivity(activity, 6, "P1", pack, row, 0, true, "1"); // an album among the favourites
        // Robolectric returns the started intents in start order, so each of the three calls must
        // have started ItemDetailActivity with the row list under "allitemdetails".
        for (int i = 0; i < 3; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // When an intent is missing, this assertion fails by comparing with null instead of
            // throwing a NullPointerException.
            assertEquals(ItemDetailActivity.class.getName(), intent == null ? null : intent.getComponent().getClassName());
            assertEquals(row, intent.getParcelableArrayListExtra("allitemdetails"));
        }
    }

    /**
     * Pre-order walk that adds every view of the given type, using isInstance and cast. Unlike
     * texts it applies no visibility filter, so callers filter the list themselves.
     */
    private static <T extends View> void collect(View view, List<T> into, Class<T> type) {
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into, type);
    }
}
