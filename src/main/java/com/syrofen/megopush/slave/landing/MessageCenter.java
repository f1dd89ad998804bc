package com.syrofen.megopush.slave.landing;

/**
 * A row of the message center. dateTime is the message's age in millis; readStatus 1 marks a message that
 * arrived since the message center was last left.
 */
public class MessageCenter {

	public String messageId;
	public String isLandingPage;
	public String redirection_url;
	public String header;
	public String subHeader;
	public long dateTime;
	public int readStatus;
	public String icon_url;
}
