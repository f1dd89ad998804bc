/*
 * One titled tab of an item, holding its ItemType entries.
 */
package com.syrofen.theme.bean.Itembean;

import com.syrofen.theme.bean.Packbean.ItemType;

import java.util.ArrayList;

public class ItemTab {
	
	public ArrayList<ItemType> tab_contents;
    public String tab_title ;
	

}
