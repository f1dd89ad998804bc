/*
 * Plain holder for one coin-priced item row. Each field is text with a matching getter and setter,
 * and nothing here validates, converts or links values. Readers must parse numeric or date fields
 * such as periods, remains and seasonal dates, and a null stays null.
 */
package com.syrofen.merchandising.handler;

/**
 * An item bought with coins (table mecoin), as the catalogue sends it.
 */
public class MeCoin {

	/**
	 * Both ids are text, so comparisons must use equals, not ==.
	 */
	private String id;
	private String groupId;
	private String description;
	private String icon;
	private String autoRenew;
	private String totalCredits;
	/**
	 * purchaseStatus is kept as text, not a boolean, so readers compare its value rather than test
	 * it as a flag.
	 */
	private String purchaseStatus;
	private String purchaseTime;
	private String name;
	private String inappType;
	/**
	 * Each period has its own remain field (partialPeriod with partialRemain, subscriptionPeriod
	 * with subscriptionRemain); setting one never updates the other. Item holds the same kinds of
	 * values as ints, while this class keeps them as text.
	 */
	private String partialPeriod;
	private String subscriptionPeriod;
	private String subscriptionRemain;
	private String partialRemain;
	/**
	 * freeTrial pairs with freeTrialRemain and gracePeriod with gracePeriodRemain in the same way;
	 * graceStatus is stored apart from both.
	 */
	private String freeTrial;
	private String freeTrialRemain;
	private String graceStatus;
	private String gracePeriod;
	private String gracePeriodRemain;
	/**
	 * discount, discountType and discountedPrice are independent texts. No method here derives
	 * discountedPrice from the other two, so all three must be set.
	 */
	private String discount;
	private String discountType;
	/**
	 * The seasonal dates and seasonalStatus are plain strings; no format or order check is made
	 * here.
	 */
	private String seasonalFromDate;
	private String seasonalToDate;
	private String seasonalStatus;
	private String purchaseFrom;
	private String discountedPrice;
	private String connect;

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

	public String getTotalCredits() {
		return totalCredits;
	}

	public void setTotalCredits(String totalCredits) {
		this.totalCredits = totalCredits;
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

	public String getSubscriptionRemain() {
		return subscriptionRemain;
	}

	public void setSubscriptionRemain(String subscriptionRemain) {
		this.subscriptionRemain = subscriptionRemain;
	}

	public String getPartialRemain() {
		return partialRemain;
	}

	public void setPartialRemain(String partialRemain) {
		this.partialRemain = partialRemain;
	}

	public String getFreeTrial() {
		return freeTrial;
	}

	public void setFreeTrial(String freeTrial) {
		this.freeTrial = freeTrial;
	}

	public String getFreeTrialRemain() {
		return freeTrialRemain;
	}

	public void setFreeTrialRemain(String freeTrialRemain) {
		this.freeTrialRemain = freeTrialRemain;
	}

	public String getGraceStatus() {
		return graceStatus;
	}

	public void setGraceStatus(String graceStatus) {
		this.graceStatus = graceStatus;
	}

	public String getGracePeriod() {
		return gracePeriod;
	}

	public void setGracePeriod(String gracePeriod) {
		this.gracePeriod = gracePeriod;
	}

	public String getGracePeriodRemain() {
		return gracePeriodRemain;
	}

	public void setGracePeriodRemain(String gracePeriodRemain) {
		this.gracePeriodRemain = gracePeriodRemain;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getDiscountType() {
		return discountType;
	}

	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}

	public String getSeasonalFromDate() {
		return seasonalFromDate;
	}

	public void setSeasonalFromDate(String seasonalFromDate) {
		this.seasonalFromDate = seasonalFromDate;
	}

	public String getSeasonalToDate() {
		return seasonalToDate;
	}

	public void setSeasonalToDate(String seasonalToDate) {
		this.seasonalToDate = seasonalToDate;
	}

	public String getSeasonalStatus() {
		return seasonalStatus;
	}

	public void setSeasonalStatus(String seasonalStatus) {
		this.seasonalStatus = seasonalStatus;
	}

	public String getPurchaseFrom() {
		return purchaseFrom;
	}

	public void setPurchaseFrom(String purchaseFrom) {
		this.purchaseFrom = purchaseFrom;
	}

	public String getDiscountedPrice() {
		return discountedPrice;
	}

	public void setDiscountedPrice(String discountedPrice) {
		this.discountedPrice = discountedPrice;
	}

	public String getConnect() {
		return connect;
	}

	public void setConnect(String connect) {
		this.connect = connect;
	}
}
