/*
 * Top-level holder for a pack's list of PackTab tabs.
 */
package com.syrofen.theme.bean.Packbean;

import java.util.ArrayList;

public  class AllPack {

	public ArrayList<PackTab> tabs;
}
