/*
 * Hosts the timer settings screen: a themed action bar with an Up arrow, a banner area, and three
 * buttons that act as tabs. Each tab button swaps its fragment into a single container and
 * highlights itself in color_909090 while the other two get color_cecece. On first creation
 * SetTimerFrag is added as the starting tab.
 */
package com.syrofen.megopublish.settingtimer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dranemex.admobad.EngineHandler;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;

public class TimeSetActivity extends AppCompatActivity implements View.OnClickListener {
    String PlusMinusClick = "false";
    String SetResetClick = "false";
    Button cancelBtn, saveBtn;
    Button setTimerBtn, restTimerBtn, reminderSetBtn;
    TextView scrollValue, scrollValueInText;
    RelativeLayout ll_timer;
    ProgressBar progressBar;
    LinearLayout minusBtn, plusBtn, ll_fragment_containerF;
    int progressChange = 0;
    AppPreference appPreference;
    AuthorisedPreference authorisedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_time);
        authorisedPreference = new AuthorisedPreference(this);
        getSupportActionBar().setTitle("Settings");
        // parseColor throws IllegalArgumentException if the stored theme color string is not a
        // valid color.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appPreference = new AppPreference(this);

        ll_fragment_containerF = (LinearLayout) findViewById(R.id.ll_fragment_containerF);

        setTimerBtn = (Button) findViewById(R.id.setTimerBtn);
        restTimerBtn = (Button) findViewById(R.id.restTimerBtn);
        reminderSetBtn = (Button) findViewById(R.id.reminderSetBtn);
        FrameLayout ad_view_container = (FrameLayout) findViewById(R.id.bottomBannerDialrynew);
        // Hands the bottom FrameLayout to EngineHandler's callBannerAd.
        EngineHandler.getInstance(TimeSetActivity.this).callBannerAd(ad_view_container);
        setTimerBtn.setOnClickListener(this);
        restTimerBtn.setOnClickListener(this);
        reminderSetBtn.setOnClickListener(this);

        addFra();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the Up arrow enabled in onCreate. It closes this screen, and super
        // still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            System.out.println("AppMainActitivty.onCreate check it call for notif 4");
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Stays null for any view id other than the three tabs, so nothing is replaced then.
        Fragment fragment = null;

        int id = view.getId();
        if (id == R.id.setTimerBtn) {
            setTimerBtn.setBackgroundColor(getResources().getColor(R.color.color_909090));
            restTimerBtn.setBackgroundColor(getResources().getColor(R.color.color_cecece));
            reminderSetBtn.setBackgroundColor(getResources().getColor(R.color.color_cecece));

            fragment = new SetTimerFrag();
        } else if (id == R.id.restTimerBtn) {
            reminderSetBtn.setBackgroundColor(getResources().getColor(R.color.color_cecece));
            setTimerBtn.setBackgroundColor(getResources().getColor(R.color.color_cecece));
            restTimerBtn.setBackgroundColor(getResources().getColor(R.color.color_909090));

            fragment = new ResetTimeFrag();
        } else if (id == R.id.reminderSetBtn) {
            reminderSetBtn.setBackgroundColor(getResources().getColor(R.color.color_909090));
            restTimerBtn.setBackgroundColor(getResources().getColor(R.color.color_cecece));
            setTimerBtn.setBackgroundColor(getResources().getColor(R.color.color_cecece));
            fragment = new RemainderSetFrag();
        }
        if (fragment != null) {
            Bundle bundle = new Bundle();
            // Every tab fragment gets the same argument, reset_value 0, whichever tab was chosen.
            bundle.putInt("reset_value", 0);
            fragment.setArguments(bundle);


            // replace removes whatever fragment is already in the container, so only one tab shows
            // at a time. commit is applied asynchronously on a later main-thread pass.
            getSupportFragmentManager().beginTransaction().replace(R.id.ll_fragment_containerF, fragment).commit();
        }

    }

    /**
     * Sets up the starting tab: the set-timer button is highlighted and SetTimerFrag is added.
     */
    private void addFra() {
        setTimerBtn.setBackgroundColor(getResources().getColor(R.color.color_909090));
        restTimerBtn.setBackgroundColor(getResources().getColor(R.color.color_cecece));
        Fragment fragment = new SetTimerFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("reset_value", 0);
        fragment.setArguments(bundle);
        // After a configuration change the fragment manager restores the previous fragment into
        // the container, so this check keeps a second SetTimerFrag from being added on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.ll_fragment_containerF) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ll_fragment_containerF, fragment).commit();
        }
    }
}
