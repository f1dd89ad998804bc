/*
 * ItemType variant tagged 2 that redeclares both description and a MediaItem-typed media_item;
 * both hide the parent's fields when accessed through an ItemType reference.
 */
package com.syrofen.theme.bean.Packbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemTypeMediaText extends ItemType implements Serializable{

	private static final long serialVersionUID = 4231198575013579708L;
	
	@Expose  @SerializedName("description") 
	public String description;
	@Expose  @SerializedName("media_item") 
	public ArrayList<MediaItem> media_item;
	@Override
	public int getType(){
		return 2;
	}
}
