/*
 * Drives the cart summary screen: it picks one themed BaseFragement by the stored theme id,
 * refreshes the cart, loads the default delivery address and billing details, asks the taxation
 * endpoint for the payable total, and hands rows and amounts to the fragment. Start-up runs
 * onCreate, initialize, loadData or a delayed loadAddress, then fetchAdderssDetail and
 * getTaxationDetails, and ends in updateTaxes, which closes the progress dialog. Promo results
 * from ActionPerformer and coin results from CoinConversionManager are folded into the totals by
 * updateTaxes. CartPrefrence carries shared state between screens, such as the applied promo code,
 * the redeemed coins and task flags.
 */
package com.syrofen.megowallet.slave.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoevent.ICoupenApply;
import com.syrofen.megoeventbuilder.bean.DiscountedProducts;
import com.syrofen.megoeventbuilder.bean.Products;
import com.syrofen.megoeventssdkhandler.ActionPerformer;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.sdkinterfaces.IProfileCallback;
import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.ServiceHandler;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.activity.cartaddress.AddLocation;
import com.syrofen.megowallet.slave.activity.cartaddress.Address;
import com.syrofen.megowallet.slave.activity.cartaddress.AddressDetailNew;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.cart_database.CartDB;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.dialog.CartDialog;
import com.syrofen.megowallet.slave.dialog.MecartSpotsDialog;
import com.syrofen.megowallet.slave.fragements.BaseFragement;
import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;
import com.syrofen.megowallet.slave.fragements.bookmyshow.BookMyShowMain;
import com.syrofen.megowallet.slave.fragements.google.CartSummaryGoogle;
import com.syrofen.megowallet.slave.fragements.houzz.CartSummaryHouzz;
import com.syrofen.megowallet.slave.fragements.illuana.CartSummaryIlluana;
import com.syrofen.megowallet.slave.fragements.leo.CartSummaryLeo;
import com.syrofen.megowallet.slave.fragements.leo1st.CartSummaryLeo1st;
import com.syrofen.megowallet.slave.fragements.leo_two.CartSummaryLeoTwo;
import com.syrofen.megowallet.slave.fragements.maxim.CartSummaryMaxim;
import com.syrofen.megowallet.slave.fragements.maxim_one.CartSummaryMaximOne;
import com.syrofen.megowallet.slave.fragements.maxim_two.CartSummaryMaximTwo;
import com.syrofen.megowallet.slave.fragements.newtheme.CartSummaryNewTheme;
import com.syrofen.megowallet.slave.fragements.pinterest.CartSummaryPinterest;
import com.syrofen.megowallet.slave.fragements.skyblue.CartSummarySkyblue;
import com.syrofen.megowallet.slave.fragements.theme5blue.CartSummaryBlue;
import com.syrofen.megowallet.slave.fragements.trulia.CartSummaryTrulia;
import com.syrofen.megowallet.slave.fragements.zomaato.CartSummaryZomaato;
import com.syrofen.megowallet.slave.rest.incoming.TaxationResponse;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.rest.outgoing.TaxRequestBean;
import com.syrofen.megowallet.slave.rest.outgoing.TaxationRequest;
import com.syrofen.megowallet.slave.utillity.CartAnalytics;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.CouponUtil;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback.ADDRESS_STATUS;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback.CartAddress;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback.CartAddressListener;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback.HandleBooking;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback.OnBookingCallBack;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback.StatusListener;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback.TBoolean;
import com.syrofen.merchandising.callback.IConvertCoinsIn;
import com.syrofen.merchandising.coinsetting.CoinConversionManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements Response to receive the taxation reply from RestApiController and IConvertCoinsIn to
 * receive coin-to-price results; onGlobalLayout is also overridden here, so the root view's layout
 * listener registered in onCreate is this activity.
 */
public class CartSummary extends BaseActivity implements Response, IConvertCoinsIn {

    /**
     * Current delivery address; reloaded from Address.getDefaultAddress only on create and after
     * an address screen returns, and its state and country go into the tax request.
     */
    private Address deliveryAddress;
    /**
     * Themed fragment that renders the screen; null when the theme id maps to no fragment, and
     * most methods then skip their UI work.
     */
    private BaseFragement fragment;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    /**
     * Cart subtotal read from the controller; it is the fallback total when taxation fails and,
     * cut to a whole number, the amount sent with a promo check.
     */
    private double totalPrice;
    private View cart_summary_container;
    private CoinConversionManager coinConversionManager;
    private MecartSpotsDialog spotsDialog;
    private CartDialog cartDialog;
    private MegoCartController controller;
    /**
     * Local cart rows reloaded by updateCartSummaryAdapter; the tax request gets one product per
     * entry, and a null or empty list means a zero total with no request.
     */
    private List<CartItem> cartItemsList;
    /**
     * Products the last accepted promo code discounts; matched by cube id in fillTaxRequest and
     * cleared when the promo is removed.
     */
    private List<DiscountedProducts> discountedProductses;
    /**
     * Products sent with a promo check; refilled by prepareCoupounList, and promo() does nothing
     * while it is empty.
     */
    private List<Products> productList = new ArrayList<>();
    /**
     * Set when coins convert with status 1 and passed with the promo code to
     * ActionPerformer.getStatus; reset whenever coins are removed.
     */
    private boolean isRedeemed = false;
    /**
     * Latest checkbox value from the fragment, handed to every address detail fetch and to
     * updateAddress.
     */
    private boolean checkBoxStatus = true;
    /**
     * Payable total from the last updateTaxes call, before the coin value is taken off;
     * updateSnackBar subtracts coinInPrice from it.
     */
    private Double totalestimate = 0.0;
    /**
     * Code being applied; set to "NA" on removal and mirrored in CartPrefrence once accepted.
     */
    private String promoCode = null;
    /**
     * Number of coins the user entered; saved to CartPrefrence as text on success and compared
     * with that value to refuse redeeming the same count twice.
     */
    private int redeemCoin = 0;
    private NumberFormat decimalFormat;
    private CartPrefrence meCartPrefrence;
    /**
     * Both flags are overwritten in loadAddress before any address or tax work: booking items turn
     * both off, other items turn shipping on and billing off.
     */
    private boolean isShippingEnabled = true;
    private boolean isBillingEnabled = true;
    /**
     * Price value from the last conversion result, stored even when the conversion failed;
     * placeOrder refuses payment when it exceeds totalEstimateForvalidation.
     */
    private int redeemCoinByInapp = 0;
    private double totalPayPriceCheck;
    private View view_cart;
    /**
     * Set only for theme 9 and otherwise null when passed to the fragment's snack bar.
     */
    private View customActionBar;
    private TaxationRequest taxationRequest;
    private ActionPerformer actionPerformer;


    /**
     * Tax and discount rows shown by the fragment; replaced by the server list on a good taxation
     * reply and edited in place by updateTaxes.
     */
    private List<TaxeNew> taxesList = new ArrayList<>();
    TaxationResponse taxationResponse;
    private View rootView;
    /**
     * Price value of the redeemed coins; zero when none are applied, and it drives the Rewards
     * Discount row and the payable amount.
     */
    private int coinInPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ServiceHandler(this, controller).points(this);
        System.out.println("<<activity call onCreate method");

        // Preferences are loaded first because the theme id picks both the action bar here and the
        // fragment in init().
        meCartPrefrence = CartPrefrence.getInstance(getApplication());
        int isCustomeActionBar = meCartPrefrence.getThemeId();

        System.out.println("theme id=" + isCustomeActionBar);
        // Themes 5 and 10 show "CART", theme 4 "Cart", 9 a custom bar kept in customActionBar, 1
        // its own custom bar, 13 "MY CART"; theme 16 gets no bar from here and every other id gets
        // "Cart".
        if (isCustomeActionBar == 5) {
            MeCartUtill.setActionBar(this, "CART");
        } else if (isCustomeActionBar == 5 || isCustomeActionBar == 4) {
            MeCartUtill.setActionBar(this, "Cart");
        }
        else if (isCustomeActionBar == 10) {
            MeCartUtill.setActionBar(this, "CART");
        } else if (isCustomeActionBar == 9) {
            customActionBar = MeCartUtill.setCustomActionBar(this, "CART", meCartPrefrence);
        } else if (isCustomeActionBar == 1) {
            MeCartUtill.setCustomActionBarHouzz(this, "Cart", meCartPrefrence);
        } else if (isCustomeActionBar == 13) {
            MeCartUtill.setActionBar(this, "MY CART");
        } else if (isCustomeActionBar != 16) {
            MeCartUtill.setActionBar(this, "Cart");
        }
        // The layout is inflated by hand so rootView can be kept for the keyboard height check in
        // onGlobalLayout.
        rootView = View.inflate(getApplicationContext(), R.layout.test_main, null);

        setContentView(rootView);

        cart_summary_container = rootView.findViewById(R.id.cart_summary_container);
        view_cart = rootView.findViewById(R.id.view_cart);

        coinConversionManager = new CoinConversionManager(this);
        coinConversionManager.getCoinsTotal(this);

        // The fragment is added before any data is loaded, since the data steps below show
        // everything through it.
        init();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, meCartPrefrence.getDecimalPrecision());
        // controller has to be assigned before initialize(), whose data load passes it to
        // ServiceHandler and then reads the cart from it.
        controller = MegoCartController.getInstance(getApplication());
        actionPerformer = new ActionPerformer();
        System.out.println("CartSummary.onCreate");
        initialize();
    }


    /**
     * Opens the first progress dialog, which loadData does not open again for FROM_ON_CREATE.
     * Booking items skip the server cart refresh and go to loadAddress after 1000 ms; other carts
     * refresh first. The dialog is closed by updateTaxes at the end of the tax step.
     */
    private void initialize() {
        startDialog(getResources().getString(R.string.please_wait), "0");
        System.out.println("<<dialog 1 initialize");
        System.out.println("getItemType="+meCartPrefrence.getItemType());
        if (MeCartUtill.isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    loadAddress(ADDRESS_STATUS.FROM_ON_CREATE);
                }
            }, 1000);
        } else {
            loadData(ADDRESS_STATUS.FROM_ON_CREATE);
        }

    }

    /**
     * Reports a booking as not done, with the given message, to the registered booking callback
     * when one is set.
     */
    private void sendBookingCallback(String strMessage) {
        OnBookingCallBack callback = HandleBooking.getBookingCallBack();
        if (callback != null) {
            callback.onDone(false, strMessage);
        }
    }


    /**
     * Refreshes the cart through ServiceHandler, then rebuilds the summary in loadAddress whether
     * the refresh succeeded or failed, so a failed call still shows the local cart.
     */
    private void loadData(final ADDRESS_STATUS address_status) {

        // On create the dialog from initialize() is already showing, so only later callers open
        // one.
        if (address_status != ADDRESS_STATUS.FROM_ON_CREATE) {
            startDialog(getResources().getString(R.string.please_wait), "1");
            System.out.println("<<dialog loadData");
        }

        new ServiceHandler(this, controller).updateCartFromCartSummary(new StatusListener() {
            @Override
            public void onSucess(double totalAmount) {
                // updateItemBoolean is set by addtoCart_cartDetails; it makes the result of a
                // quantity change get reported as one success or error event, then it is cleared.
                if(updateItemBoolean) {
                    updateItemBoolean = false;
                    ErrorHandlerEvent.setEventStatus(CartSummary.this, "Remove/Add Product Cart", "success", "success on onclick of plus/minus btn to update item  exit", "");
                    System.out.println(">>dmd success on onclick of plus/minus btn to update item  exit");
                }
                 loadAddress(address_status);
            }

            @Override
            public void onFailure(String errorMsg) {
                System.out.println("<< out msg=" + errorMsg);
                if(updateItemBoolean) {
                    updateItemBoolean = false;
                    ErrorHandlerEvent.setEventStatus(CartSummary.this, "Remove/Add Product Cart", "error", "error on onclick of plus/minus btn to update item  exit", "");

                    System.out.println(">>dmd error on onclick of plus/minus btn to update item  exit");
                }
                    loadAddress(address_status);
            }
        }, address_status);
    }

    /**
     * Same refresh as loadData without the quantity-change event reporting.
     */
    private void loadData4Booking(final ADDRESS_STATUS address_status) {

        if (address_status != ADDRESS_STATUS.FROM_ON_CREATE) {
            startDialog(getResources().getString(R.string.please_wait), "1");
            System.out.println("<<dialog loadData");
        }
        new ServiceHandler(this, controller).updateCartFromCartSummary(new StatusListener() {
            @Override
            public void onSucess(double totalAmount) {
                loadAddress(address_status);
            }

            @Override
            public void onFailure(String errorMsg) {
                loadAddress(address_status);
            }
        }, address_status);
    }

    /**
     * Sets the shipping and billing flags from the item type, hides views those flags disable,
     * reloads the cart rows and then starts the address step. With booking items both flags are
     * false, so the on-create path goes straight to the tax request without fetching address
     * details.
     */
    private void loadAddress(final ADDRESS_STATUS address_status) {
        System.out.println("<<address fetch 3  loadAddress");

        if (MeCartUtill.isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
            isShippingEnabled = false;
            isBillingEnabled = false;
        } else {
            isShippingEnabled = true;
            isBillingEnabled = false;
        }
        System.out.println("delivery address from user=" + isShippingEnabled);

        controller.setTestAddress();

        if (!isShippingEnabled) {

            if (fragment != null && fragment.getShippingAddressView() != null) {
                fragment.getShippingAddressView().setVisibility(View.GONE);
                // Without shipping there is no delivery store, so "NA" is stored;
                // launchPaymentOption checks the store id only while shipping is enabled.
                meCartPrefrence.setDeliveryStoreId("NA");
            }
        }
        if (isBillingEnabled) {
            if (fragment != null && fragment.getBillingAddressView() != null) {
                fragment.getBillingAddressView().setVisibility(View.VISIBLE);
                meCartPrefrence.setDeliveryStoreId("NA");
            }
        }


        // Cart rows and totalPrice must be current before fetchAdderssDetail, because the tax
        // request built after it reads cartItemsList.
        updateCartSummaryAdapter();
        fetchAdderssDetail(address_status, isShippingEnabled, isBillingEnabled);
    }

    /**
     * Last billing details from CartAddress; addressExist asks for a billing address while billing
     * is enabled and this is null.
     */
    MegoCartCallback.CartAddress.BillingDetails billingDetails;

    private void init() {
        System.out.println("theme inside init ");
        addFragement();
    }

    /**
     * Reuses a BaseFragement already in the container, since the FragmentManager restores
     * fragments when the activity is recreated, so a second one is not stacked. Otherwise adds the
     * fragment for the theme id; when none matches nothing is added and fragment stays null.
     */
    private void addFragement() {
        System.out.println("theme inside addFragement ");
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        if (fragmentManager.findFragmentById(R.id.cart_summary_container) instanceof BaseFragement) {
            fragment = (BaseFragement) fragmentManager.findFragmentById(R.id.cart_summary_container);
            return;
        }
        transaction = fragmentManager.beginTransaction();
        fragment = getFragement(meCartPrefrence.getThemeId());
        if (fragment != null) {
            transaction.add(R.id.cart_summary_container, fragment);
            System.out.println("theme inside addFragement if");
            transaction.commit();
            return;
        } else {
            System.out.println("theme inside addFragement else");
        }
    }

    /**
     * Maps theme ids to fragments through getFragement to getFragement5, each handling a range and
     * passing the rest down. For id 12: cases 0 to 4 miss, getFragement2 and getFragement3 miss,
     * and getFragement4 returns CartSummaryLeoTwo. Id 0, negative ids and ids above 16 give null.
     */
    private BaseFragement getFragement(int isCustomeActionBar) {
        BaseFragement fragment = null;
        switch (isCustomeActionBar) {
            case 0:
                break;
            case 1:
                fragment = new CartSummaryHouzz();
                break;
            case 2:
                fragment = new CartSummaryIlluana();
                break;
            case 3:
                fragment = new CartSummaryLeo();
                break;
            case 4:
                fragment = new CartSummaryMaxim();
                break;
            default:
                fragment = getFragement2(isCustomeActionBar);
                break;
        }
        return fragment;

    }

    /**
     * Handles ids 5 to 7 and passes any other id on to getFragement3.
     */
    private BaseFragement getFragement2(int isCustomeActionBar) {
        BaseFragement fragment = null;
        switch (isCustomeActionBar) {
            case 5:
                fragment = new CartSummaryNewTheme();
                break;
            case 6:
                fragment = new CartSummaryPinterest();
                break;
            case 7:
                System.out.println("theme inside getFragement2 zomat");
                fragment = new CartSummaryZomaato();
                break;

            default:
                fragment = getFragement3(isCustomeActionBar);
                break;
        }
        return fragment;

    }

    /**
     * Handles ids 8 to 10 and passes any other id on to getFragement4.
     */
    private BaseFragement getFragement3(int isCustomeActionBar) {
        BaseFragement fragment = null;
        switch (isCustomeActionBar) {
            case 8:
                fragment = new CartSummaryGoogle();
                break;
            case 9:
                fragment = new CartSummaryBlue();
                break;
            case 10:
                fragment = new CartSummarySkyblue();
                break;
            default:
                fragment = getFragement4(isCustomeActionBar);
                break;
        }
        return fragment;
    }

    /**
     * Handles ids 11 to 15 and passes any other id on to getFragement5.
     */
    private BaseFragement getFragement4(int isCustomeActionBar) {
        BaseFragement fragment = null;
        switch (isCustomeActionBar) {
            case 11:
                fragment = new CartSummaryLeo1st();
                break;
            case 12:
                fragment = new CartSummaryLeoTwo();
                break;
            case 13:
                fragment = new CartSummaryMaximTwo();
                break;
            case 14:
                fragment = new CartSummaryMaximOne();
                break;
            case 15:
                fragment = new CartSummaryTrulia();
                break;
            default:
                fragment = getFragement5(isCustomeActionBar);
                break;
        }
        return fragment;
    }

    /**
     * Only id 16 yields a fragment here; anything else ends the chain with null.
     */
    private BaseFragement getFragement5(int isCustomeActionBar) {

        switch (isCustomeActionBar) {

            case 16:
                return new BookMyShowMain();

        }
        return null;
    }


    /**
     * Lets a fragment's home control use touchListener, so pressing paints the theme selector and
     * releasing runs the same exit as the back key.
     */
    public void setHomeClick(View view) {
        view.setOnTouchListener(touchListener);
    }

    /**
     * Paints the selector on press when a theme colour is stored, and on release leaves through
     * onClickHome and onBackPressed.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Screen is Touched
                if (MeCartUtill.isNotNull(meCartPrefrence.getThemeColor())) {
                    MeCartUtill.setSelectorDrawable(v, meCartPrefrence.getThemeColor(), CartSummary.this);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Screen is released
                onClickHome(null);
            }
            // Returns false so the touch is not consumed and the view's own handlers still receive
            // it.
            return false;
        }
    };

    /**
     * Marks a pending quantity change whose server result loadData should report.
     */
    Boolean updateItemBoolean = false;

    /**
     * TRALSE sets the quantity to the given value, TRUE adds it, and any other value subtracts it
     * with a floor of zero. A quantityLeft of -1 means no stock limit is checked. Example:
     * quantity 3, quantityLeft 5, adding 3 gives 6 > 5, so the user is told only 5 units exist and
     * nothing is saved. A saved change reloads through loadData with FROM_UPDATE_CART, which
     * removes any applied promo and coins.
     */
    public void addtoCart_cartDetails(CartItem item, TBoolean isAdd, int quantity) {
        // Recorded so the opening screen gets ifRefreshed when this one closes.
        meCartPrefrence.setRefreshStatus("addtoCart_cartDetails", true);
        updateItemBoolean = true;
        if (isAdd == TBoolean.TRALSE) {
            if (item.quantityLeft != -1) {
                if (quantity <= item.quantityLeft) {
                    item.quantity = quantity;
                } else {
                    if (item.quantityLeft > 1) {
                        Toast.makeText(getApplication(), "We are sorry but only \"" + item.quantityLeft + "\" units of this item are available", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplication(), "We are sorry but only \"" + item.quantityLeft + "\" unit of this item is available", Toast.LENGTH_SHORT).show();
                    }
                    // Redraws from the stored cart so the fragment drops the quantity the user
                    // tried to set.
                    updateCartSummaryAdapter();
                    return;
                }
            } else {
                item.quantity = quantity;
            }
        } else if (isAdd == TBoolean.TRUE) {
            System.out.println("<<11 1");
            if (item.quantityLeft != -1) {
                if (item.quantity + quantity <= item.quantityLeft) {
                    item.quantity = item.quantity + quantity;
                } else {
                    System.out.println("<<11 2");
                    if (item.quantityLeft > 1) {
                        Toast.makeText(getApplication(), "We are sorry but only \"" + item.quantityLeft + "\" units of this item are available", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplication(), "We are sorry but only \"" + item.quantityLeft + "\" unit of this item is available", Toast.LENGTH_SHORT).show();
                    }
                    updateCartSummaryAdapter();
                    return;
                }
            } else {
                item.quantity = item.quantity + quantity;
            }

        } else {
            // Subtracting more than is held, for example 5 from 2, leaves 0 instead of a negative
            // count.
            if (item.quantity - quantity <= 0) {
                item.quantity = 0;
            } else {
                item.quantity = item.quantity - quantity;
            }
        }

        // The row is written through the controller before loadData, so the refresh and the redraw
        // see the new quantity.
        controller.updateRow(item);
        loadData(ADDRESS_STATUS.FROM_UPDATE_CART);
    }

    /**
     * The placeOrderBtnClick flag is read by errorHandlerSataus when this screen resumes, to log a
     * payment page exit; offline it is cleared at once. Only registered users with a non-empty
     * cart go on to placeOrder; for unregistered users nothing more happens here.
     */
    public void onClickPlaceOrder(View view) throws Exception {
        meCartPrefrence.setTaskPerformStatus("placeOrderBtnClick");
        System.out.println(">>dmd success onclick of place order btn Payment Page enter");
        ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.PAYMENT_PAGE);
        if (!MeCartUtill.isOnline(getApplication())) {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            System.out.println(">>dmd error onclick of place order btn enter");
            ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.PAYMENT_PAGE, ErrorHandlerEvent.ERROR, "error onclick of place order Payment Page btn enter");

            meCartPrefrence.setTaskPerformStatus("");
            return;
        }
        if (MegoUser.isRegistered(getApplication())) {
            if (cartItemsList == null || cartItemsList.isEmpty()) {
                Toast.makeText(getApplication(), getResources().getString(R.string.no_item_in_cart), Toast.LENGTH_SHORT).show();
                return;
            }
            placeOrder();
        } else {
            System.out.println("CartSummary.onClickPlaceOrder mego user register part");
        }
    }

    /**
     * A stored redeemed coin value of "NA", empty or a single space means no coins, and payment
     * opens directly. With coins, their price value must not exceed totalEstimateForvalidation,
     * the last total computed with no discount: 300 against 250.0 shows a toast and stops. Booking
     * items skip the address check; other items must also pass addressExist.
     */
    private void placeOrder() {
        System.out.println("CartSummary.placeOrder==" + totalEstimateForvalidation + "==" + redeemCoin + "==" + meCartPrefrence.getRedeemCoin() + "==" + redeemCoinByInapp);
        if (MeCartUtill.isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
            if (meCartPrefrence.getRedeemCoin().equalsIgnoreCase("NA") || meCartPrefrence.getRedeemCoin().equalsIgnoreCase("") || meCartPrefrence.getRedeemCoin().equalsIgnoreCase(" ")) {
                launchPaymentOptionForBooking();
            } else {
                if ((float) redeemCoinByInapp > totalEstimateForvalidation) {
                    Toast.makeText(this, "Apply coins can't be greater than pay amount", Toast.LENGTH_LONG).show();
                } else {
                    launchPaymentOptionForBooking();
                }
            }
        } else {
            if (meCartPrefrence.getRedeemCoin().equalsIgnoreCase("NA") || meCartPrefrence.getRedeemCoin().equalsIgnoreCase("") || meCartPrefrence.getRedeemCoin().equalsIgnoreCase(" ")) {
                launchPaymentOption();
            } else {
                if ((float) redeemCoinByInapp > totalEstimateForvalidation) {
                    Toast.makeText(this, "Apply coin can't be greater than pay amount", Toast.LENGTH_LONG).show();
                } else {
                    if (addressExist()) {
                        launchPaymentOption();
                    }
                }
            }
        }
    }


    /**
     * Returns true only when every enabled address is present. A missing delivery address opens
     * the address list if a default exists, else the add-location screen; the result returns to
     * onActivityResult under ADDRESS_REQ_CODE, and place order has to be pressed again.
     */
    private boolean addressExist() {
        if (isShippingEnabled && deliveryAddress == null) {
            if (MeCartUtill.isDefaultAddressExist(CartSummary.this)) {
                @SuppressWarnings("deprecation")
                Intent intent = new Intent(CartSummary.this, AddressDetailNew.class);
                startActivityForResult(intent, ADDRESS_REQ_CODE);
            } else {
                @SuppressWarnings("deprecation")
                Intent intent = new Intent(CartSummary.this, AddLocation.class);
                startActivityForResult(intent, ADDRESS_REQ_CODE);
            }
            return false;
        } else if (isBillingEnabled && billingDetails == null) {
            Toast.makeText(getApplication(), getResources().getString(R.string.add_billing_address), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * With shipping on, a delivery store id that fails the not-null check blocks payment with the
     * no-delivery message.
     */
    private void launchPaymentOption() {
        System.out.println("CartSummary.launchPaymentOption store id=" + meCartPrefrence.getDeliveryStoreId());
        if (isShippingEnabled && !MeCartUtill.isNotNull(meCartPrefrence.getDeliveryStoreId())) {
            System.out.println("<<get store id=" + meCartPrefrence.getDeliveryStoreId());
            Toast.makeText(this, getResources().getString(R.string.no_delivery), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(CartSummary.this, PaymentOption.class);
        intent.putExtra("from_cart_summary", true);
        startActivity(intent);
    }

    /**
     * Opens payment only when MeCartUtill.chekPayableAmountStatus accepts the validation total and
     * the current estimate; theme 4 has its own payment screen and extra.
     */
    private void launchPaymentOptionForBooking() {
        if (MeCartUtill.chekPayableAmountStatus(totalEstimateForvalidation, totalestimate)) {
            if (meCartPrefrence.getThemeId() == 4) {
                Intent intent = new Intent(CartSummary.this, PaymentOptionMaxim.class);
                intent.putExtra("Summa", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(CartSummary.this, PaymentOption.class);
                intent.putExtra("from_cart_summary", true);
                startActivity(intent);
            }
        }
    }


    /**
     * Opens the address list, with the current address id for preselection, when a default address
     * exists, else the add-location screen; both return under ADDRESS_REQ_CODE. The progress
     * dialog is closed right after the screen is started, not when it returns.
     */
    public void onClickDeliveryAddress(View v) throws MegoUserException {

        ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.ADDRESS_PAGE);
        System.out.println(">>dmd success onclick of delivery address btn enter");
        if (MeCartUtill.isOnline(CartSummary.this)) {
            startDialog("Please wait", "2");
            System.out.println("<<dialog onClickDeliveryAddress");

            if (fragment != null && fragment instanceof CartSummaryFragement && ((CartSummaryFragement) fragment).getAdLocationView() != null) {
                MeCartUtill.setSelectorDrawable(((CartSummaryFragement) fragment).getAdLocationView(), meCartPrefrence.getThemeColor(), this);
            }

            if (MeCartUtill.isDefaultAddressExist(CartSummary.this)) {
                @SuppressWarnings("deprecation")
                Intent intent = new Intent(CartSummary.this, AddressDetailNew.class);
                if (deliveryAddress != null) {
                    intent.putExtra("address_selected_id", deliveryAddress.cube_id);
                }
                startActivityForResult(intent, ADDRESS_REQ_CODE);
            } else {
                @SuppressWarnings("deprecation")
                Intent intent = new Intent(CartSummary.this, AddLocation.class);
                startActivityForResult(intent, ADDRESS_REQ_CODE);
            }
            stopDialog();
        } else {

            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.ADDRESS_PAGE, ErrorHandlerEvent.ERROR, "error onclick of delivery addressF btn enter", "");
            System.out.println(">>dmd error onclick of delivery addressF btn enter");
        }
    }


    /**
     * Shows the user's account through MegoUser and, when that reports back, re-fetches billing
     * details with FROM_BILLING_ADDRESS, which does nothing unless billing is enabled. The casts
     * require the theme fragment to be a CartSummaryFragement. The dialog is closed as soon as
     * showAccount has been called.
     */
    public void onClickBillingAddress(View v) {
        ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.ADDRESS_PAGE);
        System.out.println(">>dmd success onclick of billing address btn enter");

        if (fragment == null) {
            return;
        }
        if (MeCartUtill.isOnline(CartSummary.this)) {

            startDialog("Please wait", "3");
            System.out.println("<<dialog onClickBillingAddress");

            if (((CartSummaryFragement) fragment).getAdLocationView() != null) {
                MeCartUtill.setSelectorDrawable(((CartSummaryFragement) fragment).getAdLocationView(), meCartPrefrence.getThemeColor(), this);
            }


            try {
                MegoUser.getInstance(this).showAccount(new IProfileCallback() {

                    @Override
                    public void onDone(MegoUserException arg0) {
                        System.out.println("<<ab value fetch from UserProfile");
                        fetchAdderssDetail(MegoCartCallback.ADDRESS_STATUS.FROM_BILLING_ADDRESS, isShippingEnabled, isBillingEnabled);
                    }
                });
            } catch (MegoUserException e) {
                e.printStackTrace();
            }
            stopDialog();
        } else {

            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.ADDRESS_PAGE, ErrorHandlerEvent.ERROR, "error onclick of billing addressF btn enter");
            System.out.println(">>dmd error onclick of billing addressF btn enter");
        }

    }

    /**
     * Reads the code from the fragment and hands it to promo(); offline the coupon task flag is
     * cleared, so errorHandlerSataus logs no coupon page exit for it.
     */
    public void onClickApplyPromo(View v) {
        ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.APPLY_PROMO_CODE);
        System.out.println(">>dmd success onclick of Apply Promo  Code btn enter");

        if (MeCartUtill.isOnline(this)) {
            promoCode = getPromoCode();
            promo();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.APPLY_PROMO_CODE, ErrorHandlerEvent.ERROR, "error onclick of Apply Promo  Code btn enter");
            System.out.println(">>dmd error onclick of Apply Promo  Code btn enter");

            meCartPrefrence.setTaskPerCouponStatus("");
        }
    }


    /**
     * With nothing focused, a new View stands in so there is a view to read the window token from.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns silently while no coupon products are loaded. A missing code, or the code already
     * stored as applied, is refused with a toast; otherwise a dialog opens and promoTask checks
     * the code, and both its results close the dialog.
     */
    private void promo() {

        if (productList == null || productList.isEmpty()) {
            return;
        }

        if (!MeCartUtill.isNotNull(promoCode)) {
            Toast.makeText(this, getResources().getString(R.string.enter_coupon), Toast.LENGTH_SHORT).show();
            return;
        } else if (promoCode.equalsIgnoreCase(meCartPrefrence.getPromoCode())) {
            Toast.makeText(this, getResources().getString(R.string.coupon_already_used), Toast.LENGTH_SHORT).show();
            return;
        }

        startDialog(getResources().getString(R.string.wallet_updating_details), "4");
        System.out.println("<<dialog promo");


        promoTask(false);

    }

    /**
     * With shipping on, coins need a delivery address marked default. The stored promo code is
     * read first so redeem() can tell whether a coupon is applied, and a coin count of zero or
     * less, including the 0 returned without a fragment, is refused.
     */
    public void onClickApplyCredit(View v) {
        ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.APPLY_REDEEM_COIN);
        System.out.println(">>dmd  success onclick of Apply Redeem Coin btn enter");

        if (!MeCartUtill.isOnline(this)) {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR, "error onclick of Apply Redeem Coin btn enter");
            System.out.println(">>dmd  error onclick of Apply Redeem Coin btn enter");
            return;
        }

        if (isShippingEnabled && (deliveryAddress == null || !deliveryAddress.is_def)) {
            Toast.makeText(this, getResources().getString(R.string.enter_addres_before_applying_rewards), Toast.LENGTH_SHORT).show();
            return;
        }

        promoCode = meCartPrefrence.getPromoCode();

        redeemCoin = getRedeemCoin();
        if (redeemCoin <= 0) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.enter_coin), Toast.LENGTH_SHORT).show();
            return;
        }

        redeem();
    }

    /**
     * Redeeming the count already stored as redeemed is refused. With a coupon applied,
     * ActionPerformer.getCoinStatus decides whether coins may be combined with it; without one the
     * conversion starts at once. The conversion result arrives in convertResult.
     */
    private void redeem() {

        if (MeCartUtill.isNotNull(meCartPrefrence.getRedeemCoin()) && redeemCoin == Integer.parseInt(meCartPrefrence.getRedeemCoin())) {
            Toast.makeText(this, getResources().getQuantityString(R.plurals.already_redeem, redeemCoin), Toast.LENGTH_SHORT).show();
            return;
        }

        if (redeemCoin > 0) {
            if (MeCartUtill.isNotNull(promoCode) && promoCode.length() > 0) {
                startDialog(getResources().getString(R.string.wallet_updating_details), "5");
                System.out.println("<<dialog redeem");


                if (actionPerformer.getCoinStatus(this, promoCode)) {
                    coinConversionManager.setCoinsConvertIntoPrice(redeemCoin, this);
                    stopDialog();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.cant_apply_both), Toast.LENGTH_SHORT).show();
                    ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR, "error on coin redeem", "");
                    System.out.println(">>dmd  error on coin redeem ");

                    stopDialog();
                }
            } else {

                coinConversionManager.setCoinsConvertIntoPrice(redeemCoin, this);
            }

        }
    }


    /**
     * Opens the coin history through MegoAuthorizer and records the reward click in CartPrefrence;
     * offline the flag is reset to empty.
     */
    public void onClickRewardsHistory(View view) {
        ErrorHandlerEvent.startEventInitializer(this, ErrorHandlerEvent.CREDIT_HISTORY);
        System.out.println(">>dmd success onclick Credit History btn event enter");


        if (MeCartUtill.isOnline(this)) {
            MegoAuthorizer.getHistory(this);
            meCartPrefrence.setRewardBtnClick("rewardBtnClick");

        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.CREDIT_HISTORY, ErrorHandlerEvent.ERROR, "error onclick Credit History btn event enter");
            System.out.println(">>dmd error onclick Credit History btn event enter");

            meCartPrefrence.setRewardBtnClick("");
        }

    }


    /**
     * Sends the code, the redeemed flag, the subtotal cut to a whole number and the coupon
     * products to ActionPerformer.getStatus. For a subtotal of 499.99 the amount sent is "499".
     * The cast requires productList to be an ArrayList at run time.
     */
    private void promoTask(final boolean ifAddToCart) {
        actionPerformer.getStatus(CartSummary.this, promoCode, isRedeemed, new ICoupenApply() {


            public void onSuccess(ArrayList<DiscountedProducts> productsArrayList) {
                promoSucess(productsArrayList, ifAddToCart);
                ErrorHandlerEvent.startEventInitializer(CartSummary.this, ErrorHandlerEvent.APPLY_PROMO_CODE, ErrorHandlerEvent.SUCCESS);
                System.out.println(">>dmd success onclick of Apply Promo  Code");


            }

            @Override
            public void onFailure(String errorMessage) {
                stopDialog();
                CartAnalytics.initCouponDenied(promoCode, "", errorMessage);
                ErrorHandlerEvent.setEventStatus(CartSummary.this, ErrorHandlerEvent.APPLY_PROMO_CODE, ErrorHandlerEvent.ERROR, "error onclick of Apply Promo  Code", "");
                System.out.println(">>dmd error onclick of Apply Promo  Code");
                System.out.println("coupon applay in error------=" + errorMessage + "--");
                Toast.makeText(CartSummary.this, "" + errorMessage, Toast.LENGTH_SHORT).show();
            }
        }, String.valueOf((int) totalPrice), (ArrayList<Products>) productList);

    }

    /**
     * Stores the discounted products and the code, so promo() refuses a repeat of the same code.
     * When products are discounted, a new tax request carries their discounts and its reply
     * redraws the totals. Unless called for an add to cart, the dialog closes, success is shown
     * and the fragment's promo views switch; removeDiscount makes the opposite toggleViews call.
     */
    private void promoSucess(List<DiscountedProducts> discountedProductses, boolean fromAddToCart) {
        this.discountedProductses = discountedProductses;
        if (MeCartUtill.isNotNull(promoCode)) {
            meCartPrefrence.setPromoCode(promoCode);
        }

        if (discountedProductses != null && !discountedProductses.isEmpty()) {
            getTaxationDetails(CartSummary.this, discountedProductses);
        }
        if (!fromAddToCart) {
            stopDialog();
            Toast.makeText(CartSummary.this, getResources().getString(R.string.coupon_sucess), Toast.LENGTH_SHORT).show();
            if (fragment != null) {
                fragment.updateEditTexts();
                fragment.toggleViews(false);
            }
        }

    }

    /**
     * Total from the last updateTaxes call made with neither promo nor coins applied; placeOrder
     * and launchPaymentOptionForBooking check against it.
     */
    double totalEstimateForvalidation = 0.0;

    /**
     * Chooses the address follow-up by the calling case; the flag parameters shadow the fields and
     * every call here passes the field values. On create it loads details when an address is
     * enabled, then requests taxes; after a cart update it drops promo and coins; after an address
     * screen it loads details and drops promo and coins; for the checkbox it always loads details;
     * for billing only when billing is enabled.
     */
    private void fetchAdderssDetail(final ADDRESS_STATUS address_status, final boolean isShippingEnabled, final boolean isBillingEnabled) {
        // Only start-up and a returning address screen reload the default address; the other cases
        // keep the one already held.
        if (address_status == ADDRESS_STATUS.FROM_ON_CREATE || address_status == ADDRESS_STATUS.FROM_ACTIVITY_RESULT) {
            deliveryAddress = Address.getDefaultAddress(this);
        }

        System.out.println("value of ===========isShippingEnabled" + isShippingEnabled + "value of=========isBillingEnabled" + isBillingEnabled);

        System.out.println("<<activity call fetch ====================ALEX " + deliveryAddress + "=====" + address_status);
        if (address_status == ADDRESS_STATUS.FROM_ON_CREATE) {
            System.out.println("<<activity call fetch 4  fetchAdderssDetail on create");
            if (isShippingEnabled || isBillingEnabled) {
                CartAddress.getInstance(this).fetchAddressDetail(new CartAddressListener() {
                    @Override
                    public void cartAddressDetail(CartAddress.BillingDetails billingDetails) {
                        CartSummary.this.billingDetails = billingDetails;
                        System.out.println("<<jordan value of BillingDetails in create" + billingDetails);

                        updateAddress(deliveryAddress, checkBoxStatus);
                        getTaxationDetails(CartSummary.this, discountedProductses);

                    }
                }, deliveryAddress, checkBoxStatus, isShippingEnabled, isBillingEnabled, ADDRESS_STATUS.FROM_ON_CREATE);
            } else {
                System.out.println("value of deliveryAddress inside else of fetchAddress deratail");
                updateAddress(deliveryAddress, checkBoxStatus);
                getTaxationDetails(CartSummary.this, discountedProductses);

            }
        } else if (address_status == ADDRESS_STATUS.FROM_UPDATE_CART) {
            // removeDiscount with TRALSE clears promo and coins and asks for taxes again with the
            // new quantities.
            removeDiscount(MegoCartCallback.TBoolean.TRALSE);
        } else if (address_status == ADDRESS_STATUS.FROM_ACTIVITY_RESULT) {
            System.out.println("<<activity call fetch 4  fetchAdderssDetail on FROM_ACTIVITY_RESULT");
            if (isShippingEnabled || isBillingEnabled) {
                CartAddress.getInstance(this).fetchAddressDetail(new CartAddressListener() {
                    @Override
                    public void cartAddressDetail(CartAddress.BillingDetails billingDetails) {
                        CartSummary.this.billingDetails = billingDetails;
                        System.out.println("<<jordan value of BillingDetails in FROM_ACTIVITY_RESULT" + billingDetails);
                        updateAddress(deliveryAddress, checkBoxStatus);
                        removeDiscount(MegoCartCallback.TBoolean.TRALSE);
                    }
                }, deliveryAddress, checkBoxStatus, isShippingEnabled, isBillingEnabled, ADDRESS_STATUS.FROM_ACTIVITY_RESULT);
            } else {
                removeDiscount(TBoolean.TRALSE);
            }

        } else if (address_status == ADDRESS_STATUS.FROM_CHKBOX) {
            System.out.println("<<activity call fetch 4  fetchAdderssDetail on FROM_CHKBOX");
            CartAddress.getInstance(this).fetchAddressDetail(new CartAddressListener() {
                @Override
                public void cartAddressDetail(CartAddress.BillingDetails billingDetails) {
                    CartSummary.this.billingDetails = billingDetails;
                    System.out.println("<<jordan value of BillingDetails in FROM_CHKBOX" + billingDetails);
                    updateAddress(deliveryAddress, checkBoxStatus);
                    // Closes the dialog chechBoxStatus opened; this case asks for no new taxes.
                    stopDialog();
                }
            }, deliveryAddress, checkBoxStatus, isShippingEnabled, isBillingEnabled, ADDRESS_STATUS.FROM_CHKBOX);
        } else if (address_status == ADDRESS_STATUS.FROM_BILLING_ADDRESS) {
            System.out.println("<<activity call fetch 4  fetchAdderssDetail on FROM_BILLING_ADDRESS");
            if (isBillingEnabled) {
                CartAddress.getInstance(this).fetchAddressDetail(new CartAddressListener() {
                    @Override
                    public void cartAddressDetail(CartAddress.BillingDetails billingDetails) {
                        CartSummary.this.billingDetails = billingDetails;
                        System.out.println("<<jordan value of BillingDetails in FROM_BILLING_ADDRESS" + billingDetails);
                        updateAddress(deliveryAddress, checkBoxStatus);
                    }
                }, deliveryAddress, checkBoxStatus, isShippingEnabled, isBillingEnabled, ADDRESS_STATUS.FROM_BILLING_ADDRESS);
            }


        }

    }

    /**
     * Builds a fresh TaxationRequest on each call and sends it; the reply reaches
     * onResponseObtained or onErrorObtained. In both shipping branches a null or empty cart clears
     * the old rows and updateTaxes sets the total to 0.0 with no request. State and country come
     * from the delivery address only with shipping on and an address set, otherwise "NA".
     */
    public void getTaxationDetails(Context context, List<DiscountedProducts> discountedProductses) {
        this.taxationRequest = new TaxationRequest(context);
        if (!isShippingEnabled) {
            if (cartItemsList == null || cartItemsList.isEmpty()) {
                if (taxesList != null && !taxesList.isEmpty()) {
                    taxesList.clear();
                }

                updateTaxes(taxesList, 0.0);
                return;
            }
        } else {
            if (cartItemsList == null || cartItemsList.isEmpty()) {
                if (taxesList != null && !taxesList.isEmpty()) {
                    taxesList.clear();
                }

                updateTaxes(taxesList, 0.0);
                return;
            }

        }
        if (isShippingEnabled && deliveryAddress != null) {
            taxationRequest.stateName = deliveryAddress.state;
            taxationRequest.countryName = deliveryAddress.country;
        } else {
            taxationRequest.stateName = "NA";
            taxationRequest.countryName = "NA";
        }

        // This local controller shadows the MegoCartController field; passing this makes the
        // activity the receiver of the reply.
        RestApiController controller = new RestApiController(context, this, RestApiController.REST_TAXATION);
        System.out.println("cart item list =" + cartItemsList.size());
        // One product entry per cart row, in cart order.
        for (int i = 0; i < cartItemsList.size(); i++) {
            fillTaxRequest(discountedProductses, i);
        }

        controller.getTaxation(taxationRequest);
    }

    /**
     * Looks up the cart row's cube id among the discounted products, ignoring case, and takes the
     * first match. Example: a row with cube id "A7" and quantity 2 matching a discounted "a7"
     * sends "A7", "2" and that product's discount and type; an unmatched row sends empty discount
     * and type.
     */
    private void fillTaxRequest(List<DiscountedProducts> discountedProductses, int index) {
        DiscountedProducts discountProduct = null;

        if (discountedProductses != null && !discountedProductses.isEmpty()) {
            for (int i = 0; i < discountedProductses.size(); i++) {
                if (discountedProductses.get(i).cubeid.equalsIgnoreCase(cartItemsList.get(index).cube_id)) {
                    discountProduct = discountedProductses.get(i);
                    break;
                }
            }
        }
        if (discountProduct != null) {
            taxationRequest.products.add(new TaxRequestBean(cartItemsList.get(index).cube_id, Integer.toString(cartItemsList.get(index).quantity), discountProduct.discount, discountProduct.discounttype));
        } else {
            taxationRequest.products.add(new TaxRequestBean(cartItemsList.get(index).cube_id, Integer.toString(cartItemsList.get(index).quantity), "", ""));
        }

    }

    /**
     * Rebuilds the discount rows and pushes the totals to the fragment. The last Promo Code
     * Discount row and the last Rewards Discount row are removed and re-added from the current
     * promo discount and coinInPrice, so repeated calls do not pile up rows. Example: rows [tax,
     * Promo Code Discount 50] with the promo gone and coinInPrice 20 become [tax, Rewards Discount
     * 20]. It closes the progress dialog, also when there is no fragment.
     */
    private void updateTaxes(List<TaxeNew> taxesList, double totalPrice) {
        this.totalPayPriceCheck = totalPrice;
        totalestimate = totalPrice;
        double promoDiscount = MeCartUtill.getPromoDiscount(discountedProductses, controller);
        if (MeCartUtill.isNotNull(promoCode)) {
            // The coupon-applied analytics event is sent on every repricing while promoCode passes
            // the not-null check, not only when the code is first accepted.
            CartAnalytics.initCouponApplied(promoCode, "", Double.toString(promoDiscount));
        }
        if (taxesList == null) {
            // A null argument is replaced by a new local list; the taxesList field is not
            // reassigned.
            taxesList = new ArrayList<TaxeNew>();
        }


        if (taxesList != null && !taxesList.isEmpty()) {
            for (int i = taxesList.size() - 1; i >= 0; i--) {

                if (taxesList.get(i).taxtittle.equalsIgnoreCase("Promo Code Discount")) {
                    taxesList.remove(i);
                    break;
                }

            }
        }

        if (taxesList != null && !taxesList.isEmpty()) {
            for (int i = taxesList.size() - 1; i >= 0; i--) {

                if (taxesList.get(i).taxtittle.equalsIgnoreCase("Rewards Discount")) {
                    taxesList.remove(i);
                    break;
                }

            }
        }
        if (taxesList != null && promoDiscount > 0) {
            TaxeNew tn = new TaxeNew();

            tn.taxtittle = "Promo Code Discount";
            tn.taxvaluetype = "fixed";
            tn.taxvalue = Double.toString(promoDiscount);
            taxesList.add(tn);
        }
        if (taxesList != null && coinInPrice > 0) {
            TaxeNew tn = new TaxeNew();
            tn.taxtittle = "Rewards Discount";
            tn.taxvaluetype = "fixed";
            tn.taxvalue = Integer.toString(coinInPrice);
            taxesList.add(tn);
        }

        if (fragment == null) {
            stopDialog();
            return;
        }
        // The validation total is refreshed only when no discount applies, so it keeps the
        // undiscounted figure while promo or coins are active.
        if (promoDiscount > 0 || coinInPrice > 0) {
        } else {
            totalEstimateForvalidation = totalPrice;
        }
        fragment.updateTaxes(CartSummary.this, taxesList);
        // The estimate is shown as for a default address only when the delivery address is marked
        // default.
        fragment.updateEstimateAmount((deliveryAddress == null ? false : deliveryAddress.is_def), totalPrice, coinInPrice, meCartPrefrence.getCurrencySymbol());
        updateSnackBar();

        stopDialog();
        System.out.println("<<lm dialog stop 2 updateTaxes");

    }

    private void updateTotalAmount(double totalAmount) {
        if (fragment == null) {
            return;
        }
        fragment.updateTotalAmount(totalAmount, meCartPrefrence.getCurrencySymbol());
    }

    /**
     * Called from CartAddress callbacks; it does nothing once the activity is finishing or
     * destroyed, and isDestroyed exists only from API 17, hence the version check.
     */
    private void updateAddress(Address address, boolean checkBoxStatus) {
        if (CartSummary.this.isFinishing()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (CartSummary.this.isDestroyed()) return;
        }

        if (fragment == null) {
            return;
        }
        System.out.println("<<activity call fetch 5  updateAddress ");
        fragment.updateAddress(address, billingDetails, checkBoxStatus, isShippingEnabled, isBillingEnabled);
    }

    /**
     * Without a fragment an empty code is returned, which promo() then refuses.
     */
    private String getPromoCode() {
        if (fragment == null) {
            return "";
        }
        return fragment.getPromoValue();
    }

    private int getRedeemCoin() {
        if (fragment == null) {
            return 0;
        }
        return fragment.getRedeemCoin();
    }

    /**
     * Saves the checkbox value and reloads address details with it; the dialog opened here is
     * closed in the FROM_CHKBOX callback.
     */
    public void chechBoxStatus(boolean status) {
        startDialog("Please wait", "6");
        System.out.println("<<dialog chechBoxStatus");
        this.checkBoxStatus = status;
        fetchAdderssDetail(ADDRESS_STATUS.FROM_CHKBOX, isShippingEnabled, isBillingEnabled);
    }

    /**
     * Request code for the address screens; any result under it reloads the default address and
     * drops promo and coins, even when the screen was cancelled.
     */
    public static final int ADDRESS_REQ_CODE = 164;
    /**
     * Request code that onActivityResult checks for a coupon picked on the coupon screen.
     */
    public static final int COUPON_REQ_CODE = 163;


    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("<<activity call onResume method");

        errorHandlerSataus();
    }

    /**
     * Runs on every resume. If place order was the last action, its flag is cleared and, unless
     * CartPrefrence's view flag was set meanwhile, the return is logged as a payment page error; a
     * set view flag is reset instead. The coupon listing flag is handled the same way, but only
     * when the place order flag is not set.
     */
    private void errorHandlerSataus() {
        if (meCartPrefrence.getTaskPerformStatus().equalsIgnoreCase("placeOrderBtnClick")) {
            meCartPrefrence.setTaskPerformStatus("");

            if (meCartPrefrence.getViewBool()) {
                meCartPrefrence.setViewBool(false);
            } else {
                ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.PAYMENT_PAGE, ErrorHandlerEvent.ERROR, "error onclick of place order btn exit", "");
                System.out.println(">>dmd error onclick of place order btn exit ");
            }
        } else if (meCartPrefrence.getTaskPerCouponStatus().equalsIgnoreCase("usePromoBtnClick")) {
            meCartPrefrence.setTaskPerCouponStatus("");
            if (meCartPrefrence.getCouponOpenStatus()) {
                meCartPrefrence.setCouponOpenStatus(false);
            } else {
                ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.COUPON_PAGE_LISTING, ErrorHandlerEvent.ERROR, "error CouponPage Listing view inflate exit ", "");
                System.out.println(">>dmd error CouponPage Listing view inflate exit ");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("<<activity call onPause method");

    }

    /**
     * Reloads the rows and subtotal from the controller, shows them, and refreshes the snack bar,
     * the total and the coupon products. Needs a fragment; with none, nothing is reloaded and
     * cartItemsList keeps its old value.
     */
    public void updateCartSummaryAdapter() {
        if (fragment == null) {
            return;
        }
        if (cartItemsList != null && !cartItemsList.isEmpty()) {
            cartItemsList.clear();
        }

        cartItemsList = controller.getWholeCartItems();
        totalPrice = controller.getTotalPriceCart();
        fragment.updateCartSummaryAdapter(CartSummary.this, cartItemsList);
        // cartItemsList4Booking points to the same list object as cartItemsList, not a copy.
        cartItemsList4Booking = cartItemsList;

        updateSnackBar();
        updateTotalAmount(totalPrice);
        prepareCoupounList();
    }

    public List<CartItem> cartItemsList4Booking;

    /**
     * Stores the payable amount, totalestimate minus coinInPrice, formatted with the chosen
     * precision. Example: a total of 120 with coins worth 150 stores 0 payable and 30 remaining
     * coin price; 200 with 50 stores 150 and 0. Themes 7, 9, 13 and 15 use their own item count
     * text. fragment is used without a check, so callers must set it first, as both callers do.
     */
    private void updateSnackBar() {
        if (meCartPrefrence == null) {
            meCartPrefrence = CartPrefrence.getInstance(this);
        }

        meCartPrefrence.setTotalPayU("NA");
        if (meCartPrefrence != null) {
            if (totalestimate - coinInPrice > 0) {
                meCartPrefrence.setTotalPayU(String.valueOf(decimalFormat.format((totalestimate - coinInPrice))));
                meCartPrefrence.setRemainingCoinCoinPricePayU("0");
            } else {
                meCartPrefrence.setTotalPayU(String.valueOf(decimalFormat.format(0)));
                meCartPrefrence.setRemainingCoinCoinPricePayU(String.valueOf(decimalFormat.format(coinInPrice - totalestimate)));

            }

        }

        int totalItems = MegoCartController.getInstance(CartSummary.this).getTotalCartItem();

        if ((meCartPrefrence.getThemeId() == 7) || (meCartPrefrence.getThemeId() == 13) || (meCartPrefrence.getThemeId() == 9) || (meCartPrefrence.getThemeId() == 15)) {
            fragment.updateSnackBar(customActionBar, totalestimate > 0 ? true : false, String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.snackbar_items_maximtwo, totalItems), String.valueOf(totalItems)), meCartPrefrence.getCurrencySymbol() + " " + meCartPrefrence.getTotalPayU());
        } else {
            fragment.updateSnackBar(customActionBar, totalestimate > 0 ? true : false, String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.snackbar_items, totalItems), String.valueOf(totalItems)), meCartPrefrence.getCurrencySymbol() + " " + meCartPrefrence.getTotalPayU());
        }
    }

    /**
     * Replaces productList with the controller's coupon products, so promo() and promoTask send
     * the current cart.
     */
    private void prepareCoupounList() {
        System.out.println("zomato cart summary total prepare ");
        if (productList != null && !productList.isEmpty()) {
            productList.clear();
        }
        productList = controller.getProductListCoupoun();
    }

    private void setSnackBarVisibility(boolean flag, List<CartItem> cartItemsList) {
        if (fragment != null) {
            fragment.setSnackBarVisibility(flag, cartItemsList);
        }
    }

    /**
     * TRUE removes only the promo code and asks for taxes again; FALSE removes only the coins and
     * reprices from the last total with no request; TRALSE removes both and asks for taxes again.
     * A dialog opens only when none is showing, so a caller that already opened one does not get a
     * second.
     */
    public void removeDiscount(TBoolean isRedeem) {
        if (spotsDialog == null || !spotsDialog.isShowing()) {
            startDialog(getResources().getString(R.string.please_wait), "7");
            System.out.println("<<dialog removeDiscount");
        }

        if (isRedeem == TBoolean.TRUE) {
            if (discountedProductses != null && !discountedProductses.isEmpty()) {
                discountedProductses.clear();
            }
            CartAnalytics.initCouponRemoved(promoCode);
            promoCode = "NA";
            meCartPrefrence.setPromoCode("NA");
            getTaxationDetails(CartSummary.this, discountedProductses);

            if (fragment != null) {
                fragment.toggleViews(true);
            }
        } else if (isRedeem == TBoolean.FALSE) {
            redeemCoin = 0;
            coinInPrice = 0;
            meCartPrefrence.setRedeemCoin("NA");
            isRedeemed = false;
            if (taxesList != null && !taxesList.isEmpty()) {
                for (int i = taxesList.size() - 1; i >= 0; i--) {

                    if (taxesList.get(i).taxtittle.equalsIgnoreCase("Rewards Discount")) {
                        taxesList.remove(i);
                        break;
                    }

                }
            }

            // Reprices from the last server total; with the Rewards Discount row gone and
            // coinInPrice at 0, no coin row is re-added.
            updateTaxes(taxesList, totalestimate);
        } else {
            if (discountedProductses != null && !discountedProductses.isEmpty()) {
                discountedProductses.clear();
            }
            promoCode = "NA";
            redeemCoin = 0;
            coinInPrice = 0;
            meCartPrefrence.setRedeemCoin("NA");
            meCartPrefrence.setPromoCode("NA");
            isRedeemed = false;

            if (taxesList != null && !taxesList.isEmpty()) {
                for (int i = taxesList.size() - 1; i >= 0; i--) {

                    if (taxesList.get(i).taxtittle.equalsIgnoreCase("Rewards Discount")) {
                        taxesList.remove(i);
                        break;
                    }

                }
            }
            getTaxationDetails(CartSummary.this, discountedProductses);

            if (fragment != null) {
                fragment.toggleViews(true);
            }
        }
    }

    /**
     * Returns ifRefreshed to the opener, deletes the booking item whose cube id is stored in
     * CartPrefrence and resets that id to "NA". For booking items the cart is also sent through
     * ServiceHandler. super.onBackPressed runs straight away, and a finish() is posted to run
     * after WAIT.
     */
    @Override
    public void onBackPressed() {
        System.out.println("<<activity call onBackPressed method");
        Intent intent = new Intent();
        intent.putExtra("ifRefreshed", meCartPrefrence.getRefreshStatus());
        setResult(RESULT_OK, intent);

        System.out.println("value of delete item from cartsummary id value=" + meCartPrefrence.getItemCubeId());
        if (MeCartUtill.isNotNull(meCartPrefrence.getItemCubeId())) {
            int deleteItemId = new CartDB(this).deleteCartItemForBooking(meCartPrefrence.getItemCubeId());
            System.out.println("value of delete item from cartsummary id=" + deleteItemId);
            meCartPrefrence.setItemCubeId("NA");
            System.out.println("value of delete item from cartsummary getItemCubeIdStatus=" + meCartPrefrence.getItemCubeIdStatus());
        }
        if (MeCartUtill.isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
            meCartPrefrence.setItemCubeIdStatus(true);
            new ServiceHandler(this, controller).updateCartForBookingOpenCart(cartItemsList);
            System.out.println("<<lm value update 4 booking succsessfully ");
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
                System.out.println("<<lm activity finish");
            }
        }, CartSummary.WAIT);
        super.onBackPressed();
    }

    /**
     * Delay in milliseconds before the posted finish() in onBackPressed.
     */
    private static final long WAIT = 4000;


    /**
     * Home returns ifRefreshed and finishes directly, without the booking cleanup in
     * onBackPressed. Every item, handled or not, reports true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent();
                intent.putExtra("ifRefreshed", meCartPrefrence.getRefreshStatus());
                setResult(RESULT_OK, intent);
                finish();
                return true;
        }
        return true;
    }

    /**
     * Only taxation replies are handled. The reply is parsed with Gson from its string form; a
     * reply whose status is false keeps the current rows and falls back to the cart subtotal.
     */
    @Override
    public void onResponseObtained(Object responseObject, int reqType, boolean fromAsset) {
        switch (reqType) {
            case RestApiController.REST_TAXATION: {
                taxationResponse = new Gson().fromJson(responseObject.toString(), TaxationResponse.class);
                if (taxationResponse != null && taxationResponse.status) {
                    updateTaxes(taxationResponse);
                } else {
                    updateTaxes(taxesList, totalPrice);
                }
            }
            break;
        }
    }


    /**
     * A failed tax request clears the rows and shows the cart subtotal as the total, so the dialog
     * still closes. Example: a subtotal of 80.0 becomes the estimate with no tax rows. The request
     * type is not checked.
     */
    @Override
    public void onErrorObtained(String errorMessage, int reqType) {
        System.out.println("<<lm volley req time out after 15 sec in onerror of REST_TAXATION cart" + errorMessage);
        if (taxesList != null && !taxesList.isEmpty()) {
            taxesList.clear();
        }

        updateTaxes(taxesList, totalPrice);
    }

    /**
     * The transaction id is stored from every reply. When taxes is null the rows already held are
     * repriced with the cart total.
     */
    private void updateTaxes(TaxationResponse taxationResponse) {
        meCartPrefrence.setPaUTransID(taxationResponse.transactionId, "Taxation Response Cart Summary");
        // On a usable reply the old list is cleared, the server rows become the field list, and
        // updateTaxes then appends discount rows to them.
        if (taxationResponse.taxes != null && MeCartUtill.isNotNull(String.valueOf(taxationResponse.totalestimates))) {

            if (taxesList != null && taxesList.size() > 0) {
                taxesList.clear();
            }
            this.taxesList = taxationResponse.taxes;

            updateTaxes(taxesList, taxationResponse.totalestimates);
        } else {
            updateTaxes(taxesList, totalPrice);
        }

    }

    /**
     * Receives the coin conversion. redeemCoinByInapp is stored before the status is checked, so a
     * failed conversion still changes the value placeOrder compares. Status 0 shows the
     * not-enough-coins message, 3 and 4 the no-rewards message, 1 applies the coins, and any other
     * status does nothing more.
     */
    @Override
    public void convertResult(int totalCoinsConvertedIntoPrice, int status) {
        this.redeemCoinByInapp = totalCoinsConvertedIntoPrice;
        System.out.println("CartSummary.convertResult price receive=" + redeemCoinByInapp);
        if (status == 0) {
            Toast.makeText(this, getResources().getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR, "error coin not redeem 0 exit");
            System.out.println(">>dmd error coin not redeem 0 exit");

            return;
        } else if (status == 4) {
            Toast.makeText(this, getResources().getString(R.string.no_rewrds_for_this_item), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR, "error coin not redeem 4 exit", "");
            System.out.println(">>dmd error coin not redeem 4 exit");
            return;
        } else if (status == 3) {
            Toast.makeText(this, getResources().getString(R.string.no_rewrds_for_this_item), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.ERROR, "error coin not redeem 3 exit", "");
            System.out.println(">>dmd error coin not redeem 3 exit");
            return;
        }
        // On success the price value becomes coinInPrice and the coin count is stored. The toast
        // shows the price, or the total when the price is larger: coins worth 40 against a total
        // of 30 show 30.
        if (status == 1) {
            coinInPrice = totalCoinsConvertedIntoPrice;
            isRedeemed = true;
            meCartPrefrence.setRedeemCoin(String.valueOf(redeemCoin));
            if (redeemCoinByInapp <= totalestimate) {
                Toast.makeText(this, String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.redeem_coin_cart, redeemCoin), String.valueOf(redeemCoin), totalCoinsConvertedIntoPrice), Toast.LENGTH_SHORT).show();
                ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.SUCCESS, "coin redeem successfully1 on exit", "");
                System.out.println(">>dmd coin redeem successfully1 exit");
            } else {
                Toast.makeText(this, String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.redeem_coin_cart, redeemCoin), String.valueOf(redeemCoin), totalestimate), Toast.LENGTH_SHORT).show();
                ErrorHandlerEvent.setEventStatus(this, ErrorHandlerEvent.APPLY_REDEEM_COIN, ErrorHandlerEvent.SUCCESS, "coin redeem successfully1 exit", "");
                System.out.println(">>dmd coin redeem successfully11 exit");
            }

            // Reprices from the last total so the Rewards Discount row and the payable amount
            // include the coins.
            updateTaxes(taxesList, totalestimate);
            if (fragment != null) {
                fragment.updateEditTexts();
            }
        }
    }

    /**
     * Treats a gap of over 300 px between the root height and the visible frame as the soft
     * keyboard being open. Example: a root of 1920 and a visible frame 1000 tall give 920, so true
     * is passed; 1920 and 1850 give 70, so false.
     */
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();

        int keypadHeight = screenHeight - (r.bottom - r.top);

        if (keypadHeight > 300) {
            setSnackBarVisibility(true, cartItemsList);
        } else {
            setSnackBarVisibility(false, cartItemsList);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action, menu);
        return true;
    }


    public void onClickHome(View view) {
        onBackPressed();
    }

    /**
     * Closes the dialog and drops list contents and the fragment, ignoring any exception thrown by
     * that cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        System.out.println("<<activity call onBackPressed method");
        stopDialog();
        try {
            if (discountedProductses != null && !discountedProductses.isEmpty()) {
                discountedProductses.clear();
            }
            if (productList != null && !productList.isEmpty()) {
                productList.clear();
            }
        } catch (Exception e) {
        }
        try {
            if (fragment != null) {
                fragment.removeFragement();
            }
        } catch (Exception e) {
        }


        if (cartDialog != null && cartDialog.isShowing()) {
            cartDialog.dismiss();
            cartDialog.cancel();
            cartDialog = null;
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed, since a dialog cannot be shown on
     * a closing window. The new dialog replaces the reference that stopDialog closes.
     */
    private void startDialog(String message, String flag) {
        System.out.println("<<lm inside dialog");
        Log.e("", "");
        if (CartSummary.this.isFinishing()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (CartSummary.this.isDestroyed()) return;
        }
        spotsDialog = MecartSpotsDialog.startProgressDialog(this, message);
    }

    /**
     * Besides closing the dialog it shows the summary container and hides view_cart, so the first
     * call after start-up reveals the summary. Exceptions from dismissing are ignored.
     */
    public void stopDialog() {
        try {
            if (spotsDialog != null) {
                spotsDialog.dismiss();
                spotsDialog.cancel();
            }
        } catch (Exception e) {
        }


        try {
            if (cart_summary_container != null && cart_summary_container.getVisibility() != View.VISIBLE) {
                cart_summary_container.setVisibility(View.VISIBLE);
            }
            if (view_cart != null && view_cart.getVisibility() != View.GONE) {
                view_cart.setVisibility(View.GONE);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        System.out.println("visivility of cart_summary_container=" + cart_summary_container.getVisibility());
    }

    /**
     * A coupon result with RESULT_OK passes its couponcode extra to the fragment, which must be
     * set. An address result reloads details with FROM_ACTIVITY_RESULT whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("<<value of apply coupon11 new=" + data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COUPON_REQ_CODE) {
            System.out.println("<<value of apply coupon11=" + data);
            if (resultCode == RESULT_OK) {
                System.out.println("<<value of apply coupon22=" + data);
                if (data != null) {
                    System.out.println("<<value of apply coupon= " + data.getExtras());
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Logs each extra with its type; value.toString() requires every extra to
                        // be non-null.
                        for (String key : bundle.keySet()) {
                            Object value = bundle.get(key);
                            System.out.println(CartSummary.class.getSimpleName() + "." + "onActivityResult " + key + " " + value.toString() + " " + value.getClass().getName());
                        }
                    }
                    System.out.println("<<value of apply coupon= " + data.getExtras().getString("couponcode"));
                    final String couponCode = data.getStringExtra("couponcode");
                    System.out.println("<<value of apply coupon=" + couponCode);
                    fragment.onActivityCouponResult(couponCode);
                }
            }
        } else if (requestCode == ADDRESS_REQ_CODE) {
            System.out.println("<<cdjordan value in onActivityResult ADDRESS_REQ_CODE");
            fetchAdderssDetail(ADDRESS_STATUS.FROM_ACTIVITY_RESULT, isShippingEnabled, isBillingEnabled);
        }
    }

    /**
     * Asks the controller to open the coupon list with "NA" for both arguments and
     * CouponUtil.FINISH_AND_GET_RESULT as the mode.
     */
    public void startCoupon(Context context) {
        MegoCartController.getInstance(context).callCoupons(context, "NA", "NA", CouponUtil.FINISH_AND_GET_RESULT);
    }
}
