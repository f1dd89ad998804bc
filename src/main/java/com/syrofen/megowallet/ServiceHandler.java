/*
 * Keeps the local cart table and the server cart in step, and asks the server for a tax estimate.
 * Entry methods build a get-cart, update-cart or taxation request, and each sends it through a new
 * RestApiController. RestApiController reports back through onResponseObtained or onErrorObtained,
 * tagged with the request type. Replies are parsed with Gson, the local table is rewritten through
 * MegoCartController, and the outcome goes to the StatusListener. That listener, together with
 * isUserChanged, cartItemsList and requestObj, is instance state that the latest call overwrites,
 * so a reply is always reported against whatever those fields hold when it arrives.
 */
package com.syrofen.megowallet;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventbuilder.bean.DiscountedProducts;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.cart_database.CartItemBooking;
import com.syrofen.megowallet.slave.rest.incoming.GetCartDetailResponse;
import com.syrofen.megowallet.slave.rest.incoming.TaxationResponse;
import com.syrofen.megowallet.slave.rest.outgoing.GetCartDetailRequest;
import com.syrofen.megowallet.slave.rest.outgoing.TaxRequestBean;
import com.syrofen.megowallet.slave.rest.outgoing.TaxationRequest;
import com.syrofen.megowallet.slave.rest.outgoing.UpdateCartItems;
import com.syrofen.megowallet.slave.rest.outgoing.UpdateCartRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Response so that every RestApiController created here calls back into this instance,
 * and the request type tells the callbacks which reply they are handling.
 */
public class ServiceHandler implements Response {

    private Context context;
    private MegoCartController controller;
    private CartPrefrence prefrence;
    /**
     * Snapshot of the local cart rows from controller.getWholeCartItems(), reloaded by several
     * methods; fillTaxRequest reads it by index, so it must be loaded before that loop runs.
     */
    private ArrayList<CartItem> cartItemsList = new ArrayList<>();
    private TaxationRequest taxationRequest;
    private TaxationResponse taxationResponse;
    public boolean cartItemBookingCheck;
    /**
     * Receives the result of the latest request; most cart paths check it for null before calling
     * it.
     */
    private MegoCartCallback.StatusListener statusListener;
    /**
     * When true, a successful cart reply reports 1.0 instead of the server total, and the update
     * methods fetch the server cart instead of pushing local rows.
     */
    private boolean isUserChanged = false;
    /**
     * Last request sent, passed to MeCartUtill.sendLog when a cart reply comes back with status
     * false.
     */
    private Object requestObj;
    private CartSummary cartSummaryContext;
    private List<DiscountedProducts> discountedProductses;
    private boolean isForBooking = false;

    /**
     * The preference instance fetched here is used only for setItemCubeId; other writes call
     * CartPrefrence.getInstance(context) again.
     */
    public ServiceHandler(Context context, MegoCartController controller) {
        this.context = context;
        this.prefrence = CartPrefrence.getInstance(context);
        this.controller = controller;
    }

    @Override
    public void onResponseObtained(Object mObject, int requestType, boolean fromAsset) {
        System.out.println("<<mn inside " + requestType);
        System.out.println("<<mn inside object " + mObject);
        // 3 = get cart, 1 = update cart, 6 = taxation
        if (requestType == RestApiController.REST_GET_CART) {
            GetCartDetailResponse mCartDetailResponse = new Gson().fromJson(mObject.toString(),
                    GetCartDetailResponse.class);
            handleCartResponse(mCartDetailResponse);
        } else if (requestType == RestApiController.REST_UPDATE_CART) {
            GetCartDetailResponse mCartDetailResponse = new Gson().fromJson(mObject.toString(),
                    GetCartDetailResponse.class);
            System.out.println("<<mn inside onResponseObtained(ServiceHandler) to hit update cart req" + mCartDetailResponse);

            handleCartResponse(mCartDetailResponse);
            // Compares the rebuilt table's item count with controller.totalItem and raises the
            // refresh flag when they differ.
            if (controller.getTotalCartItem() != controller.totalItem) {
                CartPrefrence.getInstance(context).setRefreshStatus("servicehandler.REST_UPDATE_CART", true);
            }

            // handleCartResponse has already called onSucess by now, so an update reply with
            // status true and a non-empty msg gives the listener onSucess followed by onFailure
            // with that message.
            if (mCartDetailResponse.status && MeCartUtill.isNotNull(mCartDetailResponse.msg)) {
                if (statusListener != null) {
                  statusListener.onFailure(mCartDetailResponse.msg);
                }
            }
        } else if (requestType == RestApiController.REST_TAXATION) {

            taxationResponse = new Gson().fromJson(mObject.toString(), TaxationResponse.class);
            System.out.println("<<mn inside json obtained is here response for Booking Tax=" + taxationResponse);
            System.out.println("<<mn inside json obtained is here for Booking Tax estimate="
                    + (taxationResponse != null ? taxationResponse.totalestimates : null));
            // A reply that parses to null, such as a JSON null, is reported as a failure with a
            // fixed text; otherwise totalestimates is passed on as the success value.
            if (taxationResponse != null) {
                System.out.println("<<mn inside onResp(ServiceHandler) if success");
                statusListener.onSucess(taxationResponse.totalestimates);
            } else {
                statusListener.onFailure("Booking not possible");
                System.out.println("<<mn inside onResp(ServiceHandler) if fail");
            }
        }
    }

    @Override
    public void onErrorObtained(String error, int requestType) {
        System.out.println("=====GP====ServiceHandler.onErrorObtained===" + requestType + "====" + error);


        if (requestType == RestApiController.REST_UPDATE_CART) {
            System.out.println("<<lm volley req time out after 15 sec in onerror of update cart" + error);
            // The count check must run before clearTable, because once the table is cleared the
            // count no longer reflects what was sent.
            if (controller.getTotalCartItem() != controller.totalItem) {
                CartPrefrence.getInstance(context).setRefreshStatus("onerror", true);
            }
            controller.clearTable(ServiceHandler.class.getSimpleName() + ".onErrorObtained.REST_UPDATE_CART" + "==");

            // Both branches report the error text the same way, so isUserChanged does not change
            // the outcome here.
            if (isUserChanged) {
                if (statusListener != null) {
                    statusListener.onFailure(error);
                }
            } else {
                if (statusListener != null) {
                    statusListener.onFailure(error);
                }
            }
        } else if (requestType == RestApiController.REST_GET_CART) {
            System.out.println("<<lm volley req time out after 15 sec in onerror of REST_GET_CART cart" + error);
            if (statusListener != null) {
                statusListener.onFailure(error);
            }
        } else if (requestType == RestApiController.REST_TAXATION) {
            System.out.println("<<lm volley req time out after 15 sec in onerror of REST_TAXATION cart" + error);
            System.out.println("<<mn inside onError(ServiceHandler) if fail");
            statusListener.onFailure("Booking not possible");
        }

    }


    /**
     * Shared by get-cart and update-cart replies. A status of false logs the request, reports msg,
     * raises the refresh flag and returns with the table untouched. An exception thrown inside the
     * check is swallowed and processing continues.
     */
    private void handleCartResponse(GetCartDetailResponse mCartDetailResponse) {
        System.out.println("<<mn inside handleCartResponse(ServiceHandler) to hit update cart req");
        try {
            if (!mCartDetailResponse.status) {
                MeCartUtill.sendLog(requestObj, mCartDetailResponse.msg);
                if (statusListener != null) {
                    statusListener.onFailure(mCartDetailResponse.msg);
                }

                CartPrefrence.getInstance(context).setRefreshStatus("servicehandler.REST_UPDATE_CART", true);
                return;
            }
        } catch (Exception e) {
        }

        // The local table is cleared only after the status check, so a response with status false
        // leaves the local cart as it was.
        controller.clearTable(ServiceHandler.class.getSimpleName() + ".getCartResponse==" + mCartDetailResponse.cartdetails);
        // Each server row becomes one CartItem. Quantity, price and quantityLeft arrive as strings
        // and are parsed, so "3" and "12.50" become 3 and 12.5f, and a malformed number throws out
        // of this method. A null cartdetails leaves the table empty and the stored total
        // unchanged.
        if (mCartDetailResponse.cartdetails != null) {

            for (int i = 0; i < mCartDetailResponse.cartdetails.size(); i++) {
                CartItem item = new CartItem();
                item.itemName = mCartDetailResponse.cartdetails.get(i).name;
                item.quantity = Integer.parseInt(mCartDetailResponse.cartdetails.get(i).quantity);
                item.cube_id = mCartDetailResponse.cartdetails.get(i).cubeId;
                item.price = Float.parseFloat(mCartDetailResponse.cartdetails.get(i).price);
                item.currencyType = mCartDetailResponse.cartdetails.get(i).currency;
                item.storeid = mCartDetailResponse.cartdetails.get(i).storeid;
                item.custom = mCartDetailResponse.cartdetails.get(i).custom;
                item.quantityLeft = Integer.parseInt(mCartDetailResponse.cartdetails.get(i).quantityLeft);

                controller.insertItemInDB(item);
            }
            // The total is stored as its String.valueOf text, separately from the item rows.
            CartPrefrence.getInstance(context).setTotalCartAmount(String.valueOf(mCartDetailResponse.totalamount));

        }

        // The success value depends on isUserChanged as it stands when the reply arrives, which
        // the latest entry method set.
        if (isUserChanged) {
            if (statusListener != null) {
                statusListener.onSucess(1.0);
            }
        } else {
            if (statusListener != null) {
                statusListener.onSucess(mCartDetailResponse.totalamount);
                System.out.println("<<mn inside handleCartResponse.onSucess(ServiceHandler) ");

            }
        }

    }

    public void points(CartSummary cs) {
        cartSummaryContext = cs;

    }

    /**
     * Builds a fresh request each time and records it in requestObj for failure logging; the reply
     * arrives as REST_GET_CART and rebuilds the table from the server rows.
     */
    protected void getCartRequest() {
        GetCartDetailRequest req = new GetCartDetailRequest(context);
        requestObj = req;
        new RestApiController(context, this, RestApiController.REST_GET_CART).getCart(req);
    }

    /**
     * Update cart request.
     *
     * @param isUserChanged true if the user changed
     * @param statusListener listener
     */
    public void updateCartRequest(boolean isUserChanged, MegoCartCallback.StatusListener statusListener) {
        this.statusListener = statusListener;
        this.isUserChanged = isUserChanged;
        if (this.isUserChanged) {
            getCartRequest();
            return;
        }
        if (cartItemsList != null && !cartItemsList.isEmpty()) {
            cartItemsList.clear();
        }
        // Replaces the list reference with a fresh snapshot from the controller; the clear above
        // empties the previous list first.
        cartItemsList = controller.getWholeCartItems();

        if (cartItemsList != null && !cartItemsList.isEmpty()) {
            UpdateCartRequest req = new UpdateCartRequest(context);

            if (!cartItemsList.isEmpty()) {
                for (int j = 0; j < cartItemsList.size(); j++) {
                    req.cartDetails.add(new UpdateCartItems(cartItemsList.get(j).cube_id, Integer.toString(cartItemsList.get(j).quantity), cartItemsList.get(j).storeid, cartItemsList.get(j).custom));
                }
            }

             requestObj = req;
            new RestApiController(context, this, RestApiController.REST_UPDATE_CART).updateCart(req);

        } else {
            // local cart is empty, fetch the cart from the server
            if (!isUserChanged) {
                getCartRequest();
            }
        }
    }


    /**
     * Unlike updateCartRequest, this sends an update even when the local cart is empty, with no
     * cart details. It also leaves requestObj as it was, so a status-false reply is logged with
     * the previously recorded request.
     */
    public void updateCartRequestFromPublish(boolean isUserChanged, MegoCartCallback.StatusListener statusListener) {
        this.statusListener = statusListener;
        this.isUserChanged = isUserChanged;
        if (cartItemsList != null && cartItemsList.size() > 0) {
            cartItemsList.clear();
        }
        if (this.isUserChanged) {
            getCartRequest();
            return;
        }
        cartItemsList = controller.getWholeCartItems();
        UpdateCartRequest req = new UpdateCartRequest(context);
        if (cartItemsList != null && cartItemsList.size() > 0) {
            for (int i = 0; i < cartItemsList.size(); i++) {
                req.cartDetails.add(new UpdateCartItems(cartItemsList.get(i).cube_id, Integer.toString(cartItemsList.get(i).quantity), cartItemsList.get(i).storeid, cartItemsList.get(i).custom));
            }
        }
        new RestApiController(context, this, RestApiController.REST_UPDATE_CART).updateCart(req);
    }

    /**
     * Builds the update from the caller's booking list instead of the local table. A null list
     * returns without sending anything or notifying the listener. isUserChanged keeps the value
     * from an earlier call, and that value decides the reported success value.
     */
    public void updateBookingCartRequest(MegoCartCallback.StatusListener statusListener, List<CartItemBooking> cartItemListForBooking) {
        System.out.println("<<mn inside updateBookingCartRequest to hit update cart req");
        isForBooking = true;
        this.statusListener = statusListener;

        if (cartItemsList != null && !cartItemsList.isEmpty()) {
            cartItemsList.clear();
        }

        if (cartItemListForBooking == null) {
            return;
        }
        UpdateCartRequest req = new UpdateCartRequest(context);

        if (!cartItemListForBooking.isEmpty()) {
            for (int j = 0; j < cartItemListForBooking.size(); j++) {

                CartItemBooking item = cartItemListForBooking.get(j);
                System.out.println("morwen value of cube id=" + item.cube_id);

                // Items missing cube_id, storeid or quantity by MeCartUtill.isNotNull are skipped,
                // and each item that is sent has its cube id written to preferences in list order.
                if (MeCartUtill.isNotNull(item.cube_id) && MeCartUtill.isNotNull(item.storeid) && MeCartUtill.isNotNull(item.quantity)) {
                    req.cartDetails.add(new UpdateCartItems(item.cube_id, item.quantity, item.storeid, item.custom));
                    prefrence.setItemCubeId(item.cube_id);
                }

            }

        }

        requestObj = req;
        new RestApiController(context, this, RestApiController.REST_UPDATE_CART).updateCart(req);
    }


    /**
     * FROM_ON_CREATE with an empty local cart fetches the server cart; with any other status, an
     * empty local cart is still pushed as an update with no details.
     */
    public void updateCartFromCartSummary(MegoCartCallback.StatusListener statusListener, MegoCartCallback.ADDRESS_STATUS addressStatus) {
        this.statusListener = statusListener;

        if (cartItemsList != null && !cartItemsList.isEmpty()) {
            cartItemsList.clear();
        }
        cartItemsList = controller.getWholeCartItems();

        if (addressStatus == MegoCartCallback.ADDRESS_STATUS.FROM_ON_CREATE) {
            if (cartItemsList == null || cartItemsList.isEmpty()) {
                System.out.println("ServiceHandler.updateCartFromCartSummary getCartRequest");
                getCartRequest();
                return;
            }
        }

        UpdateCartRequest req = new UpdateCartRequest(context);

        if (cartItemsList != null && !cartItemsList.isEmpty()) {
            System.out.println("ServiceHandler.updateCartFromCartSummary UpdateCartRequest");
            for (int i = 0; i < cartItemsList.size(); i++) {
                req.cartDetails.add(new UpdateCartItems(cartItemsList.get(i).cube_id, Integer.toString(cartItemsList.get(i).quantity), cartItemsList.get(i).storeid, cartItemsList.get(i).custom));
            }
        }
        requestObj = req;
        new RestApiController(context, this, RestApiController.REST_UPDATE_CART).updateCart(req);
    }


    /**
     * Sends every given item with quantity "0" and sets no listener, so the reply goes to
     * whichever listener an earlier call stored. A null or empty list still sends an update with
     * no details.
     */
    public void updateCartForBookingOpenCart(List<CartItem> cartItemListForBooking) {

        UpdateCartRequest req = new UpdateCartRequest(context);

        // every item is sent with quantity 0
        if (cartItemListForBooking != null && !cartItemListForBooking.isEmpty()) {
            System.out.println("ServiceHandler.updateCartFromCartSummary UpdateCartRequest");
            System.out.println("<<kl value of cartItemsList.size() outside=" + cartItemListForBooking.size());

            for (int i = 0; i < cartItemListForBooking.size(); i++) {
                System.out.println("<<kl value of cartItemsList.size() inside=" + cartItemListForBooking.size());
                req.cartDetails.add(new UpdateCartItems(cartItemListForBooking.get(i).cube_id, Integer.toString(0), cartItemListForBooking.get(i).storeid, cartItemListForBooking.get(i).custom));
            }
        }

        requestObj = req;
        new RestApiController(context, this, RestApiController.REST_UPDATE_CART).updateCart(req);
    }


    /**
     * Stores the listener before the request goes out, because both taxation callbacks call it
     * directly. controller.setTestAddress() runs before the request is built, and the discount
     * list passed on is the discountedProductses field.
     */
    public void hitForTexation(MegoCartCallback.StatusListener statusListener) {

        System.out.println("<<mn inside hitForTexation(ServiceHandler) ");
        this.statusListener = statusListener;
        controller.setTestAddress();
        getTaxationDetails(context, discountedProductses);


    }


    /**
     * A new TaxationRequest is built on every call so that products from earlier calls do not
     * carry over. Credentials come from AuthorisedPreference, country, state and delivery store
     * are sent as "NA", and one product entry is added for each local cart row.
     */
    public void getTaxationDetails(Context context, List<DiscountedProducts> discountedProductses) {
        System.out.println("<<mn inside getTaxationDetails(ServiceHandler)");


        taxationRequest = new TaxationRequest(context);
        AuthorisedPreference pref = new AuthorisedPreference(context);

        taxationRequest.mewardid = pref.getMewardId();
        taxationRequest.tokenkey = pref.getTokenKey();
        taxationRequest.countryName = "NA";
        taxationRequest.stateName = "NA";
        taxationRequest.deliveryStore = "NA";
        RestApiController controllerObj = new RestApiController(context, this, RestApiController.REST_TAXATION);

        cartItemsList = controller.getWholeCartItems();

        System.out.println("<<mninside size of cartItemsList=" + cartItemsList.size());


        controller.getTotalCartItem();
        for (int i = 0; i < cartItemsList.size(); i++) {
            fillTaxRequest(discountedProductses, i);
        }

        System.out.println("<<mn inside hitForTexation(ServiceHandler) json obtained is here request for Booking Tax=" + taxationRequest);


        controllerObj.getTaxation(taxationRequest);
    }

    /**
     * Searches the discount list for the first entry whose cubeid matches the cart row's cube_id,
     * ignoring case. For example, a cart row "AB1" with quantity 2 and a discount entry "ab1"
     * gives TaxRequestBean("AB1", "2", that entry's discount, its discounttype). With no match, or
     * a null or empty list, both discount fields are sent as empty strings.
     */
    private void fillTaxRequest(List<DiscountedProducts> discountedProductses, int i) {
        System.out.println("<<mn inside fillTaxRequest(ServiceHandler) ");
        DiscountedProducts temp = null;

        if (discountedProductses != null && !discountedProductses.isEmpty()) {
            System.out.println("<<mn inside fillTaxRequest(ServiceHandler) if temp set");
            for (int j = 0; j < discountedProductses.size(); j++) {
                if (discountedProductses.get(j).cubeid.equalsIgnoreCase(cartItemsList.get(i).cube_id)) {
                    temp = discountedProductses.get(j);
                    break;
                }
            }
        }

        if (temp != null) {
            System.out.println("<<mn inside fillTaxRequest(ServiceHandler) if temp");

            taxationRequest.products.add(new TaxRequestBean(cartItemsList.get(i).cube_id, Integer.toString(cartItemsList.get(i).quantity), temp.discount, temp.discounttype));
        } else {
            System.out.println("<<mn inside fillTaxRequest(ServiceHandler) else");

            taxationRequest.products.add(new TaxRequestBean(cartItemsList.get(i).cube_id, Integer.toString(cartItemsList.get(i).quantity), "", ""));
        }
    }

}
