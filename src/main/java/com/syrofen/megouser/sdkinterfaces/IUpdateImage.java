/*
 * Receives an exception or the response text of an image update.
 */
package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.megouser.MegoUserException;

public interface IUpdateImage {
	void onDone(MegoUserException e, String response);
}
