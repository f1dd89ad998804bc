/*
 * Reuses the sign-up screen with a login layout and swaps each action for its login counterpart,
 * so the parent's onResponse reports these results with id 1.
 */
package com.syrofen.activities.zomato;

import android.view.View;

import com.syrofen.activities.SDK_;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK.MegoUserType;
import com.syrofen.megouser.R;

/**
 * The login screen: e-mail and password, Facebook or Google, and a password reset mail for the
 * e-mail given ("showRecovery" shows that link).
 */
public class LoginActivity extends RegistrationActivity {

	@Override
	protected int layout() {
		return R.layout.megouser_zomato_login;
	}

	@Override
	protected void onPostCreate(android.os.Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		View forgot = findViewById(R.id.txt_forgot);
		// The reset link shows unless the intent sets showRecovery to false.
		forgot.setVisibility(getIntent().getBooleanExtra("showRecovery", true) ? View.VISIBLE : View.GONE);
		forgot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The reset uses the e-mail as typed in the field. onResponse handles
					// FORGOT_PASW by only showing an error and keeping the screen open.
					megoUserSDK.initialize(MegoUserType.FORGOT_PASW, ed_email.getText().toString().trim());
				} catch (MegoUserException e) {
					com.syrofen.activities.MegoUserUtility.display(LoginActivity.this, e.getMessage());
				}
			}
		});
	}

	@Override
	protected void submit(String email, String password) throws MegoUserException {
		megoUserSDK.initialize(MegoUserType.EMAIL_LOGIN, email, password);
	}

	@Override
	protected MegoUserType facebook() {
		return MegoUserType.FACEBOOK_LOGIN;
	}

	@Override
	protected MegoUserType google() {
		return MegoUserType.GOOGLE_LOGIN;
	}

	@Override
	protected void switchScreen() {
		// Opens the sign-up screen with isMyAccount set, so that screen's onResume counts no
		// registration prompt and its skip only closes it.
		SDK_.showRegEmail(this, true);
		finish();
	}
}
