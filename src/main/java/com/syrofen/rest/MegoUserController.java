/*
 * Each make method passes its request to send. send checks connectivity, converts the object to
 * JSON with Gson (a JSONObject is sent as it is), may show a blocking progress dialog, and queues
 * a Volley request with that body on the queue for "megouserkey". Answers and errors come back
 * through this class's own MegoUserResponse methods, which close the dialog before passing them on
 * to the caller's response. An instance holds one request code and one dialog field, so a second
 * send before the first answer replaces the dialog reference.
 */
package com.syrofen.rest;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.beans.ESendReverificationOtp;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.rest.outgoing.AddressNoverificationRequest;
import com.syrofen.rest.outgoing.AddressOTPVerification;
import com.syrofen.rest.outgoing.BackupRequest;
import com.syrofen.rest.outgoing.BasicSetupRequest;
import com.syrofen.rest.outgoing.DeleteRequest;
import com.syrofen.rest.outgoing.ESMSOTPVerification;
import com.syrofen.rest.outgoing.ESMSRegisterRequest;
import com.syrofen.rest.outgoing.EmailReverifyOtp;
import com.syrofen.rest.outgoing.FetchProfileDetails;
import com.syrofen.rest.outgoing.ForgetPasswordRequest;
import com.syrofen.rest.outgoing.GetChannelRequest;
import com.syrofen.rest.outgoing.IsLoginRequest;
import com.syrofen.rest.outgoing.IsRegisteredRequest;
import com.syrofen.rest.outgoing.LoginRequest;
import com.syrofen.rest.outgoing.MevoLogoutRequest;
import com.syrofen.rest.outgoing.PictureDeleteRequest;
import com.syrofen.rest.outgoing.ProfilePicUpdate;
import com.syrofen.rest.outgoing.RegConfigRequest;
import com.syrofen.rest.outgoing.ResendMailRequest;
import com.syrofen.rest.outgoing.RestoreRequest;
import com.syrofen.rest.outgoing.SMSOTPVerification;
import com.syrofen.rest.outgoing.SMSRegisterRequest;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import dmax.dialog.SpotsDialog;

/**
 * Sends the MegoUser requests to the user server (AuthorisedPreference "megouserkey" +
 * MEUSER_EXTENSION) as JSON and hands the answer to the MegoUserResponse under the request code
 * given here, on the main thread. An answer with a non-2xx status, or a JSON answer holding
 * "error": true, goes to onErrorObtained with its body.
 */
public final class MegoUserController implements MegoUserResponse {

	public static final String MEUSER_EXTENSION = "me_users/MeUser/meuser/";
	/**
	 * Fixed error body with status 0, used when the device is offline, when no connection can be
	 * made, or on a timeout.
	 */
	private static final String NO_INTERNET = "{\"status\":0,\"msg\":\"Internet Connection Problem\"}";

	private final Context context;
	private final MegoUserResponse response;
	/**
	 * One code for every request of this instance; the caller tells answers apart by it.
	 */
	private final int requestCode;
	private final boolean showProgress;
	private SpotsDialog dialog;

	public MegoUserController(Context context, MegoUserResponse response, int requestCode, boolean showProgress) {
		this.context = context;
		this.response = response;
		this.requestCode = requestCode;
		this.showProgress = showProgress;
	}

	public MegoUserController(Context context, MegoUserResponse response, int requestCode) {
		// The three-argument form always asks for the progress dialog.
		this(context, response, requestCode, true);
	}

	public static SpotsDialog startProgressDialog(Context context, String message) {
		SpotsDialog dialog = new SpotsDialog(context, message);
		// Not cancelable, so back does not close it; it closes only in dismiss, when an answer or
		// an error arrives.
		dialog.setCancelable(false);
		return dialog;
	}

	public void makeRegConfig_Request(RegConfigRequest request) { send(request); }
	public void makeGetChannelRequest(GetChannelRequest request) { send(request); }
	public void makeIsRegistered_Request(IsRegisteredRequest request) { send(request); }
	public void makeCheckLoginRequest(IsLoginRequest request) { send(request); }
	public void makeBasicSetup_Request(BasicSetupRequest request) { send(request); }
	public void makeLoginVerif_Request(LoginRequest request) { send(request); }
	public void makeForgotPass_Request(ForgetPasswordRequest request) { send(request); }
	public void makeFetchDetails_Request(FetchProfileDetails request) { send(request); }
	public void makeProfileSetup_Request(JSONObject request) { send(request); }
	public void makeProfilePicRequest(ProfilePicUpdate request) { send(request); }
	public void makePictureDeleteRequest(PictureDeleteRequest request) { send(request); }
	public void makeDelete_Request(DeleteRequest request) { send(request); }
	public void makeSetBackUp(BackupRequest request) { send(request); }
	public void makeGetBackUp(RestoreRequest request) { send(request); }
	public void makeResendMailRequest(ResendMailRequest request) { send(request); }
	public void makeMevoLogoutRequest(MevoLogoutRequest request) { send(request); }
	public void makeSMSregisterRequest(SMSRegisterRequest request) { send(request); }
	public void makeESMSregisterRequest(ESMSRegisterRequest request) { send(request); }
	public void makeEmailReverificationRequest(ESendReverificationOtp request) { send(request); }
	public void makeAddNoVerification(AddressNoverificationRequest request) { send(request); }
	public void makeOTPVerifyRequest(SMSOTPVerification request) { send(request); }
	public void makeEOTPVerifyRequest(ESMSOTPVerification request) { send(request); }
	public void makeEmailReverificationOtp(EmailReverifyOtp request) { send(request); }
	public void makeAddressOTPVerifyRequest(AddressOTPVerification request) { send(request); }

	private void send(Object request) {
		// The offline check comes before any dialog, so this error returns at once and dismiss
		// finds nothing to close.
		if (!MegoUserUtility.isOnline(context)) {
			onErrorObtained(NO_INTERNET, requestCode);
			return;
		}
		JSONObject body;
		try {
			// Gson turns the request fields into JSON text, which is parsed back into the
			// JSONObject that Volley needs. A failure is reported as a status-0 body holding the
			// exception message.
			body = request instanceof JSONObject ? (JSONObject) request : new JSONObject(new Gson().toJson(request));
		} catch (Exception e) {
			onErrorObtained("{\"status\":0,\"msg\":\"" + e.getMessage() + "\"}", requestCode);
			return;
		}
		// The stored base URL for "megouserkey" with MEUSER_EXTENSION appended, so a base ending
		// in "/" gets "me_users/MeUser/meuser/" added.
		String url = new AuthorisedPreference(context).getString("megouserkey") + MEUSER_EXTENSION;
		// The dialog is shown only for an Activity that is not finishing, since a dialog needs a
		// live window. Other contexts send without a dialog.
		if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog = startProgressDialog(context, "Loading...");
			dialog.show();
		}
		JsonObjectRequest jsonRequest = new JsonObjectRequest(url, body, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject answer) {
				// A successful HTTP reply can still hold "error": true and is then treated as an
				// error. An absent key counts as false.
				if (answer.optBoolean("error"))
					onErrorObtained(answer.toString(), requestCode);
				else
					onResponseObtained(answer.toString(), requestCode, true);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A reply that carries a body, such as an error status page, is passed on as UTF-8
				// text. Only failures without a body are mapped: no connection or timeout to
				// NO_INTERNET, anything else to a status-0 JSON with the message, its double
				// quotes changed to single ones.
				if (error.networkResponse != null && error.networkResponse.data != null)
					onErrorObtained(new String(error.networkResponse.data, StandardCharsets.UTF_8), requestCode);
				else if (error instanceof NoConnectionError || error instanceof TimeoutError)
					onErrorObtained(NO_INTERNET, requestCode);
				else
					onErrorObtained("{\"status\":0,\"msg\":\"" + String.valueOf(error.getMessage()).replace("\"", "'") + "\"}", requestCode);
			}
		});
		// Caching is off, so every call reaches the server.
		jsonRequest.setShouldCache(false);
		// 20-second timeout, zero retries and a backoff multiplier of 1, so the request is sent
		// once. A timeout then arrives as TimeoutError and maps to NO_INTERNET.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1));
		MegoAuthorizer.getVolleyRequestQueue("megouserkey", context).add(jsonRequest);
	}

	private void dismiss() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		// Clearing the field makes a second dismiss do nothing, and lets a later send show a fresh
		// dialog.
		dialog = null;
	}

	@Override
	public void onResponseObtained(Object answer, int requestCode, boolean status) {
		dismiss();
		// Within this class, this is only called with status true.
		response.onResponseObtained(answer, requestCode, status);
	}

	@Override
	public void onErrorObtained(String error, int requestCode) {
		dismiss();
		response.onErrorObtained(error, requestCode);
	}
}
