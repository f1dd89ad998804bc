/*
 * Checks an item's page and what it leads to. Covered are the theme-15 detail with a downloaded
 * exercise video, the sets-and-reps prompt and rest dialog that lead to the next exercise, variant
 * price and stock going into the cart, a pictures-only item opening as a gallery, the wishlist
 * heart, and pages rebuilt from saved state. An item is opened either directly through
 * callProductDetail or by clicking the first row of a category page, which lets the player move
 * through that page's exercises. The shown page is always the fragment in fragment_container, so
 * helpers look it up again rather than holding on to it. Dialogs are reached through
 * ShadowDialog's latest dialog, in the order in which they appear.
 */
package com.syrofen.megopublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syrofen.megopublish.customfield.TabViewFragment;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.util.FileReadWrite;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.Details.CustomUserData;
import com.syrofen.megopublish.view.Details.Theme15.MegoBaseTheme15Basic;
import com.syrofen.megopublish.view.GalleryViewAdvance;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Collectors;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ItemDetailTest {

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
     * Opens an item's page through callProductDetail and waits until the page fragment and its
     * view both exist in fragment_container.
     */
    private ItemDetailActivity detail(String box, String title) {
        // the home page's "detail:" link and a shared link
        MegoPublishSDK.callProductDetail(home, box, title);
        ItemDetailActivity detail = CatalogueFlow.next(home, ItemDetailActivity.class);
        // Both checks are needed: the fragment is added first and its view is created later.
        CatalogueFlow.waitFor(() -> page(detail) != null && page(detail).getView() != null);
        return detail;
    }

    private static Fragment page(ItemDetailActivity detail) {
        return detail.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void anItemShowsItsDetailAndItsExerciseVideoIsFetched() {
        ItemDetailActivity detail = detail("PUSHUP", "Push ups");
        // The fragment shown for this item is theme 15's basic page.
        MegoBaseTheme15Basic page = (MegoBaseTheme15Basic) page(detail);
        assertEquals("Push ups", ((TextView) page.getView().findViewById(R.id.content_title)).getText().toString());
        // The subtitle combines the item's sets, reps and rest.
        assertEquals("3 sets x 12 reps x 1 min", ((TextView) page.getView().findViewById(R.id.content_subtitle)).getText().toString());

        // The video goes into the workout folder that FileReadWrite names for this context;
        // waiting for the file to exist covers the download.
        File video = new File(FileReadWrite.getWorkoutFolderPath(detail), "exercise.mp4");
        CatalogueFlow.waitFor(video::exists);
        // A non-zero length shows that data was written, not only that the file was created.
        assertTrue(video.length() > 0);
    }

    /** A category page's first row: it opens the exercise with the page's list for "next". */
    private ItemDetailActivity firstExercise(String box, String title) {
        MegoPublishSDK.callList(home, box, title);
        AppMainActitivty category = CatalogueFlow.next(home, AppMainActitivty.class);
        PackFragmentAdvance list = (PackFragmentAdvance) category.getSupportFragmentManager().findFragmentByTag("FRAGMENTTAG1");
        CatalogueFlow.waitFor(() -> list.list.size() > 0);
        RecyclerView rows = list.getView().findViewById(R.id.list);
        CatalogueFlow.titles(rows);
        // Position 0 is the box's first exercise; titles has laid out the rows so that its view
        // holder exists.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        CatalogueFlow.waitFor(() -> shadowOf(category).peekNextStartedActivity() != null);
        ItemDetailActivity detail = CatalogueFlow.next(category, ItemDetailActivity.class);
        CatalogueFlow.waitFor(() -> page(detail) != null && page(detail).getView() != null);
        return detail;
    }

    /**
     * Reads the title of whichever page currently fills fragment_container, so it follows the
     * player as it moves on.
     */
    private static String title(ItemDetailActivity detail) {
        return ((TextView) page(detail).getView().findViewById(R.id.content_title)).getText().toString();
    }

    @Test
    public void anExerciseRecordsItsSetsAndRepsAndRestLeadsToTheNextExercise() {
        ItemDetailActivity detail = firstExercise("CHEST01", "Chest");
        // Next on an exercise opens the prompt for what was done.
        page(detail).getView().findViewById(R.id.main_nextbutton).performClick();
        // the prompt offers the item's own sets, reps and rest (3 sets x 12 reps x 1 min)
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The sets spinner starts at the item's own 3 sets.
        assertEquals("3", ((Spinner) prompt.findViewById(R.id.sets_spinner)).getSelectedItem().toString());
        prompt.findViewById(R.id.save_button).performClick();
        // Index 0 is this save, because start resets the database instance before each test.
        CustomUserData saved = MegoPublishDatabase.getInstance(detail).getinsertUserBaseData().get(0);
        // Rest is stored in seconds: the subtitle's 1 min becomes 60.
        assertEquals(Arrays.asList("Push ups", 3, 12, 60), Arrays.asList(saved.title, saved.duration, saved.repeatition, saved.restTime));

        // the rest countdown, skipped, leads to the next exercise of the page
        Dialog rest = ShadowDialog.getLatestDialog();
        // After the save, the rest dialog is the latest dialog; its button skips the countdown.
        rest.findViewById(R.id.save_button).performClick();
        // The title changes only once the next page is shown, after the looper has run.
        CatalogueFlow.waitFor(() -> ((TextView) page(detail).getView().findViewById(R.id.content_title)).getText().toString().equals("Diamond push ups"));
        assertEquals("Diamond push ups", ((TextView) page(detail).getView().findViewById(R.id.content_title)).getText().toString());
    }

    @Test
    public void thePlayerGoesOnThroughThreeExercisesInARow() {
        ItemDetailActivity detail = firstExercise("ABS01", "Abs");
        // The Abs list opens on Crunches, so the two rounds move to Plank and then to Leg raises.
        for (String next : new String[]{"Plank", "Leg raises"}) {
            // Next, the prompt saved, the rest skipped: each exercise gets a page of its own
            page(detail).getView().findViewById(R.id.main_nextbutton).performClick();
            // The two dialogs in turn, both answered through save_button: the prompt's save, then
            // the rest dialog's skip.
            ShadowDialog.getLatestDialog().findViewById(R.id.save_button).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.save_button).performClick();
            CatalogueFlow.waitFor(() -> title(detail).equals(next));
            assertEquals(next, title(detail));
        }
        // After the third exercise, Next still opens the prompt with its sets spinner shown.
        page(detail).getView().findViewById(R.id.main_nextbutton).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.sets_spinner).isShown());
    }

    @Test
    public void aChosenVariantShowsItsPriceAndStockAndGoesToTheCart() {
        ItemDetailActivity detail = detail("BAND", "Resistance band");
        android.view.View page = page(detail).getView();
        Spinner strength = page.findViewById(R.id.quantity_spinner);
        strength.setSelection(2);   // Heavy: none left
        TextView stock = page.findViewById(R.id.total_quantity);
        // resPrice is set once the chosen variant's price and stock have answered.
        CatalogueFlow.waitFor(() -> detail.resPrice != null);
        // The third variant has no stock, so the stock field shows the not-available text.
        assertEquals(detail.getString(R.string.megopublish_notavailable), stock.getText().toString());

        strength.setSelection(1);   // Light
        // Waits until the price answer belongs to the Light variant, not to the answer for an
        // earlier selection.
        CatalogueFlow.waitFor(() -> "BAND-L".equals(detail.resPrice.cubeid));
        // Two decimals, matching the currency decimal "2" that start configures.
        assertEquals("$ 9.00", ((TextView) page.findViewById(R.id.sub_cate_itempricedis)).getText().toString());
        page.findViewById(R.id.additem_item).performClick();
        // The cart is keyed by the variant's id, BAND-L, not by the item's id.
        assertEquals(1, detail.megoPublishCart.getCartInstance().getCartItemQuantity("BAND-L"));
        assertEquals("1", ((TextView) page.findViewById(R.id.txt_itemcount_item)).getText().toString());
    }

    @Test
    public void anItemOfPicturesOnlyOpensAsAGallery() {
        // POSTER holds only pictures, so the detail screen finishes itself and opens the gallery
        // instead.
        MegoPublishSDK.callProductDetail(home, "POSTER", "Exercise posters");
        ItemDetailActivity detail = CatalogueFlow.next(home, ItemDetailActivity.class);
        CatalogueFlow.waitFor(detail::isFinishing);
        GalleryViewAdvance gallery = CatalogueFlow.next(detail, GalleryViewAdvance.class);
        ViewPager pages = gallery.findViewById(R.id.full_imagespager);
        // One pager page per picture of the item, three in all.
        assertEquals(3, pages.getAdapter().getCount());
    }

    @Test
    public void theHeartKeepsAnItemInTheWishlist() {
        ItemDetailActivity detail = detail("SQUAT", "Squats");
        ImageView heart = page(detail).getView().findViewById(R.id.btn_fav1);
        // The heart starts unselected, because each test starts with a fresh database instance.
        assertFalse(heart.isSelected());
        heart.performClick();
        CatalogueFlow.waitFor(heart::isSelected);
        // The detail screen's favourite becomes 1 once the item is kept.
        assertEquals(1, detail.favourite);

        // the drawer's wishlist row
        MegoPublishSDK.callMyFavourite(home, "Wishlist");
        MyFavActivity wishlist = CatalogueFlow.next(home, MyFavActivity.class);
        PackFragmentAdvance list = (PackFragmentAdvance) wishlist.getSupportFragmentManager().findFragmentByTag("FRAGMENTTAG1");
        // list is looked up once, when the wishlist screen is built, and the wait then watches
        // that fragment's list.
        CatalogueFlow.waitFor(() -> list != null && list.list.size() > 0);
        assertEquals("[Squats]", list.list.stream().map(v -> v.tittle).collect(Collectors.toList()).toString());
    }

    @Test
    public void aTabOfCustomFieldsComesBackWithItsFieldsWhenTheScreenIsRecreated() {
        // A bare host screen, so the tab is tested apart from any item page.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new TabViewFragment("{\"tabTitle\":\"Plan\",\"fields\":[{\"fieldType\":\"4\",\"fieldName\":\"Warm-up sheet\"}]}")).commitNow();
        // recreate destroys and rebuilds the activity; the restored tab gets its fields from saved
        // state, because the JSON constructor is not called again.
        screen.recreate();
        // The restored fragment is found again by the container it was added to.
        Fragment tab = screen.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The field's name from the JSON must still be shown after the rebuild.
        assertTrue(CatalogueFlow.texts(tab.getView()).contains("Warm-up sheet"));
    }

    @Test
    public void anItemsPageThatTheSystemRecreatesShowsItsItemAgain() {
        ItemDetailActivity detail = detail("PUSHUP", "Push ups");
        // Captures the page's state as the fragment manager would before the process ends.
        Fragment.SavedState state = detail.getSupportFragmentManager().saveFragmentInstanceState(page(detail));
        // as the system does: the no-argument constructor, then the saved state
        MegoBaseTheme15Basic recreated = new MegoBaseTheme15Basic();
        // The saved state has to be set before the fragment is added; the title then comes from
        // that state alone.
        recreated.setInitialSavedState(state);
        detail.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, recreated).commitNow();
        assertEquals("Push ups", title(detail));
    }
}
