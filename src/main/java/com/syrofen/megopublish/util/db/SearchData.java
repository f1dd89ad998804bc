/*
 * Plain holder for one search_table row: box id, type and title.
 */
package com.syrofen.megopublish.util.db;

public class SearchData {

	
	public String boxid;
	public String type;
	public String title;
}
