/*
 * Checked exception carrying only a message, with no cause; callers must catch or declare it.
 */
package com.syrofen.merchandising.exception;

public class SyrofenException extends Exception {

	public SyrofenException(String message) {
		super(message);
	}
}
