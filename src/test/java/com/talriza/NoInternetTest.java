/*
 * Opens the no-internet screen after storing a theme colour, then checks its message, its blank
 * title, an action bar drawn in that colour and a darker status bar.
 */
package com.talriza;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.syrofen.megoauth.AuthorisedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoInternetTest {

    @Test
    public void opensWithItsMessageAndTheThemedBar() {
        // Stored before the activity is built, so that the screen finds the colour when it sets
        // itself up.
        new AuthorisedPreference(RuntimeEnvironment.getApplication()).setString(AuthorisedPreference.THEME_COLOR, "#FF6040");

        NoInternet screen = Robolectric.buildActivity(NoInternet.class).setup().get();

        ViewGroup content = screen.findViewById(android.R.id.content);
        // The message is the first child of the layout's root view.
        TextView message = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(screen.getString(R.string.no_internet), message.getText().toString());
        ActionBar bar = screen.getSupportActionBar();
        assertEquals(" ", bar.getTitle().toString());
        // the bar in the theme colour, the status bar a shade darker (each channel x 0.8)
        View barView = screen.findViewById(androidx.appcompat.R.id.action_bar_container);
        Bitmap drawn = Bitmap.createBitmap(barView.getWidth(), barView.getHeight(), Bitmap.Config.ARGB_8888);
        barView.draw(new Canvas(drawn));
        // The bar is drawn into a bitmap of its own size and read at its centre, away from any
        // edge.
        assertEquals(Color.parseColor("#FF6040"), drawn.getPixel(barView.getWidth() / 2, barView.getHeight() / 2));
        // Each channel of #FF6040 is multiplied by 0.8 and cut to a whole number: 255 gives 204,
        // 96 gives 76.8 so 76, and 64 gives 51.2 so 51.
        assertEquals(Color.rgb(204, 76, 51), screen.getWindow().getStatusBarColor());
    }
}
