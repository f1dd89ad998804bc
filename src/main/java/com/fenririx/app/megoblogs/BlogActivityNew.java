/*
 * Shows the blog home screen: a toolbar in the stored theme colour above a tab strip and a paged
 * set of fragments whose tabs come from a server call. onCreate reads an optional tab name from
 * the intent, builds the header and finds the views, then requests the tabs. The callback adds a
 * Home tab in front and a favourite tab at the end, records the category tab ids for drafts,
 * builds one fragment per tab through BlogAppController, styles the tabs and opens the named tab.
 * When the fetch fails, returns no tabs or throws, only the no-data text is shown. The Picasso
 * cache is cleared on resume, stop and destroy.
 */
package com.fenririx.app.megoblogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.sdkinterfaces.IProfileCallback;
import com.fenririx.app.bean.incoming.TabResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.bloghomepage.BlogHomePage;
import com.fenririx.app.blogthemes.Houzz.NoDataFragment;
import com.fenririx.app.blogupload.BlogUploadActivity;
import com.fenririx.app.blogupload.othersdraft.SavedDraftsActivity;
import com.fenririx.app.blogutil.BlogConstants;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.squareup.picasso.ClearPicassoCache;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BlogActivityNew extends AppCompatActivity {
     private TabLayout tabLayout;
     private ViewPager viewpager;
     private BlogAppController blogAppController;
     /**
      * Tabs in display order. It is the same list object as tabResponse.tabses, so adding the Home
      * and favourite tabs also changes the response.
      */
     private ArrayList<Tabs> tabsArrayList;
     /**
      * Rebuilt on each successful fetch with the id of every tab whose type is Category, in tab
      * order. Being public and static, one list is shared by all instances.
      */
     public static ArrayList<String> tabIdsForDrafts;


     private TabResponse tabResponse;
     /**
      * Title of the tab to select once the tabs load, taken from the intent extra "name"; may be
      * null.
      */
     private String particularTabOpen;
     private ActionBar actionBar;
     private TextView actionBarTitle;
     private AuthorisedPreference authorisedPreference;
     private TextView noDataFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent()!=null)
        {
            // The extra is read before any view exists and is only used after the tabs arrive.
            particularTabOpen=getIntent().getStringExtra("name");
        }
        BlogUtility.setThemeColorInStatusBar(this);
        setContentView(R.layout.blog_activity_new);
        authorisedPreference = new AuthorisedPreference(this);
        // getInstance swaps this activity in as the controller's context; the tab fragments are
        // built through this controller.
        blogAppController=BlogAppController.getInstance(this);

        // Order matters: the fetchTabs callback uses tabLayout, viewpager and noDataFound, which
        // initViews looks up, and the tab styling writes to the title TextView found in
        // initHeader.
        initHeader();
        initViews();
        fetchTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also cleared on stop and destroy, so each return to the screen starts with an empty
        // image cache.
        ClearPicassoCache.clearCache(Picasso.with(this));
    }

    //////////////////////HEADER CODE HERE FOR TOOLBAR///

    private void initHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
         actionBar = getSupportActionBar();

             // The title is shown in the toolbar's own TextView while the action bar title is
             // turned off below; setActionBarTitle writes to this view.
             actionBarTitle=(TextView)toolbar.findViewById(R.id.toolbar_title);
             actionBarTitle.setText(getResources().getString(R.string.app_name));

            actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setHomeAsUpIndicator(R.drawable.back_maxima);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The stored theme colour must be a string Color.parseColor accepts, such as "#RRGGBB", or
        // it throws IllegalArgumentException.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));



    }
    public void setActionBarTitle(String title){
        actionBarTitle.setText(title);
    }
    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        noDataFound = (TextView) findViewById(R.id.noDataFound);


    }

    //==================================================================================
    //===================================FETCHING THE TABS===============================
    private void fetchTabs(){

        // The result arrives in dataFetched. Any exception inside it, including a failed cast to
        // TabResponse, falls to the catch and shows the no-data text.
        BlogServiceHandler.getInstance(this).fetchTabs(this, new DataFetcher() {
            @Override
            public void dataFetched(boolean success, Object object) {
                System.out.println("BlogActivityNew.dataFetched ");
                try {
                    if(success)
                    {
                        System.out.println("BlogActivityNew.dataFetched is fetched"+object);
                       tabResponse=(TabResponse)object;
                        System.out.println("BlogActivityNew.dataFetched tabresponse " + tabResponse);
                         // Tabs are shown only for a non-null response with at least one tab; an
                         // empty list goes to the no-data branch.
                         if(tabResponse!=null && tabResponse.tabses!=null && !tabResponse.tabses.isEmpty())
                         {
                             tabLayout.setVisibility(View.VISIBLE);
                             viewpager.setVisibility(View.VISIBLE);
                              noDataFound.setVisibility(View.GONE);
                             System.out.println("BlogActivityNew.dataFetched inside condition of tabs");
                             tabsArrayList = tabResponse.tabses;

                             Tabs tabs=new Tabs();
                             tabs.tabId="favourite";
                             tabs.tabTitle="favourite";
                             tabs.tabType="favourite";
                             // favourite goes after the server tabs and Home before them, so
                             // server tabs [A, B] become [Home, A, B, favourite] and every server
                             // tab shifts up one position.
                             tabsArrayList.add(tabs);

                             Tabs tabs1=new Tabs();
                             tabs1.tabId="Home";
                             tabs1.tabTitle="Home";
                             tabs1.tabType="Home";
                             tabsArrayList.add(0,tabs1);

                           // Must run after both extra tabs are added and before setView. Neither
                           // extra tab has type Category, so neither reaches the drafts list.
                           setDraftTabIdForCategory();
                             setView();
                         }
                         else
                         {
                             System.out.println("BlogActivityNew.dataFetched else");
                             tabLayout.setVisibility(View.GONE);
                             viewpager.setVisibility(View.GONE);
                             noDataFound.setVisibility(View.VISIBLE);

                         }
                    }
                    else
                    {
                        tabLayout.setVisibility(View.GONE);
                        viewpager.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                    tabLayout.setVisibility(View.GONE);
                    viewpager.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                    System.out.println("BlogActivityNew.dataFetched exception ----  " + e);

                }

            }
        },true);

    }

    //For Saved Drafts in category
    private void setDraftTabIdForCategory() {
        try {
            ArrayList<Tabs> tabsArrayList = this.tabsArrayList;

            // A new list on each call, so ids from an earlier fetch do not remain.
            tabIdsForDrafts = new ArrayList<>();

            for (int i = 0; i < tabsArrayList.size(); i++) {
                Tabs tabs = tabsArrayList.get(i);
                // Type is matched ignoring case. With tabs [Home, c1 Category, recent, c2
                // Category, favourite], tabIdsForDrafts becomes [c1, c2] and
                // TAB_ID_CATEGORY_UPLOAD ends as c2, the last one; with no Category tab it keeps
                // its earlier value.
                if (tabs.tabType.equalsIgnoreCase("Category")) {
                    BlogConstants.TAB_ID_CATEGORY_UPLOAD = tabs.tabId;
                    tabIdsForDrafts.add(tabs.tabId);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any exception, for example a tab whose tabType is null, the upload id falls back
            // to "NA` while ids added before the failure stay in the list.
            BlogConstants.TAB_ID_CATEGORY_UPLOAD = "NA";
        }
    }


    private void setView(){
        // The adapter and setupWithViewPager create the TabLayout tabs, so they must exist before
        // setTabsUi gives each one a custom view.
        setTabsFragmentAndAdaptor();
        setTabsUi();
        // Selected once the tabs have their views and listener, so it is also highlighted and titled.
        setParticularTabOpen();
    }
    private void setTabsUi(){
        for (int i = 0;i < tabsArrayList.size();i++) {
            // One custom view per tab, with index i matching tab i; it is inflated with a null
            // parent, so the layout root's own layout params are not applied.
            View view = LayoutInflater.from(this).inflate(R.layout.tab_houzz, null);
            TextView name = (TextView)view.findViewById(R.id.tabText);
            CardView tabCardView = (CardView)view.findViewById(R.id.cardCategory);

            name.setText(tabsArrayList.get(i).tabTitle);
            // Only the first tab, Home, starts highlighted and sets the toolbar title, matching
            // the pager's starting page 0; the others keep the layout's default look until the
            // listener restyles them.
            if (i == 0){

                name.setTextColor(Color.parseColor("#FFFFFF"));
                tabCardView.setCardBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                setActionBarTitle(tabsArrayList.get(i).tabTitle);
            }
            tabLayout.getTabAt(i).setCustomView(view);
        }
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

    ///////////////////////////////SCROLLABLE TabLyout Implementation here////////////////////////////////
    //setting the fragments and the adapter and tabs setup
    private void setTabsFragmentAndAdaptor(){
        System.out.println("BlogActivityNew.setTabsFragmentAndAdaptor --- " + tabsArrayList.size());
        ViewPagerAdaptor adapter = new ViewPagerAdaptor(getSupportFragmentManager(), this);
        // A limit equal to the tab count keeps every page's fragment alive, so swiping back does
        // not rebuild them.
        viewpager.setOffscreenPageLimit(tabsArrayList.size());
        // One fragment per tab in the same order, so adapter position i is tabsArrayList index i,
        // which the listener and setParticularTabOpen rely on. Types match ignoring case, and an
        // unknown type gets a NoDataFragment.
        for (int i = 0; i < tabsArrayList.size(); i++) {
            Tabs tabs=tabsArrayList.get(i);
            if(tabs.tabType.equalsIgnoreCase("category")) {
                System.out.println("BlogActivityNew.setTabsFragmentAndAdaptor "+"TAB_ID_CATEGORY"+i);
                adapter.addFragment(blogAppController.getCategoryFragment(tabs.tabId));
            }
            else if(tabs.tabType.equalsIgnoreCase("recent"))
            {
                System.out.println("BlogActivityNew.setTabsFragmentAndAdaptor "+"TAB_ID_RECENT_POSTS"+i);
                // recent and popular also pass their type as the list title, while all and
                // favourite pass NA; the category, tag and profile slots are NA for all four
                // lists.
                adapter.addFragment(blogAppController.getBlogListFragment("recent","NA","NA","NA","recent"));
            }
            else if(tabs.tabType.equalsIgnoreCase("popular"))
            {
                System.out.println("BlogActivityNew.setTabsFragmentAndAdaptor "+"TAB_ID_POPULAR_POSTS"+i);
                adapter.addFragment(blogAppController.getBlogListFragment("popular","NA","NA","NA","popular"));
            }
            else if(tabs.tabType.equalsIgnoreCase("tags"))
            {
                System.out.println("BlogActivityNew.setTabsFragmentAndAdaptor "+"TAB_ID_TAGS"+i);
                adapter.addFragment(blogAppController.getTagsFragment(tabs.tabId));
            }
            else if(tabs.tabType.equalsIgnoreCase("profile"))
            {
                System.out.println("BlogActivityNew.setTabsFragmentAndAdaptor "+"TAB_ID_TAGS"+i);
                adapter.addFragment(blogAppController.getProfileListHomeFragment(tabs));
            }
            else if(tabs.tabType.equalsIgnoreCase("all"))
            {
                System.out.println("BlogActivityNew.setTabsFragmentAndAdaptor "+"TAB_ID_TAGS"+i);
                adapter.addFragment(blogAppController.getBlogListFragment("all","NA","NA","NA","NA"));
            }
            else if(tabs.tabType.equalsIgnoreCase("favourite"))
            {
                System.out.println("BlogActivityNew.setTabsFragmentAndAdaptor "+"TAB_ID_TAGS"+i);
                adapter.addFragment(blogAppController.getBlogListFragment("favourite","NA","NA","NA","NA"));
            }
            else if(tabs.tabType.equalsIgnoreCase("Home"))
            {
                System.out.println("BlogActivityNew.setTabsFragmentAndAdaptor "+"TAB_ID_TAGS"+i);
                adapter.addFragment(new BlogHomePage());
            }
            else {
                System.out.println("BlogActivityNew.setTabsFragmentAndAdaptor else" + i);
                adapter.addFragment(new NoDataFragment());
            }


        }
        viewpager.setAdapter(adapter);
        // Builds one tab per adapter page. getPageTitle returns null, so the tab text comes from
        // the custom views set in setTabsUi.
        tabLayout.setupWithViewPager(viewpager);



        // The selected tab gets white text on the theme colour and sets the toolbar title; the tab
        // being left gets tabs_color text on white. The listener also moves the pager to the
        // selected tab's page itself.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                System.out.println("BlogActivityNew.onTabSelected " + tab.getPosition());
                View v = tabLayout.getTabAt(tab.getPosition()).getCustomView();
                TextView name = (TextView)v.findViewById(R.id.tabText);
                CardView tabCardView = (CardView)v.findViewById(R.id.cardCategory);
                name.setTextColor(Color.parseColor("#FFFFFF"));
                tabCardView.setCardBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                viewpager.setCurrentItem(tab.getPosition());
                setActionBarTitle(tabsArrayList.get(tab.getPosition()).tabTitle);

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                System.out.println("BlogActivityNew.onTabUnselected " + tab.getPosition());
                View v = tabLayout.getTabAt(tab.getPosition()).getCustomView();
                TextView name = (TextView)v.findViewById(R.id.tabText);
                CardView tabCardView = (CardView)v.findViewById(R.id.cardCategory);
                name.setTextColor(getResources().getColor(R.color.tabs_color));
                tabCardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                System.out.println("BlogActivityNew.onTabReselected " + tab.getPosition());
            }
        });
    }
    private void setParticularTabOpen() {
        // The title is matched ignoring case and the first match wins, so a name of "POPULAR"
        // selects a tab titled "popular". With no match or no name, the pager stays on Home at 0.
        if(BlogUtility.isValid(particularTabOpen))
        {
            for(int i=0;i<tabsArrayList.size();i++)
            {
                if(particularTabOpen.equalsIgnoreCase((tabsArrayList.get(i).tabTitle)))
                {
                    viewpager.setCurrentItem(i);
                    break;
                }

            }
        }


    }


    ////////////////////////////OVERFLOW MENU///////////////////////

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // home goes back and consumes the event. Each of the three menu actions starts its screen
        // and then still returns the superclass result, like any unhandled item.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.addDraft:

                Intent intent = new Intent(this, BlogUploadActivity.class);
                startActivity(intent);
                break;

            case R.id.saveDraft:
                intent = new Intent(this, SavedDraftsActivity.class);
                startActivity(intent);
                break;
            case R.id.myHistory:
                intent = new Intent(this, MyHistoryActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Not cancelable, so back or an outside touch will not close it; the user must pick Ok or
        // Cancel.
        builder.setMessage("You need to setup your profile before writing a blog!")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MegoUser megoUser;
                        try {

                            megoUser = MegoUser.getInstance(BlogActivityNew.this);
                            // Opens the account screen, and the upload screen opens once its
                            // callback runs, whatever exception that callback carries. If
                            // getInstance or showAccount throws, the error is only printed and
                            // nothing opens.
                            megoUser.showAccount(new IProfileCallback() {
                                @Override
                                public void onDone(MegoUserException e) {
                                    Intent i =new Intent(BlogActivityNew.this, BlogUploadActivity.class);
                                    startActivity(i);
                                }
                            });

                        } catch (MegoUserException e) {
                            e.printStackTrace();
                        }

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Profile Setup");
        alert.show();

    }

    /**
     * Pager adapter over fragments that are built in advance and added through addFragment before
     * setAdapter; the page count is the size of the list.
     */
    class ViewPagerAdaptor extends FragmentStatePagerAdapter {

        private Context context;
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public ViewPagerAdaptor(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {

            // Asking for the last page's fragment also clears the Picasso cache; with only one
            // page, that is page 0.
            if (position == mFragmentList.size() - 1) {
                ClearPicassoCache.clearCache(Picasso.with(context));
            }
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        @Override
        public float getPageWidth(int position) {

            return super.getPageWidth(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // No titles, because the tab text comes from the custom views.
            return null;
        }
    }
}
