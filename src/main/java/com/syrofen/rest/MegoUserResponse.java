package com.syrofen.rest;

/**
 * Receives the answers of MegoUserController, by the request code it was built with.
 */
public interface MegoUserResponse {
	void onResponseObtained(Object response, int requestCode, boolean status);

	void onErrorObtained(String error, int requestCode);
}
