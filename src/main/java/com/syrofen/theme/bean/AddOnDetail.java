package com.syrofen.theme.bean;

/**
 * An add-on chosen for an item: the dropdown field it belongs to and the chosen entry.
 */
public class AddOnDetail {

	public String dropdownid;
	public String itemid;
}
