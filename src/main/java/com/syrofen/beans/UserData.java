package com.syrofen.beans;

import java.util.ArrayList;

/**
 * What a sign-up sent, kept as the user's basic info.
 */
public final class UserData {
	public String firstname = "NA";
	public String lastname = "NA";
	public String channel = "NA";
	public String emailid = "NA";
	public String password = "NA";
	public String agegroup = "NA";
	public String gender = "NA";
	public int age;
	public String profilepic = "NA";
	public String local_imagepath = "NA";
	public ArrayList<ProfileCustomField> custom = new ArrayList<ProfileCustomField>();
}
