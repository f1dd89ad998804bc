/*
 * Holds one item's price, coins, periods and purchase state. Unlike MeCoin, periods, counts and
 * status are ints, so unset ones read as 0 rather than null. Name, price, purchaseTime and the
 * inapp fields stay text.
 */
package com.syrofen.merchandising.handler;

/**
 * Price, periods and purchase state of one item for ShopAdvanceAPI.
 */
public class Item {

	private String name;
	/**
	 * price is text, so it keeps whatever formatting it was given.
	 */
	private String price;
	private int coins;
	/**
	 * Each period has a matching left field (partialPeriod with partialLeft, subscriptionPeriod
	 * with subscriptionLeft, gracePeriod with graceLeft), set independently; nothing here keeps a
	 * left value within its period.
	 */
	private int partialPeriod;
	private int partialLeft;
	private int subscriptionPeriod;
	private int subscriptionLeft;
	private int gracePeriod;
	private int graceLeft;
	/**
	 * purchaseStatus is an int, not the "1" text that MeInappUtility checks on MeItem, so code
	 * moving values between the two must convert.
	 */
	private int purchaseStatus;
	private String purchaseTime;
	private String inappType;
	private String inappID;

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

	public int getCoins() {
		return coins;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public int getPartialPeriod() {
		return partialPeriod;
	}

	public void setPartialPeriod(int partialPeriod) {
		this.partialPeriod = partialPeriod;
	}

	public int getPartialLeft() {
		return partialLeft;
	}

	public void setPartialLeft(int partialLeft) {
		this.partialLeft = partialLeft;
	}

	public int getSubscriptionPeriod() {
		return subscriptionPeriod;
	}

	public void setSubscriptionPeriod(int subscriptionPeriod) {
		this.subscriptionPeriod = subscriptionPeriod;
	}

	public int getSubscriptionLeft() {
		return subscriptionLeft;
	}

	public void setSubscriptionLeft(int subscriptionLeft) {
		this.subscriptionLeft = subscriptionLeft;
	}

	public int getGracePeriod() {
		return gracePeriod;
	}

	public void setGracePeriod(int gracePeriod) {
		this.gracePeriod = gracePeriod;
	}

	public int getGraceLeft() {
		return graceLeft;
	}

	public void setGraceLeft(int graceLeft) {
		this.graceLeft = graceLeft;
	}

	public int getPurchaseStatus() {
		return purchaseStatus;
	}

	public void setPurchaseStatus(int purchaseStatus) {
		this.purchaseStatus = purchaseStatus;
	}

	public String getPurchaseTime() {
		return purchaseTime;
	}

	public void setPurchaseTime(String purchaseTime) {
		this.purchaseTime = purchaseTime;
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
