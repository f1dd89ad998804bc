/*
 * Shows a filtered list of blogs. onCreate reads the list type, category id, tag, profile id and
 * title from the intent extras, themes a toolbar with that title, and installs the fragment
 * BlogAppController builds from those five values. The title must be read before initHeader runs,
 * because initHeader uses it as the toolbar text. Picasso's cache is cleared on stop and on
 * destroy, and the up arrow acts like the back button.
 */
package com.fenririx.app.megoblogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.blogutil.BlogUtility;
import com.squareup.picasso.ClearPicassoCache;
import com.squareup.picasso.Picasso;

public class BlogListActivity extends AppCompatActivity {

    private FrameLayout blogListContainer;
    private ActionBar actionBar;
    private TextView actionBarTitle;
    private AuthorisedPreference authorisedPreference;
    /**
     * Filled only from intent extras in onCreate; a missing key leaves a field null, and
     * BlogManager passes NA for unused filters, so a favourites list arrives as type favourite
     * with category, tag and profile all NA.
     */
    private String type, categoryId, tag, profileId, title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BlogUtility.setThemeColorInStatusBar(this);
        setContentView(R.layout.activity_list_blog);
        authorisedPreference = new AuthorisedPreference(this);

        // getExtras() returns null when the intent carries no extras, so launching without any
        // extras throws here.
        type = getIntent().getExtras().getString("blog_type_key");
        System.out.println("BlogListActivity.onCreate type "+type);
        categoryId = getIntent().getExtras().getString("blog_categoryid_key");
        System.out.println("BlogListActivity.onCreate categoryId "+categoryId);
        tag = getIntent().getExtras().getString("blog_tag_key");
        System.out.println("BlogListActivity.onCreate tag "+tag);
        profileId = getIntent().getExtras().getString("profile_id_key");
        System.out.println("BlogListActivity.onCreate profileId "+profileId);
        // With a null title the toolbar keeps whatever text the layout gives its title view.
        title = getIntent().getExtras().getString("blog_title_key",null);
        System.out.println("BlogListActivity.onCreate title "+title);

        initHeader();
        initViews();
        setBlogListFragment();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ClearPicassoCache.clearCache(Picasso.with(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ClearPicassoCache.clearCache(Picasso.with(this));
    }

    private void initViews() {
        blogListContainer = (FrameLayout) findViewById(R.id.blogListContainer);
    }

    private void initHeader()
    {
        Toolbar toolbar = (Toolbar)findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if(title!=null)
            actionBarTitle.setText(title);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_maxima);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Zero scroll flags pin the toolbar, so it no longer scrolls away inside the AppBarLayout
        // as the list moves; the cast assumes the toolbar's parent is an AppBarLayout.
        params.setScrollFlags(0);
    }

    private void setBlogListFragment() {
        // A null fragment from the controller leaves the list container empty.
        Fragment fragment = BlogAppController.getInstance(this).getBlogListFragment(type,categoryId,tag,profileId,title);
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().replace(R.id.blogListContainer, fragment).commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId())
        {
            case android.R.id.home:
                // The up arrow goes through onBackPressed, so it follows the same handling as the
                // system back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
