/*
 * Holds a private title string and a private value string.
 */
package syrofen.crosspromotion.beans;

public class UniqueIds {

	private String uniqueTittle;
	private String uniqueValue;
}
