/*
 * Holds a stored property value as strings, together with its id, property and event ids and a
 * timestamp.
 */
package syrofen.crosspromotion.beans;

public class TempPersistence {

	public String Id;
	public String propertyID;
	public String value;
	public String timeStamp;
	public String eventID;
}
