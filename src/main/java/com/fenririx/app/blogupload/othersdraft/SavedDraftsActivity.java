/*
 * Screen listing saved blog drafts. onCreate applies the theme, layout, toolbar and database
 * helper once. onResume reloads all drafts from BlogDB each time the screen comes back into view,
 * so changes made in the editor show up. It then builds a fresh ListAdapter, or shows the
 * empty-state text when there are no drafts. The toolbar's up arrow closes the screen.
 */
package com.fenririx.app.blogupload.othersdraft;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bloguploaddb.BlogDB;
import com.fenririx.app.bloguploaddb._Blog;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;

public class SavedDraftsActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ListAdapter adapter;
    /**
     * Supplies the theme colour for the action bar, so it is created before initHeader runs.
     */
    private AuthorisedPreference authorisedPreference ;

    private ActionBar actionBar;
    private TextView actionBarTitle;
    private  TextView noDataFound;
    private BlogDB blogDB;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Status bar colour is applied before the content view is inflated.
        BlogUtility.setThemeColorInStatusBar(this);
        setContentView(R.layout.activity_main_datanew);
         noDataFound = findViewById(R.id.noDataFound);
        authorisedPreference = new AuthorisedPreference(this);
        initHeader();
        blogDB = new BlogDB(this);
        recyclerView = findViewById(R.id.list);
        getIntent().getStringExtra("id");
        System.out.println("MainActivityData.onCreate");

    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Fetched on every resume rather than once, so the list reflects edits and deletions made
        // elsewhere.
        ArrayList<_Blog>blog= blogDB.fetchWholeDataBlogNdCustom121();
        System.out.println("SavedDraftsActivity.onCreate"+blog.size());

        // Detaching the old adapter first keeps stale rows from staying on screen when the reload
        // comes back empty and only the empty-state text should show.
        recyclerView.setAdapter(null);

        if (blog != null && !blog.isEmpty())
        {
            noDataFound.setVisibility(View.GONE);
            adapter = new ListAdapter(this, blog);
            // Create layout for the recycler View and set adapter
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
             recyclerView.setAdapter(adapter);
        }
        else {
            noDataFound.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Initialize the toolbar and actionbar and set name with title to it
     */
    private void initHeader()
    {
        // Toolbar
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = toolbar.findViewById(R.id.toolbar_title);
        actionBarTitle.setText("Saved Drafts");
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_maxima);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Color.parseColor throws IllegalArgumentException if the stored theme colour string is
        // not a valid colour.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Zero scroll flags keep the toolbar fixed instead of letting it scroll off with the list.
        layoutParams.setScrollFlags(0);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // android.R.id.home is the up arrow enabled in initHeader; finishing returns to the
        // previous screen.
        switch (item.getItemId()) {
            case android.R.id.home:

                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
