/*
 * Sends the wallet's cart, payment, order, card, tax, locality and coupon requests and hands their
 * results back to a caller-supplied Response. Each public method may encrypt some of the request's
 * fields in place and may open a progress dialog. It then either posts the object through a
 * RestClient or, when isLive is false, reads a bundled JSON asset and answers at once. The
 * controller registers itself as the RestClient's Response, so live results pass through
 * onResponseObtained or onErrorObtained here, which forward them to the caller and then close the
 * dialog. The base URLs, the response type and the progress flag are all fixed when the object is
 * built.
 */
package com.syrofen.megowallet.slave.appicontroller;

import android.app.Activity;
import android.content.Context;

import com.syrofen.encryption.Encrypter;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.dialog.MecartSpotsDialog;
import com.syrofen.megowallet.slave.rest.outgoing.CancelOrderRequest;
import com.syrofen.megowallet.slave.rest.outgoing.DeleteCardRequest;
import com.syrofen.megowallet.slave.rest.outgoing.GetCartDetailRequest;
import com.syrofen.megowallet.slave.rest.outgoing.GetCouponConfigRequest;
import com.syrofen.megowallet.slave.rest.outgoing.InvoiceMailRequest;
import com.syrofen.megowallet.slave.rest.outgoing.OrderDetailRequest;
import com.syrofen.megowallet.slave.rest.outgoing.OrderSummaryRequest;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentOptionRequest;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentRequest;
import com.syrofen.megowallet.slave.rest.outgoing.SavedCardRequest;
import com.syrofen.megowallet.slave.rest.outgoing.TaxationRequest;
import com.syrofen.megowallet.slave.rest.outgoing.UpdateCartRequest;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RestApiController implements Response {
	/**
	 * A weak reference lets the activity be collected while requests are pending; every use calls
	 * get(), which then returns null.
	 */
	private WeakReference<Context> contxt;

	/**
	 * The caller's callback; every result and error, live or from an asset, ends up here.
	 */
	private Response response;
	private RestClient client;

	/**
	 * Tag passed with every live request, and so with every live result or error, whichever method
	 * sent it; the asset branches tag their answers with the method's own constant instead.
	 */
	private int responseType;

	private AuthorisedPreference authorisedPreference;

	/**
	 * Default endpoints, replaced in the constructor when the stored base address is active.
	 * TAX_URL, LOCALITY_URL and COUPON_CONFIG_URL are used only by getTaxation,
	 * makeLocalityRequest and getCouponData; every other method posts to URL.
	 */
	private String URL = "https://services.example/me_base/MeBase/mebase";
	private String TAX_URL = "https://services.example/me_base/MeBaseProductInventory/getProductTaxes";
	private String LOCALITY_URL = "https://services.example/me_base/MeBaseProductInventory/checkDeliveryAvailablity";
	private String COUPON_CONFIG_URL = "https://services.example/me_coupons/Coupon/mecoupons";
	/**
	 * When false, HandleProgressShow and HandleProgressCancel do nothing, so no dialog is ever
	 * created or closed.
	 */
	private boolean isProgressShow = false;
	/**
	 * The most recently opened dialog; a second show before a cancel replaces this reference, and
	 * only the newest dialog is closed later.
	 */
	private MecartSpotsDialog dialog;
	/**
	 * Chooses, in every request method, between posting to the server and answering synchronously
	 * from a bundled JSON asset.
	 */
	private boolean isLive = true;
	public final static String CONNECTION_FAILED = "Oops! Internet Connection Problem";
	/**
	 * Request-type codes returned with each result so a single Response can tell replies apart.
	 */
	public final static int REST_UPDATE_CART = 1;
	public final static int REST_PAYMENT = 2;
	public final static int REST_GET_CART = 3;
	public final static int REST_ORDER_SUMMARY = 4;
	public final static int REST_TAXATION = 6;
	public final static int REST_ORDER_DETAIL = 7;
	public final static int REST_GET_SAVED_CARD = 8;
	public final static int REST_DELETE_SAVED_CARD = 10;
	public final static int REST_INVOCIE_MAIL = 11;
	public final static int CART_LOCALITY = 12;
	public final static int CART_CITY = 13;
	public final static int CART_COUNTRY = 14;
	public final static int CART_STATE = 15;
	public final static int COUPON_CONFIG_TYPE = 16;
	public final static int REST_PAYMENT_OPTION = 19;
	public final static int REST_CANCEL_ORDER = 18;
	public final static int CART_STORE_DETAILS = 20;

	/**
	 * Intailize the Controller Context should be acitvity Context, response is the reference of thte response interface
	 * @param context
	 * @param response
	 */
	public RestApiController(Context context, Response response,
			int responceTypenew, boolean isprogress) {
		contxt = new WeakReference<Context>(context);
		this.response = response;
		this.responseType = responceTypenew;
		// RestClient receives this controller as its Response, so its replies come back through
		// this class's callbacks before they reach the caller.
		client = new RestClient(contxt.get(), this);
		authorisedPreference = new AuthorisedPreference(context);
		isProgressShow = isprogress;

		// When the "megobase_status" flag is active, all four endpoints are rebuilt from the
		// stored "megobasekey" prefix; for example, a prefix P gives P + "/me_base/MeBase/mebase"
		// for URL. Otherwise the defaults stay.
		if (authorisedPreference.isActive("megobase_status")) {
			URL = authorisedPreference.getString("megobasekey")
					+ "/me_base/MeBase/mebase";
			TAX_URL = authorisedPreference.getString("megobasekey")
					+ "/me_base/MeBaseProductInventory/getProductTaxes";
			LOCALITY_URL = authorisedPreference.getString("megobasekey")
					+ "/me_base/MeBaseProductInventory/checkDeliveryAvailablity";
			COUPON_CONFIG_URL = authorisedPreference.getString("megobasekey")
					+ "/me_coupons/Coupon/mecoupons";
		}

	}

	/**
	 * Constructor that shows the progress dialog
	 * @param context context reference of the activity
	 * @param response response throgh which response is sagare to the obtaaining actvity
	 * @param responceTypenew it is a type name of the responsnce given thwn response will go back
	 */
	public RestApiController(Context context, Response response,
			int responceTypenew) {
		// Shows a progress dialog by default.
		this(context, response, responceTypenew, true);
	}

	/**
	 *  Get cart details method
	 * @param getcartdetailres get cart request object
	 */
	public void getCart(GetCartDetailRequest getcartdetailres) {

		// Fields are overwritten with their encrypted form on the caller's own object, so passing
		// the same request object again would encrypt the already encrypted values a second time.
		getcartdetailres.mewardid = Encrypter.encryptString(contxt.get(),
				getcartdetailres.mewardid, 11);
		getcartdetailres.tokenkey = Encrypter.encryptString(contxt.get(),
				getcartdetailres.tokenkey, 11);
		getcartdetailres.transactionid = Encrypter.encryptString(
				contxt.get(), getcartdetailres.transactionid, 1);

		// No progress dialog is opened for this call, so neither branch needs to close one.
		if (isLive)
			client.Communicate(URL, getcartdetailres, responseType);
		else
			response.onResponseObtained(
					loadJSONFromAsset(contxt.get(), "updategetcart"),
					REST_GET_CART,true);

	}

	/**
	 * Store details
	 * @param storerequest store details request object
	 */
	public void makeStoreDetailsRequest(Object storerequest) {
		// Opened before the branch so that it covers the live request, which is closed later by
		// the callbacks.
		HandleProgressShow("NA");
		if (isLive)
			client.Communicate(URL, storerequest,
					responseType);
		else {
			// The asset answer is delivered synchronously, so the dialog is closed here instead of
			// by onResponseObtained.
			response.onResponseObtained(
					loadJSONFromAsset(contxt.get(), "storedetails"), CART_STORE_DETAILS,true);
			HandleProgressCancel();
		}
	}

	/**
	 *  update cart details
	 * @param updateCartRequest cart flow request object
	 */
	public void updateCart(UpdateCartRequest updateCartRequest) {
		System.out.println("<<cd meward id before="
				+ updateCartRequest.mewardid);

		// Only mewardid and tokenkey are encrypted here; the other fields are sent as given.
		updateCartRequest.mewardid = Encrypter.encryptString(contxt.get(),
				updateCartRequest.mewardid, 11);
		updateCartRequest.tokenkey = Encrypter.encryptString(contxt.get(),
				updateCartRequest.tokenkey, 11);

		System.out.println("<<cd meward id after="
				+ updateCartRequest.mewardid);

		if (isLive)
			client.Communicate(URL, updateCartRequest, responseType);
		else
			response.onResponseObtained(
					loadJSONFromAsset(contxt.get(), "updategetcart"),
					REST_UPDATE_CART,true);

	}

	/**
	 * Update Payment details
	 * @param paymentrequest payment rquest
	 */
	public void updatePayment(PaymentRequest paymentrequest) {

		paymentrequest.mewardid = Encrypter.encryptString(contxt.get(),
				paymentrequest.mewardid, 11);
		paymentrequest.tokenkey = Encrypter.encryptString(contxt.get(),
				paymentrequest.tokenkey, 11);

		if (isLive)
			client.Communicate(URL, paymentrequest, responseType);
		else
			response.onResponseObtained(
					loadJSONFromAsset(contxt.get(), "updatepayment"),
					REST_PAYMENT,true);

	}

	/**
	 * Get order summary
	 * @param orderSummaryresquest order summary rquest objet
	 */

	public void orderSummary(OrderSummaryRequest orderSummaryresquest, String msg) {

		// Nothing is encrypted for this request. msg becomes the dialog text, and a value that
		// MeCartUtill.isNotNull rejects falls back to the wallet_updating_details string.
		HandleProgressShow(msg);
		if (isLive)
			client.Communicate(URL, orderSummaryresquest, responseType);
		else {
			response.onResponseObtained(
					loadJSONFromAsset(contxt.get(), "orderSummary"),
					REST_ORDER_SUMMARY,true);
			HandleProgressCancel();
		}

	}

	/**
	 * Get the taxtion details
	 * @param taxationrequest taxation request object
	 */

	public void getTaxation(TaxationRequest taxationrequest) {

		// Besides the two identity fields, the country, delivery store and state names are
		// encrypted, and the request goes to TAX_URL instead of URL.
		taxationrequest.mewardid = Encrypter.encryptString(contxt.get(),
				taxationrequest.mewardid, 11);
		taxationrequest.tokenkey = Encrypter.encryptString(contxt.get(),
				taxationrequest.tokenkey, 11);
		taxationrequest.countryName = Encrypter.encryptString(contxt.get(),
				taxationrequest.countryName, 11);
		taxationrequest.deliveryStore = Encrypter.encryptString(contxt.get(),
				taxationrequest.deliveryStore, 11);
		taxationrequest.stateName = Encrypter.encryptString(contxt.get(),
				taxationrequest.stateName, 11);

		if (isLive)
			client.Communicate(TAX_URL, taxationrequest, responseType);
		else
			response.onResponseObtained(
					loadJSONFromAsset(contxt.get(), "taxation"),
					REST_TAXATION,true);

	}

	/**
	 * Get Invice request
	 * @param orderdetail Order deatil request object
	 */

	public void getInVoice(OrderDetailRequest orderdetail) {

		// Encryption happens before the dialog opens. The asset branch reads the same "invoice"
		// file as getInvoiceMailStatus but tags the answer REST_ORDER_DETAIL.
		orderdetail.mewardid = Encrypter.encryptString(contxt.get(),
				orderdetail.mewardid, 11);
		orderdetail.tokenkey = Encrypter.encryptString(contxt.get(),
				orderdetail.tokenkey, 11);
		orderdetail.tranactionid = Encrypter.encryptString(contxt.get(),
				orderdetail.tranactionid, 11);

		HandleProgressShow("NA");
		if (isLive)
			client.Communicate(URL, orderdetail, responseType);
		else {
			response.onResponseObtained(
					loadJSONFromAsset(contxt.get(), "invoice"),
					REST_ORDER_DETAIL,true);
			HandleProgressCancel();
		}


	}

	/**
	 * get saved card details
	 * @param cardDetailreq savedcard request method
	 */
	public void getCardDetails(SavedCardRequest cardDetailreq) {

		cardDetailreq.mewardid = Encrypter.encryptString(contxt.get(),
				cardDetailreq.mewardid, 11);
		cardDetailreq.tokenkey = Encrypter.encryptString(contxt.get(),
				cardDetailreq.tokenkey, 11);

		if (isLive)
			client.Communicate(URL, cardDetailreq, responseType);
		else
			response.onResponseObtained(
					loadJSONFromAsset(contxt.get(), "card_details"),
					REST_GET_SAVED_CARD,true);

	}

	/**
	 * Delete Card
	 * @param deletesavedcard delte savedcard requset object
	 */
	public void getDeleteSavedCardStatus(DeleteCardRequest deletesavedcard) {

		// The card's last4 and customerid are encrypted along with the identity fields.
		deletesavedcard.mewardid = Encrypter.encryptString(contxt.get(),
				deletesavedcard.mewardid, 11);
		deletesavedcard.tokenkey = Encrypter.encryptString(contxt.get(),
				deletesavedcard.tokenkey, 11);
		deletesavedcard.last4 = Encrypter.encryptString(contxt.get(),
				deletesavedcard.last4, 11);
		deletesavedcard.customerid = Encrypter.encryptString(contxt.get(),
				deletesavedcard.customerid, 11);

		if (isLive)
			client.Communicate(URL, deletesavedcard, responseType);
		else
			response.onResponseObtained(
					loadJSONFromAsset(contxt.get(), ""),
					REST_DELETE_SAVED_CARD,true);

	}

	/**
	 * Invocie Mail 
	 * @param mailreq mail request object
	 */
	public void getInvoiceMailStatus(InvoiceMailRequest mailreq, String msg) {

		// The email address and transaction id are encrypted as well; msg sets the dialog text as
		// in orderSummary.
		mailreq.mewardid = Encrypter.encryptString(contxt.get(),
				mailreq.mewardid, 11);
		mailreq.tokenkey = Encrypter.encryptString(contxt.get(),
				mailreq.tokenkey, 11);
		mailreq.email = Encrypter.encryptString(contxt.get(), mailreq.email,
				11);
		mailreq.transactionid = Encrypter.encryptString(contxt.get(),
				mailreq.transactionid, 11);

		HandleProgressShow(msg);
		if (isLive)
			client.Communicate(URL, mailreq, responseType);
		else {
			response.onResponseObtained(
					loadJSONFromAsset(contxt.get(), "invoice"),
					REST_INVOCIE_MAIL,true);
			HandleProgressCancel();
		}

	}

	/**
	 * Locality
	 * @param localityrequest localtion objec
	 */
	public void makeLocalityRequest(Object localityrequest) {
		// Posted to LOCALITY_URL. The body is whatever object the caller builds, sent without any
		// encryption.
		HandleProgressShow("NA");
		if (isLive)
			client.Communicate(LOCALITY_URL,
					localityrequest, responseType);
		else {
			response.onResponseObtained(
					loadJSONFromAsset(contxt.get(), "locality"), CART_LOCALITY,true);
			HandleProgressCancel();
		}
	}

	/**
	 * Country 
	 * @param localityrequest localtion object
	 */
	public void makeCountryRequest(Object localityrequest) {
		// makeCountryRequest, makeStateRequest and makeCityRequest each send the caller's object
		// unchanged to URL. They differ only in the asset file and type code used when isLive is
		// false.
		HandleProgressShow("NA");
		if (isLive)
			client.Communicate(URL, localityrequest,
					responseType);
		else {
			response.onResponseObtained(
					loadJSONFromAsset(contxt.get(), "country"), CART_COUNTRY,true);
			HandleProgressCancel();
		}
	}

	/**
	 * State 
	 * @param localityrequest localtion object
	 */
	public void makeStateRequest(Object localityrequest) {
		HandleProgressShow("NA");
		if (isLive)
			client.Communicate(URL, localityrequest,
					responseType);
		else {
			response.onResponseObtained(
					loadJSONFromAsset(contxt.get(), "state"), CART_STATE,true);
			HandleProgressCancel();
		}
	}

	/**City 
	 * @param localityrequest localtion object
	 */
	public void makeCityRequest(Object localityrequest) {
		HandleProgressShow("NA");
		if (isLive)
			client.Communicate(URL, localityrequest,
					responseType);
		else {
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "city"),
					CART_CITY,true);
			HandleProgressCancel();
		}
	}

	/**coupon code
	 * @param couponreq coupon request object
	 */
	public void getCouponData(GetCouponConfigRequest couponreq, String msg) {

		// Sent to COUPON_CONFIG_URL with no fields encrypted.
		HandleProgressShow(msg);
		if (isLive)
			client.Communicate(COUPON_CONFIG_URL, couponreq,
					responseType);
		else {
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "coupan"),
					COUPON_CONFIG_TYPE,true);
			HandleProgressCancel();
		}
	}

	/**
	 * Payment option
	 * @param paymentoptionrequest payment request object
	 */
	public void getPaymentOptionRequest(PaymentOptionRequest paymentoptionrequest) {

		// No dialog is opened here, so the asset branch has nothing to close.
		if (isLive)
			client.Communicate(URL, paymentoptionrequest,
					responseType);
		else {
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "payment_option"),
					REST_PAYMENT_OPTION,true);
			
		}
	}

	/**
	 * cance order request
	 * @param cancelorderrequest cancel order request object
	 */
	public void getCancelOrderRequest(CancelOrderRequest cancelorderrequest) {

		// Sent unchanged to URL; the asset branch answers from cancel_order.json.
		HandleProgressShow("NA");
		if (isLive)
			client.Communicate(URL, cancelorderrequest,
					responseType);
		else {
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "cancel_order"),
					REST_CANCEL_ORDER,true);
			HandleProgressCancel();
		}
	}
	
	/**
	 * dismiss the dialog
	 */
	private void HandleProgressCancel() {

		// Any exception from closing the dialog is logged at INFO and swallowed, so it does not
		// reach the caller after the result has been delivered.
		try {
			if (isProgressShow && dialog != null) {
				dialog.dismiss();
				dialog.cancel();

				
			}
		} catch (Exception e) {
			Logger.getLogger("").log(Level.INFO, "",e);
		}

	}

	/**
	 * show progress dialog
	 * @param msg message to be show
	 */
	private void HandleProgressShow(String msg) {

		// The context must be an Activity because it is cast here. Nothing is shown once get()
		// returns null or the activity is finishing.
		if (contxt.get() != null && (Activity) contxt.get() != null) {
			if (!((Activity) contxt.get()).isFinishing()) {
				if (isProgressShow) {
					// Uses msg when MeCartUtill.isNotNull accepts it, otherwise the
					// wallet_updating_details string resource.
					if (MeCartUtill.isNotNull(msg))
						dialog = MecartSpotsDialog.startProgressDialog(
								contxt.get(), msg);
					else
						dialog = MecartSpotsDialog
								.startProgressDialog(
										contxt.get(),
										contxt.get()
												.getResources()
												.getString(
														R.string.wallet_updating_details));
				}

			}
		}

		
	}

	/**
	 * dismiss the progress and return back to acitvity
	 */
	@Override
	public void onResponseObtained(Object object, int requestType, boolean fromAsset) {
		
		// The caller receives the result first and the dialog is closed afterwards. requestType is
		// the value RestClient recorded, which is this controller's responseType.
		response.onResponseObtained(object, requestType,fromAsset);

		HandleProgressCancel();

	}

	
	/**
	 * dismiss the progress and return back error type to the activity
	 */
	@Override
	
	public void onErrorObtained(String error, int requestType) {
		// Same order for errors: forward first, then close the dialog.
		response.onErrorObtained(error, requestType);
		HandleProgressCancel();
	}

	/**
	 * Reads the asset file filename + ".json"
	 * @param context
	 * @return the file content, or null if it is empty or can't be read
	 */
	public String loadJSONFromAsset(Context context, String filename) {
		String json = null;
		try {

			// For example, "taxation" opens taxation.json from the app's assets.
			InputStream is = context.getAssets().open(filename+".json");
			try {
			// The whole file is read in a single read() sized by available(). For an empty file
			// the buffer has length zero, read returns 0, and the method returns null.
			int size = is.available();
			byte[] buffer = new byte[size];
		   	if(is.read(buffer)>0){
		    	json = new String(buffer, "UTF-8");
		   	}else{
		   		json = null;
		   	}
			} finally {
				// The stream is closed even when reading throws. An IOException from opening,
				// reading or closing is logged and null is returned.
				is.close();
			}
		} catch (IOException ex) {
			Logger.getLogger("").log(Level.INFO, "",ex);
			return null;
		}
		return json;
	}

}
