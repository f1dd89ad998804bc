package com.syrofen.megosegment.megohelper.rest.incoming;

/**
 * The reply to something the user sent.
 */
public class FeedSubmitValue {
	public String Massage;
}
