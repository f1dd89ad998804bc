/*
 * Checks the catalogue's category and item-list screens as the app opens them. These are a
 * category list leading to a category's items, the filter screen's result narrowing a list, price
 * sorting with an item that has no price, a row's add button filling the cart, an empty box, and a
 * row's own tags. Most tests open a screen through a MegoPublishSDK call, take it from the host's
 * next started activity and wait on the main looper until the list of the fragment tagged
 * FRAGMENTTAG1 fills. Rows are laid out with CatalogueFlow.titles before view holders are looked
 * up, since unlaid rows have no views. The titles checked leave out ad slots.
 */
package com.syrofen.megopublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.megopublish.filter.FilteringActivity;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppRootDetail;
import com.syrofen.megopublish.view.Theme;
import com.syrofen.theme.bean.MecomMainView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CategoryScreensTest {

    private AppCompatActivity home;

    @Before
    public void setUp() {
        Backend.start();
        home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CatalogueFlow.start(home);
    }

    @After
    public void tearDown() {
        CatalogueFlow.end();
    }

    /**
     * Category pages keep their item list under the tag FRAGMENTTAG1; the cast assumes that the
     * fragment is a PackFragmentAdvance.
     */
    private static PackFragmentAdvance list(AppCompatActivity screen) {
        return (PackFragmentAdvance) screen.getSupportFragmentManager().findFragmentByTag("FRAGMENTTAG1");
    }

    private static List<String> titles(PackFragmentAdvance fragment) {
        // The titles of real items only, in list order, with ad slots dropped.
        return fragment.list.stream().filter(v -> !v.isAds).map(v -> v.tittle).collect(Collectors.toList());
    }

    @Test
    public void aCategoryOfTheHomePageOpensItsListAndARowOpensItsPage() {
        // the home page's "instance:" link
        MegoPublishSDK.callCategoryList(home, "WORKOUTS", "Workouts");
        AppRootDetail root = CatalogueFlow.next(home, AppRootDetail.class);
        // The categories fragment is taken as the screen's first fragment, not by tag.
        PackFragmentAdvance categories = (PackFragmentAdvance) root.getSupportFragmentManager().getFragments().get(0);
        CatalogueFlow.waitFor(() -> categories.list.size() > 0);
        assertEquals(List.of("Abs", "Legs", "Chest", "Gear"), titles(categories));

        RecyclerView rows = categories.getView().findViewById(R.id.list);
        // Called for the layout alone: it creates the row views, so that a view holder exists for
        // position 1.
        CatalogueFlow.titles(rows);
        // Position 1 is Legs, the second of Abs, Legs, Chest and Gear.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click may start the next screen only after the looper runs; peek leaves the queued
        // intent for next to take.
        CatalogueFlow.waitFor(() -> shadowOf(root).peekNextStartedActivity() != null);
        AppMainActitivty legs = CatalogueFlow.next(root, AppMainActitivty.class);
        CatalogueFlow.waitFor(() -> list(legs).list.size() > 0);
        assertEquals(List.of("Squats", "Lunges", "Wall sit", "Calf raises"), titles(list(legs)));
        // The title of the clicked category becomes the action bar title of the page.
        assertEquals("Legs", legs.getSupportActionBar().getTitle().toString());
    }

    /**
     * Opens a box's item page through callList and waits for its first items, so callers find the
     * list already filled.
     */
    private AppMainActitivty open(String box, String title) {
        MegoPublishSDK.callList(home, box, title);
        AppMainActitivty page = CatalogueFlow.next(home, AppMainActitivty.class);
        CatalogueFlow.waitFor(() -> list(page).list.size() > 0);
        return page;
    }

    @Test
    public void theFilterKeepsTheItemsWithTheCheckedValues() {
        AppMainActitivty abs = open("ABS01", "Abs");
        // The filter menu item must be shown for this box before it can be clicked.
        assertTrue(abs.filter_click.isVisible());
        shadowOf(abs).clickMenuItem(R.id.filter_click);
        FilteringActivity filter = CatalogueFlow.next(abs, FilteringActivity.class);
        RecyclerView values = filter.findViewById(R.id.subcategory_list);
        CatalogueFlow.waitFor(() -> values.getAdapter() != null);
        // the first tag, Level: check "Advanced"
        CatalogueFlow.titles(values);
        // Only rows laid out in the 1080 x 1920 frame are searched, so Advanced has to be among
        // the rows that fit.
        for (int i = 0; i < values.getChildCount(); i++) {
            View row = values.getChildAt(i);
            if (((android.widget.TextView) row.findViewById(R.id.subcategory_name)).getText().toString().equals("Advanced"))
                row.performClick();
        }
        filter.findViewById(R.id.apply_filter).performClick();
        // Applying the filter finishes the filter screen and sets its result intent.
        CatalogueFlow.waitFor(filter::isFinishing);

        Intent result = shadowOf(filter).getResultIntent();
        // Each screen was built on its own, so the filter's result is handed back to the item page
        // by hand as RESULT_OK.
        shadowOf(abs).receiveResult(new Intent(abs, FilteringActivity.class), Activity.RESULT_OK, result);
        ThemeAdaptorAdvance shown = (ThemeAdaptorAdvance) ((RecyclerView) list(abs).getView().findViewById(R.id.list)).getAdapter();
        // The filtered items are read from the shown adapter's list, not from the fragment's list;
        // four items carry Advanced.
        CatalogueFlow.waitFor(() -> shown.getList().size() == 4);
        assertEquals(List.of("V-ups", "Hollow hold", "Bear crawl", "Windshield wipers"),
                shown.getList().stream().map(v -> v.tittle).collect(Collectors.toList()));
    }

    @Test
    public void priceSortOrdersTheListAndAnEmptyPriceSortsFirst() {
        AppMainActitivty gear = open("GEAR01", "Gear");
        // An item with no price, added by hand after the page has loaded.
        MecomMainView free = new MecomMainView();
        free.tittle = "Skipping rope";
        list(gear).list.add(free);   // an item without a price

        // order is set on the page before applySorting, and the new order is then read from the
        // fragment's list.
        gear.order = Theme.Order.DESC;
        gear.applySorting();
        // Descending puts the dearer item first and the item without a price last; ascending
        // reverses this, so an empty price counts as the lowest.
        assertEquals(List.of("Yoga mat", "Resistance band", "Skipping rope"), titles(list(gear)));
        gear.order = Theme.Order.ASC;
        gear.applySorting();
        assertEquals(List.of("Skipping rope", "Resistance band", "Yoga mat"), titles(list(gear)));
    }

    @Test
    public void aRowsAddButtonPutsTheItemInTheCartAndShowsTheCartBar() {
        AppMainActitivty gear = open("GEAR01", "Gear");
        RecyclerView rows = list(gear).getView().findViewById(R.id.list);
        CatalogueFlow.titles(rows);
        // Position 1 is the mat row; its add button changes that row's counter.
        View mat = rows.findViewHolderForAdapterPosition(1).itemView;
        mat.findViewById(R.id.additem).performClick();

        assertEquals("1", ((android.widget.TextView) mat.findViewById(R.id.txt_itemcount)).getText().toString());
        // kept by the cart, with the store of the app's configuration
        assertEquals(1, com.syrofen.megowallet.MegoCartController.getInstance(gear).getCartItemQuantity("MAT"));
        // The theme-15 cart bar appears once the cart holds an item and shows the count with a
        // singular noun.
        assertEquals(View.VISIBLE, gear.findViewById(R.id.ll_carttheme15).getVisibility());
        assertEquals("1 item", ((android.widget.TextView) gear.findViewById(R.id.txt_cart_value_theme15)).getText().toString());
    }

    @Test
    public void anEmptyBoxSaysSoInsteadOfWaiting() {
        // A fresh host rather than home; the add below relies on getProduct's callback having run
        // before the call returns.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final PackFragmentAdvance[] got = new PackFragmentAdvance[1];
        MegoPublishSDK.getProduct(host, "EMPTY01", fragment -> got[0] = (PackFragmentAdvance) fragment);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, got[0]).commitNow();
        android.widget.TextView nodata = got[0].getView().findViewById(R.id.nodatatextview);
        // EMPTY01 yields no items, and the fragment then shows its no-data text rather than a list
        // that keeps waiting.
        CatalogueFlow.waitFor(() -> nodata.getVisibility() == View.VISIBLE);
        assertEquals(host.getString(R.string.megopublish_nodataproduct), nodata.getText().toString());
    }

    @Test
    public void aRowShowsItsItemsOwnTags() {
        AppMainActitivty abs = open("ABS01", "Abs");
        RecyclerView rows = list(abs).getView().findViewById(R.id.list);
        CatalogueFlow.titles(rows);
        View crunches = rows.findViewHolderForAdapterPosition(0).itemView;
        // texts gathers only visible, non-empty texts, so hidden tag views are not counted.
        assertEquals(List.of("Beginner", "No equipment"), CatalogueFlow.texts(crunches.findViewById(R.id.custom_icon_tag)));
    }
}
