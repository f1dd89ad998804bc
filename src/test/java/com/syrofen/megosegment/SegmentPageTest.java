package com.syrofen.megosegment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megosegment.pagebuilder.MegoBaseRippleView;
import com.syrofen.megosegment.segment.GalleryViewAdvance_Hook;
import com.syrofen.megosegment.segment.SegmentRecyclerActivity;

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
import java.util.List;

import standin.Backend;
import standin.SegmentPart;

/** The segment page as SegmentRecyclerActivity loads it: segments on scroll, the gallery, the map, a page-builder form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SegmentPageTest {

    private SegmentRecyclerActivity open() {
        Backend.start();
        ActivityController<SegmentRecyclerActivity> controller = Robolectric.buildActivity(SegmentRecyclerActivity.class);
        SplashFlow.authorise(controller.get());
        return controller.setup().get();
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /** Scrolls to the end until every segment of the page has been asked for (they load one by one), then back to the top. */
    private static void loadAll(RecyclerView list) {
        int before = Backend.start().calls.size();
        SplashFlow.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list.scrollBy(0, 500);
            synchronized (Backend.start().calls) {
                return Backend.start().calls.subList(before, Backend.start().calls.size()).stream()
                        .anyMatch(c -> c.str("segmentid").equals("110"));
            }
        });
        SplashFlow.waitFor(() -> false);
        list.scrollToPosition(0);
        SplashFlow.waitFor(() -> !list.isLayoutRequested());
    }

    @Test
    public void segmentsLoadInOrderWithGalleryAndMap() {
        SegmentRecyclerActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.list);
        loadAll(list);
        List<String> shown = texts(list, new ArrayList<>());
        // 101 (gallery) first; 1011 is unknown to the server and skipped; then 102 (map) with its two valid places
        assertEquals(shown.toString(), "Our gym", shown.get(0));
        assertEquals("Near you", shown.get(1));
        assertEquals("Map: 2 places around 12.9716, 77.5946", shown.get(2));

        // a gallery picture opens the full-screen gallery at that picture
        ViewGroup galleryRow = (ViewGroup) list.getChildAt(0).findViewById(R.id.segment_item_body);
        ((ViewGroup) galleryRow.getChildAt(0)).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryViewAdvance_Hook.class.getName(), intent.getComponent().getClassName());
        GalleryViewAdvance_Hook gallery = Robolectric.buildActivity(GalleryViewAdvance_Hook.class, intent).setup().get();
        ViewPager pager = gallery.findViewById(R.id.full_imagespager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        gallery.findViewById(R.id.content_backward).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void pageBuilderFormIsMailedOnlyWhenValid() {
        SegmentRecyclerActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.list);
        loadAll(list);
        SplashFlow.waitFor(() -> {
            list.scrollBy(0, 300);
            return texts(list, new ArrayList<>()).contains("Sign me up");
        });
        View form = null;
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i), new ArrayList<>()).contains("Sign me up")) form = list.getChildAt(i);
        List<EditText> fields = new ArrayList<>();
        collect(form, fields, EditText.class);
        List<MegoBaseRippleView> ripples = new ArrayList<>();
        collect(form, ripples, MegoBaseRippleView.class);
        MegoBaseRippleView submit = ripples.get(ripples.size() - 2); // the form's submit (its cancel comes last)
        int mailed = SegmentPart.mails.size();

        // a mandatory field left empty and a wrong e-mail: each is marked and nothing is sent
        fields.get(1).setText("not-an-email");
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Not Empty", fields.get(0).getError().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not email"));
        assertEquals(mailed, SegmentPart.mails.size());

        fields.get(0).setText("Asha Rao");
        fields.get(1).setText("asha@example.com");
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SplashFlow.waitFor(() -> SegmentPart.mails.size() > mailed);
        assertEquals("coach@talriza.example", SegmentPart.mails.get(mailed).get("type").getAsString());
        assertTrue(SegmentPart.mails.get(mailed).toString().contains("asha@example.com"));
    }

    private static <T extends View> void collect(View view, List<T> into, Class<T> type) {
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into, type);
    }
}
