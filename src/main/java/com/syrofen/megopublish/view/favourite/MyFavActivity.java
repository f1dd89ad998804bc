package com.syrofen.megopublish.view.favourite;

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
import androidx.appcompat.widget.Toolbar;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.AppConstant;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.IGridHandler;
import com.syrofen.megopublish.view.Theme;
import com.syrofen.theme.bean.MecomMainView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The wishlist: the items marked favourite, listed by one PackFragmentAdvance, with text search
 * and price sort in the menu and the cart bar at the bottom.
 */
public class MyFavActivity extends Theme implements IGridHandler {

    public Toolbar toolbar;
    public MenuItem searchView_menu;

    private PackFragmentAdvance fragment;
    private boolean isCartChangeOccur;
    private boolean isFavChangeOccur;
    private MegoPublishCart megoPublishCart;
    private String currencySymbol;
    private DecimalFormat decimalFormat;
    private FrameLayout frame_main_maxim;
    private RelativeLayout ll_cart;
    private LinearLayout ll_gotocart;
    private TextView txt_cart_value, txt_cart_valueprice;
    private boolean cartStripHidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().onCreate(this);
        String title = getIntent().getStringExtra(AppConstant.MY_FAV_TITLE);
        if (!Utility.isValid(title))
            title = getResources().getString(R.string.megopublish_wishlist);
        decimalFormat = new DecimalFormat("0.00");
        AppPreference appPreference = new AppPreference(this);
        if (Utility.isValid(appPreference.getString("mainpage_curency_symbol")))
            currencySymbol = Utility.getCurrencySymbol(appPreference.getString("mainpage_curency_symbol"));
        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
            megoPublishCart = new MegoPublishCart(getApplicationContext());

        setMyContentView(R.layout.app_activity_main_advance, title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        frame_main_maxim = (FrameLayout) findViewById(R.id.frame_main_maxim);
        fragment = (PackFragmentAdvance) getSupportFragmentManager().findFragmentByTag("FRAGMENTTAG1");
        if (fragment == null)
            fragment = new PackFragmentAdvance();
        initBottomCart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.megopublish_theme_menunew, menu);
        searchView_menu = menu.findItem(R.id.search);
        sort_click = menu.findItem(R.id.sort_click);
        menu.findItem(R.id.filter_click).setVisible(false);
        searchView_menu.setVisible(false);
        SearchView searchView = (SearchView) searchView_menu.getActionView();
        if (searchView != null) {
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
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void applySorting() {
        if (fragment != null && order != null)
            fragment.SortAdapterItem(order.getOrderValue());
    }

    @Override
    public void gridButtonClicked(boolean value) {
        fragment.changeView(0);
    }

    @Override
    public void gridButtonClicked(int gridSize) {
        fragment.changeView(gridSize);
    }

    /** Adds one (or with add false removes one) of the item, refreshes the bar and returns the count. */
    public int addtoCart(MecomMainView view, boolean add) {
        if (megoPublishCart != null) {
            int count = megoPublishCart.addtoCart(view, add, currencySymbol);
            isCartChangeOccur = true;
            updateCart();
            return count;
        }
        return 0;
    }

    public void updateData() {
        if (megoPublishCart != null) {
            megoPublishCart.updateData(fragment);
            updateCart();
        }
    }

    /** The wishlist became empty: no cart bar under the empty message. */
    public void hideCartStrip() {
        cartStripHidden = true;
        ll_cart.setVisibility(View.GONE);
        ll_gotocart.setVisibility(View.GONE);
        frame_main_maxim.setPadding(0, 0, 0, 0);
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
                    megoPublishCart.getCartInstance().startForResult(MyFavActivity.this, "NA");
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
        if (quantity > 0 && !cartStripHidden) {
            ll_cart.setVisibility(View.VISIBLE);
            ll_gotocart.setVisibility(View.VISIBLE);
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
        if (requestCode != 188 || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null)
            return;
        boolean isCartChange = megoPublishCart != null && data.getExtras().getBoolean(MegoPublishCart.getWalletRefresh());
        isCartChangeOccur |= isCartChange;
        if (isCartChange) {
            updateCart();
            fragment.notifyAdapter();
        }
        // an item unmarked in its detail leaves the wishlist: list it again
        if (data.getExtras().getBoolean("ischangefav") || data.getExtras().getBoolean("isPaymentSuccess")) {
            isFavChangeOccur = true;
            fragment.notifyAdapterList();
            fragment.fetchData(1);
        }
    }

    /** The caller learns whether the cart or the wishlist changed here. */
    @Override
    public void finish() {
        Intent returnIntent = new Intent();
        if (megoPublishCart != null)
            returnIntent.putExtra(MegoPublishCart.getWalletRefresh(), isCartChangeOccur);
        returnIntent.putExtra("ischangefav", isFavChangeOccur);
        setResult(Activity.RESULT_OK, returnIntent);
        super.finish();
    }
}
