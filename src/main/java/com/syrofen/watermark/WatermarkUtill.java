package com.syrofen.watermark;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.segment.analytics.Properties;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatermarkUtill {

	/**
	 * Joins lists in convertArrayToString and is split on in convertStringToList. String.split
	 * reads it as a regex, but "__,__" has no regex metacharacters, so it matches literally. An
	 * element that itself contains "__,__" splits into extra entries.
	 */
	public static String strSeparator = "__,__";
	
	public static enum  WatermarkType{
		SPLASH, POPUP, FOOTER, MENU, MENU2, MENU3, SPLASH2
	}
	
	public static enum SEND_ACTION{
		ONCE,PERIODIC,NONE
	}
	
	/**
	 * "NA", "" and " " count as absent, compared ignoring case. "NA" is also the URL initPref
	 * writes by default, so an unset URL reads as absent.
	 */
	public static boolean isNotNull(String value){

		if(value != null
				&& !value.equalsIgnoreCase("NA")
				&& !value.equalsIgnoreCase("")
				&& !value.equalsIgnoreCase(" ")){

			return true;
		}else{

			return false;
		}

	}
	
	
	/**
	 * used to parse watermark JSON response 
	 *
	 * @param response
	 * @param pref
	 */
	protected static void parseResponse(JSONObject response,WatermarkPref pref){

		
		// Any missing key or wrong type in any entry aborts the whole parse. The plan type and all
		// watermark prefs are then left unchanged, since both are written only after every entry
		// has parsed.
		try {
			
			final JSONArray waterMArkJArray = response.getJSONArray("water_mark");
			ArrayList<WatermarkData> jArray = new ArrayList<WatermarkData>();
			
			for (int i = 0; i < waterMArkJArray.length(); i++) {
				
				JSONObject jObject = waterMArkJArray.getJSONObject(i);
				
				WatermarkData datatemp = new WatermarkData();
				datatemp.name = jObject.getString("name");
				datatemp.rangeenable = jObject.getBoolean("rangeEnable");
				datatemp.startdayenable = jObject.getBoolean("startDayEnable");
				datatemp.startday = jObject.getInt("startDay");
				datatemp.url = jObject.getString("website_url");
				
				jArray.add(datatemp);
			}
			
			pref.setPlanType(response.getString("plan_type"));
			initPref(pref , jArray);
			

		} catch (JSONException e) {
			e.printStackTrace();
		}

	
	}
	
	/**
	 * used to update watermark preferences 
	 *
	 * @param pref
	 * @param jArray
	 */
	public static void initPref(WatermarkPref pref ,ArrayList<WatermarkData> jArray ){
		
		// Reset all four types to off first, so a type missing from the response stays disabled.
		// The 9999 start day is only compared when the start-day flag is on, and here it is off.
		initSplashValues(pref, false, false, 9999, "NA");
		initPopupValues(pref, false, false, 9999, "NA");
		initFooterValues(pref, false, false, 9999, "NA");
		initMenuValues(pref, false, false, 9999, "NA");
		
		for (int i = 0; i < jArray.size(); i++) {
			
			WatermarkData data = jArray.get(i);
			// Names match ignoring case and unknown names are skipped. If a name repeats, the
			// later entry overwrites the earlier one.
			if(isNotNull(data.name) && data.name.equalsIgnoreCase("Splash")){
				
				initSplashValues(pref , data.rangeenable, data.startdayenable, data.startday ,  data.url);
				
			}else if(isNotNull(data.name) && data.name.equalsIgnoreCase("Popup")){
				
				initPopupValues(pref , data.rangeenable, data.startdayenable, data.startday ,  data.url);
				
			}else if(isNotNull(data.name) && data.name.equalsIgnoreCase("Footer")){
				
				initFooterValues(pref , data.rangeenable, data.startdayenable, data.startday ,  data.url);
				
			}else if(isNotNull(data.name) && data.name.equalsIgnoreCase("Menu")){
				
				initMenuValues(pref , data.rangeenable, data.startdayenable, data.startday ,  data.url);
				
			}
		
		}
		
	}

	private static void initSplashValues(WatermarkPref pref, boolean range,
			boolean startDayEnable, int startDay, String url ){
		
		pref.setSplashRangeStatus(range);
		pref.setSplashStartdayStatus(startDayEnable);
		pref.setSplashStartday(startDay);
		pref.setSplashUrl(url);
	}

	private static void initPopupValues(WatermarkPref pref, boolean range,
			boolean startDayEnable, int startDay, String url ){
		
		pref.setPopupRangeStatus(range);
		pref.setPopupStartdayStatus(startDayEnable);
		pref.setPopupStartday(startDay);
		pref.setPopupUrl(url);
	}

	private static void initFooterValues(WatermarkPref pref, boolean range,
			boolean startDayEnable, int startDay, String url ){
		
		pref.setFooterRangeStatus(range);
		pref.setFooterStartdayStatus(startDayEnable);
		pref.setFooterStartday(startDay);
		pref.setFooterUrl(url);
	}

	private static void initMenuValues(WatermarkPref pref, boolean range,
			boolean startDayEnable, int startDay, String url ){
		
		pref.setMenuRangeStatus(range);
		pref.setMenuStartdayStatus(startDayEnable);
		pref.setMenuStartday(startDay);
		pref.setMenuUrl(url);
	}
	
	/**
	 * used to check watermark status
	 * 
	 * @param type
	 * @param pref
	 * @return
	 */
	public static boolean isEnabled(WatermarkType type,WatermarkPref pref){
		
		// Watermarks show only on the "free" plan; any other or absent plan returns false. A type
		// is on when its range flag is set, or its start-day flag is set and days elapsed >= start
		// day. For example, with start day 7, day 6 gives false and day 7 gives true. SPLASH2
		// shares the splash settings, and MENU2 and MENU3 share the menu settings.
		String planType = pref.getPlanType();
		
		if(isNotNull(planType) && planType.equalsIgnoreCase("free")){
			
			if (type == WatermarkType.SPLASH || type == WatermarkType.SPLASH2){
				
				if(pref.getSplashRangeStatus() || 
						(pref.getSplashStartdayStatus() && 
						pref.getDifferenceInDays()>= pref.getSplashStartday())){
				
					return true;
				}
				
			}else if(type == WatermarkType.POPUP){
				
				if(pref.getPopupRangeStatus() || (pref.getPopupStartdayStatus() &&
						pref.getDifferenceInDays()>= pref.getPopupStartday())){
				
					return true;
				}
				
			}else if(type == WatermarkType.FOOTER){
				
				System.out.println("WatermarkUtill.calculateDayDifference footer -" + pref.getFooterStartday());
				if(pref.getFooterRangeStatus() || (pref.getFooterStartdayStatus() &&
						pref.getDifferenceInDays()>= pref.getFooterStartday())){
					
					return true;
				}
			}else if(type == WatermarkType.MENU || type == WatermarkType.MENU2 || type == WatermarkType.MENU3){
				
				if(pref.getMenuRangeStatus() || (pref.getMenuStartdayStatus() &&
						pref.getDifferenceInDays()>=pref.getMenuStartday())){
					
					return true;
				}
			}
			
		
		}
			return false;
	}

	/**
	 * calulate date difference
	 * @param pref
	 */
	public static void calculateDayDifference(WatermarkPref pref , String START_DATE){
		
		// If parsing fails, setDifferenceInDays is never called, so the previously stored day
		// count stays in effect.
		long DIFF_IN_DAYS=0;
		long CURRENT_DATE = System.currentTimeMillis();;
		
		Date date;
		try {
			// The pattern must match exactly, and the date is read in the device's default time
			// zone.
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(START_DATE);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			long startMili=cal.getTimeInMillis();

			// 1000*60*60*24 = 86,400,000 fits in an int. Division truncates toward zero: 47 hours
			// gives 1 day, and a start 30 hours in the future gives -1.
			DIFF_IN_DAYS = (CURRENT_DATE - startMili) / (1000 * 60 * 60 * 24);
			pref.setDifferenceInDays(DIFF_IN_DAYS);
			System.out.println("WatermarkUtill.calculateDayDifference " + "DIFF_IN_DAYS -" + DIFF_IN_DAYS);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	
	}
	
	
	/**
	 * return url of te selected type 
	 *
	 * @param type
	 * @return
	 */
	protected static String getRedirectUrl(WatermarkPref pref , WatermarkType type){
		
		// Every WatermarkType is covered, so null comes back only when type is null.
		if(type == WatermarkType.SPLASH || type == WatermarkType.SPLASH2){
			
			return pref.getSplashUrl();			
			
		}else if(type == WatermarkType.POPUP){
			
			return pref.getPopupUrl();			
			
		}else if(type == WatermarkType.FOOTER){
			
			return pref.getFooterUrl();			
			
		}else if(type == WatermarkType.MENU || type == WatermarkType.MENU2 || type == WatermarkType.MENU3){
			
			return pref.getMenuUrl();			
			
		}
			
		
		
		return null;
		
	}
	
	/**
	 * One entry of the "water_mark" array; startday is compared against the stored day count.
	 */
	public static class WatermarkData{
		public String name;
		public boolean rangeenable;
		public boolean startdayenable;
		public int startday;
		public String url;
	}
	
	/**
	 * Elements are joined by their string form, and a null element becomes "null". {"a","b"} gives
	 * "a__,__b", and an empty array gives "".
	 */
	public static  String convertArrayToString(Object[] array){

		String str = "";

		for (int i = 0; i < array.length; i++) {


			str = str+array[i];

			if (i < array.length - 1) {


				str = str+strSeparator;
			}
		}

		return str;
	}

	/**
	 * Non-blank input gives a fixed-size list on which add and remove throw
	 * UnsupportedOperationException. Null, "NA", "" and " " give an empty, mutable ArrayList.
	 */
	public static List<String> convertStringToList(String str){
		
		if(isNotNull(str)){
			
			
			 String[] strArray = str.split(strSeparator);
			 final List<String> strList = Arrays.asList(strArray);
			 for (int i = 0; i < strList.size(); i++) {
			}
			 return Arrays.asList(strArray);	
			 
			
		}else{
			
			return new ArrayList<String>();
			
		}
		 
		

	}
	
	 private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
	    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

	    /**
	     * checkOpNoThrow and OP_POST_NOTIFICATION are reached through reflection. Any reflective
	     * lookup or invoke failure leaves the result false.
	     */
	    @SuppressLint("NewApi")
	    public static boolean optInOutStatus(Context context) 
	    {
	        boolean isOptIn = false;
	        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
	        ApplicationInfo appInfo = context.getApplicationInfo();
	        String pkg = context.getApplicationContext().getPackageName();
	        int uid = appInfo.uid;

	        Class appOpsClass = null;
	        try 
	        {
	            appOpsClass = Class.forName(AppOpsManager.class.getName());
	            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
	            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

	            // The field is static, so the argument passed to get is ignored.
	            int value = (Integer) opPostNotificationValue.get(Integer.class);
	            // Only MODE_ALLOWED counts as opted in; every other mode gives false.
	            isOptIn = ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

	        } 
	        catch (ClassNotFoundException e) 
	        {
	            e.printStackTrace();
	        } 
	        catch (NoSuchMethodException e) 
	        {
	            e.printStackTrace();
	        } 
	        catch (NoSuchFieldException e) 
	        {
	            e.printStackTrace();
	        } 
	        catch (InvocationTargetException e) 
	        {
	            e.printStackTrace();
	        } 
	        catch (IllegalAccessException e) 
	        {
	            e.printStackTrace();
	        }

	        return isOptIn;
	    }

	    
	    /**
	     * Accepts only padded standard Base64 whose length is a multiple of 4, with no whitespace
	     * or URL-safe characters. The empty string fails because the final group is required.
	     */
	    public static boolean isBase64(String str){
	    	
	    	final Pattern pattern = Pattern.compile("([A-Za-z0-9+/]{4})*" +
	    			"([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)");
	    	
	    
	    	if(pattern.matcher(str).matches()){
	    		
	    		return true;
	    	}else{
	    		
	    		return false;
	    	}

	    	
	    }
	    

		/**
		 * Set on each call of getInstalledAppList so the comparator below can reach it.
		 */
		static PackageManager packageManager;
	    
	    public static List<Properties> getInstalledAppList(Context context){
	    	
	    	final List<Properties> list = new ArrayList<Properties>();  //initialized arrayList
	    	packageManager=context.getPackageManager();  //initialized PackageManager
	    	List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES | PackageManager.GET_PERMISSIONS); //get activities and permissions
	    	 final List<PackageInfo> listOfInstalledApps = new ArrayList<PackageInfo>();
	    	 
	    	  for(PackageInfo pack:packages){ //loop to check for all packages
	             if(!isSystemPackage(pack)){
	                 listOfInstalledApps.add(pack);
	             }
	         }
	    	 
	    	 // Sorts by label ignoring case. Labels are loaded again for every comparison and once
	    	 // more when building the list.
	    	 Collections.sort(listOfInstalledApps, new Comparator<PackageInfo>() {
	    		    @Override
	    		    public int compare(final PackageInfo package1,
	   	                     final PackageInfo package2) {
	    		    		
	   	                    final String name1 =
	   	                                 package1.applicationInfo.loadLabel(packageManager).toString();
	   	                    final String name2 =
	   	                                 package2.applicationInfo.loadLabel(packageManager).toString();

	   	                           return name1.compareToIgnoreCase(name2);
	    		    }
	    		}); //SORT IN ACCENDING ORDER
	    	 
	    	 
	    	 
	             for(PackageInfo pack:listOfInstalledApps){
	                 //to fetch your Appname and package name
	                 final Properties properties = new Properties();
	                 properties.putValue("AppName", pack.applicationInfo.loadLabel(packageManager).toString());
	                 properties.putValue("pkgName", pack.applicationInfo.packageName);
	                 
	                 list.add(properties);
	             }
	    	
	    	return list;
	    	
	    }
	    
	    /**
	     * An app counts as system only when FLAG_SYSTEM is set.
	     */
	    public static boolean isSystemPackage(PackageInfo pkgInfo) { //method to differentiate betwwen system app and other app
	        return ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
	    }

	    public static void checkManifest(Context context){
	    	
	    	final PackageManager packageManager = context.getPackageManager();
	    	
	    	final ComponentName componentName = new ComponentName("com.syrofen.analytics.sdk.net", "MigPayload");
	    	
	    	
	    	
	    }
	    
	}
