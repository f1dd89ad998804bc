/*
 * One shared instance holds at most one listener: set replaces the previous listener, and
 * hitCallback does nothing until one is set.
 */
package com.syrofen.activities;

/**
 * Tells a listener that the registration config is at hand.
 */
public final class ConfigReceivedMeVo {

	public interface IConfigReceived {
		void onConfigReceived();
	}

	private static final ConfigReceivedMeVo instance = new ConfigReceivedMeVo();
	private IConfigReceived listener;

	public static ConfigReceivedMeVo getInstance() {
		return instance;
	}

	public void set(IConfigReceived listener) {
		this.listener = listener;
	}

	public void hitCallback() {
		if (listener != null)
			listener.onConfigReceived();
	}
}
