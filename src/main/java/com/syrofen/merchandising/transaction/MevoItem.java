/*
 * Plain data holder with one getter and setter pair per field. Every field is a String, including
 * price and credits, and any field read before it is set is null.
 */
package com.syrofen.merchandising.transaction;

/**
 * A recipe item with its price, credits and purchase state.
 */
public class MevoItem {

	private String id;
	private String name;
	/**
	 * Price and credits are kept as text, so callers that compute with them must parse the value
	 * and handle text that is not a number.
	 */
	private String price;
	private String credits;
	private String currencyType;
	private String purchaseInfo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCredits() {
		return credits;
	}

	public void setCredits(String credits) {
		this.credits = credits;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public String getPurchaseInfo() {
		return purchaseInfo;
	}

	public void setPurchaseInfo(String purchaseInfo) {
		this.purchaseInfo = purchaseInfo;
	}
}
