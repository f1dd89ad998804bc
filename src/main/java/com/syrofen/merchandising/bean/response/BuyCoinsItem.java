/*
 * One coin pack offered for sale, with every value as a string.
 */
package com.syrofen.merchandising.bean.response;


public class BuyCoinsItem {

	public String itemPrice;
	public String itemCoins;
	public String itemID;
	public String itemInappType;
	public String itemInappID;
}
