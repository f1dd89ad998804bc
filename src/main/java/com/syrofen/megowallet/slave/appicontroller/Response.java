package com.syrofen.megowallet.slave.appicontroller;

/**
 * Callback for the cart's request results; the same two methods as socket.Response, whose type
 * it takes on so one implementation serves both.
 */
public interface Response extends socket.Response {

	void onResponseObtained(Object object, int responseType, boolean fromAsset);

	void onErrorObtained(String message, int responseType);
}
