/*
 * Checked exception of the rewards SDK with an optional message and cause; the two string
 * constants are ready-made messages, and each of the four constructors just forwards its arguments
 * to Exception.
 */
package com.syrofen.megorewards;

public class MegorewardsException extends Exception {

	/** user defined exception **/
	public static final String BAD_REQUEST = "Oops! Bad Request";
	public static final String INVALID_CREDENTIALS = "Invalid Credentials";

	public MegorewardsException() {
		super();
	}

	public MegorewardsException(String exceptionMessage) {
		super(exceptionMessage);
	}

	public MegorewardsException(String exceptionMessage, Throwable throwable) {
		super(exceptionMessage, throwable);
	}

	public MegorewardsException(Throwable throwable) {
		super(throwable);
	}

}
