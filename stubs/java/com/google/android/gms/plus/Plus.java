/*
 * Stand-in for Google Play services sign-in (Google sign-in, Google+ and GoogleApiClient), a
 * sign-in service that is not rebuilt here. It signs in the Google account that the device holds
 * (AccountManager type "com.google", profile in its user data: given_name, family_name, gender
 * "0" male / "1" female, age_min, image) once the user has chosen it for the app (see
 * GoogleApiClient); until then connecting fails with SIGN_IN_REQUIRED.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
	public static final Object API = new Object();
	public static final Object SCOPE_PLUS_LOGIN = new Object();
	public static final PeopleApi PeopleApi = new PeopleApi();
	public static final AccountApi AccountApi = new AccountApi();

	public static final class PlusOptions {
		public static Builder builder() {
			return new Builder();
		}

		public static final class Builder {
			public PlusOptions build() {
				return new PlusOptions();
			}
		}
	}

	public static final class PeopleApi {
		public Person getCurrentPerson(GoogleApiClient client) {
			return client.getAccount() == null ? null : new Person(client.getContext(), client.getAccount());
		}

		public PendingResult<People.LoadPeopleResult> load(GoogleApiClient client, String id) {
			return new PendingResult<People.LoadPeopleResult>(new People.LoadPeopleResult(getCurrentPerson(client)));
		}
	}

	public static final class AccountApi {
		public String getAccountName(GoogleApiClient client) {
			return client.getAccount() == null ? null : client.getAccount().name;
		}

		public void clearDefaultAccount(GoogleApiClient client) {
			client.forget();
		}

		public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) {
			client.forget();
			client.disconnect();
			return new PendingResult<Status>(new Status(0));
		}
	}
}
