/*
 * Stand-in for Google Play services sign-in (Google sign-in, Google+ and GoogleApiClient), a
 * sign-in service that is not rebuilt here. It signs in the Google account that the device holds
 * (AccountManager type "com.google", profile in its user data: given_name, family_name, gender
 * "0" male / "1" female, age_min, image) once the user has chosen it for the app (see
 * GoogleApiClient); until then connecting fails with SIGN_IN_REQUIRED.
 */
package com.google.android.gms.plus.model.people;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/** The profile of the device's Google account. */
public final class Person {
	private final Context context;
	private final Account account;

	public Person(Context context, Account account) {
		this.context = context;
		this.account = account;
	}

	private String data(String key) {
		String v = AccountManager.get(context).getUserData(account, key);
		return v == null ? "" : v;
	}

	public String getId() {
		return Integer.toHexString(account.name.hashCode());
	}

	public String getDisplayName() {
		return (data("given_name") + " " + data("family_name")).trim();
	}

	public String getBirthday() {
		return data("birthday");
	}

	public int getGender() {
		return data("gender").equals("1") ? 1 : 0;
	}

	public Name getName() {
		return new Name();
	}

	public Image getImage() {
		return new Image();
	}

	public boolean hasAgeRange() {
		return !data("age_min").equals("");
	}

	public AgeRange getAgeRange() {
		return hasAgeRange() ? new AgeRange(Integer.parseInt(data("age_min"))) : null;
	}

	public final class Name {
		public String getGivenName() {
			return data("given_name");
		}

		public String getFamilyName() {
			return data("family_name");
		}
	}

	public final class Image {
		/** The picture's address with its size, as Google+ gives it: "…?sz=50". */
		public String getUrl() {
			return data("image").equals("") ? "" : data("image") + "?sz=50";
		}
	}

	public static final class AgeRange {
		private final int min;

		AgeRange(int min) {
			this.min = min;
		}

		public boolean hasMin() {
			return true;
		}

		public int getMin() {
			return min;
		}

		public boolean hasMax() {
			return false;
		}

		public int getMax() {
			return 0;
		}
	}
}
