/*
 * Tests how Watermark fills a LinearLayout for the footer and menu types. Before each test, setUp
 * starts the backend, authorises a new activity and creates an empty container. The menu test
 * moves the install date back to find the day on which the watermark first appears.
 */
package com.syrofen.watermark;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.SplashFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WatermarkTest {

    private Activity activity;
    private LinearLayout container;

    @Before
    public void setUp() {
        // The backend is started before authorising, which depends on it.
        Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashFlow.authorise(activity);
        // A new container per test keeps visibility and children from leaking between tests.
        container = new LinearLayout(activity);
    }

    @Test
    public void freePlanShowsTheFooterWatermark() {
        // MainActivity.addBottomWatermark
        Watermark.getInstance(activity).setWatermark(container, WatermarkUtill.WatermarkType.FOOTER);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Powered by App Maker", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void menuWatermarkWaitsForItsStartDay() {
        AuthorisedPreference preference = new AuthorisedPreference(activity);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Two days and one minute before now: the menu watermark stays hidden and adds no child.
        preference.setInstalledDate(format.format(new Date(System.currentTimeMillis() - 2 * 86_400_000L - 60_000)));
        Watermark.getInstance(activity).setWatermark(container, WatermarkUtill.WatermarkType.MENU);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());

        // Three days and one minute before now: the watermark becomes visible with one child, so
        // it starts after two full days have passed. 86_400_000 ms is one day, and 60_000 ms adds
        // a minute of margin.
        preference.setInstalledDate(format.format(new Date(System.currentTimeMillis() - 3 * 86_400_000L - 60_000)));
        Watermark.getInstance(activity).setWatermark(container, WatermarkUtill.WatermarkType.MENU);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
    }
}
