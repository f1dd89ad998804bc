/*
 * Wraps a BillingProcessor for one activity. The owner calls initiateInAppStore first, sets a
 * result listener, then calls onBuyClicked. The activity must forward its onActivityResult here so
 * the library can finish the flow. The box id of the last buy is kept in a field and paired with
 * the store's answer in onProductPurchased.
 */
package com.syrofen.merchandising.utility;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Sends a purchase of one box to the app store of the app ("1" is Google Play) and reports the store's
 * answer to the IPurchaseResult set on it.
 */
public class IABController implements BillingProcessor.IBillingHandler {

	public interface IPurchaseResult {
		void onPurchaseSuccess(String orderId, String boxId, String skuId, String purchaseToken);

		void onPurchaseError(String errorMsg);
	}

	private final Activity activity;
	private BillingProcessor billingProcessor;
	private IPurchaseResult purchaseResult;
	private String boxId;

	public IABController(Activity activity) {
		this.activity = activity;
	}

	public void initiateInAppStore(String store) {
		// Any store other than "1" leaves billingProcessor null, so each later buy goes straight
		// to onBillingError.
		if ("1".equals(store)) {
			billingProcessor = new BillingProcessor(activity, MePreference.getInstance(activity).getGoogleLicenceKey(), this);
			billingProcessor.initialize();
		}
	}

	public void setPurchaseResult(IPurchaseResult purchaseResult) {
		this.purchaseResult = purchaseResult;
	}

	public void onBuyClicked(String boxId, String inappId, String inappType) {
		// Stored before the store is called, because the library's success callback brings back
		// only the product id, not this box id.
		this.boxId = boxId;
		MePreference.getInstance(activity).setInappType(inappType);
		MePreference.getInstance(activity).setPurchaseRequestFrom("inapp");
		if (billingProcessor == null) {
			// With no processor, the item-unavailable code is reported to the listener as a
			// "Purchase not completed" message.
			onBillingError(BillingProcessor.BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, null);
		} else if ("subscription".equalsIgnoreCase(inappType)) {
			billingProcessor.subscribe(activity, inappId);
		} else {
			billingProcessor.purchase(activity, inappId);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (billingProcessor != null) {
			billingProcessor.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onProductPurchased(String productId, TransactionDetails details) {
		// The token is saved even when no listener is set.
		MePreference.getInstance(activity).setPurchaseToken(details.purchaseToken);
		if (purchaseResult != null) {
			purchaseResult.onPurchaseSuccess(details.orderId, boxId, productId, details.purchaseToken);
		}
	}

	@Override
	public void onPurchaseHistoryRestored() {
	}

	@Override
	public void onBillingError(int errorCode, Throwable error) {
		if (purchaseResult != null) {
			purchaseResult.onPurchaseError("Purchase not completed (store code " + errorCode + ")");
		}
	}

	@Override
	public void onBillingInitialized() {
	}
}
