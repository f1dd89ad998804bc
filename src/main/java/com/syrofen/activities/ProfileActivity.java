package com.syrofen.activities;

import android.app.Activity;

/**
 * Base of the profile screens: logs the profile save and the picture upload as events.
 */
public abstract class ProfileActivity extends Activity {

	private static final String SAVE = "Profile Save", PICTURE = "Profile Picture";

	public void saveProfile() {
		ModuleHandler.initializeEvent(this, SAVE);
	}

	public void onProfileUpdated(boolean success, String message) {
		ModuleHandler.terminateEvent(this, success, SAVE, String.valueOf(message));
	}

	public void savePicture() {
		ModuleHandler.initializeEvent(this, PICTURE);
	}

	public void uploadPicture(boolean success, String response) {
		ModuleHandler.terminateEvent(this, success, PICTURE, String.valueOf(response));
	}
}
