package com.dranemex.admobad;

/**
 * The interstitial rotation's state: each provider's weight from the ads configuration and how
 * often it has served (or failed) in the current cycle.
 */
public class EngineConstant {

    public static int ADMOB = 0;
    public static int MOPUB = 0;
    public static int VUNGLE = 0;
    public static int APPBRAIN = 0;

    public static int ADMOB_COUNT = 0;
    public static int MOPUB_COUNT = 0;
    public static int VUNGLE_COUNT = 0;
    public static int APPBRAIN_COUNT = 0;

    public static String ADMOB_PROVIDER_ID = "NA";

    /** Cleared by the item detail screen when it shows; set again by nothing. */
    public static boolean isFirst = true;
}
