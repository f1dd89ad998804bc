/*
 * Receives the outcome of an account update as a possible exception.
 */
package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.megouser.MegoUserException;

public interface IUpdateAccount {
	void onComplete(MegoUserException e);
}
