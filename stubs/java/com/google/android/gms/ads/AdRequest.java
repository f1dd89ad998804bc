/*
 * Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), which can't be had here. It loads
 * nothing from outside: every ad load ends in the SDK's own failure callback (no fill), on the main
 * thread, so the app's code runs on as it does when no ad is served.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
