/*
 * Stand-in for Google Play services sign-in (Google sign-in, Google+ and GoogleApiClient), a
 * sign-in service that is not rebuilt here. It signs in the Google account that the device holds
 * (AccountManager type "com.google", profile in its user data: given_name, family_name, gender
 * "0" male / "1" female, age_min, image); with none, connecting fails with SIGN_IN_REQUIRED.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
	public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

	public static final class Builder {
		public Builder(GoogleSignInOptions options) {
		}

		public Builder requestEmail() {
			return this;
		}

		public Builder requestProfile() {
			return this;
		}

		public GoogleSignInOptions build() {
			return new GoogleSignInOptions();
		}
	}
}
