/*
 * ItemType variant tagged 3 whose media_item holds plain strings, hiding the parent's Object list
 * under ItemType references.
 */
package com.syrofen.theme.bean.Packbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemTypeText extends ItemType implements Serializable{

	private static final long serialVersionUID = 6778737755641484123L;
	@Expose  @SerializedName("media_item") 
	public ArrayList<String>media_item;
	
	@Override
	public int getType(){
		return 3;
	}
	
}
