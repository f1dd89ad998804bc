package com.syrofen.megoauth;

/**
 * Result of the authorisation that MegoAuthorizer runs: the meward id, the token key and the app id on
 * success, or the reason of the failure.
 */
public interface IAuthorized {

	void onSucessAuthorization(String mewardId, String tokenKey, String appId);

	void onFailureAuthorization(String reason);
}
