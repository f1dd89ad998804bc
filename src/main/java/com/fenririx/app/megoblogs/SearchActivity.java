/*
 * Runs a search for the keyword and type given in the launching intent and shows the result in a
 * fragment. onCreate reads the extras, restores the list of recent keywords from BlogPreference,
 * sets up the toolbar and then starts the fetch. The callback saves the keyword to that list and
 * parses the returned data into the response class that matches the search type. It then swaps the
 * matching fragment into R.id.searchContainer. setProfileListFragment later pushes a profile
 * listing over that result and adds it to the back stack.
 */
package com.fenririx.app.megoblogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.bean.incoming.Categories;
import com.fenririx.app.bean.incoming.CategoryResponse;
import com.fenririx.app.bean.incoming.GetTagsResponse;
import com.fenririx.app.bean.incoming.ProfileResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.blogpreference.BlogPreference;
import com.fenririx.app.blogthemes.Houzz.BlogHouzzCategoryFragment;
import com.fenririx.app.blogthemes.Houzz.BlogHouzzProfileCatFragment;
import com.fenririx.app.blogthemes.Houzz.BlogsListFragmentHouzz;
import com.fenririx.app.blogthemes.Houzz.ProfileListingHouzz;
import com.fenririx.app.blogthemes.Houzz.TagsHouzzFragmentNew;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;

import java.util.LinkedList;
import java.util.Queue;

public class SearchActivity extends AppCompatActivity {
	private BlogPreference blogPreference;
	private ActionBar actionBar;
	private TextView actionBarTitle;
	private Gson gson;
	private Fragment fragment;
	private String blogSearchType, keyword, blog_type, category_id, tag, tab, category_type;

	private TextView noDataFound;
	/**
	 * Recent search keywords, oldest first, stored in BlogPreference as a JSON string and capped
	 * at ten entries in the fetch callback.
	 */
	private Queue<String> searchQueue;
	private AuthorisedPreference authorisedPreference;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BlogUtility.setThemeColorInStatusBar(SearchActivity.this);
		authorisedPreference=new AuthorisedPreference(SearchActivity.this);
		blogPreference = BlogPreference.getInstance(SearchActivity.this);
		setContentView(R.layout.activity_search);
		noDataFound = (TextView) findViewById(R.id.noDataFound);
		gson = new Gson();
		// This extra has no default, unlike the others below, and fetchSearch compares it with
		// "category", "profile", "tag" and "blogs" to choose the response class and fragment.
		blogSearchType = getIntent().getExtras().getString("blog_search_type");
		System.out.println("SearchActivity.onCreate blogSearchType "+blogSearchType);
		// Any missing extra becomes "NA", and all of these values are passed on to the search
		// request unchanged.
		keyword = getIntent().getExtras().getString("blog_search_keyword", "NA");
		System.out.println("SearchActivity.onCreate keyword "+keyword);
		blog_type = getIntent().getExtras().getString("blog_type_key", "NA");
		System.out.println("SearchActivity.onCreate blog_type "+blog_type);
		category_id = getIntent().getExtras().getString("blog_categoryid_key", "NA");
		System.out.println("SearchActivity.onCreate category_id "+category_id);
		tag = getIntent().getExtras().getString("blog_tag_key", "NA");
		System.out.println("SearchActivity.onCreate tag "+tag);
		tab = getIntent().getExtras().getString("blog_tab_key", "NA");
		System.out.println("SearchActivity.onCreate tab "+tab);
		category_type = getIntent().getExtras().getString("blog_categorytype_key", "NA");
		System.out.println("SearchActivity.onCreate category_type "+category_type);
		try{
			// Restores the saved keyword list; with nothing stored yet, the list starts empty.
			if (blogPreference.getSearch() != null) {
				searchQueue = (Queue<String>) gson.fromJson(blogPreference.getSearch(), Queue.class);
			} else {
				searchQueue = new LinkedList<String>();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Order matters: the header shows the keyword read above, and the fetch callback uses
		// noDataFound, gson and searchQueue, which are all set by this point.
		initHeader();
		fetchSearch();
	}

	private void initHeader() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		actionBarTitle.setText(keyword);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setHomeAsUpIndicator(R.drawable.back_maxima);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Color.parseColor throws IllegalArgumentException if the stored theme color is not a form
		// it accepts, such as "#RRGGBB".
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
		AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams)toolbar.getLayoutParams();
		// Clearing the scroll flags keeps the toolbar fixed instead of letting it scroll away with
		// the content.
		params.setScrollFlags(0);
	}

	private void fetchSearch() {
		// The callback receives a success flag and the data; data.toString() is parsed as JSON
		// into the response class chosen by blogSearchType.
		BlogServiceHandler.getInstance(this).fetchSearch(new DataFetcher() {
			@Override
			public void dataFetched(boolean success, Object data) {
				if (success) {
					noDataFound.setVisibility(View.GONE);
					try {
						//Add Recent Queries START
						if (searchQueue.size() >= 10) {
							searchQueue.remove();
						}
						if (!searchQueue.contains(keyword)) {
							searchQueue.add(keyword);
						}
						String jData = gson.toJson(searchQueue);
						blogPreference.setSearch(jData);
						//Add Recent Queries END
						System.out.println("SearchActivity.dataFetched search queue "+searchQueue+"<<<"+jData);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
					System.out.println("SearchActivity.dataFetched "+data);
					// Each branch builds the fragment's arguments, sets is_from_search and then
					// calls setSearchFragment. A type or category_type that matches no branch
					// leaves the container empty.
					if (blogSearchType.equals("category")) {
						CategoryResponse categoryResponse = gson.fromJson(data.toString(), CategoryResponse.class);
						if(category_type.equalsIgnoreCase("blog")) {
							fragment = new BlogHouzzCategoryFragment();
							Bundle bundle = new Bundle();
							bundle.putSerializable("blog_categories_key", categoryResponse);
							bundle.putBoolean("is_from_search", true);
							fragment.setArguments(bundle);
							setSearchFragment();
						}
						else if(category_type.equalsIgnoreCase("profile")) {
							fragment = new BlogHouzzProfileCatFragment();
							Bundle bundle = new Bundle();
							bundle.putSerializable("blog_categories_key", categoryResponse);
							// The searched tab, whose profiles a tapped category lists.
							Tabs searchedTab = new Tabs();
							// Wraps the plain tab id from the intent in a Tabs object, because the
							// fragment reads "tab_id" as a Tabs.
							searchedTab.tabId = tab;
							bundle.putSerializable("tab_id", searchedTab);
							bundle.putBoolean("is_from_search", true);
							fragment.setArguments(bundle);
							setSearchFragment();
						}
					} else if (blogSearchType.equals("profile")) {
						ProfileResponse profileResponse = gson.fromJson(data.toString(), ProfileResponse.class);
						fragment = new ProfileListingHouzz();
						Bundle bundle = new Bundle();
						bundle.putSerializable("profile_list_key", profileResponse);
						bundle.putBoolean("is_from_search", true);
						fragment.setArguments(bundle);
						setSearchFragment();
					} else if (blogSearchType.equals("tag")) {
						GetTagsResponse getTagsResponse = gson.fromJson(data.toString(), GetTagsResponse.class);
						fragment = new TagsHouzzFragmentNew();
						Bundle bundle = new Bundle();
						bundle.putSerializable("blog_tag_key", getTagsResponse);
						bundle.putBoolean("is_from_search", true);
						fragment.setArguments(bundle);
						setSearchFragment();
					} else if (blogSearchType.equals("blogs")) {
						BlogResponse blogResponse = gson.fromJson(data.toString(), BlogResponse.class);
						fragment = new BlogsListFragmentHouzz();
						Bundle bundle = new Bundle();
						bundle.putSerializable("blog_list_key", blogResponse);
						bundle.putBoolean("is_from_search", true);
						fragment.setArguments(bundle);
						setSearchFragment();
					}
				} else {
					System.out.println("SearchActivity.dataFetched not fetched");
					noDataFound.setVisibility(View.VISIBLE);
				}
			}
		}, keyword, blogSearchType, blog_type, category_id, tag, tab, "NA");
	}

	/**
	 * Replaces without adding to the back stack, so Back leaves the activity instead of returning
	 * to an empty container.
	 */
	private void setSearchFragment() {
		if (fragment != null) {
			FragmentManager fm = getSupportFragmentManager();
			if(fm != null){
				fm.beginTransaction().replace(R.id.searchContainer, fragment)
					.commit();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			// The toolbar's up arrow acts like the system Back button.
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Opens the profile listing for one category within a tab. Because the transaction is added to
	 * the back stack, Back returns to the category list shown before. The flag goes in under
	 * "is_from_search_profile" rather than "is_from_search", and any exception is only printed.
	 */
	public void setProfileListFragment(Categories categories, Tabs tabsData){
		try {
			fragment = new ProfileListingHouzz();
			Bundle bundle = new Bundle();
			bundle.putSerializable("categories", categories);
			bundle.putSerializable("tab", tabsData);
			bundle.putSerializable("is_from_search_profile", true);
			fragment.setArguments(bundle);
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.addToBackStack(null);
			transaction.replace(R.id.searchContainer, fragment).commit();
		}catch (Exception e){e.printStackTrace();}
	}
}
