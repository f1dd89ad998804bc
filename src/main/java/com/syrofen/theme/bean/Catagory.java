/*
 * A MecomMainView whose getType always reports 0, whatever its type field holds.
 */
package com.syrofen.theme.bean;

public class Catagory extends MecomMainView{
	@Override
	public int describeContents() {
		 return 0;
	}
	@Override
	public int getType() {
		return 0;
	}

}
