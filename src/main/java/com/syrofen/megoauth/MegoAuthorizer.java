package com.syrofen.megoauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.syrofen.megoauth.history.AppHistoryActivity;
import com.syrofen.rest.AuthController;
import com.syrofen.rest.AuthResponse;
import com.syrofen.rest.outgoing.AuthorizationRequest;
import com.syrofen.rest.outgoing.GetHostRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The SDK's entry: looks up the hosts of every module (GetHostName), stores them in AuthorisedPreference,
 * authorises app and device (Authentication) and tells the registered IAuthorized listeners. Also holds
 * the Volley request queues that the modules send on.
 */
public class MegoAuthorizer implements AuthResponse {

	/** Credentials from the string resources instead of the stored preferences. */
	public static boolean pickFromString = false;
	public static final int TYPE_APP = 0;
	public static final int TYPE_MEVO = 1;
	public static final int TYPE_ECHO = 2;
	/** True while the last host lookup failed to reach the server. */
	public static boolean ISSERVERCLOSED = false;

	private static final ArrayList<IAuthorized> listeners = new ArrayList<IAuthorized>();
	private static final HashMap<String, RequestQueue> queues = new HashMap<String, RequestQueue>();
	private static boolean inProgress = false;
	/**
	 * The applications that the state above has belonged to: a new one (a restart of the app) starts afresh;
	 * a late call with an earlier one (from an object that it left behind) changes nothing.
	 */
	private static final Map<Context, Boolean> owners = new WeakHashMap<Context, Boolean>();

	private final Context context;
	private final AuthorisedPreference preference;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public MegoAuthorizer(Context context) {
		this.context = context;
		this.preference = new AuthorisedPreference(context);
		own(context);
	}

	private static void own(Context context) {
		synchronized (listeners) {
			if (owners.put(context.getApplicationContext(), Boolean.TRUE) == null) {
				listeners.clear();
				inProgress = false;
				synchronized (queues) {
					queues.clear();
				}
			}
		}
	}

	/**
	 * Adds a listener for one answer. Unless a lookup is already running, it is answered at once from the
	 * stored authorisation, or the host lookup and authorisation run for it.
	 */
	public void register(final IAuthorized authorized) {
		synchronized (listeners) {
			if (!listeners.contains(authorized)) {
				listeners.add(authorized);
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (listeners) {
					if (inProgress || !listeners.contains(authorized)) {
						return;
					}
				}
				if (isAuthorized()) {
					unRegister(authorized);
					authorized.onSucessAuthorization(preference.getMewardId(), preference.getTokenKey(), preference.getString("appid"));
				} else if (preference.isValidLink(AuthorisedPreference.UNIFIED_KEY)) {
					authorize();
				} else {
					initializeSdk();
				}
			}
		});
	}

	public void unRegister(IAuthorized authorized) {
		synchronized (listeners) {
			listeners.remove(authorized);
		}
	}

	/** Host lookup through the network (the dynamic link in test mode), then authorisation. */
	public void initializeSdk() {
		if (!start()) {
			return;
		}
		new AuthController(context, this, AuthController.GETHOSTREQ, false).makeGetHostRequest(new GetHostRequest(context));
	}

	/** Host lookup answered from the app's assets (local.json), then authorisation. */
	public void initializeLocal() {
		if (!start()) {
			return;
		}
		new AuthController(context, this, AuthController.GETHOSTREQ, false).makeLocalGetHostRequest();
	}

	private boolean start() {
		if (!AuthController.isOnline(context)) {
			notifyFailure(context.getString(R.string.auth_no_internet));
			return false;
		}
		synchronized (listeners) {
			inProgress = true;
		}
		return true;
	}

	private boolean isAuthorized() {
		return preference.isMewardExist() && preference.getTokenKey().length() > 0;
	}

	private void authorize() {
		synchronized (listeners) {
			inProgress = true;
		}
		new AuthController(context, this, AuthController.AUTHORIZATION, false)
				.makeAuthorizationRequest(new AuthorizationRequest(context, TYPE_APP));
	}

	@Override
	public void onResponseObtained(Object data, int type, boolean showMessage) {
		try {
			JSONObject json = data instanceof JSONObject ? (JSONObject) data : new JSONObject(String.valueOf(data));
			if (!isSuccess(json)) {
				notifyFailure(json.optString("msg", "Unable to authenticate"));
				return;
			}
			if (type == AuthController.GETHOSTREQ) {
				ISSERVERCLOSED = false;
				storeHosts(json.optJSONObject("data"));
				if (isAuthorized()) {
					notifySuccess();
				} else {
					authorize();
				}
			} else {
				preference.setMewardId(json.getString("mewardid"));
				preference.setTokenKey(json.getString("tokenkey"));
				preference.setInstalledDate(json.optString("app_installed_date", preference.getInstalledDate()));
				notifySuccess();
			}
		} catch (Exception e) {
			AuthLogger.logException(e);
			notifyFailure("Unable to authenticate");
		}
	}

	@Override
	public void onErrorObtained(String msg, int type) {
		if (type == AuthController.GETHOSTREQ) {
			ISSERVERCLOSED = true;
		}
		notifyFailure(msg == null ? context.getString(R.string.auth_unable_to_connect) : msg);
	}

	private static boolean isSuccess(JSONObject json) {
		String status = json.optString("status", "1");
		return status.equals("1") || status.equalsIgnoreCase("true");
	}

	/**
	 * Each entry of the host answer is stored under its own key: booleans (the "<module>_status" flags)
	 * as booleans, objects and arrays (watermarks) as their JSON text, everything else as text.
	 */
	private void storeHosts(JSONObject hosts) {
		if (hosts == null) {
			return;
		}
		Iterator<String> keys = hosts.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = hosts.opt(key);
			if (value instanceof Boolean) {
				preference.setBoolean(key, (Boolean) value);
			} else if (value instanceof JSONObject || value instanceof JSONArray) {
				preference.setString(key, value.toString());
			} else if (value != null && value != JSONObject.NULL) {
				preference.setString(key, String.valueOf(value));
			}
		}
	}

	private void notifySuccess() {
		ArrayList<IAuthorized> copy = answered();
		for (IAuthorized authorized : copy) {
			authorized.onSucessAuthorization(preference.getMewardId(), preference.getTokenKey(), preference.getString("appid"));
		}
	}

	private void notifyFailure(String reason) {
		ArrayList<IAuthorized> copy = answered();
		for (IAuthorized authorized : copy) {
			authorized.onFailureAuthorization(reason);
		}
	}

	/** Ends the lookup: each waiting listener gets this one answer and is then let go. */
	private static ArrayList<IAuthorized> answered() {
		synchronized (listeners) {
			inProgress = false;
			ArrayList<IAuthorized> copy = new ArrayList<IAuthorized>(listeners);
			listeners.clear();
			return copy;
		}
	}

	/** The request queue shared by the modules. */
	public static RequestQueue getVolleyRequestQueue(Context context) {
		return getVolleyRequestQueue("default", context);
	}

	/** The request queue of one module, named by its host key (e.g. "unifiedkey"). */
	public static RequestQueue getVolleyRequestQueue(String prefKey, Context context) {
		own(context);
		synchronized (queues) {
			RequestQueue queue = queues.get(prefKey);
			if (queue == null) {
				queue = Volley.newRequestQueue(context.getApplicationContext());
				queues.put(prefKey, queue);
			}
			return queue;
		}
	}

	/** Opens the earned and redeemed history of the user. */
	public static void getHistory(Context context) {
		Intent intent = new Intent(context, AppHistoryActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
