package com.syrofen.megopush.slave.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MegoPushUtility {

	/** The time of a push (epoch millis, as text) as the prompt shows it, e.g. "05 Mar, 09:30 PM". */
	public static String getFormattedTime(String millis) {
		return new SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault()).format(new Date(Long.parseLong(millis)));
	}
}
