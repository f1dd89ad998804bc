/*
 * Shows one author's profile screen. It reads a profile id and a serialized profile from the
 * launching intent and sets up the toolbar. It then makes two asynchronous requests through
 * BlogServiceHandler: one for the profile description and one for that author's blogs. Each
 * callback stores its result in a field and fills its part of the screen only when usable data
 * arrived. The address comes from the intent's profile object, while every other profile field
 * comes from the fetched description.
 */
package com.example.mevoblogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParseException;
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.bean.incoming.ProfileDescriptionResponse;
import com.fenririx.app.bean.incoming.Profiles;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.imageutil.ImageUtility;
import com.fenririx.app.megoblogs.BlogServiceHandler;

import java.util.ArrayList;

public class MevoAuthorDescription extends AppCompatActivity {

    /**
     * Taken from the intent extra "profile"; setProfileView reads only its address from it.
     */
    private Profiles profile;
    /**
     * Null until the description callback assigns it; setProfileView runs only after a non-null
     * assignment.
     */
    private ProfileDescriptionResponse profileDescriptionResponse;
    //variables
    private ImageView authorImage;
    private TextView name, address, email, thumbsUp, lastActivity, memberSince, actionBarTitle;
    private RecyclerView profileBlogsRecycler;

    private ActionBar actionBar;
    /**
     * Identifies the author in both the description request and the blog list request.
     */
    private String profileId;

    /**
     * Replaced as a whole by the blog callback and handed directly to the adapter in
     * setProfileBlogs.
     */
    private ArrayList<Blogs> profileBlogs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mevo_blog_author_description);
        // The extra keys "profileId" and "profile" must match the ones the launching screen puts
        // in the intent.
        profileId = getIntent().getStringExtra("profileId");
        profile = (Profiles) getIntent().getSerializableExtra("profile");
        // Views are looked up before the fetches start, because the callbacks write into these
        // fields.
        initViews();
        initHeader();
        fetchDescription();
        fetchProfileBlogs();
    }

    private void initHeader() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = toolbar.findViewById(R.id.toolbar_title);
        actionBarTitle.setText("PROFILE DETAILS");
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_mevo);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
    }

    private void initViews(){
        authorImage = findViewById(R.id.authorImage);
        name = findViewById(R.id.name);
        address = findViewById(R.id.address);
        email = findViewById(R.id.email);
        thumbsUp = findViewById(R.id.thumbsUp);
        lastActivity = findViewById(R.id.lastActivity);
        memberSince = findViewById(R.id.memberSince);
        profileBlogsRecycler = findViewById(R.id.profileBlogsRecycler);

    }
    private void fetchDescription(){
        BlogServiceHandler.getInstance(this).fetchProfileDescription(this, new DataFetcher() {
            @Override
            public void dataFetched(boolean status, Object object) {
                // The status flag is not checked; only a null object stops the view update, and
                // the cast assumes the handler delivers a ProfileDescriptionResponse.
                profileDescriptionResponse = (ProfileDescriptionResponse) object;
                if(profileDescriptionResponse != null){
                    setProfileView();
                }
            }
        }, profileId);
    }

    private void setProfileView(){
        // String concatenation turns a null first or last name into the literal text "null".
        name.setText(profileDescriptionResponse.profile_name + " " + profileDescriptionResponse.lastname);
        address.setText(profile.address);
        email.setText(profileDescriptionResponse.email);
        thumbsUp.setText(profileDescriptionResponse.vitalStats.thumbs_up);
        // Last activity and member-since are set only when the raw value passes isValid; otherwise
        // the layout's own text stays.
        if(BlogUtility.isValid(profileDescriptionResponse.vitalStats.last_activity_time)){
            lastActivity.setText(BlogUtility.getTimeAgo(profileDescriptionResponse.vitalStats.last_activity_time));
        }
        if(BlogUtility.isValid(profileDescriptionResponse.vitalStats.member_since)){
            memberSince.setText(BlogUtility.parseDateToddMMyyyy(profileDescriptionResponse.vitalStats.member_since));
        }
        if(BlogUtility.isValid(profileDescriptionResponse.profile_icon)){
            // Loads the icon into a square sized from one dimension resource, with dummy_profile
            // as the placeholder; the float pixel size is truncated by the int cast.
            ImageUtility.makeImageRequest(this, authorImage, R.drawable.dummy_profile, profileDescriptionResponse.profile_icon,
                    (int)getResources().getDimension(R.dimen.blog_profile_desc_image_mevo), (int)getResources().getDimension(R.dimen.blog_profile_desc_image_mevo));
        }

    }

    private void fetchProfileBlogs(){
        // Requests the "profile" listing for this profileId; the remaining "NA", false and "1"
        // arguments are passed positionally as they stand.
        BlogServiceHandler.getInstance(this).fetchBlogs(this, new DataFetcher() {
            @Override
            public void dataFetched(boolean status, Object object) {
                BlogResponse response = (BlogResponse) object;
                // A null response, null list or empty list leaves the recycler without an adapter,
                // so nothing is shown.
                if (response != null && response.blogses != null && !response.blogses.isEmpty()) {
                    try {
                        profileBlogs = response.blogses;
                    } catch (JsonParseException e) {

                    }
                    setProfileBlogs();
                }
            }
        }, "profile", "NA", "NA", profileId, false, "1", "NA");

    }

    private void setProfileBlogs() {
        HomePageChildAdaptor blogAdaptor = new HomePageChildAdaptor(this, profileBlogs, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Turning off nested scrolling keeps the list from passing its scroll to or taking it from
        // a nested-scrolling parent.
        profileBlogsRecycler.setNestedScrollingEnabled(false);
        profileBlogsRecycler.setLayoutManager(layoutManager);
        profileBlogsRecycler.setAdapter(blogAdaptor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back; the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home)
            this.onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
