/*
 * Shows a cloud of blog tags, loaded either by a network fetch through the service handler or,
 * when the fragment is opened from search, from a serialized response in its arguments. setTags
 * lays the tags out in groups of five styled TextViews inside a FlowLayout. Each view carries its
 * Tags object so onClick can open the blog list for that tag. Pull-to-refresh fetches again, and
 * isAfterSwiped keeps the tags already on screen if that refresh fails. The options menu holds a
 * SearchView whose submitted query or picked suggestion opens the search activity.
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
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenririx.app.bean.incoming.GetTagsResponse;
import com.fenririx.app.bean.incoming.Tags;
import com.fenririx.app.blogadaptors.SearchAdapter;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.blogutil.FlowLayout;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.BlogServiceHandler;
import com.fenririx.app.megoblogs.R;

public class TagsHouzzFragmentNew extends Fragment implements View.OnClickListener {
    private SearchView searchView;
    private SearchView.SearchAutoComplete searchAutoComplete;
    private View view;
    private Context context;

    private FlowLayout tagsContainer;
    private CardView cardView;
    private TextView noDataFound;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GetTagsResponse tagsResponse;
    /**
     * Set to true by the refresh listener and read by the fetch callback, which decides from it
     * whether a failure hides the cloud. It is reset after every callback.
     */
    private boolean isAfterSwiped;
    private String tabId;
    private boolean isFromSearch;
    /**
     * Tags per group, and also the length of the styled TextView array. initTextViewStyles fills
     * exactly indexes 0 to 4, so changing this value without changing that method leaves null
     * slots or causes index errors.
     */
    private final int ROW_SIZE=5;

    public void onCreate(Bundle savedInstanceState) {
        System.out.println("Check TagsHouzzFragmentNew.onCreate ");
        super.onCreate(savedInstanceState);
        context = getActivity();
        setHasOptionsMenu(true);

        // getArguments returns null when no Bundle was set, so this fragment must be created with
        // arguments holding these keys. onCreateView depends on isFromSearch being read here
        // first.
        tabId = getArguments().getString("tabId");
        isFromSearch = getArguments().getBoolean("is_from_search");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("Check TagsHouzzFragmentNew.onCreateView");

        view = inflater.inflate(R.layout.blogs_tag, container, false);
        initViews();



        // A normal open fetches with true. The swipe refresh path passes false.
        if (!isFromSearch){
            fetchTags(true);



        }else {

            // The search path never calls the network. It only shows what the caller serialized
            // under this key.
            tagsResponse = (GetTagsResponse) getArguments().getSerializable("blog_tag_key");
            if (tagsResponse!=null && tagsResponse.tags!=null && !tagsResponse.tags.isEmpty()){
                cardView.setVisibility(View.VISIBLE);
                noDataFound.setVisibility(View.GONE);
                setTags();
            }else {
                cardView.setVisibility(View.GONE);
                noDataFound.setVisibility(View.VISIBLE);
            }


        }




        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


    }


    private void initViews() {

        tagsContainer = (FlowLayout) view.findViewById(R.id.tagsContainer);
        cardView = (CardView) view.findViewById(R.id.cardView);

        noDataFound = (TextView) view.findViewById(R.id.noDataFound);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        // Refresh makes no sense for search results, so the layout is disabled and the early
        // return skips installing the listener.
        if (isFromSearch){
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
            return;
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the fetch starts so the asynchronous callback can tell that a
                // refresh, not a first load, produced the result.
                isAfterSwiped=true;
                fetchTags(false);
            }
        });
    }

    private void setTags() {
        System.out.println("TagsHouzzFragmentNew.setTags ---- "+tagsResponse+"<<"+tagsResponse.tags);

        // Clearing first keeps a refresh from appending a second copy of every tag.
        tagsContainer.removeAllViews();

        if (tagsResponse != null && tagsResponse.tags!=null && !tagsResponse.tags.isEmpty()){
            System.out.println("TagsHouzzFragmentNew.setTagssccascscscs ---- "+tagsResponse.tags.size());
            // For 12 tags this gives 3 rows. Row 2 builds indexes 10 and 11, then breaks at 12, so
            // the last row adds only 2 views.
            int rowCount=getNoOfRows();
            int j;
            // The != test works because rowCount is never negative. With 0 rows the loop body
            // never runs.
            for (int i=0;i!=rowCount;i++){

                System.out.println("TagsHouzzFragmentNew.setTags inside rowss "+i+"<<<"+rowCount);


                // Fresh TextViews are built for every row because a view can be added to only one
                // parent.
                TextView txtViews[] = new TextView[ROW_SIZE];
                initTextViewStyles(txtViews);

                for (j=0;j<ROW_SIZE;j++){
                    // Row i covers indexes i*5 to i*5+4. For example, i=1 and j=3 give index 8.
                    int tagIndex = (i*ROW_SIZE) + j;

                    System.out.println("TagsHouzzFragmentNew.setTags inside text add "+tagIndex +"<<<"+tagsResponse.tags.size());
                    if (tagIndex >=tagsResponse.tags.size()){
                       break;
                    }else {
                        System.out.println("TagsHouzzFragmentNew.setTags inside rowss add "+tagsResponse.tags.get(tagIndex).tag_title);
                        txtViews[j].setText(tagsResponse.tags.get(tagIndex).tag_title);
                        // The Tags object stored here is what onClick reads back to get the id and
                        // title.
                        txtViews[j].setTag(tagsResponse.tags.get(tagIndex));
                        txtViews[j].setOnClickListener(TagsHouzzFragmentNew.this);
                        tagsContainer.addView(txtViews[j]);

                        System.out.println("TagsHouzzFragmentNew.setTags inside rowss add view zsmkl");

                    }




                }


            }

            // Called once after every view is added, so the FlowLayout rearranges the full set in
            // one pass.
            tagsContainer.relayoutToCompressAndAlign();

        }

    }

    /**
     * Each slot gets its own size and typeface (25 bold, 20 normal, 15 italic, 27 normal, 23 bold
     * italic). The tag at position j of every row therefore looks the same, and neighbouring tags
     * look mixed.
     */
    private void initTextViewStyles(TextView txtViews[]){

        // A single LayoutParams object is shared by all five views of the row.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);


        txtViews[0]= new TextView(getActivity());

        txtViews[0].setPadding(5,5,5,5);
        txtViews[0].setLayoutParams(layoutParams);
        txtViews[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.txt_bg_drawable));
        txtViews[0].setTextSize(25);
        txtViews[0].setTextColor(getResources().getColor(R.color.color_767676));
        txtViews[0].setTypeface(null, Typeface.BOLD);
        txtViews[0].setHorizontallyScrolling(false);

        txtViews[1]= new TextView(getActivity());

        txtViews[1].setPadding(5,5,5,5);
        txtViews[1].setLayoutParams(layoutParams);
        txtViews[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.txt_bg_drawable));
        txtViews[1].setTextSize(20);
        txtViews[1].setTextColor(getResources().getColor(R.color.color_767676));
        txtViews[1].setTypeface(null, Typeface.NORMAL);
        txtViews[1].setHorizontallyScrolling(false);


        txtViews[2]= new TextView(getActivity());

        txtViews[2].setPadding(5,5,5,5);
        txtViews[2].setLayoutParams(layoutParams);
        txtViews[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.txt_bg_drawable));
        txtViews[2].setTextSize(15);
        txtViews[2].setTextColor(getResources().getColor(R.color.color_767676));
        txtViews[2].setTypeface(null, Typeface.ITALIC);
        txtViews[2].setHorizontallyScrolling(false);

        txtViews[3]= new TextView(getActivity());

        txtViews[3].setPadding(5,5,5,5);
        txtViews[3].setLayoutParams(layoutParams);
        txtViews[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.txt_bg_drawable));
        txtViews[3].setTextSize(27);
        txtViews[3].setTextColor(getResources().getColor(R.color.color_767676));
        txtViews[3].setTypeface(null, Typeface.NORMAL);
        txtViews[3].setHorizontallyScrolling(false);

        txtViews[4]= new TextView(getActivity());

        txtViews[4].setPadding(5,5,5,5);
        txtViews[4].setLayoutParams(layoutParams);
        txtViews[4].setBackgroundDrawable(getResources().getDrawable(R.drawable.txt_bg_drawable));
        txtViews[4].setTextSize(23);
        txtViews[4].setTextColor(getResources().getColor(R.color.color_767676));
        txtViews[4].setTypeface(null,  Typeface.BOLD_ITALIC);
        txtViews[4].setHorizontallyScrolling(false);
    }


    /**
     * Ceiling division by ROW_SIZE: 10 tags give 2, 11 give 3, and 0 gives 0. Any exception, such
     * as a null response or list, leaves count at 0, so setTags draws no rows.
     */
    private int getNoOfRows() {
        int count = 0;
        try {
            int size = tagsResponse.tags.size();
            if (size%ROW_SIZE == 0){
                count = size/ROW_SIZE;
            }else {
                count = (size/ROW_SIZE)+1;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return count;
    }

    private void fetchTags(boolean isFirst) {
        BlogServiceHandler.getInstance(getActivity()).fetchTags(getActivity(), new DataFetcher() {
            @Override
            public void dataFetched(boolean status, Object data) {
                // The spinner is stopped before anything else, whether the result succeeded,
                // failed or throws below.
                swipeRefreshLayout.setRefreshing(false);
                try {
                    if (status) {
                        tagsResponse = (GetTagsResponse) data;
                        cardView.setVisibility(View.VISIBLE);
                        noDataFound.setVisibility(View.GONE);

                        setTags();




                    } else {
                        // A failed first load shows the empty message and drops the data. A failed
                        // refresh leaves the previous cloud and tagsResponse as they were.
                        if (!isAfterSwiped) {
                            cardView.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);
                            tagsResponse = null;



                        }

                    }
                } catch (Exception e) {
                    // Also covers a ClassCastException from the cast above or an error thrown
                    // inside setTags, with the same first-load versus refresh rule.
                    if (!isAfterSwiped) {
                        cardView.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        tagsResponse = null;

                    }
                }
                // Reset here so that a later non-swipe load treats a failure as a first load
                // again.
                isAfterSwiped = false;

            }
        }, isFirst);
    }

    @Override
    public void onClick(View v) {
        try {
            // The tag is the Tags object set in setTags. Any other view tag, or a null one,
            // throws, and the catch only prints it.
            Tags tags = (Tags) v.getTag();
            // Opens the blog list filtered by type "tag", passing the tag id and title of the
            // clicked view.
            BlogAppController.getInstance(getActivity()).callBlogListActivity("tag", "NA", tags.tag_id, "NA", tags.tag_title);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_search_view, menu);

        MenuItem search = menu.findItem(R.id.action_search);

        // Only hidden. The SearchView below is still looked up and wired, so the lookup code runs
        // in both modes.
        if (isFromSearch) {
            search.setVisible(false);
        }

        // Reach the SearchView's internal text field through its child layouts
        searchView = (SearchView) MenuItemCompat.getActionView(search);
        // These child indexes follow the internal view tree of the appcompat SearchView. If that
        // tree differs, these casts throw ClassCastException or the lookups return null.
        LinearLayout searchEditFrame = (LinearLayout) searchView.getChildAt(0);
        LinearLayout searchPlate = (LinearLayout) searchEditFrame.getChildAt(2);
        LinearLayout linearLayout2 = (LinearLayout) searchPlate.getChildAt(1);

        searchAutoComplete = (SearchView.SearchAutoComplete) linearLayout2.getChildAt(0);


        SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        // Search configuration comes from the hosting activity's component, so that activity must
        // be declared searchable for suggestions to work.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("BlogsListFragmentHouzz.onItemClick search button is clicked ");
                // Assumes the suggestion adapter's items are Strings.
                String queryString = (String) parent.getItemAtPosition(position);
                searchAutoComplete.setText(queryString);
                // Puts the cursor after the inserted text.
                searchAutoComplete.setSelection(queryString.length());
                searchView.clearFocus();
                setSearch(queryString);

            }
        });


    }
    public boolean onOptionsItemSelected(MenuItem item) {
        System.out.println("BlogsListFragmentHouzz.onOptionsItemSelected ");

        // The suggestion adapter and query listener are installed only when this item is tapped,
        // not when the menu is created.
        if (item.getItemId() == R.id.action_search) {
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
                System.out.println("TAghouzzFrgabashbjha.onQueryTextSubmit " + query);
                searchView.clearFocus();

                setSearch(query);
                // Returning false also lets the SearchView run its own default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }

        });
    }

    private void setSearch(String query) {
        // Starts the search activity with type "tag" and the query text.
        BlogAppController.getInstance(getActivity()).callSearchActivity("tag", query, "NA", "NA", "NA", "NA", "NA");

    }


}
