package com.syrofen.activities;

import com.syrofen.megouser.sdkinterfaces.IProfileCallback;

/**
 * Hands the caller's profile callback from MegoUser.showAccount to the profile screen.
 */
public final class ProfileListener {

	private static final ProfileListener instance = new ProfileListener();
	private IProfileCallback callback;

	public static ProfileListener getInstance() {
		return instance;
	}

	public void set(IProfileCallback callback) {
		this.callback = callback;
	}

	public IProfileCallback get() {
		return callback;
	}
}
