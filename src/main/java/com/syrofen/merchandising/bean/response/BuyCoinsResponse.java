/*
 * The coin packs offered for sale, with one currency type for all.
 */
package com.syrofen.merchandising.bean.response;

import java.util.List;

public class BuyCoinsResponse {

	public String currencyType;

	public List<BuyCoinsItem> coinsItemList;
}
