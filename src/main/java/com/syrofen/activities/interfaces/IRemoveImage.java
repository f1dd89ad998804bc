/*
 * Callback for removing the profile image that reports its outcome through a MegoUserException.
 */
package com.syrofen.activities.interfaces;

import com.syrofen.megouser.MegoUserException;

public interface IRemoveImage {
	void onDone(MegoUserException exception);
}
