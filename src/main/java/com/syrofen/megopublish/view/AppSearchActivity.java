/*
 * Shows search results in a PackFragmentAdvance and keeps a themed bottom cart bar in step with
 * the cart. onCreate reads the search extras, attaches the fragment under a fixed tag, and appends
 * search_text to a history queue saved as JSON in AppPreference. It then builds the cart bar.
 * Results arrive through onResponseObtained and are pushed into the fragment. Cart calls go
 * through MegoPublishCart, which exists only when the wallet class is on the classpath, and every
 * cart path checks that same condition first. On back or finish, sendResult reports whether the
 * cart changed. onFinish instead returns the address-set flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.AppKey;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.rest.outgoing.SearchDataStore;
import com.syrofen.theme.bean.AppStyle;
import com.syrofen.theme.bean.MecomMainView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;

public class AppSearchActivity extends Theme implements View.OnClickListener, IGridHandler,Response {

    PackFragmentAdvance fragment;
    /**
     * Static, so it outlives each instance and grows on every onCreate for the life of the
     * process. For example, opening ids 5 and then 9 leaves "5,9,". A recreation after rotation
     * appends the same id again.
     */
    private static String allIDS = "";
    private RestApiController restApiController;
    private Gson gson = new Gson();
    public String search_text, search_boxid;
    private Toolbar toolbar;
    private FrameLayout frame_main_maxim;
    /**
     * Set from the cart activity's result and reported to the caller by sendResult.
     */
    private boolean isCartChangeOccur;
    private LinearLayout ll_gotocart;
    private RelativeLayout ll_cart;
    private DecimalFormat decimalFormat;
    private String currencySymbol;
    private TextView txt_cart_value, txt_cart_valueprice;
    private ImageView main_imagecart;
    private MegoPublishCart megoPublishCart;

    @Override
    protected void onCreate(Bundle arg0) {
        // getThemeBundle puts the theme colour into the state bundle before the superclass sees
        // it. The superclass therefore always gets a non-null bundle, even on a first start.
        super.onCreate(getThemeBundle(arg0), this);
        String id = getIntent().getExtras().getString("id");
        String type = getIntent().getExtras().getString("type");
        search_text = getIntent().getStringExtra("search_text");
        search_boxid = getIntent().getStringExtra("search_boxid");

        decimalFormat = new DecimalFormat("0.00");

        // Appends an id even when it is null, which gives "null,".
        allIDS = allIDS + id + ",";
        setMyContentView(R.layout.app_activity_main_advance, this);

        AppPreference appPreference = new AppPreference(AppSearchActivity.this);
        // On recreation the fragment manager restores the fragment under this tag. Looking it up
        // first keeps a second fragment from being added to viewpager1.
        fragment = (PackFragmentAdvance) getSupportFragmentManager().findFragmentByTag("FRAGMENTTAG1");
        if (fragment == null) {
            fragment = new PackFragmentAdvance();

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.viewpager1, fragment, "FRAGMENTTAG1")
                    .commit();
        }


        /*************code for save on Shared pref**************/
        Gson SearchDataStoregson = new Gson();
        String SearchDataStoreValue = appPreference.getString("searchdatahistory");


        // An empty or missing preference value parses to null with Gson, so a fresh
        // SearchDataStore is used instead.
        SearchDataStore storesearchdata = SearchDataStoregson.fromJson(SearchDataStoreValue, SearchDataStore.class);
        if (storesearchdata == null) {
            storesearchdata = new SearchDataStore();
        }

        Queue<String> SearchDatamessageHistroryist = storesearchdata.searchdata;

        // Only a non-empty search text changes the history. An empty one leaves the stored JSON
        // untouched.
        if (search_text != null && !search_text.equalsIgnoreCase("")) {

            // keep at most the last 10 searches
            if (SearchDatamessageHistroryist != null) {
                // Before the oldest entry is dropped, a queue of 10 grows to 11 for a moment, then
                // shrinks back to 10.
                if (SearchDatamessageHistroryist.size() < 10) {
                    SearchDatamessageHistroryist.offer(search_text);
                } else if (SearchDatamessageHistroryist.size() >= 10) {
                    SearchDatamessageHistroryist.poll();
                    SearchDatamessageHistroryist.offer(search_text);
                }
            }

            // drop duplicate entries
            Set<String> set = new LinkedHashSet<>();
            set.addAll(SearchDatamessageHistroryist != null ? SearchDatamessageHistroryist : new ArrayList<>());
            SearchDatamessageHistroryist.clear();
            SearchDatamessageHistroryist.addAll(set);

            storesearchdata.searchdata = SearchDatamessageHistroryist;
            String SearchDatasavedMessages = SearchDataStoregson.toJson(storesearchdata, SearchDataStore.class);

            appPreference.setString("searchdatahistory", SearchDatasavedMessages);
        }


        /************ End  on Shared pref**************/

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        frame_main_maxim = (FrameLayout) findViewById(R.id.frame_main_maxim);

        // currencySymbol stays null when no symbol is stored, and that null is what cart prices
        // are formatted with.
        if (Utility.isValid(appPreference.getString("mainpage_curency_symbol"))) {
            currencySymbol = Utility.getCurrencySymbol(appPreference.getString("mainpage_curency_symbol"));
        }


        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            // Created only when the wallet class exists. Every later use of megoPublishCart sits
            // behind the same isClassPresent check, which keeps it from being dereferenced while
            // null.
            megoPublishCart = new MegoPublishCart(getApplicationContext());
        }
        // Must run after setMyContentView, because initBottomCart looks up the cart views in the
        // inflated layout.
        initCart();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {

            getMenuInflater().inflate(R.menu.megopublish_theme_menunew, menu);

            MenuItem search = menu.findItem(R.id.search);
            MenuItem filter_click = menu.findItem(R.id.filter_click);
            // Keeps the sort item in the inherited sort_click field so it stays visible while
            // search and filter are hidden.
            sort_click = menu.findItem(R.id.sort_click);
            filter_click.setVisible(false);
            search.setVisible(false);

        } catch (Exception e) {
            // Any failure is only printed, and the method still returns true, so the menu is shown
            // with whatever was set up.
            e.printStackTrace();
        }
        return true;

    }


    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == com.syrofen.megopublish.R.id.sort_click) {
            try {

                // Sorting starts from an empty list, and every other item falls through to the
                // superclass.
                initButtonCall(new ArrayList<>());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }else {
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    private void initCart() {
        initBottomCart();

        // Theme 8 makes only the txt_cart_value label tappable and colours it as a drawable. Every
        // other theme colours the whole ll_cart bar and makes it the click target.
        if (MainApplication.getAppStyle().themeNumber
                != 8) {
            ll_cart.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
            ll_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                        // "NA" is passed as the second argument to startForResult, and the cart
                        // activity's answer returns through onActivityResult.
                        megoPublishCart.getCartInstance().startForResult(AppSearchActivity.this, "NA");
                    }
                }
            });
        }else {
            Utility.getDrawableTheme(txt_cart_value, Color.parseColor(MainApplication.getAppStyle().colorType));
            txt_cart_value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                        megoPublishCart.getCartInstance().startForResult(AppSearchActivity.this, "NA");
                    }
                }
            });

        }
    }

    @Override
    public void onResponseObtained(Object response, int mode, boolean errFlag) {
        // Only mode 21 is handled, and other modes and errFlag are ignored. The response's
        // toString() must be RootDetail JSON.
        if (mode == 21) {
            if (fragment instanceof PackFragmentAdvance) {
                RootDetail rootDetails = gson.fromJson(response.toString(), RootDetail.class);
                // An empty or missing item list leaves both the current list and the toolbar title
                // as they were.
                if (rootDetails != null && rootDetails.mecomItems != null && rootDetails.mecomItems.size() > 0) {

                    fragment.updateAdapterItemSearch((List) rootDetails.mecomItems);
                    toolbar.setTitle(getResources().getString(R.string.search_result));
                }

            }
        }
    }

    public int getCount(MecomMainView view) {

        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            // Returns the quantity held for this item's boxId, or 0 when the wallet class is
            // absent.
            int count = megoPublishCart.getCartInstance().getCartItemQuantity(view.boxId);
            return count;
        }

        return 0;
    }

    public int addtoCart(MecomMainView view, boolean isDelete) {

        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {

            // The cart returns the new count, and the bar is redrawn at once so its totals match
            // that count.
            int count = megoPublishCart.addtoCart(view, isDelete, currencySymbol);
            updateCart();
            return count;
        }

        return 0;
    }

    public void updateData(){
        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            // The cart refreshes the fragment's items first, and then the bar totals are redrawn.
            megoPublishCart.updateData(fragment);
            updateCart();
        }
    }

    /**
     * Redraws the bottom bar from the cart's totals. With no wallet class the quantity stays 0, so
     * the bar is hidden.
     */
    private void updateCart() {

        String symbol = currencySymbol;
        int quantity = 0;
        float cart_price = 0;

        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            quantity = megoPublishCart.getCartInstance().getTotalCartItem();
            cart_price = megoPublishCart.getCartInstance().getTotalPrice();
        }

        // Most themes set a bottom padding on frame_main_maxim so the visible bar does not cover
        // the end of the list. Themes 17, 11 and 25 leave the padding unchanged.
        if (quantity > 0) {
            ll_cart.setVisibility(View.VISIBLE);
            ll_gotocart.setVisibility(View.VISIBLE);

            /*showing dynamic pluralize value*/
            if (MainApplication.getAppStyle().themeNumber
                    == 17) {
                // getQuantityString picks the plural form from quantity, so 1 gives the singular
                // text and 3 gives the plural, with "3" put in.
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.megopublish_cartitem_s, quantity), String.valueOf(quantity)));
            } else if (MainApplication.getAppStyle().themeNumber
                    == 20) {
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.megopublish_cartiteminnew1, quantity), String.valueOf(quantity)));
                // decimalFormat "0.00" always shows two decimals, so a total of 12.5 is shown as
                // "12.50" after the symbol.
                txt_cart_valueprice.setText(Utility.getPricewithSymbol(symbol, decimalFormat.format(cart_price)));
                frame_main_maxim.setPadding(0, 0, 0, (int) getApplicationContext().getResources().getDimension(R.dimen.megopublish_theme20_bootombar));
            } else if (MainApplication.getAppStyle().themeNumber
                    == 14) {
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.megopublish_cartiteminnewtheme_14, quantity), String.valueOf(quantity)));
                txt_cart_valueprice.setText(Utility.getPricewithSymbol(symbol, decimalFormat.format(cart_price)));
                frame_main_maxim.setPadding(0, 0, 0, (int) getApplicationContext().getResources().getDimension(R.dimen.megopublish_size_50));
            } else if (MainApplication.getAppStyle().themeNumber
                    == 13) {
                txt_cart_value.setText(String.valueOf(quantity));
                txt_cart_valueprice.setText(Utility.getPricewithSymbol(symbol, decimalFormat.format(cart_price)));
                frame_main_maxim.setPadding(0, 0, 0, (int) getApplicationContext().getResources().getDimension(R.dimen.megopublish_size_50));
            } else if (MainApplication.getAppStyle().themeNumber
                    == 11) {
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, quantity), String.valueOf(quantity)));

                txt_cart_valueprice.setText(getResources().getString(R.string.megopublish_carttotal) + " " + Utility.getPricewithSymbol(symbol, decimalFormat.format(cart_price)));
            } else if (MainApplication.getAppStyle().themeNumber
                    == 25) {
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, quantity), String.valueOf(quantity)));

                txt_cart_valueprice.setText(getResources().getString(R.string.megopublish_carttotal2) + " " + Utility.getPricewithSymbol(symbol, decimalFormat.format(cart_price)));
            } else if (MainApplication.getAppStyle().themeNumber
                    == 8) {


                // Theme 8 changes only the padding and leaves the label and price text as they
                // were.
                frame_main_maxim.setPadding(0, 0, 0, (int) getApplicationContext().getResources().getDimension(R.dimen.megopublish_theme8_bootombartheme8));

            } else {
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, quantity), String.valueOf(quantity)));
                txt_cart_valueprice.setText(Utility.getPricewithSymbol(symbol, decimalFormat.format(cart_price)));
                frame_main_maxim.setPadding(0, 0, 0, (int) getApplicationContext().getResources().getDimension(R.dimen.megopublish_size_50));
            }


        } else {

            // With an empty cart, the bar and its go-to-cart row are hidden and the padding goes
            // back to 0.
            ll_cart.setVisibility(View.GONE);
            ll_gotocart.setVisibility(View.GONE);
            frame_main_maxim.setPadding(0, 0, 0, 0);
        }

    }

    private Bundle getThemeBundle(Bundle arg0) {
        // A null state bundle on a first start is replaced with a new one so the colour can always
        // be stored.
        if (arg0 == null) {
            arg0 = new Bundle();
        }
        AppStyle style = MainApplication.getAppStyle();
        arg0.putString(AppKey.APPTHEMECOLOR, style.colorType);
        int themeNumber = style.themeNumber;
        return arg0;
    }

    @Override
    public void gridButtonClicked(boolean value) {
        // The boolean is ignored, and the view always switches with grid size 0.
        fragment.changeView(0);
    }

    @Override
    public void gridButtonClicked(int gridSize) {
        fragment.changeView(gridSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the fragment is why applySorting checks for null before using it.
        fragment = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 188 is the request code this handler treats as the cart's result. It is the only code
        // that updates the fragment and the cart bar.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {

            if (data != null) {

                boolean ifaddressset = data.getExtras().getBoolean("ifaddressset");
                boolean isPaymentSuccess = data.getExtras().getBoolean("isPaymentSuccess");
                System.out.println("AppMainActitivty.onActivityResult it call from cart3 " + isPaymentSuccess);
                // onFinish closes the activity, but the rest of this block still runs, so the
                // fragment and cart updates happen anyway.
                if (ifaddressset) {
                    onFinish(true);
                }

                boolean isCartChange = false;
                if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                    isCartChange = data.getExtras().getBoolean(MegoPublishCart.getWalletRefresh());
                }

                // Kept so that finish or back reports the change to the caller through sendResult.
                isCartChangeOccur = isCartChange;

                boolean ischangefav = data.getExtras().getBoolean("ischangefav");
                int ifRefreshedfav = data.getExtras().getInt("ifRefreshedfav");
                int position = data.getExtras().getInt("position");

                if (fragment instanceof PackFragmentAdvance) {

                    // Refreshes the item at position from the favourite fields of the result.
                    fragment.updateAdapterItem(position, ifRefreshedfav, ischangefav);

                    if (isCartChange) {
                        updateCart();
                        fragment.notifyAdapter();
                    }

                    if (isPaymentSuccess) {
                        System.out.println("AppMainActitivty.onActivityResult it call from cart ");
                        fragment.notifyAdapterList();
                        // After a payment succeeds, the list is rebuilt and then fetched again
                        // from page 1.
                        fragment.fetchData(1);
                    }

                }

            }

        } else if (requestCode == 24 && resultCode == Activity.RESULT_OK && data != null
                && data.getExtras().getBoolean("ifaddressset")) {
            onFinish(true);
        }

    }

    private void initBottomCart() {
        ll_cart = (RelativeLayout) findViewById(R.id.ll_carttheme15);
        ll_gotocart = (LinearLayout) findViewById(R.id.ll_gotocart_theme15);
        txt_cart_value = (TextView) findViewById(R.id.txt_cart_value_theme15);
        txt_cart_valueprice = (TextView) findViewById(R.id.txt_cart_valueprice_theme15);
        // A 0.9 alpha leaves the bar slightly see-through over the list.
        ll_cart.setAlpha(0.9f);
    }

    /**
     * The wallet refresh key is written only when the wallet class is present. The result is
     * always RESULT_OK.
     */
    private void sendResult() {
        Intent returnIntent = new Intent();
        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            returnIntent.putExtra(MegoPublishCart.getWalletRefresh(), isCartChangeOccur);
        }

        setResult(Activity.RESULT_OK, returnIntent);
    }

    /**
     * Calls super.finish() directly, which skips the finish override. Otherwise sendResult would
     * replace this result, and the ifaddressset extra would be lost.
     */
    private void onFinish(boolean bln) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ifaddressset", bln);
        setResult(Activity.RESULT_OK, returnIntent);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The result is set before the superclass handles back, so the caller gets the cart-change
        // flag.
        sendResult();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        sendResult();
        super.finish();
    }


    public void applySorting() {
        // The sort order comes from the inherited order field.
        if(fragment!=null)
            fragment.SortAdapterItem(order.getOrderValue());
    }

}
