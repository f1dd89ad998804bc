/*
 * Text-only holder for the full-unlock row, with getters and setters and no checks. Its accessor
 * names differ from MeCoin's in case and spelling (getAutorenew, getInapptype, getTotalCredit,
 * getParitalPeriod), so code copying values between the two must map each field by hand.
 */
package com.syrofen.merchandising.handler;

/**
 * The full unlock of every feature for coins (table mecoin_full).
 */
public class MeCoinFull {

	private String id;
	private String groupId;
	private String description;
	private String icon;
	private String autorenew;
	private String totalCredit;
	/**
	 * purchaseStatus and purchaseTime stay text, so readers compare or parse them themselves.
	 */
	private String purchaseStatus;
	private String purchaseTime;
	private String name;
	private String inapptype;
	/**
	 * Unlike MeCoin, this class keeps the periods with no remain, trial or grace fields beside
	 * them.
	 */
	private String paritalPeriod;
	private String subscriptionPeriod;
	/**
	 * The three discount fields are independent; discountedPrice is stored as given, not computed
	 * from discount and discountType.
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

	public String getAutorenew() {
		return autorenew;
	}

	public void setAutorenew(String autorenew) {
		this.autorenew = autorenew;
	}

	public String getTotalCredit() {
		return totalCredit;
	}

	public void setTotalCredit(String totalCredit) {
		this.totalCredit = totalCredit;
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

	public String getInapptype() {
		return inapptype;
	}

	public void setInapptype(String inapptype) {
		this.inapptype = inapptype;
	}

	public String getParitalPeriod() {
		return paritalPeriod;
	}

	public void setParitalPeriod(String paritalPeriod) {
		this.paritalPeriod = paritalPeriod;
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
