package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.megouser.MegoUserException;

/**
 * Results of the registration flow started by MegoUser.initiateRegistration; a null exception
 * means success.
 */
public interface IResponseHandler {
	void onLoginCallBack(MegoUserException e);

	void onRegisterCallBack(MegoUserException e);

	void onRegisterPromptInvocation(MegoUserException e);
}
