package com.syrofen.megopush;

/**
 * One button of a push prompt: what it does (url, storeurl, custom, share, deeplink), where it leads and its
 * text.
 */
public class NotificationActions {

	public String action_type;
	public String redirection_url;
	public String content;
	public String content_data;
}
