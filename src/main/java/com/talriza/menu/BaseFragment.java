/*
 * Adds a toolbar search flow and shared menu-click handlers to the app's menu fragments. onAttach
 * takes the toolbar from the host MainActivity and creates the preference and pages helpers, so it
 * must run before search or any click handler is used. Choosing the search action hides that item
 * and adds a search layout to the toolbar. Typing in its autocomplete box requests suggestions,
 * and picking one starts a search and removes the layout again. Navigation clicks and custom
 * clicks are run after a short delay and are chosen by page type or item label.
 */
package com.talriza.menu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.talriza.MainActivity;
import com.talriza.R;
import com.talriza.menu.adapter.SearchViewAdaptor;
import com.talriza.shop.RateUsOld;
import com.dranemex.admobad.ChocoAnalytics;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.contact.ContactInfo;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.rest.outgoing.SearchDataBase;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import engage.mego.com.pageslibrary.PagesLibraryManager;

import java.util.ArrayList;

public class BaseFragment extends Fragment {

    /**
     * Delay in milliseconds before a menu click is acted on; both click handlers post their work
     * with it.
     */
    protected final int MENU_CLICK_DELAY = 250;

    /**
     * True while the search layout is in the toolbar; onBackPressed checks it to close search
     * instead of letting back through.
     */
    private boolean isSearchEnabled;
    /**
     * Last non-empty suggestion list. Drop-down positions index into it, so it must stay in the
     * same order as the adapter's rows.
     */
    private ArrayList<SearchDataBase> globalSearchDataBases;
    private AutoCompleteTextView searchComplete;
    /**
     * Text that produced the latest suggestion reply; it is used as the search term for picks that
     * are not categories.
     */
    private String searchKeyword;
    /**
     * Taken from the host activity in onAttach; the search layout is added to and removed from it.
     */
    private Toolbar toolbar;
    private View searchView;
    private AuthorisedPreference authorisedPreference;
    private PagesLibraryManager pagesLibraryManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment. The menu fragments override onCreateView without calling super, so the host's
        // own search item stays the only one.
        setHasOptionsMenu(true);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the entries from R.menu.main to the options menu each time the menu is built.
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // The item stays hidden while searching; cleanSearchView invalidates the options menu
            // so the menu is built again.
            item.setVisible(false);
            ChocoAnalytics.LogEvent(getActivity(), "menu", " ", "menu - search");
            addSearchView();
        }

        // Returns the default result even after handling search, so the event is not marked as
        // consumed here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates the search layout, adds it as a child of the toolbar and hides the up arrow.
     * toolbar must already be set by onAttach.
     */
    private void addSearchView() {
        isSearchEnabled = true;
        searchView = View.inflate(getActivity(), R.layout.houzz_home_searchview, null);
        toolbar.addView(searchView);
        // The cast means this fragment can only be hosted by MainActivity.
        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // Passes the toolbar rather than the inflated layout; the lookups by id still find the
        // cross button and text box because searchView is now a child of the toolbar.
        setSearchLayout(toolbar);
    }

    /**
     * Reverses addSearchView by hiding the keyboard, removing the layout, restoring the up arrow
     * and rebuilding the menu. It is called from the cross button, after a suggestion is picked
     * and from onBackPressed.
     */
    public void cleanSearchView() {
        isSearchEnabled = false;
        MeBaseUtility.hideKeyBoard(getActivity(), searchComplete);
        toolbar.removeView(searchView);
        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Finds the views under the given view and wires closing, suggestion picking and suggestion
     * fetching while typing. Each call installs new listeners and a fresh empty adapter.
     */
    public void setSearchLayout(View searchView) {
        ImageView crossButton = searchView.findViewById(R.id.crossButton);
        searchComplete = searchView.findViewById(R.id.searchComplete);

        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanSearchView();
            }
        });

        searchComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row index in the drop-down; it matches globalSearchDataBases
                // because the adapter rows were built from that list in the same order.
                SearchDataBase searchDataBase = globalSearchDataBases.get(position);

                // Category results search by their own title; any other type searches by the typed
                // keyword.
                if (searchDataBase.type.equalsIgnoreCase("category")) {
                    MegoPublishSDK.callSearchItem(getActivity(), searchDataBase.boxid, searchDataBase.title, searchDataBase.type);
                } else {
                    MegoPublishSDK.callSearchItem(getActivity(), searchDataBase.boxid, searchKeyword, searchDataBase.type);
                }
                cleanSearchView();
            }
        });
        // A threshold of 1 lets the drop-down show after a single typed character.
        searchComplete.setThreshold(1);
        searchComplete.setDropDownVerticalOffset(1);
        final SearchViewAdaptor adaptor = new SearchViewAdaptor(getActivity(), new ArrayList<String>());
        searchComplete.setAdapter(adaptor);
        searchComplete.setFocusable(true);
        // for autoComplete
        searchComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                // Each text change starts its own request and none is cancelled, so each reply
                // updates the list when it arrives.
                MegoPublishSDK.getSuggestionList(getActivity(), s.toString(), new MegoPublishSDK.SuggestionList() {
                    @Override
                    public void onDone(ArrayList<SearchDataBase> arrayList) {
                        // Keeps the text this request was made for, not the box's current text.
                        searchKeyword = s.toString();

                        // A null or empty reply leaves the previous list and adapter rows in
                        // place.
                        if (arrayList != null && arrayList.size() > 0) {
                            globalSearchDataBases = arrayList;

                            // Two parallel lists with one row per result: the first holds the
                            // typed text every time, and the second holds the category title or
                            // "Products" for any other type. For example, typing "so" with results
                            // [category "Sofas", product] gives ["so", "so"] and ["Sofas",
                            // "Products"].
                            ArrayList<String> listType = new ArrayList<String>();
                            ArrayList<String> title = new ArrayList<String>();

                            for (int i = 0; i < arrayList.size(); i++) {
                                if (arrayList.get(i).type.equalsIgnoreCase("category")) {
                                    listType.add(s.toString());
                                    title.add(arrayList.get(i).title);
                                } else {
                                    listType.add(s.toString());
                                    title.add("Products");
                                }
                            }
                            adaptor.setList(listType, title);
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        // A failure only prints to standard output, and the drop-down keeps its
                        // previous rows.
                        System.out.println("BaseFragment.onFailure " + result);
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Applies the menu watermark type to the given container.
     */
    public void addWaterMark(ViewGroup viewGroup) {
        Watermark.getInstance(getActivity()).setWatermark(viewGroup, WatermarkUtill.WatermarkType.MENU);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must be MainActivity; its toolbar is kept for the search layout.
        toolbar = ((MainActivity) activity).toolbar;

        authorisedPreference = new AuthorisedPreference(activity);
        pagesLibraryManager = new PagesLibraryManager(activity);
    }

    /**
     * Returns false when back was used to close the search layout, and true otherwise so the
     * caller handles back itself.
     */
    public boolean onBackPressed() {
        if (isSearchEnabled) {
            cleanSearchView();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs after MENU_CLICK_DELAY on a Handler bound to the calling thread's looper. "Products"
     * and "Contact/links" match case-sensitively, "pages" and "home_pages" ignore case, and any
     * other type does nothing.
     */
    public void handleNavigationClick(final String boxId, final String pageType, final String pageTitle) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The product fragment arrives asynchronously in onDone and is then added to the
                // main content under pageTitle.
                if (pageType.equals("Products")) {
                    System.out.println("BaseFragment.run navigation click 1");
                    MegoPublishSDK.getProductWithFab(getActivity(), boxId, new MegoPublishSDK.ICategoryPageFab() {
                        @Override
                        public void onDone(Fragment fragment, View view) {
                            ((MainActivity) getActivity()).addToMainContent(fragment, true, pageTitle);
                            ChocoAnalytics.LogEvent(getActivity(), "menu", " ", "menu - " + pageTitle);
                        }
                    });
                } else if (pageType.equals("Contact/links")) {
                    System.out.println("BaseFragment.run navigation click 2");
                    ((MainActivity) getActivity()).addToMainContent(new ContactInfo(), true, getString(R.string.menu_about_us));
                    ChocoAnalytics.LogEvent(getActivity(), "menu", " ", "menu - " + getString(R.string.menu_about_us));
                } else if (pageType.equalsIgnoreCase("pages")) {
                    // Passes boxId and the type to the pages manager created in onAttach.
                    pagesLibraryManager.callPages(boxId, pageType);
                } else if (pageType.equalsIgnoreCase("home_pages")) {
                    MegoBaseController.getInstance(getActivity()).getHomebuilder(getActivity(), boxId, pageTitle);
                }
            }
        }, MENU_CLICK_DELAY);
    }

    /**
     * After the same delay, compares clickedItem with the wishlist, more-apps, browse-plan and
     * rate-us labels in that order. The more-apps label is read from preferences, not from string
     * resources.
     */
    void handleCustomClicks(final String clickedItem) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (clickedItem.equals(getString(R.string.menu_wishlist))) {
                    ChocoAnalytics.LogEvent(getActivity(), "menu", " ", "menu - " + getString(R.string.menu_wishlist));
                    MegoPublishSDK.callMyFavourite(getActivity(), getString(R.string.menu_wishlist));
                } else if (clickedItem.equals(authorisedPreference.getString("more_apps_title"))) {
                    try {
                        // First opens the store developer page built from the stored keyword. If
                        // no activity can handle that URI, it falls back to the stored web link.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + ""
                                + authorisedPreference.getString("more_apps_keyword") + "")));
                        // Logs the literal key name, while the fallback branch logs the link
                        // value.
                        ChocoAnalytics.LogEvent(getActivity(), "menu", " ", "menu - " + "more_apps_keyword");
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(authorisedPreference.getString("more_apps_link"))));
                        ChocoAnalytics.LogEvent(getActivity(), "menu", " ", "menu - " + authorisedPreference.getString("more_apps_link"));
                    }
                } else if (clickedItem.equals(getString(R.string.menu_browse_plan))) {
                    // browse plan has no action here

                } else if (clickedItem.equals(getString(R.string.menu_rate_us))) {
                    // Opens RateUsOld as a separate activity, not as a fragment in the main
                    // content.
                    startActivity(new Intent(getActivity(), RateUsOld.class));
                    ChocoAnalytics.LogEvent(getActivity(), "menu", " ", "menu - " + getString(R.string.menu_rate_us));
                }
            }
        }, MENU_CLICK_DELAY);
    }
}
