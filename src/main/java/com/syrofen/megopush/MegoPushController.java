package com.syrofen.megopush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.db.LocationsDbHandler;
import com.syrofen.megopush.slave.landing.MessageCenter;
import com.syrofen.megopush.slave.landing.attr.MegoPushLanding;
import com.syrofen.megopush.slave.landing.attr.MegoPushMessageCenter;
import com.syrofen.megopush.slave.updatemanagerfcm.UpdateRegistrationServiceFCM;

import java.util.Map;

/**
 * Entry point of the push SDK: registers the device for push, and acts on each message received (stores it
 * for the message center, notifies, and shows its in-app prompt while the app is in front, or when it next
 * comes to the front).
 */
public class MegoPushController {

	private static final String CHANNEL = "megopush";
	/** Between the app's registerOnResume and registerOnPause. */
	private static boolean inForeground;
	private Context context;

	public MegoPushController(Context context) {
		this.context = context;
	}

	/** Sends this device's push token to the push service (UpdateRegistrationServiceFCM). */
	public void initializeSDKMevoFCM() throws MegoPushException {
		Intent intent = new Intent(context, UpdateRegistrationServiceFCM.class);
		if (context.getPackageManager().resolveService(intent, 0) == null)
			throw new MegoPushException("UpdateRegistrationServiceFCM is not declared in the manifest");
		context.startService(intent);
	}

	public AutomationController getAutomationController() {
		return new AutomationController();
	}

	public UpdateManager getUpdateManager() {
		return new UpdateManager();
	}

	/** The prompt waiting to be shown opens once the app is in front. */
	public class AutomationController {

		public void registerOnResume() {
			inForeground = true;
			showPendingPrompt();
		}

		public void registerOnPause() {
			inForeground = false;
		}
	}

	public class UpdateManager {

		/**
		 * Acts on a received message. Its data holds the Push fields (actions as a JSON array), and may hold
		 * messageId, prompttype (desktop, event or trial), landingpage (JSON) and redirection_url.
		 */
		public void updateDeviceMessageMevolifeFCM(Map<String, String> data) {
			JsonObject message = new JsonObject();
			for (Map.Entry<String, String> entry : data.entrySet()) {
				String value = entry.getValue();
				JsonElement element = new JsonPrimitive(value);
				boolean jsonField = entry.getKey().equals("actions") || entry.getKey().equals("landingpage");
				if (jsonField && (value.startsWith("[") || value.startsWith("{")))
					element = JsonParser.parseString(value);
				message.add(entry.getKey(), element);
			}
			Push push = new Gson().fromJson(message, Push.class);

			MessageCenter row = new MessageCenter();
			row.messageId = data.containsKey("messageId") ? data.get("messageId") : String.valueOf(System.currentTimeMillis());
			row.header = push.header;
			row.subHeader = push.text;
			row.icon_url = push.imageurl;
			row.redirection_url = data.get("redirection_url");
			String landingPage = data.get("landingpage");
			row.isLandingPage = landingPage != null ? "1" : "0";
			LocationsDbHandler messages = new LocationsDbHandler(context);
			messages.insertMessage(row, landingPage);
			showNotification(row, landingPage != null ? messages.getLandingPage(row.messageId) : null);

			if (push.promptId != null && !push.promptId.equalsIgnoreCase("NA")) {
				AppPrefrences.getAppPrefrences().setDesktopNotification(context, message.toString());
				if (inForeground)
					showPendingPrompt();
			}
		}
	}

	private void showNotification(MessageCenter row, LandingPage landing) {
		Intent open = new Intent(context, MegoPushMessageCenter.class);
		if (landing != null)
			open = new Intent(context, MegoPushLanding.class).putExtra("landdata", landing)
					.putExtra("buttonlink", row.redirection_url).putExtra("action_type", "messagecenter");
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent tap = PendingIntent.getActivity(context, row.messageId.hashCode(), open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
		manager.notify(row.messageId.hashCode(), new NotificationCompat.Builder(context, CHANNEL)
				.setSmallIcon(R.drawable.app_icon).setContentTitle(row.header).setContentText(row.subHeader)
				.setContentIntent(tap).setAutoCancel(true).build());
	}

	private void showPendingPrompt() {
		String pending = AppPrefrences.getAppPrefrences().getDesktopNotification(context);
		if (pending.equalsIgnoreCase("none"))
			return;
		JsonElement type = JsonParser.parseString(pending).getAsJsonObject().get("prompttype");
		String prompt = type == null ? "desktop" : type.getAsString();
		Class<?> activity = prompt.equalsIgnoreCase("trial") ? TrialDesktopNotification.class
				: prompt.equalsIgnoreCase("event") ? EventDesktopNotification.class : DesktopNotification.class;
		context.startActivity(new Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
