/*
 * Shows the coupon list screen. On create it inflates the layout, reads the "resultType" extra and
 * starts a coupon-config request through RestApiController. The response callback parses the JSON
 * into a CouponConfig. When the response has at least one coupon, the raw JSON and resultType go
 * as arguments to a new CouponFragment placed in couponContainer. Otherwise the noData text is
 * shown. The fragment can also show noData through setNoDataVisible when its own parsing fails.
 */
package com.syrofen.megowallet.slave.activity.coupon;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.rest.incoming.CouponConfig;
import com.syrofen.megowallet.slave.rest.outgoing.GetCouponConfigRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.CouponUtil;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

/**
 * Main class for the coupon module. The incoming arguments are handled here,
 * the coupon data is requested from the server and, when coupons are present,
 * it is sent to the CouponFragment.
 */
public class CouponActivity extends AppCompatActivity
{

	/**
	 * Holds the last CouponFragment that setFragment placed.
	 */
	private Fragment fragment;
	private CartPrefrence meCartPrefrence;
	private TextView noData;
	private Gson gson;
	/**
	 * Copy mode forwarded unchanged to the fragment and from there to the adapter.
	 */
	private int resultType;
	/**
	 * Filled by the response callback and then used to decide between the list and the noData
	 * text.
	 */
	private CouponConfig config;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		System.out.println("Coupon onCreate");
		MeCartUtill.setActionBar(this, "Coupons & Offers");
		setContentView(R.layout.megocoupon_activity);
		meCartPrefrence =  CartPrefrence.getInstance(getApplication());
		// The coupon-open flag in the shared cart preferences is set before any data is requested.
		meCartPrefrence.setCouponOpenStatus(true);
		noData = (TextView) findViewById(R.id.noData);
		// When the launching intent has no "resultType" extra, CouponUtil.ALLOW_COPY_PASTE is
		// used.
		resultType = getIntent().getIntExtra("resultType", CouponUtil.ALLOW_COPY_PASTE);
		gson  = new Gson();
		// noData and gson are assigned before fetch, because the fetch callbacks use both of them.
		initHeader();
		fetch();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
	}


	/**
	 * Reads the theme id; no header changes are applied.
	 */
	private void initHeader()
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(this); 
		authorisedPreference.getThemeId();
	}

	/**
	 * Requests the coupon data from the server, then decides what to show
	 * and sends the data to the CouponFragment
	 */
	private void fetch()
	{
		System.out.println("fetch is called");
		new RestApiController(this,new Response() {
			@Override
			public void onResponseObtained(Object object, int requestCode, boolean fromAsset) {
				// Responses with any other request code are ignored, so the screen keeps its
				// current state.
				if (requestCode == RestApiController.COUPON_CONFIG_TYPE) {
					try {
						// If parsing throws, noData is shown and config keeps its earlier value,
						// which is null on the first fetch. The check below then shows noData
						// again.
						config = gson.fromJson(object.toString(), CouponConfig.class);
					} catch (Exception e) {
						ErrorHandlerEvent.setEventStatus(CouponActivity.this,"CouponPage Listing", "error", "error in Coupon Mapper exception exit", "");
						System.out.println(">>dmd error CouponPage Listing in Coupon Mapper exception exit");
						noData.setVisibility(View.VISIBLE);
					}
					System.out.println("<<<<<CouponIResponse CouponConfig bean is = " + config);


					// An example is {"couponDatas":[]}: the size is 0, so the else branch shows
					// noData and no fragment is created.
					if ( config != null && config.couponDatas != null && config.couponDatas.size() > 0) {
						noData.setVisibility(View.GONE);
						// The raw JSON string is passed on, not the parsed object, so the fragment
						// arguments hold only a String and an int, and the fragment parses the
						// JSON again.
						setFragment(object.toString());
						ErrorHandlerEvent.setEventStatus(CouponActivity.this,"CouponPage Listing", "success", "success CouponPage Listing  view inflate task exit", "");
						System.out.println(">>dmd success CouponPage Listing  view inflate task exit");
					} else {
						noData.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onErrorObtained(String message, int requestCode) {
				// Any request error shows the empty-state text and leaves no fragment.
				noData.setVisibility(View.VISIBLE);
				ErrorHandlerEvent.setEventStatus(CouponActivity.this,"CouponPage Listing", "error", "error CouponPage Listing inflate in onError exit", "");
				System.out.println(">>dmd error CouponPage Listing inflate in onError exit");
				System.out.println("<<<<<CouponIResponse onErrorObtained bean is = " + message);
			}
		},RestApiController.COUPON_CONFIG_TYPE).getCouponData(new GetCouponConfigRequest(CouponActivity.this),"Refreshing Coupons");
	}

	/**
	 * Initializes the coupon fragment and sets the arguments
	 * @param config coupon data as JSON
	 */
	public void setFragment(String config) {

		// Skip when the activity is finishing or already destroyed
		if (isFinishing()) {
			// A response can arrive after the user has left, and a fragment transaction at that
			// point is skipped.
			return;
		}

		// isDestroyed exists only from API 17, so older devices rely on the isFinishing check
		// alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (isDestroyed()) {
				return;
			}
		}

		fragment = new CouponFragment();
		Bundle args = new Bundle();
		args.putInt("resultType", resultType);
		args.putString("couponData", config);
		fragment.setArguments(args);
		FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager != null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// replace swaps out any earlier fragment in couponContainer. commitAllowingStateLoss
			// lets the commit go ahead even when the callback arrives after the activity state was
			// saved.
			transaction.replace(R.id.couponContainer, fragment).commitAllowingStateLoss();
		}
	}



	/**
	 * Called by CouponFragment when it cannot parse or display the coupon data.
	 */
	public void setNoDataVisible()
	{
		noData.setVisibility(View.VISIBLE);
	}

	/**
	 * Method to clear all the saved coupon data.
	 */
	private void deleteCouponData()
	{
		// Overwrites the stored coupon response with the marker value "NA".
		CartPrefrence.getInstance(this).saveCouponResponse("NA");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				break;
		}
		// Returns true for every item, so no selection is passed on to the default handling.
		return true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
}
