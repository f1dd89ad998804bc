/*
 * Sends one select-content analytics event per call through a single Firebase Analytics instance
 * shared by all callers, then sets session and user settings on that instance.
 */
package com.talriza;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ChocoAnalytics 
{
	
	private static FirebaseAnalytics firebaseAnalytics;
	
	public static void LogEvent(Activity activity,String tab,String userId,String previousTab)
	{
			System.out.println("ChocoAnalytics.LogEvent check value "+tab+"\t\t"+userId+"\t\t"+previousTab);
			
			// The instance is built once, from the first caller's activity, and reused by every
			// later call.
			if(firebaseAnalytics == null)
			{
				firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
			}
			 Bundle bundle = new Bundle();
		     // The previous tab is sent as the item id and the current tab as the content type.
		     bundle.putString(FirebaseAnalytics.Param.ITEM_ID, previousTab);
		     bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, tab);
	     
	     if(firebaseAnalytics != null)
	     {
				firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
				firebaseAnalytics.setAnalyticsCollectionEnabled(true);
				firebaseAnalytics.setMinimumSessionDuration(20000);
				firebaseAnalytics.setSessionTimeoutDuration(500);
				// String.valueOf turns a null user id into the text "null".
				firebaseAnalytics.setUserId(String.valueOf(userId));
			    firebaseAnalytics.setUserProperty(userId,previousTab);
		 }
	     
	}

}
