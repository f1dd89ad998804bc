/*
 * Shows the blog categories of one tab in a list, either fetched from BlogServiceHandler or read
 * ready-made from the fragment arguments when the fragment is opened from a search. onCreate reads
 * "tab_id" and "is_from_search", and onCreateView uses that flag to pick the data source. Both
 * paths end in setAdaptor, which hands categoryResponse.categories to the inner
 * RecyclerAdapterCategory. Swipe-to-refresh refetches only outside search mode, and the
 * isAfterSwiped flag shared with the fetch callback decides whether an exception hides the list.
 * The options menu wires a SearchView whose submitted or picked query goes to BlogAppController as
 * a category search for this tab.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.fenririx.app.bean.incoming.Categories;
import com.fenririx.app.bean.incoming.CategoryResponse;
import com.fenririx.app.blogadaptors.SearchAdapter;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.BlogServiceHandler;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;

public class BlogHouzzCategoryFragment extends Fragment {
    private RecyclerView categoryRecycler;
    private RecyclerAdapterCategory recyclerAdapterCategory;
    private Context context;
    private String tabId;
    private CategoryResponse categoryResponse;
    private CategoryResponse categorySearchResponse;
    /**
     * Set once from the arguments; it chooses between fetching and using the passed categories,
     * and it disables refresh and the search item.
     */
    private boolean isFromSearch;
    private Gson gson;
    private LinearLayout categoryParentll;
    private TextView noDataFound;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True only between a swipe refresh and the end of the fetch callback it triggered.
     */
    private boolean isAfterSwiped;
    private SearchView searchView;
    private SearchView.SearchAutoComplete searchAutoComplete;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("Check BlogHouzzCategoryFragment.onCreate");
        context = getActivity();
        // Arguments are required: without a bundle, getArguments() returns null and this line
        // throws.
        tabId = getArguments().getString("tab_id");
        isFromSearch=getArguments().getBoolean("is_from_search");
        gson = new Gson();
        // Without this call, onCreateOptionsMenu is never invoked and the search view is never set
        // up.
        setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("Check BlogHouzzCategoryFragment.onCreateView");
        View view = inflater.inflate(R.layout.category_main_houzz, container,false);
        initViews(view);
        // The first load passes true so the service shows its own progress indicator.
        if(!isFromSearch){
            fetchCategories(true);
        }else {
            // In search mode the categories arrive serialized under "blog_categories_key"; a null
            // or empty list shows noDataFound instead of the list.
            categoryResponse =(CategoryResponse) getArguments().getSerializable("blog_categories_key");
            if(categoryResponse!=null&&categoryResponse.categories!=null&&!categoryResponse.categories.isEmpty()){
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                noDataFound.setVisibility(View.GONE);
                setAdaptor();
            }else{
                swipeRefreshLayout.setVisibility(View.GONE);
                noDataFound.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }
    /**
     * Must run before fetchCategories, which uses swipeRefreshLayout. In search mode refresh is
     * disabled so no refetch can replace the passed results.
     */
    private void initViews(View view){
        categoryRecycler = (RecyclerView)view.findViewById(R.id.categoryRecycler);
        categoryParentll = (LinearLayout) view.findViewById(R.id.categoryParentll);
        noDataFound = (TextView) view.findViewById(R.id.noDataFound);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        if(isFromSearch) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
        }else{
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The flag is set before the fetch so its callback knows the request came from
                    // a swipe; false is passed because the swipe spinner already shows progress.
                    isAfterSwiped = true;
                    fetchCategories(false);
                }
            });
        }
    }
    /**
     * Builds a new adapter on each call but attaches it only when there are categories. On a null
     * or empty list the recycler keeps whatever adapter it had.
     */
    private void setAdaptor() {
        recyclerAdapterCategory = new RecyclerAdapterCategory();
        if(categoryResponse !=null && categoryResponse.categories != null  && !categoryResponse.categories.isEmpty()){
            if(categoryRecycler != null){
                categoryRecycler.setHasFixedSize(true);
                categoryRecycler.setItemAnimator(new DefaultItemAnimator());
                categoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                // The list is set before the adapter is attached, because getItemCount would throw
                // on a null list.
                recyclerAdapterCategory.setList(categoryResponse.categories);
                categoryRecycler.setAdapter(recyclerAdapterCategory);
            }
        }
    }
    /**
     * Stops the refresh spinner at once, then requests this tab's categories. The callback shows
     * the list on success and noDataFound on failure. If an exception is thrown after a swipe, the
     * old list stays on screen; otherwise the list is hidden.
     */
    public void fetchCategories(boolean isShowProgress) {
        swipeRefreshLayout.setRefreshing(false);
        BlogServiceHandler.getInstance(getActivity()).fetchCategories(getActivity(),new DataFetcher() {
            @Override
            public void dataFetched(boolean success, Object data) {
                try {
                    if (success) {
                        // If data is not a CategoryResponse the cast throws and the catch below
                        // handles it.
                        categoryResponse = (CategoryResponse) data;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        noDataFound.setVisibility(View.GONE);
                        setAdaptor();
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        categoryResponse = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!isAfterSwiped) {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        categoryResponse = null;
                    }
                }
                // Runs on every outcome, so the next failure is again treated as a first load.
                isAfterSwiped = false;
            }
        },tabId,isShowProgress);
    }
    /**
     * The search item is hidden in search mode, but the search view below is still looked up and
     * wired.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search_view, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        if(isFromSearch) {
            searchItem.setVisible(false);
        }
        searchView =(SearchView) MenuItemCompat.getActionView(searchItem);
        // Reaches the autocomplete text field by child position inside the SearchView: child 0,
        // then 2, then 1, then 0. The casts hold only for that exact nesting of layouts.
        LinearLayout searchViewLayout = (LinearLayout) searchView.getChildAt(0);
        LinearLayout searchBoxLayout = (LinearLayout) searchViewLayout.getChildAt(2);
        LinearLayout searchPlateLayout = (LinearLayout) searchBoxLayout.getChildAt(1);
        searchAutoComplete = (SearchView.SearchAutoComplete) searchPlateLayout.getChildAt(0);
        SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        // Takes the searchable configuration from the hosting activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A suggestion row is expected to be a String. It is copied into the box with the
                // cursor at its end, and focus is cleared before the search starts.
                String queryString=(String)parent.getItemAtPosition(position);
                searchAutoComplete.setText(queryString);
                searchAutoComplete.setSelection(queryString.length());
                searchView.clearFocus();
                setSearch(queryString);
            }
        });
    }
    /**
     * Passes "category" as the search type with the key and this tab's id, "NA" for three
     * arguments and "blog" last.
     */
    private void setSearch(String key)
    {
        System.out.println("BlogHouzzCategoryFragment.setSearch "+key);
        BlogAppController.getInstance(getActivity()).callSearchActivity("category",key,"NA","NA","NA",tabId,"blog");
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // The suggestion adapter and the query listener are attached on each tap of the search
            // item, not when the menu is created.
            loadToolBarSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadToolBarSearch(){
        searchAutoComplete.setAdapter(new SearchAdapter(getActivity(), null));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                setSearch(query);
                // Returning false lets SearchView also perform its default submit action after the
                // search has been started here.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }
    /**
     * Holds the list given to setList and does not copy it; getItemCount throws until setList has
     * been called.
     */
    public class RecyclerAdapterCategory  extends RecyclerView.Adapter<RecyclerAdapterCategory.CategoryAdpterView> {
        private ArrayList<Categories> categoriesArrayList;
        public RecyclerAdapterCategory() {
        }
        public void setList(ArrayList<Categories> categoriesArrayList) {
            this.categoriesArrayList = categoriesArrayList;
            notifyDataSetChanged();
        }

        @Override
        public CategoryAdpterView onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.category_list_row_houzz, parent, false);
            return new CategoryAdpterView(v);
        }
        @Override
        public void onBindViewHolder(CategoryAdpterView holder, final int position) {
            System.out.println("RecyclerAdapterCategory.onBindViewHolder "+position);
            final Categories categories = categoriesArrayList.get(position);
            // The row text joins the title and the formatted count; for example, title "Design"
            // with 12 blogs gives "Design " followed by the category_no_of_blogs string formatted
            // with 12.
            String contentDesc=categories.category_title + " " + String.format(getResources().getString(R.string.category_no_of_blogs), categories.no_of_blogs);
            holder.categoryName.setText(contentDesc);
            // Hides the divider under the last row only. With 3 items, position 2 hides it and
            // positions 0 and 1 show it. Both branches are needed because recycled holders keep
            // their old visibility.
            if (position == categoriesArrayList.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            holder.categoryRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the blog list for this category's id and title; the row's click is
                    // handled here, not by the holder.
                    BlogAppController.getInstance(getActivity()).callBlogListActivity("category", categories.category_id, "NA", "NA",categories.category_title);
                }
            });
            System.out.println("value of position="+position);
        }
        @Override
        public int getItemCount() {
            return categoriesArrayList.size();
        }

        class CategoryAdpterView extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView categoryName;
            TextView noOfBlogs;
            View line;
            RelativeLayout categoryRelativeLayout;
            ImageView arrow;
            String title;
            public CategoryAdpterView(View itemView) {
                super(itemView);
                categoryRelativeLayout =(RelativeLayout)itemView.findViewById(R.id.categoryRelativeLayout);
                categoryName=(TextView)itemView.findViewById(R.id.category);
                noOfBlogs=(TextView)itemView.findViewById(R.id.noOfBlogs);
                line=itemView.findViewById(R.id.line);
                arrow=(ImageView)itemView.findViewById(R.id.arrow);
            }
            @Override
            public void onClick(View v) {
            }
        }
    }
}
