package com.syrofen.rest;

/**
 * Answer of a master-service request: the JSON reply (or the local host file's text) with its request
 * type, or the error message.
 */
public interface AuthResponse {

	void onResponseObtained(Object data, int type, boolean showMessage);

	void onErrorObtained(String msg, int type);
}
