/*
 * ItemType variant tagged 1 by getType, declaring its own MediaItem-typed media_item that hides
 * the parent's Object list when accessed through an ItemType reference.
 */
package com.syrofen.theme.bean.Packbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemTypeMediaOnly extends ItemType implements Serializable{

	private static final long serialVersionUID = 6871710923702900276L;
	@Expose  @SerializedName("media_item") 
	public  ArrayList<MediaItem> media_item ;
	
	@Override
	public int getType(){
		return 1;
	}
	
}
