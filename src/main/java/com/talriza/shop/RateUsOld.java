/*
 * Shows a rate-this-app screen where each choice either opens the store review page in a browser
 * or just closes the screen. Tapping the five-star text, or picking a rating of 4 or more on the
 * bar, fires an ACTION_VIEW intent for REVIEW_URL. A lower rating shows a thank-you toast instead.
 * Every one of these paths ends in finish(), so a single choice closes the screen.
 */
package com.talriza.shop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talriza.R;

public class RateUsOld extends Activity {

    private RatingBar ratingBar;
    private TextView five_star, nothanks, desc;
    public static boolean adsShowncurntEntry = false;
    private TextView cancet;
    private final String REVIEW_URL = "https://play.google.com/store/apps/details?id=popularapp.myfitnessapp.bodybuilding.gym.lafitness";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.rate_us_old);
        five_star = (TextView) findViewById(R.id.textView4);
        desc = (TextView) findViewById(R.id.textView2);
        // Opens the review page and closes this screen at once, so coming back from the browser
        // does not show the prompt again.
        five_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(REVIEW_URL));
                startActivity(browserIntent);
                finish();
            }
        });
        // This cancel text and the no-thanks text below only close the screen and open nothing.
        cancet = (TextView) findViewById(R.id.textView5);
        cancet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        nothanks = (TextView) findViewById(R.id.textView6);
        desc.setText("If you enjoy using this App, please rate the app 5 star. Thanks!");
        nothanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
        // Fires on any change to the bar and reads the bar's current rating instead of the v
        // argument.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                try {
                    // The float rating is cut to an int before the test, so 3.5 becomes 3 and gets
                    // the toast, while 4.0 and 4.5 open the review page.
                    if (((int) ratingBar.getRating()) > 3) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(REVIEW_URL));
                        startActivity(browserIntent);
                    } else {
                        Toast.makeText(RateUsOld.this, "Thanks for Rating", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                // Runs after either branch, and also after an exception from startActivity has
                // been swallowed, so any rating change closes the screen.
                finish();
            }
        });
    }


}
