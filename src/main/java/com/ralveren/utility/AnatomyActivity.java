/*
 * Hosts the anatomy screen: it reads the title and two ids from the launching intent, builds a
 * themed toolbar showing the title, and places an AnatomyFragment into the home_frag container
 * with the title as its only argument. The toolbar's up arrow closes the activity.
 */
package com.ralveren.utility;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.ralveren.AnatomyFragment;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.Utility;

import mig.mebase.handler.R;

public class AnatomyActivity extends AppCompatActivity {

    private String maleId;
    private String femaleId;
    private String bodyTitle;
    private ActionBar actionBar;
    private TextView actionBarTitle;
    private AuthorisedPreference authorisedPreference;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        authorisedPreference = new AuthorisedPreference(this);

        Intent intent = getIntent();
        maleId = intent.getStringExtra("maleId");
        femaleId = intent.getStringExtra("femaleId");
        // This title is used twice, as the toolbar text and as the fragment's "title" argument.
        bodyTitle = intent.getStringExtra("title");

        // The layout must be set before initHeader, which looks up the toolbar in it.
        setContentView(R.layout.anatomy_activity);
        initHeader();

        AnatomyFragment gamepageFragment = new AnatomyFragment();

        Bundle bundle = new Bundle();
        bundle.putString("title", bodyTitle);

        gamepageFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in home_frag, such as one restored after
        // recreation, so the container holds only this new one.
        fragmentTransaction.replace(R.id.home_frag, gamepageFragment);
        fragmentTransaction.commit();
    }

    private void initHeader() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

        actionBarTitle.setText(bodyTitle);
        // The built-in title is hidden because the custom toolbar_title TextView shows it instead.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_megogase_pages);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Color.parseColor throws IllegalArgumentException if the stored theme colour is not in a
        // format it recognises.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
        Utility.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()), this);

        AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Clearing the scroll flags keeps the toolbar fixed instead of scrolling away with the
        // content.
        toolbarLayoutParams.setScrollFlags(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // android.R.id.home is the up arrow; finish closes this screen and returns to the
            // previous one.
            case android.R.id.home: {
                this.finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
