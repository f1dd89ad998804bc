/*
 * A snapshot of the stored user. The constructor copies nine values from MegoUserData once into
 * final fields, so later changes to the store are not seen by an existing instance.
 */
package com.syrofen.beans;

import android.content.Context;

import com.syrofen.activities.MegoUserData;

/**
 * The stored user as one row of the user table that DataProvider serves.
 */
public final class UserRequiredData {
	public final String mewardid, tokenkey, emailid, firstname, lastname, contact, channel, imagepath;
	public final int status;

	public UserRequiredData(Context context) {
		MegoUserData data = MegoUserData.getInstance(context);
		mewardid = data.getMewardId();
		tokenkey = data.getTokenKey();
		emailid = data.getUserEmailId();
		firstname = data.getUserFirstName();
		lastname = data.getUserLastName();
		// The contact is kept as stored, with colons, unlike ESendReverificationOtp, which strips
		// them.
		contact = data.getUserContac();
		channel = data.getUsedChannel();
		imagepath = data.getUser_ImgPath();
		status = data.getUserStatus();
	}
}
