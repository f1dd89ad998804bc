/*
 * Paged blog list. The launching intent supplies a type, category id, tag, profile id and title,
 * and fetchBlogs requests one page at a time with those filters. The first page creates the
 * HomePageChildAdaptor and computes the page count from total_blogs. Each later page removes the
 * loading row and is appended. A scroll listener asks for the next page when the last loaded item
 * becomes visible. currentPage is the shared state: it is advanced before a request and stepped
 * back if that request fails, so the callback sees the page it asked for.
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
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogServiceHandler;

public class MevoBlogListActivity extends AppCompatActivity {

    private String type;
    private String categoryId;
    private String tag;
    private String profileId;
    private String title;


    private RecyclerView recyclerView;
    private HomePageChildAdaptor childAdaptor;

    private BlogResponse response;

    /**
     * Pages are numbered from 1; the callback treats page 1 as the setup case and every other page
     * as an append.
     */
    private int currentPage = 1;
    /**
     * Set only when page 1 succeeds; it stays 0 before that, and the currentPage < totalNoOfPages
     * check then blocks further requests.
     */
    private int totalNoOfPages;

    private AuthorisedPreference authorisedPreference;

    private ActionBar actionBar;
    private TextView actionBarTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mevo_blog_list);
        authorisedPreference = new AuthorisedPreference(this);
        BlogUtility.setCustomColorInStatusBar(MevoBlogListActivity.this,"#FFFFFF");
        type = getIntent().getStringExtra("blog_type_key");
        categoryId = getIntent().getStringExtra("blog_category_id_key");
        tag = getIntent().getStringExtra("blog_tag_key");
        profileId = getIntent().getStringExtra("profile_id_key");
        title = getIntent().getStringExtra("blog_title_key");
        initViews();
        initHeader();
        fetchBlogs(currentPage,true);
    }


    private void initViews() {
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int itemCount = recyclerView.getLayoutManager().getItemCount();

                // Load the next page once the last item of the loaded pages becomes visible
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == (response.blogses.size() * currentPage - 1)) {
                    int nextPage = currentPage + 1;
                    if (currentPage < totalNoOfPages) {
                        // The page is advanced before the request because the callback reads this
                        // field, not its parameter, to know which page arrived. A repeated scroll
                        // event at the same position then compares against the new page and does
                        // not fire again.
                        currentPage = nextPage;
                        childAdaptor.showLoading();
                        fetchBlogs(currentPage, false);
                    }
                }
            }
        });
    }

    private void initHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        actionBarTitle.setText(title);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_mevo);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
    }

    /**
     * The parameter hides the field and is used only to build the request; the callback reads the
     * field through MevoBlogListActivity.this.
     */
    private void fetchBlogs(int currentPage,boolean showLoader){
        BlogServiceHandler.getInstance(this).fetchBlogs(this, new DataFetcher() {
            @Override
            public void dataFetched(boolean success, Object data) {
                if(success){
                    response = (BlogResponse)data;
                    if(response!=null && response.blogses!=null && !response.blogses.isEmpty()){
                        // Page 1 installs the layout manager and adapter, since nothing exists to
                        // append to before this.
                        if(MevoBlogListActivity.this.currentPage==1){
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MevoBlogListActivity.this);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            childAdaptor = new HomePageChildAdaptor(MevoBlogListActivity.this,response.blogses,false);
                            recyclerView.setAdapter(childAdaptor);
                            // total_blogs is parsed from a string, and the page count is derived
                            // from it and 12 by BlogUtility.
                            totalNoOfPages = BlogUtility.getNoOfPagesInLazyLoading(Integer.parseInt(response.total_blogs),12);
                        }
                        else{
                            childAdaptor.removeLoading();
                            childAdaptor.addToList(response.blogses,String.valueOf(MevoBlogListActivity.this.currentPage));
                        }
                    } else if (MevoBlogListActivity.this.currentPage != 1) {
                        childAdaptor.removeLoading();
                    }
                }else{
                    if(MevoBlogListActivity.this.currentPage!=1){
                        childAdaptor.removeLoading();
                        // Stepping back lets the next scroll to the end retry the same page,
                        // because response and the target position are unchanged.
                        MevoBlogListActivity.this.currentPage--;
                    }
                }
            }
        },type,categoryId,tag,profileId,showLoader,String.valueOf(currentPage),"NA");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {

            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
