package com.syrofen.megosegment.megohelper.Handler;

/**
 * A help desk screen that can't be shown: offline, or no data for it.
 */
public class MegoHelperException extends Exception {

	public MegoHelperException(String message) {
		super(message);
	}
}
