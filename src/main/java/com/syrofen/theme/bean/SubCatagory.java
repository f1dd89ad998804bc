/*
 * A MecomMainView whose getType always reports 1, ignoring its type field.
 */
package com.syrofen.theme.bean;

public class SubCatagory extends MecomMainView{

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public int getType() {
	    return 1;
	}

}
