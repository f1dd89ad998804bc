/*
 * Receives FCM messages and forwards each message's data map to the update manager of a
 * MegoPushController built from the application context.
 */
package com.syrofen.megopush.slave.updatemanagerfcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syrofen.megopush.MegoPushController;

public class UpdateMessageServiceFCM extends FirebaseMessagingService {

	private MegoPushController megoPushController;

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage){
		System.out.println("UpdateMessageService.onMessageReceived check it is call test"+remoteMessage.getData());
		// A new controller is created for every message instead of being kept between calls.
		megoPushController= new MegoPushController(getApplicationContext());
		megoPushController.getUpdateManager().updateDeviceMessageMevolifeFCM(remoteMessage.getData());
	}
	private void handleNow() {

	}

}
