/*
 * Holds the app's shopping and booking cart. Items are kept in a CartDB, settings in
 * CartPrefrence, and the class opens the cart, payment, coupon, order and address screens.
 * getInstance keeps one shared instance built on the application context. Construction resets
 * payment preferences from the auth preferences and registers a user-change listener that clears
 * the cart and fetches it again from the server. It also starts WebIntentService. Server calls go
 * through a new ServiceHandler each time, which is given the static instance. The booking estimate
 * chains an update-cart call and a taxation call before it reports the total.
 */
package com.syrofen.megowallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.syrofen.megoauth.AuthMewardUpdater;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IUpdateChange;
import com.syrofen.megoeventbuilder.bean.Products;
import com.syrofen.megowallet.slave.WebIntentService;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.activity.OrderSummary;
import com.syrofen.megowallet.slave.activity.PaymentOption;
import com.syrofen.megowallet.slave.activity.PaymentOptionMaxim;
import com.syrofen.megowallet.slave.activity.cartaddress.AddressDetailNew;
import com.syrofen.megowallet.slave.activity.coupon.CouponActivity;
import com.syrofen.megowallet.slave.cart_database.CartDB;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.cart_database.CartItemBooking;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.CouponPreference;
import com.syrofen.megowallet.slave.utillity.CouponUtil;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.syrofen.megowallet.slave.utillity.WalletConstant;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;

public class MegoCartController {
    /**
     * The instance set by getInstance. The ServiceHandlers built below receive this field, not
     * this.
     */
    private static MegoCartController cartController;
    private CartDB db;
    private ServiceHandler handler;
    protected int totalItem=0;
    private CartPrefrence cartPrefrence;
    /**
     * Held weakly. When the object comes from getInstance, the context is the application context,
     * which lives as long as the process.
     */
    private WeakReference<Context> ctx;
    Double totalEstimatePrice;
    AuthorisedPreference authorisedPreference;
    /**
     * Holds the last booking callback passed to setBookingListForEstimateAmount, for
     * getCallBackInstance to return.
     */
    MegoCartCallback.OnBookingCallBack mOnBookingCallBack;
    NumberFormat decimalFormat;
    public MegoCartController(Context context) {
        System.out.println("inside MegoCartController constuctor");
        ctx = new WeakReference<>(context);

        if (cartPrefrence == null) {
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }
        initDB();
        // Resets the per-checkout preferences and subscribes to user changes through
        // AuthMewardUpdater.
        cartAuthWork(ctx.get());
        // Starts WebIntentService each time an instance is constructed.
        updatePendingPayments();
    }


    /**
     * The first call builds the instance from the caller's application context. Later calls return
     * that same instance and never look at their argument.
     */
    public static MegoCartController getInstance(Context context) {
        if (cartController == null) {
            cartController = new MegoCartController(context.getApplicationContext());
        }
        return cartController;
    }

    /**
     * init auth wrk
     *
     */

    private void cartAuthWork(Context context) {
        initCartResource();
        AuthMewardUpdater.getInstance().register(new IUpdateChange() {
            @Override
            public void onUserChange(String oldValue, String newValue) {
                System.out.println("=====GP====MegoCartController.onUserChange="+oldValue+"=="+newValue+"====");
                userChanged(oldValue, newValue);
            }
        });

    }

    /*update cart on user change*/
    private void userChanged(String oldValue, String newValue) {
        // The local cart table is emptied before the new user's cart is requested, so the previous
        // user's items are gone before the server answers.
        clearTable("onUserChange");
        new ServiceHandler(ctx.get(), cartController).getCartRequest();
    }

    /*update cart on launch of app*/
    public void onLaunchOfApp(){
			// Fetches the current user's cart from the server on a fresh ServiceHandler.
			new ServiceHandler(ctx.get(), cartController).getCartRequest();
    }

    /**
     * Opens the database at most once. initDBForBooking below does exactly the same thing.
     */
    private void initDB() {
        if (db == null) {
            db = new CartDB(ctx.get().getApplicationContext());
        }
    }

    protected void initDBForBooking() {
        if (db == null) {
            db = new CartDB(ctx.get().getApplicationContext());
        }
    }

    /**
     * Any exception from opening or clearing the table is caught and ignored, so the caller gets
     * no signal either way.
     */
    public void clearTable(String purpose){
        try{
            if (db == null) {
                initDB();
            }
            db.clear_CART_TABLE();
        }catch (Exception e){

        }
    }


    /**
     * Same pattern as clearTable, but for the icon table.
     */
    public void clearIconTable(){

        try{
            if (db == null) {
                initDB();
            }

            db.clear_CART_ICON_TABLE();
        }catch (Exception e){

        }
    }

    /**
     * Returns "NA" when the lookup throws. Otherwise it returns whatever the database gives for
     * the cube id.
     */
    public String getItemUrl(String cubeId){
        try{
            if (db == null) {
                initDB();
            }
            return db.fetchItemUrl(cubeId);
        }catch (Exception e){
            return "NA";
        }

    }

    public void setItemQuantity(CartItem item) {
        System.out.println("<<receive cube id from publish inside setItemQuantity="+item.cube_id+" custom="+item.custom);
        System.out.println("recive store id"+item.storeid);
        if (db == null) {
            initDB();
        }

        // An item is stored only when its store id passes MeCartUtill.isNotNull. In that case both
        // its values and its URL row are inserted; otherwise the call changes nothing.
        if (MeCartUtill.isNotNull(item.storeid)){
            db.insertItemValues(item);
            db.insertItemUrl(item);
        }

    }

    public void updateCart() {
        if (db == null) {
            initDB();
        }
        // Sends the cart to the server through the publish path, with no status listener and not
        // marked as coming from a report.
        updateDataToServerFromPublish("3",false, null);
    }

    protected void insertItemInDB(CartItem item) {
        if (db == null) {
            initDB();
        }

        db.insertItemValues(item);
    }

    public ArrayList<CartItem> getWholeCartItems() {
        if (db == null) {
            initDB();
        }
        return db.fetchWholeCart();
    }

    public int getTotalCartItem() {
        if (db == null) {
            initDB();
        }
        return db.fetchTotalItemCount();
    }


    /**
     * Total taken from the database rows. getTotalPriceCart below reads the amount stored in
     * preferences instead.
     */
    public float getTotalPrice() {
        if (db == null) {
            initDB();
        }
        return db.getTotalPrice();
    }


    /**
     * Returns 0 when the stored amount fails MeCartUtill.isNotNull. Otherwise the string is parsed
     * with Float.parseFloat, so a non-numeric value throws NumberFormatException.
     */
    public float getTotalPriceCart(){
        if(cartPrefrence == null){
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }
        if(MeCartUtill.isNotNull(cartPrefrence.getTotalCartAmount()))
            return Float.parseFloat(cartPrefrence.getTotalCartAmount());
        else
            return 0.0f;
    }

    public String fetchNonDeliverableItems(String newStoreId) {

        if (db == null) {
            initDB();
        }
        return db.fetchNonDeliverableItems(newStoreId);
    }

    public String fetchOutOfStockItems(){
        if (db == null) {
            initDB();
        }
        return db.checkOutOfStock();
    }

    public int getCartItemQuantity(String cubeId){

        if (db == null) {
            initDB();
        }
        return db.getCartItemQuantity(cubeId);
    }

    public void updateItemPrice(CartItem item){
        if (db == null) {
            initDB();
        }
        db.updateItemPrice(item);
    }

    public CartItem fetchItem(String cubeId){
        if (db == null) {
            initDB();
        }
        return db.fetchItem(cubeId);
    }

    /**
     * List of product used in couponActivity
     * return @product list
     */
    public ArrayList<Products> getProductListCoupoun(){
        if (db == null) {
            initDB();
        }
        return db.preareCouponList();
    }

    public void updateRow(CartItem item){
        if (db == null) {
            initDB();
        }
        db.updateRows(item);
    }

    public void insertPayURow(String getuser, String getC_ID) {
        if (db == null) {
            initDB();
        }
        db.insertPayUReq(getuser,getC_ID);
    }

    private void updateDataToServer(String tabConstant,  boolean isFromReport, MegoCartCallback.StatusListener listner ) {
        new ServiceHandler(ctx.get(), cartController).updateCartRequest(isFromReport, listner);
    }
    private void updateDataToServerFromPublish(String tabConstant,  boolean isFromReport, MegoCartCallback.StatusListener listner ) {
        new ServiceHandler(ctx.get(), cartController).updateCartRequestFromPublish(isFromReport, listner);
    }

    /**
     * Fills all ten address preferences with "NA". setBookingList1 relies on this before it opens
     * the payment screen directly.
     */
    public void setTestAddress(){
        setDefaultAddress("NA","NA","NA","NA"
                ,"NA","NA","NA","NA"
                ,"NA","NA");
    }
    /**
     * Each argument goes to exactly one preference, in the order shown, with no checks. The
     * customer number becomes the shipping customer phone number.
     */
    private void setDefaultAddress( String billingAddress,String customerNo,String customerName,String
            bPinCode,String bCity,String bState, String sPinCode,String sAddress,
                                   String sCity,String country



    ){


        if(cartPrefrence == null){
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }

        cartPrefrence.setBAddress(billingAddress);
        cartPrefrence.setSCustPhNo(customerNo);
        cartPrefrence.setSCustName(customerName);
        cartPrefrence.setBPinCode(bPinCode);
        cartPrefrence.setBCity(bCity);
        cartPrefrence.setBState(bState);
        cartPrefrence.setSPinCode(sPinCode);
        cartPrefrence.setSAddress(sAddress);
        cartPrefrence.setSCity(sCity);
        cartPrefrence.setCountry(country);

    }


    public void setCustomPageTitle(String customTitle) {

        if(cartPrefrence == null){
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }



        cartPrefrence.setPaymentPageTitle(customTitle);
    }

    /**
     * The theme colour is copied only when the auth preferences hold one, while the theme id is
     * always copied. Gateway, promo code, redeemed coins, delivery store, transaction id and
     * payment type are then reset to "NA". Because every cart, booking, order and address entry
     * point runs this, values left from an earlier checkout do not carry over.
     */
    private void refreshPref() {
        if(cartPrefrence == null){
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }

        if(authorisedPreference == null){
            authorisedPreference = new AuthorisedPreference(ctx.get());
        }

        if(MeCartUtill.isNotNull(authorisedPreference.getThemeColor())){
            cartPrefrence.setThemeColor(authorisedPreference.getThemeColor());
        }

        cartPrefrence.setThemeId(authorisedPreference.getThemeId());

        cartPrefrence.setGateWayType("NA");
        cartPrefrence.setPromoCode("NA");
        cartPrefrence.setRedeemCoin("NA");
        cartPrefrence.setDeliveryStoreId("NA");
        cartPrefrence.setPaUTransID("NA","MegoCartController");
        cartPrefrence.setPaymentType("NA");
    }


    private void initCartResource() {
        refreshPref();

    }

    private void openCart(Context con) {

        initCartResource();
        System.out.println("call open cart other than publish");
        cartPrefrence.setRefreshStatus("opencart controller", false);
        // The count is stored in totalItem and logged. Nothing else in this method uses it.
        totalItem = getTotalCartItem();
        System.out.println("call open cart other than publish fetch item=" + totalItem);

        // The context must be an Activity, because it is cast to one to start the screen for a
        // result under WALLET_REQUEST_CODE; any other context throws ClassCastException. Theme id
        // 6 adds the slide-up transition.
        Intent intent = new Intent(con, CartSummary.class);
        ((Activity) con).startActivityForResult(intent, WalletConstant.WALLET_REQUEST_CODE);
        if (cartPrefrence.getThemeId() == 6) {
            ((Activity) con).overridePendingTransition(R.anim.slide_up, 0);
        }


    }

    /**
     * First saves the booking time, date and callback and switches the item type to bookings. The
     * booking list is then sent with updateBookingCartRequest. If that succeeds, hitForTexation is
     * called. If the taxation call succeeds too, its amount becomes the total. A failure at either
     * step calls onDone(false, error).
     */
    public void setBookingListForEstimateAmount(ArrayList<CartItemBooking> bookingList, String time, String date, MegoCartCallback.OnBookingCallBack onBookingCallBack) {
        initCartResource();

        cartPrefrence.setBookingTime(time);
        cartPrefrence.setBookingDate(date);
        mOnBookingCallBack = onBookingCallBack;
        System.out.println("<<mn inside setBookingListForEstimateAmount");
        cartPrefrence.setItemType("BOOKING_ITEMS");
        handler = new ServiceHandler(ctx.get(), cartController);

        // The amount from the update-cart step is only logged. The total reported to the caller
        // comes from the taxation step.
        handler.updateBookingCartRequest(new MegoCartCallback.StatusListener() {
            @Override
            public void onSucess(double amount) {
                System.out.println("<<mn inside handleCartResponse.onSucess(MegoCartController) totalPrice by updatecart" + amount);

                System.out.println("<<mn inside updateBookingCartRequest on success of update cart req=" + amount);

                handler.hitForTexation(new MegoCartCallback.StatusListener() {
                    @Override
                    public void onSucess(double amount) {
                        System.out.println("<<mn inside updateBookingCartRequest on success of taxation  req=" + amount);

                        // For example, a taxation amount of 120.5 is stored as TotalPayU "120.5".
                        // MeCartUtill.setValue then formats "120.5" with the default-locale number
                        // format for onDone(true, ...).
                        double total = amount;
                        cartPrefrence.setTotalPayU(String.valueOf(total));
                        // Uses the onBookingCallBack parameter directly, not the
                        // mOnBookingCallBack field.
                        onBookingCallBack.onDone(true, MeCartUtill.setValue(cartPrefrence,
                                NumberFormat.getNumberInstance(),
                                Double.valueOf(total).toString()));
                    }

                    @Override
                    public void onFailure(String error) {
                        onBookingCallBack.onDone(false, error);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                System.out.println("<<mn inside handleCartResponse.onFailure(MegoCartController) of update cart"+ error);
                onBookingCallBack.onDone(false, error);
            }
        }, bookingList);

    }

    public void getBookingStatus(MegoCartCallback.OnBookingCallBack onBookingCallBack){
        // Adds the callback to the MegoCartCallback.HandleBooking singleton; this instance keeps
        // no reference to it.
        MegoCartCallback.HandleBooking.getInstance().register(onBookingCallBack);
    }

    public MegoCartCallback.OnBookingCallBack getCallBackInstance(){
        return mOnBookingCallBack;
    }

    private void sendBookingCallback(String msg) {
        MegoCartCallback.OnBookingCallBack onBookingCallBack = MegoCartCallback.HandleBooking.getBookingCallBack();
       if (onBookingCallBack != null){
           onBookingCallBack.onDone(false, msg);
       }

    }

    /**
     * Passing true opens the cart summary. Passing false skips it: the address is filled with "NA"
     * and the payment screen opens directly. That screen is PaymentOptionMaxim for theme 4 and
     * PaymentOption for every other theme.
     */
    public void setBookingList1(boolean isOpenCart) {

        System.out.println("MegoCartController.setBookingList1 jordan="+isOpenCart);
        initCartResource();
        cartPrefrence.setItemType("BOOKING_ITEMS");

        if (isOpenCart) {
            Intent intent = new Intent(ctx.get(), CartSummary.class);
            // FLAG_ACTIVITY_NEW_TASK is set because ctx may hold the application context, and
            // Android needs that flag to start an activity from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            ctx.get().startActivity(intent);
            // The Activity cast sits inside a try block, so a non-Activity context only skips the
            // slide-up animation.
            try {
                if (cartPrefrence.getThemeId() == 6) {
                    ((Activity) ctx.get()).overridePendingTransition(R.anim.slide_up, 0);
                }
            } catch (Exception e) {
            }
        } else {
            setTestAddress();
            cartPrefrence.setDeliveryStoreId("NA");

            Intent intent;
            if (cartPrefrence.getThemeId() == 4) {
                intent = new Intent(ctx.get(), PaymentOptionMaxim.class);
            } else {

                intent = new Intent(ctx.get(), PaymentOption.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.get().startActivity(intent);
            try {
                if (cartPrefrence.getThemeId() == 6) {
                    ((Activity) ctx.get()).overridePendingTransition(R.anim.slide_up, 0);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * When offline, only a toast is shown, using ctx's resources. For ALLOW_COPY_PASTE the coupon
     * screen starts normally. For FINISH_AND_GET_RESULT it starts for a result under
     * COUPON_REQ_CODE when the context is an Activity, and normally otherwise. For any other
     * result type the intent is built but never started.
     */
    public void callCoupons(Context context, String clientCode, String clientName, int coupon_resultType) {
        if(MeCartUtill.isOnline(context)) {
                Intent intent = new Intent(context, CouponActivity.class);
                intent.putExtra("resultType", coupon_resultType);
                if(coupon_resultType==CouponUtil.ALLOW_COPY_PASTE)
                {
                    context.startActivity(intent);
                    System.out.println("<<value of apply coupon ALLOW_COPY_PASTE =");
                }
                else if(coupon_resultType==CouponUtil.FINISH_AND_GET_RESULT)
                {
                    System.out.println("<<value of apply coupon FINISH_AND_GET_RESULT =");
                    if(context instanceof Activity)
                    {
                        System.out.println("<<value of apply coupon if =");
                        ((Activity)context).startActivityForResult(intent,WalletConstant.COUPON_REQ_CODE);
                    }
                    else {
                        System.out.println("<<value of apply coupon else =");
                        context.startActivity(intent);
                    }
                }

        }
        else
            Toast.makeText(context, ctx.get().getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }

    public void callMeCart1(Context context) {

        // An item type already set to BOOKING_ITEMS, in any case, is kept. Anything else,
        // including null, is replaced with CART_ITEMS. Both branches then need a connection and an
        // Activity context, just as openCart does.
        if (MeCartUtill.isNotNull(cartPrefrence.getItemType()) && cartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
            System.out.println("inside booking part");
            cartPrefrence.setItemType("BOOKING_ITEMS");
            if (MeCartUtill.isOnline(context))
                openCart(context);
            else
                Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        } else {
            System.out.println("inside cart part");
            cartPrefrence.setItemType("CART_ITEMS");
            if (MeCartUtill.isOnline(context))
                openCart(context);
            else
                Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void callMeCart(Context context) {

        // Unlike callMeCart1, this always switches to cart items, whatever type was stored before.
        cartPrefrence.setItemType("CART_ITEMS");
        if (MeCartUtill.isOnline(context))
            openCart(context);
        else
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }

    public void startForResult(Context context, String clientCode) {

        // Same flow as callMeCart, except that the offline toast uses the stored context.
        cartPrefrence.setItemType("CART_ITEMS");
        if (MeCartUtill.isOnline(context))
            openCart(context);
        else
            Toast.makeText(ctx.get(), ctx.get().getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }

    /**
     * Resets the per-checkout preferences and opens the order summary in a new task. When offline,
     * only a toast is shown.
     */
    public void startOrderSummary() {

        if (MeCartUtill.isOnline(ctx.get())) {
            initCartResource();

            Intent intent = new Intent(ctx.get(), OrderSummary.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.get().startActivity(intent);

        } else
            Toast.makeText(ctx.get(), ctx.get().getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

    }
    /**
     * Same pattern as startOrderSummary, but it opens the address screen.
     */
    public void startAddressDetail() {

        if (MeCartUtill.isOnline(ctx.get())) {
            initCartResource();
            Intent intent = new Intent(ctx.get(), AddressDetailNew.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.get().startActivity(intent);

        } else
            Toast.makeText(ctx.get(), ctx.get().getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

    }


    public void getSuccessResult(){

    }

    /**
     * Only the site id is kept, as the store id, and only when it passes MeCartUtill.isNotNull.
     * The other arguments are not stored.
     */
    @Deprecated
    public void setCurrencyFields(String currencyType, String currencySymbol, String siteId, String customerCare) {
        if (MeCartUtill.isNotNull(siteId))
            cartPrefrence.setStoreId(siteId);
    }

    public void setFields(String currencyType, String currencySymbol, String siteId, String customerCare, boolean currencyStatus, String decimalPrecission) {
        System.out.println("=====GP==MegoCartController.setCurrencyFields========currencyType= " + currencyType + " ==symbol=" + currencySymbol + ":==storeId:=== " + siteId + ":==customerCareNo:=== " + customerCare + ":==symbolStatus:=== " + currencyStatus + ":==decimalPrecission:=== " + decimalPrecission);
        if(cartPrefrence == null){
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }

        if (MeCartUtill.isNotNull(currencyType)) {
            cartPrefrence.setCurrencyType(currencyType);
        }


      	System.out.println("<<lu before convert currency symbol="+currencySymbol);
        System.out.println("<<lu after convert currency symbol="+MeCartUtill.getCurrencySymbol(currencySymbol));

        // The incoming symbol is converted first. Every check below compares and stores the
        // converted form.
        String convertedSymbol = MeCartUtill.getCurrencySymbol(currencySymbol);

        if(MeCartUtill.isNotNull(convertedSymbol)) {
            // An empty stored symbol is simply replaced. A different stored symbol, compared
            // ignoring case, is replaced and the cart table is cleared. For example, a stored "$"
            // with a new "€" saves "€" and empties the table, while a stored "$" with a new "$"
            // rewrites "$" and keeps the items.
            if(cartPrefrence.getCurrencySymbol().equalsIgnoreCase("")) {
                cartPrefrence.setCurrencySymbol(convertedSymbol);
                System.out.println("<<lu value of currency symbol when pre blank=" + cartPrefrence.getCurrencySymbol());
            }
            else {
                if (!cartPrefrence.getCurrencySymbol().equalsIgnoreCase(convertedSymbol)){
                    cartPrefrence.setCurrencySymbol(convertedSymbol);
                    clearTable("onCurrencySymbolChange");
                    System.out.println("<<lu value of currency symbol when pre diff then base=" + cartPrefrence.getCurrencySymbol());
                }
                else {
                    cartPrefrence.setCurrencySymbol(convertedSymbol);
                    System.out.println("<<lu value of currency symbol when pre value not blank and diff=" + cartPrefrence.getCurrencySymbol());
                }
            }
        }

        if (MeCartUtill.isNotNull(siteId))
            cartPrefrence.setStoreId(siteId);
        if (MeCartUtill.isNotNull(customerCare))
            cartPrefrence.setCustomerCareNo(customerCare);

        cartPrefrence.setCurrencyStatus(currencyStatus);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric precision. By
        // then the earlier preferences have already been written.
        cartPrefrence.setDecimalPrecision(Integer.parseInt(decimalPrecission));

        // The coupon preferences get the same currency type and converted symbol, under the same
        // isNotNull checks as the cart preferences.
        CouponPreference couponPreference = CouponPreference.getInstance(ctx.get());
        if (MeCartUtill.isNotNull(currencyType))
            couponPreference.saveCouponCurrencyType(currencyType);
        if (MeCartUtill.isNotNull(convertedSymbol))
            couponPreference.saveCouponCurrencySymbol(convertedSymbol);

    }

    public void setStoreType(int storeType) {
        if(cartPrefrence == null){
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }
        cartPrefrence.setStoreType(storeType);
    }

    public int getStoreType() {
        if(cartPrefrence == null){
            cartPrefrence = CartPrefrence.getInstance(ctx.get());
        }
        return cartPrefrence.getStoreType();
    }

    private void updatePendingPayments() {
        // Uses the stored context, so ctx must still hold a context when the constructor calls
        // this.
        Intent service = new Intent(ctx.get(), WebIntentService.class);
        ctx.get().startService(service);
    }

}
