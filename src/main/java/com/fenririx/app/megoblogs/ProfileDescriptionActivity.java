/*
 * Hosts the profile detail screen: it reads the profile id and name from the launching intent,
 * builds a themed toolbar, and places a ProfileDescriptionHouzz fragment carrying those two values
 * into the container. Picasso's cache is cleared whenever the activity stops or is destroyed.
 */
package com.fenririx.app.megoblogs;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.bean.incoming.ProfileDescriptionResponse;
import com.fenririx.app.blogthemes.Houzz.ProfileDescriptionHouzz;
import com.fenririx.app.blogutil.BlogUtility;
import com.squareup.picasso.ClearPicassoCache;
import com.squareup.picasso.Picasso;

public class ProfileDescriptionActivity extends AppCompatActivity {

    private AuthorisedPreference authorisedPreference;


    private int themeId;
    private BlogServiceHandler blogServiceHandler;
    private String profileId;
    private String profileName = "";
    private BlogResponse profileBlogResponse;
    private FrameLayout profileDescriptionContainer;
    private ActionBar actionBar;
    private TextView actionBarTitle;
    private ProfileDescriptionResponse profileDescriptionResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        BlogUtility.setThemeColorInStatusBar(this);
        authorisedPreference = new AuthorisedPreference(this);
        themeId = authorisedPreference.getThemeId();
        blogServiceHandler = BlogServiceHandler.getInstance(this);
        setContentView(R.layout.activity_profile_description);
        // Requires the launching intent to carry extras; getExtras() returning null would throw
        // here. A missing key leaves the value null, which is then passed on to the fragment.
        profileId = getIntent().getExtras().getString("profile_id_key");
        profileName = getIntent().getExtras().getString("profile_name_key");
        // Must run before anything calls setTitle(String), because that method writes to the
        // TextView this step looks up.
        initHeader();
        initViews();
        setThemeFragment();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears Picasso's memory cache each time the screen leaves view, so images are loaded
        // again when it returns.
        ClearPicassoCache.clearCache(Picasso.with(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ClearPicassoCache.clearCache(Picasso.with(this));
    }

    private void initHeader() {

        Toolbar myChildToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myChildToolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) myChildToolbar.findViewById(R.id.toolbar_title);
        setTitle("Profile Details");
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_maxima);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));

    }

    /**
     * An overload taking String, separate from Activity.setTitle(CharSequence), that writes to the
     * custom toolbar TextView. It throws if called before initHeader has assigned that view.
     */
    public void setTitle(final String title) {
        actionBarTitle.setText(title);
    }


    private void initViews() {
        profileDescriptionContainer = (FrameLayout) findViewById(R.id.profileDescriptionContainer);
    }

    private void setThemeFragment() {


        // Overwrites the theme id read from preferences in onCreate, and the Houzz fragment is
        // used whatever that stored value was.
        themeId = 1;
        Fragment fragment = new ProfileDescriptionHouzz();
        Bundle bundle = new Bundle();
        // The fragment receives the same keys this activity read from its intent.
        bundle.putString("profile_id_key", profileId);
        bundle.putString("profile_name_key", profileName);
        fragment.setArguments(bundle);
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // Replacing rather than adding means any fragment already in the container is removed
            // first. This is the framework FragmentManager, matching the android.app.Fragment
            // import.
            fragmentManager.beginTransaction().replace(R.id.profileDescriptionContainer, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar's up arrow behaves like the system back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
