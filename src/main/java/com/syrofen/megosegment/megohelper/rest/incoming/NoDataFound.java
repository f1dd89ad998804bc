package com.syrofen.megosegment.megohelper.rest.incoming;

/**
 * The reply when a module has nothing to show.
 */
public class NoDataFound {
	public int Status;
	public String msg;
}
