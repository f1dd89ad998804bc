/*
 * One Gson-mapped tag of label, box id, color and type strings. Each field starts empty, so
 * missing JSON keys give empty strings, and Java serialization can write it.
 */
package com.syrofen.theme.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomTag implements Serializable 
{
	
	 @Expose
	 @SerializedName("label")
	 public String label ="";
	
	 @Expose
	 @SerializedName("boxid")
	 public String boxid ="";
	
	 @Expose
	 @SerializedName("color")
	 public String color ="";	
	
	 @Expose
	 @SerializedName("type")
	 public String type ="";

	
	
	
	
}
