/*
 * Robolectric test of AnatomyActivity, started the way the drawer's Exercises entry starts it,
 * with male and female ids and a title. It waits for the male front body to become visible and
 * reads the part labels laid over the image. For chosen parts it taps the label and reads the
 * exercise titles that the catalogue's search screen lists. The turn button switches to the back
 * view and the female toggle to the female pager. The test starts CatalogueFlow itself, and
 * tearDown ends it.
 */
package com.ralveren;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralveren.utility.AnatomyActivity;
import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megopublish.CatalogueFlow;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.zechassault.zonemap.view.NoteImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import mig.mebase.handler.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnatomyTest {

    /**
     * Collects the text of each direct TextView child in child order; other children such as the
     * body image are skipped, so the result is the part labels as they sit in the NoteImageView.
     */
    private static List<String> labels(ViewGroup notes) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < notes.getChildCount(); i++)
            if (notes.getChildAt(i) instanceof TextView) names.add(((TextView) notes.getChildAt(i)).getText().toString());
        return names;
    }

    /** Taps a body part's label: the catalogue's search for its name lists the exercises that the screen shows. */
    private static List<String> exercises(AnatomyActivity screen, NoteImageView body, String part) {
        // Every label whose text equals the part is clicked; the loop does not stop at the first
        // one, so a duplicated label would be clicked twice.
        for (int i = 0; i < body.getChildCount(); i++)
            if (body.getChildAt(i) instanceof TextView && part.equals(((TextView) body.getChildAt(i)).getText().toString()))
                body.getChildAt(i).performClick();
        // CatalogueFlow.next returns the AppSearchActivity that the label click started from the
        // screen.
        AppSearchActivity search = CatalogueFlow.next(screen, AppSearchActivity.class);
        // The results live in the fragment tagged FRAGMENTTAG1, and the wait polls its list until
        // the search answer has filled it.
        PackFragmentAdvance results = (PackFragmentAdvance) search.getSupportFragmentManager().findFragmentByTag("FRAGMENTTAG1");
        CatalogueFlow.waitFor(() -> results.list.size() > 0);
        // Ad entries are dropped and only titles are kept, so the assertions compare exercise
        // names in list order.
        return results.list.stream().filter(v -> !v.isAds).map(v -> v.tittle).collect(Collectors.toList());
    }

    @After
    public void tearDown() {
        // CatalogueFlow.start is called inside the test body, so it is ended here even when an
        // assertion has failed.
        CatalogueFlow.end();
    }

    @Test
    public void theBodyLoadsItsPartsAndAPartOpensItsExercises() {
        standin.Backend.start();
        // as the drawer's Exercises row starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnatomyActivity.class);
        intent.putExtra("maleId", "IW9LC8FWR");
        intent.putExtra("femaleId", "HA2XCHICZ");
        intent.putExtra("title", "Exercises");
        // setup() already runs the screen's create, start and resume, which is why the backend and
        // the intent extras must be in place before this line.
        AnatomyActivity screen = Robolectric.buildActivity(AnatomyActivity.class, intent).setup().get();
        CatalogueFlow.start(screen);
        final NoteImageView front = screen.findViewById(R.id.front_pos_male);
        // The labels are read only after the front view has become visible.
        SplashFlow.waitFor(() -> front.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, front.getVisibility());
        // The seven labels are compared in child order, so the order is part of the check.
        assertEquals("[Shoulders, Abs, Forearm, Obliques, Chest, Biceps, Quads]", labels(front).toString());
        assertEquals(List.of("Wide press-ups", "Chair dips"), exercises(screen, front, "Chest"));

        // the back, behind the turn button
        screen.findViewById(R.id.fab).performClick();
        // The back image becomes visible only after the turn, and its parts are then read from
        // back_pos_male.
        SplashFlow.waitFor(() -> screen.findViewById(R.id.back_pos_male).getVisibility() == View.VISIBLE);
        assertEquals(List.of("Glute bridges", "Single-leg deadlifts", "Good mornings"),
                exercises(screen, screen.findViewById(R.id.back_pos_male), "Hamstrings"));

        // the female body, behind the toggle, has its own image and parts
        screen.findViewById(R.id.femaleText).performClick();
        // The female front view is looked up inside its pager and may not exist until the pager
        // creates its page, hence the null check before the visibility check.
        final ViewGroup femalePager = screen.findViewById(R.id.anatomyFemaleViewPager);
        SplashFlow.waitFor(() -> femalePager.findViewById(R.id.front_pos_female) != null
                && femalePager.findViewById(R.id.front_pos_female).getVisibility() == View.VISIBLE);
        NoteImageView female = femalePager.findViewById(R.id.front_pos_female);
        // Only the count is checked: seven labels, the same number as on the male front.
        assertEquals(7, labels(female).size());
    }
}
