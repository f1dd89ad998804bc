package com.syrofen.megoeventsSocket;

/**
 * Answer of an event-rules request: the JSON reply with its request code, or the error message.
 */
public interface Response {

	void onResponseObtained(Object object, int responseType, boolean flag);

	void onErrorObtained(String error, int responseType);
}
