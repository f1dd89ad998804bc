/*
 * Base entry mapped from JSON by Gson, with an untyped media_item list; getType returns -1 here,
 * while each subclass overrides it to return its own tag.
 */
package com.syrofen.theme.bean.Packbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemType implements Serializable{
	private static final long serialVersionUID = 1L;
	@Expose  @SerializedName("description") 
	public String description;
	@Expose  @SerializedName("type") 
	public String type;
	@Expose  @SerializedName("media_item") 
	public ArrayList<Object> media_item ;
	public int getType(){
		return -1;
	}
         
}
