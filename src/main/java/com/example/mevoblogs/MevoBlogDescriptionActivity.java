/*
 * Shows one blog article. It takes the Blogs object passed in the launching intent under
 * "blog_list_key" and hands it, under the same key, to a MevoBlogDescripitonFragment placed in the
 * container frame. onCreate sets the layout before the toolbar, view and fragment steps, because
 * those lookups need the inflated layout. The toolbar shows a fixed title and a back arrow that
 * acts as the back button.
 */
package com.example.mevoblogs;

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

import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.bean.incoming.GetBlogsDescpResponse;
import com.fenririx.app.blogutil.BlogUtility;

public class MevoBlogDescriptionActivity extends AppCompatActivity {

    private FrameLayout blogDescriptionContainer;

    private AuthorisedPreference authorisedPreference;

    private GetBlogsDescpResponse blogsDescpResponse;

    private Blogs blogs;

    private ActionBar actionBar;
    private TextView actionBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mevo_blog_description);
        authorisedPreference = new AuthorisedPreference(this);
        // getSerializableExtra returns null when the extra is absent, and that null is passed on
        // to the fragment as is.
        blogs = (Blogs) getIntent().getSerializableExtra("blog_list_key");
        BlogUtility.setCustomColorInStatusBar(this, "#FFFFFF");
        initHeader();
        initViews();
        setBlogDescriptionContainer();
    }

    private void initViews() {
        blogDescriptionContainer = (FrameLayout) findViewById(R.id.blogDescriptionContainer);
    }

    private void initHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        actionBarTitle.setText("Article Description");
        // The built-in title is hidden, so only the custom TextView inside the toolbar shows text.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_mevo);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
    }

    public void setBlogDescriptionContainer() {
        Bundle bundle = new Bundle();
        Fragment commonNewsDrawerFragment = new MevoBlogDescripitonFragment();
        bundle.putSerializable("blog_list_key", blogs);
        commonNewsDrawerFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            // replace swaps out any fragment already in the frame rather than stacking a second
            // one on top.
            fm.beginTransaction().replace(R.id.blogDescriptionContainer, commonNewsDrawerFragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow set in initHeader reports this id, and it is routed to the normal back
        // behaviour; no fragment was added to the back stack, so this closes the screen.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
