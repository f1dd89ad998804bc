package com.syrofen.merchandising.callback;

/**
 * Result of a purchase request sent to the server for one box.
 */
public interface IBuyResponse {
	void onBuySuccess(String boxId, String skuId);

	void onBuyFailure(String errMsg);
}
