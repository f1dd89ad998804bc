/*
 * Serializable JSON model for one pack tab entry: identifiers, title, media URL, media type and
 * thumbnail, plus nested ItemType entries read from the "media" key into tab_entities.
 */
package com.syrofen.theme.bean.Packbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PackTabContent implements Serializable{
	
	private static final long serialVersionUID = 8791272488782092857L;
	@SerializedName("id")  
	public String id ; 
	@Expose  @SerializedName("packInappId") 
	public String packInappId;
	@Expose  @SerializedName("title") 
	public String title ; 
	@Expose  @SerializedName("media_url") 
	public String media_url ;
	@Expose  @SerializedName("media_type") 
	public String media_type ;
	@Expose  @SerializedName("media_thumbnail")  
	public String media_thumbnail;
	@Expose  @SerializedName("media") 
	public ArrayList<ItemType> tab_entities;
	
}
