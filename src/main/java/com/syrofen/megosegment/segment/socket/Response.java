/*
 * Receives request results or errors, each tagged with the caller's position number.
 */
package com.syrofen.megosegment.segment.socket;

public interface Response {
	void onResponseObtained(Object response, int position, boolean isCached);

	void onErrorObtained(String errorMessage, int position);
}
