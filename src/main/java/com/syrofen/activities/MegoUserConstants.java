/*
 * Names four sign-in flows: Facebook or Google, each as registration or login.
 */
package com.syrofen.activities;

public final class MegoUserConstants {
	public enum MegoUserType {
		FACEBOOK_REG, FACEBOOK_LOGIN, GOOGLE_REG, GOOGLE_LOGIN
	}
}
