/*
 * Callback with one success and one failure method, each receiving a message.
 */
package com.syrofen.merchandising.coinsetting;

public interface IUpdatePurchaseSuccess {
	void onPurchaseSuccess(String message);

	void onPurchaseFailure(String message);
}
