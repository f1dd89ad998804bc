package com.syrofen.megouser;

import android.content.Context;

import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.SDK_;

/**
 * Static state queries and logout of the MegoUser SDK, and the kinds of account action that the
 * SDK reports to its handlers.
 */
public final class MegoUserSDK {

	public enum MegoUserType {
		FACEBOOK_REG, FACEBOOK_LOGIN, GOOGLE_REG, GOOGLE_LOGIN, EMAIL_REG, EMAIL_LOGIN, FORGOT_PASW, PROFILE_UPDATE
	}

	private MegoUserSDK() {
	}

	/**
	 * Ends the session of a registered, logged-in user (107 / 108 otherwise). The user's data is
	 * cleared and the app's own meward id and token are restored; the user is left as a new one
	 * (status 0), whom the account row sends to the sign-up screen, with its way to login.
	 */
	public static boolean logout(Context context) throws MegoUserException {
		MegoUserData data = MegoUserData.getInstance(context);
		if (!data.getIsUserRegistered())
			throw new MegoUserException(107, "You're not registered");
		if (!data.getIsUserLoggedIn())
			throw new MegoUserException(108, "You're not logged in");
		SDK_.clearSession(context);
		return true;
	}

	public static boolean isLoggedIn(Context context) throws MegoUserException {
		return MegoUserData.getInstance(context).getIsUserLoggedIn();
	}

	public static boolean isRegistered(Context context) throws MegoUserException {
		return MegoUserData.getInstance(context).getIsUserRegistered();
	}

	/**
	 * The given first name, or the stored one when the given is empty or "NA"; an unset name ("NA")
	 * reads as empty.
	 */
	public static String getFirstname(Context context, String firstname) {
		if (firstname != null && !firstname.trim().equals("") && !firstname.equalsIgnoreCase("NA"))
			return firstname;
		String stored = MegoUserData.getInstance(context).getUserFirstName();
		return stored.equalsIgnoreCase("NA") ? "" : stored;
	}
}
