/*
 * Holds one subscription record as eight String properties, each with a plain getter and setter,
 * and no validation or computed values.
 */
package com.syrofen.merchandising.subscription;

/**
 * A subscription bought on this device (table subscribed).
 */
public class SubscribedItem {

	private String id;
	private String name;
	/**
	 * duration and purchaseTime are stored as text and nothing combines them, so a caller needing
	 * an end time must parse both and compute it.
	 */
	private String duration;
	private String subscribedFrom;
	/**
	 * coins and price are independent fields. Setting one does not clear or change the other.
	 */
	private String coins;
	private String price;
	private String purchaseTime;
	private String purchaseStatus;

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

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getSubscribedFrom() {
		return subscribedFrom;
	}

	public void setSubscribedFrom(String subscribedFrom) {
		this.subscribedFrom = subscribedFrom;
	}

	public String getCoins() {
		return coins;
	}

	public void setCoins(String coins) {
		this.coins = coins;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPurchaseTime() {
		return purchaseTime;
	}

	public void setPurchaseTime(String purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public String getPurchaseStatus() {
		return purchaseStatus;
	}

	public void setPurchaseStatus(String purchaseStatus) {
		this.purchaseStatus = purchaseStatus;
	}
}
