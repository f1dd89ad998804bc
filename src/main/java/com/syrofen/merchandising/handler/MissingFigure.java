/*
 * Compares the products and subscriptions that the billing library reports as owned with the local
 * unlock state, then acts on the result. The caller first calls initiateBillingProcessor to start
 * the BillingProcessor, and destroyBillingProcessor releases it afterwards. onBillingInitialized
 * fills the shared missing list, and onSuccessResponse later reads that same list. A second check
 * that starts before the server replies therefore replaces the ids the reply will unlock.
 */
package com.syrofen.merchandising.handler;

import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.syrofen.merchandising.bean.request.MissingfigureRequest;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.utility.MePreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Restores store purchases: products the store reports owned but that are locked here are reported to
 * the server and, once it confirms, unlocked.
 */
public class MissingFigure implements BillingProcessor.IBillingHandler, IServerResponse {

	private final Context context;
	private BillingProcessor billingProcessor;
	/**
	 * Cleared and refilled by each onBillingInitialized, so it holds the ids of the latest check
	 * only.
	 */
	private final List<String> missing = new ArrayList<String>();

	public MissingFigure(Context context) {
		this.context = context;
	}

	public void initiateBillingProcessor(Context context) {
		// onBillingInitialized is called back after initialize and reads billingProcessor, so the
		// field must be assigned before initialize runs.
		billingProcessor = new BillingProcessor(context, MePreference.getInstance(context).getGoogleLicenceKey(), this);
		billingProcessor.initialize();
	}

	public void destroyBillingProcessor() {
		// The null check lets this run even if initiateBillingProcessor was never called.
		if (billingProcessor != null) {
			billingProcessor.release();
		}
	}

	@Override
	public void onBillingInitialized() {
		// Refreshes the owned lists from the store before they are read, so the check does not
		// rely on an older cache.
		billingProcessor.loadOwnedPurchasesFromGoogle();
		List<String> owned = new ArrayList<String>(billingProcessor.listOwnedProducts());
		// An id listed both as a product and as a subscription is added twice and can appear twice
		// in missing.
		owned.addAll(billingProcessor.listOwnedSubscriptions());
		SyroFenDbHelper helper = MeInappUtility.db(context);
		missing.clear();
		for (String inappId : owned) {
			if (!helper.isUnlocked(inappId)) {
				missing.add(inappId);
			}
		}
		// When nothing is missing, no request is sent, so onSuccessResponse is not triggered by
		// this check.
		if (!missing.isEmpty()) {
			new RestAPIRequestController(context, this, RestAPIRequestController.MISSING_IDS, false)
					.sendMissingIDS(new MissingfigureRequest(context, missing));
		}
	}

	@Override
	public void onSuccessResponse(Object response, int responseType) {
		// The response body is not inspected. Any success reply marks every reported id with
		// status 1 through updatePurchaseStatusShop.
		for (String inappId : missing) {
			MeInappUtility.db(context).updatePurchaseStatusShop(inappId, 1);
		}
	}

	@Override
	public void onErrorResponse(String errorMsg, int responseType) {
	}

	@Override
	public void onProductPurchased(String productId, TransactionDetails details) {
	}

	@Override
	public void onPurchaseHistoryRestored() {
	}

	@Override
	public void onBillingError(int errorCode, Throwable error) {
	}
}
