/*
 * Checks the catalogue's public entry points: the look that the set-up stores, the tag page
 * leading to an item list, and the three callback calls for a box's items, an item's detail and a
 * category's categories. Each test starts from a bare AppCompatActivity. On it,
 * CatalogueFlow.start has authorised, fetched the configuration and built the catalogue's
 * configuration. tearDown releases the process-wide cart so that it does not act for the next
 * test. Screens that a call opens are taken from the shadow's next started activity and built with
 * its intent. Answers that arrive later are awaited by running the main looper through
 * CatalogueFlow.waitFor.
 */
package com.syrofen.megopublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.tag.TabMainActivity;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.CategoriesDetail;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.MegoBaseItem;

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
public class CatalogueCallsTest {

    /**
     * The activity that every call starts from; the screens it starts are taken from its shadow.
     */
    private AppCompatActivity home;

    @Before
    public void setUp() {
        // The backend must be up before start, which authorises and fetches the configuration over
        // the network.
        Backend.start();
        home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // start waits for the configuration and only then builds the catalogue's configuration
        // with theme 15, colour #E64A19 and the configured store.
        CatalogueFlow.start(home);
    }

    @After
    public void tearDown() {
        // Clears the static cart controller and updater instances; a cart left here would keep
        // listening for user changes during the next test.
        CatalogueFlow.end();
    }

    @Test
    public void theSetUpGivesTheScreensTheirLook() {
        MainApplication.getInstance().onCreate(home);   // as every entry point of the catalogue does
        // These values come from the builder in CatalogueFlow.start: theme "15" gives themeNumber
        // 15, and animation id "2" is expected to give the platform fade-in.
        assertEquals(15, MainApplication.getAppStyle().themeNumber);
        assertEquals("#E64A19", MainApplication.getAppStyle().colorType);
        assertEquals(android.R.anim.fade_in, MainApplication.getAppStyle().anim_in);
        assertEquals("ST001", MainApplication.getStoreId());   // the store of the app's configuration
    }

    @Test
    public void theTagPageOpensTheItemsThatCarryATag() {
        // Starts TabMainActivity from home; next checks that this was the screen started and
        // builds it with the same intent.
        MegoPublishSDK.callCategoryTag(home);
        TabMainActivity tags = CatalogueFlow.next(home, TabMainActivity.class);
        ViewGroup chips = tags.findViewById(R.id.list_tag);
        // The chips are added only after the tag request answers on the main looper; without this
        // wait the loop below would find no children.
        CatalogueFlow.waitFor(() -> chips.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++)
            names.add(((TextView) chips.getChildAt(i).findViewById(R.id.customtext_tag1)).getText().toString());
        // containsAll rather than equality, so further tags and the order of the tags are not
        // checked.
        assertTrue(names.containsAll(List.of("Beginner", "Advanced", "Dumbbell")));

        // indexOf works because the names were read in child order, so the index picks the
        // Dumbbell chip.
        chips.getChildAt(names.indexOf("Dumbbell")).performClick();
        AppMainActitivty page = CatalogueFlow.next(tags, AppMainActitivty.class);
        // The item list is found by the fragment tag that the page gives it.
        PackFragmentAdvance list = (PackFragmentAdvance) page.getSupportFragmentManager().findFragmentByTag("FRAGMENTTAG1");
        CatalogueFlow.waitFor(() -> list.list.size() > 0);
        // Compares the titles in the order the items came back for the tag, as the text of
        // List.toString.
        assertEquals("[Russian twists, Lunges, Calf raises]", list.list.stream().map(v -> v.tittle).collect(Collectors.toList()).toString());
    }

    @Test
    public void aCallerGetsABoxsItemsAnItemsDetailAndTheCategories() {
        // The holders are final so that the lambdas can write into them; the one-element arrays
        // serve as locals that the lambdas can change.
        final List<MecomMainView> items = new ArrayList<>();
        final MegoBaseItem[] detail = new MegoBaseItem[1];
        final List<CategoriesDetail> categories = new ArrayList<>();
        // Counts answers of either kind, so the wait ends once all three callbacks have run.
        final int[] answers = new int[1];
        // Each callback stores its data and then counts itself; the answers arrive on the main
        // looper, so none has run before the wait below.
        MegoPublishSDK.getList(home, "LEGS01", false, list -> { items.addAll(list); answers[0]++; });
        MegoPublishSDK.getDetail(home, "SQUAT", item -> { detail[0] = item; answers[0]++; });
        MegoPublishSDK.getCategoriesDetail(home, "WORKOUTS", "1", new MegoPublishSDK.CategoryDetailCallBack() {
            @Override
            public void onDone(ArrayList<CategoriesDetail> data) {
                categories.addAll(data);
                answers[0]++;
            }

            @Override
            public void onFailure(String ex) {
                // A failure still counts as an answer, so the wait does not run for its full 15 s;
                // the categories then stay empty and the assertion below fails.
                answers[0]++;
            }
        });
        // Three, because three calls were made; waitFor gives up after 15 s and leaves the asserts
        // to report what is missing.
        CatalogueFlow.waitFor(() -> answers[0] == 3);

        assertEquals("[Squats, Lunges, Wall sit, Calf raises]", items.stream().map(v -> v.tittle).collect(Collectors.toList()).toString());
        // Checks only that the description mentions the item's name, not its full text.
        assertTrue(detail[0].description.contains("Squats"));
        assertEquals("[Abs, Legs, Chest, Gear]", categories.stream().map(c -> c.title).collect(Collectors.toList()).toString());
    }
}
