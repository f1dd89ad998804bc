package com.syrofen.megoeventbuilder.bean;

/**
 * A condition of a reward rule on one property; RANGE compares against value up to rangeValue.
 */
public class Property extends syrofen.crosspromotion.beans.Property {

	public static final int RANGE = 4;
	public Object rangeValue;
}
