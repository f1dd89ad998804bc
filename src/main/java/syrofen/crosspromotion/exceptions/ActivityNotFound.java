/*
 * Checked exception that only carries a message, handed straight to Exception.
 */
package syrofen.crosspromotion.exceptions;

public class ActivityNotFound extends Exception {

	public ActivityNotFound(String message) {
		super(message);
	}

}
