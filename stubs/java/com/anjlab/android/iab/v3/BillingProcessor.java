/*
 * Stand-in for the in-app billing library (Google Play billing through a BillingProcessor). There is no
 * app store on this device: the stand-in answers unpaid. A purchase or subscription ends in
 * onBillingError, nothing is owned, and nothing is restored.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class BillingProcessor {

	/** The item is not for sale here: no store answered. */
	public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;

	public interface IBillingHandler {
		void onProductPurchased(String productId, TransactionDetails details);

		void onPurchaseHistoryRestored();

		void onBillingError(int errorCode, Throwable error);

		void onBillingInitialized();
	}

	private final IBillingHandler handler;
	private boolean initialized;

	public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
		this.handler = handler;
	}

	public void initialize() {
		initialized = true;
		handler.onBillingInitialized();
	}

	public boolean isInitialized() {
		return initialized;
	}

	public boolean purchase(Activity activity, String productId) {
		handler.onBillingError(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, null);
		return false;
	}

	public boolean subscribe(Activity activity, String productId) {
		handler.onBillingError(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, null);
		return false;
	}

	public boolean loadOwnedPurchasesFromGoogle() {
		return false;
	}

	public List<String> listOwnedProducts() {
		return new ArrayList<String>();
	}

	public List<String> listOwnedSubscriptions() {
		return new ArrayList<String>();
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void release() {
		initialized = false;
	}
}
