/*
 * Stores the app's configuration, credentials, location and page settings as strings, booleans and
 * ints in the private MegoBasePreference file. Per-event values live apart in the MeBaseEventPref
 * file. Callers get the shared instance through getInstance. Each public setter goes through a
 * private typed writer that commits synchronously, and most of them return the commit result. Each
 * getter supplies a fallback when its key is missing. Most clearing methods overwrite one key with
 * a sentinel such as "na" instead of removing it, so the getter then returns that sentinel, and
 * isMebaseConfigured treats it as no configuration.
 */
package com.syrofen.megobase.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

/**
 * Holds two preference files opened once per instance; the typed helpers below read and write only
 * the main file through share, while the event methods use eventSharedPreferences directly.
 */
public class MeSharedPrefMegoBase {

	private static final String KEY_DEV_ID = "dev_id";
	private static final String KEY_APP_ID = "app_id";

	
	private static final String KEY_APP_SECRET = "app_secret";
	private static final String KEY_IP = "ip";
	
	/**
	 * Name of the main preferences file; clear() empties only this file, not the event file or the
	 * default preferences file.
	 */
	private static final String MEREG_PREF = "MegoBasePreference";

	private static final String KEY_MEBASE_CONFIG = "mebase_configuration";
	private static final String KEY_MEBASE_CONFIG_VERSION = "mebase_configuration_version_key";
	private static final String KEY_MEBASE_CONFIG_LATITUDE = "mebase_configuration_latitude";
	private static final String KEY_MEBASE_CONFIG_LONGITUDE = "mebase_configuration_longitude";

	private static final String KEY_MEBASE_CONFIG_TYPE = "mebase_configuration_type";
	
	private static final String KEY_MEBASE_ADDRESS_TYPE = "mebase_configuration_address";
	private static final String KEY_MEBASE_CONFIG_STORE_TYPE = "mebase_configuration_store_type";
	private static final String KEY_HOMECONFIG_MALE = "key_homeconfig_male";

	private static final String KEY_MEBASE_APPID_DEMO="mebase_appid_demot";
	private static final String KEY_MEBASE_SECERATKEY_DEMO="mebase_secerayekey_demo";
	private static final String KEY_MEBASE_DEVID_DEMO="mebase_devid_demo";
	private static final String KEY_MEBASE_COMP_HIT="mebase_comp_hit";
	private static final String KEY_MEBASE_NAVIGATION="mebase_navigation";
	private static final String KEY_HOMECONFIG_FEMALE = "key_homeconfig_female";

	private static final String KEY_MEBASE_CONFIG_GALLERY_CUSTOM = "mebase_configuration_gallery_custom";
	private static final String KEY_MEBASE_CONFIG_GALLERY_PICASA = "mebase_configuration_gallery_picassa";
	private static final String KEY_MEBASE_CONFIG_GALLERY_FACEBOOK_MAIN = "mebase_configuration_gallery_facebook_main";
	private static final String KEY_MEBASE_CONFIG_DEFAULTPAGE_MAIN = "mebase_configuration_defaultpage_main";
	private static final String KEY_MEBASE_CONFIG_GALLERY = "mebase_configuration_gallery";
	
	private final static String KEY_TOKEN_KEY = "token_key";
	private final static String KEY_MEWARD_ID = "meward_id";
	private final static String KEY_LOCATTE_ME_ID = "locate_id";
	private final static String KEY_LOCATION_ID ="location_id";

	/**
	 * Holds the same text "app_id" as KEY_APP_ID, so setappmain and setAppId write one and the
	 * same stored entry.
	 */
	private final static String KEY_APP1_ID ="app_id";
	private final static String STOREID_MEGOBASE ="storeid_megobase";
	private final static String KEY_MEBASE_CONFIG_DEFAULTPAGE_REQUEST = "mebase_configuration_defaultpage_request";
	private final static String KEY_HELP_POWERBYENABLE="key_help_powerbyenable";

	/**
	 * Main preferences file that every private typed setter and getter works on.
	 */
	private SharedPreferences share;
	/**
	 * Created lazily by getInstance; getThemeNumber reads through this static rather than through
	 * this object, so getInstance must have run before that call.
	 */
	private static MeSharedPrefMegoBase meRegSharedPref;
	
	/**
	 * Separate file for event values, whose keys are KEY_EVENT_ID followed by the event name.
	 */
	private SharedPreferences eventSharedPreferences;
	private final static String MEBASE_EVENT_PREF = "MeBaseEventPref";
	private final static String KEY_EVENT_ID = "mebase_event_id";
	/**
	 * Both files are opened with MODE_PRIVATE, so only this app can read them.
	 */
	public MeSharedPrefMegoBase(Context context) {
		share = context.getSharedPreferences(MEREG_PREF, Context.MODE_PRIVATE);
		eventSharedPreferences = context.getSharedPreferences(MEBASE_EVENT_PREF, Context.MODE_PRIVATE);
	}

	/**
	 * The first call builds the instance from its context; later calls return that same object and
	 * do not use their context argument.
	 */
	public static MeSharedPrefMegoBase getInstance(Context context) {
		if (meRegSharedPref == null) {
			meRegSharedPref = new MeSharedPrefMegoBase(context);
		}

		return meRegSharedPref;
	}

	/**
	 * commit writes synchronously and returns true only when the value was stored; setters
	 * declared boolean pass this result on, void setters drop it.
	 */
	private boolean setString(String key, String value) {
		Editor editor = share.edit();
		editor.putString(key, value);
		return editor.commit();
	}
	
	private boolean setBoolean(String key, boolean value) {
		Editor editor = share.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}
	
	private boolean setInt(String key, int value) {
		Editor editor = share.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	private boolean setLong(String key, long value) {
		Editor editor = share.edit();
		editor.putLong(key, value);
		return editor.commit();
	}
	
	
	/**
	 * The typed getters return the default only when the key is absent; a stored sentinel such as
	 * "na" comes back as it is.
	 */
	private long getLong(String key, long defValue) {
		return share.getLong(key, defValue);
	}


	private String getString(String key, String defValue) {
		return share.getString(key, defValue);
	}

	private boolean getBoolean(String key, boolean defVal) {
		return share.getBoolean(key, defVal);
	}
	
	
	private int getInt(String key, int defValue) {
		return share.getInt(key, defValue);
	}
	
	public void setIP(String ip) {
		setString(KEY_IP, ip);
	}

	public String getIP() {
		// Until setIP stores a value, the address falls back to Utility.BASE_URL.
		return getString(KEY_IP, Utility.BASE_URL);
	}
	
	/**
	 * Stored as a real boolean, unlike the "true"/"false" strings kept by the hit and navigation
	 * settings; unset reads as false.
	 */
	public void setpawerbyhelpEnabled(boolean value) {
		setBoolean(KEY_HELP_POWERBYENABLE, value);
	}

	public boolean getpawerbyhelpEnabled() {
		return getBoolean(KEY_HELP_POWERBYENABLE, false);
	}
	
	public boolean setAppId(String  appid) {
		return setString(KEY_APP_ID, appid);
	}
	public String getAppId() {
		// Credentials read "NA" until they are set.
		return getString(KEY_APP_ID, "NA");
	}
	public boolean setDevId(String devId) {
		return setString(KEY_DEV_ID, devId);
	}
	public String getDevId() {
		return getString(KEY_DEV_ID, "NA");
	}
	
	
	public boolean setAppSecret(String appSecret) {
		return setString(KEY_APP_SECRET, appSecret);
	}
	public String getAppSecret() {
		return getString(KEY_APP_SECRET, "NA");
	}
	
	/**
	 * Writes to the default preferences file. The other methods on this instance keep using
	 * MegoBasePreference.
	 */
	public void setUserObject(Context context,String userObject,String key){
		SharedPreferences prefs = PreferenceManager
		.getDefaultSharedPreferences(context);
		Editor editor = prefs.edit();
		editor.putString(key, userObject);
		editor.commit();
	}
	
	
	/**
	 * Reads from the default preferences file that setUserObject writes to, not from
	 * MegoBasePreference, so it is unrelated to getUserObject1 even for the same key; missing keys
	 * give "na".
	 */
	public String getUserObject(Context context,String key){

		SharedPreferences prefs = PreferenceManager
		.getDefaultSharedPreferences(context);
		return prefs.getString(key, "na");

	}
	
	
	/**
	 * Returns false for null, for "na" in any case (which covers both the getter default and the
	 * value clearNew writes) and for blank text; for example "  " trims to "" and gives false. Any
	 * other stored text gives true.
	 */
	public boolean isMebaseConfigured(){
		if(getUserObject1()==null || getUserObject1().equalsIgnoreCase("na") || getUserObject1().trim().equalsIgnoreCase(""))
			return false;
		
		return true;
	}
	
	/**
	 * apply clears the in-memory values at once but writes to disk in the background, and it
	 * reports no success flag, unlike the commit-based setters.
	 */
	public void clear(){
		Editor editor= share.edit();
		editor.clear();
		editor.apply();
	}
	
	
	
	/**
	 * Writes the sentinel instead of removing the key, which is enough to make isMebaseConfigured
	 * return false.
	 */
	public void clearNew(){
		setUserObject1("na");
	}
	
	
	
	public boolean setUserObject1(String userObject){
		return setString(KEY_MEBASE_CONFIG, userObject);
	}
	
	
	public String getUserObject1(){
		return getString(KEY_MEBASE_CONFIG, "na");
	}
	
	
	
	public boolean setlatitude(String userObject){
		return setString(KEY_MEBASE_CONFIG_LATITUDE, userObject);
	}
	
	
	public String getlatitude(){
		return getString(KEY_MEBASE_CONFIG_LATITUDE, "na");
	}
	
	public void latitudeClear(){
		setlatitude("na");
	}
	
	
	
	public boolean setlongitude(String userObject){
		return setString(KEY_MEBASE_CONFIG_LONGITUDE, userObject);
	}
	
	
	public String getlongitude(){
		return getString(KEY_MEBASE_CONFIG_LONGITUDE, "na");
	}
	
	public void longitudeClear(){
		setlongitude("na");
	}
	
	
	public boolean setConfigType(String userObject){
		return setString(KEY_MEBASE_CONFIG_TYPE, userObject);
	}
	
	
	/**
	 * Defaults to uppercase "NA", while clearConfigType writes lowercase "na", so a caller that
	 * treats both as unset must compare without case.
	 */
	public String getConfigType(){
		return getString(KEY_MEBASE_CONFIG_TYPE, "NA");
	}
	
	public boolean setConfigstoreType(String userObject){
		return setString(KEY_MEBASE_CONFIG_STORE_TYPE, userObject);
	}
	
	
	public String getConfigstoreType(){
		// Same mix as the config type: "NA" when never set, "na" after clearConfigstoreType.
		return getString(KEY_MEBASE_CONFIG_STORE_TYPE, "NA");
	}
	
	public void clearConfigstoreType(){
		setConfigstoreType("na");
	}

	
	/**
	 * Has the same effect as longitudeClear; likewise clearlatitude matches latitudeClear.
	 */
	public void clearlongitude(){
		setlongitude("na");
	}
	
	
	
	public void clearlatitude(){
		setlatitude("na");
	}
	
	public void clearConfigType() {
		setConfigType("na");
	}
	
	public boolean setObject_versionkey(String userObject){
		return setString(KEY_MEBASE_CONFIG_VERSION, userObject);
	}
	
	
	public String getObject_versionkey(){
		return getString(KEY_MEBASE_CONFIG_VERSION, "na");
	}
	
	public void clearversionkey(){
		setObject_versionkey("na");
	}
	
	public boolean setUserObject_gallery_custom(String userObject){
		return setString(KEY_MEBASE_CONFIG_GALLERY_CUSTOM, userObject);
	}
	
	
	public String getUserObject_gallery_custom(){
		return getString(KEY_MEBASE_CONFIG_GALLERY_CUSTOM, "na");
	}
	
	
	
	public void clearNew_custom(){
		setUserObject_gallery_custom("na");
	}
	
	
	
	public boolean setUserObject_gallery_picasa(String userObject){
		return setString(KEY_MEBASE_CONFIG_GALLERY_PICASA, userObject);
	}
	
	
	
	
	public String getUserObject_gallery_picasa(){
		return getString(KEY_MEBASE_CONFIG_GALLERY_PICASA, "na");
	}
	
	
	
	public void clearNew_picassa(){
		setUserObject_gallery_picasa("na");
	}
	
	
	public boolean setgallery_facebook_main(String userObject){
		return setString(KEY_MEBASE_CONFIG_GALLERY_FACEBOOK_MAIN, userObject);
	}
	
	
	
	
	public String getgallery_facebook_main(){
		return getString(KEY_MEBASE_CONFIG_GALLERY_FACEBOOK_MAIN, "na");
	}
	
	
	
	public void clearNew_facebook_main(){
		setgallery_facebook_main("na");
	}
	
	
	public boolean setUserObject_gallery(String userObject){
		return setString(KEY_MEBASE_CONFIG_GALLERY, userObject);
	}
	
	
	public String getUserObject_gallery(){
		return getString(KEY_MEBASE_CONFIG_GALLERY, "na");
	}
	
	
	
	/**
	 * Resets the KEY_MEBASE_CONFIG_GALLERY entry; the facebook main entry is reset separately by
	 * clearNew_facebook_main.
	 */
	public void clearNew_facebook(){
		setUserObject_gallery("na");
	}
	
	
	public boolean sethomepage_main(String userObject){
		return setString(KEY_MEBASE_CONFIG_DEFAULTPAGE_MAIN, userObject);
	}
	
	
	public String gethomepage_main(){
		return getString(KEY_MEBASE_CONFIG_DEFAULTPAGE_MAIN, "na");
	}
	
	
	
	/**
	 * Writes "NA", the same text as the getter's default, so a cleared id and one never set read
	 * alike.
	 */
	public void clearNew_MewardId(){
		setMewardId_mebase("NA");
	}
	
	// Rotating counter in the range 1..15, advanced on every call
	public int getThemeNumber() {
		// Worked values: with no stored count, the call returns 1 and stores 2. A stored 15
		// returns 15 and stores 16. The next call reads 16, resets it to 1, returns 1 and stores
		// 2.
		int count = meRegSharedPref.getInt("countnew", 1);
		if (count > 15) {
			count = 1;
		}
		Editor editor = share.edit();
		editor.putInt("countnew", count+1);
		editor.commit();
		return count;
	}
	
	public String getMewardId_mebase(){
		return getString(KEY_MEWARD_ID, "NA");
	}
	public void setMewardId_mebase(String mewardId){
		setString(KEY_MEWARD_ID, mewardId);
	}
	
	public String getTokenKey_mebase(){
		return getString(KEY_TOKEN_KEY, "NA");
	}
	public void setTokenKey_mebase(String tokenKey){
		setString(KEY_TOKEN_KEY, tokenKey);
	}
	
	public void clearNew_TokenKey(){
		// Writes "Na", which differs only in case from the getter's default "NA".
		setTokenKey_mebase("Na");
	}
	private Editor getEventEditor() {
		Editor editor = eventSharedPreferences.edit();
		return editor;
	}

	public String getevent_mebase(String eventName){
		// The key is the prefix joined directly to the name, for example "login" gives
		// "mebase_event_idlogin"; an unset event reads "NA".
		return eventSharedPreferences.getString(KEY_EVENT_ID+eventName, "NA");
	}
	public void setevent_mebase(String eventName,String tokenKey){
		// Commits synchronously to the event file only; the main file is untouched.
		Editor editor = getEventEditor();
		editor.putString(KEY_EVENT_ID+eventName, tokenKey);
		editor.commit();
	}
	public void clear_event_pref(){
		// Empties only the event file, in the background through apply; the main preferences keep
		// their values.
		eventSharedPreferences.edit().clear().apply();
	}
	
	public String getLocationAddress_Mebase(){
		return getString(KEY_LOCATION_ID, "NA");
	}
	public void setLocationAddress_Mebase(String tokenKey){
		setString(KEY_LOCATION_ID, tokenKey);
	}
	
	public String getLocateMe_Mebase(){
		return getString(KEY_LOCATTE_ME_ID, "NA");
	}
	public void setLocateMe_Mebase(String tokenKey){
		setString(KEY_LOCATTE_ME_ID, tokenKey);
	}
	
	public String getappmain(){
		// Reads the same "app_id" entry as getAppId, so a value stored by either setter is visible
		// to both getters.
		return getString(KEY_APP1_ID, "NA");
	}
	public void setappmain(String tokenKey){
		setString(KEY_APP1_ID, tokenKey);
	}
	public String getstoreid(){
		return getString(STOREID_MEGOBASE, "NA");
	}
	public void setstoreid(String tokenKey){
		setString(STOREID_MEGOBASE, tokenKey);
	}
	
	public boolean setlocationaddress(String userObject){
		return setString(KEY_MEBASE_ADDRESS_TYPE, userObject);
	}
	
	
	public String getlocationaddress(){
		return getString(KEY_MEBASE_ADDRESS_TYPE, "NA");
	}
	
	
	public boolean setHomePageRequest(String userObject){
		return setString(KEY_MEBASE_CONFIG_DEFAULTPAGE_REQUEST, userObject);
	}
	
	
	public String getHomePageRequest(){
		return getString(KEY_MEBASE_CONFIG_DEFAULTPAGE_REQUEST, "na");
	}
	
	
	
	public boolean setHomePageRequestMale(String userObject){
		return setString(KEY_HOMECONFIG_MALE, userObject);
	}
	
	
	public String getHomePageRequestMale(){
		return getString(KEY_HOMECONFIG_MALE, "na");
	}
	
	public boolean setHomePageRequestFemale(String userObject){
		return setString(KEY_HOMECONFIG_FEMALE, userObject);
	}
	
	
	public String getHomePageRequestFemale(){
		return getString(KEY_HOMECONFIG_FEMALE, "na");
	}
	
	
	public boolean setDemoAppid(String userObject){
		return setString(KEY_MEBASE_APPID_DEMO, userObject);
	}
	
	
	public String getDemoAppid(){
		return getString(KEY_MEBASE_APPID_DEMO, "na");
	}
	
	
	public boolean setDemoSecreateKey(String userObject){
		return setString(KEY_MEBASE_SECERATKEY_DEMO, userObject);
	}
	
	
	public String getDemoSecreateKey(){
		return getString(KEY_MEBASE_SECERATKEY_DEMO, "na");
	}
	
	
	public boolean setDemoDevid(String userObject){
		return setString(KEY_MEBASE_DEVID_DEMO, userObject);
	}
	
	
	public String getDemoDemoDevid(){
		return getString(KEY_MEBASE_DEVID_DEMO, "na");
	}
	
	
	public boolean setCompulsurtHit(String userObject){
		return setString(KEY_MEBASE_COMP_HIT, userObject);
	}
	
	
	public String getCompulsurtHit(){
		// Kept as text rather than as a boolean; reads "true" until a value is stored.
		return getString(KEY_MEBASE_COMP_HIT, "true");
	}
	
	public boolean setNavigation(String userObject){
		return setString(KEY_MEBASE_NAVIGATION, userObject);
	}
	
	
	public String getNavigation(){
		// Kept as text; reads "false" until a value is stored.
		return getString(KEY_MEBASE_NAVIGATION, "false");
	}
}
