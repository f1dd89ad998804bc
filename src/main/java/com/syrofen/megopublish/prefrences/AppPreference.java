/*
 * Reads and writes app settings in one private SharedPreferences file named "appprefrence", with
 * every key defined as a constant here. Each method opens the preferences again through the stored
 * context instead of caching them. Setters save with apply(), which updates memory at once and
 * writes to disk in the background. The string getters differ only in the default they return for
 * a missing key, and updateConfiguration copies a ConfigDetail into seven of these keys.
 */
package com.syrofen.megopublish.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.rest.outgoing.ConfigDetail;

/**
 * Instances hold no values themselves, so several AppPreference objects built on the same context
 * see the same stored data.
 */
public class AppPreference {

    /**
     * Callers pass these public keys to the generic getters and setters; changing a literal leaves
     * values already saved under the old name unreachable.
     */
    public static final String SET_STARTTIMER = "set_start";
    public static final String SET_RESTETIMER = "set_reset";
    public static final String NEXT_LOCAL_DATA = "next_local_data";
    public static final String NEXT_LOCAL_DETAIL_DATA = "next_local_detail_data";
    public static final String FILTER_PREV_DATA = "filter_prev_data";
    public static final String ADS_FIRSTCLICK ="add_firstclick";
    public static final String SEARCHDATAHISTORY="searchdatahistory";

    /* sharedPreferences file name */
    private static final String APP_PREFRENCE = "appprefrence";
    /**
     * updateConfiguration writes these seven keys as strings, so read them with getString; calling
     * getBoolean on a key that holds a String throws ClassCastException.
     */
    public static final String APP_ISVIEWABLE = "appviewable";
    public static final String APP_ISUPLOAD = "appisupload";
    public static final String APP_ISRATING = "appisrating";
    public static final String APP_THEME = "apptheme";
    public static final String APP_COLOR = "appcolor";
    public static final String APP_ANIMATION = "appanimation";
    public static final String APP_THEME_TYPE = "appthemetype";
    // PLaystore Address
    public static final String APPSTORE_ADDRESS ="appstoreAddress";
    public static final String APPSTORE_ID="appstoreid";

    //Maintheme Preference
    public static final String MAINPAGE_NAVCOLOR="mainpage_navigationbar_color";
    public static final String MAINPAGE_NAVCOLOR_THEME="themecolor_navigationbar";
    public static final String MAINPAGE_STATUSCOLOR="mainpage_statusbar_color";
    public static final String MAINPAGE_STATUSCOLOR_THEME="themecolor_statusbar";
    public static final String MAINPAGE_CURENCYSYMBOL="mainpage_curency_symbol";
    public static final String MAINPAGE_CURENCYDECIMAL="mainpage_curency_Decimal";
    public static final String MAINPAGE_DECIMALFORMAT="mainpage_decimal_format";
    public static final String MAINPAGE_HOMEENABLED="mainpage_homeenabled";
    public static final String MAINPAGE_TITLE="main_page_title";
    public static final String MAINPAGE_TITLECOLOR="main_page_titlecolor";
    public static final String MAINPAGE_DEFAULTTYPE="mainpage_default_type";
    public static final String MAINPAGE_BUTTON_ENABLE="mainpage_button_enable";
    public static final String FAVOURATE_ENABLE="favourate_enable";
    public static final String MAINPAGE_PRICESHOW="mainpage_price_show";
    public static final String STORE_TYPE="mainpage_strore_type";
    public static final String MAINPAGE_STORE_VIEWTYPE="mainpage_store_viewtype";

    /**
     * Can be any Context; this object keeps a strong reference to it for its own lifetime.
     */
    private Context mContext;

    public AppPreference(Context context) {
        this.mContext = context;
    }

    /**
     * Per the SharedPreferences.Editor contract, a null value removes the key, so a later
     * getString returns its default.
     */
    public void setString(String key, String value) {
        SharedPreferences pres = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pres.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void setBoolean(String key, boolean value) {
        SharedPreferences pres = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pres.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Returns "" when the key is absent; getString2, getString3 and getString4 do the same lookup
     * with the defaults "0", "30" and "10".
     */
    public String getString(String key) {
        SharedPreferences pres = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return pres.getString(key, "");
    }
    public String getString2(String key) {
        SharedPreferences pres = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return pres.getString(key, "0");
    }
    public String getString3(String key) {
        SharedPreferences pres = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return pres.getString(key, "30");
    }
    public String getString4(String key) {
        SharedPreferences pres = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return pres.getString(key, "10");
    }
    /**
     * The primitive from SharedPreferences.getBoolean is autoboxed, so the result is never null,
     * and a missing key yields false.
     */
    public Boolean getBoolean(String key) {
        SharedPreferences pres = mContext.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Boolean bool = pres.getBoolean(key, false);
        return bool;
    }

    /**
     * update configuration which is required
     * @param configDetail
     */
    public void updateConfiguration(ConfigDetail configDetail) {
        // Each field goes through setString, so each write is a separate apply(). A null field in
        // configDetail clears that key instead of storing a value.
        setString(AppPreference.APP_THEME_TYPE, configDetail.themeType);
        setString(AppPreference.APP_ANIMATION, configDetail.animation);
        setString(AppPreference.APP_COLOR, configDetail.colorcode);
        setString(AppPreference.APP_ISRATING, configDetail.israting);
        setString(AppPreference.APP_ISUPLOAD, configDetail.isupload);
        setString(AppPreference.APP_ISVIEWABLE, configDetail.isview);
        setString(AppPreference.APP_THEME, configDetail.theme);
    }

}
