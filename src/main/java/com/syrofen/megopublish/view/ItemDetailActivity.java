/*
 * Shows the full detail screen for one catalogue item and lets the user add it to a cart and mark
 * it as a favourite. onCreate reads the launch intent and builds parent_view in one of two ways:
 * initmainDetail takes it from a bundle, and callmainDetail fetches it by box id. getitemDetail
 * then requests the item's details, and onResponseObtained parses the reply into megoBaseItem. If
 * the item has no description and no custom fields, it opens the image gallery and closes;
 * otherwise it puts a detail fragment into fragment_container. Every cart call is guarded by a
 * check that the wallet class is present. The caller gets its result through sendResult, onFinish
 * or onFinish1.
 */
package com.syrofen.megopublish.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.Gson;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.bean.ResPrice;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;
import com.syrofen.megopublish.view.Details.MegoBaseThemeNoDataBasic;
import com.syrofen.megopublish.view.Details.Theme15.MegoBaseTheme15Basic;
import com.syrofen.megopublish.view.Details.Theme15.MegoBaseTheme21Basic;
import com.syrofen.rest.incoming.GetNextPageDetail;
import com.syrofen.rest.incoming.GetNextPageDetailWeb;
import com.syrofen.rest.outgoing.MakeFavourite;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.theme.bean.AppStyle;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.MegoBaseItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements Response so that requests made with this activity as listener report back to
 * onResponseObtained or onErrorObtained. Implements VideoBackPressed so an embedded YouTube player
 * can report its fullscreen state here.
 */
public class ItemDetailActivity extends Theme implements Response, VideoBackPressed {

    private FrameLayout main_framecontainer;
    public MecomMainView parent_view;
    /**
     * Only addDetailFrag reads these two flags, and only when swipe is true; fromRight then picks
     * the slide-in-left animation and false picks slide-in-right.
     */
    private boolean fromRight = false;
    private boolean swipe = false;
    /**
     * Set by the four-argument getitemDetail. When true, onResponseObtained advances position by
     * one and setMegoBaseBasicFragment shows allitemsList.get(position) instead of parent_view.
     */
    private boolean from_next;
    /**
     * Sibling items passed as "allitemdetails"; position indexes into this list when recording
     * seen products and when moving to the next item.
     */
    public ArrayList<MecomMainView> allitemsList = new ArrayList<MecomMainView>();

    public String box_parant;
    public String box_parant_parant;
    public boolean fromrecent;
    private boolean isFromMyStuff;
    private MegoPublishDatabase megoPublishDatabase;
    /**
     * Static, so its value is shared by every instance of this screen; sendResult hands it back to
     * the caller as "ischangefav".
     */
    public static boolean ischangefav;
    /**
     * Set to 1 when opened from favourites, otherwise copied from parent_view.favourite; returned
     * to the caller as "ifRefreshedfav".
     */
    public int favourite;
    public int position;
    private String currencySymbol;
    private DecimalFormat decimalFormat;
    public boolean fromFav;
    private EngineHandler handler;
    private RelativeLayout ll_cart;
    private LinearLayout ll_gotocart;
    private TextView txt_cart_value;
    private TextView txt_cart_valueprice;
    private AppPreference appPreference;
    public String colortype;
    /**
     * Index in allitemsList whose id matches parent_view.id, ignoring case; it stays 0 when no
     * entry matches.
     */
    private int currentItemID_POS;
    public TextToSpeech textToSpeech;
    public String title_main;
    private TextView nodatatextview;
    public boolean type_mevo;
    /**
     * Static counter of product-seen inserts. It is reset to 0 in onCreate and onDestroy and
     * compared with total_count in check_prompt.
     */
    public static int count_fragment;
    public static int ads_repeat;
    Boolean from_web;

    private FrameLayout fragment_container;


    public MegoPublishCart megoPublishCart;
    public ResPrice resPrice;
    /**
     * Set from the cart screen's result in onActivityResult and passed back to the caller by
     * sendResult under the wallet refresh key.
     */
    public boolean isCartChangeOccur;
    private String title_direct;
    /**
     * Read from the "total_count" extra, with -1 when the extra is absent. This class only ever
     * raises count_fragment upward from 0, so with -1 check_prompt stays false here.
     */
    public int total_count;
    private RelativeLayout ll_carttheme17;
    private ImageView main_imagecart;
    private AppStyle appStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_itemdetail);

        // Loads the banner ad into its own frame, independent of how the item itself is loaded.
        FrameLayout bottomBannerDialry = (FrameLayout) findViewById(R.id.bottomBannerDialry);
        EngineHandler.getInstance(this).callBannerAd(bottomBannerDialry);

        // Static, so it must be cleared on every opening or the count from an earlier screen would
        // carry over.
        count_fragment = 0;
        appPreference = new AppPreference(this);
        megoPublishDatabase = new MegoPublishDatabase(this);
        // The cart object exists only when the wallet class is on the classpath; otherwise
        // megoPublishCart stays null, which is why each cart call repeats the same isClassPresent
        // check.
        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            megoPublishCart = new MegoPublishCart(getApplicationContext());
        }
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);
        appStyle = MainApplication.getAppStyle(this);
        Utility.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()), this);

        fragment_container = (FrameLayout) findViewById(R.id.fragment_container);
        nodatatextview = findViewById(R.id.nodatatextview);
        title_direct = getIntent().getStringExtra("titlepush");
        box_parant = getIntent().getStringExtra("box_parant");
        total_count = getIntent().getIntExtra("total_count", -1);
        box_parant_parant = getIntent().getStringExtra("box_parant_parant");
        title_main = getIntent().getStringExtra("title_main");
        from_web = getIntent().getBooleanExtra("from_web", false);
        position = getIntent().getIntExtra("position", 0);
        fromrecent = getIntent().getBooleanExtra("fromrecent", false);
        type_mevo = getIntent().getBooleanExtra("type_mevo", false);
        handler = EngineHandler.getInstance(ItemDetailActivity.this);
        System.out.println("ItemDetailActivity.onCreate check share broMegoadcast 2");
        System.out.println("ItemDetailActivity.onCreate check notification deeplink 2" + box_parant + "\t\t" + box_parant_parant);
        // Precedence: the saved main-page symbol first, then parent_view's own symbol if
        // parent_view is already set, and otherwise an empty string so price text has no prefix.
        if (Utility.isValid(appPreference.getString("mainpage_curency_symbol")))
            currencySymbol = Utility.getCurrencySymbol(appPreference.getString("mainpage_curency_symbol"));
        else if (parent_view != null && Utility.isValid(parent_view.currencysymbol))
            currencySymbol = Utility.getCurrencySymbol(parent_view.currencysymbol);
        else
            currencySymbol = "";

        System.out.println("ItemDetailActivity.onCreate check share broadcast 3");
        // True (the default) means the item arrives in the intent bundle; false means only a box
        // id is given and the item must be fetched first.
        boolean fromdirect = getIntent().getBooleanExtra("fromdirect", true);
        if (fromdirect)
            initmainDetail();
        else {
            String boxiddirect = getIntent().getStringExtra("boxiddirect");
            MainApplication.getInstance().onCreate(this);
            callmainDetail(boxiddirect);
        }
        System.out.println("ItemDetailActivity.onCreate check share broadcast 4");

        // isfullscreen is a Boolean object that onBackPressed unboxes in a condition, so it must
        // be non-null before the first back press. Setting it false with no player makes back
        // behave normally until onVideoBackPressed reports a player.
        player = null;
        isfullscreen = false;

        initSpeach();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private MegoBaseItem megoBaseItem;

    /**
     * Needs the "details" bundle extra; without it, bundle is null and the first getParcelable
     * call throws. When fromdirect is true it also needs "allitemdetails", because its size is
     * read without a null check.
     */
    public void initmainDetail() {
        // getExtras may be null or may lack the key; the failure is ignored and isFromMyStuff
        // keeps its previous value, false by default.
        try {
            isFromMyStuff = getIntent().getExtras().getBoolean("isfromstuff");
        } catch (Exception e) {
        }
        Bundle bundle = getIntent().getBundleExtra("details");
        System.out.println("ItemDetailActivity.onCreate check share broadcast 5");
        position = getIntent().getIntExtra("position", 0);
        System.out.println("ItemDetailActivity.initmainDetail check position value " + position);
        colortype = getIntent().getStringExtra("colortype");
        parent_view = bundle.getParcelable("details");
        ArrayList MecomItemIconList = (ArrayList) bundle.getSerializable("details_icon");
        ArrayList MecomCustomTagList = (ArrayList) bundle.getSerializable("custom_tag");
        // The icon and tag lists travel as separate serializable extras and are attached to the
        // parcelled item here.
        parent_view.custom_icon = MecomItemIconList;
        parent_view.customTag = MecomCustomTagList;
        // Items missing a boxId fall back to product_cubeid; getCount and the cart calls key on
        // boxId, so it must be filled in.
        if (parent_view.boxId == null || parent_view.boxId.equalsIgnoreCase("")) {
            parent_view.boxId = parent_view.product_cubeid;
        }
        System.out.println("ItemDetailActivity.onCreate check share broadcast 6");
        fromFav = getIntent().getBooleanExtra("fromFav", false);
        if (fromFav) {
            favourite = 1;
        } else
            favourite = parent_view.favourite;

        // Formats cart totals with exactly two decimals: for example, 12.5 becomes "12.50" and 3
        // becomes "3.00".
        decimalFormat = new DecimalFormat("0.00");
        String cubeId = parent_view.id;
        boolean fromdirect = getIntent().getBooleanExtra("fromdirect", true);
        System.out.println("ItemDetailActivity.initmainDetail  check values from direct" + fromdirect);
        if (fromdirect) {
            allitemsList = getIntent().getParcelableArrayListExtra("allitemdetails");
            System.out.println("ItemDetailActivity.initmainDetail  check values from direct yyyyyyyyy" + allitemsList.size());
            // Example: with list ids "a", "b", "c" and parent id "B", the loop stops at index 1
            // because the match ignores case.
            for (int i = 0; i < allitemsList.size(); i++) {
                if (allitemsList.get(i).id.equalsIgnoreCase(parent_view.id)) {
                    currentItemID_POS = i;
                    break;
                }
            }
        }


        // The detail request returns asynchronously, so the title and the cart bar set up below
        // appear before any fragment is shown.
        getitemDetail();
        setTitle(parent_view.tittle);
        System.out.println("ItemDetailActivity.onCreate check share broadcast 7");

        initCart();

    }

    /**
     * Binds the bottom cart bar, attaches the tap handler that opens the cart, and then syncs the
     * item with the cart contents.
     */
    private void initCart() {

        initBottomCart();
        // Theme 8 makes only the count text tappable; every other theme makes the whole bar
        // tappable and tints it with the theme colour.
        if (!(MainApplication.getAppStyle().themeNumber == 8)) {
            ll_cart.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
            ll_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the cart for a result with "NA". Any exception is printed rather
                        // than thrown, so a failing cart does not crash the tap.
                        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                            megoPublishCart.getCartInstance().startForResult(ItemDetailActivity.this, "NA");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Utility.getDrawableTheme(txt_cart_value, Color.parseColor(MainApplication.getAppStyle().colorType));

            txt_cart_value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                            megoPublishCart.getCartInstance().startForResult(ItemDetailActivity.this, "NA");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        System.out.println("ItemDetailActivity.onCreate check share broadcast 8");
        updateData();


    }

    /**
     * Returns this item's quantity in the cart, keyed by resPrice.cubeid when a price variant with
     * a cube id is chosen, and otherwise by parent_view.boxId. It returns 0 when the wallet class
     * is absent or the lookup throws.
     */
    public int getCount() {
        try {
            if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                if ((Objects.nonNull(resPrice)) && (Objects.nonNull(resPrice.cubeid))) {
                    return megoPublishCart.getCartInstance().getCartItemQuantity(resPrice.cubeid);
                } else
                    return megoPublishCart.getCartInstance().getCartItemQuantity(parent_view.boxId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /* additem true adds the item to the cart, false removes it */

    public int addtoCart(MecomMainView item, boolean additem) {

        try {
            if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                // Sets the shared static currency to this screen's symbol before the cart call.
                Utility.currency_parent = currencySymbol;
                int quantity = getCount();
                // With a chosen price variant the variant-aware cart call is used; otherwise the
                // plain one is used. Both then redraw the bar.
                if (Objects.nonNull(resPrice)) {

                    if (additem)
                        quantity = quantity + 1;
                    else
                        quantity = quantity - 1;

                    megoPublishCart.addtoCartDetailRes(item, additem, currencySymbol, resPrice, parent_view, quantity);
                    updateCart();


                } else {
                    if (additem)
                        quantity = quantity + 1;
                    else
                        quantity = quantity - 1;

                    megoPublishCart.addtoCartDetail(item, additem, currencySymbol, parent_view, quantity);
                    updateCart();
                }

                return quantity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Passes the item's current cart quantity to the cart helper and redraws the bar only when
     * updateDataDetail reports true.
     */
    private void updateData() {
        try {
            if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                int quantity = getCount();
                if (megoPublishCart.updateDataDetail(parent_view, quantity, currencySymbol))
                    updateCart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("ItemDetailActivity.onCreate check share broadcast 9");
    }


    /**
     * Reads the total count and total price from the cart. Without the wallet both stay 0 and the
     * bar is hidden. For example, total 3 with price 45.5 and symbol "$" passes "$" and "45.50" to
     * getPricewithSymbol for the price text.
     */
    private void updateCart() {
        int total = 0;
        float totalPrice = 0;
        String s = currencySymbol;
        try {
            if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {

                total = megoPublishCart.getCartInstance().getTotalCartItem();
                totalPrice = megoPublishCart.getCartInstance().getTotalPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Text depends on the theme number. Theme 17 shows only a plural count. Themes 20 and 14
        // use their own plural strings plus the price. Theme 13 shows the bare number and the
        // price. Themes 11 and 25 put a cart-total label before the price. Theme 8 leaves the text
        // unchanged, and all other themes use the generic plural plus the price.
        if (total > 0) {
            ll_cart.setVisibility(View.VISIBLE);
            ll_gotocart.setVisibility(View.VISIBLE);
            if (MainApplication.getAppStyle().themeNumber == 17) {

                // getQuantityString picks the plural form for total, and format then places the
                // count into it, so 1 and 3 can read differently.
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.megopublish_cartitem_s, total), String.valueOf(total)));

            } else if (MainApplication.getAppStyle().themeNumber == 20) {
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.megopublish_cartiteminnew1, total), String.valueOf(total)));
                txt_cart_valueprice.setText(Utility.getPricewithSymbol(s, decimalFormat.format(totalPrice)));
            } else if (MainApplication.getAppStyle().themeNumber == 14) {
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.megopublish_cartiteminnewtheme_14, total), String.valueOf(total)));
                txt_cart_valueprice.setText(Utility.getPricewithSymbol(s, decimalFormat.format(totalPrice)));
            } else if (MainApplication.getAppStyle().themeNumber == 13) {
                txt_cart_value.setText(String.valueOf(total));
                txt_cart_valueprice.setText(Utility.getPricewithSymbol(s, decimalFormat.format(totalPrice)));
            } else if (MainApplication.getAppStyle().themeNumber == 11) {
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, total), String.valueOf(total)));
                txt_cart_valueprice.setText(getResources().getString(R.string.megopublish_carttotal) + " " + Utility.getPricewithSymbol(s, decimalFormat.format(totalPrice)));
            } else if (MainApplication.getAppStyle().themeNumber == 25) {
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, total), String.valueOf(total)));
                txt_cart_valueprice.setText(getResources().getString(R.string.megopublish_carttotal2) + " " + Utility.getPricewithSymbol(s, decimalFormat.format(totalPrice)));
            } else if (MainApplication.getAppStyle().themeNumber == 8) {

            } else {
                txt_cart_value.setText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.cart_items, total), String.valueOf(total)));
                txt_cart_valueprice.setText(Utility.getPricewithSymbol(s, decimalFormat.format(totalPrice)));

            }

        } else {
            ll_cart.setVisibility(View.GONE);
            ll_gotocart.setVisibility(View.GONE);
        }
    }

    /**
     * A true type_mevo shows the Theme21 fragment for parent_view and records nothing. Otherwise
     * the item is recorded as seen and a Theme15 fragment is shown.
     */
    private void setMegoBaseBasicFragment(int checkThemetype) {

        System.out.println("ItemDetailActivity.onCreate check share broadcast 83");
        if (type_mevo) {
            addDetailFrag(new MegoBaseTheme21Basic(parent_view, megoBaseItem, isFromMyStuff));
        } else {
            try {
                // The insert and the increment share one try. If allitemsList is null or position
                // is out of range, the exception skips the increment, so count_fragment counts
                // only successful inserts.
                MegoPublishDatabase.getInstance(this).insertProductSeen(box_parant, allitemsList.get(position).product_cubeid, total_count);
                count_fragment = count_fragment + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When from_next is true, position has already been advanced in onResponseObtained, so
            // this shows the next sibling rather than the original item.
            if (from_next)
                addDetailFrag(new MegoBaseTheme15Basic(allitemsList.get(position), megoBaseItem, isFromMyStuff));
            else
                addDetailFrag(new MegoBaseTheme15Basic(parent_view, megoBaseItem, isFromMyStuff));

        }

    }


    //check prompt
    public boolean check_prompt() {

        System.out.println("ItemDetailActivity.check_prompt check dd" + count_fragment + "\t\t" + total_count);
        // True once the number of recorded views equals total_count; for example, with total_count
        // 3 it becomes true after the third recorded fragment.
        if (count_fragment == total_count)
            return true;
        else
            return false;


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The result must be set before finish, or the caller would not see the favourite
                // and cart changes.
                sendResult();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the result returned to the caller. The wallet refresh flag is added only when the
     * wallet class exists, alongside the favourite state, the shared change flag and the position.
     */
    private void sendResult() {

        Intent intent = new Intent();

        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            intent.putExtra(MegoPublishCart.getWalletRefresh(), isCartChangeOccur);
        }
        intent.putExtra("ifRefreshedfav", favourite);
        intent.putExtra("ischangefav", ischangefav);
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK, intent);

    }

    private void addDetailFrag(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (swipe) {
                if (fromRight)
                    ft.setCustomAnimations(R.anim.megopublish_anim_slideinleft, 0);
                else
                    ft.setCustomAnimations(R.anim.megopublish_anim_slideinright, 0);
            }
            System.out.println("ItemDetailActivity.onCreate check share broadcast 84");
            // replace keeps at most one detail fragment in the container, under the tag
            // "FRAGMENTTAG".
            ft.replace(R.id.fragment_container, fragment, "FRAGMENTTAG");
            // Commits can come from network callbacks after the activity's state has been saved;
            // allowing state loss avoids the exception a plain commit would throw then.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void open_gallery(ArrayList<String> listbigimages) {
        try {
            // The gallery takes a String array, so the list is copied into one of matching size.
            String[] string = listbigimages.toArray(new String[listbigimages.size()]);
            Intent intent = new Intent(this, GalleryViewAdvance.class);
            intent.putExtra("list_big_images", string);
            intent.putExtra("list_title", parent_view.tittle);
            intent.putExtra("list_position", position);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResponseObtained(Object response, int requestCode, boolean isNext) {

        System.out.println("ItemDetailActivity.onCreate check share broadcast 81" + response);
        System.out.println("ItemDetailActivity.onCreate check share broadcast 81 MAIN" + RestApiController.ISNEXTONLINE + "\t\t" + appStyle.themeType);

        Gson gson = new Gson();

        try {
            megoBaseItem = gson.fromJson(response.toString(), MegoBaseItem.class);
            System.out.println("ItemDetailActivity.onCreate check share broadcast 82");
            if (from_next)
                position = position + 1;
            // Example: an empty description with custom null, or with custom.fields empty, counts
            // as having nothing to show but images.
            if (!Utility.isValid(megoBaseItem.description) && (megoBaseItem.custom == null || (megoBaseItem.custom != null && (megoBaseItem.custom.fields == null || megoBaseItem.custom.fields.size() <= 0)))) {
                if (megoBaseItem.media != null && megoBaseItem.media.size() > 0)
                    open_gallery(megoBaseItem.media);
                else {
                    // Falls back to the item's own image; if that is invalid too, the gallery
                    // still opens with an empty list.
                    ArrayList<String> listimagesurl = new ArrayList<>();
                    if (Utility.isValid(parent_view.imageUrl))
                        listimagesurl.add(parent_view.imageUrl);
                    open_gallery(listimagesurl);
                }
                // Closes this screen once the gallery starts, so back from the gallery skips the
                // empty detail view.
                finish();
            } else {
                System.out.println("ItemDetailActivity.onCreate check share broadcast 82  main  ");
                setMegoBaseBasicFragment(MainApplication.getAppStyle().themeNumber);
            }
        } catch (Exception e) {
            addDetailFrag(new MegoBaseThemeNoDataBasic(parent_view.tittle));
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorObtained(String error, int requestCode) {


        // The error text "noconnection" selects no-data variant 1; every other error, including
        // null, selects variant 0.
        if (error != null && error.equalsIgnoreCase("noconnection")) {

            addDetailFrag(new MegoBaseThemeNoDataBasic(parent_view.tittle, 1));
        } else {

            addDetailFrag(new MegoBaseThemeNoDataBasic(parent_view.tittle, 0));
        }

    }

    /**
     * Fills a blank product_cubeid from boxId (the reverse of the fallback in initmainDetail) and
     * requests details for parent_view.id. The reply arrives in onResponseObtained.
     */
    public void getitemDetail() {
        RestApiController apiController = new RestApiController(this, this, RestApiController.NEXTPAGEDETAIL);
        if (parent_view.product_cubeid == null || parent_view.product_cubeid.equalsIgnoreCase(""))
            parent_view.product_cubeid = parent_view.boxId;
        apiController.getNextLevelDetail(new GetNextPageDetail(parent_view.id, "item", parent_view.product_cubeid), isFromMyStuff, appStyle.themeNumber);
    }

    /**
     * Requests a different item by the given id and box id without changing parent_view; from_next
     * decides in the callbacks which item the fragment shows.
     */
    public void getitemDetail(boolean from_next, String boxidmain, String title, String id) {
        System.out.println("ItemDetailActivity.getitemDetail check value " + from_next + "\t\t" + boxidmain + "\t\t" + title);
        this.from_next = from_next;
        setTitle(title);
        RestApiController apiController = new RestApiController(this, this, RestApiController.NEXTPAGEDETAIL);
        apiController.getNextLevelDetail(new GetNextPageDetail(id, "item", boxidmain), isFromMyStuff, appStyle.themeNumber);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the first-click flag so the next opening starts fresh.
        appPreference.setBoolean("add_firstclick", false);

        System.out.println("ItemDetailActivity.onDestroy chekc it call" + appPreference.getBoolean("add_firstclick"));

        // Both counters are static and outlive this instance, so they are cleared here.
        ads_repeat = 0;
        count_fragment = 0;
        // Releases the speech engine created in initSpeach.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        try {
            if (megoBaseItem != null && megoBaseItem.media != null && megoBaseItem.media.size() > 0) {
                // The media list is copied before clear, because clearing it would otherwise empty
                // the list handed to the Picasso invalidation.
                ArrayList<String> listbigimages = new ArrayList<>();
                listbigimages.addAll(megoBaseItem.media);
                megoBaseItem.media.clear();
                Utility.invalidatePicassoImages(getApplicationContext(), listbigimages);

            }

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The cart screen's result. An address flag ends the screen through onFinish. A cart
        // change refreshes the current fragment, which must implement IMarkCart or the cast
        // throws, and then redraws the bar. A successful payment sets the result again through
        // onFinish1, replacing any earlier one. getExtras is read without a null check.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                if (data.getExtras().getBoolean("ifaddressset"))
                    onFinish(true);

                boolean isPaymentSuccess = data.getExtras().getBoolean("isPaymentSuccess");
                isCartChangeOccur = false;
                if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                    isCartChangeOccur = data.getExtras().getBoolean(MegoPublishCart.getWalletRefresh());
                }
                System.out.println("ItemDetailActivity.onActivityResult check from cart" + isCartChangeOccur);
                if (isCartChangeOccur) {

                    ((IMarkCart) getSupportFragmentManager().findFragmentById(R.id.fragment_container)).CartRefresh(true);
                    updateCart();
                }
                if (isPaymentSuccess) {
                    System.out.println("AppMainActitivty.onActivityResult it call from cart ");
                    onFinish1(true);
                }
            }
        } else if (requestCode == 24 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.getExtras().getBoolean("ifaddressset"))
                    onFinish(true);
            }
        } else if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            System.out.println("ItemDetailActivity.onActivityResult check it caal video g");
        }
    }

    /**
     * Reported by onVideoBackPressed and read by onBackPressed, which uses them to leave
     * fullscreen first.
     */
    private YouTubePlayer player;
    Boolean isfullscreen;

    public interface ICtomVideo {
        void VideoRefresh(boolean refresh, String id, int requestcode);
    }

    /**
     * The fragment in fragment_container implements this so onActivityResult can tell it the cart
     * changed.
     */
    public interface IMarkCart {
        void CartRefresh(boolean refresh);
    }

    /**
     * Success calls onDone(true). The error branch is empty, so the caller gets no callback when
     * the request fails.
     */
    public void addFavourite(String boxIdpar, ItemDetailActivity.IMarkFavourite iMarkFavorite) {
        new RestApiController(this, new Response() {

            @Override
            public void onResponseObtained(Object response, int requestCode, boolean isNext) {

                iMarkFavorite.onDone(true);
            }

            @Override
            public void onErrorObtained(String error, int requestCode) {

            }

        }, RestApiController.PROCESS_FAV).processFavourite(new MakeFavourite(this, boxIdpar, RestApiController.ADD_FAV));
    }


    /**
     * Unlike addFavourite, this reports both outcomes: onDone(true) on success and onDone(false)
     * on error.
     */
    public void deleteFavourite(String boxIdpar, IDeleteFavourite iDeleteItem) {
        new RestApiController(this, new Response() {

            @Override
            public void onResponseObtained(Object response, int requestCode, boolean isNext) {

                iDeleteItem.onDone(true);
            }

            @Override
            public void onErrorObtained(String error, int requestCode) {

                iDeleteItem.onDone(false);

            }

        }, RestApiController.PROCESS_FAV).processFavourite(new MakeFavourite(this, boxIdpar, RestApiController.FAV_DELETE));
    }


    public interface IMarkFavourite {

        void onDone(boolean addFavourite);
    }

    public interface IDeleteFavourite {

        void onDone(boolean addFavourite);
    }


    @Override
    public void onVideoBackPressed(YouTubePlayer player, Boolean isfullscreen) {
        System.out.println("CustomViewWrapper.onFullscreen chekc value " + isfullscreen + "\t\t" + player);
        this.player = player;
        this.isfullscreen = isfullscreen;
    }

    /**
     * Always binds the theme15 view ids, whatever the current theme number, and makes the bar
     * slightly translucent.
     */
    private void initBottomCart() {
        ll_cart = (RelativeLayout) findViewById(R.id.ll_carttheme15);
        ll_gotocart = (LinearLayout) findViewById(R.id.ll_gotocart_theme15);
        txt_cart_value = (TextView) findViewById(R.id.txt_cart_value_theme15);
        txt_cart_valueprice = (TextView) findViewById(R.id.txt_cart_valueprice_theme15);

        ll_cart.setAlpha(0.9f);
    }

    /**
     * Calls super.finish directly, so the overridden finish and its video cleanup are skipped on
     * this path.
     */
    private void onFinish(boolean ifaddressset) {
        Intent data = new Intent();
        data.putExtra("ifaddressset", ifaddressset);
        // Activity finished ok, return the data
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    @Override
    public void finish() {

        try {
            System.out.println("ItemDetailActivity.finish check it call for delete item 1");
            MegoBaseTheme15Basic megoBaseTheme15Basic = ((MegoBaseTheme15Basic) getSupportFragmentManager().findFragmentById(R.id.fragment_container));
            megoBaseTheme15Basic.callVideoDelete();
            System.out.println("ItemDetailActivity.finish check it call for delete item 2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    /**
     * Same path as onFinish, but it returns the payment flag; it also goes straight to
     * super.finish.
     */
    private void onFinish1(boolean isPaymentSuccess) {
        Intent data = new Intent();
        data.putExtra("isPaymentSuccess", isPaymentSuccess);
        // Activity finished ok, return the data
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }


    @Override
    public void onBackPressed() {

        System.out.println("ItemDetailActivity.onBackPressed check valuee for  " + isfullscreen + "\t\t" + player);
        // While a player is fullscreen, back only leaves fullscreen and clears the stored state,
        // so a second press is needed to close.
        if (isfullscreen && player != null) {
            player.setFullscreen(false);
            player = null;
            isfullscreen = false;
            return;


        } else {
            sendResult();
            super.onBackPressed();
        }
    }


    /**
     * Fetches the item by box id with request code 26. On a non-empty reply it takes the first
     * item, resets position to 0, colortype to "1" and the favourite source, and then follows the
     * same steps as initmainDetail: detail request, title and cart bar. An empty reply or an error
     * shows no-data variant 0, titled with "titlepush" or an empty string.
     */
    public void callmainDetail(String boxIddirect) {

        boolean fromsuggestion = getIntent().getBooleanExtra("fromsuggestion", false);
        // The sibling list is read only when the screen was opened from a suggestion; otherwise
        // allitemsList keeps its empty initial list.
        if (fromsuggestion)
            allitemsList = getIntent().getParcelableArrayListExtra("allitemdetails");

        RestApiController restApiController = new RestApiController(this, new Response() {
            @Override
            public void onResponseObtained(Object response, int requestCode, boolean isNext) {
                try {

                    System.out.println("MegoPublishSDK.onResponseObtained check response obtain detal" + response.toString());
                    Gson gson = new Gson();
                    RootDetail rootdetail = gson.fromJson(response.toString(), RootDetail.class);

                    if (rootdetail != null && rootdetail.mecomItems != null && rootdetail.mecomItems.size() > 0) {
                        List<MecomMainView> listmain = (List) rootdetail.mecomItems;
                        isFromMyStuff = false;
                        position = 0;
                        colortype = "1";
                        parent_view = listmain.get(0);
                        parent_view.custom_icon = listmain.get(0).custom_icon;
                        if (parent_view.boxId == null || parent_view.boxId.equalsIgnoreCase("")) {
                            parent_view.boxId = parent_view.product_cubeid;
                        }
                        fromFav = false;
                        if (fromFav) {
                            favourite = 1;
                        } else
                            favourite = parent_view.favourite;

                        decimalFormat = new DecimalFormat("0.00");
                        String cubeId = parent_view.id;
                        boolean fromdirect = getIntent().getBooleanExtra("fromdirect", true);


                        getitemDetail();
                        setTitle(parent_view.tittle);
                        initCart();

                    } else
                        addDetailFrag(new MegoBaseThemeNoDataBasic((title_direct != null ? title_direct : ""), 0));


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorObtained(String error, int requestCode) {
                addDetailFrag(new MegoBaseThemeNoDataBasic((title_direct != null ? title_direct : ""), 0));
            }
        }, 26, false);
        // Web launches send the web request type; both kinds carry the same "1" and "webitem"
        // arguments with the box id.
        if (from_web) {
            GetNextPageDetailWeb getNextPageDetailWeb = new GetNextPageDetailWeb("1", "webitem", boxIddirect, "1");
            restApiController.getNextLevelDetailDirect(getNextPageDetailWeb, 0);
        } else {
            GetNextPageDetail nextPageDetail = new GetNextPageDetail("1", "webitem", boxIddirect, "1");
            restApiController.getNextLevelDetailDirect(nextPageDetail, 0);
        }

    }

    /**
     * Creates the speech engine asynchronously and sets UK English once initialisation reports any
     * status other than ERROR.
     */
    public void initSpeach() {
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                System.out.println("ItemDetailActivity.onInit check call main ss  " + status);
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });
    }


}
