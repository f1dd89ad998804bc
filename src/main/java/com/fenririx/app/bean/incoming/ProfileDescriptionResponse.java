package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of this object throws NotSerializableException if a non-null ProfileWeb,
 * ProfileDetails or ProfileVitalStats value is not itself Serializable.
 */
public class ProfileDescriptionResponse implements Serializable{

	@Expose
	@SerializedName("profile_id")
	public String profile_id;
	
	@Expose
	@SerializedName("name")
	public String profile_name;
	
	@Expose
	@SerializedName("lastname")
	public String lastname;
	
	/**
	 * The JSON key "subtitle" is stored as profession.
	 */
	@Expose
	@SerializedName("subtitle")
	public String profession;
	
	@Expose
	@SerializedName("description")
	public String profile_description;
	
	@Expose
	@SerializedName("facebook")
	public String facebook;
	
	@Expose
	@SerializedName("twitter")
	public String twitter;
	
	@Expose
	@SerializedName("web")
	public ArrayList<ProfileWeb> web;
	
	@Expose
	@SerializedName("email")
	public String email;
	
	@Expose
	@SerializedName("image")
	public String profile_icon;
	
	@Expose
	@SerializedName("details")
	public ProfileDetails profileDetails;
	
	@Expose
	@SerializedName("vital_stats")
	public ProfileVitalStats vitalStats;
	
}
