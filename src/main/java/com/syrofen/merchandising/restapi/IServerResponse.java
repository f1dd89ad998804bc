package com.syrofen.merchandising.restapi;

/**
 * Receives the server's reply to a request, with the response type the request was sent under.
 */
public interface IServerResponse {
	void onSuccessResponse(Object response, int responseType);

	void onErrorResponse(String errorMsg, int responseType);
}
