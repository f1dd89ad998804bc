/*
 * Four text fields; purchaseTime and coins stay strings, so readers must parse them.
 */
package com.syrofen.merchandising.bean.response;


public class UpdateItem {

	public String name;
	public String inappType;
	public String purchaseTime;
	public String coins;
}
