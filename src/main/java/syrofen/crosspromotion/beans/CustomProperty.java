/*
 * Pairs a property id with a value of any type, both set once through the constructor.
 */
package syrofen.crosspromotion.beans;

public class CustomProperty {

	public String propertyId;
	public Object propertyValue;

	public CustomProperty(String addPropId, Object value) {
		propertyId = addPropId;
		propertyValue = value;
	}
}
