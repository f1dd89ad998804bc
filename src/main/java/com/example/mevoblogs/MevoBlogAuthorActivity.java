/*
 * Lists the authors for one tab. The activity reads a serialized Tabs from the intent and sets up
 * a white toolbar titled "Authors". It then asks BlogServiceHandler for the profiles of that tab's
 * id. When the callback reports success with a non-empty profile list, the list is bound to a
 * RecyclerView through MevoAuthorAdaptor. initViews runs before fetchAuthors because the callback
 * writes to recyclerView.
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

import com.fenririx.app.bean.incoming.ProfileResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogServiceHandler;

public class MevoBlogAuthorActivity extends AppCompatActivity {

    //variables
    private Tabs tab;
    /**
     * Set by the fetch callback and read by setViews for the adapter's list.
     */
    private ProfileResponse profileResponse;

    //views
    private RecyclerView recyclerView;
    private TextView actionBarTitle;

    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mevo_blog_author);
        // The launcher must supply the "tab" extra, because fetchAuthors dereferences tab.tabId.
        tab = (Tabs) getIntent().getSerializableExtra("tab");
        initViews();
        initHeader();
        fetchAuthors();
    }
    private void initViews(){
        recyclerView = findViewById(R.id.recyclerView);

    }

    private void initHeader() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = toolbar.findViewById(R.id.toolbar_title);
        actionBarTitle.setText("Authors");
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_mevo);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
    }

    private void fetchAuthors() {
        // Requests profiles for this tab's id; the trailing true is passed through unchanged.
        BlogServiceHandler.getInstance(this).fetchProfiles(new DataFetcher() {
            @Override
            public void dataFetched(boolean status, Object object) {
                // A false status, a null response or an empty profile list each leave the screen
                // without an adapter, and no message is shown.
                if(status){
                    profileResponse = (ProfileResponse) object;
                    if (profileResponse != null) {
                        if (profileResponse.profiles != null && !profileResponse.profiles.isEmpty()) {
                            setViews();
                        }
                    }
                }
            }
        }, tab.tabId, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            this.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void setViews(){
        // The adapter receives the same list object held by profileResponse, not a copy made here.
        MevoAuthorAdaptor adaptor = new MevoAuthorAdaptor(this, profileResponse.profiles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adaptor);
    }

}
