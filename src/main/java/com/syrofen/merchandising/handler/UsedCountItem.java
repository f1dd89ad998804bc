/*
 * Holds one box id and three used counts as Strings with plain accessors. Nothing here parses the
 * counts or ties them to the totals in ProItem, so a caller recording another use must parse the
 * count, increment it and set it back.
 */
package com.syrofen.merchandising.handler;

/**
 * Uses of a Pro feature counted on this device (table manage_count).
 */
public class UsedCountItem {

	private String boxID;
	private String countUsed;
	private String limitUsed;
	private String maxUsed;

	public String getBoxID() {
		return boxID;
	}

	public void setBoxID(String boxID) {
		this.boxID = boxID;
	}

	public String getCountUsed() {
		return countUsed;
	}

	public void setCountUsed(String countUsed) {
		this.countUsed = countUsed;
	}

	public String getLimitUsed() {
		return limitUsed;
	}

	public void setLimitUsed(String limitUsed) {
		this.limitUsed = limitUsed;
	}

	public String getMaxUsed() {
		return maxUsed;
	}

	public void setMaxUsed(String maxUsed) {
		this.maxUsed = maxUsed;
	}
}
