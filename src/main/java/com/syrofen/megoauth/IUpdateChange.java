package com.syrofen.megoauth;

/**
 * Told by AuthMewardUpdater when the stored user (meward id and token) changes.
 */
public interface IUpdateChange {

	void onUserChange(String oldValue, String newValue);
}
