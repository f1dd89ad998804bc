/*
 * Plain holder with public fields for a titled record, its counts and date.
 */
package com.syrofen.megopublish.util.db;

public class UserDataCustom {

	
	public int duration;
	public String title;
	public int repition;
	public String boxid;
	public int day;
	public int month;
	public int year;
	
}
