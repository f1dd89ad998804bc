/*
 * Stand-in for Google Play services sign-in (Google sign-in, Google+ and GoogleApiClient), a
 * sign-in service that is not rebuilt here. It signs in the Google account that the device holds
 * (AccountManager type "com.google", profile in its user data: given_name, family_name, gender
 * "0" male / "1" female, age_min, image) once the user has chosen it for the app (see
 * GoogleApiClient); until then connecting fails with SIGN_IN_REQUIRED.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;

public final class Auth {
	public static final Object GOOGLE_SIGN_IN_API = new Object();
	public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

	public static final class GoogleSignInApi {
		private static final String ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN", EMAIL = "email";

		/** The sign-in screen's intent; it names the device account that it signs in. */
		private GoogleApiClient last;

		public Intent getSignInIntent(GoogleApiClient client) {
			last = client;
			Intent intent = new Intent(ACTION);
			if (client.getAccount() != null)
				intent.putExtra(EMAIL, client.getAccount().name);
			return intent;
		}

		/** The sign-in screen answers with the intent it was given: its account is chosen and signed in. */
		public GoogleSignInResult getSignInResultFromIntent(Intent data) {
			if (data == null || last == null || !data.hasExtra(EMAIL))
				return new GoogleSignInResult(null);
			last.choose();
			last.connect();
			return result(last);
		}

		/** The chosen account's sign-in, or a failed one while the user has not chosen it. */
		public GoogleSignInResult result(GoogleApiClient client) {
			return client.getToken() == null ? new GoogleSignInResult(null)
					: new GoogleSignInResult(new GoogleSignInAccount(client.getAccount().name,
					Plus.PeopleApi.getCurrentPerson(client)));
		}

		public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
			return new OptionalPendingResult<GoogleSignInResult>(result(client));
		}

		public PendingResult<Status> signOut(GoogleApiClient client) {
			client.forget();
			client.disconnect();
			return new PendingResult<Status>(new Status(0));
		}
	}
}
