/*
 * Shows a list of blogs fetched with the stored token key as the profile id, and opens a chosen
 * blog in BlogUploadActivity. onCreate sets the status bar colour, loads the layout, builds the
 * toolbar and then starts the fetch. The reply arrives in a DataFetcher callback that either fills
 * the RecyclerView with a ListAdapter or shows the "no history" text.
 */
package com.fenririx.app.megoblogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.blogupload.BlogUploadActivity;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;

import java.util.ArrayList;

public class MyHistoryActivity extends AppCompatActivity{

    private RecyclerView list;
    private TextView noHistoryFound;
    /**
     * Source of both the theme colour used in the toolbar and the token key sent as the profile
     * id.
     */
    private AuthorisedPreference authorisedPreference;
    private ActionBar actionBar;
    private TextView actionBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BlogUtility.setThemeColorInStatusBar(MyHistoryActivity.this);
        authorisedPreference = new AuthorisedPreference(MyHistoryActivity.this);
        setContentView(R.layout.myhistory_activity);
        list = (RecyclerView) findViewById(R.id.list);
        noHistoryFound = (TextView) findViewById(R.id.noHistoryFound);
        initHeader();
        // Runs after the views are found and the header is built, because the fetch callback
        // changes the visibility of both list and noHistoryFound.
        fetchMyBlogs();
    }

    private void initHeader() {

        Toolbar myChildToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myChildToolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) myChildToolbar.findViewById(R.id.toolbar_title);
        // The text goes into the custom toolbar TextView, and the built-in title is hidden on the
        // next lines so only one title shows.
        actionBarTitle.setText("My history");
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_maxima);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Color.parseColor throws IllegalArgumentException if the stored theme colour is not a
        // colour string it accepts, such as "#3F51B5".
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
        AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) myChildToolbar.getLayoutParams();
        // A scroll flag value of 0 keeps the toolbar fixed instead of collapsing with the list.
        toolbarLayoutParams.setScrollFlags(0);

    }


    /**
     * Requests page 1 of blogs of type "profile", with "NA" for category, tag and pagination and
     * the token key as the profile id, showing progress.
     */
    private void fetchMyBlogs(){
        BlogServiceHandler.getInstance(MyHistoryActivity.this).fetchBlogs(MyHistoryActivity.this, new DataFetcher() {

            @Override
            public void dataFetched(boolean isSuccess, Object object) {
                if(isSuccess){
                    final BlogResponse blogResponse = (BlogResponse) object;
                    // A successful reply with a null or empty list changes neither view, so the
                    // layout's initial visibility stays. Only a non-empty list installs an
                    // adapter.
                    if(blogResponse != null && blogResponse.blogses != null && !blogResponse.blogses.isEmpty()){
                        list.setVisibility(View.VISIBLE);
                        noHistoryFound.setVisibility(View.GONE);
                        System.out.println("MyHistoryActivity.dataFetched blogResponse.blogses "+blogResponse.blogses.size());
                        final ListAdapter listAdapter = new ListAdapter(MyHistoryActivity.this, blogResponse.blogses);
                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyHistoryActivity.this);
                        list.setLayoutManager(linearLayoutManager);
                        list.setAdapter(listAdapter);
                        System.out.println("MyHistoryActivity.dataFetched after adaptor setted");
                    }
                }else{
                    // Every failure path in BlogServiceHandler reports false with a null object,
                    // so the empty-state text is shown instead of the list.
                    list.setVisibility(View.GONE);
                    noHistoryFound.setVisibility(View.VISIBLE);
                    System.out.println("MyHistoryActivity.dataFetched error on data found");
                }
            }

        }, "profile" , "NA", "NA", authorisedPreference.getTokenKey(), true , "1", "NA");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each Blogs entry to one myhistory_row view. The list passed in is kept as given and
     * must not be null, because its size is read in the constructor.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder_> {

        private ArrayList<Blogs> blogsArrayList;
        private Context context;


        public ListAdapter(Context context, ArrayList<Blogs> blogsArrayList){

            System.out.println("ListAdapter.ListAdapter");
            this.blogsArrayList = blogsArrayList;
            System.out.println("ListAdapter.ListAdapter blogsArrayList size "+blogsArrayList.size());
            this.context = context;
        }

        @Override
        public ViewHolder_ onCreateViewHolder(ViewGroup parent, int viewType) {
            System.out.println("ListAdapter.onCreateViewHolder");
            final View view = LayoutInflater.from(context).inflate(R.layout.myhistory_row, parent, false);

            final ViewHolder_ vh = new ViewHolder_(view);

            return vh;
        }


        class ViewHolder_ extends RecyclerView.ViewHolder {

            TextView title;
            TextView subtitle;
            TextView date;
            TextView like;
            TextView dislike;
            View view;
            LinearLayout parentLinearLayout;

            public ViewHolder_(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                subtitle = (TextView) itemView.findViewById(R.id.subtitle);
                date = (TextView) itemView.findViewById(R.id.date);
                like = (TextView) itemView.findViewById(R.id.like);
                dislike = (TextView) itemView.findViewById(R.id.dislike);
                view = itemView.findViewById(R.id.view);
                parentLinearLayout = (LinearLayout) itemView.findViewById(R.id.parentLinearLayout);
            }
        }



        /**
         * Fills the title, description, like count and formatted date for one row, and wires a
         * click that reopens the blog for editing.
         */
        @Override
        public void onBindViewHolder(final ViewHolder_ holder, final int position) {

            System.out.println("ListAdapter.onBindViewHolder position "+position);

            final Blogs blogs = blogsArrayList.get(position);

            // make view click and handle it here.
            holder.parentLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole Blogs object travels as an extra, so Blogs must be Serializable or
                    // Parcelable for this putExtra overload. The "isFromHistory" flag tells the
                    // upload screen where it was opened from.
                    final Intent intent = new Intent(MyHistoryActivity.this, BlogUploadActivity.class);
                    intent.putExtra("isFromHistory", true);
                    intent.putExtra("blogs", blogs);
                    startActivity(intent);
                }
            });

            holder.title.setText(blogs.blogTitle);
            holder.subtitle.setText(blogs.blogDescription);
            // total_likes is passed to setText directly; it must be text, because an int argument
            // would be read as a string resource id.
            holder.like.setText(blogs.total_likes);
            // The raw blogDate is converted by BlogUtility before display.
            final String time = BlogUtility.parseDateToddMMyyyy(blogs.blogDate);
            holder.date.setText(time);
            // Hides the divider view on the last row only; with 3 blogs, position 2 hides it while
            // positions 0 and 1 show it. The else branch is needed because recycled holders may
            // carry a hidden divider from an earlier last row.
            if(position == blogsArrayList.size() - 1){
                holder.view.setVisibility(View.GONE);
            }else{
                holder.view.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            System.out.println("ListAdapter.getItemCount");
            return blogsArrayList.size();
        }
    }



}
