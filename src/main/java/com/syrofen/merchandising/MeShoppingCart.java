/*
 * Runs the in-app merchandise screen: an expandable list of purchasable features plus a header
 * offering one "full" unlock, priced in store currency, in coins (credits), or both. onCreate
 * reads the theme and the MeConstants mode flags, inflates the matching layout, fills the header
 * for the active mode and loads meShopParentlist through MeInappUtility before attaching a
 * theme-specific adapter. Store purchases go through IABController into onPurchaseSuccess, and
 * coin purchases go through a CustomDialog and purchaseMeCoinFullFeature into PurchaseManager;
 * both paths end in onBuySuccess. onBuySuccess updates the local purchase tables and then removes
 * the bought entry from meShopParentlist in place before notifying the adapter. The coin balance
 * is fetched with RestAPIRequestController, returned to onSuccessResponse and stored in
 * MePreference.
 */
package com.syrofen.merchandising;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.merchandising.bean.request.GetCoinsRequest;
import com.syrofen.merchandising.bean.response.GetCoinsResponse;
import com.syrofen.merchandising.buy.credits.BuyCredits;
import com.syrofen.merchandising.callback.IBuyResponse;
import com.syrofen.merchandising.dialogs.CustomDialog;
import com.syrofen.merchandising.exception.PurchaseException;
import com.syrofen.merchandising.handler.MeCoinFull;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.MeItem;
import com.syrofen.merchandising.handler.MeShopFull;
import com.syrofen.merchandising.handler.MegoInAppEventLog;
import com.syrofen.merchandising.handler.MissingFigure;
import com.syrofen.merchandising.handler.PurchaseManager;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.subscription.SubscribedItem;
import com.syrofen.merchandising.subscription.UnSubscription;
import com.syrofen.merchandising.theme.HouzzMeParentAdatper;
import com.syrofen.merchandising.theme.Iluiana_MeParentAdatper;
import com.syrofen.merchandising.theme.LeoMeParentAdatper;
import com.syrofen.merchandising.theme.MaximMeParentAdatper;
import com.syrofen.merchandising.theme.Newtheme_MeParentAdatper;
import com.syrofen.merchandising.theme.Pinterest_MeParentAdapter;
import com.syrofen.merchandising.theme.Zomato_MeParentAdapter;
import com.syrofen.merchandising.utility.IABController;
import com.syrofen.merchandising.utility.IABManager;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements three callback interfaces: IBuyResponse receives PurchaseManager results,
 * IServerResponse receives REST replies such as the coin balance, and
 * IABController.IPurchaseResult receives store billing results. The store callbacks forward into
 * onBuySuccess and onBuyFailure, so both purchase paths share one completion routine.
 */
public class MeShoppingCart extends Activity implements IBuyResponse, IServerResponse, IABController.IPurchaseResult {

    /**
     * The list is filled from meShopParentlist by whichever adapter setAdapterbyTheme creates;
     * getGroupIndex positions map directly to its groups.
     */
    ExpandableListView parentlistview;
    TextView totalCoins, featureHeader, noData, buy, coinText;
    /**
     * Assigned when the activity object is constructed, so it always refers to this activity; the
     * casts to Activity elsewhere depend on that.
     */
    Context context = this;
    /**
     * Used only for theme values outside 1 to 8. Exactly one of parentAdapter through
     * parentAdapter7 is created per screen, and setadapternotify and setAdapterResulSet switch on
     * the same theme number to reach it.
     */
    MeParentAdatper parentAdapter;

    HouzzMeParentAdatper parentAdapter1;

    Iluiana_MeParentAdatper parentAdapter2;

    LeoMeParentAdatper parentAdapter3;
    MaximMeParentAdatper parentAdapter4;
    Newtheme_MeParentAdatper parentAdapter5;
    Zomato_MeParentAdapter parentAdapter6;
    /**
     * Serves both theme 7 and theme 8, because the adapter switches map both numbers to the
     * Pinterest adapter.
     */
    Pinterest_MeParentAdapter parentAdapter7;

    /**
     * Read from MePreference before the layout is set. It selects the layout, the adapter and
     * which optional views are looked up, so the same value must be used by all of those switches.
     */
    int themeType;
    /**
     * These views are looked up only for themes 2, 3 and 6, and the rest of the code touches them
     * only under matching theme checks.
     */
    ImageView coinicon, cart, imageviewcart, verticalDivider;
    LinearLayout unsubscribe, houzztextcart;
    LinearLayout llTotalCoins, llmeCoinFull, fullCoinHolder, fullShopHolder, coinDiscountHolder, priceDiscountHolder;
    LinearLayout buyHeaderHolder, creditHeaderHolder, headerStrip;
    /**
     * buybycoinlayout is looked up for themes 2, 3 and 6, and coinfulldetail and pricefulldetail
     * only for themes 3 and 6; for other themes they stay null.
     */
    LinearLayout buybycoinlayout, coinfulldetail, pricefulldetail;
    TextView helperView;
    Button refreshCoins, meCoinFullButton, meShopFullButton;

    /**************************************************/
    //------ MeCoinFull --------
    TextView meCoinFullFeatureName, meCoinFullDescription, meCoinStrikeCredits, meShopStrikePrice, meCoinFullDiscount, meShopFullDiscount;
    ImageView meCoinFullIcon;
    /**
     * A null value means no coin-priced full unlock is available, and the header strip is hidden
     * in that case.
     */
    MeCoinFull meCoinFull = null;


    //------ MeShopFull --------
    MeShopFull meShopFull = null;
    /**
     * Holds "na" until each mode branch of onCreate overwrites it with the "boxid" intent extra.
     * That happens before the adapter is built, because the adapter and the coin CustomDialog both
     * receive it. A missing extra makes it null.
     */
    String boxID = "na";
    /*-----------------------------------------------*/
    ArrayList<MeParent> meShopParentlist;

    /**
     * Parsed once in onCreate from the stored total. The coin unlock dialogs compare the required
     * credits against this value; onSuccessResponse updates the stored and displayed balance but
     * not this field.
     */
    private int availableCoins;
    /**
     * Store identifier from MePreference, passed to IABController.initiateInAppStore before any
     * store purchase can start.
     */
    private String store;

    /**
     * Colour string from MePreference; only theme 4 applies it, through Color.parseColor on the
     * full-feature strip.
     */
    String thmeColor;

    /**
     * Created only in modes that sell through the store, and released in onDestroy under the same
     * flag test.
     */
    MissingFigure missingFigure = null;

    /**
     * Read from AuthorisedPreference at the end of onCreate and only printed in onBuySuccess.
     */
    private boolean megoEventConnect;

    /**
     * Created only in branches where a store price is shown. Buy clicks call onBuyClicked on it,
     * so those listeners depend on it having been initialised in the same branch.
     */
    private IABController iabController;
    IABManager manager;

    /**
     * The deprecation warning being suppressed comes from getResources().getColor(int), which is
     * used for the theme 6 header colour.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is read before setContentView because the layout to inflate depends on it.
        themeType = MePreference.getInstance(this).getThemeTypes();
        thmeColor = MePreference.getInstance(this).getThemeColor();
        System.out.println("checktheme<<<<<<<<<<<0=" + themeType + "==themecolor==" + thmeColor);
        System.out.println("checktheme<<<<<<<<<<<1" + MeConstants.IS_MEPRO);
        System.out.println("checktheme<<<<<<<<<<<2" + MeConstants.IS_MECOIN);
        System.out.println("checktheme<<<<<<<<<<<3" + MeConstants.IS_MESHOP);
        System.out.println("checktheme<<<<<<<<<<<4" + MeConstants.IS_MEPRO_MECOIN);
        System.out.println("checktheme<<<<<<<<<<<5" + MeConstants.IS_MEPRO_MESHOP);
        System.out.println("checktheme<<<<<<<<<<<6" + MeConstants.IS_MESHOP_MECOIN);
        System.out.println("checktheme<<<<<<<<<<<7" + MeConstants.IS_ALL);

        // Must come before every findViewById call below, since those look up ids in the layout
        // chosen here; calling them earlier would return null.
        setContentViewAccordingToThemes(themeType);

        parentlistview = (ExpandableListView) findViewById(R.id.parentlistview);
        //------------------------------
        totalCoins = (TextView) findViewById(R.id.txttotal_coins);
        featureHeader = (TextView) findViewById(R.id.title);

        llTotalCoins = (LinearLayout) findViewById(R.id.total_coin_lay);
        unsubscribe = (LinearLayout) findViewById(R.id.unsubscribe);

        creditHeaderHolder = (LinearLayout) findViewById(R.id.creditHeaderHolder);
        buyHeaderHolder = (LinearLayout) findViewById(R.id.buyHeaderHolder);

        headerStrip = (LinearLayout) findViewById(R.id.header_strip);

        refreshCoins = (Button) findViewById(R.id.btn_inapp);
        coinicon = (ImageView) findViewById(R.id.coin_icon);
        coinText = (TextView) findViewById(R.id.credits);

        cart = (ImageView) findViewById(R.id.cart_icon);

        buy = (TextView) findViewById(R.id.buy);

        noData = (TextView) findViewById(R.id.no_data);

        llmeCoinFull = (LinearLayout) findViewById(R.id.layout_fullfeature);
        meCoinFullIcon = (ImageView) findViewById(R.id.icon);
        verticalDivider = (ImageView) findViewById(R.id.verticalDivider);
        meCoinFullFeatureName = (TextView) findViewById(R.id.label);
        meCoinFullDescription = (TextView) findViewById(R.id.description);
        meCoinFullDiscount = (TextView) findViewById(R.id.fullCoinDiscount);
        meShopFullDiscount = (TextView) findViewById(R.id.fullPriceDiscount);
        meCoinStrikeCredits = (TextView) findViewById(R.id.strikeCoins);
        meShopStrikePrice = (TextView) findViewById(R.id.strikePrice);
        meCoinFullButton = (Button) findViewById(R.id.creditfull);
        fullCoinHolder = (LinearLayout) findViewById(R.id.fullCoin_Holder);
        fullShopHolder = (LinearLayout) findViewById(R.id.fullPrice_Holder);
        coinDiscountHolder = (LinearLayout) findViewById(R.id.coinDiscountHolder);
        priceDiscountHolder = (LinearLayout) findViewById(R.id.priceDiscountHolder);
        helperView = (TextView) findViewById(R.id.helperView);
        imageviewcart = (ImageView) findViewById(R.id.imageviewcart);

        // Theme-specific lookups. Views that exist only in some layouts are fetched only for those
        // themes.
        if (themeType == 2) {
            buybycoinlayout = (LinearLayout) findViewById(R.id.buybycoinlayout);
            houzztextcart = (LinearLayout) findViewById(R.id.houzztextcart);
        } else if (themeType == 3) {

            buybycoinlayout = (LinearLayout) findViewById(R.id.buybycoinlayout);
            coinfulldetail = (LinearLayout) findViewById(R.id.fullcoindetail);
            pricefulldetail = (LinearLayout) findViewById(R.id.fullpricedetail);
        } else if (themeType == 4) {
            // Color.parseColor throws IllegalArgumentException if the stored theme colour is not a
            // valid colour string.
            llmeCoinFull.setBackgroundColor(Color.parseColor(thmeColor));
        } else if (themeType == 6) {
            buybycoinlayout = (LinearLayout) findViewById(R.id.buybycoinlayout);
            coinfulldetail = (LinearLayout) findViewById(R.id.fullcoindetail);
            pricefulldetail = (LinearLayout) findViewById(R.id.fullpricedetail);
        }

        // Looked up for every theme because every mode branch below either labels this button or
        // attaches a listener to it.
        meShopFullButton = (Button) findViewById(R.id.buyfull);

        // All four targets share clickListener, which dispatches on the view id.
        refreshCoins.setOnClickListener(clickListener);
        llTotalCoins.setOnClickListener(clickListener);
        unsubscribe.setOnClickListener(clickListener);
        imageviewcart.setOnClickListener(clickListener);

        // Integer.parseInt throws NumberFormatException if the stored total is not an integer
        // string, for example "12.5".
        availableCoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());

        // The billing processor is started only in modes that include store (meShop) sales.
        // onDestroy uses the same condition to release it.
        if (MeConstants.IS_ALL || MeConstants.IS_MESHOP || MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_MEPRO_MESHOP) {
            missingFigure = new MissingFigure(context);
            missingFigure.initiateBillingProcessor(context);
        }

        // Combined mode: both full offers are read, and the four branches below handle each
        // combination of present and absent offers.
        if (MeConstants.IS_ALL || MeConstants.IS_MESHOP_MECOIN) {
            // Both reads happen before the branch tests because the branches are chosen by which
            // of the two results are null.
            meShopFull = MeInappUtility.getInstance().getMeShopFullData(context);
            meCoinFull = MeInappUtility.getInstance().getMeCoinFullData(context);
            // Store offer only: the coin button is hidden and the store price is shown.
            if (meShopFull != null && meCoinFull == null) {

                if (meShopFull != null) {
                    // The controller is prepared here so that the buy listener below has a ready
                    // controller. setPurchaseResult(this) routes results to onPurchaseSuccess and
                    // onPurchaseError.
                    iabController = new IABController((Activity) context);
                    store = MePreference.getInstance(context).getStore();
                    iabController.initiateInAppStore(store);
                    iabController.setPurchaseResult(this);

                    System.out.println("<<<<<<<<<<<<<<<=====Meshop2" + meShopFull);
                    // The symbol is looked up by the offer id and is prefixed to the price text on
                    // the button and on the struck-through original price.
                    String currencySymbol = MeInappUtility.getInstance().getCurrencySymbolMeShopFull(context, meShopFull.getId());
                    meCoinFullFeatureName.setText(context.getResources().getString(R.string.app_name));
                    meCoinFullDescription.setText(meShopFull.getName());
                    meCoinStrikeCredits.setVisibility(View.GONE);
                    meCoinFullDiscount.setVisibility(View.INVISIBLE);

                    if (themeType == 6) {
                        coinDiscountHolder.setVisibility(View.INVISIBLE);
                    }

                    // Truncates the discount to a whole number for the label. For example, "12.75"
                    // becomes 12.75f and then 12, shown as "12%". Non-numeric text makes
                    // parseFloat throw NumberFormatException.
                    int percent = (int) Float.parseFloat(meShopFull.getDiscount());
                    meShopFullButton.setText(currencySymbol + " " + meShopFull.getDiscountedPrice());
                    meCoinFullButton.setVisibility(View.INVISIBLE);
                    // A Percentage discount shows the truncated percent and the currency-prefixed
                    // original price. A Fixed discount shows the raw discount text and the
                    // original price without a symbol. Both cases require the discount string to
                    // differ from "0" and "0.00"; any other type or a zero discount falls through
                    // to hiding the labels.
                    if (meShopFull.getDiscountType().equalsIgnoreCase("Percentage") && !meShopFull.getDiscount().equalsIgnoreCase("0") && !meShopFull.getDiscount().equalsIgnoreCase("0.00")) {
                        meShopFullDiscount.setText(String.valueOf(percent) + "%");
                        meShopStrikePrice.setText(currencySymbol + meShopFull.getInappPrice());
                    } else if (meShopFull.getDiscountType().equalsIgnoreCase("Fixed") && !meShopFull.getDiscount().equalsIgnoreCase("0") && !meShopFull.getDiscount().equalsIgnoreCase("0.00")) {
                        meShopFullDiscount.setText(meShopFull.getDiscount());
                        meShopStrikePrice.setText(meShopFull.getInappPrice());
                    } else {
                        // Without a discount, the label is made INVISIBLE, which keeps its space,
                        // and the strike price is made GONE; themes 3 and 6 also hide the
                        // surrounding holder.
                        meShopFullDiscount.setVisibility(View.INVISIBLE);
                        meShopStrikePrice.setVisibility(View.GONE);
                        if (themeType == 3 || themeType == 6) {
                            priceDiscountHolder.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    llmeCoinFull.setVisibility(View.GONE);
                    headerStrip.setBackgroundColor(Color.parseColor("#BDBDBD"));

                    if (themeType == 6) {
                        headerStrip.setBackgroundColor(getResources().getColor(R.color.megopro_white));
                    }
                }

                // Connectivity is checked on each click rather than once, so going offline after
                // the screen opens still blocks the purchase request.
                meShopFullButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The store purchase starts only when online; otherwise a toast is shown
                        // and nothing else happens.
                        if (MeUtility.getInstance().isNetworkOnline(context)) {
                            iabController.onBuyClicked(meShopFull.getId(), meShopFull.getInappID(), meShopFull.getInappType());
                        } else {
                            Toast.makeText(context, "No Internet connection, Purchase request can not be initiated.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if (meCoinFull != null && meShopFull == null) {
                // Coin offer only: the store price parts are hidden, and themes 3 and 6 also hide
                // their price detail block.
                if (meCoinFull != null) {
                    System.out.println("checktheme<<<<<<<<<<9" + meCoinFull + "===checkshop===" + meShopFull);
                    meCoinFullFeatureName.setText(context.getResources().getString(R.string.app_name));
                    meCoinFullDescription.setText(meCoinFull.getName());
                    // The button shows the discounted coin price. The affordability check in the
                    // dialog uses getTotalCredit instead.
                    meCoinFullButton.setText(meCoinFull.getDiscountedPrice());
                    meShopFullDiscount.setVisibility(View.INVISIBLE);
                    meShopStrikePrice.setVisibility(View.GONE);
                    fullShopHolder.setVisibility(View.GONE);

                    if (themeType == 3 || themeType == 6) {
                        pricefulldetail.setVisibility(View.GONE);
                    }


                    // Unlike the store offer, the coin percentage is shown untruncated, with "%"
                    // appended to the raw discount text. Both Percentage and Fixed show the total
                    // credit as the struck-through value.
                    if (meCoinFull.getDiscountType().equalsIgnoreCase("Percentage")) {
                        meCoinFullDiscount.setText(meCoinFull.getDiscount() + "%");
                        meCoinStrikeCredits.setText(meCoinFull.getTotalCredit());
                    } else if (meCoinFull.getDiscountType().equalsIgnoreCase("Fixed")) {
                        meCoinFullDiscount.setText(meCoinFull.getDiscount());
                        meCoinStrikeCredits.setText(meCoinFull.getTotalCredit());
                    } else {
                        meCoinFullDiscount.setVisibility(View.INVISIBLE);
                        meCoinStrikeCredits.setVisibility(View.GONE);
                        if (themeType == 6) {
                            coinDiscountHolder.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    llmeCoinFull.setVisibility(View.GONE);
                    headerStrip.setBackgroundColor(Color.parseColor("#BDBDBD"));

                    if (themeType == 6) {
                        headerStrip.setBackgroundColor(getResources().getColor(R.color.megopro_white));
                    }
                }

                // Opens CustomDialog with the discounted price, "0", the "full_permanent" kind and
                // the current boxID. The dialog reports the user's choice through finish: "skip"
                // leaves everything unchanged, and "unlock" continues to the checks.
                meCoinFullButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // boxID is read when the user clicks, not when the listener is built, so
                        // the intent value set later in onCreate is the one passed.
                        CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, meCoinFull.getDiscountedPrice(), "0", "full_permanent", "", "", boxID);
                        dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

                            @Override
                            public void finish(String selectedOption) {
                                // Only "skip" and "unlock" are handled; any other option string
                                // does nothing.
                                if (selectedOption.equals("skip")) {
                                    //do nothing
                                } else if (selectedOption.equals("unlock")) {
                                    //credit featurea
                                    int requiredCredits = Integer.parseInt(meCoinFull.getTotalCredit());
                                    // Connectivity is checked before the balance, so an offline
                                    // user sees the connection toast even when the balance is
                                    // short.
                                    if (MeUtility.getInstance().isNetworkOnline(context)) {
                                        // Compares the total credit against availableCoins. For
                                        // example, a total of "500" passes with 600 available
                                        // coins and shows the shortage toast with 450. A
                                        // non-integer total makes parseInt throw
                                        // NumberFormatException.
                                        if (requiredCredits <= availableCoins) {
                                            // Coin purchases pass a null sku because no store
                                            // product is involved; the result arrives in
                                            // onBuySuccess through PurchaseManager.
                                            purchaseMeCoinFullFeature(context, meCoinFull.getId(), null);
                                        } else {
                                            Toast.makeText(context, "Credits required is not enough in your account.", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(context, "No Internet connection, Purchase request can not be initiated.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                        dialog.show();
                    }
                });
            } else if (meCoinFull != null && meShopFull != null) {
                // Both offers: the store and coin prices are shown side by side, and each button
                // gets its own listener.
                System.out.print("checkfull<<<<<<<<<<<<<<<=====Meshop2" + meCoinFull + "===checkshop===" + meShopFull);

                // Store setup repeats here because this branch does not pass through the
                // store-only branch above.
                iabController = new IABController((Activity) context);
                store = MePreference.getInstance(context).getStore();
                iabController.initiateInAppStore(store);
                iabController.setPurchaseResult(this);

                System.out.print("<<<<<<<<<<<<<<<=====Meshop2" + meShopFull);
                String currencySymbol = MeInappUtility.getInstance().getCurrencySymbolMeShopFull(context, meShopFull.getId());
                meCoinFullFeatureName.setText(context.getResources().getString(R.string.app_name));
                meCoinFullDescription.setText(meShopFull.getName());

                // The same truncation rule as the store-only branch: "20.0" becomes 20 and is
                // shown as "20%".
                int percent = (int) Float.parseFloat(meShopFull.getDiscount());
                meShopFullButton.setText(currencySymbol + " " + meShopFull.getDiscountedPrice());
                // The coin button carries the discounted coin price, while the store button
                // carries the currency-prefixed discounted price.
                meCoinFullButton.setText(meCoinFull.getDiscountedPrice());
                if (meShopFull.getDiscountType().equalsIgnoreCase("Percentage") && !meShopFull.getDiscount().equalsIgnoreCase("0") && !meShopFull.getDiscount().equalsIgnoreCase("0.00")) {
                    meShopFullDiscount.setText(String.valueOf(percent) + "%");
                    meShopStrikePrice.setText(currencySymbol + meShopFull.getInappPrice());
                } else if (meShopFull.getDiscountType().equalsIgnoreCase("Fixed") && !meShopFull.getDiscount().equalsIgnoreCase("0") && !meShopFull.getDiscount().equalsIgnoreCase("0.00")) {
                    meShopFullDiscount.setText(meShopFull.getDiscount());
                    meShopStrikePrice.setText(meShopFull.getInappPrice());
                } else {
                    meShopFullDiscount.setVisibility(View.INVISIBLE);
                    meShopStrikePrice.setVisibility(View.GONE);
                    if (themeType == 3 || themeType == 6) {
                        priceDiscountHolder.setVisibility(View.INVISIBLE);
                    }
                }

                // The coin label follows the same rules as the coin-only branch, independently of
                // what the store discount shows.
                if (meCoinFull.getDiscountType().equalsIgnoreCase("Percentage")) {
                    meCoinFullDiscount.setText(meCoinFull.getDiscount() + "%");
                    meCoinStrikeCredits.setText(meCoinFull.getTotalCredit());
                } else if (meCoinFull.getDiscountType().equalsIgnoreCase("Fixed")) {
                    meCoinFullDiscount.setText(meCoinFull.getDiscount());
                    meCoinStrikeCredits.setText(meCoinFull.getTotalCredit());
                } else {
                    meCoinFullDiscount.setVisibility(View.INVISIBLE);
                    meCoinStrikeCredits.setVisibility(View.GONE);
                    if (themeType == 6) {
                        coinDiscountHolder.setVisibility(View.INVISIBLE);
                    }
                }


                // The store buy listener is identical to the store-only branch: an online check,
                // then onBuyClicked with the offer's id, in-app id and in-app type.
                meShopFullButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (MeUtility.getInstance().isNetworkOnline(context)) {
                            iabController.onBuyClicked(meShopFull.getId(), meShopFull.getInappID(), meShopFull.getInappType());
                        } else {
                            Toast.makeText(context, "No Internet connection, Purchase request can not be initiated.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // The coin unlock flow is the same as in the coin-only branch, including the check
                // of total credit against availableCoins.
                meCoinFullButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // As above, boxID is read at click time, so the dialog gets the value from
                        // the intent.
                        CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, meCoinFull.getDiscountedPrice(), "0", "full_permanent", "", "", boxID);
                        dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

                            @Override
                            public void finish(String selectedOption) {
                                if (selectedOption.equals("skip")) {
                                    //do nothing
                                } else if (selectedOption.equals("unlock")) {
                                    //credit featurea
                                    int requiredCredits = Integer.parseInt(meCoinFull.getTotalCredit());
                                    if (MeUtility.getInstance().isNetworkOnline(context)) {
                                        if (requiredCredits <= availableCoins) {
                                            purchaseMeCoinFullFeature(context, meCoinFull.getId(), null);
                                        } else {
                                            Toast.makeText(context, "Credits required is not enough in your account.", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(context, "No Internet connection, Purchase request can not be initiated.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                        dialog.show();
                    }
                });

            } else if (meCoinFull == null && meShopFull == null) {
                // With neither offer present, the full-feature strip is removed and the header is
                // recoloured grey, or white for theme 6.
                llmeCoinFull.setVisibility(View.GONE);
                headerStrip.setBackgroundColor(Color.parseColor("#BDBDBD"));

                if (themeType == 6) {
                    headerStrip.setBackgroundColor(getResources().getColor(R.color.megopro_white));
                }
            }

            // When the local "meshop" table is empty, the layout switches to a coin-only
            // arrangement: the helper view takes weight 2, the feature header 2.7 and the credit
            // header 1.3, and the buy column is hidden. Otherwise the header weights become 1.2
            // and 1.8 so that the buy column fits.
            if (MeInappUtility.getInstance().isTableBlank(context, "meshop")) {
                helperView.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helperView.getLayoutParams();
                params.weight = 2.0f;
                helperView.setLayoutParams(params);

                totalCoins.setText(MePreference.getInstance(context).getTotalCoins());

                // Re-reads the coin offer in the blank-table case, overwriting the value read at
                // the start of this mode.
                meCoinFull = MeInappUtility.getInstance().getMeCoinFullData(context);

                // The buy column header is hidden because an empty meshop table leaves no store
                // prices to list.
                buyHeaderHolder.setVisibility(View.GONE);
                params = (LinearLayout.LayoutParams) featureHeader.getLayoutParams();
                params.weight = 2.7f;
                featureHeader.setLayoutParams(params);

                params = (LinearLayout.LayoutParams) creditHeaderHolder.getLayoutParams();
                params.weight = 1.3f;
                creditHeaderHolder.setLayoutParams(params);
            } else {
                // In the non-empty case only the two header weights change; the helper view keeps
                // its layout default.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) featureHeader.getLayoutParams();
                params.weight = 1.2f;
                featureHeader.setLayoutParams(params);

                params = (LinearLayout.LayoutParams) creditHeaderHolder.getLayoutParams();
                params.weight = 1.8f;
                creditHeaderHolder.setLayoutParams(params);
            }

            // Read after the header setup but before the adapter is built, because the adapter
            // takes boxID in its constructor.
            boxID = getIntent().getStringExtra("boxid");
            System.out.println("Hello MeShoppingCart.onCreate() boxID received is here>>>> " + boxID);

            // The combined mode loads rows for both pricing kinds; the other modes call the
            // MeShop-only or MeCoin-only variants.
            meShopParentlist = MeInappUtility.getInstance().getMeDataWithZoneCombination(context);

            // The adapter must exist before expandGroup and before any setadapternotify call made
            // by the purchase callbacks.
            setAdapterbyTheme(themeType);

            // Expands the group that contains the incoming box. A null or unmatched boxID returns
            // -1 and leaves every group collapsed.
            int position = getGroupIndex(boxID);
            if (position != -1) {
                parentlistview.expandGroup(position);
            }
        } else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
            // Store-only modes: all coin-related views are hidden and only the store price column
            // remains.
            System.out.print("<<<<<<<<<<<<<<<=====Meshop1" + meShopFull);
            // These views were looked up in onCreate only for themes 2, 3 and 6, which is why the
            // hiding is limited to those themes.
            if (themeType == 2) {
                buybycoinlayout.setVisibility(View.GONE);
            } else if (themeType == 3) {
                buybycoinlayout.setVisibility(View.GONE);
                coinfulldetail.setVisibility(View.GONE);
            } else if (themeType == 6) {
                buybycoinlayout.setVisibility(View.GONE);
                coinfulldetail.setVisibility(View.GONE);
            }

            // INVISIBLE keeps the coin views' space in the row, whereas unsubscribe is removed
            // with GONE.
            fullCoinHolder.setVisibility(View.INVISIBLE);
            refreshCoins.setVisibility(View.INVISIBLE);
            meCoinFullDiscount.setVisibility(View.INVISIBLE);
            unsubscribe.setVisibility(View.GONE);
            llTotalCoins.setVisibility(View.INVISIBLE);
            verticalDivider.setVisibility(View.INVISIBLE);


            // The controller is set up before meShopFull is read, so it exists even when no full
            // store offer is present.
            iabController = new IABController((Activity) context);
            store = MePreference.getInstance(context).getStore();
            iabController.initiateInAppStore(store);
            iabController.setPurchaseResult(this);

            // This branch does not pass through the combined-mode reads, so the offer is loaded
            // here.
            meShopFull = MeInappUtility.getInstance().getMeShopFullData(context);

            coinicon.setVisibility(View.INVISIBLE);
            coinText.setVisibility(View.INVISIBLE);

            // Fills the header only when a full store offer exists; otherwise the strip is hidden
            // and the header recoloured.
            if (meShopFull != null) {
                System.out.print("<<<<<<<<<<<<<<<=====Meshop2" + meShopFull);
                String currencySymbol = MeInappUtility.getInstance().getCurrencySymbolMeShopFull(context, meShopFull.getId());
                meCoinFullFeatureName.setText(context.getResources().getString(R.string.app_name));
                meCoinFullDescription.setText(meShopFull.getName());

                // The same truncation and Percentage/Fixed display rules as the combined mode.
                int percent = (int) Float.parseFloat(meShopFull.getDiscount());
                meShopFullButton.setText(currencySymbol + " " + meShopFull.getDiscountedPrice());
                meCoinFullButton.setVisibility(View.INVISIBLE);
                if (meShopFull.getDiscountType().equalsIgnoreCase("Percentage") && !meShopFull.getDiscount().equalsIgnoreCase("0") && !meShopFull.getDiscount().equalsIgnoreCase("0.00")) {
                    meShopFullDiscount.setText(String.valueOf(percent) + "%");
                    meShopStrikePrice.setText(currencySymbol + meShopFull.getInappPrice());
                } else if (meShopFull.getDiscountType().equalsIgnoreCase("Fixed") && !meShopFull.getDiscount().equalsIgnoreCase("0") && !meShopFull.getDiscount().equalsIgnoreCase("0.00")) {
                    meShopFullDiscount.setText(meShopFull.getDiscount());
                    meShopStrikePrice.setText(meShopFull.getInappPrice());
                } else {
                    meShopFullDiscount.setVisibility(View.INVISIBLE);
                    meShopStrikePrice.setVisibility(View.GONE);

                    if (themeType == 3 || themeType == 6) {
                        priceDiscountHolder.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // The grey header is replaced with white for theme 6 after it is first set.
                llmeCoinFull.setVisibility(View.GONE);
                headerStrip.setBackgroundColor(Color.parseColor("#BDBDBD"));

                if (themeType == 6) {
                    headerStrip.setBackgroundColor(getResources().getColor(R.color.megopro_white));
                }
            }
            // The listener dereferences meShopFull when clicked, so it depends on the header, and
            // with it the button, being hidden when no offer exists.
            meShopFullButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (MeUtility.getInstance().isNetworkOnline(context)) {
                        iabController.onBuyClicked(meShopFull.getId(), meShopFull.getInappID(), meShopFull.getInappType());
                    } else {
                        Toast.makeText(context, "No Internet connection, Purchase request can not be initiated.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // boxID comes from the intent here as well, before setAdapterbyTheme passes it to the
            // adapter.
            boxID = getIntent().getStringExtra("boxid");
            System.out.println("Hello MeShoppingCart.onCreate() boxID received is here>>>> " + boxID);

            // Loads only store-priced rows for this mode.
            meShopParentlist = MeInappUtility.getInstance().getMeDataWithZoneMeShop(context);

            // The same adapter order as the combined mode: build the adapter first, then expand
            // the group found by getGroupIndex.
            setAdapterbyTheme(themeType);

            int position = getGroupIndex(boxID);
            if (position != -1) {
                parentlistview.expandGroup(position);
            }
        } else if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {

            // Coin-only modes: the store price column is removed and the coin header and unlock
            // dialog are set up.
            System.out.println("checckvalues===mecoinfull " + themeType);
            // Both price views use GONE, so their space is released to the coin columns.
            priceDiscountHolder.setVisibility(View.GONE);
            fullShopHolder.setVisibility(View.GONE);
            // price part is gone

            if (themeType == 3 || themeType == 6) {
                // pricefulldetail exists only in the theme 3 and theme 6 layouts, so this hide is
                // limited to those themes.
                pricefulldetail.setVisibility(View.GONE);
                System.out.println("checckvalues===pricefulldetail " + themeType);
            }

            // The helper view is removed, but its weight is still set to 2, which takes effect
            // only if it is made visible again.
            helperView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helperView.getLayoutParams();
            params.weight = 2.0f;
            helperView.setLayoutParams(params);

            // Shows the stored balance immediately; onResume then requests a fresh value from the
            // server.
            totalCoins.setText(MePreference.getInstance(context).getTotalCoins());

            // The coin offer is loaded here because this branch does not run the combined-mode
            // reads.
            meCoinFull = MeInappUtility.getInstance().getMeCoinFullData(context);

            // The header weights of 2.7 and 1.3 match the combined mode's empty-meshop layout.
            buyHeaderHolder.setVisibility(View.GONE);
            params = (LinearLayout.LayoutParams) featureHeader.getLayoutParams();
            params.weight = 2.7f;
            featureHeader.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) creditHeaderHolder.getLayoutParams();
            params.weight = 1.3f;
            creditHeaderHolder.setLayoutParams(params);

            // Fills the coin header only when an offer exists; otherwise the strip is hidden and
            // the header recoloured.
            if (meCoinFull != null) {
                meCoinFullFeatureName.setText(context.getResources().getString(R.string.app_name));
                meCoinFullDescription.setText(meCoinFull.getName());

                // The discounted price goes on the button, while the struck-through text below
                // shows the total credit.
                meCoinFullButton.setText(meCoinFull.getDiscountedPrice());
                // Percentage and Fixed use the same display rules as the other coin branches; any
                // other type hides the discount label.
                if (meCoinFull.getDiscountType().equalsIgnoreCase("Percentage")) {
                    meCoinFullDiscount.setText(meCoinFull.getDiscount() + "%");
                    meCoinStrikeCredits.setText(meCoinFull.getTotalCredit());
                } else if (meCoinFull.getDiscountType().equalsIgnoreCase("Fixed")) {
                    meCoinFullDiscount.setText(meCoinFull.getDiscount());
                    meCoinStrikeCredits.setText(meCoinFull.getTotalCredit());
                } else {
                    meCoinFullDiscount.setVisibility(View.INVISIBLE);
                    meCoinStrikeCredits.setVisibility(View.GONE);
                    if (themeType == 6) {
                        coinDiscountHolder.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // The grey header becomes white for theme 6, as in the other branches.
                llmeCoinFull.setVisibility(View.GONE);
                headerStrip.setBackgroundColor(Color.parseColor("#BDBDBD"));

                if (themeType == 6) {
                    headerStrip.setBackgroundColor(getResources().getColor(R.color.megopro_white));
                }
            }
            // The same dialog flow as the other coin branches. Here "skip" is logged, and "unlock"
            // checks the connection and then the balance before purchasing.
            meCoinFullButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The boxID given to the dialog is the intent value, which is read further
                    // down in onCreate before any click can happen.
                    CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, meCoinFull.getDiscountedPrice(), "0", "full_permanent", "", "", boxID);
                    dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {

                        @Override
                        public void finish(String selectedOption) {
                            // Only "skip" and "unlock" are handled; other options do nothing.
                            if (selectedOption.equals("skip")) {
                                System.out.print("hello <<<<skip");
                            } else if (selectedOption.equals("unlock")) {
                                //credit featurea
                                int requiredCredits = Integer.parseInt(meCoinFull.getTotalCredit());
                                if (MeUtility.getInstance().isNetworkOnline(context)) {
                                    if (requiredCredits <= availableCoins) {
                                        purchaseMeCoinFullFeature(context, meCoinFull.getId(), null);
                                    } else {
                                        Toast.makeText(context, "Credits required is not enough in your account.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(context, "No Internet connection, Purchase request can not be initiated.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    dialog.show();
                }
            });

            // Read before the adapter is created, as in the other mode branches.
            boxID = getIntent().getStringExtra("boxid");
            System.out.println("Hello MeShoppingCart.onCreate() boxID received is here>>>> " + boxID);

            // Loads only coin-priced rows for this mode.
            meShopParentlist = MeInappUtility.getInstance().getMeDataWithZoneMeCoin(context);

            setAdapterbyTheme(themeType);

            // Expands the group holding the incoming box, or leaves all groups collapsed when
            // getGroupIndex returns -1.
            int position = getGroupIndex(boxID);
            if (position != -1) {
                parentlistview.expandGroup(position);
            }
        }

        // Runs for every mode, after the branches above.
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        // The flag is keyed by the "megorewardsinapp_status" entry of AuthorisedPreference.
        megoEventConnect = authorisedPreference.isActive("megorewardsinapp_status");

        System.out.println("checked<<<activation===>>>" + "1= " + MeConstants.IS_ALL + "==2==" + MeConstants.IS_MEPRO + "==3==" + MeConstants.IS_MECOIN + "==4==" + MeConstants.IS_MESHOP + "==5==");

    }

    // OnClick functionality
    private OnClickListener clickListener = new OnClickListener() {

        // Dispatches on the clicked view id. The refresh button requests the balance again. The
        // coin total opens BuyCredits when any coin-related mode, including IS_MEWARD, is on, and
        // shows a toast otherwise. Unsubscribe opens UnSubscription, and the cart icon closes this
        // screen.
        @Override
        public void onClick(View v) {
            // Ids are compared one by one; an id not listed here is ignored.
            if (v.getId() == R.id.btn_inapp) {
                refreshCoins(context);
            } else if (v.getId() == R.id.total_coin_lay) {
                // The coin-purchase screen opens only under these flags; in other modes a toast is
                // shown instead.
                if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_MEWARD || MeConstants.IS_ALL || MeConstants.IS_MECOIN) {
                    System.out.println("Hello MeShoppingCart.onClick BuyCredits calling here >>>> ");
                    Intent listIntent = new Intent(context, BuyCredits.class);
                    context.startActivity(listIntent);
                } else {
                    Toast.makeText(context, "You have no active meWard Zone on your account", Toast.LENGTH_SHORT).show();
                }
            } else if (v.getId() == R.id.unsubscribe) {
                // Starts the unsubscription screen without finishing this activity, so pressing
                // back returns here.
                Intent listIntent = new Intent(context, UnSubscription.class);
                context.startActivity(listIntent);
            } else if (v.getId() == R.id.imageviewcart) {
                // The cart icon closes the screen.
                finish();
            }
        }
    };

    /**
     * Shared completion routine for both purchase paths. It logs the event, refreshes the coin
     * balance in coin modes and records the purchase locally. If the id belongs to the meCoin
     * table, the item and its descendants are marked purchased and removed from the list;
     * otherwise the whole catalogue is marked purchased and the activity finishes.
     */
    @Override
    public void onBuySuccess(String boxId, String skuId) {
        System.out.println("Hello MeShoppingCart.onBuySuccess() called here>>>>>InAppType>" + MeInappUtility.getInstance().getInappType(context, boxId) + "=Megoevent_connect=" + megoEventConnect);
        System.out.println("Hello MeShoppingCart.onBuySuccess() called here boxID >>>>>> " + boxId);
        System.out.println("Hello MeShoppingCart.onBuySuccess() called here skuID >>>>>> " + skuId);

        // The event log is written only when MeUtility reports that the event component exists.
        if (MeUtility.isMeEventExist() != null) {
            MegoInAppEventLog.logEvent(context, "F0DRQXW4D");
        }
        // a purchase may have spent coins: show the balance that the server now holds
        if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
            refreshCoins(context);
        }

        //UPDATE BLOCK STATUS IN THEME
        if (MeConstants.IS_MECOIN || MeConstants.IS_MESHOP || MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MEPRO_MESHOP) {

            // Store-only modes pass the store result to ExceptionHandler.startPurchaseMeShop. The
            // PurchaseManager is built with this activity as its callback.
            if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
                PurchaseManager purchaseManager = new PurchaseManager(context, this);
                ExceptionHandler exceptionHandler = new ExceptionHandler(context);
                try {
                    exceptionHandler.startPurchaseMeShop(boxId, skuId, purchaseManager);
                } catch (PurchaseException e) {
                    e.printStackTrace();
                }
            }

            // Combined modes do the same only when the stored request source is "inapp", which
            // separates store purchases from coin unlocks.
            if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
                // The request source stored in MePreference decides which path this success
                // belongs to.
                if (MePreference.getInstance(context).getPurchaseRequestFrom().equalsIgnoreCase("inapp")) {
                    PurchaseManager purchaseManager = new PurchaseManager(context, this);
                    ExceptionHandler exceptionHandler = new ExceptionHandler(context);
                    try {
                        exceptionHandler.startPurchaseMeShop(boxId, skuId, purchaseManager);
                    } catch (PurchaseException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The branch is chosen by whether boxId exists in the meCoin table. An id found there
            // is treated as a single item, and anything else is treated as the full unlock.
            if (MeInappUtility.getInstance().isIDExistsMeCoin(context, boxId)) {
                // Marks the bought item as purchased (status 1) before its children are unlocked.
                MeInappUtility.getInstance().updatePurchaseStatus(context, boxId, 1);
                // Children are unlocked only when the database reports that the purchased item has
                // them.
                if (MeInappUtility.getInstance().isPurchasedIDContainsChildFeatures(context, boxId)) {
                    //update the child status of unlocking parent
                    MeInappUtility.getInstance().unlockChildFeaturesOfPurchasedParent(context, boxId, 1);
                }

                // Sub-child ids are collected through the purchased parent; a null list means
                // there are none to unlock.
                List<String> list = MeInappUtility.getInstance().getPurchasedParentSubChildBoxIDs(context, boxId);
                if (list != null) {
                    //update the child status of unlocking sub_child
                    MeInappUtility.getInstance().unlockAllSubChildOfPurchasedParent(context, list, "1");
                }

                // Partial purchases record the current date as the purchase time.
                if (MeInappUtility.getInstance().getInappType(context, boxId).equalsIgnoreCase("partial")) {
                    MeInappUtility.getInstance().setPurchaseTime(context, MeUtility.getInstance().getCurrentDate(), boxId);
                }

                // Subscriptions record the purchase time and save a subscribed-product row. The
                // row's source is "coins" in coin modes and "inapp" in store modes. In combined
                // modes it is "inapp" when the stored request source is "price" and "coins"
                // otherwise.
                if (MeInappUtility.getInstance().getInappType(context, boxId).equalsIgnoreCase("subscription")) {

                    if (MeUtility.isMeEventExist() != null) {
                        // This event is logged with an empty id, unlike the one at the top of the
                        // method.
                        MegoInAppEventLog.logEvent(context, "");
                    }
                    // The purchase time is stored before getSubscribedProduct reads the row back,
                    // so the inserted subscription carries this date.
                    MeInappUtility.getInstance().setPurchaseTime(context, MeUtility.getInstance().getCurrentDate(), boxId);

                    // Coin subscriptions store "NA" in the price field, and store subscriptions
                    // store "NA" in the coins field.
                    if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
                        MeInappUtility.getInstance().updateSubscribedFromColumn(context, boxId, "coins");

                        // The insert is skipped when the product row cannot be read back.
                        SubscribedItem item = MeInappUtility.getInstance().getSubscribedProduct(context, boxId);
                        if (item != null) {
                            MeInappUtility.getInstance().insertSubscribedProductInDb(context, boxId, item.getName(), item.getDuration(), "coins", item.getCoins(), item.getPurchaseTime(), "NA", item.getPurchaseStatus());
                        }
                    } else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
                        MeInappUtility.getInstance().updateSubscribedFromColumn(context, boxId, "inapp");
                        SubscribedItem item = MeInappUtility.getInstance().getSubscribedProduct(context, boxId);
                        if (item != null) {
                            MeInappUtility.getInstance().insertSubscribedProductInDb(context, boxId, item.getName(), item.getDuration(), "inapp", "NA", item.getPurchaseTime(), item.getPrice(), item.getPurchaseStatus());
                        }
                    } else if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
                        // "price" marks a store purchase made in a combined mode; anything else is
                        // saved as a coin subscription.
                        if (MePreference.getInstance(context).getPurchaseRequestFrom().equalsIgnoreCase("price")) {
                            MeInappUtility.getInstance().updateSubscribedFromColumn(context, boxId, "inapp");
                            SubscribedItem item = MeInappUtility.getInstance().getSubscribedProduct(context, boxId);
                            if (item != null) {
                                MeInappUtility.getInstance().insertSubscribedProductInDb(context, boxId, item.getName(), item.getDuration(), "inapp", "NA", item.getPurchaseTime(), item.getPrice(), item.getPurchaseStatus());
                            }
                        } else {
                            MeInappUtility.getInstance().updateSubscribedFromColumn(context, boxId, "coins");
                            SubscribedItem item = MeInappUtility.getInstance().getSubscribedProduct(context, boxId);
                            if (item != null) {
                                MeInappUtility.getInstance().insertSubscribedProductInDb(context, boxId, item.getName(), item.getDuration(), "coins", item.getCoins(), item.getPurchaseTime(), "NA", item.getPurchaseStatus());
                            }
                        }
                    }
                }
                //Update in adapter
                updateChildDataSet(boxId);

                System.out.println("<<<<<<<<<<<<<checkPurchase=value==13__" + MeInappUtility.getInstance().isAllChildPurchased(context, boxId));
                // When the purchase completes every child of a parent, the parent itself is
                // unlocked and its group is removed from the list.
                if (MeInappUtility.getInstance().isAllChildPurchased(context, boxId)) {
                    // The parent is looked up from the purchased child, and its id is the one
                    // removed from the list by updateParentDataSet.
                    MeItem parent = MeInappUtility.getInstance().getParentOfPurchasedChild(context, boxId);
                    if (parent != null) {
                        MeInappUtility.getInstance().unlockParentWithAllChildPurchased(context, parent.getId(), 1);
                        updateParentDataSet(parent.getId());
                    }
                }

                // for subchild check
                System.out.println("<<<<<<<<<<<<<checkPurchase=value==15__" + MeInappUtility.getInstance().isAllSubChildPurchased(context, boxId));
                // The same parent unlock rule, applied when all sub-children are now purchased.
                if (MeInappUtility.getInstance().isAllSubChildPurchased(context, boxId)) {
                    MeItem parent = MeInappUtility.getInstance().getParentOfPurchasedChild(context, boxId);
                    if (parent != null) {
                        MeInappUtility.getInstance().unlockParentWithAllChildPurchased(context, parent.getId(), 1);
                        updateParentDataSet(parent.getId());
                    }
                }
            } else {
                // The full unlock marks the full item and every feature as purchased and makes
                // every feature permanent in the database.
                MeInappUtility.getInstance().updateFullPurchaseStatus(context, boxId, 1);
                MeInappUtility.getInstance().updateAllPurchaseStatus(context, 1);

                // After this, no feature is of partial or subscription type, so the time-based
                // handling above does not apply to them.
                MeInappUtility.getInstance().changeAllFeatureTypeToPermanent(context);

                // Clears the shared list and notifies the adapter so the empty state is drawn
                // before the activity finishes.
                meShopParentlist.clear();
                setadapternotify(themeType);
                // The header, strip and list are hidden and the "no data" text is shown in their
                // place.
                llmeCoinFull.setVisibility(View.GONE);
                headerStrip.setVisibility(View.GONE);
                parentlistview.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);

                ((Activity) context).finish();
            }
        }
    }

    /**
     * Failures from both purchase paths are only logged; the screen stays as it was.
     */
    @Override
    public void onBuyFailure(String errMsg) {
        System.out.println("Hello MeShoppingCart.onBuyFailure() called here>>>>>> ");
        System.out.println("Hello MeShoppingCart.onBuyFailure() called here errorMsg >>>>>> " + errMsg);
    }

    /**
     * Releases the billing processor when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        System.out.println("Hello MeShoppingCart.onBuyFailure() called here>>>>>>OnDestroy ");

        //destroy billing processor
        if (MeConstants.IS_ALL || MeConstants.IS_MESHOP || MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_MEPRO_MESHOP) {
            // Uses the same flag test as its creation in onCreate, so missingFigure is non-null
            // here as long as the flags have not changed in between.
            missingFigure.destroyBillingProcessor();
        }

        super.onDestroy();
    }

    /**
     * Requests the balance again whenever the screen becomes visible, including on return from
     * BuyCredits.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Only the coin-related modes fetch a balance.
        if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
            refreshCoins(context);
        }
    }

    /**
     * Handles REST replies. Only response type 2 is acted on: it is parsed with Gson as
     * GetCoinsResponse, and its coin count is stored and shown.
     */
    @Override
    public void onSuccessResponse(Object successObjectResponse, int respoType) {
        System.out.println("Hello MeShoppingCart.onSuccessResponse() called here>>>>>");
        System.out.println("Hello MeShoppingCart.onSuccessResponse() successObjectResponse >>>>>" + successObjectResponse);
        System.out.println("Hello MeShoppingCart.onSuccessResponse() responseType >>>>>" + respoType);
        Gson gson = new Gson();
        // response type 2 carries the total coins
        if (respoType == 2) {
            // The response object is turned into JSON text with toString and then parsed. Any
            // other response type is ignored.
            GetCoinsResponse totalCoins = gson.fromJson(successObjectResponse.toString(), GetCoinsResponse.class);
            MePreference.getInstance(context).setTotalCoins(totalCoins.coins);

            // The label shows the value read back from MePreference after it is saved, so the
            // label and the stored value match.
            this.totalCoins.setText(MePreference.getInstance(context).getTotalCoins());

        }
    }

    /**
     * Server errors are only logged; the previously stored balance stays on screen.
     */
    @Override
    public void onErrorResponse(String errorMsg, int responseType) {
        System.out.println("MeShoppingCart.onErrorResponse() called here>>>>");
        System.out.println("MeShoppingCart.onErrorResponse() errorMessage >>>>" + errorMsg);
    }

    /**
     * Purchases the meCoin full feature.
     *
     * @param context
     * @param featureID
     * @param skuID
     */
    private void purchaseMeCoinFullFeature(Context context, String featureID, String skuID) {
        // Rechecks connectivity, because the dialog check and this call can be separated in time.
        // The result arrives in onBuySuccess or onBuyFailure through PurchaseManager.
        if (MeUtility.getInstance().isNetworkOnline(context)) {
            // PurchaseManager receives this activity as its IBuyResponse, so it calls back into
            // onBuySuccess or onBuyFailure.
            PurchaseManager purchaseManager = new PurchaseManager(context, this);
            ExceptionHandler exceptionHandler = new ExceptionHandler(context);
            try {
                // Only the feature id is passed. A PurchaseException is printed and nothing is
                // shown to the user.
                exceptionHandler.startPurchase(featureID, purchaseManager);
            } catch (PurchaseException e) {
                e.printStackTrace();
            }
        } else {
            // The offline message comes from a string resource, unlike the literal texts used in
            // the dialog listeners.
            showToast(context, context.getResources().getString(R.string.megopro_no_connection));
        }
    }

    /**
     * Activity results are forwarded to the adapter for the current theme.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {

        // The superclass runs first, and then the adapter receives the result.
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("Onactivity result is called ");
        // Adapters that start activities for a result receive the result through this forwarding.
        setAdapterResulSet(themeType, requestCode, resultCode, data);
    }

    //------------ GENERIC METHODS --------

    private int getGroupIndex(String boxId) {
        // Returns the index of the first group whose first-level children include boxId, compared
        // ignoring case.
        System.out.println("Hello MeShoppingCart.getGroupIndex() called here>>>>>>");
        // Groups are scanned in list order and the first match wins. For example, a boxId found
        // among group 2's children returns 2. Each group must have a non-null child list.
        for (int i = 0; i < meShopParentlist.size(); i++) {
            for (int k = 0; k < meShopParentlist.get(i).getMeShopFirstChilds().size(); k++) {
                String child_id = meShopParentlist.get(i).getMeShopFirstChilds().get(k).getId();
                System.out.println("Hello MeShoppingCart.getGroupIndex() boxID found is here >>>> " + child_id);
                // equalsIgnoreCase returns false for a null boxId, so a missing intent extra
                // results in -1.
                if (child_id.equalsIgnoreCase(boxId)) {
                    return i;
                }
            }
        }
        // -1 tells onCreate not to expand any group.
        return -1;
    }

    /**
     * Removes boxID from first-level children. On a match it removes that child, notifies the
     * adapter and returns. For each non-matching child, and for each group without children, it
     * calls updateParentDataSet, which removes any group whose own id equals boxID.
     */
    private void updateDataSet(String boxID) {
        System.out.println("Hello got purchased id is here.. updateDataSet 4" + boxID);
        // The outer loop reads size() on every pass, so it sees groups removed by
        // updateParentDataSet during the scan.
        for (int i = 0; i < meShopParentlist.size(); i++) {
            // Groups with no first-level children are handed directly to updateParentDataSet.
            if (meShopParentlist.get(i).getMeShopFirstChilds().size() > 0) {
                for (int childIndex_1 = 0; childIndex_1 < meShopParentlist.get(i).getMeShopFirstChilds().size(); childIndex_1++) {
                    if (meShopParentlist.get(i).getMeShopFirstChilds().get(childIndex_1).getId().equalsIgnoreCase(boxID)) {
                        // The child is removed from the shared list, so the adapter shows the
                        // change after the notify call.
                        meShopParentlist.get(i).getMeShopFirstChilds().remove(childIndex_1);
                        setadapternotify(themeType);
                        System.out.println("Hello got purchased id is here.. removed 1 " + boxID);
                        return;
                    } else {
                        System.out.println("Hello got purchased id is here.. else updateDataSet 5" + boxID);
                        // Each non-matching child triggers a group-level check, which returns
                        // without change when no group id matches.
                        updateParentDataSet(boxID);
                    }
                }
            } else {
                // A group with no first-level children can still be the purchased item itself, so
                // the group-level check runs here too.
                updateParentDataSet(boxID);
            }
        }
    }

    /**
     * Entry point after a single-item purchase. It searches the second-level children first; a
     * match is removed, the adapter is notified, and the method returns. Each non-matching or
     * missing level delegates to updateDataSet, which tries the first-level children and then the
     * groups, so boxID is removed at whatever level it sits.
     */
    private void updateChildDataSet(String boxID) {
        System.out.println("Hello updateChildDataSet called here.... 1");
        // Like the other update methods, this loop re-reads size() after removals made by the
        // calls inside it.
        for (int i = 0; i < meShopParentlist.size(); i++) {
            System.out.println("Hello updateChildDataSet called here.... inside for loop 1");
            // Groups with a null or empty first-level list go straight to updateDataSet.
            if (meShopParentlist.get(i).getMeShopFirstChilds() != null && meShopParentlist.get(i).getMeShopFirstChilds().size() > 0) {
                System.out.println("Hello updateChildDataSet called here.... inside firstchild if");
                for (int j = 0; j < meShopParentlist.get(i).getMeShopFirstChilds().size(); j++) {
                    System.out.println("Hello updateChildDataSet called here.... inside for loop 2");
                    // First-level children without second-level children delegate to
                    // updateDataSet.
                    if (meShopParentlist.get(i).getMeShopFirstChilds().get(j).getMeShopSecondChilds() != null && meShopParentlist.get(i).getMeShopFirstChilds().get(j).getMeShopSecondChilds().size() > 0) {
                        for (int k = 0; k < meShopParentlist.get(i).getMeShopFirstChilds().get(j).getMeShopSecondChilds().size(); k++) {
                            System.out.println("Hello updateChildDataSet called here.... inside for loop 3");
                            String subchild_id = meShopParentlist.get(i).getMeShopFirstChilds().get(j).getMeShopSecondChilds().get(k).getId();
                            System.out.println("Hello updateChildDataSet called here....2 subchild_id " + subchild_id);
                            // The match compares ignoring case, as in the other update methods.
                            if (subchild_id.equalsIgnoreCase(boxID) && subchild_id != null) {
                                // The sub-child is removed from the shared list, so it disappears
                                // from the adapter's rows once the adapter is notified.
                                meShopParentlist.get(i).getMeShopFirstChilds().get(j).getMeShopSecondChilds().remove(k);
                                setadapternotify(themeType);
                                System.out.println("Hello got purchased id is here.. removed 1 " + boxID);
                                return;
                            } else {
                                System.out.println("Hello updateChildDataSet else called here.... 3");
                                // A non-matching sub-child passes the search on to the first-level
                                // and group checks.
                                updateDataSet(boxID);
                            }
                        }
                    } else {
                        // A child with no sub-children passes the search on to the first-level and
                        // group checks.
                        updateDataSet(boxID);
                    }
                }
            } else {
                System.out.println("Hello updateChildDataSet called here.... inside firstchild else");
                // A group with no children passes the search on to updateDataSet.
                updateDataSet(boxID);
            }
        }
    }

    /**
     * Removes the first group whose id matches boxID, ignoring case, and notifies the adapter. If
     * nothing matches, the list is unchanged.
     */
    private void updateParentDataSet(String boxID) {
        System.out.println("Hello got purchased id is here.. updateParentDataSet 6" + boxID);
        for (int i = 0; i < meShopParentlist.size(); i++) {
            // Group ids are compared ignoring case, like the child ids.
            if (meShopParentlist.get(i).getId().equalsIgnoreCase(boxID)) {
                MeParent parent = meShopParentlist.get(i);
                // The group is removed by object, and the method returns right away, so at most
                // one group is removed per call.
                meShopParentlist.remove(parent);
                setadapternotify(themeType);
                System.out.println("Hello got purchased id is here.. removed 2 " + boxID);
                return;
            }
        }
    }

    /**
     * Sends the coin balance request. The reply comes back to this activity through
     * onSuccessResponse or onErrorResponse.
     */
    private void refreshCoins(Context context) {
        // The activity is passed as the IServerResponse, so the reply is handled in this class.
        new RestAPIRequestController(context, this, RestAPIRequestController.GET_COINS, false).getCoinsRequest(new GetCoinsRequest(context));
    }


    /**
     * Store billing success. The purchase token is passed on as the skuId argument of
     * onBuySuccess, and orderId and extraData are not forwarded.
     */
    @Override
    public void onPurchaseSuccess(String orderId, String boxId, String purchaseToken, String extraData) {
        // Delegating here means store purchases get the same database and list updates as coin
        // purchases.
        onBuySuccess(boxId, purchaseToken);
    }

    /**
     * Store billing errors are handled exactly like PurchaseManager failures.
     */
    @Override
    public void onPurchaseError(String errorMsg) {
        onBuyFailure(errorMsg);
    }

    /**
     * Shows a short toast with the given message.
     *
     * @param context
     * @param message
     */

    private void showToast(Context context, String message) {
        // Shows a short toast, used here for the offline message.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps the theme number to a layout: 1 Houzz, 2 Iluiana, 3 Leo, 4 Maxim, 5 the new theme, 6
     * Zomato, 7 Pinterest and 8 Google. Any other value uses the default layout. The view ids
     * looked up in onCreate must exist in each of these layouts.
     */
    private void setContentViewAccordingToThemes(int themeType) {

        // The numbering matches setAdapterbyTheme, so each layout is paired with its adapter.
        switch (themeType) {
            case 1:
                setContentView(R.layout.houzz_activity_me_shop);

                break;
            case 2:
                setContentView(R.layout.iluiana_activity_me_shop);
                break;
            case 3:
                setContentView(R.layout.leo_activity_me_shop);
                break;
            case 4:
                setContentView(R.layout.maxim_activity_me_shop);
                break;
            case 5:
                setContentView(R.layout.newtheme_activity_me_shop);
                break;
            case 6:
                setContentView(R.layout.zomato_activity_me_shop);
                break;
            case 7:
                setContentView(R.layout.pinterest_activity_me_shop);
                break;
            // Theme 8 has its own layout, but its list uses the Pinterest adapter.
            case 8:
                setContentView(R.layout.google_activity_me_shop);
                break;
            // Unknown theme numbers fall back to the default layout and, through the adapter
            // switch, to MeParentAdatper.
            default:
                setContentView(R.layout.activity_me_shop);
                break;
        }
    }

    /**
     * Builds the adapter for the current theme around the shared meShopParentlist and boxID, then
     * attaches it to the list. The switch reads the themeType field, so the value passed as type
     * has no effect on the choice.
     */
    private void setAdapterbyTheme(int type) {
        // Each adapter receives the same list instance, which is why removals made in the update
        // methods appear after a notify.
        switch (themeType) {
            case 1:
                parentAdapter1 = new HouzzMeParentAdatper(context, meShopParentlist, this, boxID);
                parentlistview.setAdapter(parentAdapter1);
                break;
            case 2:
                parentAdapter2 = new Iluiana_MeParentAdatper(context, meShopParentlist, this, boxID);
                parentlistview.setAdapter(parentAdapter2);
                break;
            case 3:
                parentAdapter3 = new LeoMeParentAdatper(context, meShopParentlist, this, boxID);
                parentlistview.setAdapter(parentAdapter3);
                break;
            case 4:
                parentAdapter4 = new MaximMeParentAdatper(context, meShopParentlist, this, boxID);
                parentlistview.setAdapter(parentAdapter4);
                break;
            case 5:
                parentAdapter5 = new Newtheme_MeParentAdatper(context, meShopParentlist, this, boxID);
                parentlistview.setAdapter(parentAdapter5);
                break;
            case 6:
                parentAdapter6 = new Zomato_MeParentAdapter(context, meShopParentlist, this, boxID);
                parentlistview.setAdapter(parentAdapter6);
                break;
            case 7:
                parentAdapter7 = new Pinterest_MeParentAdapter(context, meShopParentlist, this, boxID);
                parentlistview.setAdapter(parentAdapter7);
                break;
            // Theme 8 reuses parentAdapter7, which setadapternotify and setAdapterResulSet also
            // map to theme 8.
            case 8:
                parentAdapter7 = new Pinterest_MeParentAdapter(context, meShopParentlist, this, boxID);
                parentlistview.setAdapter(parentAdapter7);
                break;

            // Theme numbers outside 1 to 8 use the default adapter, matching the default layout.
            default:
                parentAdapter = new MeParentAdatper(context, meShopParentlist, this, boxID);
                parentlistview.setAdapter(parentAdapter);
                break;
        }
    }

    /**
     * Redraws the list after the shared list changes. The adapter for the given theme must already
     * have been created by setAdapterbyTheme; no null check is made here.
     */
    private void setadapternotify(int type) {
        // Callers pass themeType, so this switch reaches the same adapter that setAdapterbyTheme
        // created.
        switch (type) {
            case 1:
                parentAdapter1.notifyDataSetChanged();
                break;
            case 2:
                parentAdapter2.notifyDataSetChanged();
                break;
            case 3:
                parentAdapter3.notifyDataSetChanged();
                break;
            case 4:
                parentAdapter4.notifyDataSetChanged();
                break;
            case 5:
                parentAdapter5.notifyDataSetChanged();
                break;
            case 6:
                parentAdapter6.notifyDataSetChanged();
                break;
            case 7:
                parentAdapter7.notifyDataSetChanged();
                break;
            // Theme 8 notifies parentAdapter7, the Pinterest adapter created for it.
            case 8:
                parentAdapter7.notifyDataSetChanged();
                break;

            default:
                parentAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Forwards an activity result to the current theme's adapter. The null checks let a result
     * arrive safely when no mode branch in onCreate created an adapter.
     */
    private void setAdapterResulSet(int type, int requestCode, int resultCode, Intent data) {
        switch (type) {
            case 1:
                // A result is ignored when the adapter for this theme was never created.
                if (parentAdapter1 != null)
                    parentAdapter1.onActivityResult(requestCode, resultCode, data);
                break;
            case 2:
                if (parentAdapter2 != null)
                    parentAdapter2.onActivityResult(requestCode, resultCode, data);

                break;
            case 3:
                if (parentAdapter3 != null)
                    parentAdapter3.onActivityResult(requestCode, resultCode, data);
                break;
            case 4:
                if (parentAdapter4 != null)
                    parentAdapter4.onActivityResult(requestCode, resultCode, data);
                break;
            case 5:
                if (parentAdapter5 != null)
                    parentAdapter5.onActivityResult(requestCode, resultCode, data);
                break;
            case 6:
                if (parentAdapter6 != null)
                    parentAdapter6.onActivityResult(requestCode, resultCode, data);
                break;
            case 7:
                if (parentAdapter7 != null)
                    parentAdapter7.onActivityResult(requestCode, resultCode, data);
                break;
            // Theme 8 forwards to the Pinterest adapter, which is the adapter it uses.
            case 8:
                if (parentAdapter7 != null)
                    parentAdapter7.onActivityResult(requestCode, resultCode, data);
                break;

            default:
                if (parentAdapter != null)
                    parentAdapter.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
