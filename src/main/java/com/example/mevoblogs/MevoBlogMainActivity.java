/*
 * Blog home screen that shows MevoBlogHomePage in the main frame and builds its overflow menu from
 * tabs fetched from the server. fetchTabs runs asynchronously. On success it keeps only category
 * and profile tabs in tabsesToShow, and records every category tab id in a static list shared with
 * BlogActivityNew. onPrepareOptionsMenu rebuilds the menu from tabsesToShow each time it runs,
 * giving tabs ids from 0 upward followed by three fixed entries. onOptionsItemSelected decodes an
 * item by comparing its id with the size of that same list, so both must see the same list for the
 * ids to line up.
 */
package com.example.mevoblogs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.incoming.TabResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.blogupload.BlogUploadActivity;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogActivityNew;
import com.fenririx.app.megoblogs.BlogServiceHandler;

import java.util.ArrayList;

public class MevoBlogMainActivity extends AppCompatActivity {

    private ActionBar actionBar;
    private TextView actionBarTitle;
    private FrameLayout contentMain;
    private MevoBlogManager mevoBlogManager;

    private TabResponse tabResponse;

    private ArrayList<Tabs> tabsArrayList;

    /**
     * Public and static, so it is reachable without an instance of this activity; it stays null
     * until a successful tab fetch reaches setDraftTabIdForCategory.
     */
    public static ArrayList<String> tabIdsForDrafts;

    private AuthorisedPreference authorisedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mevo_blog);
        authorisedPreference = new AuthorisedPreference(this);
        BlogUtility.setCustomColorInStatusBar(MevoBlogMainActivity.this,"#FFFFFF");
        mevoBlogManager = new MevoBlogManager(this);
        initHeader();
        initViews();
        // The request is only started here and setView does not wait for it; until tabsesToShow is
        // filled, the menu holds just the three fixed entries.
        fetchTabs();
        setView();
    }

    private void initHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.category));
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        actionBarTitle.setText("Articles");
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_mevo);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
    }

    private void initViews() {
        contentMain = (FrameLayout)findViewById(R.id.content_main);
    }

    private Menu menu;

    ArrayList<String> title_array = new ArrayList<>();
    ArrayList<ArrayList> sub_blogtittle_array = new ArrayList<>();
    private ArrayList<Tabs> tabsesToShow = new ArrayList<>();

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Clearing drops whatever main_menu and earlier calls added, so ids restart at 0 on every
        // rebuild.
        menu.clear();
        int drawer_position=0;
        int order_id=0;
        // Example: with two shown tabs, the tabs get ids 0 and 1, and Recent, Popular and Add Post
        // get 2, 3 and 4.
        for (int i = 0; i < tabsesToShow.size(); i++) {
            menu.add(drawer_position, order_id++, 0, tabsesToShow.get(i).tabTitle);
        }
        menu.add(drawer_position, order_id++, 0, "Recent");
        menu.add(drawer_position, order_id++, 0, "Popular");
        menu.add(drawer_position, order_id++, 0, "Add Post");


        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu=menu;
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        System.out.println("MevoBlogMainActivity.onOptionsItemSelected "+item.getItemId());

        // Ids below the tab count index tabsesToShow directly, since each tab's id equals its
        // position in that list.
        if(item.getItemId() <tabsesToShow.size()){
            if(tabsesToShow.get(item.getItemId()).tabType.equalsIgnoreCase("category")){
                Intent category = new Intent(MevoBlogMainActivity.this,MevoCategory.class);
                category.putExtra("tabId",tabsesToShow.get(item.getItemId()).tabId);
                startActivity(category);
            }
            else if(tabsesToShow.get(item.getItemId()).tabType.equalsIgnoreCase("profile")){
                Intent profile = new Intent(MevoBlogMainActivity.this,MevoBlogAuthorActivity.class);
                // The whole Tabs object is passed as the extra here, while a category tab passes
                // only its id.
                profile.putExtra("tab",tabsesToShow.get(item.getItemId()));
                startActivity(profile);
            }
        }
        else if(item.getItemId()==tabsesToShow.size()){
            mevoBlogManager.callMevoBlogListActivity("recent","NA","NA","NA","Recent");
        }
        else if(item.getItemId()==tabsesToShow.size()+1){
            mevoBlogManager.callMevoBlogListActivity("popular","NA","NA","NA","Popular");
        }
        else if(item.getItemId()==tabsesToShow.size()+2){
            startActivity(new Intent(MevoBlogMainActivity.this, BlogUploadActivity.class));
        }
        else{

            // Ids outside the generated range, such as the home button's, reach this branch, and
            // only home triggers back navigation.
            int id = item.getItemId();

            if (id == android.R.id.home) {
                onBackPressed();
            }

        }


        return super.onOptionsItemSelected(item);
    }

    private void fetchTabs(){
        BlogServiceHandler.getInstance(this).fetchTabs(this, new DataFetcher() {
            @Override
            public void dataFetched(boolean success, Object data) {
                if(success){
                    // A new list replaces the old one, so a repeated fetch does not duplicate menu
                    // tabs.
                    tabsesToShow = new ArrayList<>();
                    tabResponse = (TabResponse)data;
                    if(tabResponse.tabses!=null && !tabResponse.tabses.isEmpty()){
                        tabsArrayList = tabResponse.tabses;
                        setDraftTabIdForCategory();
                        for(int i = 0;i<tabResponse.tabses.size();i++){
                            // Only these two types are kept, matching the two kinds
                            // onOptionsItemSelected can open.
                            if(tabResponse.tabses.get(i).tabType.equalsIgnoreCase("category") || tabResponse.tabses.get(i).tabType.equalsIgnoreCase("profile")){
                                tabsesToShow.add(tabResponse.tabses.get(i));
                                title_array.add(tabResponse.tabses.get(i).tabTitle);
                            }
                        }

                        System.out.println("MevoBlogMainActivity.dataFetched 1 "+title_array.size());
                    }
                }
            }
        },false);
    }

    private void setDraftTabIdForCategory(){

        try{
            ArrayList<Tabs> tabArrayList = tabsArrayList;
            // Rebuilt on each call and then assigned to BlogActivityNew.tabIdsForDrafts, so both
            // classes refer to the same list.
            tabIdsForDrafts = new ArrayList<>();
            for(int i = 0;i<tabArrayList.size();i++){
                Tabs tab = tabArrayList.get(i);
                // Matches "Category" regardless of case, the same way fetchTabs filters tab types.
                if(tab.tabType.equalsIgnoreCase("Category")){
                    tabIdsForDrafts.add(tab.tabId);
                }
            }
            BlogActivityNew.tabIdsForDrafts = tabIdsForDrafts;
        }catch (Exception e){
            // An exception before the assignment above leaves BlogActivityNew's list as it was,
            // while this class keeps the partly filled one.
            e.printStackTrace();
        }

    }

    private void setView(){
        addFragment(new MevoBlogHomePage(),false);
    }

    private void addFragment(Fragment fragment,boolean addToBackStack){
        // Popping the whole back stack first means back from this screen never walks through
        // fragments shown earlier.
        getSupportFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(addToBackStack){
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.replace(R.id.content_main,fragment).setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();

    }

}
