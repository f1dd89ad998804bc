/*
 * Wraps one private SharedPreferences file, named by MEREG_PREF, behind a single lazily created
 * instance. Private typed helpers do all reads and writes. Each public accessor pairs a fixed key
 * with a fixed default, which is "NA", "na", 0, false or "0#0" depending on the accessor. Writes
 * use commit, so they are on disk when the call returns; clear is the exception and uses apply.
 * setUserObject and getUserObject take any key, which is how FetchRatingService keeps its JSON
 * config here.
 */
package com.talriza.rateus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Map;
import java.util.Set;

public class MeHelpSharedPref {
	private static final String MEREG_PREF = "MeHelp";
	private static final String KEY_APP_SECRET = "app_secret";
	private static final String KEY_DEV_ID = "dev_id";
	private static final String KEY_SKIP_COUNT = "skip_count";
	private static final String KEY_TOTAL_REG_COUNT = "total_reg_count";
	private static final String KEY_ENTER_COUNT = "enter_count";
	private static final String KEY_Toturial = "toturial";
	private static final String KEY_RATE_FORGOOGLE = "rete_forgoogle";
	private static final String KEY_HELP_VIEW = "key_help_view";
	private static final String KEY_FEEDBACK_VIEW = "key_feedback_view";
	private static final String KEY_FAQ_VIEW = "key_faq_view";
	private static final String KEY_RATING_VIEW = "key_rating_view";
	private static final String KEY_USERQUIERY_VIEW = "key_userquiery_view";
	private static final String KEY_SURVEY_VIEW = "key_survey_view";
	private static final String KEY_TUTORIAL_VIEW = "key_tutorial_view";
	private static final String KEY_CUPON_VIEW = "key_cupon_view";
	private static final String KEY_REDEEMHIST_VIEW = "key_redeemhistory_view";
	private static final String KEY_MEBASE_CONFIG_VERSION = "helper_configuration_version_key";
	private static final String KEY_USERQUERY_ID = "query_id";
	private static final String KEY_RAT_CYCLE_COUNT = "rete_cycle_count";
	private static final String KEY_SURVEY_SUBMIT_STATUS = "survey_submit_status";
	private static final String KEY_MENU_SURVEY = "key_menu_survey";
	private static final String KEY_MENU_SURVEY_SUBMIT_STATUS = "menu_survey_submit_status";
	private static final String KEY_CART = "key_cart";
	private static final String KEY_NEARVIEW = "key_view";
	private static final String KEY_BLOG = "blog";
	private static final String KEY_BOOKING="key_booking";
	private static final String KEY_MEUSER="meuser";
	private static final String KEY_AGENT="agent";
	private static final String KEY_USER_STATUSCHANGE="userstatuschange";
	private static final String KEY_TIMECHANGE="timechange";
	private static final String KEY_CONTENT_ID="content_feed";
	private static final String KEY_EMAIL_ID="email_id";
	private static final String KEY_IMAGE_URL="image_url";

	private SharedPreferences share;
	private SharedPreferences.Editor editor;
	/**
	 * Shared instance, assigned only on the first getInstance call.
	 */
	private static MeHelpSharedPref meRegSharedPref = null;

	protected MeHelpSharedPref(Context ctx) {
		share = ctx.getSharedPreferences(MEREG_PREF, Context.MODE_PRIVATE);
		editor = share.edit();
	}

	/**
	 * The first caller's Context opens the preferences file; later calls return that same instance
	 * and ignore the Context they pass.
	 */
	public static MeHelpSharedPref getInstance(Context ctx) {
		if (meRegSharedPref == null) {
			meRegSharedPref = new MeHelpSharedPref(ctx);
		}
		return meRegSharedPref;
	}

	/**
	 *
	 * @param key  shared peferebce key
	 * @param value  shared preference value
	 */
	private boolean setString(String key, String value) {
		// Each write opens its own editor; commit writes synchronously and returns true only when
		// the value was written to persistent storage.
		SharedPreferences.Editor editor = share.edit();
		editor.putString(key, value);
		return	editor.commit();
	}

	/**
	 *
	 * @param key  shared peferebce key
	 * @param value  shared preference value
	 */
	private void setBoolean(String key, boolean value) {
		// The commit result is not returned, so callers of the boolean setters get no signal
		// either way.
		SharedPreferences.Editor editor = share.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 *
	 * @param key  shared peferebce key
	 * @param value  shared preference value
	 */
	private void setInt(String key, int value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Same pattern as setString for longs, returning the commit result.
	 */
	private boolean setLong(String key, long value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putLong(key, value);
		return	editor.commit();
	}
	private long getLong(String key, long defaultvalue) {
		return share.getLong(key, defaultvalue);
	}

	/**
	 *
	 * @param key  shared peferebce key
	 * @return shared prefernce value
	 */
	private String getString(String key, String default_value) {
		// Returns default_value only when the key is absent; reading a key that was stored with
		// another type throws ClassCastException instead.
		return share.getString(key, default_value);
	}

	/**
	 *
	 * @param key  shared peferebce key
	 * @return shared prefernce value
	 */
	private boolean getBoolean(String key, boolean default_value) {
		return share.getBoolean(key, default_value);
	}

	/**
	 *
	 * @param key  shared peferebce key
	 * @return shared prefernce value
	 */
	private int getInt(String key, int default_value) {
		return share.getInt(key, default_value);
	}

	/**
	 * Query id, "NA" until one is set.
	 */
	public String getQuiryId(){
		return getString(KEY_USERQUERY_ID,"NA");
	}
	public void setQuiryId(String _id){
		setString(KEY_USERQUERY_ID,_id);
	}

	/**
	 * Read by PromptsRateUtility.showHelpDesk against the config's skip_count; this class never
	 * increments it, so callers must write the new total.
	 */
	public void setSkip_count(int count){
		setInt(KEY_SKIP_COUNT,count);
	}
	public int getSkip_count(){
		return getInt(KEY_SKIP_COUNT,0);
	}
	/**
	 * Total entry counter, raised by one each time a PromptsRateUtility is constructed.
	 */
	public int getTotalReg_Count(){
		return getInt(KEY_TOTAL_REG_COUNT,0);
	}
	public void setTotalReg_count(int count){
		setInt(KEY_TOTAL_REG_COUNT,count);
	}

	/**
	 * Stored as "day#count"; the "0#0" default lets PromptsRateUtility split and parse it on the
	 * first run without a special case.
	 */
	public String getEnter_count(){
		String count=getString(KEY_ENTER_COUNT, "0#0");
		return count;
	}

	public void setEnter_count(String count){
		setString(KEY_ENTER_COUNT,count);
	}

	/**
	 * Returns whether the id was committed, unlike most setters here.
	 */
	public boolean setDevId(String dev_id) {
		return setString(KEY_DEV_ID, dev_id);
	}

	public String getDevId() {
		return getString(KEY_DEV_ID, "NA");
	}

	public boolean setAppSecret(String app_secret) {
		return setString(KEY_APP_SECRET, app_secret);
	}

	public String getAppSecret() {
		return getString(KEY_APP_SECRET, "NA");
	}
	/**
	 * Stores any string under any key in the same file as the fixed keys above, so a caller key
	 * equal to one of them overwrites it; a null value removes the key.
	 */
	public void setUserObject(String key,String Object) {
		setString(key,Object);
	}

	/**
	 * Returns "NA" when the key is absent, so a missing entry and a stored "NA" look the same to
	 * callers.
	 */
	public String getUserObject(String key) {
		return getString(key,"NA");
	}

	/**
	 * it is use for wite the SharedPreference during the sdk development Time
	 * it will write the Shared Preference in the sdcard fro which u can check the
	 * the values of the preferences
	 * @param prefs
	 */

	public static void writetoSD(SharedPreferences prefs){

		// The dump target is a file named MySharedMevo directly in the external storage root;
		// FileWriter opens it without append, so each dump replaces the last.
		File dcim = Environment.getExternalStorageDirectory();
		File folder = new File(dcim.toString());
		File dirs = new File(folder, "MySharedMevo");
		try{
			FileWriter fw = new FileWriter(dirs);
			PrintWriter pw = new PrintWriter(fw);
			Map<String,?> pref = prefs.getAll();
			Set<String> mset = pref.keySet();

			for( String entmap: mset){

				// Writes one "key: value" line per entry; any exception, such as a null value or a
				// failed write, is caught and ignored, so the dump may stop partway.
				pw.println(entmap+": "+pref.get(entmap).toString());
			}
			pw.close();
			fw.close();
		}catch(Exception e){

		}
	}

	/**
	 * Removes every key in this file, including the stored config and all counters, so
	 * PromptsRateUtility starts again from the "0#0" defaults.
	 */
	public void clear() {
		SharedPreferences.Editor editor = share.edit();
		editor.clear();
		// apply clears the in-memory values at once and writes to disk asynchronously, unlike the
		// commit used by the helpers.
		editor.apply();
		// The dump runs only when the MeHelp log tag is loggable at DEBUG level.
		if (Log.isLoggable(MEREG_PREF, Log.DEBUG)) MeHelpSharedPref.writetoSD(share);
	}
	public void set_Email_id(String emailid) {
		setString(KEY_EMAIL_ID,emailid);
	}

	/**
	 * The email, content and image accessors default to lowercase "na", not "NA".
	 */
	public String get_Email_id() {
		return getString(KEY_EMAIL_ID,"na");
	}
	public void set_content(String field_desc) {
		setString(KEY_CONTENT_ID,field_desc);
	}

	public String get_content() {
		return getString(KEY_CONTENT_ID,"na");
	}
	public void set_image_url(String image_url) {
		setString(KEY_IMAGE_URL,image_url);
	}

	public String get_imageurl() {
		return getString(KEY_IMAGE_URL,"na");
	}

	/**
	 * Stored as "cycle#count" by PromptsRateUtility; the "0#0" default means cycle 0 with no
	 * entries yet.
	 */
	public void setCycleCount(String count){
		setString(KEY_RAT_CYCLE_COUNT,count);
	}
	public String getCycleCount(){
		return getString(KEY_RAT_CYCLE_COUNT,"0#0");
	}

	public void setObject_helper_versionkey(String version_key){
		setString(KEY_MEBASE_CONFIG_VERSION,version_key);
	}

	public String getObject_helper_versionkey(){
		return getString(KEY_MEBASE_CONFIG_VERSION,"na");
	}

	/**
	 * Passing null through putString removes each of these keys, so getUserObject then returns
	 * "NA" for them; the tutorial check is set to "na" rather than removed.
	 */
	public void clearNew_helpdata(){
		setUserObject("Help",null);
		setUserObject("FeedBack",null);
		setUserObject("Faq",null);
		setUserObject("review",null);
		setUserObject("Tutorial",null);
		setUserObject("Userquiery",null);
		setUserObject("UserSurvey",null);
		setUserObject("UserSurveyMenu",null);
		set_Tutorial_chech("na");
		if (Log.isLoggable(MEREG_PREF, Log.DEBUG)) MeHelpSharedPref.writetoSD(share);
	}
	public void set_Tutorial_chech(String _versionid){
		setString(KEY_Toturial, _versionid);
	}

	public String get_Tutorial_chech(){
		return getString(KEY_Toturial, "na");
	}

	/**
	 * Boolean flag read back with false as its default, like every view flag below.
	 */
	public void setRateCountFromgoogled(boolean isappinstall){
		setBoolean(KEY_RATE_FORGOOGLE, isappinstall);
	}
	public boolean getRateCountFromgoogled(){
		return getBoolean(KEY_RATE_FORGOOGLE, false);
	}

	public void setTutorialView (boolean status) {
		setBoolean(KEY_TUTORIAL_VIEW,status);
	}
	public boolean getTutorialView () {
		return getBoolean(KEY_TUTORIAL_VIEW,false);
	}

	public void setHelpView (boolean status) {
		setBoolean(KEY_HELP_VIEW,status);
	}
	public boolean getHelpView () {
		return getBoolean(KEY_HELP_VIEW,false);
	}

	public void setFeedbackView (boolean status) {
		setBoolean(KEY_FEEDBACK_VIEW,status);
	}
	public boolean getFeedbackView () {
		return getBoolean(KEY_FEEDBACK_VIEW,false);
	}

	public void setFaqView (boolean status) {
		setBoolean(KEY_FAQ_VIEW,status);
	}
	public boolean getFaqView () {
		return getBoolean(KEY_FAQ_VIEW,false);
	}

	public void setRatingView (boolean status) {
		setBoolean(KEY_RATING_VIEW,status);
	}
	public boolean getRatingView () {
		return getBoolean(KEY_RATING_VIEW,false);
	}

	public void setUserQuieryView(boolean status) {
		setBoolean(KEY_USERQUIERY_VIEW,status);
	}
	public boolean getUserQuieryView () {
		return getBoolean(KEY_USERQUIERY_VIEW,false);
	}

	public void setSurveyView(boolean status) {
		setBoolean(KEY_SURVEY_VIEW,status);
	}
	public boolean getSurveyView () {
		return getBoolean(KEY_SURVEY_VIEW,false);
	}
	public void setRedeemHistoryView(boolean status) {
		setBoolean(KEY_REDEEMHIST_VIEW,status);
	}
	public boolean getRedeemHistoryView () {
		return getBoolean(KEY_REDEEMHIST_VIEW,false);
	}
	public void setCuponView(boolean status) {
		setBoolean(KEY_CUPON_VIEW,status);
	}
	public boolean getCuponView () {
		return getBoolean(KEY_CUPON_VIEW,false);
	}
	public void setbookingView(boolean status) {
		setBoolean(KEY_BOOKING,status);
	}
	public boolean getbookingView () {
		return getBoolean(KEY_BOOKING,false);
	}
	public void setMenuSurveyView (boolean status) {
		setBoolean(KEY_MENU_SURVEY,status);
	}
	public boolean getMenuSurveyView () {
		return getBoolean(KEY_MENU_SURVEY,false);
	}

	public void setInventoryView(boolean status) {
		setBoolean(KEY_CART,status);
	}
	public boolean getInventoryView () {
		return getBoolean(KEY_CART,false);
	}
	public void setNearView (boolean status) {
		setBoolean(KEY_NEARVIEW,status);
	}
	public boolean getNearView () {
		return getBoolean(KEY_NEARVIEW,false);
	}
	/**
	 * The two survey submit statuses default to 0 when never set.
	 */
	public void setMenuSurveySubmitStatus(int status){
		setInt(KEY_MENU_SURVEY_SUBMIT_STATUS,status);
	}
	public int getMenuSurveySubmitStatus(){
		return getInt(KEY_MENU_SURVEY_SUBMIT_STATUS,0);
	}
	public void setSurveySubmitStatus(int status){
		setInt(KEY_SURVEY_SUBMIT_STATUS,status);
	}
	public int getSurveySubmitStatus(){
		return getInt(KEY_SURVEY_SUBMIT_STATUS,0);
	}

	public void setBlogStatus (boolean status) {
		setBoolean(KEY_BLOG,status);
	}
	public boolean getBlogStatus () {
		return getBoolean(KEY_BLOG,false);
	}

	public void setMeUserStatus (boolean status) {
		setBoolean(KEY_MEUSER,status);
	}
	public boolean getMeUserStatuss () {
		return getBoolean(KEY_MEUSER,false);
	}

	/**
	 * The key is the userstatuschange prefix plus uid, so uid "42" gives "userstatuschange42" and
	 * each uid gets its own entry.
	 */
	public void setTimeChangeStatus (String status, String uid) {
		setString(KEY_USER_STATUSCHANGE+uid,status);
	}
	public String getTimeChangeStatus (String uid) {
		return getString(KEY_USER_STATUSCHANGE+uid,"NA");
	}

	/**
	 * Same per-uid scheme, using the timechange prefix.
	 */
	public void setChengeTimeStatus (String status, String uid) {
		setString(KEY_TIMECHANGE+uid,status);
	}
	public String getChengeTimeStatus (String uid) {
		return getString(KEY_TIMECHANGE+uid,"NA");
	}

	public void setAgentStatus (boolean status) {
		setBoolean(KEY_AGENT,status);
	}
	public boolean getAgentStatuss () {
		return getBoolean(KEY_AGENT,false);
	}
}
