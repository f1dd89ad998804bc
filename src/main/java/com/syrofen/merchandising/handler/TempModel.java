/*
 * Carries one merged row as a mutable bean of thirty String properties, each with a plain getter
 * and setter, and no checks or computed values. Fields named for coins and credits sit beside
 * fields named for price, and each is stored independently. Several names differ from the matching
 * fields in MeShop and MeShopFull, so copying between these classes must map fields one by one
 * rather than by name.
 */
package com.syrofen.merchandising.handler;

/**
 * A row of table temp: the shop and coin catalogues merged by id.
 */
public class TempModel {

	/**
	 * Every field starts null. Numeric text is not parsed here, so a caller that sums credits or
	 * compares prices must parse the values and handle null or non-numeric strings.
	 */
	private String id;
	private String groupId;
	private String icon;
	private String name;
	/**
	 * totalCredits and discountedCredit are separate values. Changing discountCoin or
	 * discountTypeCoin does not update discountedCredit.
	 */
	private String totalCredits;
	private String inappPrice;
	private String autoRenew;
	/**
	 * The field and its accessors are spelled currecnyType, unlike currencyType in MeShop and
	 * MeShopFull, so a copy that matches by name misses it.
	 */
	private String currecnyType;
	private String purchaseStatus;
	private String purchaseTime;
	private String inappType;
	private String inappID;
	private String partialPeriod;
	private String partialRemain;
	private String subscriptionPeriod;
	private String subscriptionRemain;
	private String freeTrial;
	private String freeTrialRemain;
	private String gracePeriod;
	private String gracePeriodRemain;
	private String discountCoin;
	/**
	 * discountPrice and discountedPrice are different fields: discountPrice sits with
	 * discountTypePrice, and discountedPrice is a separate value that nothing here derives.
	 * Setting one leaves the other unchanged.
	 */
	private String discountPrice;
	private String discountTypeCoin;
	private String discountTypePrice;
	/**
	 * These are named seasonalFrom and seasonalTo here but seasonalFromDate and seasonalToDate in
	 * MeShop, so a name-based copy would not match them either.
	 */
	private String seasonalFrom;
	private String seasonalTo;
	private String seasonalStatus;
	private String discountedPrice;
	private String discountedCredit;
	/**
	 * purchaseFrom matches MeShop by name, while ProItem spells the same idea purhcasedFrom, so a
	 * name-based copy from ProItem misses it.
	 */
	private String purchaseFrom;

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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTotalCredits() {
		return totalCredits;
	}

	public void setTotalCredits(String totalCredits) {
		this.totalCredits = totalCredits;
	}

	public String getInappPrice() {
		return inappPrice;
	}

	public void setInappPrice(String inappPrice) {
		this.inappPrice = inappPrice;
	}

	public String getAutoRenew() {
		return autoRenew;
	}

	public void setAutoRenew(String autoRenew) {
		this.autoRenew = autoRenew;
	}

	public String getCurrecnyType() {
		return currecnyType;
	}

	public void setCurrecnyType(String currecnyType) {
		this.currecnyType = currecnyType;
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

	public String getPartialPeriod() {
		return partialPeriod;
	}

	public void setPartialPeriod(String partialPeriod) {
		this.partialPeriod = partialPeriod;
	}

	/**
	 * partialRemain and the other Remain fields are set separately from their periods, so updating
	 * a period leaves its remaining value unchanged.
	 */
	public String getPartialRemain() {
		return partialRemain;
	}

	public void setPartialRemain(String partialRemain) {
		this.partialRemain = partialRemain;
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

	public String getDiscountCoin() {
		return discountCoin;
	}

	public void setDiscountCoin(String discountCoin) {
		this.discountCoin = discountCoin;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getDiscountTypeCoin() {
		return discountTypeCoin;
	}

	public void setDiscountTypeCoin(String discountTypeCoin) {
		this.discountTypeCoin = discountTypeCoin;
	}

	public String getDiscountTypePrice() {
		return discountTypePrice;
	}

	public void setDiscountTypePrice(String discountTypePrice) {
		this.discountTypePrice = discountTypePrice;
	}

	public String getSeasonalFrom() {
		return seasonalFrom;
	}

	public void setSeasonalFrom(String seasonalFrom) {
		this.seasonalFrom = seasonalFrom;
	}

	public String getSeasonalTo() {
		return seasonalTo;
	}

	public void setSeasonalTo(String seasonalTo) {
		this.seasonalTo = seasonalTo;
	}

	public String getSeasonalStatus() {
		return seasonalStatus;
	}

	public void setSeasonalStatus(String seasonalStatus) {
		this.seasonalStatus = seasonalStatus;
	}

	public String getDiscountedPrice() {
		return discountedPrice;
	}

	public void setDiscountedPrice(String discountedPrice) {
		this.discountedPrice = discountedPrice;
	}

	public String getDiscountedCredit() {
		return discountedCredit;
	}

	public void setDiscountedCredit(String discountedCredit) {
		this.discountedCredit = discountedCredit;
	}

	public String getPurchaseFrom() {
		return purchaseFrom;
	}

	public void setPurchaseFrom(String purchaseFrom) {
		this.purchaseFrom = purchaseFrom;
	}
}
