package com.syrofen.megopush;

import java.util.ArrayList;

/**
 * A push message as its in-app prompt shows it; promptId picks the prompt's layout.
 */
public class Push {

	public String promptId;
	public String header;
	public String text;
	public String color;
	/** "NA" when the push has none. */
	public String imageurl = "NA";
	public String bannerurl = "NA";
	public String notificationtype = "NA";
	public String deeplink = "NA";
	public long time;
	public ArrayList<NotificationActions> actions = new ArrayList<NotificationActions>();
}
