/*
 * Callback for engine requests, giving a result or error tagged with the action id.
 */
package com.syrofen.megopublish.engine;

public interface MeEngineResponse {

    void onResponseObtained(Object response, int actionId, boolean issuccess);
    void onErrorObtained(String error, int actionId);
}
