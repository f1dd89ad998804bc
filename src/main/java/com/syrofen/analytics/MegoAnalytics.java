/*
 * One static listener serves every sender. getEventListener creates the logging fallback lazily,
 * and that fallback stays in place until setEventListener replaces it.
 */
package com.syrofen.analytics;

import com.segment.analytics.Properties;

import java.util.ArrayList;

/**
 * Where analytics events go: the listener that the app sets, else the SDK's log.
 */
public class MegoAnalytics {

	private static EventListener listener;

	public static void setEventListener(EventListener eventListener) {
		// Passing null makes the next getEventListener call install the logging fallback again.
		listener = eventListener;
	}

	public static EventListener getEventListener() {
		if (listener == null) {
			listener = new EventListener() {
				@Override
				public void onEvent(String event, Properties properties) {
					com.syrofen.megoauth.AuthLogger.log("analytics " + event + " " + properties);
				}

				@Override
				public void viewCart(ArrayList<String> productList, String totalCartPrice) {
					Properties properties = new Properties();
					// The list is copied, so later changes the caller makes to productList do not
					// alter these properties.
					properties.putValue("products", new ArrayList<String>(productList));
					properties.putValue("value", totalCartPrice);
					// Cart views go through onEvent, so they reach the log in the same form as
					// every other event.
					onEvent("Cart Viewed", properties);
				}
			};
		}
		return listener;
	}
}
