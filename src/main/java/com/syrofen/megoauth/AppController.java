package com.syrofen.megoauth;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application: holds the Volley request queue that the event client sends on.
 */
public class AppController extends Application {

	private static AppController instance;
	private RequestQueue requestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		MegoAuthorizer.own(this);
	}

	public static synchronized AppController getInstance() {
		return instance;
	}

	public synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = MegoAuthorizer.getVolleyRequestQueue(this);
		}
		return requestQueue;
	}
}
