/*
 * Shows a two-column grid of blog posts, either fetched page by page from BlogServiceHandler using
 * the type, category, tag and profile filters passed in the arguments, or taken ready-made from
 * the arguments when opened from a search. currentPage is shared by the load-more button, the
 * swipe-to-refresh listener and the fetch callback: the first two change it and then call
 * fetchBlogs, and the callback reads it to choose between rebuilding the adapter for page 1 and
 * appending later pages. A toolbar search view hands the chosen or typed query, with the same
 * filters, to BlogAppController to open a search screen.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.syrofen.engage.slave.MegoEngageController;
import com.syrofen.models.Configuration;
import com.syrofen.models.PostCount;
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.blogadaptors.SearchAdapter;
import com.fenririx.app.blogadaptors.houzz.BlogAdaptorHouzz;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.BlogServiceHandler;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BlogsListFragmentHouzz extends Fragment {


    private Context context;
    private BlogResponse blogRes;
    private BlogResponse blogSearchResponse;
    private String type;
    private String categoryId;
    private String tag;
    private String profileId;
    private String title;
    private RecyclerView blogRecycler;
    private BlogAdaptorHouzz blogAdaptor;
    private GridLayoutManager gridLayoutManager;
    private TextView noDataFound;
    /**
     * isFromSearch disables refresh, hides the search item and uses the list from the arguments;
     * isAfterSwiped is true only between a swipe-to-refresh and its fetch reply, so a failed
     * refresh restores pageBeforeSwipe instead of showing the empty message.
     */
    private boolean isFromSearch, isOnlyFragment, isHome, isAfterSwiped;
    private HashMap<String, PostCount> postCountArrayList = new HashMap<>();
    private Button loadMore;
    private int pageBeforeSwipe;
    private Gson gson;
    /**
     * totalNoOfPages is recomputed from total_blogs whenever page 1 loads; currentPage is 1-based
     * and holds the page last requested, not necessarily the last page received.
     */
    public int totalNoOfPages, currentPage = 1;
    private Configuration socialConfig;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View view;
    private SearchView searchView;
    private MegoEngageController engageController;
    private SearchView.SearchAutoComplete searchAutoComplete;

    public BlogsListFragmentHouzz() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("Check BlogsListFragmentHouzz.onCreate");
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        setHasOptionsMenu(true);
        // getArguments() must be non-null, since every key is read from it without a check and
        // onCreateView reads it again for the search list.
        isFromSearch = getArguments().getBoolean("is_from_search", false);
        isOnlyFragment = getArguments().getBoolean("isOnlyFragment", false);
        gson = new Gson();
        engageController = MegoEngageController.getInstance(context);

        type = getArguments().getString("blog_type_key");
        categoryId = getArguments().getString("blog_categoryid_key");
        tag = getArguments().getString("blog_tag_key");
        profileId = getArguments().getString("profile_id_key");
        title = getArguments().getString("blog_title_key");
        System.out.println("BlogsListFragmentHouzz.onCreate type "+type);
        System.out.println("BlogsListFragmentHouzz.onCreate categoryId "+categoryId);
        System.out.println("BlogsListFragmentHouzz.onCreate tag "+tag);
        System.out.println("BlogsListFragmentHouzz.onCreate profileId "+profileId);
        System.out.println("BlogsListFragmentHouzz.onCreate title "+title);
        System.out.println("BlogsListFragmentHouzz.onCreate isOnlyFragment "+isOnlyFragment);

    }

    @Override
    public void onResume() {
        System.out.println("Check BlogsListFragmentHouzz.onResume");
        super.onResume();

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("Check BlogsListFragmentHouzz.onCreateView type " + type);
        // Inflates through the context captured in onCreate rather than the inflater passed in.
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.blog_list_frag_houzz, container, false);
        initViews();
        // Load more starts visible only when the type is recent or popular and this is not the
        // only fragment; the page-1 fetch reply can change it later.
        if (!isRecentPopular() || isOnlyFragment) {
            loadMore.setVisibility(View.GONE);
        }
        // A normal list starts at page 1; a search result list arrives serialized under
        // blog_list_key and is shown as is, with no paging.
        if (!isFromSearch) {
            fetchBlogs(String.valueOf(currentPage), true);
        } else {
            blogRes = (BlogResponse) getArguments().getSerializable("blog_list_key");
            if (blogRes == null || blogRes.blogses == null || blogRes.blogses.isEmpty()) {
                noDataFound.setVisibility(View.VISIBLE);
            } else {
                noDataFound.setVisibility(View.GONE);
                setAdaptor();
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Replaces any existing adapter with a new one holding blogRes.blogses, so blogRes and its
     * list must be non-null; it runs for page 1 and for search results, while later pages are
     * appended through addToList instead.
     */
    public void setAdaptor() {
        ArrayList blogsLis = blogRes.blogses;
        System.out.println("BlogsListFragmentHouzz.setAdaptor before" + blogsLis.size());
        blogAdaptor = new BlogAdaptorHouzz(getActivity(), false);
        System.out.println("BlogsListFragmentHouzz.setAdaptor");
        blogAdaptor.setList(blogsLis);
        gridLayoutManager = new GridLayoutManager(context, 2);
        blogRecycler.setLayoutManager(gridLayoutManager);
        blogRecycler.setNestedScrollingEnabled(false);
        blogRecycler.setAdapter(blogAdaptor);
    }

    public void initViews() {
        blogRecycler = (RecyclerView) view.findViewById(R.id.blogRecycler);
        noDataFound = (TextView) view.findViewById(R.id.noDataFound);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // Search results arrive complete, so pull-to-refresh is switched off for them.
        if (isFromSearch) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
        } else {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Example: with page 3 of 5 loaded, a swipe saves 3, reloads page 1 and marks
                    // the swipe; if that fetch fails the reply puts currentPage back to 3 and
                    // leaves the grid as it was.
                    pageBeforeSwipe = currentPage;
                    currentPage = 1;
                    isAfterSwiped = true;
                    fetchBlogs(String.valueOf(currentPage), false);
                }
            });
        }
        loadMore = (Button) view.findViewById(R.id.loadMore);
        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is advanced before the request; a failed load-more does not step it
                // back, it only hides the button.
                ++currentPage;
                fetchBlogs(String.valueOf(currentPage), true);

            }
        });
    }

    /**
     * currentSize is the page number as text, taken from currentPage by both callers.
     */
    private void fetchBlogs(String currentSize, boolean isShowProgress) {
        BlogServiceHandler.getInstance(getActivity()).fetchBlogs(context, new DataFetcher() {
            @Override
            public void dataFetched(boolean isSuccess, Object object) {
                System.out.println("BlogsListFragmentHouzz.dataFetched-- " + isSuccess + "<<<object-- " + object);
                // The refresh spinner is stopped on every reply, success or failure.
                swipeRefreshLayout.setRefreshing(false);
                try {
                    if (isSuccess) {
                        blogRes = (BlogResponse) object;
                        System.out.println("BlogsListFragmentHouzz.dataFetched blogres-- " + blogRes);
                        // A successful reply with no posts changes nothing on screen.
                        if (blogRes != null && blogRes.blogses != null && !blogRes.blogses.isEmpty()) {
                            if (currentPage == 1) {
                                noDataFound.setVisibility(View.GONE);
                                // total_blogs must be an integer string; a parse failure lands in
                                // the catch below and shows the empty message. BlogUtility turns
                                // the post count into a page count.
                                totalNoOfPages = BlogUtility.getNoOfPagesInLazyLoading(Integer.parseInt(blogRes.total_blogs));
                                // When this fragment is the only one, the button keeps the
                                // visibility onCreateView gave it.
                                if (!isOnlyFragment) {
                                    if (totalNoOfPages <= 1)
                                        loadMore.setVisibility(View.GONE);
                                    else loadMore.setVisibility(View.VISIBLE);
                                }
                                setAdaptor();
                            } else {
                                noDataFound.setVisibility(View.GONE);
                                blogAdaptor.addToList(blogRes.blogses, String.valueOf(currentPage));
                                // Reaching the last page, for example page 5 when totalNoOfPages
                                // is 5, hides the button.
                                if (currentPage == totalNoOfPages) {
                                    loadMore.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // A failed first page shows the empty message, except after a swipe, where
                        // the earlier page number is restored and the existing grid stays.
                        if (currentPage == 1) {
                            if (!isAfterSwiped)
                                noDataFound.setVisibility(View.VISIBLE);
                            else currentPage = pageBeforeSwipe;
                        } else {
                            // A failed later page keeps what is already shown and removes the
                            // button.
                            noDataFound.setVisibility(View.GONE);
                            loadMore.setVisibility(View.GONE);
                        }
                        blogRes = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("BlogsListFragmentHouzz.dataFetched exception" + e);
                    noDataFound.setVisibility(View.VISIBLE);
                    blogRes = null;
                }
                // Cleared after every reply so only the reply to a swipe is treated as one.
                isAfterSwiped = false;
            }
        }, type, categoryId, tag, profileId, true, currentSize, "NA");

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.

        System.out.println("BlogsListFragmentHouzz.onCreateOptionsMenu");
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search_view, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // In search results the search item is hidden, but the rest of the setup below still runs.
        if (isFromSearch) {
            item.setVisible(false);
        }
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        // Walk the SearchView's internal layout down to its auto-complete text field
        LinearLayout ll = (LinearLayout) searchView.getChildAt(0);
        // The child indices must match the SearchView's internal layout; a different structure
        // makes these casts fail.
        ll = (LinearLayout) ll.getChildAt(2);
        ll = (LinearLayout) ll.getChildAt(1);
        searchAutoComplete = (SearchView.SearchAutoComplete) ll.getChildAt(0);
        SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        // Binds the search view to the hosting activity's searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Suggestion rows are cast to String; the text is copied into the field with the
                // cursor at its end before the search screen opens.
                String selectedString = (String) parent.getItemAtPosition(position);
                searchAutoComplete.setText(selectedString);
                searchAutoComplete.setSelection(selectedString.length());
                searchView.clearFocus();
                setSearch(selectedString, type, categoryId, tag);
            }
        });

    }

    private void setSearch(String searchQuery, String type, String categoryId, String tag) {
        System.out.println("BlogsListFragmentHouzz.setSearch search");
        // Opens the search screen for blogs with the query and current filters; the last two
        // arguments are always "NA".
        BlogAppController.getInstance(getActivity()).callSearchActivity("blogs", searchQuery, type, categoryId, tag, "NA", "NA");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        System.out.println("BlogsListFragmentHouzz.onOptionsItemSelected");
        int id = item.getItemId();

        // Each tap on the search item installs a fresh suggestion adapter and query listener;
        // returning true marks the tap handled.
        if (id == R.id.action_search) {
            loadToolBarSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadToolBarSearch() {

        searchAutoComplete.setAdapter(new SearchAdapter(getActivity(), null));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                System.out.println("BlogsListFragmentHouzz.onQueryTextSubmit " + query);
                searchView.clearFocus();
                setSearch(query, type, categoryId, tag);
                // Returning false leaves SearchView's own submit handling in place after the
                // search screen is requested.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

    }

    /**
     * True only for "recent" in any letter case or exactly "popular"; a null type throws inside
     * the try and yields false.
     */
    private boolean isRecentPopular() {
        try {
            if (type.equalsIgnoreCase("recent") || type.equals("popular"))
                return true;
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
