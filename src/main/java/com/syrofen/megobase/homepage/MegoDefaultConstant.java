/*
 * Holds numeric codes for themes, card types and publish modes, and decides whether a published
 * item should show now. Auto-published items always show. Any other item shows only while the
 * current time lies strictly between its start and end, which are parsed from text in the device's
 * default time zone.
 */
package com.syrofen.megobase.homepage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MegoDefaultConstant {


		public static final int THEME_EIGHT = 8;
	    public static final int THEME_XONE=11;
		public static final int THEME_XTHREE=13;
	    public static final int THEME_XFOUR=14;
	    public static final int THEME_XFIVE=15;
	    public static final int THEME_XSEVEN=17;
		public static final int THEME_XXONE=21;
	    public static final int THEME_XTEN=20;
	    public static final int THEME_XXFIVE=25;


		public static final int CARDTYPE_LARGE = 1;
	    public static final int CARDTYPE_MEDIUM = 2;
	    public static final int CARDTYPE_SMALL = 3;
	    public static final int CARDTYPE_THUMBNAIL = 4;
	    public static final int CARDTYPE_ICON = 5;
	    public static final int CARDTYPE_TEXT = 6;
		/**
		 * CARDTYPE_ALL shares 6 with CARDTYPE_TEXT, and the two AD codes share 7 and 8 with the
		 * LatestPro and PopularPro codes, so an integer comparison cannot tell the paired names
		 * apart.
		 */
		public static final int CARDTYPE_ALL = 6;
	    public static final int CARDTYPE_LatestPro = 7;
		public static final int CARDTYPE_SMALL_AD = 7;
	    public static final int CARDTYPE_PopularPro = 8;
		public static final int CARDTYPE_LARGE_AD=8;
	    public static final int CARDTYPE_RecentPro = 9;
	    public static final int CARDTYPE_TopSellingPro = 10;
	    public static final int CARDTYPE_LATESTPROD = 81;
	    public static final int CARDTYPE_POPULARPRO = 82;
	    public static final int CARDTYPE_RECENTPRO= 83;
	    public static final int CARDTYPE_TOPSELLING = 84;

		public static final int PUBLISH_MANUAL = 2;
		private static final int PUBLISH_AUTO = 1;

		/**
		 * publishType must be a decimal integer string, or Integer.parseInt throws
		 * NumberFormatException. Any value other than 1, not only PUBLISH_MANUAL, goes through the
		 * date window check.
		 */
		public static boolean showItem(String publishType,String startdate,String enddate)
	    {
	    	if(Integer.parseInt(publishType)==PUBLISH_AUTO)
	    	{
	    		System.out.println("pat showItem auto");
	    		return true;
	    	}
			System.out.println("pat showItem manual"+getCurrentTimeStamp(startdate)+"--"+startdate+"--"+getCurrentTimeStamp(enddate)+"--"+enddate);
			// Both bounds are exclusive, so an item whose start equals the current millisecond is
			// not shown yet.
			if (getCurrentTimeStamp(startdate)<System.currentTimeMillis() && getCurrentTimeStamp(enddate)>System.currentTimeMillis())
			{
				System.out.println("pat showItem manual if ");
				return true;
	    	}
	    	else
	    	{
				System.out.println("pat showItem manual else ");

				return false;
			}
	    	
	    }
		/**
		 * Returns the epoch milliseconds of the given text, read with the pattern below in the
		 * default time zone.
		 */
		private static   long getCurrentTimeStamp(String date) {


			SimpleDateFormat sdf5 =
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date startdate = null;
			try {
				startdate = sdf5.parse(date);
			} catch (ParseException e) {
				System.out.println("pat showItem getCurrentTimeStamp "+e);
			}

			return  startdate.getTime();
		}
}
