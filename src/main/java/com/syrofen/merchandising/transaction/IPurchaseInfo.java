package com.syrofen.merchandising.transaction;

public interface IPurchaseInfo {
	/** 1 when the purchase went through, 0 when it failed. */
	void purchaseResult(int status);
}
