/*
 * Holds a property id and a string value. The two-argument constructor stores its first argument
 * as propertyId and its second as propertyValue.
 */
package syrofen.crosspromotion.beans;

public class DynamicPersist {

	public String propertyId,propertyValue;
	public DynamicPersist(){}
	public DynamicPersist(String propValue,
			String dynamicPropStatus) {
		propertyId = propValue;
		propertyValue = dynamicPropStatus;
	}
}
