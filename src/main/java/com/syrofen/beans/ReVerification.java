package com.syrofen.beans;

/**
 * Phone reverification: hours after the last login (time) and whether it may be skipped
 * (verification 1).
 */
public final class ReVerification {
	public int isEnabled;
	public String time;
	public int verification;
}
