package com.syrofen.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syrofen.activities.MAXIM.MegoUserMAXIMMainPageNew;
import com.syrofen.activities.MAXIM.MegoUserMaximLoginNew;
import com.syrofen.activities.mevolife.MevoMainPage;
import com.syrofen.activities.mevolife.MevoSignIn;
import com.syrofen.activities.zomato.LoginActivity;
import com.syrofen.activities.zomato.RegistrationActivity;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.beans.UserRequiredData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.sdkinterfaces.IEmailVerification;

/**
 * Static account actions of the SDK: logout, the e-mail verification state, and the themed
 * sign-up and login screens.
 */
public final class SDK_ {

	public interface ILogout {
		void onDone(boolean status, String message);
	}

	private SDK_() {
	}

	public static void logout(Activity activity, ILogout iLogout) {
		MegoUserData data = MegoUserData.getInstance(activity);
		if (!data.getIsUserRegistered()) {
			iLogout.onDone(false, "You're not registered");
			return;
		}
		clearSession(activity);
		iLogout.onDone(true, "Logged out successfully");
	}

	/**
	 * Takes the new app ids that the anonymous logout stored in AuthorisedPreference and clears
	 * the user's data.
	 */
	public static void logoutAnon(Context context) throws MegoUserException {
		MegoUserData data = MegoUserData.getInstance(context);
		if (!data.getIsUserRegistered())
			throw new MegoUserException(107, "You're not registered");
		AuthorisedPreference preference = new AuthorisedPreference(context);
		if (MegoUserUtility.isValid(preference.getMewardId()))
			data.setAppMewardId(preference.getMewardId());
		if (MegoUserUtility.isValid(preference.getTokenKey()))
			data.setAppTokenKey(preference.getTokenKey());
		clearSession(context);
	}

	/**
	 * Logs the user out on this device: the profile kept here is cleared, the app's own meward id
	 * and token replace the user's, and the status is that of a new user (0, not registered), from
	 * which the account row and the registration flow open the sign-up screen.
	 */
	public static void clearSession(Context context) {
		MegoUserData data = MegoUserData.getInstance(context);
		data.setUserLoggedIn(false);
		data.setUserRegistered(false);
		data.setUser_Status(0);
		data.setUserEmailId("NA");
		data.setAnonEmailId("NA");
		data.setUserFirstName("NA");
		data.setUserLastName("NA");
		data.setUser_ImgPath("NA");
		data.setUserContact("NA");
		data.setSMSVerificationStatus(false);
		data.setBasicInfo("NA");
		data.setUsedChannel("NA");
		data.setUserStoreId("NA");
		data.setIsProfileFetched(false);
		data.setMewardId(data.getAppMewardId());
		data.setTokenKey(data.getAppTokenKey());
		AuthorisedPreference preference = new AuthorisedPreference(context);
		preference.setMewardId(data.getAppMewardId());
		preference.setTokenKey(data.getAppTokenKey());
		MegoUserDBase db = new MegoUserDBase(context);
		for (ProfileCustomField field : db.fetchProfileCustomFields()) {
			field.value = "NA";
			db.updateCustomFeild(field);
		}
		db.insertUserDetails(new UserRequiredData(context));
	}

	/** Status 2 is verified; otherwise the server is asked (code 5). */
	public static void isEmailVerified(Context context, final IEmailVerification iEmailVerification) {
		MeUserSDKMevo.isEmailVerified(context, new MeUserSDKMevo.IEmailVerification() {
			@Override
			public void onEmailVerifResponse(boolean isVerified) {
				iEmailVerification.onEmailVerifResponse(isVerified);
			}
		});
	}

	/** Opens the e-mail sign-up screen of the app's theme. */
	public static void showRegEmail(Context context, boolean isMyAccount) {
		String theme = MegoUserData.getInstance(context).getThemeType();
		Class<?> screen = theme.equalsIgnoreCase("theme5") ? MegoUserMAXIMMainPageNew.class
				: theme.equalsIgnoreCase("theme6") || theme.equalsIgnoreCase("theme7") ? RegistrationActivity.class
				: theme.equalsIgnoreCase("theme17") ? MevoMainPage.class : null;
		if (screen != null)
			context.startActivity(new Intent(context, screen).putExtra("isLaunched", true).putExtra("isMyAccount", isMyAccount));
	}

	/** Opens the login screen of the app's theme. */
	public static void showLogin(Context context, boolean showRecovery) {
		String theme = MegoUserData.getInstance(context).getThemeType();
		Class<?> screen = theme.equalsIgnoreCase("theme5") ? MegoUserMaximLoginNew.class
				: theme.equalsIgnoreCase("theme6") || theme.equalsIgnoreCase("theme7") ? LoginActivity.class
				: theme.equalsIgnoreCase("theme17") ? MevoSignIn.class : null;
		if (screen != null)
			context.startActivity(new Intent(context, screen).putExtra("isLaunched", true).putExtra("showRecovery", showRecovery));
	}
}
