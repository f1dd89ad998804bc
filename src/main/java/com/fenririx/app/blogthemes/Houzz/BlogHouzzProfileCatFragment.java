/*
 * Shows a list of blog categories for one tab. The list comes either from the hosting BlogActivity
 * or, when opened from search, from a CategoryResponse passed in the fragment arguments. onCreate
 * reads the tab and the search flag, onCreateView inflates the layout and picks a data source, and
 * setAdaptor binds whatever categoryResponse holds to the inner RecyclerAdapterCategory. Tapping a
 * row either stores the category in the static LATEST_CATEGORY_ID_CLICKED and opens the profile
 * home through BlogActivity, or hands it to SearchActivity. The options menu sets up a SearchView
 * whose picked or submitted query goes to BlogAppController to start a category search.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenririx.app.bean.incoming.Categories;
import com.fenririx.app.bean.incoming.CategoryResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.blogadaptors.SearchAdapter;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogActivity;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.R;
import com.fenririx.app.megoblogs.SearchActivity;

import java.util.ArrayList;

public class BlogHouzzProfileCatFragment extends Fragment {
    private RecyclerView categoryRecycler;
    private Context context;
    private RecyclerAdapterCategory recyclerAdapterCategory;
    private LinearLayout categoryParentll;
    private TextView noDataFound;
    private CategoryResponse categoryResponse, categorySearchResponse;
    private Tabs tabInfo;
    private SearchView searchView;
    /**
     * Static, so it outlives this fragment and is shared by every instance; it is written only on
     * the non-search click path.
     */
    public static Categories LATEST_CATEGORY_ID_CLICKED;
    /**
     * Decides which activity hosts the fragment: false means BlogActivity, true means
     * SearchActivity. Every getAct() call below is guarded by !isFromSearch, because getAct()
     * casts to BlogActivity.
     */
    private boolean isFromSearch;

    private SearchView.SearchAutoComplete searchAutoComplete;
    public BlogHouzzProfileCatFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Arguments are required: "tab_id" must hold a Tabs, whose tabId drives the fetch and
        // search calls and whose tabTitle becomes the action bar title.
        tabInfo = (Tabs) getArguments().getSerializable("tab_id");
        isFromSearch = getArguments().getBoolean("is_from_search");
        setHasOptionsMenu(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFromSearch) {
            getAct().setBackButtonPress(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.category_main_houzz, container, false);

        initViews(view);
        // Outside search, the categories are requested asynchronously. From search, the caller has
        // already put them in the "blog_categories_key" argument, so no fetch is made.
        if (!isFromSearch) {
            fetchProfileCategories();
        } else {
            categoryResponse = (CategoryResponse) getArguments().getSerializable("blog_categories_key");
            // A null response, a null list and an empty list all lead to the same result: the list
            // container is hidden and the noDataFound text is shown.
            if (categoryResponse != null && categoryResponse.categories != null && !categoryResponse.categories.isEmpty()) {
                categoryParentll.setVisibility(View.VISIBLE);
                noDataFound.setVisibility(View.GONE);

                setAdaptor();
            } else {
                categoryParentll.setVisibility(View.GONE);
                noDataFound.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    private void initViews(View view) {
        categoryRecycler = (RecyclerView) view.findViewById(R.id.categoryRecycler);
        categoryParentll = (LinearLayout) view.findViewById(R.id.categoryParentll);
        noDataFound = (TextView) view.findViewById(R.id.noDataFound);
        if (!isFromSearch)
            getAct().setActionBarTitle(tabInfo.tabTitle);
    }

    /**
     * A fresh adapter is built on every call, but it is attached only when there is at least one
     * category and the recycler view exists. Otherwise the recycler keeps whatever adapter it had
     * before.
     */
    private void setAdaptor() {
        recyclerAdapterCategory = new RecyclerAdapterCategory();
        if (categoryResponse != null && categoryResponse.categories != null && !categoryResponse.categories.isEmpty()) {
            if (categoryRecycler != null) {
                categoryRecycler.setHasFixedSize(true);
                categoryRecycler.setItemAnimator(new DefaultItemAnimator());
                categoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerAdapterCategory.setList(categoryResponse.categories);
                categoryRecycler.setAdapter(recyclerAdapterCategory);

            }


        }
    }

    /**
     * The callback runs whenever BlogActivity delivers the result and updates views directly. On
     * success, message must be a CategoryResponse; the tab id is passed last to choose which
     * categories to load.
     */
    public void fetchProfileCategories() {
        ((BlogActivity) getActivity()).fetchProfileCategories(new DataFetcher() {
            @Override
            public void dataFetched(boolean success, Object message) {

                // This logs the value held before the new result is stored, so it prints null on
                // the first load.
                System.out.println("<<<<<<Profile category ---- " + categoryResponse);
                try {
                    if (success) {
                        categoryResponse = (CategoryResponse) message;
                        categoryParentll.setVisibility(View.VISIBLE);
                        noDataFound.setVisibility(View.GONE);
                        setAdaptor();
                    } else {
                        categoryParentll.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        categoryResponse = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    categoryParentll.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                    categoryResponse = null;
                }
            }
        }, tabInfo.tabId);
    }

    private BlogActivity getAct() {
        return (BlogActivity) getActivity();
    }


    /**
     * The data is read from categoriesArrayList, which setList fills. The fragment attaches the
     * adapter only after setList, so getItemCount never sees an unset list.
     */
    public class RecyclerAdapterCategory extends RecyclerView.Adapter<RecyclerAdapterCategory.CategoryAdpterView> {
        private ArrayList<Categories> categoriesArrayList;

        class CategoryAdpterView extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView categoryName;
            private TextView noOfBlogs;
            private ImageView arrow;
            private View line;
            private String title;
            private RelativeLayout categoryRelativeLayout;

            public CategoryAdpterView(View v) {
                super(v);
                categoryRelativeLayout = (RelativeLayout) v.findViewById(R.id.categoryRelativeLayout);
                categoryName = (TextView) v.findViewById(R.id.category);
                noOfBlogs = (TextView) v.findViewById(R.id.noOfBlogs);
                line = v.findViewById(R.id.line);
                arrow = (ImageView) v.findViewById(R.id.arrow);
            }

            @Override
            public void onClick(View v) {
            }
        }

        //set list
        public void setList(ArrayList<Categories> categoriesArrayList) {
            // The list is kept by reference, not copied. notifyDataSetChanged rebinds every
            // visible row.
            this.categoriesArrayList = categoriesArrayList;
            notifyDataSetChanged();
        }


        @Override
        public void onBindViewHolder(final CategoryAdpterView holder, final int position) {
            final Categories categories = categoriesArrayList.get(position);
            holder.categoryName.setText(categories.category_title);
            // Inserts no_of_blogs into the category_no_of_blogs string resource through
            // String.format.
            String leftButtonTextValue = String.format(getResources().getString(R.string.category_no_of_blogs), categories.no_of_blogs);
            holder.noOfBlogs.setText(leftButtonTextValue);
            // Hides the divider under the final row only; with 4 categories, position 3 has no
            // line. The else branch is needed because holders are recycled and could carry a
            // hidden line over to a middle row.
            if (position == (categoriesArrayList.size() - 1)) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind so that it captures this position's categories
            // object and holder.
            holder.categoryRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFromSearch) {
                        getAct().setActionBarTitle(categories.category_title);
                        // The tapped row is recolored with tab_selected before BlogActivity
                        // switches to the profile home for this category and tab.
                        holder.categoryName.setTextColor(getResources().getColor(R.color.tab_selected));
                        holder.noOfBlogs.setTextColor(getResources().getColor(R.color.tab_selected));
                        BlogActivity context1 = (BlogActivity) context;
                        System.out.println("<<<<<Category name ---- " + categories.category_title);
                        LATEST_CATEGORY_ID_CLICKED = categories;
                        context1.setProfileHomeFragment(categories, tabInfo);
                    } else {
                        ((SearchActivity) getActivity()).setProfileListFragment(categories, tabInfo);
                    }
                }
            });
            System.out.println("value of position=" + position);
        }


        @Override
        public CategoryAdpterView onCreateViewHolder(ViewGroup parent, int viewType) {

                View view = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.category_list_row_houzz, parent, false);
            CategoryAdpterView categoryAdpterView = new CategoryAdpterView(view);


            return categoryAdpterView;
        }

        @Override
        public int getItemCount() {
            // Returns the size of the list given to setList.
            return categoriesArrayList.size();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes items that the activity or other fragments have already added, so
        // only the search menu remains.
        menu.clear();
        inflater.inflate(R.menu.menu_search_view, menu);
        MenuItem menuSearch = menu.findItem(R.id.action_search);
        if (isFromSearch) {
            // When the host is already SearchActivity, the action is hidden. The SearchView is
            // still looked up and configured below.
            menuSearch.setVisible(false);
        }
        searchView = (SearchView) MenuItemCompat.getActionView(menuSearch);
        // Walk the SearchView's internal layout down to its text field
        LinearLayout ll1 = (LinearLayout) searchView.getChildAt(0);
        // Child indexes 0, 2, 1, 0 follow the support SearchView's internal layout. If that layout
        // changes, these casts fail.
        LinearLayout ll2 = (LinearLayout) ll1.getChildAt(2);
        LinearLayout ll3 = (LinearLayout) ll2.getChildAt(1);
        searchAutoComplete = (SearchView.SearchAutoComplete) ll3.getChildAt(0);

        SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);

        // Links the SearchView to the searchable configuration of the current activity's
        // component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Picking a suggestion fills the field, moves the cursor to the end and drops focus before
        // starting the search with the picked text.
        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String queryString = (String) parent.getItemAtPosition(position);
                searchAutoComplete.setText(queryString);
                searchAutoComplete.setSelection(queryString.length());
                searchView.clearFocus();
                setSearch(queryString);

            }
        });


    }

    private void setSearch(String query) {
        System.out.println("BlogHouzzProfileCatFragment.setSearch");
        // Starts a "category" search with the query, the current tab id and the "profile" scope.
        // The remaining arguments are passed as the literal "NA".
        BlogAppController.getInstance(getActivity()).callSearchActivity("category", query, "NA", "NA", "NA", tabInfo.tabId, "profile");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The suggestion adapter and the submit listener are installed only when the search
            // action is tapped. A SearchView created by a later onCreateOptionsMenu has neither
            // until it is tapped again.
            loadToolBarSearch();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void loadToolBarSearch() {

        // Each tap installs a new SearchAdapter built with a null second argument.
        searchAutoComplete.setAdapter(new SearchAdapter(getActivity(), null)); // set the adapter
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();

                setSearch(query);

                // Returning false leaves the SearchView's default submit handling in place after
                // setSearch has run.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returns false, so typing gets no custom handling and the SearchView's default
                // behaviour applies.
                return false;
            }


        });
    }
}
