/*
 * Wraps one private SharedPreferences file, opened by name on every call, as typed getters and
 * setters for the rewards SDK's cached settings. getInstance keeps a single process-wide object
 * holding the first Context it was given, so contexts passed to later calls are ignored. Each
 * setter writes with apply, which updates the in-memory values at once and saves to disk in the
 * background. Each getter returns a fixed default when its key has never been written.
 * MegorewardsController writes the configured flag, the gifting flag, the minimum gift and the
 * coin balance, and reads them back for its public queries.
 */
package com.syrofen.megorewards;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class MewardPreference {

    /**
     * Name of the preferences file that every accessor here opens in private mode.
     */
    private static final String APP_PREFRENCE = "appPrefrence";
    private static final String COUNT = "count";
    private static final String MAX_IN_DAY = "maxinday";
    private static final String INDEX = "index";
    private static final String STORE_ID = "storeid";
    private static final String APP_INSTALLATION_DATE = "appInstallationDate";
    /**
     * The coin balance is stored as a string, not an int, under this key.
     */
    private static final String APP_CREDITS_COINS = "appcoins";
    private static final String STORE_NAME = "storeName";
    private static final String COUNTRY_CODE = "countryCode";
    private static final String LAST_TIME_STAMP = "lasttimestamp";
    private static final String GROUP_ID = "groupid";
    private static final String GETHOST_IP = "ip";
    /**
     * Fallback that getIP returns when no host value has been stored.
     */
    private static final String DEFAULT_URL = "http://203.0.113.10:9001/service";
    /**
     * Flag that getConfiguration checks to decide whether the config request still has to be sent.
     */
    private static final String MEWARDS_CONFIGURED = "mewards_config";
    private static final String KEY_FAILED_REQUEST = "failed_req";
    private static final String CONFIG_DETAIL = "gifting_status";
    private static final String DELETE_APP = "app_delete";
    private static final String EMAIL_DETAIL = "email_detail";
    private static final String DONTSHOW_STATUS = "dont_show";
    private static final String IS_ADS_ENABLE = "is_ads_enable";
    private static final String MIN_GIFT = "min_gift";
    private static final String MEWARD_ID = "meWardId";
    private static final String TOKEN_KEY = "tokenKey";
    private static final String KEY_IP = "ip";
    private static final String AMAZON_CURRENT_USER_ID = "current_user_id";
    private static final String ALLOW_GIFT = "allow_gift";
    private static final String SUBSCRIPTION_MSG = "subs_cancel_msg";
    /**
     * context for this class
     */
    private Context context;

    /**
     * instance of this class
     */
    private static MewardPreference mewardPreference = null;

    /**
     * Constructor to access the mewards preference.
     * Implemented using the singleton pattern.
     *
     * @param c context used to open the preferences
     */

    private MewardPreference(Context c) {
        context = c;
    }

    /**
     * The first call creates the instance and returns it; every later call returns that same
     * object, whatever context is passed.
     */
    public static MewardPreference getInstance(Context context) {
        if (mewardPreference == null) {
            return mewardPreference = new MewardPreference(context);
        }
        return mewardPreference;
    }

    /**
     * Count is kept as text; getCount returns "0" when nothing has been stored yet.
     */
    protected void setCount(String count) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(COUNT, count);
        editor.apply();
    }

    protected String getCount() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getString(COUNT, "0");
    }

    /**
     * Stored as an int; getMaxInDay returns 0 until it is set.
     */
    protected void setMaxInDay(int maxInDay) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(MAX_IN_DAY, maxInDay);
        editor.apply();
    }

    protected int getMaxInDay() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getInt(MAX_IN_DAY, 0);
    }

    /**
     * Index is a plain int value, and getIndex returns 0 when unset.
     */
    protected void setIndex(int Index) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(INDEX, Index);
        editor.apply();
    }

    protected int getIndex() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getInt(INDEX, 0);
    }

    /**
     * Unlike most string getters here, this one defaults to "1" rather than "0" or empty.
     */
    protected String getStoreId() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getString(STORE_ID, "1");
    }

    protected void setStoreId(String storeId) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(STORE_ID, storeId);
        editor.apply();

    }

    /**
     * Time is stored as a long; getAppInstallationDate returns 0 when it was never recorded.
     */
    protected void setAppInstallationDate(long time) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putLong(APP_INSTALLATION_DATE, time);
        editor.apply();
    }

    protected long getAppInstallationDate() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getLong(APP_INSTALLATION_DATE, 0);
    }

    /**
     * Callers convert this value with Integer.parseInt, so it must hold digits for
     * showTotalCredits to work.
     */
    public void setCreditsCoins(String Coins) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(APP_CREDITS_COINS, Coins);
        editor.apply();
    }

    /**
     * The "0" default makes showTotalCredits return 0 before the first coins response is saved.
     */
    public String getCreditsCoins() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getString(APP_CREDITS_COINS, "0");
    }

    /**
     * The store name defaults to an empty string in getStoreName.
     */
    protected void setStoreName(String storeName) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(STORE_NAME, storeName);
        editor.apply();
    }

    protected String getStoreName() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getString(STORE_NAME, "");
    }

    /**
     * The country code also defaults to an empty string when unset.
     */
    protected void setCountryCode(String countryCode) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(COUNTRY_CODE, countryCode);
        editor.apply();
    }

    protected String getCountryCode() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getString(COUNTRY_CODE, "");
    }

    /**
     * The timestamp is kept as text, and getLastTimeStamp returns "0" when none is stored.
     */
    protected void setLastTimeStamp(String timeStamp) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(LAST_TIME_STAMP, timeStamp);
        editor.apply();
    }

    protected String getLastTimeStamp() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getString(LAST_TIME_STAMP, "0");
    }

    /**
     * The ads setting is stored as a string; isAdsEnable returns that raw text, defaulting to "0",
     * not a boolean.
     */
    protected void setAdsEnable(String isAsdsEnable) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(IS_ADS_ENABLE, isAsdsEnable);
        editor.apply();
    }

    protected String isAdsEnable() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getString(IS_ADS_ENABLE, "0");
    }

    protected void setGroupID(String groupID) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(GROUP_ID, groupID);
        editor.apply();
    }

    /**
     * Returns "none" when no group has been stored.
     */
    protected String getGroupID() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getString(GROUP_ID, "none");
    }

    protected void setIP(String ip) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(GETHOST_IP, ip);
        editor.apply();
    }

    /**
     * Falls back to the built-in service address when no value is stored under the ip key.
     */
    protected String getIP() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getString(GETHOST_IP, DEFAULT_URL);
    }

    /**
     * MegorewardsController sets this to true as soon as a config response arrives, before parsing
     * it.
     */
    public void setMEWARDS_CONFIGURED(boolean mewardsconfigured) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putBoolean(MEWARDS_CONFIGURED, mewardsconfigured);
        editor.apply();
    }

    /**
     * False on a fresh install, which makes getConfiguration send the config request.
     */
    public boolean getMEWARDS_CONFIGURED() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getBoolean(MEWARDS_CONFIGURED, false);
    }

    public void setAllowGift(boolean allowGift) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putBoolean(ALLOW_GIFT, allowGift);
        editor.apply();
    }

    /**
     * Defaults to false, so gifting reads as disabled until a config response has enabled it.
     */
    public boolean getAllowGift() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getBoolean(ALLOW_GIFT, false);
    }

    /**
     * Receives mingiftcredits from the config response; getMinGift returns 0 when it is unset.
     */
    public void setMinGift(int minGift) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(MIN_GIFT, minGift);
        editor.apply();
    }

    protected int getMinGift() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getInt(MIN_GIFT, 0);
    }

    /**
     * Stored as an int under the failed-request key; getFailedRequest returns 0 when unset.
     */
    protected void setFailedRequest(int minFailedRequest) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(KEY_FAILED_REQUEST, minFailedRequest);
        editor.apply();
    }

    protected int getFailedRequest() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getInt(KEY_FAILED_REQUEST, 0);
    }

    protected void setDeleteApp(String deleteApp) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(DELETE_APP, deleteApp);
        editor.apply();
    }

    /**
     * The default here is lowercase "na", unlike the uppercase "NA" defaults of other getters, so
     * comparisons must match the case.
     */
    protected String getDeleteApp() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getString(DELETE_APP, "na");
    }

    /**
     * Config status is an int, and 0 is returned until setConfigStatus has been called.
     */
    protected int getConfigStatus() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getInt(CONFIG_DETAIL, 0);
    }

    protected void setConfigStatus(int status) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(CONFIG_DETAIL, status);
        editor.apply();
    }

    protected void setEmail(String email) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(EMAIL_DETAIL, email);
        editor.apply();
    }

    /**
     * Returns "NA" when no email has been stored.
     */
    protected String getEmail() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getString(EMAIL_DETAIL, "NA");
    }

    /**
     * The dont-show status is an int that defaults to 0.
     */
    protected void setDontShowStatus(int status) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(DONTSHOW_STATUS, status);
        editor.apply();
    }

    protected int getDontShowStatus() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getInt(DONTSHOW_STATUS, 0);
    }

    protected void setFinishWith(int status) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(DONTSHOW_STATUS, status);
        editor.apply();
    }

    protected int getFinishWith() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getInt(DONTSHOW_STATUS, 0);
    }

    protected void setAmazonCurrentUserID(String amazonCurrentUserID) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(AMAZON_CURRENT_USER_ID, amazonCurrentUserID);
        editor.apply();
    }

    /**
     * Returns "NA" when no user id has been stored.
     */
    protected String getAmazonCurrentUserID() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getString(AMAZON_CURRENT_USER_ID, "NA");
    }

    protected void setSubscriptionResponseMsg(String message) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(SUBSCRIPTION_MSG, message);
        editor.apply();
    }

    protected String getSubscriptionResponseMsg() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        // When no message is stored, a fixed server-error text for a cancellation request is
        // returned.
        return prefs.getString(SUBSCRIPTION_MSG, "Server error in cancellation request");
    }

    /**
     * Returns "NA" when nothing is stored under this key.
     */
    protected String getHOSTIP() {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        return prefs.getString(KEY_IP, "NA");
    }

    /**
     * Opens the preferences through the context argument instead of the stored one; the file name
     * and mode match, so the value is written to the same store.
     */
    protected void setHOST_IP(Context context, String HOST_IP) {
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(KEY_IP, HOST_IP);
        editor.apply();
    }

}
