/*
 * Receives the profile details, or a MegoUserException, when the fetch completes.
 */
package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.MegoUserException;

public interface IFetchAccount {
	void onComplete(MegoUserException e, ProfileDetailsResponse profileDetailsResponse);
}
