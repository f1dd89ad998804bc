/*
 * Holds one full-unlock item as a mutable bean of seventeen String properties, each with a plain
 * getter and setter, and no validation or derived values. It shares its core fields with MeShop
 * but has none of MeShop's remaining-period, free-trial, grace-period, seasonal, purchaseFrom or
 * connect fields, so data moved from a MeShop into this class loses those values.
 */
package com.syrofen.merchandising.handler;

/**
 * The full unlock of every feature through the app store (table meshop_full).
 */
public class MeShopFull {

	/**
	 * Every field starts null. Prices, discounts and periods are kept as text, so a caller must
	 * parse them and handle null or non-numeric strings.
	 */
	private String id;
	private String groupId;
	private String description;
	private String icon;
	private String autoRenew;
	private String inappPrice;
	private String currencyType;
	private String purchaseStatus;
	private String purchaseTime;
	private String name;
	private String inappType;
	private String inappID;
	private String partialPeriod;
	private String subscriptionPeriod;
	/**
	 * discountType, discount and discountedPrice are set independently. Nothing recomputes
	 * discountedPrice when inappPrice or discount changes.
	 */
	private String discountType;
	private String discount;
	private String discountedPrice;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getAutoRenew() {
		return autoRenew;
	}

	public void setAutoRenew(String autoRenew) {
		this.autoRenew = autoRenew;
	}

	public String getInappPrice() {
		return inappPrice;
	}

	public void setInappPrice(String inappPrice) {
		this.inappPrice = inappPrice;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public String getPurchaseStatus() {
		return purchaseStatus;
	}

	public void setPurchaseStatus(String purchaseStatus) {
		this.purchaseStatus = purchaseStatus;
	}

	public String getPurchaseTime() {
		return purchaseTime;
	}

	public void setPurchaseTime(String purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	/**
	 * Like MeShop, this keeps the inappID spelling, so mapping between the two classes by name
	 * lines this field up.
	 */
	public void setInappID(String inappID) {
		this.inappID = inappID;
	}

	public String getPartialPeriod() {
		return partialPeriod;
	}

	public void setPartialPeriod(String partialPeriod) {
		this.partialPeriod = partialPeriod;
	}

	public String getSubscriptionPeriod() {
		return subscriptionPeriod;
	}

	public void setSubscriptionPeriod(String subscriptionPeriod) {
		this.subscriptionPeriod = subscriptionPeriod;
	}

	public String getDiscountType() {
		return discountType;
	}

	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getDiscountedPrice() {
		return discountedPrice;
	}

	public void setDiscountedPrice(String discountedPrice) {
		this.discountedPrice = discountedPrice;
	}
}
