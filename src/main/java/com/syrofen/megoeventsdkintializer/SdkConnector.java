/*
 * Runs the rule sync as a chain of three requests, each started from the reply to the one before:
 * the version check, then the events, then the properties. The single callback tells the replies
 * apart by responseType, and the version field carries the server's version from the first reply
 * to the last. The new version is written to AppPrefrence only after both lists are saved, so a
 * failure between the steps leaves the stored version unchanged.
 */
package com.syrofen.megoeventsdkintializer;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoeventbuilder.bean.Events;
import com.syrofen.megoeventbuilder.bean.Property;
import com.syrofen.megoeventbuilder.util.RestUtility;
import com.syrofen.megoeventpersistence.AppPrefrence;
import com.syrofen.megoeventpersistence.MewardDbHandler;
import com.syrofen.megoeventrestful.incoming.GetEventsRequest;
import com.syrofen.megoeventrestful.incoming.GetPropertiesRequest;
import com.syrofen.megoeventrestful.incoming.GetRuleVersionRequest;
import com.syrofen.megoeventsSocket.Response;
import com.syrofen.megoeventsSocket.RestApiController;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sets up the event SDK after authorisation: when the server's rule version differs from the stored
 * one, fetches the rules (events with their places, then their property conditions) into the local
 * database that RewardGenerator evaluates.
 */
public class SdkConnector implements Response {

	private final Context context;
	private String version;

	public SdkConnector(Context context) {
		// Keeping the application context stops the connector from holding on to whatever activity
		// created it.
		this.context = context.getApplicationContext();
	}

	public void intialize() {
		new RestApiController(context, this, RestApiController.GETVERSION, false).getVersionCode(new GetRuleVersionRequest(context));
	}

	@Override
	public void onResponseObtained(Object object, int responseType, boolean flag) {
		try {
			JSONObject json = new JSONObject(object.toString());
			Gson gson = new Gson();
			if (responseType == RestApiController.GETVERSION) {
				version = json.getString("version");
				// When no upgrade is reported, the chain ends here and the stored rules stay as
				// they are.
				if (RestUtility.isVersionUpgraded(context, version)) {
					new RestApiController(context, this, RestApiController.FETCHINAPPEVENTS, false).getGetAllEventsActions(new GetEventsRequest(context));
				}
			} else if (responseType == RestApiController.FETCHINAPPEVENTS) {
				ArrayList<Events> events = gson.fromJson(json.getJSONArray("events").toString(), new TypeToken<ArrayList<Events>>() {}.getType());
				new MewardDbHandler(context).saveEvents(events);
				new RestApiController(context, this, RestApiController.FETCHINAPPPROPERTIES, false).getGetPropertiesActions(new GetPropertiesRequest(context));
			} else if (responseType == RestApiController.FETCHINAPPPROPERTIES) {
				ArrayList<Property> properties = gson.fromJson(json.getJSONArray("properties").toString(), new TypeToken<ArrayList<Property>>() {}.getType());
				new MewardDbHandler(context).saveProperties(properties);
				AppPrefrence.setString(context, AppPrefrence.APP_VERSION, version);
			}
		} catch (Exception e) {
			// Any failure, such as a missing key, malformed JSON or a null reply, is logged and
			// ends the chain without a retry.
			AuthLogger.logException(e);
		}
	}

	@Override
	public void onErrorObtained(String error, int responseType) {
		// Errors are only logged; nothing is retried and no state changes.
		AuthLogger.log("event rules not synced: " + error);
	}
}
