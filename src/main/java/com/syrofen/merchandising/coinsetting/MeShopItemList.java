/*
 * Callback receiving shop and Pro item lists together, or an error code through noItemslist.
 */
package com.syrofen.merchandising.coinsetting;

import com.syrofen.merchandising.handler.MeShop;
import com.syrofen.merchandising.handler.ProItem;

import java.util.List;

public interface MeShopItemList {
	void shoplist(List<MeShop> meShopList, List<ProItem> proItems);

	void noItemslist(String errorCode);
}
