/*
 * Stand-in for Google Play services sign-in (Google sign-in, Google+ and GoogleApiClient), a
 * sign-in service that is not rebuilt here. The people that a People API load answers.
 */
package com.google.android.gms.plus.model.people;

import java.util.ArrayList;

public final class PersonBuffer {
	private final ArrayList<Person> people = new ArrayList<Person>();

	public PersonBuffer(Person person) {
		if (person != null)
			people.add(person);
	}

	public int getCount() {
		return people.size();
	}

	public Person get(int position) {
		return people.get(position);
	}

	public void release() {
	}
}
