package com.syrofen.encryption;

import android.content.Context;

import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Encrypts the values of a module's requests with the module's key from the host lookup
 * ("<module>encryptionkey"), AES as SharedEncryption does, when the host lookup switched encryption on
 * ("isencryption"). Without both, values go as they are.
 */
public class Encrypter {

	/** The modes of encryptString: 1 the master service, 5 the cart; encrypt() is the event module's. */
	public static final int MODE_EVENT = 0, MODE_UNIFIED = 1, MODE_CART = 5;

	/** The event module's values (reward events). */
	public static String encrypt(Context context, String text) {
		return encryptString(context, text, MODE_EVENT);
	}

	public static String decrypt(Context context, String text) {
		String key = key(context, MODE_EVENT);
		if (key == null || text == null || text.length() == 0) {
			return text;
		}
		try {
			return SharedEncryption.decryptStack(key, text);
		} catch (Exception e) {
			AuthLogger.logException(e);
			return text;
		}
	}

	public static String encryptString(Context context, String text, int mode) {
		String key = key(context, mode);
		if (key == null || text == null) {
			return text;
		}
		try {
			return SharedEncryption.encryptStack(key, text).trim();
		} catch (Exception e) {
			AuthLogger.logException(e);
			return text;
		}
	}

	private static String key(Context context, int mode) {
		String module = mode == MODE_UNIFIED ? "unified" : mode == MODE_CART ? "megocart" : mode == MODE_EVENT ? "megorewardsinapp" : null;
		if (context == null || module == null) {
			return null;
		}
		AuthorisedPreference preference = new AuthorisedPreference(context);
		if (!preference.getBoolean(AuthorisedPreference.KEY_ISENCRYPTIONREQUIRED)) {
			return null;
		}
		String key = preference.getString(module + "encryptionkey");
		int n = key.length();
		return n == 16 || n == 24 || n == 32 ? key : null;
	}
}
