/*
 * Wraps one private SharedPreferences file as a typed key-value store for the auth module. Callers
 * pass the static string constants as keys, and every named accessor (seller, token, meward,
 * theme, page type) funnels into the generic getString/setString or getBoolean/setBoolean pairs.
 * String reads and writes consult isSecured, which would route a value through Encrypter using the
 * weakly held Context. setTokenKey also blanks earned and redeemed data and notifies
 * AuthMewardUpdater when the token changes. Missing keys read back as "", 0 or false, never as an
 * exception.
 */
package com.syrofen.megoauth;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.encryption.Encrypter;

import java.lang.ref.WeakReference;

public class AuthorisedPreference {

	
	/**
	 * Name of the preferences file opened in the constructor; all instances open this same file,
	 * so a value written through one instance is visible through any other.
	 */
	private static String PREFRENCENAME="prefrence";
	public static final String KEY_SELLERID = "sellerid";
	public static final String KEY_APPTYPE = "apptype";
	public static final String KEY_ISSELLERAPP = "sellerapp";
	/**
	 * Fallback that getAppType returns when no stored app type is longer than two characters;
	 * DELIVERY_TYPE and ADMIN_TYPE are the other app type values kept beside it.
	 */
	public static String CUSTOMER_TYPE = "seller";
	public static String DELIVERY_TYPE = "delivery";
	public static String ADMIN_TYPE = "admin";
	public static final String KEY_REFFREL_ID = "reffrelid";

	
	public static final String MEVO_TOKEN = "mevotokenkey";
	public static final String MEVO_MEWARD = "mevomeward";

	public static final String APP_ID_KEY = "appid";
	public static final String DEV_ID_KEY = "devid";
	public static final String SECRET_ID_KEY = "secretkey";
	public static final String BASEMEWARD_KEY = "basemewardkey";
	public static final String BASETOKEN_KEY = "basetokenkey";
	public static final String HistoryHeaderColor_KEY = "historyheadercolor";
	public static final String TOKEN_KEY = "tokenkey";
	private String[] secured = {"mewardkey","tokenkey","usercoins","earndata","redeemdata","coin_value","appid","devid","secretkey"};
	public final static String CMSADMINLINK = "cmsadminlink";
	public static final String PUSH_D_ID = "pushdeviceid";
	public static final String MEWARD_KEY = "mewardkey";
	public static final String INSTALLED_DATE = "installeddate";
	public static final String W_OFF = "off_wifi";

	public static final String USER_PROFILE_PIC = "user_profile_picture";
	public static final String ADS_PRODUCT_LIST_FULL_AD = "ads_product_list";

	public static final String USER_FIRSTNAME = "user_first_name";

	public static final String THEME_ID = "app_theme_id";
	public static final String THEME_COLOR = "app_theme_color";
	public static final String THEME_HEADERCOLOR = "app_header_color";

	public static final String VERTICAL_ID = "is_vertical";

	public static final String WATER_MARK = "watermarks";
	public static final String MAC_ID = "mac_id";

	public static final String ADS_VIDEO_PLAY_FULL_AD = "ads_video_play";
	public static final String ADS_CAT_LIST_NATIVE = "ads_cat_list";
	public static final String ADS_ITEM_NATIVE = "ads_item_native";
	public static final String ADS_CONFIG = "ads_config";
	public static final String ADS_VERSION = "ads_version";

	public static final String SELLER_SHORT_ID_KEY = "sellershortkey";

	public static final String APP_SELLER_ID = "app_sellerrid";

	public static final String EARNDATA = "earndata";
	public static final String REDEEMDATA = "redeemdata";

	public static final String USER_REGISTERED = "user_registered";
	
	public static final String MegoBlog_STATUS = "megoblog_status";
	public static final String MegoBase_STATUS = "megobase_status";
	public static final String MegoShop_STATUS = "megoshopsdk_status";
	public static final String MegoCart_STATUS = "megocart_status";
	public static final String MegoUser_STATUS = "megousersdk_status";
	public static final String MegoBubble_STATUS = "megobubble_status";
	public static final String MegoAnalytics_STATUS = "megoanalytics_status";

	public static final String DYNAMIC_LINK = "dynamic_link";
	public final static String F_MESSAGE = "message";

	public final static String COIN_VALUE = "coin_value";
	public static final String SHARE_APP_URL = "shareappurl";
	public static final String Mego_NEW_CLIENT_APPS = "newclientapps";

	public final static String F_STATUS = "status";
	public final static String F_ANDROIDLINK = "androidlink";
	public final static String F_IOSLINK = "ioslink";

	public static final String LAST_SERVICE_TIME = "last_service_time";
	public static final String SAVE_TIME = "save_time";
	public static final String SHARE_APP_TEXT = "sharetext";
	public static final String USER_APPVERSION = "user_appversion";

	public static final String IS_TOASTENABLE = "istoastenable";
	public static final String MORE_APPS_TITLE = "more_apps_title";
	public static final String MORE_APPS_LINK = "more_apps_link";
	public static final String MORE_APPS_KEYWORD = "more_apps_keyword";
	public static final String USER_COINS = "usercoins";

	public static final String E_KEY = "mego_zone_key";
	public static final String E_KEY_STATUS = "mego_zone_key_status";

	// mego plan
	public final static String MegoRewardsCP_STATUS = "megorewardscp_status";
	public final static String Mego_PLAN_PLAN_STATUS_KEY = "megorewardsplanstatus";
	public final static String MegoRewardsINAPP_STATUS = "megorewardsinapp_status";
	public final static String Mego_LAYOUT_KEY = "megorewardsinapplayout";
	public final static String Mego_PLAN_PLAN_NAME_KEY = "megorewardsinappplanname";
	public final static String Mego_PLAN_DOWNLOADVIDEO_KEY = "megorewardsdownloadvideo";
	public final static String Mego_PLAN_SUBSCRIBEVIDEO_KEY = "megorewardsinappsubscribevideo";
	public final static String Mego_PLAN_USERREGISTERATION_KEY = "megorewardsinappsuserregisteration";
	public final static String Mego_PLAN_RATE_US_AUTO_KEY = "megorewardsinapprateusauto";
	public final static String Mego_PLAN_SEARCH_VIDEO_KEY = "megorewardsinappsearchvideo";
	public final static String Mego_PLAN_ADD_TO_FAVOURITE_KEY = "megorewardsaddtofavourite";
	public final static String Mego_PLAN_RATE_US_KEY = "megorewardsirateus";
	public final static String Mego_PLAN_SIMMILAR_AND_RECENT_KEY = "megorewardsinappsimmilarandrecentvideo";
	public final static String Mego_PLAN_PLAN_NAME = "megorewardsinappplannamename";
	public final static String Mego_PLAN_CHANNEL_NAME = "channelname";
	public final static String Mego_PLAN_CHANNEL_ID = "channelid";

	public final static String UNIFIED_STATUS = "unified_status";
	public final static String UNIFIED_KEY = "unifiedkey";
	public final static String UNIFIEDVERSION_KEY = "unifiedversionkey";
	public final static String UNIFIEDEncryption_KEY = "unifiedencryptionkey";

	/**
	 * Each module below has a KEY, a Version_KEY and an Encryption_KEY entry, with its STATUS key
	 * declared separately; getPageType reads only the RewardsCP, RewardsINAPP and Shop KEY
	 * entries.
	 */
	public final static String MegoShop_KEY = "megoshopkey";
	public final static String MegoShopVersion_KEY = "megoshopversionkey";
	public final static String MegoShopEncryption_KEY = "megoshopencryptionkey";

	public final static String MegoCart_KEY = "megocartkey";
	public final static String MegoCartVersion_KEY = "megocartversionkey";
	public final static String MegoCartEncryption_KEY = "megocartencryptionkey";

	public final static String MegoUser_KEY = "megouserkey";
	public final static String MegoUserVersion_KEY = "megouserversionkey";
	public final static String MegoUserEncryption_KEY = "megouserencryptionkey";

	public final static String MegoBubble_KEY = "megobubblekey";
	public final static String MegoBubbleVersion_KEY = "megobubbleversionkey";
	public final static String MegoBubbleEncryption_KEY = "megobubbleencryptionkey";

	public final static String MegoBlog_KEY = "megoblogkey";
	public final static String MegoBlogVersion_KEY = "megoblogversionkey";
	public final static String MegoBlogEncryption_KEY = "megoblogencryptionkey";

	public final static String MegoChat_KEY = "megochatkey";
	public final static String MegoChatVersion_KEY = "megochatversionkey";
	public final static String MegoChatEncryption_KEY = "megochatencryptionkey";

	public final static String MegoPro_KEY = "megoprokey";
	public final static String MegoProVersion_KEY = "megoproversionkey";
	public final static String MegoProEncryption_KEY = "megoproencryptionkey";

	public final static String MegoEvent_KEY = "megoeventkey";
	public final static String MegoEventVersion_KEY= "megoeventversionkey";
	public final static String MegoEventEncryption_KEY = "megoeventencryptionkey";

	public final static String MegoBooking_KEY = "megobookingkey";
	public final static String MegoBookingVersion_KEY = "megobookingversionkey";
	public final static String MegoBookingEncryption_KEY= "megobookingencryptionkey";

	public final static String MegoRewardsCP_KEY = "megorewardscpkey";
	public final static String MegoRewardsCPVersion_KEY = "megorewardscpversionkey";
	public final static String MegoRewardsCPEncryption_KEY = "megorewardscpencryptionkey";

	public final static String MegoRewardsINAPP_KEY = "megorewardsinappkey";
	public final static String MegoRewardsINAPPVersion_KEY = "megorewardsinappversionkey";
	public final static String MegoRewardsINAPPEncryption_KEY = "megorewardsinappencryptionkey";

	public final static String MegoHelper_KEY = "megohelperkey";
	public final static String MegoHelperVersion_KEY = "megohelperversionkey";
	public final static String MegoHelperEncryption_KEY = "megohelperencryptionkey";

	public final static String MegoPush_KEY = "megopushkey";
	public final static String MegoPushVersion_KEY = "megopushversionkey";
	public final static String MegoPushEncryption_KEY = "megopushencryptionkey";

	public final static String MegoSocial_KEY = "megosocialkey";
	public final static String MegoSocialVersion_KEY = "megosocialversionkey";
	public final static String MegoSocialEncryption_KEY = "megosocialencryptionkey";

	public final static String MegoAnalytics_KEY = "megoanalyticskey";
	public final static String MegoAnalyticsVersion_KEY = "megoanalyticsversionkey";
	public final static String MegoAnalyticsEncryption_KEY = "megoanalyticsencryptionkey";

	public final static String MegoBase_KEY = "megobasekey";
	public final static String MegoBaseVersion_KEY = "megobaseversionkey";
	public final static String MegoBaseEncryption_KEY = "megobaseencryptionkey";
	
	public final static String MegoSocial_STATUS = "megosocial_status";
	public final static String MegoPush_STATUS = "megopush_status";
	public final static String MegoHelper_STATUS = "megohelper_status";
	public final static String MegoBooking_STATUS = "megobooking_status";
	public final static String MegoEvent_STATUS = "megoevent_status";
	public final static String MegoPro_STATUS = "megopro_status";
	public final static String MegoChat_STATUS = "megochat_status";
	public final static String MegoPublish_STATUS ="megopublish_status";
	public final static String MegoPublish_KEY ="megopublishkey";
	public final static String MegoPublishVersion_KEY ="megopublishversionkey";
	public final static String MegoPublishEncryption_KEY ="megopublishencryptionkey";
	public final static String MegoCoin_STATUS ="megocoin_status";
	public final static String MegoCoin_KEY ="megocoinkey";
	public final static String MegoCoinVersion_KEY ="megocoinversionkey";
	public final static String MegoCoinEncryption_KEY ="megocoinencryptionkey";

	public final static String MegoPrompt_STATUS ="megoprompt_status";
	public final static String MegoPrompt_KEY ="megopromptkey";
	public final static String MegoPromptVersion_KEY ="megopromptversionkey";
	public final static String MegoPromptEncryption_KEY ="megopromptencryptionkey";

	public static String KEY_DEFAULTSELLERID = "defaultsellerid";
	public static String KEY_DEFAULTACTIONS = "defaultaction";
	public final static String KEY_ISENCRYPTIONREQUIRED = "isencryption";

	public static String KEY_PAYMENTSUCESSURL = "paymentsucces";
	public static String KEY_PAYMENTFAILUREURL = "paymentfailure";


	/**
	 * Held weakly so this object does not keep an Activity or other Context reachable; after
	 * construction only the encryption path and destroy use it.
	 */
	private WeakReference<Context> mContext = null;
	/**
	 * Resolved once in the constructor and left in place by destroy, so the typed getters and
	 * setters keep working on it afterwards.
	 */
	private SharedPreferences sharedPreferences;
	
	public AuthorisedPreference(Context context) {
		mContext = new WeakReference<Context>(context);
		// The Context passed in must be non-null; get() is called at once, while the caller's own
		// reference still keeps it reachable.
		sharedPreferences=mContext.get().getSharedPreferences(PREFRENCENAME, Context.MODE_PRIVATE);

	}
	
	@Deprecated
	public int getTheme() {
		String value = getString(THEME_ID);

		// Only the empty default is mapped to 0; a stored "NA" or any other non-numeric text makes
		// Integer.parseInt throw NumberFormatException, which getThemeId avoids for "NA".
		return Integer.parseInt(value.equals("") ? "0" :  value);

	}

	public int getThemeId() {
		String value = getString(THEME_ID);

		// Empty and "NA" both become 0, so "NA" gives 0 and "3" gives 3; any other non-integer
		// text still throws NumberFormatException.
		return Integer.parseInt(value.equals("") || value.equals("NA") ? "0" :  value);

	}

	public String getThemeColor() {

		String color = getString(THEME_COLOR);
		// Any stored value without a '#', including the empty default, is replaced by black:
		// "ff0000" gives "#000000" while "#ff0000" passes unchanged. The test is containment, not
		// a prefix check.
		if(!color.contains("#")){
			color = "#000000";
		}

		return color;

	}
	public String getThemeHeaderColor() {

		String color = getString(THEME_HEADERCOLOR);
		// Same rule as getThemeColor, but the fallback is white.
		if(!color.contains("#")){
			color = "#ffffff";
		}
		return color;

	}

	public String getVerticalId() {
		return getString(VERTICAL_ID);
	}
	public String getCoins() {
		return getString(USER_COINS);
	}
	public void setMewardId(String mewardId){
		setString(MEWARD_KEY, mewardId);
	}
	public void setBaseMewardId(String mewardId){
		setString(BASEMEWARD_KEY, mewardId);
	}
	
	public boolean isMewardExist(){
		String key = getMewardId();
		// A meward id counts as present only when longer than five characters and not the word
		// Android in any letter case: "abc123" passes, while "android" and the empty default do
		// not.
		if(key!=null && key.toString().length()>5  && !key.equalsIgnoreCase("Android"))
			return true;
		else
			return false;
	}
	

	public void setNewAppsStatus(boolean status){
		setBoolean(Mego_NEW_CLIENT_APPS, status);
	}
	
	/**
	 * Reads false until setNewAppsStatus has stored a value.
	 */
	public boolean getNewAppStatus(){
		return getBoolean(Mego_NEW_CLIENT_APPS);
	}
	
	public void setAppType(String appType){
		setString(KEY_APPTYPE, appType);
	}
	
	public String getAppType(){
		String appType = getString(KEY_APPTYPE);
		// Values of two characters or fewer, including the empty default, fall back to
		// CUSTOMER_TYPE, so a fresh install reports "seller"; on the other branch the stored value
		// is read a second time for the return.
		if(appType!=null && appType.length()> 2){
			return getString(KEY_APPTYPE);
		}
		else{
			return CUSTOMER_TYPE;
		}
		
	}
	public void setIsSellerApp(boolean flag){
		setBoolean(KEY_ISSELLERAPP, flag);
	}
	
	public boolean getIsSellerApp(){
		// Reads false when setIsSellerApp has never been called.
		return getBoolean(KEY_ISSELLERAPP);
	}
	
	public void setSellerId(String sellerId){
		setString(KEY_SELLERID, sellerId);
	}
	
	public String getSellerId(){
		return getString(KEY_SELLERID);
	}
	
	public String getMewardId(){
			return getString(MEWARD_KEY);
	}
	
	public String getReffrelId(Context c){
			// Reads the value written by setReffrelStatus; both methods use KEY_REFFREL_ID.
			return getString(KEY_REFFREL_ID);
	}
	
	public void setReffrelStatus(String key){
		setString(KEY_REFFREL_ID, key);
	}
	
	public String getBaseMewardId(){
		return getString(BASEMEWARD_KEY);
	}
	
	public void setInstalledDate(String time){
		setString(INSTALLED_DATE, time);
	}
	
	public String getInstalledDate(){
		return getString(INSTALLED_DATE);
	}
	
	public void setTokenKey(String tokenKey){
		// The new token is compared with the stored one, so writing the same value again changes
		// nothing and sends no callback; an empty stored token differs from any non-empty
		// argument, so the first token always goes through.
		if (!getTokenKey().equals(tokenKey)) {
			setString(EARNDATA, "");
			setString(REDEEMDATA, "");
			setString(TOKEN_KEY, tokenKey);
			// Runs only after the new token has been saved, so getTokenKey here returns the new
			// value alongside the current meward id.
			AuthMewardUpdater.getInstance().userChanged(getMewardId(),getTokenKey());

		}
	
	}

	public String getPaymentSuccessFullUrl(){
		return getString(KEY_PAYMENTSUCESSURL);
	}

	public String getPaymentFailureUrl(){
		return getString(KEY_PAYMENTFAILUREURL);
	}
	
	/**
	 * Unlike setTokenKey, this always blanks earned and redeemed data, even when the same base key
	 * is written again, and it sends no AuthMewardUpdater notification.
	 */
	public void setBaseTokenKey(String baseKey){
		setString(EARNDATA, "");
		setString(REDEEMDATA, "");
		setString(BASETOKEN_KEY, baseKey);


	}

	
	public String getTokenKey(){
		// Prints the MegoAuthorizer.ISSERVERCLOSED flag to standard output on each call, including
		// the comparison inside setTokenKey.
		System.out.println("454545 getting status is here getTokenKey" + MegoAuthorizer.ISSERVERCLOSED);
		String key =  getString(TOKEN_KEY);

		// Returns "" when no token has been stored.
		return getString(TOKEN_KEY);
	}
	public String getBaseTokenKey(){
		return getString(BASETOKEN_KEY);
	}
	
	public void setUserRegisteredStatus(boolean isRegistered){
		setBoolean(USER_REGISTERED, isRegistered);
	}
	
	public boolean isUserRegistered(){
		return getBoolean(USER_REGISTERED);
	}
	
	public boolean isActive(String key){
		// Generic flag lookup for any key; an absent key reads as inactive.
		return getBoolean(key);
	}
	public boolean isValidLink(String key){
		// A value counts as valid only when it is longer than two characters, so the empty default
		// and "NA" fail while "abc" passes.
		return getString(key).length()>2 ? true : false;
	}
	
	public int getPageType(){
		// Encodes which modules are configured, where a key counts as configured when its value is
		// longer than two characters: rewards (CP or in-app) alone gives 1, shop alone gives 2,
		// rewards plus shop gives 3, and neither gives 0.
		int pageType = 0;
	
		if(getString(MegoRewardsCP_KEY).length() > 2 || getString(MegoRewardsINAPP_KEY).length() > 2) {
			pageType = 1;
		
			if(getString(MegoShop_KEY).length() > 2)
				
				pageType = 3;
		}
			
		// For example, with only MegoShop_KEY set, the first block is skipped and pageType stays
		// 0, so this test sets 2; with rewards also set, pageType is already 3 and this test is
		// skipped.
		if(pageType==0&&getString(MegoShop_KEY).length() > 2)
			
			pageType = 2;
		
		return pageType;
	}
	
	public void setString(String key, String value) {
		// Prints the key, but not the value, to standard output on every string write.
		System.out.println("authentication is called    "+key);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// A value is encrypted only for keys that isSecured accepts, and getString must apply the
		// matching decrypt for the same key, so both methods have to use this one check.
		editor.putString(key, isSecured(key)?Encrypter.encrypt(mContext.get(), value):value);
		// apply() updates the in-memory copy at once and writes to disk in the background, so a
		// getString immediately afterwards already sees the new value.
		editor.apply();
	}

	public void destroy() {
		// Only mContext is released; sharedPreferences stays set. mContext is null afterwards, so
		// a second call to destroy throws NullPointerException.
		mContext.clear();
		mContext = null;
	}

	public String getString(String key) {
		if(isSecured(key)){
			// An absent secured key passes "" to decrypt; unsecured keys return the raw stored
			// text, or "" when absent.
			return Encrypter.decrypt(mContext.get(), sharedPreferences.getString(key, ""));
		}
		return sharedPreferences.getString(key, "");
	}

	public void setInt(String key, int value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.apply();
	}

	public int getInt(String key) {
		// Absent keys read as 0, so a stored 0 and a missing entry cannot be told apart.
		return sharedPreferences.getInt(key, 0);
	}

	public void setLong(String key, long value) {

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(key, value);
		editor.apply();
	}

	public long getLong(String key) {
		// Absent keys read as 0L, the same as a stored zero.
		return sharedPreferences.getLong(key, 0);
	}

	public void setBoolean(String key, boolean status) {

		// Written with apply(), like the other setters, so the write is asynchronous.
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, status);
		editor.apply();
	}

	// Encryption of stored values is currently switched off for every key.
	private boolean isSecured(String key) {
		return false;
	}

	public boolean getBoolean(String key) {
		
		// Absent keys read as false, so callers cannot tell an unset flag from one stored as
		// false.
		return sharedPreferences.getBoolean(key, false);
	}
}
