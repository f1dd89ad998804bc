/*
 * Keeps user settings in one SharedPreferences file: theme, current and searched coordinates,
 * timer and alarm values, and a switch status. Each setter writes through one shared editor and
 * commits at once. Each getter reads straight from the preferences and returns a fixed default
 * when the key is missing. Coordinates are stored as strings, so callers must parse them.
 */
package com.talriza;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.megoauth.AuthorisedPreference;

public class InterviewPrefrence
{
	private Context context;

	private static String PREF_NAME = "me_cart_pref";
	private static String THEMEID = "themeId";
	private static String THEME_COLOR = "themeColor";
	private static String THEME_TYPE = "themeType";
	private static String USER_CURRENT_LOCATION_LAT = "user_current_location_lat";
	private static String USER_CURRENT_LOCATION_LNG = "user_current_location_lng";

	private static String USER_SEARCH_LOCATION_LAT = "user_search_location_lat";

	private static String USER_SEARCH_LOCATION_LNG = "user_search_location_lng";

	private SharedPreferences preferences;

	private SharedPreferences.Editor editor;

	/**
	 * The single instance handed out by getInstance.
	 */
	private static InterviewPrefrence parisPrefrence;

	private AuthorisedPreference mAuthorisedPreference;

	/**
	 * The first call builds the instance from the application context, so it holds no activity;
	 * later calls ignore their argument.
	 */
	public static InterviewPrefrence getInstance(Context context)
	{
		if (parisPrefrence == null)
		{
			parisPrefrence = new InterviewPrefrence(context.getApplicationContext());
		}
		return parisPrefrence;
	}

	/**
	 * Calling this directly makes an instance separate from the getInstance singleton. The editor
	 * is created once here and reused by every setter.
	 */
	public InterviewPrefrence(Context context)
	{
		this.preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
		this.editor = getPreferences().edit();
		this.context = context;
		mAuthorisedPreference = new AuthorisedPreference(context);

	}

	public SharedPreferences getPreferences()
	{
		return preferences;
	}

	public void setThemeColor(String themeColor)
	{
		editor.putString(THEME_COLOR, themeColor);
		// commit writes the change and returns only when the write is done, so a get that follows
		// sees the new value.
		editor.commit();
	}

	public String getThemeColor()
	{
		// Black is returned until a color is stored.
		return getPreferences().getString(THEME_COLOR, "#000000");
	}

	public void setThemeId(int themeId)
	{
		editor.putInt(THEMEID, themeId);
		editor.commit();
	}

	public int getThemeId()
	{
		// Theme id 1 is returned until a theme is set.
		return getPreferences().getInt(THEMEID, 1);
	}

	public String getUserCurrentLocationLat()
	{
		// All four coordinate getters return "0.0" when nothing has been stored.
		return getPreferences().getString(USER_CURRENT_LOCATION_LAT, "0.0");
	}

	public void setUserCurrentLocationLat(String lat)
	{
		editor.putString(USER_CURRENT_LOCATION_LAT, lat);
		editor.commit();
	}

	public String getUserCurrentLocationLng()
	{
		return getPreferences().getString(USER_CURRENT_LOCATION_LNG, "0.0");
	}

	public void setUserCurrentLocationLng(String lng)
	{
		editor.putString(USER_CURRENT_LOCATION_LNG, lng);
		editor.commit();
	}

	public String getUserCurrentSearchLocationLat()
	{
		return getPreferences().getString(USER_SEARCH_LOCATION_LAT, "0.0");
	}

	public void setUserCurrentSearchLocationLat(String lat)
	{
		editor.putString(USER_SEARCH_LOCATION_LAT, lat);
		editor.commit();
	}

	public String getUserCurrentSearchLocationLng()
	{
		return getPreferences().getString(USER_SEARCH_LOCATION_LNG, "0.0");
	}

	public void setUserCurrentSearchLocationLng(String lng)
	{
		editor.putString(USER_SEARCH_LOCATION_LNG, lng);
		editor.commit();
	}
	
		/**
		 * Timer and alarm keys are written as literals in each pair, so a setter and its getter
		 * must use the same text.
		 */
		public void setSetTimerValue(int time)
		{
			editor.putInt("setTimer", time);
			editor.commit();
		}

		public int getSetTimerValue()
		{
			return getPreferences().getInt("setTimer", 0);
		}
		
			public void setResetTimerValue(int time)
			{
				editor.putInt("resetTimer", time);
				editor.commit();
			}

			public int getResetTimerValue()
			{
				return getPreferences().getInt("resetTimer", 0);
			}
			
			
			public void setAlarmMinTimeValue(int min)
			{
				editor.putInt("setMinAlarmTime", min);
				editor.commit();
			}

			public int getAlarmMinTimeValue()
			{
				return getPreferences().getInt("setMinAlarmTime", 0);
			}
			
			public void setAlarmSecTimeValue(int sec)
			{
				editor.putInt("setSecAlarmTime", sec);
				editor.commit();
			}

			public int getAlarmSecTimeValue()
			{
				return getPreferences().getInt("setSecAlarmTime", 0);
			}
			
				/**
				 * Stored as an int with default 0; nothing shown gives the values a meaning.
				 */
				public void setAlarmAM_PMTimeValue(int ampm)
				{
					editor.putInt("ampmStatus", ampm);
					editor.commit();
				}

				public int getAlarmAM_PMTimeValue()
				{
					return getPreferences().getInt("ampmStatus", 0);
				}
				
				public void setSwitchCompactStatus(String switchStatus)
				{
					editor.putString("switchStatus", switchStatus);
					editor.commit();
				}

				public String getSwitchCompactStatus()
				{
					// Reads as "ON" until a status is stored.
					return getPreferences().getString("switchStatus", "ON");
				}
}
