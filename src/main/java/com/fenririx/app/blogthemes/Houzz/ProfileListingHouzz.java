/*
 * Shows a scrollable list of profiles in a fragment. The list comes either from a response handed
 * over in the arguments when the fragment is opened from search, or from a per-tab service fetch
 * that a swipe-to-refresh can repeat. onCreateView inflates the layout and binds views in
 * initViews, then either fills the list directly or calls fetchProfiles. The fetchProfiles
 * callback stores the reply in profileResponse and rebuilds the adapter through setProfileAdaptor.
 * A toolbar search field from the options menu launches a profile search through
 * BlogAppController, and tapping a row in the inner ProfileAdaptor opens that profile's
 * description.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenririx.app.bean.incoming.Categories;
import com.fenririx.app.bean.incoming.ProfileResponse;
import com.fenririx.app.bean.incoming.Profiles;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.blogadaptors.SearchAdapter;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.syrofen.megobase.homepage.RoundedImageView;
import com.fenririx.app.imageutil.ImageUtility;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.BlogServiceHandler;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;

public class ProfileListingHouzz extends Fragment 
{
	private Context context;
	private View view;
	private RecyclerView profileRecyclerView;
	private ProfileAdaptor adaptor;
	private TextView noDataFound;
	private boolean isFromSearch,isFromSearchProfile;
	private String categoryId;
	private Categories categories;
	private ProfileResponse profileResponse,profileSearchResponse;
	private Tabs tabInfo;
	private LinearLayoutManager layoutManager;
	private LinearLayout profileListll;
	private SwipeRefreshLayout swipeRefreshLayout;
	private boolean isAfterSwiped;
	private SearchView.SearchAutoComplete searchAutoComplete;
	private SearchView searchView;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		System.out.println("Check ProfileListingHouzz.onCreate");
		
		super.onCreate(savedInstanceState);
		context=getActivity();
		setHasOptionsMenu(true);
		// Arguments must be set before the fragment is created, since getArguments() is
		// dereferenced directly. Both flags default to false.
		isFromSearch=getArguments().getBoolean("is_from_search", false);
		isFromSearchProfile=getArguments().getBoolean("is_from_search_profile", false);
		// The tab is only read by fetchProfiles, so it must be present on every path that fetches.
		tabInfo=(Tabs) getArguments().getSerializable("tab");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		System.out.println("Check ProfileListingHouzz.onCreateView");
		
		LayoutInflater controlInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = controlInflater.inflate(R.layout.blog_profiles_houzz, container, false);
		
		System.out.println("<<<<<Profile listing");
		
		initViews();
		
		// Only a search launch that is not a profile search uses the list passed as
		// profile_list_key. Every other combination, including both flags true, fetches from the
		// service with isShowLoading true.
		if(isFromSearch && !isFromSearchProfile)
		{
			profileResponse=(ProfileResponse) getArguments().getSerializable("profile_list_key");
				if(profileResponse != null && profileResponse.profiles != null && !profileResponse.profiles.isEmpty())
				{
					profileListll.setVisibility(View.VISIBLE);
					noDataFound.setVisibility(View.GONE);
					setProfileAdaptor();
				}
				else
				{
					profileListll.setVisibility(View.GONE);
					noDataFound.setVisibility(View.VISIBLE);
				}
		}
		else
		{
			fetchProfiles(true);
		}
		
		return view;
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		
		// Clears the static flag on ProfileDescriptionHouzz every time this fragment resumes.
		ProfileDescriptionHouzz.FROM_PROFILE_DESC=false;
	}

	public void initViews()
	{
		profileRecyclerView=(RecyclerView) view.findViewById(R.id.profileRecyclerView);
		profileListll=(LinearLayout) view.findViewById(R.id.profileListll);
		
		noDataFound=(TextView) view.findViewById(R.id.noDataFound);
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
		
		// Search results can't be refreshed, so pull-to-refresh is turned off. Otherwise a swipe
		// sets isAfterSwiped and refetches with isShowLoading false, while the swipe layout shows
		// its own spinner until the callback calls setRefreshing(false).
		if(isFromSearch)
		{
			swipeRefreshLayout.setRefreshing(false);
			swipeRefreshLayout.setEnabled(false);
		}
		else
		{
			swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() 
			{
				@Override
				public void onRefresh() 
				{
					isAfterSwiped=true;
					
					fetchProfiles(false);
				}
			});
		}
		
		if(isFromSearch)
		{
		}
		
	}
	
	public void setProfileAdaptor()
	{
		// Builds a new layout manager and adapter on every call rather than updating the old one.
		// With a null or empty list it does nothing and leaves any earlier adapter attached, so
		// callers must switch to the no-data view themselves.
		if(profileResponse != null && profileResponse.profiles != null && !profileResponse.profiles.isEmpty())
		{
			layoutManager=new LinearLayoutManager(context);
			profileRecyclerView.setLayoutManager(layoutManager);

			adaptor=new ProfileAdaptor(getActivity());
			adaptor.setList(profileResponse.profiles);
			profileRecyclerView.setAdapter(adaptor);
		}
	}
	
	/**
	 * Collects each profile's profile_icon in list order, nulls included; the loop throws if the
	 * list itself is null.
	 */
	public ArrayList<String> getProfileImageArrayList(ArrayList<Profiles> profilesArrayList2)
	{
		ArrayList<String> arrayList=new ArrayList<String>();
		for (Profiles profiles : profilesArrayList2) 
		{
			arrayList.add(profiles.profile_icon);
		}
		return arrayList;
	}
	
	private void fetchProfiles(final boolean isShowLoading) 
	{
		System.out.println("ProfileListingHouzz.fetchProfiles");
		
			// The callback runs on success and failure alike and stops the swipe spinner before
			// anything else. tabInfo must be non-null here, and the loading flag is only forwarded
			// to the service handler.
			BlogServiceHandler.getInstance(getActivity()).fetchProfiles(new DataFetcher() 
			{
				@Override
				public void dataFetched(boolean isSuccessful, Object data) 
				{
					swipeRefreshLayout.setRefreshing(false);
					try 
					{
						if (isSuccessful) 
						{
							profileListll.setVisibility(View.VISIBLE);
							noDataFound.setVisibility(View.GONE);
							
							profileResponse=(ProfileResponse) data;
							System.out.println("ProfileListingHouzz.dataFetched profile ressponse-- "+profileResponse);
							setProfileAdaptor();
							// A reply with no profiles shows the no-data message, not the last list.
							if(profileResponse == null || profileResponse.profiles == null || profileResponse.profiles.isEmpty())
							{
								profileListll.setVisibility(View.GONE);
								noDataFound.setVisibility(View.VISIBLE);
							}
						} 
						else 
						{
							// On failure the views are reset only outside search. With
							// is_from_search set, which can happen when is_from_search_profile is
							// also set, the current views stay as they are.
							if(!isFromSearch)
							{
								profileResponse=null;
								profileListll.setVisibility(View.GONE);
								noDataFound.setVisibility(View.VISIBLE);
							}
						}
					} 
					catch (Exception e) 
					{
						// An exception after a swipe keeps whatever list is already showing, while
						// an exception on any other load switches to the no-data view.
						if(!isAfterSwiped)
						{
							profileResponse=null;
							profileListll.setVisibility(View.GONE);
							noDataFound.setVisibility(View.VISIBLE);
							e.printStackTrace();
						}
					}
					// Reset after every callback so that a later non-swipe load is handled as a
					// fresh one.
					isAfterSwiped=false;
				}
			},tabInfo.tabId,isShowLoading);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_search_view, menu);
		
		MenuItem searchItem = menu.findItem(R.id.action_search);
		// Hiding the item in search mode still lets the field setup below run, so the view walk
		// happens in every mode.
		if(isFromSearch || isFromSearchProfile)
			searchItem.setVisible(false);
		
		searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		// the auto-complete text field sits nested inside the SearchView's layout
		LinearLayout ll = (LinearLayout) searchView.getChildAt(0);
		// Each cast and index assumes this exact child order; a SearchView with a different layout
		// makes this throw before the click listener is set.
		LinearLayout ll2 = (LinearLayout) ll.getChildAt(2);
		LinearLayout ll3 = (LinearLayout) ll2.getChildAt(1);
		searchAutoComplete = (SearchView.SearchAutoComplete) ll3.getChildAt(0);
		
		SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);

		// getSearchableInfo returns null when the hosting activity has no searchable
		// configuration.
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getActivity().getComponentName()));
		
		searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) 
			{
				// The adapter item is a String; it fills the field with the cursor placed at its
				// end before the search launches.
				String queryString=(String)parent.getItemAtPosition(position);
				searchAutoComplete.setText(queryString);
				searchAutoComplete.setSelection(queryString.length());
				
				searchView.clearFocus();
				
				setSearch(queryString);
				
			}
		});

	}
	
	private void setSearch(String textString) 
	{
		// Launches a profile search for the query. Every other argument is the literal "NA" except
		// categoryId, which is passed as this fragment holds it.
		BlogAppController.getInstance(getActivity()).callSearchActivity("profile", textString, "NA", categoryId, "NA", "NA", "NA");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId()) 
		{
		case R.id.action_search:
			loadToolBarSearch();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Function for initialisation and event calling of toolbar search section
	 * */
	private void loadToolBarSearch()
	{
		// Runs on every tap of the search action, installing a fresh SearchAdapter with a null
		// second argument and replacing the query listener each time.
		searchAutoComplete.setAdapter(new SearchAdapter(getActivity(), null));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() 
		{
			@Override
			public boolean onQueryTextSubmit(String query) 
			{
				searchView.clearFocus();
				setSearch(query);
				// Returning false lets the SearchView run its default submit handling as well.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText)
			{
				return false;
			}
		});
	}
	
	/**
	 * Looks up a row's views once per holder; viewLine is the divider below the row.
	 */
	class ProfileHolder extends RecyclerView.ViewHolder
	{
		RoundedImageView profile_image;
		TextView name, profession, address, lastPost,noOfBlogs;
		
		RelativeLayout profileMainLinearLayout;
		View viewLine;
		
		public ProfileHolder(View itemView) 
		{
			super(itemView);
			
			profileMainLinearLayout = (RelativeLayout) itemView.findViewById(R.id.profileMainLinearLayout);
			name = (TextView) itemView.findViewById(R.id.name);
			profession = (TextView) itemView.findViewById(R.id.profession);
			address = (TextView) itemView.findViewById(R.id.address);
			lastPost = (TextView) itemView.findViewById(R.id.lastPost);
			noOfBlogs = (TextView) itemView.findViewById(R.id.noOfBlogs);
			
			profile_image=(RoundedImageView) itemView.findViewById(R.id.profile_image);
			viewLine=itemView.findViewById(R.id.viewLine);
			
		}
	};

	// ========================================================================================
	// Class for set adaptor for profile detail

	class ProfileAdaptor extends RecyclerView.Adapter<ProfileHolder> 
	{
		/**
		 * Held by reference, not copied. setList must run before the adapter is attached, because
		 * getItemCount reads this list.
		 */
		private ArrayList<Profiles> profilesArrayList;
		private Context context;
		
		
		public ProfileAdaptor(Context mContext) 
		{
			this.context = mContext;
		}
		
		public void setList(ArrayList<Profiles> profilesArrayList)
		{
			this.profilesArrayList=profilesArrayList;
			notifyDataSetChanged();
		}
		
		@Override
		public ProfileHolder onCreateViewHolder(ViewGroup parent, int viewType) 
		{
			System.out.println("ProfileAdaptor.onCreateViewHolder called");
			
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_profilelist_row_houzz, parent,false);
			
			// The icon dimension is read in pixels and truncated to int, then used as both width
			// and height of the image request.
			float width=getResources().getDimension(R.dimen.profile_icon);

			ProfileHolder vh = new ProfileHolder(v);
			
			// view type equals the position, so it indexes this adapter's profile list
			ImageUtility.getInstance().makeImageRequest(context, vh.profile_image, R.drawable.authorprofilepage_default,profilesArrayList.get(viewType).profile_icon,(int)width,(int)width);
			
			return vh;
			
		}

		@Override
		public void onBindViewHolder(final ProfileHolder holder, int position)
		{
			System.out.println("ProfileAdaptor.onBindViewHolder position "+position);
			
			// The font is loaded from assets again on each bind.
			Typeface  typeface = Typeface.createFromAsset(context.getAssets(),"Roboto-Medium.ttf");
			final Profiles profiles = profilesArrayList.get(position);
			
			System.out.println("ProfileAdaptor.onBindViewHolder ---- "+profiles);
			
			
			holder.name.setTypeface(typeface);
			holder.noOfBlogs.setTypeface(typeface);
			
			
			// Shows profile_name and lastname joined by one space.
			holder.name.setText(profiles.profile_name+" "+profiles.lastname);
			holder.profession.setText(profiles.subtitle);
			holder.address.setText(profiles.address);
			
			// no_of_blogs fills the placeholder in the category_no_of_blogs format string.
			String finalNoOfBlogs=String.format(getResources().getString(R.string.category_no_of_blogs), profiles.no_of_blogs);
			holder.noOfBlogs.setText(finalNoOfBlogs);
			
			holder.profile_image.setTag(position);
			System.out.println("ProfileAdaptor.onBindViewHoldericon valid icon " + position);
			
			// last_post_time is turned into relative text by BlogUtility.getTimeAgo and shown
			// after the fixed prefix "Last post ".
			String lastPostTime=BlogUtility.getTimeAgo(profiles.last_post_time);
			holder.lastPost.setText("Last post "+lastPostTime);
			
			// The divider is hidden only on the last row. With three profiles, position 2 hides it
			// and positions 0 and 1 show it; the else branch restores it on a reused holder.
			if(position==profilesArrayList.size()-1)
				holder.viewLine.setVisibility(View.GONE);
			else
				holder.viewLine.setVisibility(View.VISIBLE);
			
			
			holder.profileMainLinearLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					// Captures the bound Profiles, so a tap opens the description for that row's
					// profile_id and profile_name.
					BlogAppController.getInstance(getActivity()).callProfileDescriptionActivity(profiles.profile_id,profiles.profile_name);
					
				}
			});
			
		}

		@Override
		public int getItemCount() 
		{
			return profilesArrayList.size();
		}
		
		@Override
		public int getItemViewType(int position) 
		{
			
			// Returning the position gives every row its own view type. onCreateViewHolder can
			// therefore use the type as a list index, and holders are only reused for the same
			// position.
			return position;
		}

	}
}
