/*
 * Server reply holding a message text and an integer status code.
 */
package com.syrofen.merchandising.bean.response;


public class DeactivateAutoRenewResponse {

	public String msg;

	public int status;
}
