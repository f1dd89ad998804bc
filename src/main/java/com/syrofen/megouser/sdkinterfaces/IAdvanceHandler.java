package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;

/**
 * Result of a MegoUserSDK_ action; exception is null on success.
 */
public interface IAdvanceHandler {
	void onResponse(MegoUserSDK.MegoUserType type, MegoUserException exception, ProfileDetailsResponse profileDetailsResponse);
}
