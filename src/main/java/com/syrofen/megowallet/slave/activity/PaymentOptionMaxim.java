/*
 * Shows a checkout screen where the user picks a payment option from tabs or a saved card, then
 * submits the payment. On start it may first refresh a booking cart, then sends two separate
 * requests, one for the option list and one for saved cards; both answer through
 * onResponseObtained, keyed by the call-type constant, so they may arrive in either order. The
 * option list feeds setupViewPager, which builds one fragment per option; each page change stores
 * currentPosition and pushes the options, card detail view and saved cards into the visible
 * fragment. onClickProceed then picks a path from that state: a selected saved card first, then a
 * preprocessor option, then the "PayU" flow, whose result returns through onActivityResult and is
 * confirmed by a second request. One progress dialog field is shared by all these paths, opened by
 * startDialog and closed by stopDialog.
 */
package com.syrofen.megowallet.slave.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.ServiceHandler;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.adapters.SaveCardAdapter;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.dialog.MecartSpotsDialog;
import com.syrofen.megowallet.slave.fragements.PaymentOptionFragement;
import com.syrofen.megowallet.slave.fragements.maxim.MaximPaymentOptionFrg;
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
import com.syrofen.megowallet.slave.utillity.UserCardDetail;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;


public class PaymentOptionMaxim extends BaseActivity implements Response {

	private Toolbar toolbar;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private TextView tv_total_price;
    private NumberFormat decimalFormat;

	private MecartSpotsDialog spotsDialog;
	private CartPrefrence cartPrefrence;
	/**
	 * Fragment on the current page, set by updatePage; updateSaveCardAdapter pushes saved cards
	 * only into this one.
	 */
	PaymentOptionFragement fragement;

	private SaveCardAdapter saveCardAdapter;
	private UserCardDetail userCardDetail;

	private ViewPagerAdapter adapter;

	/**
	 * Preprocessor card names first, then wallet names, so index i here is also tab i and the
	 * value currentPosition points into.
	 */
	private ArrayList<PaymentOptionData> paymentOptionList = new ArrayList<PaymentOptionData>();
	private ArrayList<String> cubes;
	/**
	 * Card names from the preprocessor data; onClickProceed checks the selected option against
	 * this list to choose the preprocessor path.
	 */
	private ArrayList<String> preproList;
	/**
	 * Stays "NA" unless the option response carries a gateway; proceed2 stores it with the chosen
	 * option.
	 */
	private String gatewayType = "NA";
	private ArrayList<SavedCardData> savedCardList;

	private int currentPosition = 0;
	/**
	 * Set only when the response carries both key and value; otherwise the previous values,
	 * initially empty, are kept and still passed to the PayU screen.
	 */
	private String payuKey = "";
	String payuValue = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MeCartUtill.setStatusBarColor(this);

		setContentView(R.layout.maxim_payment_options);

		cartPrefrence = CartPrefrence.getInstance(PaymentOptionMaxim.this);
		// Built from the stored decimal precision.
		decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, cartPrefrence.getDecimalPrecision());
		// init must run first: it finds the views that the request callbacks started by initialize
		// later use.
		init();
		initialize();
	}
    public UserCardDetail getUserDetail()
    {
        return userCardDetail;
    }

	private void initialize() {
		// This dialog is closed by a saved-card response or error, by an offline check, or by the
		// booking failure path.
		startDialog(getResources().getString(R.string.updating_payment_option));
		// Only a launch from the cart summary with a stored item type can refresh the booking
		// cart; every other launch loads data at once.
		if (getIntent().getBooleanExtra("from_cart_summary",
				false)
				&& MeCartUtill.isNotNull(cartPrefrence.getItemType())) {
			if (cartPrefrence.getItemType().equalsIgnoreCase(
					"BOOKING_ITEMS")) {
				ServiceHandler serviceHandler = new ServiceHandler(
						PaymentOptionMaxim.this,
						MegoCartController
								.getInstance(PaymentOptionMaxim.this));
				serviceHandler
						.updateBookingCartRequest(
								new MegoCartCallback.StatusListener() {

									@Override
									public void onSucess(
											double total_amount) {
										// The refreshed total is stored before options and cards
										// are requested.
										cartPrefrence.setTotalPayU(String.valueOf(total_amount));
										loadData();
									}

									@Override
									public void onFailure(
											String msges) {
										// On failure the booking callback gets the message and the
										// screen closes without loading any options.
										senBookingCallback(msges);
										finish();
									}
								},
								getIntent()
										.getParcelableArrayListExtra(
												"booking_items"));
			} else {
				loadData();
			}
		} else {
			loadData();
		}

	}

	private void loadData()
	{
		// Both requests answer to this activity's onResponseObtained; either may come back first.
		getPaymentOption(PaymentOptionMaxim.this);
		getSavedCard(PaymentOptionMaxim.this);
	}

	private void init()
	{
		saveCardAdapter = new SaveCardAdapter(this);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		viewPager = (ViewPager) findViewById(R.id.pager);

		tv_total_price = (TextView)findViewById(R.id.tv_total_price);
		// Total is shown once here from the stored value.
		tv_total_price.setText(MeCartUtill.setValue(cartPrefrence, cartPrefrence.getTotalPayU()));
		AppBarLayout app_bar = (AppBarLayout)findViewById(R.id.app_bar);
		app_bar.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		// setBackground exists only from API 16; older devices use the older
		// setBackgroundDrawable.
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			toolbar.setBackground(MeCartUtill.initThemeDrawable(this, cartPrefrence.getThemeColor()));
			if (tabLayout != null)
				tabLayout.setBackground(MeCartUtill.initThemeDrawable(this, cartPrefrence.getThemeColor()));
		} else {
			toolbar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(this, cartPrefrence.getThemeColor()));
			if (tabLayout != null)
				tabLayout.setBackgroundDrawable(MeCartUtill.initThemeDrawable(this, cartPrefrence.getThemeColor()));
		}

	}

	private void setupViewPager(ArrayList<PaymentOptionData> _paymentOptionList, ViewPager viewPager) {
		if (viewPager == null)
			return;
		// A new adapter replaces any earlier one, so a repeated option response rebuilds every
		// tab.
		adapter = new ViewPagerAdapter(getSupportFragmentManager());

		// One fragment per option, titled by its paymentType1.
		for (int i=0;i<_paymentOptionList.size();i++)
			adapter.addFragment(new MaximPaymentOptionFrg(), _paymentOptionList.get(i).paymentType1);

		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);

		// Tab taps move the pager; the page listener below then runs updatePage.
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				updateTab(tab.getPosition());
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				updateTab(tab.getPosition());
			}

		});

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				updatePage(position);

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// ViewPager does not report its first page to the listener, so page 0 is set up here; with
		// no options no page is set up.
		if (adapter.getCount() > 0)
			updatePage(0);

	}

	/**
	 * Keeps fragments and titles in two parallel lists; entry i of each belongs to tab i, so
	 * addFragment must add to both.
	 */
	class ViewPagerAdapter extends FragmentPagerAdapter
	{
		private final List<PaymentOptionFragement> mFragmentList = new ArrayList<PaymentOptionFragement>();
		private final List<String> mFragmentTitleList = new ArrayList<String>();

		private ViewPagerAdapter(FragmentManager manager)
		{
			super(manager);
		}

		@Override
		public PaymentOptionFragement getItem(int position)
		{
			// Returns the instance made in setupViewPager, which updatePage then feeds with data.
			return mFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return mFragmentList.size();
		}

		public void addFragment(PaymentOptionFragement fragment, String title) {
			mFragmentList.add(fragment);
			mFragmentTitleList.add(title);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitleList.get(position);
		}
	}

	/**
	 * Offline, a toast is shown and the dialog closed; online, the result comes back as
	 * REST_PAYMENT_OPTION.
	 */
	private synchronized void getPaymentOption(Context context) {
		if (MeCartUtill.isOnline(this)) {
			PaymentOptionRequest paymentOptionRequest = new PaymentOptionRequest(context);
			RestApiController controller = new RestApiController(context, this, RestApiController.REST_PAYMENT_OPTION);
			controller.getPaymentOptionRequest(paymentOptionRequest);
		} else {
			Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
			stopDialog();
		}
	}

	/**
	 * Offline handling matches getPaymentOption; the online result comes back as
	 * REST_GET_SAVED_CARD.
	 */
	private synchronized void getSavedCard(Context context) {
		if (MeCartUtill.isOnline(this)) {
			SavedCardRequest savedCardRequest = new SavedCardRequest(context);
			RestApiController controller = new RestApiController(context, this, RestApiController.REST_GET_SAVED_CARD);
			controller.getCardDetails(savedCardRequest);
		}
		else {
			Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
			stopDialog();
		}

	}

	private void paymentRequest(Context context, PaymentRequest payment) {
		if (MeCartUtill.isOnline(this)) {
			// The result comes back to onResponseObtained as REST_PAYMENT.
			RestApiController controller = new RestApiController(context, this, RestApiController.REST_PAYMENT);
			controller.updatePayment(payment);
		}
		else
			Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

	}

	private void paymentRequestPayU(final Context context, final PaymentRequest payment)
	{
		// Uses its own listener, so REST_PAYMENT results for this flow never reach the activity's
		// onResponseObtained.
		RestApiController controller = new RestApiController(context, new Response() {
			@Override
			public void onResponseObtained(Object output, int CallFor, boolean isFromCache) {
				paymentRequestPayU2(output, context, payment);
			}

			@Override
			public void onErrorObtained(String message, int calltype) {
				Gson gson = new Gson();
				MegoCartController controller = MegoCartController.getInstance(context);
				// On error the request is stored as JSON under its Payu_trans_ID, then the tables
				// are cleared.
				controller.insertPayURow(gson.toJson(payment), payment.Payu_trans_ID);
				controller.clearTable("PAYU.onResponseObtained");

				controller.clearIconTable();
				stopDialog();
			}
		}, RestApiController.REST_PAYMENT);
		controller.updatePayment(payment);
	}

	private void paymentRequestPayU2(Object output, Context context, PaymentRequest payment) {
		Gson gson = new Gson();
		FinalPaymentResponse response = gson.fromJson(output.toString(), FinalPaymentResponse.class);
		stopDialog();

		// Only a status equal to "True", ignoring case, counts as success; a null or other status
		// stores the request as the error path does.
		if(response.status != null && response.status.equalsIgnoreCase("True"))
			MeCartUtill.paymentResponse(this, response, cartPrefrence);
		else
		{
			MegoCartController controller = MegoCartController.getInstance(context);
			controller.insertPayURow(gson.toJson(payment), payment.Payu_trans_ID);
			controller.clearTable("PAYU.onResponseObtained");
			controller.clearIconTable();
		}
	}

	@Override
	public void onResponseObtained(Object output, int CallFor, boolean isFromCache) {
		// Routes each result by the call-type constant the controller was built with.
		if (CallFor == RestApiController.REST_PAYMENT_OPTION)
			gatewayResponse(output);
		else if (CallFor == RestApiController.REST_GET_SAVED_CARD) {

			Gson gson = new Gson();
			SavedCardResponse response = gson.fromJson(output.toString(), SavedCardResponse.class);
			// The earlier list is emptied before the new one from the response replaces it.
			if (savedCardList != null)
				if (!savedCardList.isEmpty())
					savedCardList.clear();
			savedCardList = response.data;

			// If options have not arrived yet the adapter is null; the cards then reach the
			// fragment later, when updatePage runs after setupViewPager and reads savedCardList.
			if (adapter != null && viewPager != null)
				updateSaveCardAdapter();
		} else if (CallFor == RestApiController.REST_PAYMENT) {
			Gson gson = new Gson();
			FinalPaymentResponse response = gson.fromJson(output.toString(),FinalPaymentResponse.class);
			stopDialog();
			// Payment outcome handling is left to MeCartUtill.paymentResponse.
			MeCartUtill.paymentResponse(this, response, cartPrefrence);
		} else if (CallFor == RestApiController.REST_DELETE_SAVED_CARD) {
			Gson gson = new Gson();
			DeleteCardResponse response = gson.fromJson(output.toString(),
					DeleteCardResponse.class);

			if (response != null) {
				Toast.makeText(this, response.msg + "", Toast.LENGTH_SHORT).show();
			}
			// After a delete the cards are fetched again; that response closes the dialog opened
			// in removeSavedCard.
			getSavedCard(this);

		}
	}

	@Override
	public void onErrorObtained(String message, int CallFor) {
		// A payment error goes to the booking callback; a saved-card error still refreshes the
		// fragment with the current list and closes the dialog.
		if (CallFor == RestApiController.REST_PAYMENT) {
			senBookingCallback(message);
			stopDialog();
		} else if (CallFor == RestApiController.REST_GET_SAVED_CARD) {
			updateSaveCardAdapter();
		} else if (CallFor == RestApiController.REST_DELETE_SAVED_CARD) {
			stopDialog();
		}

	}

	private void senBookingCallback(String msg) {
		// The booking callback is read from a static holder and may be null, in which case nothing
		// is reported.
		MegoCartCallback.OnBookingCallBack callBack = MegoCartCallback.HandleBooking
				.getBookingCallBack();
		if (callBack != null) {
			callBack.onDone(false, msg);
		}
	}

	/**
	 * Identifies the card to delete by its last4 and custmer_id; the reply arrives as
	 * REST_DELETE_SAVED_CARD.
	 */
	public void removeSavedCard(SavedCardData savedCard) {
		if (MeCartUtill.isOnline(this)) {
			startDialog(getResources().getString(R.string.updating_payment_option));
			RestApiController controller = new RestApiController(this, this, RestApiController.REST_DELETE_SAVED_CARD);
			DeleteCardRequest deleteCard = new DeleteCardRequest(this);
			deleteCard.last4 = savedCard.last4;
			deleteCard.customerid = savedCard.custmer_id;
			controller.getDeleteSavedCardStatus(deleteCard);
		}
		else
			Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
	}

	private void gatewayResponse(Object output) {

		// Emptied first so a repeated response does not add tabs twice.
		if (paymentOptionList != null && !paymentOptionList.isEmpty())
			paymentOptionList.clear();

		Gson gson = new Gson();
		PaymentOptionResponse paymentOptionResponse = gson.fromJson(output.toString(),
				PaymentOptionResponse.class);

		if(paymentOptionResponse.preprocessor_data != null) {
			if (paymentOptionResponse.preprocessor_data.card_name != null) {
				preproList = paymentOptionResponse.preprocessor_data.card_name;

				// Preprocessor names are added before wallet names, keeping tab order equal to
				// list order.
				gatewarResponse1(paymentOptionResponse);
			}
			// The gateway is replaced only when MeCartUtill.isNotNull accepts it.
			if (MeCartUtill.isNotNull(paymentOptionResponse.preprocessor_data.gateway))
				gatewayType = paymentOptionResponse.preprocessor_data.gateway;
		}

		gatewarResponse2(paymentOptionResponse);


	}
	private void gatewarResponse1(PaymentOptionResponse paymentOptionResponse)
	{
		//adding preprocessor option
		PaymentOptionData paymentObj;
		// Each card name becomes one option whose name is also its tab title.
		for (int i = 0; i < paymentOptionResponse.preprocessor_data.card_name.size(); i++) {
			paymentObj = new PaymentOptionData();
			paymentObj.paymentType1 = paymentOptionResponse.preprocessor_data.card_name.get(i);

			try {
				if (paymentOptionList != null)
					paymentOptionList.add(paymentObj);
			} catch (Exception e) {
				Logger.getLogger("").log(Level.INFO, "", e);
			}

		}
	}

	private void gatewarResponse2(PaymentOptionResponse paymentOptionResponse)
	{
		//adding other option like wallet...
		PaymentOptionData paymentObj;
		for (int i = 0; i < paymentOptionResponse.wallet_data.size(); i++) {
			paymentObj = new PaymentOptionData();
			paymentObj.paymentType1 = paymentOptionResponse.wallet_data.get(i);

			// Wallet options are left out under theme ids 2 and 10; for example 2 card names and 3
			// wallets give 5 tabs, but only 2 under theme 2.
			if(cartPrefrence.getThemeId() != 2 && cartPrefrence.getThemeId() != 10)
				paymentOptionList.add(paymentObj);
		}
		// Both key and value must pass isNotNull to be kept; otherwise only a debug line is
		// logged.
		if (MeCartUtill.isNotNull(paymentOptionResponse.pdata.pkey) && MeCartUtill.isNotNull(paymentOptionResponse.pdata.pvalue)) {
			payuKey = paymentOptionResponse.pdata.pkey;
			payuValue = paymentOptionResponse.pdata.pvalue;
		} else
			Log.d("PaymentOption", "here is payu = salt or merchant key is missing");

		// Tabs are built only after both option groups and the key pair are settled.
		updatePaymentOptionAdapter();
	}
	/**
	 * true refreshes the card detail view, false the saved-card adapter; a missing target is
	 * skipped.
	 */
	public void updateAdapter(boolean isUserCardDetail) {
		if(isUserCardDetail)
		{
			if(userCardDetail != null)
				userCardDetail.updateView();
		}
		else
		{
			if (saveCardAdapter != null)
				saveCardAdapter.updateAdapter();
		}
	}
	public void updatePaymentOptionAdapter()	{

		// Created once, so every page receives the same card detail instance.
		if (userCardDetail == null)
			userCardDetail = new UserCardDetail(this);

		setupViewPager(paymentOptionList, viewPager);

	}

	public void updateSaveCardAdapter()
	{
		// Before the first page is set up there is no fragment, but the dialog is still closed.
		if (fragement != null) {
			fragement.updateSaveCardAdapter(saveCardAdapter, savedCardList);
			fragement.updateDeviderStatus();
		}
		stopDialog();

	}

	/**
	 * Moves the pager to the tapped tab; the page listener then runs updatePage when the page
	 * changes.
	 */
	private void updateTab(int position) {
		currentPosition = position;
		if (viewPager != null)
			viewPager.setCurrentItem(currentPosition);
	}

	private void updatePage(int position) {
		currentPosition = position;

		System.out.println("===updatePage="+currentPosition);

		if (adapter != null)
			if (adapter.mFragmentList != null) {
				// Hands the option list, card detail view, position and preprocessor names to the
				// fragment now shown, then refreshes its saved cards.
				fragement = adapter.getItem(position);
				if (fragement != null) {
					fragement.paymentOptionMaxim(paymentOptionList, userCardDetail, currentPosition, preproList);
					updateSaveCardAdapter();
				}
			}
	}

	private void saveCardDetail(String type, String gateWay) {
		// The type is lowercased and spaces become underscores, so a type of "Credit Card" is
		// stored as "credit_card"; a value isNotNull rejects is stored as "NA".
		if (MeCartUtill.isNotNull(type)) {
			type = type.toLowerCase();
			if (type.contains(" "))
				type = type.replace(" ", "_");
			cartPrefrence.setPaymentType(type);
		} else
			cartPrefrence.setPaymentType("NA");

		// The gateway is only lowercased, with the same "NA" default.
		if (MeCartUtill.isNotNull(gateWay)) {
			gateWay = gateWay.toLowerCase();
			cartPrefrence.setGateWayType(gateWay);
		} else
			cartPrefrence.setGateWayType("NA");
	}

	public void onClickProceed(View view)
	{
		if (MeCartUtill.isOnline(this)) {
			startDialog(getResources().getString(R.string.processing_payment));
			// A selected saved card (index above -1) takes priority over the tabs, and the return
			// keeps the other paths from running.
			if (saveCardAdapter != null)
				if (saveCardAdapter.getCurrentItem() > -1) {
					saveCardDetail("NA", "NA");
					PaymentRequest paymentRequest = MeCartUtill.makePaymentFromSaveCard(this, saveCardAdapter, cubes,savedCardList.get(saveCardAdapter.getCurrentItem()),cartPrefrence);
					if (paymentRequest != null) {
						paymentRequest(this, paymentRequest);
					}
					return;
				}
			// currentPosition indexes paymentOptionList; with no option loaded there is nothing to
			// proceed with.
			if (currentPosition >= paymentOptionList.size()) {
				stopDialog();
				return;
			}
			// An option named in the preprocessor list goes through proceed2, even if it is also
			// named "PayU".
			if(preproList != null && !preproList.isEmpty() && preproList.contains(paymentOptionList.get(currentPosition).paymentType1)) {
				proceed2();

			} else if (paymentOptionList.get(currentPosition).paymentType1.equalsIgnoreCase("PayU"))
			{
				// Stores the option name before the PayU screen starts; its result returns through
				// onActivityResult.
				saveCardDetail(paymentOptionList.get(currentPosition).paymentType1, "NA");
				MeCartUtill.startPayU(this, cartPrefrence, payuKey, payuValue);
			} else
			{
				// Any other option stores "NA" types, closes the dialog and sends nothing.
				saveCardDetail("NA", "NA");
				stopDialog();
			}
		} else
			Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

	}
	private void proceed2()
	{
		// The chosen option and gateway are stored before MeCartUtill builds the request.
		saveCardDetail(paymentOptionList.get(currentPosition).paymentType1, gatewayType);

		MeCartUtill.paymentOptionProceed(this, null, cartPrefrence, cubes, null, null,
				new MegoCartCallback.PaymentOptionListener() {
					@Override
					public void onClickProceed(PaymentRequest paymentRequest, boolean isSuccess) {
						// The request is sent only when one was built.
						if (paymentRequest != null)
							paymentRequest(PaymentOptionMaxim.this, paymentRequest);
					}
				});
	}

	private void startDialog(String msg) {
		// No dialog is started for a finishing activity, or for a destroyed one from API 17, where
		// isDestroyed first exists.
		if (isFinishing())
			return;
		if (android.os.Build.VERSION.SDK_INT >= 17)
			if (isDestroyed())
				return;
		// Each call replaces the field, so stopDialog closes only the latest dialog.
		spotsDialog = MecartSpotsDialog.startProgressDialog(this, msg);
	}

	public void stopDialog() {
		// Does nothing when no dialog was ever started.
		if (spotsDialog != null) {
			spotsDialog.dismiss();
			spotsDialog.cancel();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes pass through without changes here.
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is the request code of the PayU screen
		if (requestCode == 100 && resultCode == RESULT_OK) {

			try {
				// The PayU result must carry "bank_ref_no". Any parse failure is logged and the dialog closed.
				JSONObject obj = new JSONObject(data.getStringExtra("payu_response"));
				String bank_ref_num = obj.getString("bank_ref_no");

				// The transaction id stored earlier and the bank reference form the final request.
				PaymentRequest paymentRequest = MeCartUtill.makeFinalRequest_PAYU(this, cartPrefrence.getPaUTransID(), cartPrefrence, cubes, bank_ref_num);
				if (paymentRequest != null) {
					// Sent through paymentRequestPayU so a failed confirmation stores the request.
					paymentRequestPayU(this, paymentRequest);
				} else
					stopDialog();
			} catch (Exception e) {
				
				Logger.getLogger("").log(Level.INFO, "", e);
				stopDialog();
			}
		} else if (requestCode == 100)
			stopDialog();
	}
}
