package com.example.mevoblogs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenririx.app.blogpreference.BlogPreference;
import com.fenririx.app.megoblogs.BlogActivityNew;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.BlogServiceHandler;
import com.syrofen.megoauth.SplashFlow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** The app's start as the blog screens see it (a new device, authorised by the splash), for the blogs' tests. */
public final class BlogFlow {

    /** The blog module keeps its first context and caches in static fields: each test starts afresh. */
    public static void start(Activity activity) {
        try {
            for (Class<?> c : new Class<?>[]{BlogPreference.class, BlogServiceHandler.class, BlogAppController.class}) {
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        MevoBlogMainActivity.tabIdsForDrafts = null;
        BlogActivityNew.tabIdsForDrafts = null;
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "blogs-" + UUID.randomUUID());
        SplashFlow.authorise(activity);
    }

    /**
     * Runs the main looper (where Volley and Picasso answer) until the condition holds; fails after about
     * 15 s. Counted in rounds: the sandbox's clock is the looper's own.
     */
    public static void waitFor(BooleanSupplier condition) {
        if (!run(condition, 500)) throw new AssertionError("still waiting after 15 s");
    }

    /** Runs the main looper for about a second, for answers that should not come. */
    public static void settle() {
        run(() -> false, 30);
    }

    private static boolean run(BooleanSupplier condition, int rounds) {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** The screen that the app started last, created and shown. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays a view out at a phone's size, so that its lists bind their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Every text shown under a view, in order, once laid out. */
    public static List<String> texts(View view) {
        layout(view.getRootView());
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Row i of a list, laid out. */
    public static View row(RecyclerView list, int i) {
        layout(list.getRootView());
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** The overflow menu as the screen builds it, and the titles of its items. */
    public static Menu menu(Activity activity, List<String> titles) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        return menu;
    }

    /** Picks the menu item with this title, as a tap on it does. */
    public static void pick(Activity activity, Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.contentEquals(item.getTitle())) {
                activity.onOptionsItemSelected(item);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }
}
