package com.syrofen.merchandising.callback;

/**
 * Result of ShopAdvanceAPI.purchaseCallback for the host app.
 */
public interface PurchaseCallback {
	void onSuccess(String message);

	void onError(String message);
}
