package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * The page builder's helpers: the app's theme colour and empty-value checks.
 */
public class MeBaseUtility {

    /**
     * null, "", "na" and "null" (in any case) become "".
     */
    public static String checknull(String value) {
        if (value == null || "".equals(value) || "na".equalsIgnoreCase(value) || "null".equalsIgnoreCase(value))
            value = "";
        return value;
    }

    public static String getThemeColor(Context context) {
        return new AuthorisedPreference(context).getThemeColor();
    }
}
