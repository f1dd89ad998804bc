/*
 * Stand-in for the MoPub ads SDK (com.mopub.mobileads), which can't be had here. It loads nothing from
 * outside: every load ends in the SDK's own failure callback (no fill), on the main thread, so the
 * app's code runs on as it does when no ad is served.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    NETWORK_INVALID_STATE
}
