package com.syrofen.activities;

import android.content.Context;

import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.outgoing.ProfilePicUpdate;

import org.json.JSONObject;

/**
 * Uploads a Base64 profile picture (code 20) and keeps the picture URL that the server answers.
 */
public final class ProfilePicHandler {

	public interface ProfilePic {
		/** On success the server's answer and true; else the error and false. */
		void onDone(Object response, boolean status);
	}

	private ProfilePicHandler() {
	}

	public static void updateProfilePicture(final Context context, String base64, final ProfilePic callback) {
		ProfilePicUpdate update = new ProfilePicUpdate(context);
		update.profilepic = base64;
		new MegoUserController(context, new MegoUserResponse() {
			@Override
			public void onResponseObtained(Object response, int requestCode, boolean status) {
				String url = "NA";
				try {
					url = new JSONObject(response.toString()).optString("profilepic");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (MegoUserUtility.isValid(url))
					MegoUserData.getInstance(context).setUser_ImgPath(url);
				callback.onDone(response, true);
			}

			@Override
			public void onErrorObtained(String error, int requestCode) {
				callback.onDone(error, false);
			}
		}, 20, false).makeProfilePicRequest(update);
	}
}
