/*
 * Callback that reports a phone number status as a flag together with a MegoUserException.
 */
package com.syrofen.activities.interfaces;

import com.syrofen.megouser.MegoUserException;

public interface IPhoneNumberStatus {
	void onDone(MegoUserException exception, boolean status);
}
