package com.syrofen.megouser;

/**
 * Error reported by the MegoUser SDK. The code tells the cause, e.g. 103 not configured, 107 not
 * registered, 108 not logged in, 110 invalid details; -1 and 1 carry a server or flow message.
 */
public class MegoUserException extends Exception {

	private final int code;

	public MegoUserException(int code, String message) {
		super(message);
		this.code = code;
	}

	public MegoUserException(Exception e) {
		super(e.getMessage(), e);
		this.code = -1;
	}

	public int getCode() {
		return code;
	}
}
