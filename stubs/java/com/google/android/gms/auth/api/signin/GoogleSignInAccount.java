/*
 * Stand-in for Google Play services sign-in (Google sign-in, Google+ and GoogleApiClient), a
 * sign-in service that is not rebuilt here. It signs in the Google account that the device holds
 * (AccountManager type "com.google", profile in its user data: given_name, family_name, gender
 * "0" male / "1" female, age_min, image) once the user has chosen it for the app (see
 * GoogleApiClient); until then connecting fails with SIGN_IN_REQUIRED.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.plus.model.people.Person;

public final class GoogleSignInAccount {
	private final String email;
	private final Person person;

	public GoogleSignInAccount(String email, Person person) {
		this.email = email;
		this.person = person;
	}

	public String getEmail() {
		return email;
	}

	public String getId() {
		return person.getId();
	}

	public String getDisplayName() {
		return person.getDisplayName();
	}

	/** The picture's address without a size (the Google+ one without its "?sz="). */
	public Uri getPhotoUrl() {
		String url = person.getImage().getUrl();
		return url.equals("") ? null : Uri.parse(url.substring(0, url.indexOf("?sz=")));
	}
}
