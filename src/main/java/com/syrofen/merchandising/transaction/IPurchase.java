/*
 * Callback that receives the purchase state of boxes as a PurchaseItem list.
 */
package com.syrofen.merchandising.transaction;

import java.util.List;

public interface IPurchase {
	void purchaseStatus(List<PurchaseItem> purchaseList);
}
