/*
 * Runs the payment step of a cart checkout: it picks an action bar and a theme-specific fragment,
 * resets the stored gateway, payment and card choices to "NA", and then either submits a
 * zero-amount payment at once or loads the choices from the server. Loading is a chain: the
 * payment-option response is parsed into paired rows and then triggers the saved-card request, and
 * both results reach the fragment through adapters. Proceeding either launches PayU, whose result
 * returns through onActivityResult, or builds a request through MeCartUtill and posts it. One
 * progress dialog, held in spotsDialog, is opened by startDialog and closed by stopDialog from
 * many paths; the int mode they take is only printed.
 */
package com.syrofen.megowallet.slave.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.syrofen.encryption.Encrypter;
import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.adapters.PaymentOptionAdapter;
import com.syrofen.megowallet.slave.adapters.PaymentOptionAdapter2;
import com.syrofen.megowallet.slave.adapters.SaveCardAdapter;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.dialog.CartDialog;
import com.syrofen.megowallet.slave.dialog.MecartSpotsDialog;
import com.syrofen.megowallet.slave.fragements.PaymentOptionFragement;
import com.syrofen.megowallet.slave.fragements.google.PaymentOptionGoogle;
import com.syrofen.megowallet.slave.fragements.houzz.PaymentOptionHouzz;
import com.syrofen.megowallet.slave.fragements.illuana.PaymentOptionIlluana;
import com.syrofen.megowallet.slave.fragements.leo.PaymentOptionLeo;
import com.syrofen.megowallet.slave.fragements.leo1st.PaymentOptionLeo1st;
import com.syrofen.megowallet.slave.fragements.leo_two.PaymentOptionLeo2nd;
import com.syrofen.megowallet.slave.fragements.maxim_one.PaymentOptionMaximOne;
import com.syrofen.megowallet.slave.fragements.maxim_two.PaymentOptionMaximTwo;
import com.syrofen.megowallet.slave.fragements.newtheme.PaymentOptionNewTheme;
import com.syrofen.megowallet.slave.fragements.pinterest.PaymentOptionPinterest;
import com.syrofen.megowallet.slave.fragements.skyblue.PaymentOptionSkyblue;
import com.syrofen.megowallet.slave.fragements.theme5blue.PaymentOptionBlue;
import com.syrofen.megowallet.slave.fragements.trulia.PaymentOptionTrulia;
import com.syrofen.megowallet.slave.fragements.zomaato.PaymentOptionZomaato;
import com.syrofen.megowallet.slave.rest.incoming.DeleteCardResponse;
import com.syrofen.megowallet.slave.rest.incoming.FinalPaymentResponse;
import com.syrofen.megowallet.slave.rest.incoming.PaymentOptionResponse;
import com.syrofen.megowallet.slave.rest.incoming.SavedCardData;
import com.syrofen.megowallet.slave.rest.incoming.SavedCardResponse;
import com.syrofen.megowallet.slave.rest.outgoing.DeleteCardRequest;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentOptionRequest;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentRequest;
import com.syrofen.megowallet.slave.rest.outgoing.SavedCardRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.syrofen.megowallet.slave.utillity.PaymentOptionData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the Response listener for every request built with this, so onResponseObtained
 * and onErrorObtained tell the calls apart by responseType; only the PayU final payment uses its
 * own listener.
 */
public class PaymentOption extends BaseActivity implements Response {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		meCartPrefrence = CartPrefrence.getInstance(PaymentOption.this);
		// A booking item type is checked before any theme id and takes its title from preferences.
		// Themes 9 and 1 keep the custom bar they get in customActionBar; every other case uses
		// the plain action bar.
		if(MeCartUtill.isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			MeCartUtill.setActionBar(PaymentOption.this, meCartPrefrence.getPaymentPageTitle());
			System.out.println("trace 1");
		}
		else if (meCartPrefrence.getThemeId() == 5 || meCartPrefrence.getThemeId() == 10) {
			MeCartUtill.setActionBar(PaymentOption.this, "PAYMENT");

		} else if (meCartPrefrence.getThemeId() == 9) {
			customActionBar = MeCartUtill.setCustomActionBar(PaymentOption.this, "Payment", meCartPrefrence);

		}
		else if(meCartPrefrence.getThemeId() == 3){
			MeCartUtill.setActionBar(PaymentOption.this, "Payment");
		}
		else if(meCartPrefrence.getThemeId() == 1){
			customActionBar = MeCartUtill.setCustomActionBarHouzz(PaymentOption.this, "Payment", meCartPrefrence);
		}else if(meCartPrefrence.getThemeId() == 14 ){
			MeCartUtill.setActionBar(PaymentOption.this, "Payment");
		}else if(meCartPrefrence.getThemeId() == 13){
			MeCartUtill.setActionBar(PaymentOption.this, "MY CART");
		}
		else{
			MeCartUtill.setActionBar(PaymentOption.this, "Payment");
		}
		
		// The root view is kept so that onGlobalLayout can measure the visible window against it.
		rootView = View.inflate(getApplicationContext(), R.layout.test_main, null);


		setContentView(rootView);
		// Runs after setContentView so that cart_summary_container exists when the fragment
		// transaction is applied. The fragment must be set before any response reaches the adapter
		// update methods.
		addFragement();

		cart_summary_container = rootView.findViewById(R.id.cart_summary_container);
		view_cart = rootView.findViewById(R.id.view_cart);

		// The activity itself is the layout listener, so onGlobalLayout runs on each layout pass
		// of this view tree.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);


		// These four choices are reset on each creation so that onClickProceed and the PayU cancel
		// path never read a gateway left over from an earlier visit.
		meCartPrefrence.setGateWayType("NA");
		meCartPrefrence.setPaymentType("NA");
		meCartPrefrence.setCardType("NA");
		meCartPrefrence.setSupprtedCardType("NA");

		System.out.println("PaymentOption.onCreate price to pay="+meCartPrefrence.getTotalPayU());
		// A null total loads nothing and shows no dialog. The zero test compares strings: "0" or
		// "0.00" takes the direct payment path, while "0.0" or "0.000" goes to initialize and
		// loads the options.
		if(MeCartUtill.isNotNull(meCartPrefrence.getTotalPayU())){
			if(meCartPrefrence.getTotalPayU().equalsIgnoreCase("0")||meCartPrefrence.getTotalPayU().equalsIgnoreCase("0.00")) {

				System.out.println("PaymentOption.onCreate");
				// A zero total skips the option lists and posts the final request at once, and its
				// response is handled under REST_PAYMENT in onResponseObtained.
				startDialog("Processing Payment", 3);
				PaymentRequest paymentRequest = MeCartUtill.makeFinalRequest_PAYU_WithoutAmoumt(this, meCartPrefrence.getPaUTransID(), meCartPrefrence, cubes, "NA");
				System.out.println("PaymentOption.onCreate 12=" + paymentRequest);
				if (paymentRequest != null) {
					System.out.println("PaymentOption.onCreate 11");
					paymentRequest(this, paymentRequest);
				} else {
					// When no request could be built, only the dialog is closed, and the page
					// stays without options.
					stopDialog(7);
				}
			}else {
				initialize();
			}

		}

	}

	/**
	 * Each row holds up to two entries, paymentType1 and paymentType2. gatewayResponse rebuilds
	 * the rows, and the same list instance is handed to the adapters and the fragment.
	 */
	private ArrayList<PaymentOptionData> paymentOptionList = new ArrayList<PaymentOptionData>();
	private	CartPrefrence meCartPrefrence;
	private MecartSpotsDialog spotsDialog;
	/**
	 * preproList is the card-name list from the last option response; cubes is passed unchanged to
	 * the request builders.
	 */
	private ArrayList<String> preproList, cubes;
	/**
	 * Both start as "NA" and are overwritten only when a response carries a non-null value, so a
	 * later response without them keeps the earlier values.
	 */
	String gatewayType = "NA";
	String defaultPrepro = "NA";
	private View rootView,cart_summary_container;
	private View view_cart;
	private	SaveCardAdapter saveCardAdapter;
	private PaymentOptionAdapter paymentOptionAdapter;

	private PaymentOptionAdapter2 paymentOptionAdapterZommato;
	private	ArrayList<SavedCardData> savedCardList;
	public View customActionBar;
	/**
	 * Set only in initialize. It chooses the encrypted purchaseType for PayU requests and lets
	 * sendBookingCallback report failures.
	 */
	private boolean isForBooking=false;

	/**
	 * Opens the dialog that updateSaveCardAdapter closes at the end of the option and saved-card
	 * chain. A booking that did not come from the cart summary posts loadData 1000 ms later on a
	 * Handler bound to the calling (main) thread, while every other case loads at once.
	 */
	private	void initialize() {
		startDialog(getResources().getString(R.string.updating_payment_option),1);
		if(!getIntent().getBooleanExtra("from_cart_summary", false) && MeCartUtill.isNotNull(meCartPrefrence.getItemType()) &&
				meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")){
			System.out.println("trace 2");
			isForBooking=true;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					loadData();
				}
			}, 1000);
		}
		else
		{
			System.out.println("trace 4");
			loadData();
		}


	}

	private void loadData(){

		System.out.println("trace 3");
	
		getPaymentOption(PaymentOption.this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Fetches the preference singleton again if it is missing, because later callbacks
		// dereference it without checks.
		if(meCartPrefrence == null){
			meCartPrefrence = CartPrefrence.getInstance(PaymentOption.this);
		}
	}

	
	/**
	 * Returns 0 for both a null list and an empty one, so callers never need a null check.
	 */
	public int getSaveCardSize(){
		if(savedCardList != null && savedCardList.size()>0){
			return savedCardList.size();
		}else{
			return 0;
		}
		
	}
	
	/**
	 * The fragment receives every adapter update. It stays null for theme ids without a fragment,
	 * and then updateSaveCardAdapter and setSnackBarVisibility do nothing.
	 */
	private FragmentManager fragmentManager;
	private PaymentOptionFragement fragment;
	private FragmentTransaction transaction;
	
	private void addFragement() {
		if(fragmentManager == null){
			fragmentManager = getSupportFragmentManager();
		}
		// When the container already holds a payment fragment, such as one the FragmentManager
		// restored after recreation, it is reused rather than adding a second one.
		if(fragmentManager.findFragmentById(R.id.cart_summary_container) instanceof PaymentOptionFragement){
			fragment = (PaymentOptionFragement) fragmentManager.findFragmentById(R.id.cart_summary_container);
			return;
		}
		transaction = fragmentManager.beginTransaction();
		// An unmapped theme, such as 4 or 16, returns null, so the transaction is dropped without
		// commit and no fragment is shown.
		fragment = getFragement(meCartPrefrence.getThemeId());
		if(fragment == null){
			return;
		}
		
		 transaction.add(R.id.cart_summary_container, fragment);
		 transaction.commit();
	}

	/**
	 * Maps each theme id to its fragment class; ids 1–3 and 5–15 have one, and every other id
	 * returns null.
	 */
	private PaymentOptionFragement getFragement(int themeId) {
		PaymentOptionFragement fragement = null;
		switch (themeId) {
		case 1:
			fragement = new PaymentOptionHouzz();
			break;
		case 2:
			fragement = new PaymentOptionIlluana();
			break;
		case 3:
			fragement = new PaymentOptionLeo();
			break;
			
		case 5:
			fragement = new PaymentOptionNewTheme();
			break;
			
		case 6:
			fragement = new PaymentOptionPinterest();
			break;
			
		case 7:
			fragement = new PaymentOptionZomaato();
			break;
		case 8:
			fragement = new PaymentOptionGoogle();
			break;
			
		case 9:
			fragement = new PaymentOptionBlue();
			break;
		case 10:
			fragement = new PaymentOptionSkyblue();
			break;
		case 11:
			fragement = new PaymentOptionLeo1st();
			break;
		case 12:
			fragement = new PaymentOptionLeo2nd();
			break;
		case 13:
			fragement = new PaymentOptionMaximTwo();
			break;
		case 14:
			 fragement = new PaymentOptionMaximOne();
			 break;
		case 15:
			fragement = new PaymentOptionTrulia();
			 break;

		default:
			return null;

		}

		return fragement;
	}
	

	/**
	 * With no connection it only shows a toast; no request is sent, so no response arrives to
	 * close the dialog from initialize. On success, the reply comes back as REST_PAYMENT_OPTION.
	 */
	private synchronized void getPaymentOption(Context con) {

		if (MeCartUtill.isOnline(PaymentOption.this)) {
			/*
			 * request creation
			 */
			System.out.println("trace 5");
			PaymentOptionRequest paymentOptionRequest = new PaymentOptionRequest(con);
			RestApiController getGatewayRequest_controller = new RestApiController(con, this,RestApiController.REST_PAYMENT_OPTION);
			getGatewayRequest_controller.getPaymentOptionRequest(paymentOptionRequest);
		} else {
			Toast.makeText(PaymentOption.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Called after the option response, after an option error and after a card delete, so that the
	 * saved-card list always follows these steps.
	 */
	private synchronized void getSavedCard(Context con) {
		if (MeCartUtill.isOnline(PaymentOption.this)) {
			/*
			 * request creation
			 */
			SavedCardRequest savedCardRequest = new SavedCardRequest(con);
			RestApiController getGatewayRequest_controller = new RestApiController(con, this,RestApiController.REST_GET_SAVED_CARD);
			getGatewayRequest_controller.getCardDetails(savedCardRequest);
		} else {
			Toast.makeText(PaymentOption.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * The reply comes to this activity's onResponseObtained or onErrorObtained under REST_PAYMENT.
	 */
	private void paymentRequest(Context con, PaymentRequest paymentRequest) {

		RestApiController controller = new RestApiController(con, this,RestApiController.REST_PAYMENT);
		controller.updatePayment(paymentRequest);

	}
	
	/**
	 * Posts the final request after PayU reports success and uses its own listener, so the reply
	 * bypasses the activity's dispatch. The purchase type becomes an encrypted "booking" or "NA"
	 * depending on isForBooking.
	 */
	private void paymentRequestPayU(final Context con, final PaymentRequest paymentRequest) {


		ErrorHandlerEvent.setEventStatus(PaymentOption.this,ErrorHandlerEvent.PAYMENT_STATUS,"hit payment request on server after payu success");
		System.out.println(">>dmd success hit payment request on server after payu success");
		if(isForBooking)
			paymentRequest.purchaseType = Encrypter.encryptString(PaymentOption.this,"booking", 5);
		else
			paymentRequest.purchaseType = Encrypter.encryptString(PaymentOption.this,"NA", 5);

		RestApiController controller = new RestApiController(con, new Response() {
			@Override
			public void onResponseObtained(Object responseData,
									int responseType,boolean fromAsset) {
				Gson gson = new Gson();
				FinalPaymentResponse mFinalPaymentResponse=gson.fromJson(responseData.toString(), FinalPaymentResponse.class);

				stopDialog(11);
				// A case-insensitive "True" status goes to the shared result handler. A null or
				// other status, like a network error below, stores the request as JSON under its
				// PayU transaction id and then clears the cart and icon tables.
				if (mFinalPaymentResponse.status != null && mFinalPaymentResponse.status.equalsIgnoreCase("True")) {
					MeCartUtill.paymentResponse(PaymentOption.this, mFinalPaymentResponse, meCartPrefrence);
				}
				else{
					MegoCartController megoCartController = MegoCartController.getInstance(con);
					String payU = gson.toJson(paymentRequest);

					megoCartController.insertPayURow(payU,paymentRequest.Payu_trans_ID);
					megoCartController.clearTable("PAYU.onResponseObtained");
					megoCartController.clearIconTable();
				}
			}

			@Override
			public void onErrorObtained(String errorData, int responseType) {
				Gson gson = new Gson();

				MegoCartController megoCartController = MegoCartController.getInstance(con);
				String payU = gson.toJson(paymentRequest);
				megoCartController.insertPayURow(payU,paymentRequest.Payu_trans_ID);
				megoCartController.clearTable("PAYU.onErrorObtained");
				megoCartController.clearIconTable();
				ErrorHandlerEvent.setEventStatus(PaymentOption.this,ErrorHandlerEvent.PAYMENT_STATUS,ErrorHandlerEvent.ERROR,"error while payment req hit on server end after payu success exit");
				System.out.println(">>dmd error while payment req hit on server end after payu success exit");
				stopDialog(12);
			}
		},RestApiController.REST_PAYMENT);
		controller.updatePayment(paymentRequest);

	}

	@Override
	public void onResponseObtained(Object responseData, int responseType, boolean fromAsset) {
		
			// Option results start the saved-card request right away. The dialog therefore stays
			// open until the saved cards are shown or fail.
			if(responseType==RestApiController.REST_PAYMENT_OPTION)
			{
				gatewayResponse(responseData);
				getSavedCard(PaymentOption.this);
			}
			else if(responseType==RestApiController.REST_GET_SAVED_CARD)
			{
				Gson gson=new Gson();
				SavedCardResponse mSavedCardResponse=gson.fromJson(responseData.toString(), SavedCardResponse.class);
				
					
				// The old list is cleared in place before the reference is replaced. An adapter
				// still holding the old list sees it empty, and the new data may be null if the
				// response lacks that field.
				if (savedCardList != null && savedCardList.size() > 0) {
					savedCardList.clear();
				}
				savedCardList= mSavedCardResponse.data;

				// Mode 1 closes the dialog and marks the page as shown.
				updateSaveCardAdapter(1);
			}
			else if(responseType==RestApiController.REST_PAYMENT)
			{
				Gson gson=new Gson();
				FinalPaymentResponse mFinalPaymentResponse=gson.fromJson(responseData.toString(), FinalPaymentResponse.class);
				// Unlike the PayU path, this result goes to the shared handler whatever its
				// status.
				stopDialog(10);
				MeCartUtill.paymentResponse(PaymentOption.this, mFinalPaymentResponse, meCartPrefrence);
				
			}
			else if(responseType==RestApiController.REST_DELETE_SAVED_CARD)
			{
				Gson gson=new Gson();
				DeleteCardResponse mDeleteCardResponse=gson.fromJson(responseData.toString(), DeleteCardResponse.class);
				if(mDeleteCardResponse!=null)
				{
					// Shows the server message, with "null" if it is absent, then reloads the
					// cards; that reload closes the dialog opened in removeSavedCard.
					Toast.makeText(PaymentOption.this, ""+mDeleteCardResponse.msg, Toast.LENGTH_SHORT).show();
				}
				getSavedCard(PaymentOption.this);
			}
			
		
	}

	@Override
	public void onErrorObtained(String errorData, int responseType) {
		// A failed option load reports a booking failure, which does nothing unless isForBooking
		// is set and a callback exists, and still loads the saved cards.
		if(responseType==RestApiController.REST_PAYMENT_OPTION)
		{
			sendBookingCallback("booking Failed");
			System.out.println("array error="+errorData);
			getSavedCard(PaymentOption.this);
		}
		else if(responseType==RestApiController.REST_GET_SAVED_CARD)
		{
			// Mode 2 redraws with the current list and closes the dialog.
			updateSaveCardAdapter(2);

		}else if(responseType==RestApiController.REST_PAYMENT)
		{
			// A failed payment closes the dialog and, for bookings, reports the error text through
			// the booking callback.
			stopDialog(1);
			sendBookingCallback(errorData);
			ErrorHandlerEvent.setEventStatus(PaymentOption.this,ErrorHandlerEvent.PAYMENT_STATUS,ErrorHandlerEvent.ERROR,"payment error while click on proceed btn to payment");
			System.out.println(">>dmd payment error while click on proceed btn to payment");

		}else if(responseType==RestApiController.REST_DELETE_SAVED_CARD)
		{
			stopDialog(2);
		}
	}

	/**
	 * Acts only for bookings with a registered callback: it clears the cart table, reports failure
	 * with the given text and closes the activity. In any other case it does nothing.
	 */
	private void sendBookingCallback(String errorData){
		if(isForBooking){

			System.out.println("PaymentOption.sendBookingCallback errror="+errorData);
			MegoCartCallback.OnBookingCallBack bookingCallBack = new MegoCartController(this).getCallBackInstance();
			if(bookingCallBack != null){
				MegoCartController.getInstance(getApplicationContext()).clearTable("sendBookingCallback");
				bookingCallBack.onDone(false,errorData);
				finish();
			}

		}
	}
	/**
	 * Method to get Wallet , Card , and default data and i maintain the list and
	 * update it
	 * 
	 * @param responseData
	 */
	private void gatewayResponse(Object responseData) {

		try
		{
			// Clears rows from a previous response so that a reload does not append to them.
			if (paymentOptionList != null && paymentOptionList.size() > 0) {
				paymentOptionList.clear();
			}
		}
		catch(Exception e)
		{}

		
		try
		{
			Gson gson=new Gson();
			PaymentOptionResponse mPaymentOptionResponse=gson.fromJson(responseData.toString(), PaymentOptionResponse.class);
			
			// For every theme except 2, 7 and 10, card names are packed two per row by reading i+1
			// and skipping it. For example, [A, B, C] gives rows (A, B) and (C, empty); themes 2,
			// 7 and 10 keep one name per row.
			if (mPaymentOptionResponse.preprocessor_data != null) {
				preproList = mPaymentOptionResponse.preprocessor_data.card_name;

				if (mPaymentOptionResponse.preprocessor_data.card_name != null) {

					for (int i = 0; i < mPaymentOptionResponse.preprocessor_data.card_name
							.size(); i++) {
						PaymentOptionData paymentOptionData = new PaymentOptionData();

							paymentOptionData.paymentType1 = mPaymentOptionResponse.preprocessor_data.card_name
									.get(i);

						if(meCartPrefrence.getThemeId() == 2 || meCartPrefrence.getThemeId() == 7 || meCartPrefrence.getThemeId() == 10){

						}
						else{
						if ((i + 1) < mPaymentOptionResponse.preprocessor_data.card_name.size()) {
							paymentOptionData.paymentType2 = mPaymentOptionResponse.preprocessor_data.card_name
									.get((i + 1));
							i = i + 1;
						}
						}
							paymentOptionList.add(paymentOptionData);
							paymentOptionData = null;

					}
				}
				
				if(MeCartUtill.isNotNull(mPaymentOptionResponse.preprocessor_data.gateway)){
					gatewayType = mPaymentOptionResponse.preprocessor_data.gateway;
				}
				if(MeCartUtill.isNotNull(mPaymentOptionResponse.preprocessor_data.default_card)){
					defaultPrepro = mPaymentOptionResponse.preprocessor_data.default_card;
				}
			
			}
			
			// An empty list makes the first wallet a new row. After that, themes 2, 7 and 10 add
			// one wallet per row, and "Payu" in any case is renamed "PayU". Other themes fill the
			// empty second slot of the last row or else start a row. Continuing the example,
			// wallets [W1, W2] give (A, B), (C, W1), (W2, empty).
			for (int i = 0; mPaymentOptionResponse.wallet_data != null && i < mPaymentOptionResponse.wallet_data.size(); i++) {

				if (paymentOptionList.size() > 0) {

					if(meCartPrefrence.getThemeId() == 2 || meCartPrefrence.getThemeId() == 7||meCartPrefrence.getThemeId() == 10){
						PaymentOptionData paymentOptionData = new PaymentOptionData();
						paymentOptionData.paymentType1 = mPaymentOptionResponse.wallet_data
								.get(i);
						if(paymentOptionData.paymentType1.equalsIgnoreCase("Payu")) {
							paymentOptionData.paymentType1 = "PayU";
						}
						System.out.println("trace value in wallet array of gateway paymentType1 else nd 33="+paymentOptionData.paymentType1);
						paymentOptionList.add(paymentOptionData);
					}

					else {
						PaymentOptionData paymentOptionData = paymentOptionList.get(paymentOptionList.size() - 1);
						if (MeCartUtill.isNotNull(paymentOptionData.paymentType2)) {
							PaymentOptionData paymentOptionData1 = new PaymentOptionData();
							paymentOptionData1.paymentType1 = mPaymentOptionResponse.wallet_data
									.get(i);
							paymentOptionList.add(paymentOptionData1);
							paymentOptionData = null;
							paymentOptionData1 = null;
						} else {
							paymentOptionData.paymentType2 = mPaymentOptionResponse.wallet_data
									.get(i);
						}
					}
				} else {

					PaymentOptionData paymentOptionData = new PaymentOptionData();
					paymentOptionData.paymentType1 = mPaymentOptionResponse.wallet_data.get(i);
					paymentOptionList.add(paymentOptionData);
					paymentOptionData = null;
				}

			}
			// The adapter is only given the rows when card names came back; a response with
			// wallets alone builds rows that are not pushed.
			if (mPaymentOptionResponse.preprocessor_data != null) {
				if (mPaymentOptionResponse.preprocessor_data.card_name != null) {

					updatePaymentOptionAdapter(preproList, gatewayType, defaultPrepro);

					/*
					 * api key and salt key get from server if available
					 */
					if (mPaymentOptionResponse.pdata != null && MeCartUtill.isNotNull(mPaymentOptionResponse.pdata.pkey) &&
							MeCartUtill.isNotNull(mPaymentOptionResponse.pdata.pvalue)) {
						// k receives pvalue and v receives pkey; both are later passed to
						// startPayU.
						setSecureData(mPaymentOptionResponse.pdata.pvalue, mPaymentOptionResponse.pdata.pkey);
					} else {
						System.out.println("here is payu = salt or merchant key is missing");
					}
				}
			}
		}
		catch(Exception e)
		{
			// A parse failure is only printed, and the empty-list check below still runs.
			e.printStackTrace();
		}
		
		
		// No rows at all counts as a failed booking.
		if (paymentOptionList == null || paymentOptionList.isEmpty()) {
			
			sendBookingCallback("booking Failed");

		}
		
	}
	
	/**
	 * Both stay empty until setSecureData runs; the getters then return fixed placeholder text
	 * instead of an empty string.
	 */
	private String k = "";
	private String v = "";
	private	void setSecureData(String secure_key, String save_c)
	{
		k=secure_key;
		v=save_c;
	}
	public String getSecureK()
	{
		if(!k.equalsIgnoreCase(""))
		{
			return k;
		}
		else
		{
			return "not valid key";
		}

	}
	public String getSecurev()
	{
		if(!v.equalsIgnoreCase(""))
		{
			return v;
		}
		else
		{
			return "not valid value";
		}
	}

	/**
	 * Lets other classes redraw one of the two adapters; either may still be null, and errors are
	 * printed and swallowed.
	 */
	public void updateAdapter(boolean isPaymentOption) {
		try {
			if (isPaymentOption) {
				if (paymentOptionAdapter != null) {
					paymentOptionAdapter.updateAdapter();
				}
			} else {
				if (saveCardAdapter != null) {
					saveCardAdapter.updateAdapter();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Theme 7 uses the second adapter type and gives the fragment the raw names and gateway. Other
	 * themes load the rows into PaymentOptionAdapter and pass null and -1. Each adapter is created
	 * once and reused on reloads.
	 */
	public void updatePaymentOptionAdapter(ArrayList<String> preproList, String gatewayType, String defaultPrepro){
		if(meCartPrefrence.getThemeId() == 7) {
			if (paymentOptionAdapterZommato == null) {
				paymentOptionAdapterZommato = new PaymentOptionAdapter2(PaymentOption.this);
			}

			// The log reads the first row, so this branch expects at least one row.
			System.out.println("array of payment option in option activity==size=" + paymentOptionList.size() +
					"==value=" + paymentOptionList.get(0).paymentType1);
			fragment.updatePaymentOption(paymentOptionAdapterZommato, paymentOptionList, preproList, gatewayType);
		}else{
			if(paymentOptionAdapter==null)
			{
				paymentOptionAdapter = new PaymentOptionAdapter(PaymentOption.this, meCartPrefrence);
			}

			paymentOptionAdapter.setList(paymentOptionList, preproList, gatewayType, defaultPrepro);
			fragment.updatePaymentOption(paymentOptionAdapter, paymentOptionList, null, -1);
		}

	}
	/**
	 * Identifies the card to delete by its last four digits and customer id. Opens dialog mode 2,
	 * which closes when the reloaded cards arrive or the delete fails.
	 */
	public void removeSavedCard(SavedCardData savedCardData) {
		if (MeCartUtill.isOnline(PaymentOption.this)) {
			startDialog(getResources().getString(R.string.updating_payment_option),2);

			RestApiController rest = new RestApiController(PaymentOption.this, this, RestApiController.REST_DELETE_SAVED_CARD);
			DeleteCardRequest deleteCardRequest = new DeleteCardRequest(this);
			deleteCardRequest.last4 = savedCardData.last4;
			deleteCardRequest.customerid = savedCardData.custmer_id;
			rest.getDeleteSavedCardStatus(deleteCardRequest);
		} else {
			Toast.makeText(PaymentOption.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

		}
	}
	
	/**
	 * Mode 3 only refreshes the list. Any other mode also closes the dialog, sets the view flag in
	 * preferences and logs a page success event.
	 */
	public void updateSaveCardAdapter(int mode) {

		System.out.println("====GP=====PaymentOption.updateSaveCardAdapter==="+mode);
		if(fragment == null){
			return;
		}
		if(saveCardAdapter == null){
			saveCardAdapter = new SaveCardAdapter(PaymentOption.this);
		}
		fragment.updateSaveCardAdapter(saveCardAdapter, savedCardList);
		
		if(mode!=3){
			stopDialog(3);
			System.out.println("<<dmd view inflate successfullyF");
			meCartPrefrence.setViewBool(true);
			ErrorHandlerEvent.setEventStatus(PaymentOption.this,ErrorHandlerEvent.PAYMENT_PAGE,ErrorHandlerEvent.SUCCESS,"success onclick of place order btn exit","");
			System.out.println(">>dmd success onclick of place order btn exit");
		}

	}

	/**
	 * Converts the raw screen point into the focused view's parent coordinates. For a view with
	 * left 20 placed at screen x 120, a touch at raw x 100 gives 100 + 20 − 120 = 0, which is left
	 * of 20, so the keyboard is hidden. The event is always passed on.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View v = getCurrentFocus();
		if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)) {
			int[] scrcoords = new int[2];
			v.getLocationOnScreen(scrcoords);
			float x = ev.getRawX() + v.getLeft() - scrcoords[0];
			float y = ev.getRawY() + v.getTop() - scrcoords[1];

			if (x < v.getLeft() || x > v.getRight() || y < v.getTop()
					|| y > v.getBottom()) {
				MeCartUtill.hideKeyboard(PaymentOption.this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	
	
	/**
	 * Home closes the page. Every item returns true, so each one counts as consumed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == android.R.id.home) {
			PaymentOption.this.finish();
		}

		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action, menu);
		return true;
	}
	
	MegoCartCallback.OnBookingCallBack bookingCallBack;
	/**
	 * Set false on the first proceed tap, so later taps are ignored while it stays false; it is
	 * public and no code here sets it back.
	 */
	public boolean checkPaymentClickStatus = true;
	
	 
	 /**
	  * Request code 100 with RESULT_OK reads bank_ref_no from the payu_response JSON, or "NA" if
	  * it is absent, and posts the final request. A null request only closes the dialog. JSON
	  * errors are printed, and other exceptions are swallowed.
	  */
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
	        super.onActivityResult(requestCode, resultCode, data);
	        if (requestCode == 100 && resultCode == RESULT_OK) {
	        	System.out.println("here is payu RESULT OK");
				ErrorHandlerEvent.setEventStatus(PaymentOption.this,ErrorHandlerEvent.PAYMENT_STATUS,ErrorHandlerEvent.SUCCESS,"success from payU side exit","");
				System.out.println(">>dmd success from payU side exit");
	            System.out.println("here is payu onactivity Data  " + data.getStringExtra("payu_response") + " Merchant data " + data.getStringExtra("result")+"==="+meCartPrefrence.getPaUTransID());

	            try {
					String bankRefNo = new JSONObject(data.getStringExtra("payu_response")).optString("bank_ref_no", "NA");

					System.out.println("here is payu bank refer number "+bankRefNo);
	            
	            	PaymentRequest request = MeCartUtill.makeFinalRequest_PAYU(PaymentOption.this, meCartPrefrence.getPaUTransID(), meCartPrefrence, cubes,bankRefNo);
					if(request != null){
						System.out.println("here is payu paymment == nul");
						paymentRequestPayU(PaymentOption.this , request);

					}else{
						System.out.println("here is payu stop dialog");
						stopDialog(5);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}catch(Exception e){

				}
	            
	        } else if (requestCode == 100 && resultCode == RESULT_CANCELED) {
	        	
	        	// On cancel, OK closes the page; paymentOptionList is never set to null here, so
	        	// that check always passes. Cancel reopens PayU only when the stored gateway is
	        	// PayU.
	        	new CartDialog(PaymentOption.this, R.style.CartDialogTheme, getResources().getString(R.string.cancel_trans), "", new CartDialog.CustomDialogListener() {
					
					@Override
					public void onClickOk(String text) {
						if(paymentOptionList !=null)
						{
							PaymentOption.this.finish();
						}
						
					}
					
					@Override
					public void onClickCancel() {
						if (MeCartUtill.isNotNull(meCartPrefrence.getGateWayType())
						        && meCartPrefrence.getGateWayType().equalsIgnoreCase("PayU")) {
							MeCartUtill.startPayU(PaymentOption.this, meCartPrefrence,getSecureK(),getSecurev());
						        }
					}
				},CartDialog.DIALOG_CART).show();

	            
	        }
	    }
	 
	 /**
	  * Forwards to the fragment when there is one; onGlobalLayout passes a null cart list.
	  */
	 private void setSnackBarVisibility(boolean visibility,ArrayList<CartItem> cartList) {
			
		 if (fragment != null) {
			 fragment.setSnackBarVisibility(visibility, cartList);
		 }
		 
	 }
	
	 /**
	  * The fragment is told to remove itself and the rows are cleared, and failures in either step
	  * are ignored.
	  */
	 @Override
	protected void onDestroy() {
		super.onDestroy();
		try
		{
			if(fragment!=null)
			{
				fragment.removeFragement();
			}
		}
		catch(Exception e)
		{}
		
		try
		{
			if (paymentOptionList != null && paymentOptionList.size() > 0) {
				paymentOptionList.clear();
			}
		}
		catch(Exception e)
		{}

	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		// r will be populated with the coordinates of your view that area still visible.
		rootView.getWindowVisibleDisplayFrame(r);

		// The height of the hidden area is the root height minus the visible frame height. A 1920
		// px root with a 1100 px visible frame gives 820, above 300, so the snack bar is shown.
		int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
		if (heightDiff > 300) { // if more than 300 pixels, its probably a keyboard...
			//ok now we know the keyboard is up...
			setSnackBarVisibility(true, null);
		}else{
			setSnackBarVisibility(false, null);


		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Closes any open dialog whenever the activity stops.
		stopDialog(4);
	}
	/**
	 * Offline taps show a toast and log an error without touching the guard. Online, the first tap
	 * opens the dialog and either starts PayU with the stored key pair or asks MeCartUtill to
	 * build a request from the selected option or saved card.
	 */
	public void onClickProceed(View v) {
		ErrorHandlerEvent.startEventInitializer(PaymentOption.this,ErrorHandlerEvent.PAYMENT_STATUS);
		System.out.println(">>dmd success onclick proceed to payment btn enter");
		System.out.println("<<lu value of before checkPaymentClickStatus="+checkPaymentClickStatus);
			if(MeCartUtill.isOnline(PaymentOption.this)){
		if(checkPaymentClickStatus)
		{
				startDialog("Processing Payment", 3);
				checkPaymentClickStatus=false;
				System.out.println("<<lu value of afetr checkPaymentClickStatus="+checkPaymentClickStatus);
				if(MeCartUtill.isNotNull(meCartPrefrence.getGateWayType()) 
							&& meCartPrefrence.getGateWayType().equalsIgnoreCase("PayU")){
						   	
						    MeCartUtill.startPayU(PaymentOption.this, meCartPrefrence, getSecureK(), getSecurev());
						}else{

						   MeCartUtill.paymentOptionProceed(PaymentOption.this,paymentOptionAdapter,meCartPrefrence,cubes,saveCardAdapter,savedCardList,new MegoCartCallback.PaymentOptionListener() {
								
								@Override
								public void onClickProceed(PaymentRequest request, boolean status) {
									// Every callback resets the stored card name. A built request
									// is posted. With no request, status true closes the dialog as
									// mode 5 and false as mode 6, and each logs its own error.
									meCartPrefrence.setCreditCartName("NA");
									if(request != null){
										 paymentRequest(PaymentOption.this, request);
									}else if(status){
										stopDialog(5);
										ErrorHandlerEvent.setEventStatus(PaymentOption.this,ErrorHandlerEvent.PAYMENT_STATUS,ErrorHandlerEvent.ERROR,"error payment req object(null) create onclick proceed to payment btn enter");
										System.out.println(">>dmd error payment req object(null) create onclick proceed to payment btn enter");
										
									}else{
										stopDialog(6);
										ErrorHandlerEvent.setEventStatus(PaymentOption.this,ErrorHandlerEvent.PAYMENT_STATUS,ErrorHandlerEvent.ERROR,"error payment req object(null),status(false)  create onclick proceed to payment btn enter");
										System.out.println(">>dmd error payment req object(null),status(false)  create onclick proceed to payment btn enter");
										
									}
								}
							});
						}
				}
			}else{
	            
	            Toast.makeText(PaymentOption.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
	            ErrorHandlerEvent.setEventStatus(PaymentOption.this,ErrorHandlerEvent.PAYMENT_STATUS,ErrorHandlerEvent.ERROR,"error onclick proceed to payment btn enter");
				System.out.println(">>dmd error onclick proceed to payment btn enter");

			}
			
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		PaymentOption.this.finish();
	}

	/**
	 * No dialog is opened while the activity is finishing or, on API 17 and later, already
	 * destroyed. Each call replaces the reference in spotsDialog.
	 */
	private void startDialog(String msg,int mode){
		if(isFinishing()){
			return;
		}else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

				if (isDestroyed()) {
					return;
				}
			}
		}
		System.out.println("=====GP==PaymentOption.startDialog===="+mode);
		spotsDialog=MecartSpotsDialog.startProgressDialog(PaymentOption.this,msg);
	}
	/**
	 * Closes the current dialog, logging a payment-cancel event whenever one exists, and then
	 * always shows the summary container and hides view_cart. The reference is kept, so later
	 * calls close the same dialog again.
	 */
	public void stopDialog(int mode) {
		System.out.println("=====GP==PaymentOption.stopDialog===="+mode);
		try /*- for dialog dismiss */ {
			if (spotsDialog != null) {
				spotsDialog.dismiss();
				ErrorHandlerEvent.setEventStatus(PaymentOption.this,ErrorHandlerEvent.PAYMENT_STATUS,ErrorHandlerEvent.ERROR,"payment cancel ");
				System.out.println(">>dmd error payment cancel enter");
				spotsDialog.cancel();
			}
		} catch (Exception e) {
		}

		try /*- for container visibility */ {
			if(cart_summary_container!=null&&cart_summary_container.getVisibility()!=View.VISIBLE)
			{
				cart_summary_container.setVisibility(View.VISIBLE);
			}
			if(view_cart!=null&&view_cart.getVisibility()!=View.GONE)
			{
				view_cart.setVisibility(View.GONE);
			}

		} catch (Exception e) {
		}
	}
	/**
	 * Passes the listener straight to the fragment, so it needs a theme that has a fragment.
	 */
	public void getCardDetails(MegoCartCallback.CartFieldListenerZomaato cartFieldListener) {
		fragment.getCardDetails(cartFieldListener);
	}
	
}
