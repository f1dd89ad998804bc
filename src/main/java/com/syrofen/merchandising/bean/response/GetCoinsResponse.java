/*
 * Server reply with a single coins value, kept as text, not a number.
 */
package com.syrofen.merchandising.bean.response;


public class GetCoinsResponse {

	public String coins;
}
