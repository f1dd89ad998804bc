/*
 * Holds a numeric status and a message that defaults to empty.
 */
package com.syrofen.rest.incoming;

public final class RegResponse {
	public int status;
	public String msg = "";
}
