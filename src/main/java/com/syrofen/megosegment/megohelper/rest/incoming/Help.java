package com.syrofen.megosegment.megohelper.rest.incoming;

/**
 * The help page: a title and its content in HTML.
 */
public class Help {
	public String isuserconnect;
	public String title;
	public String content;
	public String appicon;
	public boolean ispowereplatform;
}
