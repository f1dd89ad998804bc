package com.syrofen.megoeventrestful.outgoing;

/**
 * Reply to a unique-id request.
 */
public class UniqueRegistrarResponse {

	public String status;
	public String msg;
}
