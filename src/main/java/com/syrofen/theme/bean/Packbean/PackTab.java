package com.syrofen.theme.bean.Packbean;

import java.util.ArrayList;

/**
 * One pack tab: a title and the contents listed beneath it.
 */
public class PackTab{
	// field names match the JSON keys, so no serialized name is needed
	public String tab_title ;
	public ArrayList<PackTabContent> tab_contents;
	
	
}
