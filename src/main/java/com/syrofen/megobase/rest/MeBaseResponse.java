package com.syrofen.megobase.rest;

/**
 * Callback of a configuration request: the reply (a JSONObject, or the cached body as a String)
 * or the error text, each with the request code the caller passed in.
 */
public interface MeBaseResponse {

    void onResponseObtained(Object object, int requestCode, boolean isCache);

    void onErrorObtained(String message, int requestCode);
}
