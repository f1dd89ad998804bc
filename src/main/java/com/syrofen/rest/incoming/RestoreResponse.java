package com.syrofen.rest.incoming;

/**
 * A stored backup: data is its download URL, type "base64(name)#mode", or "NA" when none.
 */
public final class RestoreResponse {
	public String data;
	public String type = "NA";
}
