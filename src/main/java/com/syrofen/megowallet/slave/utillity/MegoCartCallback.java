/*
 * Callback interfaces and small standalone helpers for the cart and payment flow. The central
 * piece is CartAddress. Its fetchAddressDetail uses three booleans and an ADDRESS_STATUS to choose
 * whether to save the shipping address, build billing details from it, ask MegoUser for the
 * logged-in user's details, or report null, and it answers through a CartAddressListener. Saved
 * values go to CartPrefrence, so later cart steps read the shipping and billing fields from there.
 * HandleBooking keeps one OnBookingCallBack in a static field: a screen registers it, and others
 * read it through getBookingCallBack.
 */
package com.syrofen.megowallet.slave.utillity;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.sdkinterfaces.IUserDetail;
import com.syrofen.megouser.sdkinterfaces.UserDetails;
import com.syrofen.megowallet.slave.activity.cartaddress.Address;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentRequest;

/**
 * All the callback are put in this class and also some class for which work is
 * standalone
 */
public class MegoCartCallback {
    public enum TBoolean {
        TRUE, FALSE, TRALSE
    }

    /**
     * where the address fetch was started from
     */
    public enum ADDRESS_STATUS {
        /**
         * FROM_BILLING_ADDRESS is the only value fetchDetail treats differently; every other
         * value, and null, takes the same branch.
         */
        FROM_ON_CREATE, FROM_ACTIVITY_RESULT, FROM_UPDATE_CART, FROM_CHKBOX, FROM_BILLING_ADDRESS, FROM_ONRESUME
    }

    /**
     * Interface for getting history after sucessfull or failure operation
     */
    public interface OnBookingCallBack {
        public void onDone(boolean comingFrom, String response);
    }

    /**
     * Singleton for register that listener
     */
    public static class HandleBooking {
        /**
         * Created on the first getInstance call and returned by every later one.
         */
        private static HandleBooking ourInstance;
        /**
         * Static, so the listener is shared by all callers whatever instance they hold. register
         * replaces any earlier listener, and getBookingCallBack returns null until register has
         * been called.
         */
        private static OnBookingCallBack bookingCallBack;

        public static HandleBooking getInstance() {
            if (ourInstance == null)
                ourInstance = new HandleBooking();
            return ourInstance;
        }

        /**
         * register the booking call back
         */
        public void register(OnBookingCallBack mcallback) {
            bookingCallBack = mcallback;
        }

        public static OnBookingCallBack getBookingCallBack() {
            return bookingCallBack;
        }
    }

    public interface PaymentOptionListener {
        public void onClickProceed(PaymentRequest paymentRequest, boolean isFromWebsite);
    }

    /**
     * receives the billing details found by fetchAddressDetail
     */
    public interface CartAddressListener {
        public void cartAddressDetail(CartAddress.BillingDetails billingDetails);
    }

    /**
     * Receives card fields already read out as strings. CartFieldListener below instead receives
     * the live input widgets, so its receiver reads the values itself.
     */
    public interface CartFieldListenerZomaato {
        public void getCardDetails(String nameOnCard, String cardNo, String cardExpMonth,
                                   String cardExpYear, String cvv, boolean isSaveCard);

    }

    /**
     * UserCardDetail.getCardDetails calls this with its widgets while the card form is shown, or
     * with all six arguments null when it is not.
     */
    public interface CartFieldListener {
        public void getCardDetails(EditText nameOnCard, EditText cardNo, Spinner cardExpMonth,
                                   Spinner cardExpYear, EditText cvv, CheckBox isSaveCard);
    }

    /**
     * this class use for the get billing details using fetchAddressDetail
     * method
     */
    public static class CartAddress {
        /**
         * The singleton keeps the context from the latest getInstance call. Later calls return the
         * same instance with their argument as its context.
         */
        private static CartAddress cartAddress;
        /**
         * Built from the application context, so the preference object does not hold on to the
         * screen.
         */
        private CartPrefrence meCartPrefrence;
        /**
         * fetchDetail casts this to Activity for MegoUser, so getInstance must be given an
         * Activity.
         */
        private Context context;

        private CartAddress(Context context) {
            meCartPrefrence = CartPrefrence.getInstance(context.getApplicationContext());
            this.context = context;
        }

        public static CartAddress getInstance(Context contextActivityOnly) {
            if (cartAddress == null)
                cartAddress = new CartAddress(contextActivityOnly);
            else
                cartAddress.context = contextActivityOnly;
            return cartAddress;
        }

        /**
         * stores the delivery address and hands the matching billing details
         * to the listener
         */
        public void fetchAddressDetail(CartAddressListener cartAddressListener, Address address,
                                       boolean isSame, boolean isShippingVisible, boolean isBillingAddress,
                                       ADDRESS_STATUS address_status) {
            // Any exception thrown while choosing or building the result, such as a failed
            // Activity cast, is printed and dropped, and the listener is then not called.
            try {
                System.out.println("<<activity call 7  fetchAddressDetail  MegoCart");
                fetchDetail(cartAddressListener, address, isSame, isShippingVisible,
                        isBillingAddress, address_status);

            } catch (Exception e) {
                System.out.println("===========fetchDetail=444=" + e);
                e.printStackTrace();
            }
        }

        private void fetchDetail(final CartAddressListener cartAddressListener, Address address,
                                 final boolean isSame, final boolean isShippingVisible, final boolean isBillingAddress,
                                 ADDRESS_STATUS address_status1) {
            System.out.println("<<activity call ===========fetchDetail==" + isSame + "==="
                    + isBillingAddress + "====" + isShippingVisible + "====" + address_status1);
            // This branch ignores address and always asks for the user's details. The listener
            // still gets null unless isBillingAddress is true, because setBillingAddress needs
            // that flag to build anything.
            if (address_status1 != null
                    && address_status1 == ADDRESS_STATUS.FROM_BILLING_ADDRESS) {
                MegoUser.getInstance((Activity) context).getUserDetails(new IUserDetail() {
                    /**
                     * billing details are taken from the logged in user
                     */
                    @Override
                    public void onDone(UserDetails userDetails) {
                        System.out.println("<<value of userDetailFrom MegoCartController="
                                + userDetails);
                        cartAddressListener.cartAddressDetail(setBillingAddress(null, userDetails,
                                isSame, isShippingVisible, isBillingAddress));
                    }
                });
            } else {
                System.out.println("<<activity call ==========fetchDetail2222===" + isSame + "==="
                        + isBillingAddress + "====" + isShippingVisible);
                // The shipping address is saved before any billing decision, but only when it
                // exists and the shipping section is shown.
                if (address != null && isShippingVisible) {
                    setDeliveryAddress(address);
                }
                // Example: isSame, isBillingAddress and isShippingVisible all true copy the
                // shipping address into the billing details and call the listener at once. If
                // address is null here, setBillingAddress returns null.
                if (isSame && isBillingAddress && isShippingVisible) {
                    cartAddressListener.cartAddressDetail(setBillingAddress(address, null, isSame,
                            isShippingVisible, isBillingAddress));
                } else {
                    // A different billing address with the shipping section shown gives null at
                    // once, leaving the billing fields for the caller to collect.
                    if (!isSame && isBillingAddress && isShippingVisible) {
                        cartAddressListener.cartAddressDetail(null);
                    } else {
                        // Both cases with the shipping section shown were handled above, so
                        // isBillingAddress true here means shipping is hidden. The user's details
                        // are then fetched, and the listener is called from onDone; otherwise the
                        // listener gets null right away.
                        if (isBillingAddress) {
                            MegoUser.getInstance((Activity) context).getUserDetails(
                                    new IUserDetail() {
                                        /**
                                         * billing details are taken from the
                                         * logged in user
                                         */
                                        @Override
                                        public void onDone(UserDetails userDetails) {
                                            cartAddressListener.cartAddressDetail(setBillingAddress(null,
                                                    userDetails, isSame, isShippingVisible,
                                                    isBillingAddress));
                                        }
                                    });
                        } else {
                            cartAddressListener.cartAddressDetail(null);
                        }
                    }
                }
            }
        }

        /**
         * for set delivery address details
         */
        private void setDeliveryAddress(Address address) {
            System.out
                    .println("<<activity call fetch 8  setDeliveryAddress  MegoCart"
                            + address.address);
            // The caller's Address object is changed in place, so '#' becomes ", " for the caller
            // too. The shipping address text is saved whenever it is not null.
            if (MeCartUtill.isNotNull(address.address)) {
                if (address.address.contains("#")) {
                    address.address = address.address.replace("#", ", ");
                }
                meCartPrefrence.setSAddress(address.address.replace("#", " "));
            }
            // The remaining shipping fields go to the preference setters as given, with no null
            // checks.
            meCartPrefrence.setSCustName(address.user_name);
            meCartPrefrence.setSCustPhNo(address.number);
            meCartPrefrence.setSCity(address.city);
            meCartPrefrence.setCountry(address.country);
            meCartPrefrence.setSPinCode(address.postal);
            meCartPrefrence.setSState(address.state);
            System.out.println("<<<address store id=" + address.store_id);
            meCartPrefrence.setDeliveryStoreId(address.store_id);
        }

        /**
         * builds the billing details from the shipping address when the same
         * address is used, otherwise from the user details
         */
        private BillingDetails setBillingAddress(Address address, UserDetails userDetails,
                                                 boolean isSame, boolean isShippingVisible, boolean isBillingAddress) {
            System.out.println("<<activity call fetch  9  setBillingAddress  MegoCart");
            // Same-address branch: name, phone and address (with '#' turned into ", ") fill the
            // result, and address, city, state and postal code are saved as billing fields. Both
            // email fields stay null.
            if (isSame && isShippingVisible && isBillingAddress && address != null) {
                BillingDetails billingDetails = new BillingDetails();
                billingDetails.bName = address.user_name;
                if (MeCartUtill.isNotNull(address.address)) {
                    billingDetails.bAddress = address.address.replace("#", ", ");
                    meCartPrefrence.setBAddress(billingDetails.bAddress.replace("#", " "));
                }
                billingDetails.bPhNo = address.number;
                meCartPrefrence.setBCity(address.city);
                meCartPrefrence.setBState(address.state);
                meCartPrefrence.setBPinCode(address.postal);
                return billingDetails;
            } else if (userDetails != null && isBillingAddress) {
                BillingDetails billingDetails = new BillingDetails();
                billingDetails.bName = userDetails.getFirstName() + " "
                        + userDetails.getLastName();
                billingDetails.bAddress = userDetails.getAddress();
                billingDetails.bPhNo = userDetails.getPhoneNo();
                billingDetails.bEmailId = userDetails.getEmail();
                billingDetails.bAnnonyEmailId = userDetails.getAnnoymousEmail();
                System.out.println("<<user value name=" + billingDetails.bName);
                System.out.println("<<user value bAddress=" + billingDetails.bAddress);
                System.out.println("<<user value bPhNo=" + billingDetails.bPhNo);
                System.out.println("<<user value bEmailId=" + billingDetails.bEmailId);
                System.out.println("<<user value bAnnonyEmailId=" + billingDetails.bAnnonyEmailId);
                System.out.println("<<ab mira value of annony email id"
                        + userDetails.getAnnoymousEmail() + "====" + billingDetails.bAnnonyEmailId);
                System.out.println("<<ab mira value of email id" + userDetails.getEmail()
                        + "====" + billingDetails.bEmailId);
                meCartPrefrence.setBAddress(billingDetails.bAddress);
                meCartPrefrence.setBCity(userDetails.getCity());
                meCartPrefrence.setBState(userDetails.getState());
                meCartPrefrence.setBPinCode(userDetails.getPostal());
                meCartPrefrence.setBEmailId(userDetails.getEmail());
                meCartPrefrence.setBAnnonyEmailId(userDetails.getAnnoymousEmail());
                // With no shipping section there is no shipping address on record, so the country
                // and the shipping name and phone are taken from the user as well.
                if (!isShippingVisible) {
                    meCartPrefrence.setCountry(userDetails.getCountry());
                    meCartPrefrence.setSCustName(billingDetails.bName);
                    meCartPrefrence.setSCustPhNo(billingDetails.bPhNo);
                }
                System.out.println("<<user value of address=" + billingDetails + "====="
                        + billingDetails.bName);
                return billingDetails;
            } else {
                return null;
            }
        }

        /**
         * this class tells about the billing details(billing cn be same as shipping
         * address or from user details)
         */
        public static class BillingDetails {
            /**
             * Plain public fields with no defaults; any field setBillingAddress does not set stays
             * null.
             */
            public String bName;
            public String bAddress;
            public String bPhNo;
            public String bEmailId;
            public String bAnnonyEmailId;
        }
    }

    /**
     * this interface is used for sending the payment sucess or failure to user
     */
    public interface StatusListener {

        public void onSucess(double amount);

        public void onFailure(String response);

    }
}
