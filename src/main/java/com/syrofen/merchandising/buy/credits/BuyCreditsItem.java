/*
 * Holds one coin pack's price, coin count and store ids as text. BuyCredits formats credits,
 * currency symbol and price into a list row, and passes credits, boxID and inappID to the purchase
 * call.
 */
package com.syrofen.merchandising.buy.credits;

/**
 * A coin pack on sale.
 */
public class BuyCreditsItem {

	private String currencySymbol;
	/**
	 * The price stays text, so "0.99" is shown exactly as set, with no rounding or currency
	 * formatting.
	 */
	private String buyPrice;
	private String credits;
	private String boxID;
	private String inappType;
	private String inappID;

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	public String getBuyPrice() {
		return buyPrice;
	}

	public void setBuyPrice(String buyPrice) {
		this.buyPrice = buyPrice;
	}

	public String getCredits() {
		return credits;
	}

	public void setCredits(String credits) {
		this.credits = credits;
	}

	public String getBoxID() {
		return boxID;
	}

	public void setBoxID(String boxID) {
		this.boxID = boxID;
	}

	public String getInappType() {
		return inappType;
	}

	public void setInappType(String inappType) {
		this.inappType = inappType;
	}

	public String getInappID() {
		return inappID;
	}

	public void setInappID(String inappID) {
		this.inappID = inappID;
	}
}
