package com.syrofen.merchandising.transaction;

public interface IBillingProcessorStatus {
	/** true when the store reports the products as owned. */
	void purchaseSkuIdStstus(boolean isValid);
}
