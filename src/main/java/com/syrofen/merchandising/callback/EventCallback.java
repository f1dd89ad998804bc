package com.syrofen.merchandising.callback;

/**
 * Listener for reward events sent through ConnectSdk.
 */
public interface EventCallback {
}
