package com.syrofen.megoauth;

import java.util.ArrayList;

/**
 * Hands a change of the authorised user on to every module that registered for it
 * (AuthorisedPreference.setTokenKey calls userChanged).
 */
public class AuthMewardUpdater {

	private static AuthMewardUpdater instance;
	private final ArrayList<IUpdateChange> listeners = new ArrayList<IUpdateChange>();
	private String lastUser = "";

	public static synchronized AuthMewardUpdater getInstance() {
		if (instance == null) {
			instance = new AuthMewardUpdater();
		}
		return instance;
	}

	public synchronized void register(IUpdateChange change) {
		if (change != null && !listeners.contains(change)) {
			listeners.add(change);
		}
	}

	public synchronized void unRegister(IUpdateChange change) {
		listeners.remove(change);
	}

	/**
	 * Tells the listeners the old and the new user, each as "mewardid#tokenkey".
	 */
	public void userChanged(String mewardId, String tokenKey) {
		String newUser = mewardId + "#" + tokenKey;
		String oldUser;
		ArrayList<IUpdateChange> copy;
		synchronized (this) {
			oldUser = lastUser;
			lastUser = newUser;
			copy = new ArrayList<IUpdateChange>(listeners);
		}
		for (IUpdateChange change : copy) {
			change.onUserChange(oldUser, newUser);
		}
	}
}
