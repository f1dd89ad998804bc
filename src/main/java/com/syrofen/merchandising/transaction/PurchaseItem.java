package com.syrofen.merchandising.transaction;

/**
 * Purchase state of one box: bought or not, usable or not, and its trial days.
 */
public class PurchaseItem {

	public String boxID;
	public boolean purchaseStatus;
	public boolean isEnabled;
	public String totalDays;
	public String remainingDays;
}
