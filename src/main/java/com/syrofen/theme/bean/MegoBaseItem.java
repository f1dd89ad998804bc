/*
 * A Gson-mapped item body holding a description, a media list, a Custom object, segments read from
 * JSON key "segmentid", and msg. Every field starts null, so any absent key stays null.
 */
package com.syrofen.theme.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megopublish.customfield.bean.Custom;

import java.util.ArrayList;

public class MegoBaseItem 
{
	
	 @Expose
	 @SerializedName("description")
	 public String description;
	
	 @Expose
	 @SerializedName("media")
	 public ArrayList<String> media;
	 
	 
	 @Expose
	 @SerializedName("custom")
	 public Custom custom ; 

	 @Expose
	 @SerializedName("segmentid")
	 public ArrayList<Segment> segments;

	 @Expose
	 @SerializedName("msg")
	 public String msg;
	 
		
	
}
