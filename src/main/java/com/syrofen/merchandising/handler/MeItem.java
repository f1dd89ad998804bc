/*
 * Text-only row read for parent and child lookups. MeInappUtility walks children by getId and
 * counts an item as purchased only when getPurchaseStatus equals "1", so null, "0" or any other
 * text means not purchased.
 */
package com.syrofen.merchandising.handler;

/**
 * One row of an item table, as read for parent and child lookups.
 */
public class MeItem {

	/**
	 * MeInappUtility passes this id back into getAllChildOfParent, so a null id here would ask for
	 * the children of null.
	 */
	private String id;
	private String groupId;
	private String name;
	private String autoRenew;
	private String inappType;
	private String partialPeriod;
	/**
	 * Kept as text because the status checks compare strings, not booleans or ints.
	 */
	private String purchaseStatus;
	private String purchaseTime;
	private String subscriptionPeriod;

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

	public String getAutoRenew() {
		return autoRenew;
	}

	public void setAutoRenew(String autoRenew) {
		this.autoRenew = autoRenew;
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

	public String getSubscriptionPeriod() {
		return subscriptionPeriod;
	}

	public void setSubscriptionPeriod(String subscriptionPeriod) {
		this.subscriptionPeriod = subscriptionPeriod;
	}
}
