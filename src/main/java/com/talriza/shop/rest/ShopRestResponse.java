/*
 * Callbacks for a finished request: a result or an error, each tagged with its response type.
 */
package com.talriza.shop.rest;

public interface ShopRestResponse {

    void onResponseObtained(Object responseObtained, int responseType, boolean local);

    void onErrorObtained(String error, int responseType);
}
