/*
 * Data holder pairing an item's in-app id and counters with its tabs.
 */
package com.syrofen.theme.bean.Itembean;

import java.util.ArrayList;

public class AllItem {
	
	public String itemInappId,itemViewCount,itemDownloadCount,itemShareCount ;
   public ArrayList<ItemTab> tabs;


}
