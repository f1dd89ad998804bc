package com.syrofen.merchandising.handler;

import android.content.Context;

import com.syrofen.merchandising.connectbridge.ConnectSdk;

/**
 * Reports an in-app purchase to the reward-event SDK as a completed event.
 */
public class MegoInAppEventLog {

	public static void logEvent(Context context, String eventId) {
		if (eventId != null && eventId.length() > 0) {
			ConnectSdk.getInstance().onPurchase(context, eventId);
		}
	}
}
