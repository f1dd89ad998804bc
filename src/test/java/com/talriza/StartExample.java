package com.talriza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megoauth.SplashFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: starts the backend stand-in, launches the manifest's launcher, follows the screens
 * that the app opens until the home screen, saves a screenshot (target/start-home.png) and prints the texts
 * on screen. Run it with `mvn -B test -Dtest=StartExample`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartExample {

    /** Launches the launcher and each screen it hands on to, until the screen of that class name shows. */
    public static Activity runTo(String screen) throws Exception {
        standin.Backend.start();
        // The help desk keeps its preferences for the app's process; each run is a new process.
        for (Class<?> c : new Class<?>[]{com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref.class, com.talriza.rateus.MeHelpSharedPref.class}) {
            java.lang.reflect.Field instance = c.getDeclaredField(c == com.talriza.rateus.MeHelpSharedPref.class ? "meRegSharedPref" : "instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(context, launcher.activityInfo.name);
        Activity activity = null;
        Intent next = main;
        for (int hops = 0; next != null && hops < 6; hops++) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            if (activity.getClass().getName().equals(screen)) break;
            final Activity current = activity;
            SplashFlow.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
            next = shadowOf(current).getNextStartedActivity();
        }
        final long settled = System.currentTimeMillis() + 3000;
        SplashFlow.waitFor(() -> System.currentTimeMillis() > settled);
        return activity;
    }

    static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return into;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    @Test
    public void start() throws Exception {
        Activity home = runTo(MainActivity.class.getName());
        // The looper's clock stands still between the tasks that a test runs; the image loader hands its
        // pictures over after a short delay, so the clock is moved on by two seconds.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View window = home.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        File png = new File("target/start-home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + home.getClass().getName() + ", screenshot: " + png.getAbsolutePath());
        for (String text : texts(window, new ArrayList<>())) System.out.println("  " + text);
    }
}
