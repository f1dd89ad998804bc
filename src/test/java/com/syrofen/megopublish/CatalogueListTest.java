/*
 * Checks the item list that the catalogue hands to a host screen through getProductWithFab: its
 * first page with ad slots, the next page fetched on scrolling, and the same box under theme 17.
 * The tests rely on the fragment being handed back through the callback before the call returns.
 * It is then added to the host's content view with commitNow, so its view exists before the list
 * is awaited. Item counts leave out ad slots, because those are mixed into the same list.
 */
package com.syrofen.megopublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.prefrences.AppPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CatalogueListTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CatalogueFlow.start(activity);
    }

    @After
    public void tearDown() {
        CatalogueFlow.end();
    }

    /** The drawer's "Products" row: the fragment that getProductWithFab hands over, placed in the app's screen. */
    private PackFragmentAdvance products(String box) {
        // Filled by the callback; the lines below assume it has run before getProductWithFab
        // returns, because otherwise got[0] would be null.
        final Fragment[] got = new Fragment[1];
        MegoPublishSDK.getProductWithFab(activity, box, new MegoPublishSDK.ICategoryPageFab() {
            @Override
            public void onDone(Fragment fragment, View fab) {
                got[0] = fragment;
            }
        });
        // commitNow creates the fragment's view at once, so callers can look up R.id.list straight
        // away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, got[0]).commitNow();
        return (PackFragmentAdvance) got[0];
    }

    /**
     * Counts only real items: entries flagged isAds are ad slots placed in the same list.
     */
    private static long items(PackFragmentAdvance fragment) {
        return fragment.list.stream().filter(v -> !v.isAds).count();
    }

    @Test
    public void aBoxListsItsItemsAPageAtATime() {
        PackFragmentAdvance fragment = products("ABS01");
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        CatalogueFlow.waitFor(() -> fragment.list.size() > 0);
        // titles lays the list out at 1080 x 1920, so the rows exist as child views before their
        // titles are read.
        List<String> titles = CatalogueFlow.titles(list);
        assertEquals("Crunches", titles.get(0));
        // 12 items of the 14, with an ad slot after every fourth row
        assertEquals(12, items(fragment));
        // Positions 0 to 3 hold the first four items, so the first ad slot sits at index 4.
        assertTrue(fragment.list.get(4).isAds);

        // scrolled to its end, the list asks for the next page
        CatalogueFlow.scrollToEnd(list);
        // Waits for more than 12 real items rather than a larger size, because added ad slots
        // alone would also grow the list.
        CatalogueFlow.waitFor(() -> items(fragment) > 12);
        assertEquals(14, items(fragment));
        // Reads the list's very last entry, so this also checks that the second page ends with an
        // item.
        assertEquals("Windshield wipers", fragment.list.get(fragment.list.size() - 1).tittle);
    }

    @Test
    public void theme17ListsABoxsItemsToo() {
        // The stored theme is set to 17 before the fragment is created, so the list is built for
        // that theme.
        new AppPreference(activity).setString("apptheme", "17");
        PackFragmentAdvance fragment = products("ABS01");
        CatalogueFlow.waitFor(() -> fragment.list.size() > 0);
        assertEquals("Crunches", fragment.list.get(0).tittle);
    }
}
