/*
 * Shows the list of blog categories on one screen with a back-arrow toolbar. onCreate reads the
 * "tabId" extra, binds the RecyclerView, sets up the toolbar and only then asks BlogServiceHandler
 * for the categories. The DataFetcher callback copies each category's id, title and blog count
 * into three parallel lists and only then creates MevoCategoryAdapter over them. init_Views must
 * run before fetchCategories, because the callback uses the recycler field.
 */
package com.example.mevoblogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.incoming.CategoryResponse;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogServiceHandler;

import java.util.ArrayList;

public class MevoCategory extends AppCompatActivity {

    private MevoCategoryAdapter adapter;
    private RecyclerView recycler;
    /**
     * These three lists run in parallel: index i in each one belongs to the same category. They
     * are filled only inside the fetch callback.
     */
    ArrayList<String> category_id_array = new ArrayList<>();
    ArrayList<String> category_title_array = new ArrayList<>();
    ArrayList<String> total_array = new ArrayList<>();
    private String tabId;
    private ActionBar actionBar;
    private TextView actionBarTitle;
    private AuthorisedPreference authorisedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category);
        // getStringExtra returns null when the extra is absent. The value is passed unchanged to
        // fetchCategories.
        tabId = getIntent().getStringExtra("tabId");
        authorisedPreference = new AuthorisedPreference(this);
        BlogUtility.setCustomColorInStatusBar(this, "#FFFFFF");
        init_Views();
        initHeader();
        fetchCategories();
    }

    private void initHeader() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = toolbar.findViewById(R.id.toolbar_title);
        actionBarTitle.setText("Categories");
        // The built-in title is turned off because the toolbar_title TextView inside the toolbar
        // shows "Categories" instead.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_mevo);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
    }

    private void fetchCategories() {
        BlogServiceHandler.getInstance(this).fetchCategories(this, new DataFetcher() {
            @Override
            public void dataFetched(boolean isResSuccess, Object object) {
                // When the response fails, no adapter is set, so the list shows no rows.
                if (isResSuccess) {
                    CategoryResponse getResponse1=(CategoryResponse)object;
                    // All three appends happen in the same pass, which keeps the indexes aligned.
                    // For example, the third category's id, title and count all land at index 2.
                    for(int i=0;i<getResponse1.categories.size();i++){

                        category_id_array.add(getResponse1.categories.get(i).category_id);
                        category_title_array.add(getResponse1.categories.get(i).category_title);
                        total_array.add(getResponse1.categories.get(i).no_of_blogs);
                    }
                    // The adapter keeps references to these same lists. It reads position i from
                    // each list to build one row.
                    adapter = new MevoCategoryAdapter(MevoCategory.this, category_id_array, category_title_array, total_array);
                    recycler.setLayoutManager(new LinearLayoutManager(MevoCategory.this));
                    recycler.setAdapter(adapter);
                }
            }
        },tabId,true);
    }

    void init_Views() {
        recycler = (RecyclerView) findViewById(R.id.recycler);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves the same as the system back button.
        if( item.getItemId() == android.R.id.home ) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
