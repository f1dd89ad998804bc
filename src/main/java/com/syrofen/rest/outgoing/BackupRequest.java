/*
 * Request body that stores a backup, with action fixed to "SetBackup". The constructor fills the
 * ids, email_phone and registrationmode from MegoUserData. data, version and type are not set
 * there and are sent as "NA" unless the caller assigns them before sending.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Stores a backup of app data (code 18): data is the Base64 file, type its Base64 name and mode.
 */
public final class BackupRequest
{
	@Expose
	@SerializedName("action")
	public String action = "SetBackup";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	/**
	 * data stays "NA" until the caller puts the backup content here.
	 */
	@Expose
	@SerializedName("data")
	public String data = "NA";

	@Expose
	@SerializedName("email_phone")
	public String email_phone = "NA";

	@Expose
	@SerializedName("registrationmode")
	public String registrationmode = "NA";

	@Expose
	@SerializedName("version")
	public String version = "NA";

	@Expose
	@SerializedName("type")
	public String type = "NA";

	public BackupRequest(Context context)
	{
		// The e-mail or phone and the registration mode are the values stored for the user at
		// construction time.
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
		email_phone = megoUserData.getUserEmailId();
		registrationmode = megoUserData.getReg_mode();
	}
}
