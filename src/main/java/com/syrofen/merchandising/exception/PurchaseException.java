/*
 * Checked exception carrying only a message, with no cause; callers must catch or declare it.
 */
package com.syrofen.merchandising.exception;

public class PurchaseException extends Exception {

	public PurchaseException(String message) {
		super(message);
	}
}
