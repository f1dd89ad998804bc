package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of getProfiles, and of a profile search.
 */
@SuppressWarnings("serial")
public class ProfileResponse implements Serializable {

	@Expose
	@SerializedName("profiles")
	public ArrayList<Profiles> profiles;
}
