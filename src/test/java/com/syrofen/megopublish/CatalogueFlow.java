package com.syrofen.megopublish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megobase.handler.FetchConfiguration;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The app's start as the catalogue sees it (authorisation, then MainActivity's catalogue set-up), for the catalogue's tests. */
public final class CatalogueFlow {

    /**
     * Authorises with the backend stand-in, fetches the app's configuration as SplashActivity does, and configures
     * the catalogue as com.talriza.MainActivity.initMegoPublish does, with the store that initMenu reads from it.
     */
    public static void start(Activity activity) {
        end(); // a new process: no cart of an earlier test's app
        resetSingletons();
        SplashFlow.authorise(activity);
        FetchConfiguration.getInstance().fetchConfig(FetchConfiguration.ConfigType.INIT, activity, (ok, message) -> { });
        MeSharedPrefMegoBase configuration = MeSharedPrefMegoBase.getInstance(activity);
        waitFor(configuration::isMebaseConfigured);
        String storeId = new Gson().fromJson(configuration.getUserObject1(), MeBaseConfig.class).appfunctions.storeid;
        new MegoPublishConfig.Builder(activity, "15")
                .setThemeColor("#E64A19")
                .setAnimationId("2")
                .enableActionBarHome()
                .setCurrencySymbol("USD")
                .setCurrencyDecimal("2")
                .setStoreId(storeId)
                .setStoreType("0")
                .setFavourateEnable(true)
                .build();
    }

    /**
     * After a test: the cart that the catalogue's set-up created listens for changes of user, process-wide;
     * it is let go so that it does not act for the next test's app.
     */
    public static void end() {
        reset(new String[][]{{"com.syrofen.megoauth.AuthMewardUpdater", "instance"}, {"com.syrofen.megowallet.MegoCartController", "cartController"}});
    }

    /** The catalogue's and the ad engine's process-wide instances outlive a test in this JVM: each test starts afresh. */
    private static void resetSingletons() {
        reset(new String[][]{{"com.syrofen.megopublish.util.db.MegoPublishDatabase", "megoPublishDatabase"},
                {"com.syrofen.megobase.handler.MeSharedPrefMegoBase", "meRegSharedPref"},
                {"com.dranemex.admobad.EngineHandler", "engineHandler"}, {"com.dranemex.admobad.EngineUtillity", "engineUtillity"},
                {"com.syrofen.megopublish.settingtimer.InterviewPrefrence", "interviewPrefrence"}});
    }

    private static void reset(String[][] fields) {
        try {
            for (String[] f : fields) {
                Field field = Class.forName(f[0]).getDeclaredField(f[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper (where Volley and Picasso answer), letting the screen's own timers run, until
     * the condition holds, for at most 15 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets what the main thread has been handed run. */
    public static void idle() {
        for (int i = 0; i < 3; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the activity started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The titles that a list shows, laid out at a phone's size. */
    public static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.content_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** Scrolls a list until its last row shows. */
    public static void scrollToEnd(RecyclerView list) {
        for (int i = 0; i < 50 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 600);
            list.layout(0, 0, 1080, 1920);
        }
        list.scrollBy(0, 1);
    }

    /** Every text shown under a view, in order. */
    public static List<String> texts(View view) {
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
}
