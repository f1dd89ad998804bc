/*
 * Drives sign-up through MegoUserSDK_, which gets this activity as its IAdvanceHandler and its
 * lifecycle calls and activity results. Subclasses change the layout, the submit call, the social
 * types and the switch target by overriding the protected hooks. On success, onResponse broadcasts
 * the result, ends the page event and closes the screen; on failure it only broadcasts the
 * message, so the screen stays open.
 */
package com.syrofen.activities.zomato;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syrofen.activities.FinishListener;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserSDK_;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.activities.ModuleHandler;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.activities.SDK_;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK.MegoUserType;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;

/**
 * The e-mail sign-up screen, with Facebook and Google sign-up and a way to the login screen. The
 * result goes to the registration flow as broadcast "custom_message_passer" (id 2 sign-up, 1
 * login).
 */
public class RegistrationActivity extends Activity implements View.OnClickListener, IAdvanceHandler {

	protected MegoUserSDK_ megoUserSDK;
	protected MegoUserData share;
	protected EditText ed_email, ed_password;
	/**
	 * isLaunched is cleared on the first resume that counts. isMyAccount turns off both that
	 * prompt count and the skip report.
	 */
	private boolean isLaunched, isMyAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MegoUserUtility.setScreenOrientation(this);
		share = MegoUserData.getInstance(this);
		isLaunched = getIntent().getBooleanExtra("isLaunched", false);
		isMyAccount = getIntent().getBooleanExtra("isMyAccount", false);
		setContentView(layout());
		ed_email = (EditText) findViewById(R.id.ed_email);
		ed_password = (EditText) findViewById(R.id.ed_password);
		Button main = (Button) findViewById(R.id.btn_submit);
		// The submit button takes the theme color only when one is set, and Color.parseColor
		// throws on a string it cannot parse.
		if (MegoUserUtility.isValid(share.getThemeColor()))
			main.setBackgroundColor(Color.parseColor(share.getThemeColor()));
		for (int id : new int[]{R.id.btn_submit, R.id.btn_facebook, R.id.btn_google, R.id.txt_switch, R.id.btn_skip})
			findViewById(id).setOnClickListener(this);
		// Skip is visible only for the "optional" registration type; for other types it has a
		// listener but stays hidden.
		findViewById(R.id.btn_skip).setVisibility(share.getRegType().equalsIgnoreCase("optional") ? View.VISIBLE : View.GONE);
		megoUserSDK = MegoUserSDK_.getInstance(this, this);
	}

	protected int layout() {
		return R.layout.megouser_zomato_signup;
	}

	@Override
	protected void onStart() {
		super.onStart();
		megoUserSDK.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the first showing of a prompted screen counts as a registration prompt
		if (isLaunched && !isMyAccount) {
			// Counts at most once per instance: with a stored count of 3, the first resume writes
			// 4 and clears isLaunched, so later resumes add nothing.
			share.setTotalReg_count(share.getTotalReg_Count() + 1);
			share.setREGLaunchHappened(true);
			isLaunched = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		megoUserSDK.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		megoUserSDK.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		megoUserSDK.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		try {
			// The e-mail is trimmed but the password is passed as typed, so spaces in it count.
			if (id == R.id.btn_submit)
				submit(ed_email.getText().toString().trim(), ed_password.getText().toString());
			else if (id == R.id.btn_facebook)
				megoUserSDK.initialize(facebook());
			else if (id == R.id.btn_google)
				megoUserSDK.initialize(google());
			else if (id == R.id.txt_switch)
				switchScreen();
			else if (id == R.id.btn_skip)
				skip();
		} catch (MegoUserException e) {
			MegoUserUtility.display(this, e.getMessage());
		}
	}

	protected void submit(String email, String password) throws MegoUserException {
		megoUserSDK.initialize(MegoUserType.EMAIL_REG, email, password);
	}

	protected MegoUserType facebook() {
		return MegoUserType.FACEBOOK_REG;
	}

	protected MegoUserType google() {
		return MegoUserType.GOOGLE_REG;
	}

	protected void switchScreen() {
		SDK_.showLogin(this, true);
		finish();
	}

	/**
	 * With isMyAccount, skip only closes the screen. Otherwise an optional registration counts the
	 * skip and reports id 2 as failed with "Cancelled by User", while any other type calls
	 * FinishListener instead.
	 */
	private void skip() {
		if (!isMyAccount) {
			if (share.getRegType().equalsIgnoreCase("optional")) {
				share.setSkip_count(share.getSkip_count() + 1);
				sendMessage("Cancelled by User", false, 2);
			} else {
				FinishListener.getInstance().finish();
			}
		}
		finish();
	}

	protected void sendMessage(String message, boolean status, int id) {
		Intent intent = new Intent("custom_message_passer");
		// Limited to this app's package, so only the app's own receivers get the result.
		intent.setPackage(getPackageName());
		intent.putExtra("message", message);
		intent.putExtra("status", status);
		intent.putExtra("id", id);
		sendBroadcast(intent);
	}

	@Override
	public void onResponse(MegoUserType type, MegoUserException exception, ProfileDetailsResponse profile) {
		// Password reset results are not broadcast: an error is shown, and a success shows
		// nothing.
		if (type == MegoUserType.FORGOT_PASW) {
			if (exception != null)
				MegoUserUtility.display(this, exception.getMessage());
			return;
		}
		// Only the three login types count as login; every other type reports as sign-up with id
		// 2.
		boolean login = type == MegoUserType.EMAIL_LOGIN || type == MegoUserType.FACEBOOK_LOGIN || type == MegoUserType.GOOGLE_LOGIN;
		sendMessage(exception == null ? "success" : exception.getMessage(), exception == null, login ? 1 : 2);
		if (exception == null) {
			// Ends the event under the page name. If no initializeEvent used that name,
			// ModuleHandler logs 0 ms.
			ModuleHandler.terminateEvent(this, true, login ? "Login Page" : "SignUp Page");
			MegoUserUtility.display(this, login ? "Login success" : "Registration success");
			finish();
		}
	}
}
