package com.syrofen.megopush;

/**
 * Checked exception of the push SDK's set-up.
 */
public class MegoPushException extends Exception {

	public MegoPushException(String exceptionMessage) {
		super(exceptionMessage);
	}
}
