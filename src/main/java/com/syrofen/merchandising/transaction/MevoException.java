/*
 * Checked exception that carries only a message, raised by transaction code.
 */
package com.syrofen.merchandising.transaction;

public class MevoException extends Exception {

	public MevoException(String message) {
		super(message);
	}
}
