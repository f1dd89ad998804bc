/*
 * Stand-in for Google Play services sign-in (Google sign-in, Google+ and GoogleApiClient), a
 * sign-in service that is not rebuilt here. It signs in the Google account that the device holds
 * (AccountManager type "com.google", profile in its user data: given_name, family_name, gender
 * "0" male / "1" female, age_min, image); with none, connecting fails with SIGN_IN_REQUIRED.
 */
package com.google.android.gms.plus;

import com.google.android.gms.plus.model.people.Person;

import java.util.ArrayList;

public final class People {
	public static final class LoadPeopleResult {
		private final ArrayList<Person> people = new ArrayList<Person>();

		LoadPeopleResult(Person person) {
			if (person != null)
				people.add(person);
		}

		public ArrayList<Person> getPersonBuffer() {
			return people;
		}
	}
}
