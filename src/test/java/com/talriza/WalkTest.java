/*
 * Drives the app as a user would under Robolectric: it reaches the main activity, opens the drawer
 * by its toolbar button, gathers the drawer's tappable rows by label, and taps each in turn
 * through Touch. After each tap, frames moves the main looper on while drawing, so slides and
 * ripples finish before anything is checked. A row either starts an activity, which is built,
 * checked and finished, or swaps the fragment in content_main. The usable check walks the view
 * tree and fails on any control that has no size, or that shows nowhere, unless a scrolling
 * container above it can bring it in.
 */
package com.talriza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syrofen.megouser.UserFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The walk from the start on a 360 × 740 dp phone: each screen that the drawer opens shows its controls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WalkTest {

    @Test
    public void eachDrawerRowOpensAScreenWhoseControlsAreOnIt() throws Exception {
        UserFlow.reset(); // the account SDK's handlers live as long as the process, and each start is a new one
        MainActivity home = (MainActivity) StartExample.runTo(MainActivity.class.getName());
        View root = home.getWindow().getDecorView();
        usable(root);
        Map<String, View> rows = rows(openDrawer(home));
        // Fails with the labels found when ten or fewer rows were gathered.
        assertTrue(rows.keySet().toString(), rows.size() > 10);
        for (String label : rows.keySet()) {
            // Read before the tap, so a fragment swap shows afterwards as a different instance.
            Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.content_main);
            // The drawer is reopened for each row, and the row is found again by its label in the
            // current menu; the map's stored views are not reused.
            Touch.scrollToAndTap(openDrawer(home), label);
            frames(root);
            // Robolectric hands each started intent out once, so each row sees only the intent its
            // own tap started.
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // The full setup lifecycle lays out the new activity's views before they are
                // checked.
                Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                frames(screen.getWindow().getDecorView());
                usable(screen.getWindow().getDecorView());
                screen.finish();
            } else {
                // Without a component, the row passes if it started any intent or replaced the
                // fragment.
                assertTrue(label + " opens nothing", next != null || page != home.getSupportFragmentManager().findFragmentById(R.id.content_main));
                usable(root);
            }
        }
    }

    /** Opens the drawer by its toolbar button, as a user does, and gives its menu. */
    private static View openDrawer(MainActivity home) {
        View menu = home.findViewById(R.id.menu_container);
        // The button is tapped only while the menu is hidden, so an open drawer is returned as it
        // is.
        if (!menu.isShown()) {
            // The first ImageButton child of the toolbar is taken as the drawer's button.
            for (int i = 0; i < home.toolbar.getChildCount(); i++)
                if (home.toolbar.getChildAt(i) instanceof ImageButton) {
                    Touch.tap(home.toolbar.getChildAt(i));
                    break;
                }
            frames(home.getWindow().getDecorView());
        }
        assertTrue("the drawer does not open", menu.isShown());
        return menu;
    }

    private static Rect visible(View view) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        return r;
    }

    /** The drawer's rows by their labels: each shown text inside a view that takes taps. */
    private static Map<String, View> rows(View menu) {
        Map<String, View> rows = new LinkedHashMap<>();
        for (TextView label : labels(menu, new ArrayList<>()))
            for (View v = label; v != menu; v = (View) v.getParent())
                if (v.hasOnClickListeners()) {
                    // A row holding several labels keeps the first one found in tree order, so
                    // each row is tapped once.
                    if (!rows.containsValue(v)) rows.put(label.getText().toString(), v);
                    break;
                }
        return rows;
    }

    private static List<TextView> labels(View view, List<TextView> into) {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown()) return into;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) labels(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /** Draws frames while the clock moves on, as a screen does: drawers slide and ripples end while drawn. */
    private static void frames(View root) {
        // One bitmap the size of the root serves as the canvas for every frame; a root of width or
        // height 0 makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Fifty frames of 20 ms move the clock on by one second in all.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(canvas);
        }
    }

    /** Fails on a shown control (a view that takes taps, or a text) that is 0 px or off the window where nothing scrolls it in. */
    private static void usable(View root) {
        check(root, false);
    }

    private static void check(View view, boolean scrolled) {
        // Views that are INVISIBLE or GONE are skipped together with their subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        boolean control = view.hasOnClickListeners() || view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (control) {
            // For example, a TextView with id title and text Home is named TextView title "Home".
            String name = view.getClass().getSimpleName() + (view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId()))
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
            assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            // An empty visible rect means no part of the view lies in the window; under a scroller
            // that is allowed.
            assertTrue(name + " is off the screen", scrolled || !visible(view).isEmpty());
        }
        if (!(view instanceof ViewGroup)) return;
        // Once set, scrolled stays true for every descendant, because or-assignment never clears
        // it.
        scrolled |= view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                || view instanceof AbsListView || view instanceof RecyclerView || view instanceof ViewPager;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(((ViewGroup) view).getChildAt(i), scrolled);
    }
}
