/*
 * Exercises the SDK's search. Suggestions are fetched through getSuggestionList, and choosing one
 * through callSearchItem opens either the search screen or, for a category, the main screen, whose
 * results sit in a PackFragmentAdvance found by tag. Setup and teardown follow the same order as
 * the other catalogue tests: Backend, then a plain activity, then CatalogueFlow. The tests check
 * the listed titles, the stored search history and the no-data message.
 */
package com.syrofen.megopublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.rest.outgoing.SearchDataBase;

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
public class SearchTest {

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

    private static PackFragmentAdvance results(AppCompatActivity screen) {
        // AppSearchActivity and AppMainActitivty both hold their results under this tag, so one
        // helper serves both; it returns null before the fragment is added.
        return (PackFragmentAdvance) screen.getSupportFragmentManager().findFragmentByTag("FRAGMENTTAG1");
    }

    /** The main screen's search view: suggestions while typing, then the chosen one. */
    private List<SearchDataBase> suggest(String text) {
        final List<SearchDataBase> got = new ArrayList<>();
        final boolean[] done = new boolean[1];
        MegoPublishSDK.getSuggestionList(home, text, new MegoPublishSDK.SuggestionList() {
            @Override
            public void onDone(ArrayList<SearchDataBase> list) {
                got.addAll(list);
                done[0] = true;
            }

            @Override
            public void onFailure(String ex) {
                // A failure also ends the wait but adds nothing, so callers see an empty list both
                // for an error and for no matches.
                done[0] = true;
            }
        });
        CatalogueFlow.waitFor(() -> done[0]);
        return got;
    }

    @Test
    public void aSuggestionOpensTheItemsThatMatchAndTheSearchIsRemembered() {
        List<SearchDataBase> suggestions = suggest("push");
        // Comparing the joined string checks the titles and their arrival order at once.
        assertEquals("[Push ups, Diamond push ups]", suggestions.stream().map(s -> s.title).collect(Collectors.toList()).toString());

        // The first suggestion's boxid and type are passed with the typed text "push", not with
        // the suggestion's title.
        MegoPublishSDK.callSearchItem(home, suggestions.get(0).boxid, "push", suggestions.get(0).type);
        AppSearchActivity search = CatalogueFlow.next(home, AppSearchActivity.class);
        // Results load after the screen opens, so the list is awaited before its titles are
        // compared.
        CatalogueFlow.waitFor(() -> results(search).list.size() > 0);
        assertEquals("[Push ups, Diamond push ups]", results(search).list.stream().map(v -> v.tittle).collect(Collectors.toList()).toString());
        // Only "contains" is checked, so any format the history string uses passes as long as it
        // includes the query.
        assertTrue(new AppPreference(search).getString("searchdatahistory").contains("push"));
    }

    @Test
    public void aCategorySuggestionOpensTheCategory() {
        // findFirst().get() throws if no suggestion for "leg" has type "category", failing the
        // test at this line.
        SearchDataBase legs = suggest("leg").stream().filter(s -> s.type.equals("category")).findFirst().get();
        MegoPublishSDK.callSearchItem(home, legs.boxid, legs.title, legs.type);
        AppMainActitivty page = CatalogueFlow.next(home, AppMainActitivty.class);
        CatalogueFlow.waitFor(() -> results(page).list.size() > 0);
        assertEquals("Squats", results(page).list.get(0).tittle);
    }

    @Test
    public void aSearchWithNoHitsSaysSo() {
        assertTrue(suggest("zumba").isEmpty());
        // An empty boxid with type "item" is passed because no suggestion exists to take them
        // from.
        MegoPublishSDK.callSearchItem(home, "", "zumba", "item");
        AppSearchActivity search = CatalogueFlow.next(home, AppSearchActivity.class);
        TextView nodata = results(search).getView().findViewById(R.id.nodatatextview);
        // The message appears only once the search comes back empty, so its visibility is awaited
        // rather than read at once.
        CatalogueFlow.waitFor(() -> nodata.getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.megopublish_nodataproduct), nodata.getText().toString());
    }
}
