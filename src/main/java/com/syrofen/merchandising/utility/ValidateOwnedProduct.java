/*
 * The caller builds it with a licence key, then setISkuIdStatus stores the callback and starts the
 * billing connection. The answer comes later through that callback: true when the store lists any
 * owned product or any owned subscription, false when both lists are empty or billing reports an
 * error.
 */
package com.syrofen.merchandising.utility;

import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.syrofen.merchandising.transaction.IBillingProcessorStatus;

/**
 * Asks the app store whether this account owns any of the app's products.
 */
public class ValidateOwnedProduct implements BillingProcessor.IBillingHandler {

	private final BillingProcessor billingProcessor;
	private IBillingProcessorStatus status;

	public ValidateOwnedProduct(Context context, String licenceKey) {
		billingProcessor = new BillingProcessor(context, licenceKey, this);
	}

	public void setISkuIdStatus(IBillingProcessorStatus status) {
		this.status = status;
		// initialize is called only after status is set, because both billing callbacks use status
		// at once.
		billingProcessor.initialize();
	}

	@Override
	public void onBillingInitialized() {
		billingProcessor.loadOwnedPurchasesFromGoogle();
		boolean owned = !billingProcessor.listOwnedProducts().isEmpty() || !billingProcessor.listOwnedSubscriptions().isEmpty();
		// The processor is released right after its lists are read, before the result is reported.
		billingProcessor.release();
		status.purchaseSkuIdStstus(owned);
	}

	@Override
	public void onProductPurchased(String productId, TransactionDetails details) {
	}

	@Override
	public void onPurchaseHistoryRestored() {
	}

	@Override
	public void onBillingError(int errorCode, Throwable error) {
		status.purchaseSkuIdStstus(false);
	}
}
