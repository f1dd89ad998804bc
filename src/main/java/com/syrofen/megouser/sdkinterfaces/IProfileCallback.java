/*
 * Receives the outcome of a profile action as a possible exception.
 */
package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.megouser.MegoUserException;

public interface IProfileCallback {
	void onDone(MegoUserException e);
}
