package com.syrofen.megoeventrestful.outgoing;

/**
 * Reply to a unique-id request.
 */
public class UniqueCoinGeneratorResponse {

	public String status;
	public String msg;
}
