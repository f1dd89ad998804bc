/*
 * Callback for a coin-pack request: the list of items, or a message when there are none.
 */
package com.syrofen.merchandising.transaction;

import com.syrofen.merchandising.buy.credits.BuyCreditsItem;

import java.util.List;

public interface IBuyCoins {
	void buyCoinList(List<BuyCreditsItem> buyCreditsItemList);

	void noItemsList(String message);
}
