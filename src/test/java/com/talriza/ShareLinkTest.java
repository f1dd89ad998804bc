/*
 * Checks that a shared view link addressed to this package resolves to ShareActivity. That screen
 * starts the product's screen with the link's ref value under boxiddirect and then finishes.
 */
package com.talriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareLinkTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aSharedLinkOpensItsProduct() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://videoshare.example/share?ref=BOX42"));
        // Limiting the intent to this package makes resolveActivity answer only from this app's
        // manifest.
        link.setPackage(context.getPackageName());
        assertEquals(ShareActivity.class.getName(),
                context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, link).setup().get();
        Intent product = shadowOf(screen).getNextStartedActivity();
        // The link's ref query parameter, BOX42, is passed on unchanged.
        assertEquals("BOX42", product.getStringExtra("boxiddirect"));
        assertTrue(screen.isFinishing());
    }

}
