/*
 * Server reply with one msg text field and nothing else.
 */
package com.syrofen.merchandising.bean.response;


public class PurchaseResponse {

	public String msg;
}
