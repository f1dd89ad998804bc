/*
 * Entry screen with no layout that makes sure an auth token exists, then forwards to
 * AppRootDetail. With a stored token it moves on at once; otherwise MegoAuthorizer registers,
 * success forwards the same way, and failure shows a toast and closes. As a Response callback, a
 * frmId of 2 parses a ConfigDetail into AppPreference before forwarding, and any reported error
 * finishes the activity.
 */
package com.syrofen.megopublish.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.rest.outgoing.ConfigDetail;
import com.syrofen.rest.outgoing.GetLocalResponse;

import java.io.File;
import java.io.FileWriter;

public class MainActivity extends Activity implements Response {
	/**
	 * Intent extra key passed to AppRootDetail; this screen always sets it to false.
	 */
	public static final String ISFROMSTUFF = "isfromstuff";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		checkAuthenticationandConfig();

	}

	@Override
	public void onResponseObtained(Object response_object, int frmId, boolean isFromStorage) {
		AppPreference prefs = new AppPreference(MainActivity.this);
		Gson gson = new Gson();
		// frmId tells which request the response belongs to.
		switch (frmId) {

		case 2:

			try {

				ConfigDetail getConfigurationResponse = gson.fromJson(response_object.toString(), ConfigDetail.class);

				prefs.updateConfiguration(getConfigurationResponse);
				launchMainActivity();

			} catch (Exception e) {

				finish();

			}

			break;

		case 10:

			try {
				GetLocalResponse getLocalResponse = gson.fromJson(response_object.toString(), GetLocalResponse.class);
			} catch (Exception e) {

			}

			break;

		}

	}

	@Override
	public void onErrorObtained(String error, int frmId) {
		finish();
	}

	private void checkAuthenticationandConfig() {

		new AppPreference(MainActivity.this);
		String token = MainApplication.getTokenKey();
		// A token counts only when it is non-null and non-empty.
		if (token != null && !token.equalsIgnoreCase("") && token.length() >= 1) {

			checkAppConfig();// checking app Configuration
		} else {
			MegoAuthorizer autherize = new MegoAuthorizer(MainActivity.this);

			autherize.register(new IAuthorized() {

				@Override
				public void onSucessAuthorization(String arg0, String arg1, String arg2) {
					checkAppConfig();
				}

				@Override
				public void onFailureAuthorization(String error) {

					Toast.makeText(MainActivity.this, error, Toast.LENGTH_SHORT).show();
					finish();
				}
			});

		}

	}

	/**
	 * Forwards directly; no configuration request is made here.
	 */
	private void checkAppConfig() {
		launchMainActivity();

	}
	private void launchMainActivity() {
		Intent in = new Intent(MainActivity.this, AppRootDetail.class);
		in.putExtra(ISFROMSTUFF, false);
		startActivity(in);
		// finish removes this screen from the back stack, so back from AppRootDetail does not
		// return here.
		finish();
	}

	/**
	 * Writes the string to json.txt in the external storage root, replacing any earlier file; the
	 * finally closes the writer even if the write throws, and every failure is ignored.
	 */
	public static void writeStringAsFile(final String fileContents) {

		try {

			FileWriter out = new FileWriter(new File(Environment.getExternalStorageDirectory(), "json.txt"));
			try {
				out.write(fileContents);
			} finally {
				out.close();
			}

		} catch (Exception e) {

		}

	}

}
