/*
 * Wraps the app's default SharedPreferences with typed getters and setters for the last location,
 * a custom sound, several category ids, a location distance and three boolean flags. One Editor is
 * created in the constructor and reused by every setter, and each setter commits right away, so
 * the value is written before the setter returns. Getters read straight from the preferences and
 * fall back to fixed defaults for keys never written. Every instance opens the same default file,
 * so values written through one instance are visible to all others, such as those created by
 * LoadSound and UpdateRegistrationServiceFCM.
 */
package com.syrofen.megopush.slave.sdkpreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreference {
    private SharedPreferences preferences;
    /**
     * The setters share this editor, and because each one commits straight after its put, no
     * pending edit is carried over into the next setter call.
     */
    private SharedPreferences.Editor editor;
    /**
     * These strings are the actual keys on disk, and changing any of them makes the values already
     * saved under the old key unreachable.
     */
    private final String LAST_LATITUDE="lati";
    private final String LAST_LONGITUDE="longi";
    private final String CUSTOM_SOUND="sound";
    private final String CUSTOM_SOUND_FILE="file";
    private final String _id="_id";
    private final String _id_trial="_id_trial";
    private final String _id_location="_id_location";
    private final String _id_automation="_id_automation";
    private final String _id_event="_id_event";
    private final String _id_custom="_id_custom";
    private final String LOCATION_DISTANCE="loc_distance";
    private final String IS_FIRST_TIME="_is_first_time";
    private final String IS_TOKEN_NULL="_is_token_null";
    private final String IS_CONSUME ="_is_consume";

    public SharedPreference(Context context) {

        // This is the package's default preference file, so these keys share a namespace with any
        // other code that uses the default preferences.
        setPreferences(PreferenceManager.getDefaultSharedPreferences(context));
        // The editor is bound to the preferences set just above, so a later setPreferences changes
        // only what the getters read, while the setters keep writing to this original store.
        editor = getPreferences().edit();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }
    /** Last longitude */
    public String getLastLongitude(){
        // Latitude and longitude are kept as strings, and a value that was never saved reads back
        // as the string "0".
        return getPreferences().getString(LAST_LONGITUDE,"0");
    }
    public void setLastLongitude(String longi){
        editor.putString(LAST_LONGITUDE,longi);
        // commit writes synchronously; its boolean result is ignored here.
        editor.commit();

    }
    /** Last latitude */
    public void setLastLatitude(String lati){
        editor.putString(LAST_LATITUDE,lati);
        editor.commit();

    }
    public String getLastLatitude(){
        return getPreferences().getString(LAST_LATITUDE,"0");
    }
    /** Custom sound name */
    public void setSoundName(String soundFileName){
        editor.putString(CUSTOM_SOUND,soundFileName);
        editor.commit();
    }
    public String getSoundName(){
        // "NA" means no sound has been saved yet, and LoadSound sets the name only after a
        // complete download.
        return getPreferences().getString(CUSTOM_SOUND,"NA");
    }
    /** Custom sound file uri */
    public void  setSoundFilePath(String uri){
        editor.putString(CUSTOM_SOUND_FILE,uri);
        editor.commit();

    }
    public String getSoundFilePath(){
        return getPreferences().getString(CUSTOM_SOUND_FILE,"NA");
    }
    /** Location distance */
    public void setLocationDistance(int temDistance){
        editor.putInt(LOCATION_DISTANCE,temDistance);
        editor.commit();
    }
    public int getLocationDistance(){
        // Defaults to 10 until a distance is saved.
        return getPreferences().getInt(LOCATION_DISTANCE, 10);
    }
    /** Trial id */
    public void setTrial_id(int id){
        editor.putInt(_id_trial,id);
        editor.commit();
    }
    public int getTrial_id(){
        // Each of these ids reads 0 until it is first set.
        return getPreferences().getInt(_id_trial,0);
    }

    /** Location id */
    public void setLocation_id(int id){
        editor.putInt(_id_location,id);
        editor.commit();
    }
    public int getLocation_id(){
        return getPreferences().getInt(_id_location,0);
    }
    /** Automation id */
    public void setAutomation_id(int id){
        editor.putInt(_id_automation,id);
        editor.commit();
    }
    public int getAutomation_id(){
        return getPreferences().getInt(_id_automation,0);
    }

    /** Event id */
    public void setEvent_id(int id){
        editor.putInt(_id_event,id);
        editor.commit();
    }
    public int getEvent_id(){
        return getPreferences().getInt(_id_event,0);
    }

    /** Custom id */
    public void setCustom_id(int id){
        editor.putInt(_id_custom,id);
        editor.commit();
    }
    public int getCustom_id(){
        return getPreferences().getInt(_id_custom,0);
    }

    /**
     * Writes only true, and no method in this class sets the flag back to false.
     */
    public void setFirstTime(){
        System.out.println("152 SharedPreference.getFirstTime  is call setFirstTime ");
        editor.putBoolean(IS_FIRST_TIME,true);
        editor.commit();
    }
    public boolean getFirstTime(){
        System.out.println("152 SharedPreference.getFirstTime  is call getFirstTime ");
        // Stays false until setFirstTime has run once.
        return getPreferences().getBoolean(IS_FIRST_TIME,false);
    }

    public void setTokenSuccess(boolean token){
        System.out.println("152 SharedPreference.getFirstTime  is call setTokenSuccess "+token);
        // The flag is kept under the IS_TOKEN_NULL key, and UpdateRegistrationServiceFCM writes
        // true when the server answers request 10 and false on an error.
        editor.putBoolean(IS_TOKEN_NULL,token);
        editor.commit();
    }
    public boolean getTokenSuccess(){
        System.out.println("152 SharedPreference.getFirstTime  is call getTokenSuccess "+getPreferences().getBoolean(IS_TOKEN_NULL,false));
        // Reads the flag twice, once for the log line and once for the return value, and both
        // reads default to false.
        return getPreferences().getBoolean(IS_TOKEN_NULL,false);
    }

    public void setConsumeToken(boolean consume){
        System.out.println("152 SharedPreference.getFirstTime  is call setFirstTime "+consume);
        editor.putBoolean(IS_CONSUME,consume);
        editor.commit();
    }
    public boolean getConsumeToken(){
        System.out.println("152 SharedPreference.getFirstTime  is call getFirstTime ");
        // Unlike the other flags, this one defaults to true when it was never written.
        return getPreferences().getBoolean(IS_CONSUME,true);
    }
}
