package com.syrofen.megoeventbuilder.bean;

/**
 * A property of a reward event as the app sends it: its id and value.
 */
public class CustomProperty extends syrofen.crosspromotion.beans.CustomProperty {

	public CustomProperty(String propertyId, Object propertyValue) {
		super(propertyId, propertyValue);
	}
}
