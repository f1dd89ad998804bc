/*
 * Screen that fetches the filter groups for a box id and lets the user check values within them.
 * Group names appear in one list, and the values of the selected group appear in a second list
 * with checkboxes and a search box. On the GETFILTERING response it builds subCategoryList_main,
 * with one entry per group in filtertags order. It restores checks saved under "filter_prev_data"
 * and selects group 0. Apply Filter sends the checked value names as a filter search. The
 * GETFILTERINGSEARCH response saves the applied selection, returns the raw response to the caller
 * as "filterresult" with RESULT_OK, and finishes. Value taps and Clear All change the check flags
 * on the beans held in subCategoryList_main, which Apply Filter later scans.
 */
package com.syrofen.megopublish.filter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.analytics.EventId;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.outgoing.FilterSearchData;
import com.syrofen.rest.outgoing.GetFilterData;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;
import java.util.List;

public class FilteringActivity extends AppCompatActivity implements Response {
    FilteringNew filteringNew;
    RecyclerView filtering_title_list;
    RecyclerView subcategory_list;
    TextView titleFilter_head;
    TextView search_view;
    String type = "multiple";
    /**
     * Title list built by setupFilterActivity, with one bean per filter tag.
     */
    ArrayList<CategoryListBean> categoryBean;
    SubCategoryBean tempBean;
    SubCategoriesListAdapterAdvance mySubCategoryAdapter;
    TitleListAdapterAdvance mytitleListAdapter;
    /**
     * Value list of the group currently shown. It is reassigned on each group switch and value
     * tap, and the search watcher filters from it.
     */
    ArrayList<SubCategoryBean> subCategoryList;
     /**
      * Search-filtered subset of subCategoryList. It is refreshed on each non-empty search text
      * and shown instead of the full list while isSearchclick is true.
      */
     ArrayList<SubCategoryBean> curr_listDataChild;
    /**
     * One entry per filter tag, at the same index as in filteringNew.filtertags. Each entry holds
     * the header name and that group's value beans with their check flags.
     */
    ArrayList<SubCategoryBean_main> subCategoryList_main;
    RestApiController apicontroller;
    Button apply_filter;
    Button clear_all;
    ApplyFilterReq applyRequestBody;
    private TextView btn_title;

    /**
     * True while the search box holds text. It tells subItemClickListener to redisplay the
     * filtered subset rather than the full group.
     */
    public boolean isSearchclick;
    private int currentIndex = 0;

    private String boxid;
    private AppPreference appPreference;
    public MecomMainView parent_view;
    /**
     * Collects the checked values on Apply Filter. It is serialized to "filter_prev_data" only
     * once the search request succeeds.
     */
    private FilterRootPrev filterRootPrev;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_filtering);
        Toolbar toolbar = findViewById(R.id.toolbar);
        btn_title = findViewById(R.id.btn_title);
        setSupportActionBar(toolbar);
        Utility.setThemeActionBar_Advance(toolbar, this, getSupportActionBar(), 0, "", MainApplication.getAppStyle().colorType);
        Utility.setDisplayTitle(getSupportActionBar());
        appPreference = new AppPreference(this);
        setTitle(toolbar);
        Utility.setHomeIconActioBar(MainApplication.getAppStyle().themeNumber, this, getSupportActionBar());
        // The caller must supply a "details" bundle holding a parcelable MecomMainView. Without
        // the bundle, getParcelable is called on null and onCreate fails.
        boxid = getIntent().getStringExtra("boxid");
        Bundle bundle = getIntent().getBundleExtra("details");
        parent_view = bundle.getParcelable("details");

        subCategoryList_main = new ArrayList<>();
        filterRootPrev = new FilterRootPrev();
        filtering_title_list = findViewById(R.id.filtering_title_list);
        subcategory_list = findViewById(R.id.subcategory_list);
        search_view = findViewById(R.id.search_view);
        // Typing is only watched when the layout has a search view.
        if (search_view != null)
            search_view.addTextChangedListener(watcher);
        apply_filter = findViewById(R.id.apply_filter);
        clear_all = findViewById(R.id.clear_all);
        apply_filter.setTextColor(Color.parseColor(MainApplication.appStyle.colorType));
        // Pressed and focused states use the theme colour, and any other state uses the tab text
        // colour. The first matching state set wins, so the empty set must come last as the
        // default.
        ColorStateList colorStateList=new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_focused},
                        new int[]{}
                },
                new int[]{
                        Color.parseColor(MainApplication.appStyle.colorType),
                        Color.parseColor(MainApplication.appStyle.colorType),
                      getApplicationContext().getResources().getColor(R.color.megopublish_tab_textcolor)
                }
        );
        apply_filter.setTextColor(colorStateList);
        clear_all.setTextColor(colorStateList);
        LinearLayoutManager titlelayoutManager = new LinearLayoutManager(this);
        filtering_title_list.setLayoutManager(titlelayoutManager);
        LinearLayoutManager categorylayoutManager = new LinearLayoutManager(this);
        subcategory_list.setLayoutManager(categorylayoutManager);
        // The empty request body is prepared before the filter request is sent.
        init();
        // This activity is registered as the Response callback. The request code routes the reply
        // to the GETFILTERING branch of onResponseObtained.
        apicontroller = new RestApiController(this, this, RestApiController.GETFILTERING);
        GetFilterData getFilterData = new GetFilterData(boxid);
        apicontroller.getFilteringDetail(getFilterData);


        apply_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scans every group and collects each checked value. Each checked value is wrapped
                // in its own SubCategoryBean_main under its group's header and appended to
                // filterRootPrev. For example, "M" and "L" checked under "Size" add two entries,
                // each headed "Size" with one bean. Only the value names go into the request.
                ArrayList<String> subcat = new ArrayList<>();
                try {
                    for (int i = 0; i < subCategoryList_main.size(); i++) {
                        ArrayList<SubCategoryBean> subCategoryBeans = subCategoryList_main.get(i).subCategoryListmain;
                        for (int j = 0; j < subCategoryBeans.size(); j++) {
                            if (subCategoryBeans.get(j).subCategoryCheck) {
                                SubCategoryBean_main subCategoryBean_main = new SubCategoryBean_main();
                                subCategoryBean_main.headername = subCategoryList_main.get(i).headername;
                                subCategoryBean_main.subCategoryListmain.add(subCategoryBeans.get(j));
                                filterRootPrev.subCategoryList_main.add(subCategoryBean_main);
                                subcat.add(subCategoryBeans.get(j).subCategoryName);
                            }
                        }
                    }
                    // With nothing checked, a toast is shown and no request is made.
                    if (subcat.size() > 0) {
                        FilterSearchData filterSearchData = new FilterSearchData(boxid, subcat);
                        apicontroller.getFilteringSearch(filterSearchData);
                    } else {
                        Toast.makeText(FilteringActivity.this, "Please Select atleast one Filter", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Before the filter response arrives, subCategoryList_main is empty and this
                    // loop does nothing.
                    for (int i = 0; i < subCategoryList_main.size(); i++) {
                        ArrayList<SubCategoryBean> subCategoryBeans = subCategoryList_main.get(i).subCategoryListmain;
                        // Clears the check on every value in every group, not only in the group
                        // being shown.
                        for (int j = 0; j < subCategoryBeans.size(); j++) {
                            if (subCategoryBeans.get(j).subCategoryCheck) {
                                subCategoryBeans.get(j).subCategoryCheck = false;
                            }
                        }
                        // Runs once per group; the adapter only redraws the list it currently
                        // shows.
                        mySubCategoryAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void init() {
        // Builds a request body with empty price, discount, subcategory and tag lists and an empty
        // category.
        applyRequestBody = new ApplyFilterReq();
        applyRequestBody.price = new ArrayList<>();
        applyRequestBody.discount = new ArrayList<>();
        applyRequestBody.category = "";
        applyRequestBody.subcategory = new ArrayList<>();
        applyRequestBody.tags = new ArrayList<>();
    }

    /**
     * Handles both requests by their request code; the isSuccess flag is not consulted. Exceptions
     * while building the filter lists are printed and otherwise swallowed.
     */
    @Override
    public void onResponseObtained(Object responseObject, int requestCode, boolean isSuccess) {
        Gson gson = new Gson();
        if (requestCode == RestApiController.GETFILTERING) {
            try {
                filteringNew = gson.fromJson(responseObject.toString(), FilteringNew.class);
                System.out.println("FilteringActivity.defaultFirstCall check for item click first3");
                // With no filter tags, neither list gets an adapter and defaultFirstCall is not
                // run.
                if (filteringNew.filtertags != null && filteringNew.filtertags.size() > 0) {
                    mytitleListAdapter = new TitleListAdapterAdvance(this, filteringNew.filtertags);
                    filtering_title_list.setAdapter(mytitleListAdapter);
                    filtering_title_list.setSelected(true);
                    mytitleListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Clearing the search first makes the watcher show the old group's
                            // full list and reset isSearchclick. The switch below then starts
                            // outside search mode.
                            search_view.setText("");
                            TextView titleFilter = view.findViewById(R.id.titleFilter);
                            mytitleListAdapter.selectedItem = position;
                            mytitleListAdapter.notifyDataSetChanged();

                            // The clicked position doubles as the index into subCategoryList_main,
                            // which holds the same order as filtertags.
                            if (subCategoryList_main != null && subCategoryList_main.get(position) != null) {
                                subCategoryList = subCategoryList_main.get(position).subCategoryListmain;
                            }

                            // A new adapter is built for the chosen group, passed the group's
                            // title and index. subItemClickListener later reads a group index back
                            // from the value name view's tag.
                            mySubCategoryAdapter = new SubCategoriesListAdapterAdvance(FilteringActivity.this, subCategoryList, titleFilter.getText().toString(), position);
                            subcategory_list.setAdapter(mySubCategoryAdapter);
                            mySubCategoryAdapter.setOnItemClickListener(subItemClickListener);
                        }
                    });

                    System.out.println("FilteringActivity.defaultFirstCall check for item click first2");
                    // Builds one group per filter tag, with every value unchecked. For example, a
                    // tag "Color" with values "Red" and "Blue" becomes an entry headed "Color"
                    // holding two beans, both false.
                    for (int i = 0; i < filteringNew.filtertags.size(); i++) {
                        SubCategoryBean_main subCategoryBean_main = new SubCategoryBean_main();
                        // A fresh list per group keeps the groups' beans separate. After the loop,
                        // subCategoryList points at the last group until defaultFirstCall switches
                        // it to group 0.
                        subCategoryList = new ArrayList<>();
                        for (int j = 0; j < filteringNew.filtertags.get(i).filtersegmentvalues.size(); j++) {
                            tempBean = new SubCategoryBean();
                            tempBean.subCategoryCheck = false;
                            tempBean.subCategoryName = filteringNew.filtertags.get(i).filtersegmentvalues.get(j);
                            subCategoryList.add(j, tempBean);
                        }
                        subCategoryBean_main.subCategoryListmain = subCategoryList;
                        subCategoryBean_main.headername = filteringNew.filtertags.get(i).filtername;
                        subCategoryList_main.add(i, subCategoryBean_main);
                    }
                    System.out.println("FilteringActivity.defaultFirstCall check for item click first1");

                    // Restore the selections saved from the last applied filter
                    if (Utility.isValid(appPreference.getString("filter_prev_data"))) {
                        // Restores earlier checks by matching the header name and then the value
                        // name, both case-insensitively. The saved check flag is copied onto the
                        // matching bean. For example, a saved "size"/"M" entry checks "M" under
                        // "Size". Saved groups or values missing from the new data are ignored.
                        FilterRootPrev prevData = gson.fromJson(appPreference.getString("filter_prev_data"), FilterRootPrev.class);
                        if (prevData != null && prevData.subCategoryList_main != null && prevData.subCategoryList_main.size() > 0) {
                            ArrayList<SubCategoryBean_main> subCategoryList_main_prev = prevData.subCategoryList_main;
                            for (int i = 0; i < subCategoryList_main.size(); i++) {
                                SubCategoryBean_main subCategoryBean_main = subCategoryList_main.get(i);
                                for (int j = 0; j < subCategoryList_main_prev.size(); j++) {
                                    if (subCategoryBean_main.headername.equalsIgnoreCase(subCategoryList_main_prev.get(j).headername)) {
                                        for (int k = 0; k < subCategoryList_main_prev.get(j).subCategoryListmain.size(); k++) {
                                            SubCategoryBean bean = subCategoryList_main_prev.get(j).subCategoryListmain.get(k);

                                            for (int l = 0; l <subCategoryBean_main.subCategoryListmain.size() ; l++) {
                                                         if(subCategoryBean_main.subCategoryListmain.get(l).subCategoryName.equalsIgnoreCase(bean.subCategoryName))
                                                         {
                                                             subCategoryBean_main.subCategoryListmain.get(l).subCategoryCheck=bean.subCategoryCheck;
                                                             subCategoryList_main.set(i, subCategoryBean_main);
                                                         }
                                            }
                                        }
                                    }
                                }
                            }
                        }


                    }
                    // Runs only after the groups are built and restored, because it reads
                    // subCategoryList_main.get(0).
                    defaultFirstCall();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (requestCode == RestApiController.GETFILTERINGSEARCH) {
            // Only a non-null reply saves the selection and closes the screen.
            if (responseObject != null) {
                // Persists the applied selection so the next opening of this screen restores the
                // same checks.
                appPreference.setString("filter_prev_data", gson.toJson(filterRootPrev, FilterRootPrev.class));

                System.out.println("FilteringActivity.onResponseObtained  ddd" + responseObject.toString());
                RootDetail root = gson.fromJson(responseObject.toString(), RootDetail.class);
                // The filtered-list analytics event fires only when the reply contains items. It
                // uses the id and title of the view passed in through the intent.
                if (root != null && root.mecomItems != null && root.mecomItems.size() > 0) {
                    EventId.initProductListFiltered((List) root.mecomItems, parent_view.id, parent_view.tittle);
                }
                Intent intent = new Intent();
                // The raw response text is returned to the caller rather than the parsed
                // RootDetail.
                intent.putExtra("filterresult", responseObject.toString());
                setResult(RESULT_OK, intent);
                finish();
            }

        }

    }

    /**
     * Shows group 0 the same way a title click on position 0 does, but leaves the search box
     * untouched. The caller guarantees at least one filter tag.
     */
    private void defaultFirstCall() {
        mytitleListAdapter.selectedItem = 0;
        mytitleListAdapter.notifyDataSetChanged();
        if (subCategoryList_main != null && subCategoryList_main.get(0) != null) {
            subCategoryList = subCategoryList_main.get(0).subCategoryListmain;
        }
        System.out.println("FilteringActivity.defaultFirstCall check for item click first");
        mySubCategoryAdapter = new SubCategoriesListAdapterAdvance(FilteringActivity.this, subCategoryList, filteringNew.filtertags.get(0).filtername, 0);
        subcategory_list.setAdapter(mySubCategoryAdapter);
        mySubCategoryAdapter.setOnItemClickListener(subItemClickListener);

    }


    /**
     * Returns one CategoryListBean per filter tag, carrying only its name. filteringNew must
     * already be set by the GETFILTERING response.
     */
    public ArrayList<CategoryListBean> setupFilterActivity() {
        categoryBean = new ArrayList<>();
        for (FilteringTagChild filteringTagChild : filteringNew.filtertags) {
            CategoryListBean bean = new CategoryListBean();
            bean.titleList = filteringTagChild.filtername;
            categoryBean.add(bean);
        }
        return categoryBean;
    }

    AdapterView.OnItemClickListener subItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            try {
                TextView subcatname = view.findViewById(R.id.subcategory_name);
                CheckBox check = view.findViewById(R.id.subcategory_check);
                SubCategoryBean_main subCategoryBean_main = null;
                if (subCategoryList_main != null) {
                    for (int i = 0; i < subCategoryList_main.size(); i++) {
                        if (subCategoryList_main.get(i).headername.equalsIgnoreCase(filteringNew.filtertags.get((int) subcatname.getTag()).filtername)) {
                            subCategoryBean_main = subCategoryList_main.get(i);
                            subCategoryList = subCategoryBean_main.subCategoryListmain;
                        }
                    }
                }
                for (int i = 0; i < subCategoryList.size(); i++) {
                    SubCategoryBean bean = subCategoryList.get(i);
                    if (bean.subCategoryName.equalsIgnoreCase(subcatname.getText() + "")) {
                        bean.subCategoryCheck = !check.isChecked();
                        subCategoryList.set(i, bean);
                        // While searching, the filtered subset is redisplayed so the visible list
                        // keeps the search result.
                        if (isSearchclick) {
                            for (int j = 0; j < curr_listDataChild.size(); j++) {
                                SubCategoryBean _bean = curr_listDataChild.get(j);
                                if (_bean.subCategoryName.equalsIgnoreCase(subcatname.getText() + "")) {
                                    bean.subCategoryCheck = !check.isChecked();
                                    curr_listDataChild.set(j, _bean);
                                }
                            }
                            mySubCategoryAdapter.setList(curr_listDataChild);
                        } else {
                            mySubCategoryAdapter.setList(subCategoryList);
                        }
                    }
                    // These lines run once per value in the group. They write the group back into
                    // subCategoryList_main at the tag's index.
                    if (subCategoryBean_main != null)
                        subCategoryBean_main.subCategoryListmain = subCategoryList;
                    subCategoryList_main.set((int) subcatname.getTag(), subCategoryBean_main);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
    };

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Does nothing until a group's adapter and list exist.
            if (mySubCategoryAdapter != null && subCategoryList != null) {
                // Empty text restores the full group and leaves search mode. Any other text shows
                // the adapter's filtered subset and keeps it for value taps.
                if (charSequence.toString().equalsIgnoreCase("") || charSequence.toString().length() <= 0) {
                    mySubCategoryAdapter.setList(subCategoryList);
                    isSearchclick = false;
                } else {
                    isSearchclick = true;
                    curr_listDataChild = mySubCategoryAdapter.getFilterResult(subCategoryList, charSequence);
                    mySubCategoryAdapter.setList(curr_listDataChild);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onErrorObtained(String errorString, int requestCode) {

    }

    /**
     * Sets the title text "Filter" in the colour stored under "main_page_titlecolor". It does so
     * only when a toolbar is present.
     */
    public void setTitle(Toolbar toolbar) {
        AppPreference appPreference = new AppPreference(this);
        if (toolbar != null) {
            btn_title.setText(Utility.getHtmlTitle(appPreference.getString("main_page_titlecolor"), "Filter"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button closes the screen, which also plays the exit animation from finish.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // The theme's exit animation is applied after every finish, including the one that follows
        // a successful search.
        super.finish();
        overridePendingTransition(MainApplication.getAppStyle().anim_in1, MainApplication.getAppStyle().anim_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(MainApplication.getAppStyle().anim_in1, MainApplication.getAppStyle().anim_out);
    }

}
