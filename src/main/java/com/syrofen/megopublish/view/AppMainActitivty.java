/*
 * Reads what to list from its intent, then creates or reattaches one PackFragmentAdvance, and adds
 * that fragment only once the options menu exists. The search box passes each query to the
 * fragment, the sort popup's order reaches SortAdapterItem, and the filter screen's reply replaces
 * the list. When the wallet module is present, a MegoPublishCart backs the bottom bar. addtoCart
 * and returns from other screens set isCartChangeOccur and refresh the bar, and finish hands that
 * flag back to the caller.
 */
package com.syrofen.megopublish.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.filter.FilteringActivity;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.theme.bean.MecomMainView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The items of a category or sub-category (its next level), of a home-page card's filters or of
 * chosen tags: hosts one PackFragmentAdvance, with text search, filter and price sort in the menu
 * and the cart bar at the bottom.
 */
public class AppMainActitivty extends Theme implements IGridHandler {

    /**
     * Request code for FilteringActivity, matched in onActivityResult.
     */
    private static final int FILTER_REQUEST = 20;

    public MecomMainView parent_view;
    public String id_2, type, boxId, box_parant_parant, title_main;
    public boolean type_mevo, from_tag;
    public String homepagefilter;
    public ArrayList<String> tags_list;
    /** "2" turns filter (and search) off for a page of one item; otherwise the page's custom_field. */
    public String isfilterEnable = "2", isSearchEnable = "2";
    public MenuItem searchView1, filter_click;

    private PackFragmentAdvance fragment;
    private boolean from_web;
    private boolean isCartChangeOccur;
    private MegoPublishCart megoPublishCart;
    private String currencySymbol;
    private DecimalFormat decimalFormat;
    private FrameLayout frame_main_maxim;
    private RelativeLayout ll_cart;
    private LinearLayout ll_gotocart;
    private TextView txt_cart_value, txt_cart_valueprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().onCreate(this);
        Intent intent = getIntent();
        id_2 = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        Bundle details = intent.getBundleExtra("details");
        // pages outside the catalogue hand the category over as JSON
        if (details != null && details.getBoolean("fromsegment"))
            parent_view = new Gson().fromJson(details.getString("details"), MecomMainView.class);
        else if (details != null)
            parent_view = details.getParcelable("details");
        // If neither bundle form is present, or the JSON parses to null, an empty MecomMainView is
        // used, so boxId and title_main may be null below.
        if (parent_view == null)
            parent_view = new MecomMainView();
        boxId = parent_view.boxId;
        title_main = parent_view.tittle;
        box_parant_parant = intent.getStringExtra("box_parant_parant");
        // Without a box_parant_parant extra, the page's own boxId is used.
        if (!Utility.isValid(box_parant_parant))
            box_parant_parant = boxId;
        type_mevo = intent.getBooleanExtra("type_mevo", false);
        from_web = intent.getBooleanExtra("from_web", false);
        homepagefilter = intent.getStringExtra("homepagefilter");
        from_tag = intent.getBooleanExtra("from_tag", false);
        tags_list = intent.getStringArrayListExtra("tags_list");

        // Formats the bar's cart total with two decimals before the symbol is added, e.g. 12.5 as
        // 12.50 in a locale that uses a dot.
        decimalFormat = new DecimalFormat("0.00");
        AppPreference appPreference = new AppPreference(this);
        // currencySymbol stays null when no symbol is stored, and getPricewithSymbol then shows
        // the bare price.
        if (Utility.isValid(appPreference.getString("mainpage_curency_symbol")))
            currencySymbol = Utility.getCurrencySymbol(appPreference.getString("mainpage_curency_symbol"));
        // Without the wallet module the cart stays null, and each cart method here then returns 0
        // or does nothing, which leaves the bottom bar hidden.
        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
            megoPublishCart = new MegoPublishCart(getApplicationContext());

        setMyContentView(R.layout.app_activity_main_advance, Utility.isValid(title_main) ? title_main : "");
        frame_main_maxim = (FrameLayout) findViewById(R.id.frame_main_maxim);
        // After a recreation the fragment manager still holds the earlier fragment under this tag,
        // so it is reused rather than added twice. setBoxid and isFromWeb run on it either way.
        fragment = (PackFragmentAdvance) getSupportFragmentManager().findFragmentByTag("FRAGMENTTAG1");
        if (fragment == null)
            fragment = new PackFragmentAdvance();
        fragment.setBoxid(boxId);
        fragment.isFromWeb(from_web);
        // Must follow setMyContentView and the cart's creation, since it looks up the bar's views
        // and reads the cart totals.
        initBottomCart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.megopublish_theme_menunew, menu);
        searchView1 = menu.findItem(R.id.search);
        filter_click = menu.findItem(R.id.filter_click);
        sort_click = menu.findItem(R.id.sort_click);
        // Search shows unless isSearchEnable is still "2", and filter starts hidden whatever its
        // value.
        searchView1.setVisible(!isSearchEnable.equals("2"));
        filter_click.setVisible(false);
        SearchView searchView = (SearchView) searchView1.getActionView();
        if (searchView != null) {
            // Both submitted queries and each change to the text filter the list through the
            // fragment.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    fragment.filter_search(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    fragment.filter_search(newText);
                    return true;
                }
            });
        }
        // the list is fetched once its menu is there: the first page shows or hides search and filter
        if (getSupportFragmentManager().findFragmentByTag("FRAGMENTTAG1") == null)
            getSupportFragmentManager().beginTransaction().add(R.id.viewpager1, fragment, "FRAGMENTTAG1").commit();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.sort_click) {
            initButtonCall(new ArrayList<String>());
            return true;
        } else if (menuItem.getItemId() == R.id.filter_click) {
            Intent intent = new Intent(this, FilteringActivity.class);
            intent.putExtra("boxid", boxId);
            Bundle bundle = new Bundle();
            bundle.putParcelable("details", parent_view);
            intent.putExtra("details", bundle);
            // The reply comes back in onActivityResult under FILTER_REQUEST, with the matching
            // items as JSON.
            startActivityForResult(intent, FILTER_REQUEST);
            overridePendingTransition(MainApplication.getAppStyle().anim_in, MainApplication.getAppStyle().anim_out1);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /** The list's price order, as chosen in the sort popup. */
    public void applySorting() {
        // Does nothing before the fragment exists or before an order is set.
        if (fragment != null && order != null)
            fragment.SortAdapterItem(order.getOrderValue());
    }

    @Override
    public void gridButtonClicked(boolean value) {
        // The boolean form always switches to mode 0, whatever value is.
        fragment.changeView(0);
    }

    @Override
    public void gridButtonClicked(int gridSize) {
        fragment.changeView(gridSize);
    }

    /** Quantity of this item in the cart, or 0 without the wallet. */
    public int getCount(MecomMainView view) {
        if (megoPublishCart != null)
            return megoPublishCart.getCartInstance().getCartItemQuantity(view.boxId);
        return 0;
    }

    /** Adds one (or with add false removes one) of the item, refreshes the bar and returns the count. */
    public int addtoCart(MecomMainView view, boolean add) {
        if (megoPublishCart != null) {
            // The count the cart returns is passed back, and the bar is refreshed at once so its
            // totals match.
            int count = megoPublishCart.addtoCart(view, add, currencySymbol);
            // Remembered so that finish reports the change to the caller.
            isCartChangeOccur = true;
            updateCart();
            return count;
        }
        return 0;
    }

    public void updateData() {
        if (megoPublishCart != null) {
            // Hands the fragment to the cart to refresh, then redraws the bar.
            megoPublishCart.updateData(fragment);
            updateCart();
        }
    }

    private void initBottomCart() {
        ll_cart = (RelativeLayout) findViewById(R.id.ll_carttheme15);
        ll_gotocart = (LinearLayout) findViewById(R.id.ll_gotocart_theme15);
        txt_cart_value = (TextView) findViewById(R.id.txt_cart_value_theme15);
        txt_cart_valueprice = (TextView) findViewById(R.id.txt_cart_valueprice_theme15);
        ll_cart.setAlpha(0.9f);
        ll_cart.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        ll_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (megoPublishCart != null)
                    megoPublishCart.getCartInstance().startForResult(AppMainActitivty.this, "NA");
            }
        });
        updateCart();
    }

    private void updateCart() {
        int quantity = 0;
        float price = 0;
        if (megoPublishCart != null) {
            quantity = megoPublishCart.getCartInstance().getTotalCartItem();
            price = megoPublishCart.getCartInstance().getTotalPrice();
        }
        // With items in the cart, the bar and its link show and the list gets megopublish_size_50
        // of bottom padding. With an empty cart, both are hidden and the padding drops to 0.
        if (quantity > 0) {
            ll_cart.setVisibility(View.VISIBLE);
            ll_gotocart.setVisibility(View.VISIBLE);
            // getQuantityString picks the plural form by quantity, and the count is then put into
            // it as a string.
            txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, quantity), String.valueOf(quantity)));
            txt_cart_valueprice.setText(Utility.getPricewithSymbol(currencySymbol, decimalFormat.format(price)));
            frame_main_maxim.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.megopublish_size_50));
        } else {
            ll_cart.setVisibility(View.GONE);
            ll_gotocart.setVisibility(View.GONE);
            frame_main_maxim.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without extras are ignored, so no branch below reads a
        // null bundle.
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null)
            return;
        if (requestCode == FILTER_REQUEST) {
            // the filter screen hands back the matching items as the raw reply
            RootDetail root = new Gson().fromJson(data.getStringExtra("filterresult"), RootDetail.class);
            // A reply that parses to nothing leaves the list as it was.
            if (root != null && root.mecomItems != null)
                fragment.updateAdapterItemSearch((List<MecomMainView>) new ArrayList<>(root.mecomItems));
        } else if (requestCode == 188) {
            // The address flag finishes this screen and passes ifaddressset back, but the rest of
            // this branch still runs afterwards.
            if (data.getExtras().getBoolean("ifaddressset"))
                onFinish();
            // The wallet's refresh flag counts only when this screen has a cart, and |= keeps a
            // change reported by an earlier return.
            boolean isCartChange = megoPublishCart != null && data.getExtras().getBoolean(MegoPublishCart.getWalletRefresh());
            isCartChangeOccur |= isCartChange;
            // Missing extras read as 0 or false, so an absent position means position 0.
            fragment.updateAdapterItem(data.getExtras().getInt("position"), data.getExtras().getInt("ifRefreshedfav"), data.getExtras().getBoolean("ischangefav"));
            if (isCartChange) {
                updateCart();
                fragment.notifyAdapter();
            }
            // After a successful payment the adapter is notified and page 1 is fetched again.
            if (data.getExtras().getBoolean("isPaymentSuccess")) {
                fragment.notifyAdapterList();
                fragment.fetchData(1);
            }
        } else if (requestCode == 24 && data.getExtras().getBoolean("ifaddressset")) {
            onFinish();
        }
    }

    /**
     * Closes through super.finish, which skips the cart flag and exit animation of finish below,
     * so only ifaddressset goes back.
     */
    private void onFinish() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ifaddressset", true);
        setResult(Activity.RESULT_OK, returnIntent);
        super.finish();
    }

    /** The caller learns whether the cart changed here. */
    @Override
    public void finish() {
        Intent returnIntent = new Intent();
        // Without the wallet, the result is still RESULT_OK but carries no extras.
        if (megoPublishCart != null)
            returnIntent.putExtra(MegoPublishCart.getWalletRefresh(), isCartChangeOccur);
        setResult(Activity.RESULT_OK, returnIntent);
        super.finish();
        // The transition is set after super.finish, so it applies to this screen's closing.
        overridePendingTransition(MainApplication.getAppStyle().anim_in1, MainApplication.getAppStyle().anim_out);
    }
}
