package com.syrofen.merchandising;

import android.content.Context;
import android.widget.Toast;

import com.syrofen.merchandising.exception.PurchaseException;
import com.syrofen.merchandising.handler.PurchaseManager;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

/**
 * Starts a purchase request on a PurchaseManager and shows the server's refusal to the user.
 */
public class ExceptionHandler implements PurchaseManager.PurchaseError {

	private final Context context;

	public ExceptionHandler(Context context) {
		this.context = context;
	}

	/** A box paid through the app store: the server records the store purchase. */
	public void startPurchaseMeShop(String boxID, String skuID, PurchaseManager purchaseManager) throws PurchaseException {
		start(boxID, purchaseManager, "inapp");
		purchaseManager.initiatePurchaseRequestMeShop(boxID, skuID);
	}

	/** A box paid with coins: the server takes the coins. */
	public void startPurchase(String boxID, PurchaseManager purchaseManager) throws PurchaseException {
		start(boxID, purchaseManager, "coins");
		purchaseManager.initiatePurchaseRequestMeCoin(boxID, "NA");
	}

	private void start(String boxID, PurchaseManager purchaseManager, String from) throws PurchaseException {
		if (!MeUtility.getInstance().isNetworkOnline(context)) {
			throw new PurchaseException("No Internet connection, Purchase request can not be initiated.");
		}
		purchaseManager.registerPurchaseError(this);
		MePreference.getInstance(context).setPurchaseRequestFrom(from);
		ProUtility.getInstance(context).setPurchasedFrom(boxID, from);
	}

	@Override
	public void error(PurchaseException e, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
