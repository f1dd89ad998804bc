/*
 * Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), which can't be had here. It loads
 * nothing from outside: every ad load ends in the SDK's own failure callback (no fill), on the main
 * thread, so the app's code runs on as it does when no ad is served.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /** The screen's width by a height that fits it. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
