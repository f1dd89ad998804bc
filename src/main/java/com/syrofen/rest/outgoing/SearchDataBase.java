package com.syrofen.rest.outgoing;

/**
 * A search suggestion: a catalogue box and its title, of type "category" or an item.
 */
public class SearchDataBase {

	public String boxid;
	public String title;
	public String type;
}
