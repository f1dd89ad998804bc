package com.syrofen.megoeventbuilder.bean;

/**
 * A stored dynamic property value (such as used or purchased) that rules compare against.
 */
public class DynamicPersist extends syrofen.crosspromotion.beans.DynamicPersist {

	public DynamicPersist() {
	}

	public DynamicPersist(String propertyId, String propertyValue) {
		super(propertyId, propertyValue);
	}
}
