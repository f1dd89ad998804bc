package com.ralveren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralveren.utility.AnatomyActivity;
import com.syrofen.megoauth.SplashFlow;
import com.zechassault.zonemap.view.NoteImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import mig.mebase.handler.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnatomyTest {

    private static List<String> labels(ViewGroup notes) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < notes.getChildCount(); i++)
            if (notes.getChildAt(i) instanceof TextView) names.add(((TextView) notes.getChildAt(i)).getText().toString());
        return names;
    }

    @Test
    public void theBodyLoadsItsPartsAndAPartOpensItsExercises() {
        standin.Backend.start();
        // as the drawer's Exercises row starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnatomyActivity.class);
        intent.putExtra("maleId", "IW9LC8FWR");
        intent.putExtra("femaleId", "HA2XCHICZ");
        intent.putExtra("title", "Exercises");
        AnatomyActivity screen = Robolectric.buildActivity(AnatomyActivity.class, intent).setup().get();
        final NoteImageView front = screen.findViewById(R.id.front_pos_male);
        SplashFlow.waitFor(() -> front.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals("[Shoulders, Abs, Forearm, Obliques, Chest, Biceps, Quads]", labels(front).toString());
        for (int i = 0; i < front.getChildCount(); i++)
            if (front.getChildAt(i) instanceof TextView && "Chest".equals(((TextView) front.getChildAt(i)).getText().toString()))
                front.getChildAt(i).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.syrofen.megopublish.view.AppSearchActivity", search.getComponent().getClassName());
        assertEquals("Chest", search.getStringExtra("search_text"));

        // the female body, behind the toggle, has its own image and parts
        screen.findViewById(R.id.femaleText).performClick();
        final ViewGroup femalePager = screen.findViewById(R.id.anatomyFemaleViewPager);
        SplashFlow.waitFor(() -> femalePager.findViewById(R.id.front_pos_female) != null
                && femalePager.findViewById(R.id.front_pos_female).getVisibility() == View.VISIBLE);
        NoteImageView female = femalePager.findViewById(R.id.front_pos_female);
        assertEquals(7, labels(female).size());
    }
}
