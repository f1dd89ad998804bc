package com.syrofen.megosegment.megohelper.rest.incoming;

/**
 * The feedback settings: Prompt is the question the feedback screen asks.
 */
public class FeedBack_Config {
	public String isuserconnect;
	public String Prompt;
}
