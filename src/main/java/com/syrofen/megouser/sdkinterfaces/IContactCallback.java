/*
 * Receives a contact, or a MegoUserException, when the operation ends.
 */
package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.megouser.MegoUserContact;
import com.syrofen.megouser.MegoUserException;

public interface IContactCallback {
	void onDone(MegoUserContact contact, MegoUserException e);
}
