/*
 * Hosts the blog screens in one container and serves as the data hub that their fragments call
 * into. Each fetch method registers the caller's DataFetcher under a request code. Tabs,
 * categories, profile categories and tags are answered at once from JSON cached in BlogPreference
 * when present; otherwise a BlogRestController request is sent. The reply arrives in
 * onResponseObtained or onErrorObtained, which finds the fetcher by code, parses with Gson, caches
 * some results and reports success or failure. The activity also routes back and home presses to a
 * one-shot listener, and hands login results from the optional user SDK to the UserFetch given by
 * the last login call.
 */
package com.fenririx.app.megoblogs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.engage.slave.MegoEngageController;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.sdkinterfaces.UserDetails;
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.bean.incoming.Categories;
import com.fenririx.app.bean.incoming.CategoryResponse;
import com.fenririx.app.bean.incoming.GetBlogsDescpResponse;
import com.fenririx.app.bean.incoming.GetTagsResponse;
import com.fenririx.app.bean.incoming.ProfileDescriptionResponse;
import com.fenririx.app.bean.incoming.ProfileResponse;
import com.fenririx.app.bean.incoming.TabResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.bean.outgoing.GetBlogsDescRequest;
import com.fenririx.app.bean.outgoing.GetCategoryRequest;
import com.fenririx.app.bean.outgoing.GetProfileDescriptionRequest;
import com.fenririx.app.bean.outgoing.GetProfileRequest;
import com.fenririx.app.bean.outgoing.GetTabRequest;
import com.fenririx.app.bean.outgoing.GetTagsRequest;
import com.fenririx.app.blogpreference.BlogPreference;
import com.fenririx.app.blogsocket.BlogIResponse;
import com.fenririx.app.blogsocket.BlogRestController;
import com.fenririx.app.blogthemes.Houzz.BlogHouzzCategoryFragment;
import com.fenririx.app.blogthemes.Houzz.BlogHouzzFragment;
import com.fenririx.app.blogthemes.Houzz.BlogHouzzProfileCatFragment;
import com.fenririx.app.blogthemes.Houzz.ProfileListingHouzz;
import com.fenririx.app.blogthemes.Houzz.TagsHouzzFragmentNew;
import com.fenririx.app.blogutil.BlogConstants;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.blogutil.UserFetch;
import com.fenririx.app.optional.MegoUserOptional;

/**
 * Receives REST results through BlogIResponse and login results through IResponseHandlerCustom;
 * both arrive later than the calls that start them, so the fetcher or UserFetch to notify is
 * stored in fields first.
 */
@SuppressWarnings("ALL")
public class BlogActivity extends AppCompatActivity implements  BlogIResponse,MegoUserOptional.IResponseHandlerCustom{

    private FrameLayout blogContainer;
    /**
     * mainFragment is the fragment placed in blogContainer by callByTheme; setProfileHomeFragment
     * and setProfileCategoryFragment cast it to reach its methods.
     */
    private Fragment fragment,mainFragment;
    /**
     * One-shot listener: onBackPressed and the home button each call it once and then clear it.
     */
    private onBackButtonClicked onBackButtonClicked;
    /**
     * Replaced by a new controller on each request, so it refers only to the most recent one.
     */
    private BlogRestController blogRestController;
    /**
     * The response fields hold the last parsed result of each kind; most are set to null when
     * parsing fails.
     */
    private TabResponse tabResponse;
    private CategoryResponse categoryResponse,profileCategoryResponse;
    private ProfileResponse profileResponse;
    private GetTagsResponse tagsResponse;
    private ActionBar actionBar;
    private TextView actionBarTitle;
    /**
     * Target of the next login result; each login method overwrites it before starting, and
     * onResponse reads it.
     */
    private UserFetch userFetch;
    /**
     * One fetcher is held per request code, so a response reaches the caller of its own kind of
     * fetch. A second fetch of the same kind replaces the first caller's fetcher.
     */
    private SparseArray<DataFetcher> dataFetchers = new SparseArray<>();
    private ProfileDescriptionResponse profileDescriptionResponse;
    /**
     * categoryTabId is the cache key used when a blog category response arrives, and
     * profileCategoryTabId the key for profile categories. Each must be assigned before its
     * request is sent.
     */
    private String categoryTabId,profileCategoryTabId,tagsTabId;
    /**
     * JSON cache; its getters return the string "NA" when nothing is stored, which the fetch
     * methods treat as a cache miss.
     */
    private BlogPreference blogPreference;
    private Gson gson;
    /**
     * Blog-list results go to this fetcher rather than to the map entry for their code.
     */
    private DataFetcher blogListDataFetcher;
    /**
     * Together these four values form the cache key passed to setBlogList when a blog list
     * arrives.
     */
    private String blogType,
            blogCategoryId,
            blogTag,
            blogProfileId;
    private BlogResponse blogResponse;
    private GetBlogsDescpResponse blogsDescpResponse;
    /**
     * Read once in onCreate, so onStart, onStop and onDestroy forward to the SDK consistently for
     * the life of the activity.
     */
    private boolean isMeuserSdkAvailable;
    private MegoEngageController engageController;
    /**
     * The login methods call initialize on this; onActivityResult forwards to it only when it is
     * non-null.
     */
    private MeUserSDKMevo meUser;
    private AuthorisedPreference authorisedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blog);
        isMeuserSdkAvailable = MegoUserOptional.isEnabled(this);
        authorisedPreference=new AuthorisedPreference(this);

        if(MegoUserOptional.isEnabled(this)) {
            // The anonymous handler only delegates to this activity's onResponse, so login results
            // from the SDK follow the same path as the interface method.
            MegoUserOptional.getInstance(this, new MegoUserOptional.IResponseHandlerCustom() {
                @Override
                public void onResponse(MeUserSDKMevo.MegoUserType megoUserType, MegoUserException e, ProfileDetailsResponse profileDetailsResponse) {
                    BlogActivity.this.onResponse(megoUserType, e, profileDetailsResponse);
                }
            });
        }
        initSocial();
        // blogPreference and gson are set before callByTheme adds the fragment whose fetch calls
        // use them; initHeader also needs authorisedPreference, which is created above.
        blogPreference = BlogPreference.getInstance(this);
        gson = new Gson();
        initUser();
        initHeader();
        initViews();
        callByTheme();
    }


    private void initSocial() {

        engageController = MegoEngageController.getInstance(this);
        System.out.println("BlogActivity.initSocial");
    }

    private void initViews(){
        blogContainer= (FrameLayout) findViewById(R.id.blogContainer);
    }

    /**
     * Copies the logged-in user's email into the static BlogConstants.DEMO_SOCIAL_USER; the value
     * is left as it was when nobody is logged in or no details are returned.
     */
    private void initUser(){
        if(BlogUtility.isUserLogin(this)){
            UserDetails userDetails =  BlogUtility.getUserDetails(this);
            if(userDetails!=null){
                BlogConstants.DEMO_SOCIAL_USER=userDetails.getEmail();
            }
        }

    }

    /**
     * Shows the default fragment in the blog container.
     */
    private void callByTheme() {
        // replace removes any fragment already in the container. The commit is applied
        // asynchronously, so the fragment's own setup runs after onCreate returns.
        mainFragment = new BlogHouzzFragment();
        mainFragment=new BlogHouzzFragment();
        if (mainFragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            if (manager != null) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.blogContainer, mainFragment).commit();
            }
        }
        System.out.println("<<<<<Fragment inside ------ ");
    }


    private void initHeader(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The built-in title is hidden, and setActionBarTitle writes to this TextView from the
        // toolbar layout instead.
        actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        actionBar.setDisplayShowTitleEnabled(false);//hide
        actionBar.setHomeAsUpIndicator(R.drawable.back_maxima);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Color.parseColor throws IllegalArgumentException when the stored theme colour string
        // cannot be parsed, which would fail onCreate.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
    }

    public void setActionBarTitle(String title){
        actionBarTitle.setText(title);
    }



    /**
     * On a cache hit the fetcher is called before this method returns; on a miss it is called
     * later from onResponseObtained. Callers must handle both timings.
     */
    public void fetchTabs(DataFetcher dataFetcher){
        dataFetchers.put(BlogRestController.BLOG_TABS_TYPE, dataFetcher);
        String tabsData=blogPreference.getTabs();
        if(tabsData.equalsIgnoreCase("NA")) {
            System.out.println("BlogActivity.fetchTabs   na");
            // The controller gets this activity as both context and response handler, and is
            // tagged with the request code that comes back in onResponseObtained.
            blogRestController = new BlogRestController(this, this, BlogRestController.BLOG_TABS_TYPE);
            blogRestController.getTabs(new GetTabRequest(this));
        }
        else {
            try{
                tabResponse= gson.fromJson(tabsData,TabResponse.class);
                dataFetcher.dataFetched(true,tabResponse);
            }catch(Exception e){
                e.printStackTrace();
                tabResponse=null;
                dataFetcher.dataFetched(false,null);
            }
        }
    }

    /**
     * Example: fetchCategories(f, "5") with nothing cached sends a "blog" request for tab 5; when
     * the reply arrives it is cached under categoryTabId, still "5", and f receives the parsed
     * CategoryResponse.
     */
    public void fetchCategories(DataFetcher dataFetcher, String tabId) {
        dataFetchers.put(BlogRestController.BLOG_GET_CATEGORY, dataFetcher);
        // Both this key and the registered fetcher are overwritten by the next call, so a reply is
        // cached and delivered according to the latest fetchCategories call.
        this.categoryTabId=tabId;
        String category=blogPreference.getBlogCategories(tabId);
        if(category.equalsIgnoreCase("NA")) {
            blogRestController = new BlogRestController(this, this, BlogRestController.BLOG_GET_CATEGORY);
            blogRestController.getCategories(new GetCategoryRequest(this, tabId, "blog"), "na");
        }
        else {
            try {
                categoryResponse = gson.fromJson(category, CategoryResponse.class);
                dataFetcher.dataFetched(true,categoryResponse);
            }catch(Exception e){
                categoryResponse=null;
                e.printStackTrace();
                dataFetcher.dataFetched(false,null);
            }
        }
    }

    public void fetchProfileCategories(DataFetcher dataFetcher, String tabId){
        dataFetchers.put(BlogRestController.BLOG_GET_PROFILE_CATEGORY, dataFetcher);
        this.profileCategoryTabId=tabId;
        String profileCategory=blogPreference.getProfileCategories(tabId);
        // Profile categories have their own cache, separate from blog categories, even for the
        // same tab id. Code 10 stores the response under profileCategoryTabId.
        if(profileCategory.equalsIgnoreCase("NA")) {
            blogRestController = new BlogRestController(this, this, BlogRestController.BLOG_GET_PROFILE_CATEGORY);
            blogRestController.getCategories(new GetCategoryRequest(this, tabId, "profile"), "profile");
        }
        else {
            try{
                // This reads the cache again with profileCategoryTabId, which was set to tabId
                // just above, so it parses the same string that was tested.
                profileCategoryResponse=gson.fromJson(blogPreference.getProfileCategories(profileCategoryTabId),CategoryResponse.class);
                dataFetcher.dataFetched(true,profileCategoryResponse);
            }catch(Exception e){
                e.printStackTrace();
                dataFetcher.dataFetched(false,null);
            }
        }
    }

    /**
     * Profiles are not cached, so each call sends a request and the reply is delivered only
     * through onResponseObtained.
     */
    public void fetchProfiles(DataFetcher dataFetcher, String cateId) {
        dataFetchers.put(BlogRestController.BLOG_GET_PROFILE_TYPE, dataFetcher);
        blogRestController = new BlogRestController(this, this, BlogRestController.BLOG_GET_PROFILE_TYPE);
        blogRestController.getProfiles(new GetProfileRequest(this, cateId));
    }

    /**
     * Profile and blog descriptions are likewise always fetched from the network and never stored.
     */
    public void fetchProfileDescription(DataFetcher dataFetcher, String profileId){
        dataFetchers.put(BlogRestController.BLOG_GET_PROFILE_DESC, dataFetcher);
        blogRestController = new BlogRestController(this, this, BlogRestController.BLOG_GET_PROFILE_DESC);
        blogRestController.getProfileDescription(new GetProfileDescriptionRequest(this,profileId));
    }

    public void fetchBlogDescription(DataFetcher dataFetcher,String blogId){
        System.out.println("BlogActivity.fetchBlogDescription");
        dataFetchers.put(BlogRestController.BLOG_GET_BLOG_DESCRIPTION, dataFetcher);
        blogRestController=new BlogRestController(this,this,BlogRestController.BLOG_GET_BLOG_DESCRIPTION);
        blogRestController.getBlogDesciption(new GetBlogsDescRequest(this,blogId));
    }

    /**
     * Tags are cached as a single value with no tab key, so a hit serves the same tags to every
     * caller.
     */
    public void fetchTags(DataFetcher dataFetcher) {
        dataFetchers.put(BlogRestController.BLOG_GET_TAGS, dataFetcher);
        String tags=blogPreference.getTags();
        if(tags.equalsIgnoreCase("NA")) {
            blogRestController = new BlogRestController(this, this, BlogRestController.BLOG_GET_TAGS);
            blogRestController.getTags(new GetTagsRequest(this));
        }else{
            try{
                tagsResponse=gson.fromJson(tags,GetTagsResponse.class);
                dataFetcher.dataFetched(true,tagsResponse );
            }catch(Exception e){
                e.printStackTrace();
                dataFetcher.dataFetched(false,null);
            }
        }
    }

    /**
     * Registers the fetcher for search results; onResponseObtained passes the raw response object
     * to it without parsing.
     */
    public void fetchSearch(DataFetcher dataFetcher, String text,String catId,String filter,String categoryId,String tab){
        dataFetchers.put(BlogRestController.BLOG_GET_SEARCH, dataFetcher);
        blogRestController = new BlogRestController(this,this,BlogRestController.BLOG_GET_SEARCH);
    }

    public void setProfileHomeFragment(Categories category, Tabs tabId){
        // If mainFragment is null or of another type, the exception is caught and printed, and the
        // call has no effect.
        try {
            BlogHouzzFragment fragment = (BlogHouzzFragment) mainFragment;
            fragment.setProfileFragment(category, tabId);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setProfileCategoryFragment(Tabs tabId){
        try {
            BlogHouzzFragment fragment = (BlogHouzzFragment) mainFragment;
            fragment.setProfileCategoryFragment(tabId);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Dispatches on the request code. In each branch the JSON is parsed before it is written to
     * the cache, so a reply that fails to parse is never cached, and the fetcher is told false.
     * Fetchers stay in the map afterwards, so a later reply with the same code reaches the same
     * fetcher.
     */
    @Override
    public void onResponseObtained(Object object, int requestcode, boolean isConnected) {
        DataFetcher dataFetcher = dataFetchers.get(requestcode);

        // A null response is treated as a failure of the fetcher held for its request code.
        if(object!=null) {
            // Cached under categoryTabId, which fetchCategories set before sending.
            if(requestcode== BlogRestController.BLOG_GET_CATEGORY){
                System.out.println("<<<<<GetCategory -------- "+object.toString());
                try {
                    categoryResponse = new Gson().fromJson(object.toString(), CategoryResponse.class);
                    blogPreference.setBlogCategories(categoryTabId,object.toString());
                    dataFetcher.dataFetched(true,categoryResponse);
                    System.out.println("<<<<<GetTabs tabResponse-------- "+categoryResponse);
                }catch(Exception e){
                    categoryResponse=null;
                    dataFetcher.dataFetched(false,null);
                }
            }else if(requestcode==BlogRestController.BLOG_GET_PROFILE_CATEGORY){
                System.out.println("<<<<<GetCategory -------- "+object.toString());
                try {
                    profileCategoryResponse = new Gson().fromJson(object.toString(), CategoryResponse.class);
                    blogPreference.setProfileCategories(profileCategoryTabId,object.toString());
                    dataFetcher.dataFetched(true,profileCategoryResponse);
                    System.out.println("<<<<<GetTabs tabResponse profile-------- "+profileCategoryResponse);
                }catch(Exception e){
                    profileCategoryResponse=null;
                    dataFetcher.dataFetched(false,null);
                }
            }
            else if(requestcode==BlogRestController.BLOG_TABS_TYPE){
                System.out.println("<<<<<GetTabs -------- "+object.toString());
                try {
                    tabResponse = new Gson().fromJson(object.toString(), TabResponse.class);
                    blogPreference.setTabs(object.toString());
                    dataFetcher.dataFetched(true,tabResponse);
                    System.out.println("<<<<<GetTabs tabResponse-------- "+tabResponse);
                }catch(Exception e){
                    tabResponse=null;
                    dataFetcher.dataFetched(false,null);
                }
            }
            else if(requestcode==BlogRestController.BLOG_GET_PROFILE_TYPE){
                try {
                    profileResponse = new Gson().fromJson(object.toString(), ProfileResponse.class);
                    dataFetcher.dataFetched(true,profileResponse);
                }catch(Exception e){
                    profileResponse=null;
                    dataFetcher.dataFetched(false,null);
                    e.printStackTrace();
                }
            }else if(requestcode==BlogRestController.BLOG_GET_PROFILE_DESC){
                try {
                    System.out.println("<<<<<<<<<<<<<Profile desc ------ "+object.toString());
                    profileDescriptionResponse = new Gson().fromJson(object.toString(), ProfileDescriptionResponse.class);
                    dataFetcher.dataFetched(true,profileDescriptionResponse);
                }catch(Exception e){
                    System.out.println("<<<<<<<<<<<<<Profile desc ------ error"+e);
                    profileDescriptionResponse=null;
                    dataFetcher.dataFetched(false,null);
                    e.printStackTrace();
                }
            }else if(requestcode==BlogRestController.BLOG_GET_BLOG_DESCRIPTION){
                System.out.println("BlogActivity.onResponseObtained  BLOG_GET_BLOG_DESCRIPTION");
                try {
                    System.out.println("<<<<<<<<<<<<<Profile desc blogs ------ "+object.toString());
                    blogsDescpResponse = new Gson().fromJson(object.toString(), GetBlogsDescpResponse.class);
                    dataFetcher.dataFetched(true,blogsDescpResponse);
                }catch(Exception e){
                    System.out.println("<<<<<<<<<<<<<Profile desc blogs ------ error"+e);
                    blogsDescpResponse=null;
                    dataFetcher.dataFetched(false,null);
                    e.printStackTrace();
                }
            } else if (requestcode == BlogRestController.BLOG_GET_BLOGS) {
                try {
                    blogResponse=new Gson().fromJson(object.toString(), BlogResponse.class);
                    blogPreference.setBlogList(object.toString(),blogType,blogCategoryId,blogTag,blogProfileId);
                    blogListDataFetcher.dataFetched(true,blogResponse);
                }catch(Exception e){
                    e.printStackTrace();
                    blogListDataFetcher.dataFetched(false,null);
                }
            }
            else if(requestcode==BlogRestController.BLOG_GET_TAGS){
                try{
                    tagsResponse=new Gson().fromJson(object.toString(),GetTagsResponse.class);
                    blogPreference.setTags(object.toString());
                    System.out.println("BlogActivity.onResponseObtained"+tagsResponse);
                    dataFetcher.dataFetched(true,tagsResponse);
                }catch(Exception e){
                    e.printStackTrace();
                    dataFetcher.dataFetched(false,null);
                }
            } else if(requestcode==BlogRestController.BLOG_GET_SEARCH){
                System.out.println("<<<<<GetTabs -------- "+object.toString());
                try {
                    dataFetcher.dataFetched(true,object);
                    System.out.println("<<<<<GetTabs tabResponse-------- "+tabResponse);
                }catch(Exception e){
                    dataFetcher.dataFetched(false,null);
                }
            }
        }
        else{
            // A null fetcher here throws inside the try and is only printed.
            try {
                dataFetcher.dataFetched(false,null);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onErrorObtained(String object, int responseCode) {
        System.out.println("BlogActivity.onErrorObtained"+responseCode);
        // The fetcher stays registered after a failure, as it does after a success.
        DataFetcher dataFetcher = dataFetchers.get(responseCode);
        // A failed blog-list request notifies its own fetcher. It then falls through to the
        // fetcher held for its code, so any other failed fetch tells its own caller.
        if (responseCode == BlogRestController.BLOG_GET_BLOGS) {
            blogListDataFetcher.dataFetched(false, null);
        }
        try {
            dataFetcher.dataFetched(false,null);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The argument keys used here ("tab_id", "categories", "tab", "tabId") must match the keys the
     * receiving fragments read.
     */
    public Fragment getCategoryHomeFragment(String tab_id){

        Fragment fragment;
        fragment = new BlogHouzzCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tab_id",tab_id);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The key "tab_id" holds a Serializable Tabs here but a String in getCategoryHomeFragment, so
     * each fragment must read it with the matching getter.
     */
    public Fragment getProfileCategoryHomeFragment(Tabs tabs){

        Fragment fragment;
        fragment = new BlogHouzzProfileCatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tab_id",tabs);
        fragment.setArguments(bundle);
        return fragment;
    }

    public Fragment getProfileListHomeFragment(Categories category, Tabs tab){

        Fragment f;
        f = new ProfileListingHouzz();
        Bundle bundle = new Bundle();
        bundle.putSerializable("categories",category);
        bundle.putSerializable("tab",tab);
        f.setArguments(bundle);
        return f;
    }

    public Fragment getTagsHomeFragment(String tabId){
        Fragment f;
        f = new TagsHouzzFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString("tabId",tabId);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Listener called when the back button is pressed or the home button is clicked
     */
    public interface onBackButtonClicked{
        public void onClicked();
    }
    /**
     * Replaces any listener already set; only one is held at a time.
     */
    public void setBackButtonPress(onBackButtonClicked onBackButtonClicked){
        this.onBackButtonClicked = onBackButtonClicked;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                System.out.println("BlogActivity.onOptionsItemSelected ---- "+onBackButtonClicked);
                // Up is handled like back. With no listener, onBackPressed runs, finds none
                // either, and falls to the default back handling.
                if(onBackButtonClicked==null)
                    onBackPressed();
                else {
                    onBackButtonClicked.onClicked();
                    // Cleared after onClicked returns, so a listener set inside onClicked is
                    // discarded. Example: a fragment sets L, the user presses Up, L runs and is
                    // cleared, and a second Up performs a normal back.
                    onBackButtonClicked=null;
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        System.out.println("BlogActivity.onBackPressed");
        // The same one-shot rule as the home button: the listener takes only the first press.
        if(onBackButtonClicked==null)
            super.onBackPressed();
        else {
            onBackButtonClicked.onClicked();
            onBackButtonClicked=null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the SDK finish login flows that open another activity.
        if (meUser != null) {
            meUser.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * userFetch is stored before initialize so that the asynchronous onResponse reaches this
     * caller. If initialize throws, the caller gets false at once and no onResponse follows from
     * this call.
     */
    public void fbClick(UserFetch userFetch) {
        this.userFetch = userFetch;
        try {
            meUser.initialize(MeUserSDKMevo.MegoUserType.FACEBOOK_LOGIN);
        } catch (MegoUserException e) {
            e.printStackTrace();
            userFetch.userIsFetched(false, null);
        }
    }

    /**
     * Same flow as fbClick, with the other login type.
     */
    public void gPlusClick(UserFetch userFetch) {
        this.userFetch = userFetch;
        try {
            meUser.initialize(MeUserSDKMevo.MegoUserType.GOOGLE_LOGIN);
        } catch (MegoUserException e) {
            e.printStackTrace();
            userFetch.userIsFetched(false, null);
        }
    }

    /**
     * Same flow, with the email and password passed to the SDK.
     */
    public void emailLogin(String email, String password, UserFetch userFetch) {
        System.out.println("BlogActivity.emailLogin ");
        this.userFetch = userFetch;
        try {
            meUser.initialize(MeUserSDKMevo.MegoUserType.EMAIL_LOGIN, email, password);
        } catch (MegoUserException e) {
            e.printStackTrace();
            userFetch.userIsFetched(false, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Forwarded only when the SDK was enabled at creation, matching the registration made in
        // onCreate.
        if(isMeuserSdkAvailable){
            MegoUserOptional.onDestroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if(isMeuserSdkAvailable){
            MegoUserOptional.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if(isMeuserSdkAvailable){
            MegoUserOptional.onStop();
        }
    }

    /**
     * Called after login with the user's profile details.
     */
    @Override
    public void onResponse(MeUserSDKMevo.MegoUserType megoUserType, MegoUserException megoException, ProfileDetailsResponse megoUser) {
        // Success is signalled only when no exception is given. On failure the profile object is
        // still passed on as given and may be null, and the result goes to the UserFetch stored by
        // the most recent login call.
        System.out.println("HouzzBlogDescriptionFrag.onResponse "+megoException);
        if(megoException==null){
            System.out.println("HouzzBlogDescriptionFrag.onResponse "+megoUser.firstname+" "+megoUser.lastname+" "+megoUser.email);
            userFetch.userIsFetched(true,megoUser);
        }
        else
            userFetch.userIsFetched(false,megoUser);
    }

}
