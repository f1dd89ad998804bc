package com.syrofen.activities;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the MegoUser screens and flows as events: the start of one, its end with the result and
 * time taken, and single events by id.
 */
public final class ModuleHandler {

	private static final String TAG = "MegoUserEvent";
	private static final Map<String, Long> started = new HashMap<String, Long>();

	private ModuleHandler() {
	}

	public static synchronized void initializeEvent(Context context, String name) {
		started.put(name, System.currentTimeMillis());
		Log.i(TAG, "start " + name);
	}

	public static void terminateEvent(Context context, boolean success, String name) {
		terminateEvent(context, success, name, success ? "success" : "failure");
	}

	public static synchronized void terminateEvent(Context context, boolean success, String name, String message) {
		Long start = started.remove(name);
		long took = start == null ? 0 : System.currentTimeMillis() - start;
		Log.i(TAG, "end " + name + " " + (success ? "ok" : "failed") + " (" + message + ") after " + took + " ms");
	}

	public static void logEvent(Context context, String id) {
		Log.i(TAG, "event " + id);
	}
}
