/*
 * Carries one Pro feature row as a mutable bean of thirty String properties, each with a plain
 * getter and setter, and no validation. Counts, periods, limits and flags all stay text.
 * ProUtility.getCountTotal and getCountLeft turn totalCount and countLeft into ints with
 * Integer.parseInt, so those two must hold digit strings whenever a row exists. Values are read
 * once into the object and are not refreshed when the stored row changes.
 */
package com.syrofen.merchandising.handler;

/**
 * One row of table mepro as read back.
 */
public class ProItem {

	private String id;
	private String groupId;
	private String name;
	private String purchaseStatus;
	private String featureType;
	/**
	 * trialPeriod with periodLeft, maxCount with maxCountLeft, limitPeriod with limitPeriodLeft
	 * and limitValue with limitValueLeft form total and remaining pairs. This class never links
	 * them, so a caller that uses up part of a limit must set the remaining value itself.
	 */
	private String trialType;
	private String trialPeriod;
	private String periodLeft;
	/**
	 * A row with totalCount "5" and countLeft "2" gives getCountTotal 5 and getCountLeft 2 in
	 * ProUtility. A null or empty value here makes parseInt throw NumberFormatException instead of
	 * returning 0, because the 0 fallback covers only a missing row.
	 */
	private String totalCount;
	private String countLeft;
	private String startDays;
	private String maxType;
	private String maxCount;
	private String maxCountLeft;
	private String maxUnit;
	private String reset;
	private String purchaseTime;
	private String unlockWithAds;
	private String limitStatus;
	private String limitPeriod;
	private String limitPeriodLeft;
	private String limitUnit;
	private String limitValue;
	private String limitValueLeft;
	/**
	 * The accessors keep the field's spelling deeepLinkUrl, and purhcasedFrom below does the same.
	 * Code or mappings that match by property name must use these exact spellings.
	 */
	private String deeepLinkUrl;
	private String ownShopStatus;
	private String lockStatus;
	private String lastCountUsedDateTime;
	/**
	 * ProUtility.setPurchasedFrom writes to the stored tables, not to this object, so an already
	 * loaded ProItem keeps its old value until it is read again.
	 */
	private String purhcasedFrom;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPurchaseStatus() {
		return purchaseStatus;
	}

	public void setPurchaseStatus(String purchaseStatus) {
		this.purchaseStatus = purchaseStatus;
	}

	public String getFeatureType() {
		return featureType;
	}

	public void setFeatureType(String featureType) {
		this.featureType = featureType;
	}

	public String getTrialType() {
		return trialType;
	}

	public void setTrialType(String trialType) {
		this.trialType = trialType;
	}

	public String getTrialPeriod() {
		return trialPeriod;
	}

	public void setTrialPeriod(String trialPeriod) {
		this.trialPeriod = trialPeriod;
	}

	public String getPeriodLeft() {
		return periodLeft;
	}

	public void setPeriodLeft(String periodLeft) {
		this.periodLeft = periodLeft;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Returns the raw text. ProUtility.getCountLeft passes it straight to Integer.parseInt.
	 */
	public String getCountLeft() {
		return countLeft;
	}

	public void setCountLeft(String countLeft) {
		this.countLeft = countLeft;
	}

	public String getStartDays() {
		return startDays;
	}

	public void setStartDays(String startDays) {
		this.startDays = startDays;
	}

	public String getMaxType() {
		return maxType;
	}

	public void setMaxType(String maxType) {
		this.maxType = maxType;
	}

	public String getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(String maxCount) {
		this.maxCount = maxCount;
	}

	public String getMaxCountLeft() {
		return maxCountLeft;
	}

	public void setMaxCountLeft(String maxCountLeft) {
		this.maxCountLeft = maxCountLeft;
	}

	public String getMaxUnit() {
		return maxUnit;
	}

	public void setMaxUnit(String maxUnit) {
		this.maxUnit = maxUnit;
	}

	public String getReset() {
		return reset;
	}

	public void setReset(String reset) {
		this.reset = reset;
	}

	public String getPurchaseTime() {
		return purchaseTime;
	}

	public void setPurchaseTime(String purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public String getUnlockWithAds() {
		return unlockWithAds;
	}

	public void setUnlockWithAds(String unlockWithAds) {
		this.unlockWithAds = unlockWithAds;
	}

	public String getLimitStatus() {
		return limitStatus;
	}

	public void setLimitStatus(String limitStatus) {
		this.limitStatus = limitStatus;
	}

	public String getLimitPeriod() {
		return limitPeriod;
	}

	public void setLimitPeriod(String limitPeriod) {
		this.limitPeriod = limitPeriod;
	}

	public String getLimitPeriodLeft() {
		return limitPeriodLeft;
	}

	public void setLimitPeriodLeft(String limitPeriodLeft) {
		this.limitPeriodLeft = limitPeriodLeft;
	}

	public String getLimitUnit() {
		return limitUnit;
	}

	public void setLimitUnit(String limitUnit) {
		this.limitUnit = limitUnit;
	}

	public String getLimitValue() {
		return limitValue;
	}

	public void setLimitValue(String limitValue) {
		this.limitValue = limitValue;
	}

	public String getLimitValueLeft() {
		return limitValueLeft;
	}

	public void setLimitValueLeft(String limitValueLeft) {
		this.limitValueLeft = limitValueLeft;
	}

	public String getDeeepLinkUrl() {
		return deeepLinkUrl;
	}

	public void setDeeepLinkUrl(String deeepLinkUrl) {
		this.deeepLinkUrl = deeepLinkUrl;
	}

	public String getOwnShopStatus() {
		return ownShopStatus;
	}

	public void setOwnShopStatus(String ownShopStatus) {
		this.ownShopStatus = ownShopStatus;
	}

	public String getLockStatus() {
		return lockStatus;
	}

	public void setLockStatus(String lockStatus) {
		this.lockStatus = lockStatus;
	}

	public String getLastCountUsedDateTime() {
		return lastCountUsedDateTime;
	}

	public void setLastCountUsedDateTime(String lastCountUsedDateTime) {
		this.lastCountUsedDateTime = lastCountUsedDateTime;
	}

	public String getPurhcasedFrom() {
		return purhcasedFrom;
	}

	public void setPurhcasedFrom(String purhcasedFrom) {
		this.purhcasedFrom = purhcasedFrom;
	}

	public String getConnect() {
		return connect;
	}

	public void setConnect(String connect) {
		this.connect = connect;
	}
}
