/*
 * A screen shown without connectivity. It colors the action bar with the stored theme color,
 * colors the status bar with a darker shade, and shows the no-internet layout. Both the up button
 * and back finish it.
 */
package com.talriza;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.syrofen.megoauth.AuthorisedPreference;

public class NoInternet extends AppCompatActivity {

    /**
     * Each RGB channel is multiplied by this, making the status bar about 20% darker than the
     * theme color.
     */
    private static final float SHADE_FACTOR = 0.8f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is a single space, so the bar shows no visible text.
        setActionBar(this, " ");
        setContentView(R.layout.no_internet);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Every other item also reports itself handled, with no action taken.
            default:
                return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void setActionBar(AppCompatActivity activity, String title) {
        setStatusBarColor(activity);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setTitle(title);
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(activity);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
    }

    private void setStatusBarColor(Activity activity) {
        // Setting the status bar color needs API 21; older devices keep the default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            AuthorisedPreference authorisedPreference = new AuthorisedPreference(activity);
            window.setStatusBarColor(darkenColor(Color.parseColor(authorisedPreference.getThemeColor()), SHADE_FACTOR));
        }
    }

    private int darkenColor(int color, float shadeFactor) {
        // Alpha is kept and the cast truncates. For example #3366CC becomes red 51 times 0.8 =
        // 40.8, so 40; green 81; blue 163.
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * shadeFactor), (int) (Color.green(color) * shadeFactor), (int) (Color.blue(color) * shadeFactor));
    }
}
