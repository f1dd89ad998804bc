/*
 * Stand-in for the in-app billing library: the details of a purchase the store reports.
 */
package com.anjlab.android.iab.v3;

public class TransactionDetails {

	public final String orderId;
	public final String productId;
	public final String purchaseToken;

	public TransactionDetails(String orderId, String productId, String purchaseToken) {
		this.orderId = orderId;
		this.productId = productId;
		this.purchaseToken = purchaseToken;
	}
}
