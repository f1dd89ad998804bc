/*
 * Keeps app-wide state in static fields: the application context, screen size and density, and a
 * cached AppStyle built from stored preferences. onCreate or getAppStyle(Context) must run first;
 * until a context is set, createStyle builds nothing, getAppStyle returns null and the preference
 * getters hand a null context to their preference classes.
 */
package com.syrofen.mecomapp;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.theme.bean.AppStyle;

public class MainApplication {
	
	/**
	 * Held as the application context so the static field does not keep an Activity alive.
	 */
	private static Context appContext;
	public static int height, width;
	public static float screenDensity;
	/**
	 * Created eagerly, so getInstance's null check matters only if a caller sets this public field
	 * to null.
	 */
	public static MainApplication mainApplication = new MainApplication();
	/**
	 * Cached once built; the getters never rebuild it, so a changed theme preference shows only
	 * after another createStyle call.
	 */
	public static AppStyle appStyle;
	/**
	 * constructor MainApplication
	 */

	private MainApplication() {

	}

	public static MainApplication getInstance() {
		if (mainApplication == null) {
			mainApplication = new MainApplication();
		}
		return mainApplication;
	}

	public void onCreate(Context context) {
		// Setting the context before createStyle is what lets the style be built here.
		appContext = context.getApplicationContext();
		//Create Style

		createStyle();
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getMetrics(displaymetrics);
		// Raw pixel size of the default display; density is the scale factor where 1.0 means 160
		// dpi, so 2.0 maps 10 dp to 20 px.
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;
		screenDensity = context.getResources().getDisplayMetrics().density;
	System.out.println("<<<checking MainApplication.onCreate height "+height+" width "+width);
	}
	
	public static AppStyle getAppStyle() {
		if (appStyle == null) {
			createStyle();
		}
		return appStyle;
	}

	public static AppStyle getAppStyle(Context context) {
		// Also stores the context, so this overload can build the style even when onCreate has not
		// run.
		appContext = context.getApplicationContext();
	
		if (appStyle == null) {
			createStyle();
		}
		return appStyle;
	}

	/**
	 * Each getter makes a new preference object per call; no value is cached in this class.
	 */
	public static String getTokenKey() {
		return new AuthorisedPreference(appContext).getTokenKey();
	}

	public static String getMewardId() {
		return new AuthorisedPreference(appContext).getMewardId();
	}

	public static String getStoreId() {
		return new AppPreference(appContext).getString("appstoreid");
	}

	public static String getDefaultType() {
		return new AppPreference(appContext).getString("mainpage_default_type");
	}

	public static String getStoreType() {
		return new AppPreference(appContext).getString("mainpage_strore_type");
	}
	public static boolean getFabCategory(){
		return false;
	}
	public static boolean isFavourateEnable(){
		return new AppPreference(appContext).getBoolean("favourate_enable");
	}
	public static  String getPriceShow(){
		return new AppPreference(appContext).getString("mainpage_price_show");
	}
	public static  String getStoreViewType(){
		return new AppPreference(appContext).getString("mainpage_store_viewtype");
	}
	
	public static String getCurrencyDecimal(){
		return new AppPreference(appContext).getString("mainpage_curency_Decimal");
	}
	public static String getStoreAddress(){
		return new AppPreference(appContext).getString("appstoreAddress");
	}
	public static void  createStyle(){
		
		// Without a context nothing is built and appStyle keeps its old value, null on first use.
		if(appContext!=null) {
			AppPreference preference = new AppPreference(appContext);
			AuthorisedPreference authpreference = new AuthorisedPreference(appContext);
			System.out.println("MainApplication.createStyle check value get theme"+preference.getString("apptheme"));
			appStyle = new AppStyle(preference.getString("apptheme"),
					preference.getString("appcolor"),
					preference.getString("appanimation"),
					preference.getString("appisrating"),
					preference.getString("appviewable"),
					preference.getString("appisupload"),
					preference.getString("appthemetype"));
			System.out.println("MainApplication.createStyle check value get theme yy"+preference.getString("apptheme")+"\t\t"+appStyle.themeNumber);
			System.out.println("MainApplication.createStyle check appstyle theme color"+appStyle.colorType);
			// the theme colour stored with the auth data overrides the one from the app preferences
			appStyle.colorType = authpreference.getThemeColor();
			}
	}
}
