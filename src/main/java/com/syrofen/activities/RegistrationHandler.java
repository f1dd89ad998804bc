/*
 * Runs a user SDK's registration and login flow. It decides from the stored user status, the
 * registration mode and the cached configuration whether to fetch configuration, query a channel,
 * or open an email, SMS or login screen. Each network call goes through a MegoUserController built
 * with an integer request code, and onResponseObtained and onErrorObtained branch on that code to
 * continue the flow. State is shared through the MegoUserData singleton `share`, the local
 * database `regDb` and the parsed `reg_config`. The class also checks advance-option fields and
 * runs app-data backup and restore. A broadcast receiver forwards login and register outcomes to
 * the stored IResponseHandler.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Base64;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megosegment.megohelper.Handler.PromptsUtility;
import com.syrofen.activities.MAXIM.MegoUserMAXIMMainPageNew;
import com.syrofen.activities.MAXIM.MegoUserMaximLoginNew;
import com.syrofen.activities.MAXIM.MegoUserMaximSmsVerification;
import com.syrofen.activities.mevolife.MevoMainPage;
import com.syrofen.activities.mevolife.MevoSignIn;
import com.syrofen.activities.zomato.LoginActivity;
import com.syrofen.activities.zomato.MegoUserZomatoSmsVerification;
import com.syrofen.activities.zomato.RegistrationActivity;
import com.syrofen.beans.AdvanceData;
import com.syrofen.beans.AdvanceOptions;
import com.syrofen.beans.CustomFeildValues;
import com.syrofen.beans.CustomFeilds;
import com.syrofen.beans.CustomPrompt;
import com.syrofen.beans.CustomPromptAppEvents;
import com.syrofen.beans.CustomPromptAppHeader;
import com.syrofen.beans.CustomPromptMenu;
import com.syrofen.beans.EmailVerification;
import com.syrofen.beans.ReVerification;
import com.syrofen.beans.RegConfig;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserContact;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IModuleCallback;
import com.syrofen.megouser.sdkinterfaces.IResponseHandler;
import com.syrofen.megouserutil.MegoAdvanceProfileDialog;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.GetChannelResponse;
import com.syrofen.rest.incoming.IsLoginResponse;
import com.syrofen.rest.incoming.RegResponse;
import com.syrofen.rest.incoming.RestoreResponse;
import com.syrofen.rest.outgoing.BackupRequest;
import com.syrofen.rest.outgoing.DeleteRequest;
import com.syrofen.rest.outgoing.GetChannelRequest;
import com.syrofen.rest.outgoing.IsLoginRequest;
import com.syrofen.rest.outgoing.IsRegisteredRequest;
import com.syrofen.rest.outgoing.RegConfigRequest;
import com.syrofen.rest.outgoing.RestoreRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every controller created here receives this instance, so all request results return through the
 * two MegoUserResponse methods below. The CustomDialogListener methods at the end of the class
 * have empty bodies.
 */
public final class RegistrationHandler implements MegoUserResponse,
		MegoAdvanceProfileDialog.CustomDialogListener {

	/**
	 * Weak reference to the current context, replaced by updateContext and delete. Each
	 * mContext.get() call in this class expects the context still to be alive.
	 */
	private WeakReference<Context> mContext;
	private String mode;
	/**
	 * dataversion and type supply the version and type fields of the backup request that
	 * DownloadFilesTask builds in onPostExecute.
	 */
	String dataversion;
	String type;
	/**
	 * Registered for "custom_message_passer" intents by registerBroadCast. It turns one incoming
	 * message into a callback on the stored response handler.
	 */
	private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// A false or missing "status" extra becomes a MegoUserException with code -1 carrying
			// the message. A true status passes null, which the handler receives as success.
			final String str = intent.getStringExtra("message");
			final boolean status = intent.getBooleanExtra("status", false);
			MegoUserException exception = null;
			if (!status)
				exception = new MegoUserException(-1, str);
			// Id 1 (CASE_INIT) or 3 goes to the login callback and id 2 to the register callback.
			// Id 4 only prints a line. A missing id defaults to 0 and matches none of these. With
			// no handler stored, no callback is made.
			int caseVal = intent.getIntExtra("id", 0);
			if ((caseVal == CASE_INIT || caseVal == 3) && responseHandler != null) {
				responseHandler.onLoginCallBack(exception);
			}else if(caseVal ==2&& responseHandler!=null){
				responseHandler.onRegisterCallBack(exception);
			}
			else if(caseVal ==4&&responseHandler!=null){
				System.out.println("<<<checking RegistrationHandler.enclosing_method() ");
			}
			// Unregisters after the first message, so each registration delivers at most one
			// callback. initiateRegistration and onResume register the receiver again.
			unRegisterBroadCast();
		}
	};

	/**
	 * CASE_INIT (1) and CASE_PROCESSING (2) serve both as controller request codes and as the
	 * process id passed to processFurther. A response with code 2 re-parses the config and then
	 * calls processFurther(CASE_INIT).
	 */
	private static final int CASE_INIT = 1;
	private static final int CASE_PROCESSING = CASE_INIT + 1;

	/**
	 * Remembers whether the receiver is registered and on which context. unRegisterBroadCast then
	 * uses that same context even after updateContext or delete has replaced mContext.
	 */
	private boolean isBroadCastRegistered = false;
	private WeakReference<Context> registeredContext;
	private MegoUserController controller;
	private PromptsUtility prompts_util;
	private RegConfig reg_config;
	/**
	 * Reassigned from MegoUserData.getInstance in initEnterCount. Every other method reads
	 * whatever this field holds.
	 */
	private MegoUserData share;
	/**
	 * Set only by initiateRegistration, and only while still null. The first non-null handler
	 * passed in stays for the life of this object.
	 */
	private IResponseHandler responseHandler;
	/**
	 * getfocus checks this reference, so screens are started only while the activity given to the
	 * constructor is still alive.
	 */
	private final WeakReference<Activity> activity;
	private final MegoUserDBase regDb;
	/**
	 * Passed inside the restore service intent built at response code 19. The service reports the
	 * downloaded file back to it.
	 */
	final SampleResultReceiver receiver;
	private MegoAdvanceProfileDialog megoAdvanceDialog;
	private boolean IPChanged;

	/**
	 * The context must be an Activity, because it is cast to one here. When the stored SDK version
	 * is valid and differs from the "megouserversionkey" preference, the config is requested again
	 * and the new version is stored. A stored version that is null, empty or "NA" skips this step.
	 */
	public RegistrationHandler(Context context) {
		this.activity = new WeakReference<Activity>((Activity) context);
		this.mContext = new WeakReference<Context>(context);
		this.regDb = new MegoUserDBase(mContext.get());
		this.share = MegoUserData.getInstance(mContext.get());
		this.authorisedPreference = new AuthorisedPreference(mContext.get()
				.getApplicationContext());
		this.receiver = new SampleResultReceiver(new Handler(), mContext.get()
				.getApplicationContext());
		// checkUserPermission and authorisedPreference are final fields declared near the end of
		// the class, so this constructor must assign them.
		checkUserPermission = new CheckUserPermission(mContext.get()
				.getApplicationContext());
		
		if (isValid(share.getMeUserVersion())
				&& !share.getMeUserVersion().equals(
						this.authorisedPreference
								.getString("megouserversionkey"))) {

			System.out
					.println("RegistrationHandler.RegistrationHandler found version change from "
							+ share.getMeUserVersion()
							+ " to "
							+ this.authorisedPreference
									.getString("megouserversionkey"));
			initializeSDK();

			MegoUserData.getInstance(mContext.get()).setMeuserVersion(
					this.authorisedPreference.getString("megouserversionkey"));
		}

	}

	/**
	 * True while the constructing activity has not been garbage collected. Every screen launch in
	 * this class is guarded by this check.
	 */
	public boolean getfocus() {
		return this.activity.get() != null;
	}

	/**
	 * Replaces only mContext. The activity reference and the context the receiver was registered
	 * on keep their old values.
	 */
	public void updateContext(Context context) {
		this.mContext = new WeakReference<Context>(context);
	}

	/**
	 * Continuation for runAuthLayer. isInit is passed through unchanged so the callback can choose
	 * the request code for the config request.
	 */
	private interface IAuth {
		void ondone(boolean isInit, boolean status, String data);
	}

	/**
	 * Registers the app through MegoAuthorizer. On failure, auth receives false and the error
	 * message. On success, auth is called only when the stored meward id is shorter than three
	 * characters. Otherwise a line is printed and auth is not called.
	 */
	private void runAuthLayer(final boolean isInit, final IAuth auth) {

		new MegoAuthorizer(this.mContext.get().getApplicationContext())
				.register(new IAuthorized() {

					@Override
					public void onSucessAuthorization(String oldAppmewardId, String oldAppToken, String newAppToken) {
						if(share.getMewardId().length()<3){
						
						// Each valid old id or token is copied into both the app-level slot and
						// the current slot. Invalid values leave the stored ones unchanged.
						if (MegoUserUtility.isValid(oldAppmewardId)) {
							share.setAppMewardId(oldAppmewardId);
							share.setMewardId(oldAppmewardId);
						}


						if (MegoUserUtility.isValid(oldAppToken)) {
							share.setAppTokenKey(oldAppToken);
							share.setTokenKey(oldAppToken);
						}



							auth.ondone(isInit, true, "success");
						}else{
							System.out.println("<<<checking RegistrationHandler.onSucessAuthorization meward exists ");
						}

					}

					@Override
					public void onFailureAuthorization(String errorMsg) {
						auth.ondone(isInit, false, errorMsg);
					}
				});
	}

	/**
	 * Public entry point that delegates to initialize.
	 */
	public void initializeSDK() {

		initialize();
	}

	/**
	 * Fetches the registration config without going on to a prompt. Both branches use request code
	 * -1, whose response only runs initConfig. When no meward id is stored ("NA"), authorisation
	 * runs first.
	 */
	private void initialize() {
		if (share.getMewardId().equalsIgnoreCase("NA")) {
			runAuthLayer(true, new IAuth() {

				@Override
				public void ondone(boolean isInit, boolean status, String data) {
					if (status) {

						// isInit is true when called from initialize, giving code -1 (config
						// only). It is false from initiateRegistration, giving CASE_PROCESSING, so
						// the response also calls processFurther(CASE_INIT).
						MegoUserController controller = isInit ? new MegoUserController(
								mContext.get(), RegistrationHandler.this, -1,
								true) : new MegoUserController(mContext.get(),
								RegistrationHandler.this, RegistrationHandler.CASE_PROCESSING, true);
						controller
								.makeRegConfig_Request(new RegConfigRequest(
										mContext.get()));
					} else {
						MegoUserUtility.display(mContext.get(), data);
					}

				}
			});
		} else {
			controller = new MegoUserController(mContext.get(),
					RegistrationHandler.this, -1, true);
			controller.makeRegConfig_Request(new RegConfigRequest(mContext.get()));
			
		}

	}
	
	public void initiateRegistration( ) {
		initiateRegistration(null);
	}

	/**
	 * Main entry point. It stores the handler if none is set, registers the receiver, counts this
	 * entry, then picks the next step from the stored state. With no meward id it authorises and
	 * fetches config with CASE_PROCESSING.
	 */
	public void initiateRegistration( final IResponseHandler responseHandler) {
		
		
		if(responseHandler!=null&&this.responseHandler==null)
		this.responseHandler = responseHandler;
		registerBroadCast();

		// Runs before any branch, so the entry count rises on every call, including calls that end
		// in an authorisation failure.
		initEnterCount();

		if (share.getMewardId().equalsIgnoreCase("NA")) {
			runAuthLayer(false, new IAuth() {

				@Override
				public void ondone(boolean isInit, boolean status, String data) {
					if (status) {
						MegoUserController controller = isInit ? new MegoUserController(
								mContext.get(), RegistrationHandler.this, -1,
								true) : new MegoUserController(mContext.get(),
								RegistrationHandler.this, RegistrationHandler.CASE_PROCESSING, true);
						controller
								.makeRegConfig_Request(new RegConfigRequest(
										mContext.get()));
					} else {
						MegoUserUtility.display(mContext.get(), data);
					}

				}
			});

		} else {

			// Status 3 with a cached config: email mode first requests the channel (code 14), and
			// both the response and the error for that code continue with
			// processFurther(CASE_PROCESSING). Other modes go straight on. Without a cached config
			// ("NA"), the config is fetched with CASE_PROCESSING.
			if (share.getUserStatus() == 3) {
				if (!share.getRegConfig().equalsIgnoreCase("NA")) {
					String mode = share.getReg_mode();
					if (mode.equalsIgnoreCase("email")) {
						controller = new MegoUserController(mContext.get(),
								RegistrationHandler.this, 14, true);
						controller.makeGetChannelRequest(new GetChannelRequest(
								mContext.get()));
					} else {
						processFurther(CASE_PROCESSING);
					}
				} else {
					controller = new MegoUserController(mContext.get(),
							RegistrationHandler.this, CASE_PROCESSING, true);
					controller
							.makeRegConfig_Request(new RegConfigRequest(mContext
									.get()));
				}
			} else {

				// Reached for a registered user or any status other than 0 or 3. Status -1 reopens
				// the login screen (email) or the SMS screen with isMyAccount true. Every other
				// status goes to processFurther(CASE_PROCESSING). For example, status 2 in email
				// mode ends in processLogin.
				if (share.getIsUserRegistered()
						|| share.getUserStatus() != 0) {
					if (share.getUserStatus() == -1) {
						if (share.getReg_mode()
								.equalsIgnoreCase("email")) {
							if (getfocus())
								showLogin(true);
						} else {
							if (getfocus())
								showRegSMS(true, false);
						}
					} else if (share.getUserStatus() >= 1)
						processFurther(CASE_PROCESSING);
					else {
						processFurther(CASE_PROCESSING);
					}
				} else {

					// An unregistered user with status 0 takes the same path as status 3 above.
					if (!share.getRegConfig().equalsIgnoreCase("NA")) {
						String mode = share.getReg_mode();
						if (mode.equalsIgnoreCase("email")) {
							controller = new MegoUserController(mContext.get(),
									RegistrationHandler.this, 14, true);
							controller
									.makeGetChannelRequest(new GetChannelRequest(
											mContext.get()));
						} else {
							processFurther(CASE_PROCESSING);
						}
					} else {
						controller = new MegoUserController(mContext.get(),
								RegistrationHandler.this, CASE_PROCESSING, true);
						controller
								.makeRegConfig_Request(new RegConfigRequest(mContext
										.get()));
					}
				}

			}
		}

	}

	/**
	 * Public wrapper so other classes can resume the flow with a chosen process id.
	 */
	public void callProcessFurther(int i) {
		processFurther(i);

	}

	/**
	 * Parses the cached config when one is stored. When the stored value is "NA", reg_config keeps
	 * any value an earlier response set. Without any config it requests one with CASE_PROCESSING,
	 * and that response calls back here. Otherwise it branches on user status: 0 or 3 shows
	 * registration, 1 checks registration, 2 goes to login. Any exception is printed and the flow
	 * stops.
	 */
	private void processFurther(int process_id) {
		Gson gson = new Gson();
		try {
			String strRegConfig = share.getRegConfig();
			if (!strRegConfig.equalsIgnoreCase("NA")) {
				reg_config = gson.fromJson(strRegConfig, RegConfig.class);
			}

			// A status of 1 or more counts as registered, which also stops showRegEmail and
			// showRegSMS from opening their screens.
			if (share.getUserStatus() >= 1) {
				share.setUserRegistered(true);

			}
			if (reg_config != null) {
				prompts_util = new PromptsUtility(mContext.get(), reg_config);
				System.out.println("RegistrationHandler.processFurther "+share.getUserStatus());
				switch (share.getUserStatus()) {
				case 0:
				case 3:
					// Email registration. When the type is "optional", the prompt appears only if
					// PromptsUtility allows it and the activity is alive. Otherwise the handler
					// gets error 113. Any other type shows the screen whenever the activity is
					// alive and sends no error.
					if (share.getReg_mode().equalsIgnoreCase("email")) {
						if (share.getRegType().equalsIgnoreCase("optional")) {
							
							System.out
							.println("RegistrationHandler.processFurther "+
									prompts_util.showRegisteration()+ "getfocus="+getfocus());
							
							if (prompts_util.showRegisteration()) {
								if (getfocus())
									showRegEmail(false);
								else if (this.responseHandler != null) {
									this.responseHandler
											.onRegisterPromptInvocation(new MegoUserException(
													113,
													"Prompt will not come according to your CMS configuration"));
								}
							} else if (this.responseHandler != null) {
								this.responseHandler
										.onRegisterPromptInvocation(new MegoUserException(
												113,
												"Prompt will not come according to your CMS configuration"));
							}
						} else {
							if(getfocus())
							showRegEmail(false);

						}
					} else {
						// SMS registration follows the same rules. However, when PromptsUtility
						// disallows an optional prompt, no callback is sent.
						if (share.getRegType().equalsIgnoreCase("optional")) {
							if (prompts_util.showRegisteration()) {
								if (getfocus())
									showRegSMS(false, true);
								else if (this.responseHandler != null) {
									this.responseHandler
											.onRegisterPromptInvocation(new MegoUserException(
													113,
													"Prompt will not come according to your CMS configuration"));
								}
							}
						} else {
							if(getfocus())
							showRegSMS(false, true);
						}

					}
					break;
				case 1:
					// Status 1 in email mode asks the server whether the stored email is
					// registered (code 5). Its response decides between login, notify and
					// force-verification. In SMS mode the SMS screen opens instead.
					if (share.getReg_mode().equalsIgnoreCase("email")) {
						controller = new MegoUserController(mContext.get(),
								RegistrationHandler.this,
								5, true);
						IsRegisteredRequest request = new IsRegisteredRequest(
								mContext.get());
						request.email_phone = share.getUserEmailId();
						controller.makeIsRegistered_Request(request);
					} else {

						if(getfocus())
						showRegSMS(false, true);
					}
					break;
				case 2:
					if (share.getReg_mode().equalsIgnoreCase("email"))
						processLogin();
					else {
						// SMS mode with status 2: CASE_INIT, which arrives after a fresh config
						// response, shows the SMS screen. CASE_PROCESSING checks login (code 15).
						if (process_id == CASE_INIT) {
							if(getfocus())
							showRegSMS(false, true);
						} else if (process_id == CASE_PROCESSING)
							showLoggedInSMS();
					}

					break;

				default:
					break;
				}

			} else {
				controller = new MegoUserController(mContext.get(),
						RegistrationHandler.this, CASE_PROCESSING, true);
				controller.makeRegConfig_Request(new RegConfigRequest(mContext
						.get()));
			}
		} catch (Exception e) {
			System.out.println("<<<checking Registration.initiateRegistration() "+e);

		}
	}

	/**
	 * Keeps a count of entries for the current day, stored as "days#count". With result 5, a
	 * stored "5#2" becomes "5#3". With result 6 the count restarts and "6#1" is stored. The stored
	 * value needs a number on each side of '#'. Otherwise split or parse throws out of
	 * initiateRegistration.
	 */
	private void initEnterCount() {
		share = MegoUserData.getInstance(mContext.get());
		String enter_inst = share.getEnter_count();
		String[] enter_data = enter_inst.split("#");
		long result = PromptsUtility.getDaysDiff(mContext.get());
		long days = Long.parseLong(enter_data[0]);// no of days
		// no of notification, reset when the day changes
		int enter_count = days == result ? Integer.parseInt(enter_data[1]) : 0;

		StringBuilder builder = new StringBuilder();
		builder.append(result);
		builder.append("#");
		builder.append(enter_count + 1);
		share.setEnter_count(builder.toString());
	}

	/**
	 * Requires reg_config to be set. When the stored config is shorter than three characters (such
	 * as "NA"), every DB table is rebuilt from the new config. Otherwise only the custom field
	 * rows are updated. Afterwards the config is persisted and its settings are copied into share.
	 */
	private void initConfig() {
		if (share.getRegConfig().length() < 3) {
			dbWork();
		} else {
			updateShowInOfCustomFields();
		}

		if (share.getUserStatus() >= 1) {
			share.setUserRegistered(true);
		}
		share.setRegConfig(MegoUserUtility.writeValueAsString(reg_config));
		// This theme from the config is overwritten by the theme computed below at
		// setThemeType(theme).
		share.setThemeType(reg_config.configDetails.basic.general_prompt.theme);

		// Maps the authorised theme id to a name. Ids above 16 use the id mod 16, so 21 gives
		// "theme5" and 32 gives "theme0". Ids 1 to 4 are remapped (1 to theme2, 2 to theme4, 3 to
		// theme3, 4 to theme1). Any other id is appended directly, so 6 gives "theme6".
		String theme = "theme";
		if (this.authorisedPreference.getThemeId() > 16) {

			theme = "theme"
					+ (this.authorisedPreference.getThemeId()) % 16;
		} else {
			if (this.authorisedPreference.getThemeId() == 1)
				theme = "theme2";
			else if (this.authorisedPreference.getThemeId() == 2)
				theme = "theme4";
			else if (this.authorisedPreference.getThemeId() == 3)
				theme = "theme3";
			else if (this.authorisedPreference.getThemeId() == 4)
				theme = "theme1";
			else {
				theme += String.valueOf(this.authorisedPreference.getThemeId());

			}
		}

		share.setThemeColor(this.authorisedPreference.getThemeColor());
		share.setThemeType(theme);

		MegoUserUtility.userStatusChanged(mContext.get(), share.getUserStatus());
		EmailVerification emailverification = reg_config.configDetails.verification.email_verification;
		ReVerification reverifications = reg_config.configDetails.reverification;
		// Email verification counts as enabled only when its flag is set and verification_status
		// parses to 2. A non-numeric status throws, and that exception is caught in
		// onResponseObtained.
		boolean emailverif = emailverification.isEnabled()
				&& (Integer.valueOf(emailverification.verification_status) == 2 ? true
						: false);

		share.setReverificationOpEnabled(reverifications.isEnabled == 1);
		share.setReverificationTime(reverifications.time);
		share.setEmailVerifEnabled(emailverif);
		share.setIsAgeEnabled(reg_config.configDetails.basic.fields
				.isAgeEnabled());
		share.setIsAdminEnabled(reg_config.configDetails.basic.fields.isadmin);
		share.setIsBillingEnabled(reg_config.configDetails.basic.fields.is_billing);
		share.setIsShippingEnabled(reg_config.configDetails.basic.fields.is_shipping);
		share.setIsProfilePicEnable(reg_config.configDetails.basic.fields
				.isProfilePicEnabled());
		share.setRegType(reg_config.configDetails.basic.general_prompt.reg_type);
		share.setScreenOrientation(reg_config.configDetails.basic.general_prompt.app_type);
		share.setApprovalType(reg_config.configDetails.basic.general_prompt.self_reg_approval);

		share.setReg_mode(reg_config.configDetails.basic.general_prompt.reg_mode);
		share.setShowPassword(reg_config.configDetails.basic.general.showpassword == 1);
		share.setAdvanceOpEnabled(reg_config.configDetails.advance_options.isEnabled == 1);
		share.setVerify_No(reg_config.configDetails.basic.general_prompt.verify_no == 1);
		share.setMaxPromptDays(reg_config.configDetails.prompts.reg_prompt.moreLimit.daybaseLimit.maxPromptDays);
		share.setMaxRegCount(reg_config.configDetails.prompts.reg_prompt.moreLimit.daybaseLimit.maxPromptCount);
		share.setAppDataSyncEnable(reg_config.configDetails.appData.isEnabled == 1);
		share.setAppDataSize(reg_config.configDetails.appData.size);
		share.setReverificationStatus(reverifications.verification);
		share.setAppDataMaxVersion(reg_config.configDetails.appData.version);
		share.setRelaxationTime(String.valueOf(reg_config.configDetails.login.login_req.relaxationtime));

	}

	/**
	 * Routes each controller result by the request code that controller was built with. Any
	 * exception is printed. For code 14, the flow still continues through
	 * processFurther(CASE_PROCESSING) in the catch block.
	 */
	@Override
	public void onResponseObtained(Object responseBody, int requestCode,
			boolean status) {
		Gson gson = new Gson();

		try {
			if (requestCode == 1 || requestCode == -2) {
				// authentication responses need no handling here
			} else if (requestCode == -1) {

				// Code -1 comes from initialize: the config is stored and applied, and no prompt
				// follows.
				reg_config = gson.fromJson(responseBody.toString(),
						RegConfig.class);
				initConfig();

			} else if (requestCode == CASE_PROCESSING) {

				reg_config = gson.fromJson(responseBody.toString(),
						RegConfig.class);

				initConfig();

				// CASE_INIT makes SMS mode with status 2 open the SMS screen rather than the login
				// check.
				processFurther(CASE_INIT);
			} else if (requestCode == 5) {

				RegResponse response = gson.fromJson(responseBody.toString(),
						RegResponse.class);
				// Only a positive status is stored. When reg_config has not been loaded yet, it
				// and prompts_util are rebuilt from the cached config before the switch below uses
				// prompts_util.
				if (response.status > 0) {
					MegoUserUtility.setUserStatus(response.status, mContext.get());

					if (reg_config == null) {
						try {

							String strRegConfig = share.getRegConfig();
							if (!strRegConfig.equalsIgnoreCase("NA")) {
								reg_config = gson.fromJson(strRegConfig,
										RegConfig.class);
								prompts_util = new PromptsUtility(
										mContext.get(), reg_config);

							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					MegoUserUtility.userStatusChanged(mContext.get(),
							share.getUserStatus());

					switch (response.status) {
					case 1:
						// verifyEmailData decides the next step: 1 goes to login, 2 reports status
						// 8888 and then logs in, and 3 opens the force-verification dialog. Other
						// values do nothing.
						switch (prompts_util.verifyEmailData()) {
						case 1:
							processLogin();

							break;
						case 2:
							showEmailwithNotify();
							break;

						case 3:
							showForcePrompt();
							break;

						default:
							break;
						}
						break;

					case 2:
						if (share.getReg_mode().equalsIgnoreCase("email"))
							processLogin();
						break;

					default:
						break;
					}
				}
			} else if (requestCode == 15) {
				IsLoginResponse logisnResponse = gson.fromJson(responseBody
						.toString().toString(), IsLoginResponse.class);
				// allowlogin 0 reports error 120 and then reopens the login or SMS screen. Any
				// other value reports success at once if approval is already stored. Otherwise
				// CheckApproval is asked, and the handler hears back only when it answers true.
				if (logisnResponse.allowlogin == 0) {
					if(responseHandler!=null)
						responseHandler.onLoginCallBack(new MegoUserException(120,
								"Please Login again"));
					if (share.getReg_mode().equalsIgnoreCase("email")) {

						if (getfocus())
							showLogin(prompts_util.showRecovery());
					} else {
						if(getfocus())
							showRegSMS(false, false);
					}

				} else {
					if(MegoUserData.getInstance(mContext.get()).isApprovalApproved()){
						if(responseHandler!=null)
							responseHandler.onLoginCallBack(null);
					}  else {
					new CheckApproval(mContext.get()).request(new CheckApproval.IApprovalResult() {

						@Override
						public void onResult(boolean status) {
							if(status){
							if(responseHandler!=null)
								responseHandler.onLoginCallBack(null);
							}

						}
					});
					}	
					
				}
			} else if (requestCode == 14) {

				GetChannelResponse response = gson.fromJson(responseBody
						.toString().toString(), GetChannelResponse.class);
				// The raw channel JSON is stored only for email verification. Both outcomes
				// continue the registration flow.
				if (response.channel.verification_type
						.equalsIgnoreCase("email"))
					share.setChannel(responseBody.toString());
				processFurther(CASE_PROCESSING);
			} else if (requestCode == 9) {
				// Code 9 answers delete(). The server message is shown and all local user data is
				// cleared, so the next run starts with no stored id.
				try {
					JSONObject jsonBody = new JSONObject(responseBody.toString());
					MegoUserUtility.display(mContext.get(), jsonBody.getString("msg") + ",Please Restart for Configuration");
					MegoUserData.getInstance(mContext.get()).clear();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if (requestCode == 18) {
				try{
					MegoUserUtility.display(mContext.get(), "Backup Completed Successfully");
					
					// mode was set by callBackUp when the backup started, and it selects which
					// event this completion ends.
					if(mode.equals("pref")){
						ModuleHandler.terminateEvent(mContext.get(), true, "App Data backup");
					}else{
						ModuleHandler.terminateEvent(mContext.get(), true, "File Backup");
					}
					ModuleHandler.logEvent(mContext.get(), "WVCAQQK1I");
				}catch(Exception e){
					e.printStackTrace();
				}
			}else if (requestCode == 19) {
				RestoreResponse response=gson.fromJson(responseBody.toString(), RestoreResponse.class);
				String url=response.data;
				// type has the form "base64 name#mode" built in callBackUp. The decoded file name,
				// the mode and the download URL go to MegoUser_BackupService along with receiver,
				// which gets the restored file. A type of "NA" means nothing is stored for this
				// version.
				if(!response.type.equalsIgnoreCase("NA")){
				String str=response.type;
				String [] split=str.split("#");
				String name=new String(Base64.decode(split[0], Base64.NO_PADDING));
				
				Intent intent=new Intent(mContext.get(), MegoUser_BackupService.class);
				intent.putExtra("receiver", receiver);
				intent.putExtra("url",url);
				intent.putExtra("name",name);
				intent.putExtra("mode",split[1]);
				mContext.get().startService(intent);
				
				}else{
					MegoUserUtility.display(mContext.get(), "NO DATA FOR RESTORE");
				}
				
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (requestCode == 14) {
				processFurther(CASE_PROCESSING);
			}
		}
	}

	/**
	 * Parses the error body as a RegResponse and reports it according to the request code. If the
	 * body cannot be parsed, the exception is swallowed and nothing is shown, including the code
	 * 14 continuation.
	 */
	@Override
	public void onErrorObtained(String responsestring, int requestCode) {
		Gson gson = new Gson();

		try {
			RegResponse response = gson.fromJson(responsestring,
					RegResponse.class);

			if (requestCode == 1) {
				// checkInternetStatus returns false after showing its own retry dialog for a
				// connection problem, which replaces the toast. Any other message is shown as
				// text.
				if (checkInternetStatus(response.msg))
					MegoUserUtility.display(mContext.get(), "Authentication Failure "
							+ response.msg + " ,Please Restart Application");

			} else if (requestCode == -2) {
				MegoUserUtility.display(mContext.get(), "Authentication Failure "
						+ response.msg + " ,Please Restart Application");
			} else if (requestCode == -1) {
				MegoUserUtility.display(mContext.get(), "Configuration Failure "
						+ response.msg);

			} else if (requestCode == CASE_PROCESSING) {
				if (checkInternetStatus(response.msg))
					MegoUserUtility.display(mContext.get(), "Configuration Failure "
							+ response.msg);
			} else if (requestCode == 5) {

			}else if (requestCode == 14) {

				processFurther(CASE_PROCESSING);
			}else if (requestCode == 18) {
				MegoUserUtility.display(mContext.get(), response.msg);
			}else if (requestCode == 19) {
				MegoUserUtility.display(mContext.get(), response.msg);
			} else {
				MegoUserUtility.display(mContext.get(), requestCode + " -- " + response.msg);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Returns early, with no callback, for a registered user who is not anonymous. The activity
	 * class depends on the theme name: theme5, theme6, theme7 and theme17 have screens. Any other
	 * theme starts nothing, yet the handler is still told the prompt was invoked.
	 */
	private void showRegEmail(boolean isMyAccount) {
		ModuleHandler.initializeEvent(mContext.get(), "SignUp Page");
		Intent intent = null;
		if (share.getIsUserRegistered()
				&& !MegoUser.isAnonymous())
			return;
		boolean isLaunched = true;
		if (share.getThemeType().equalsIgnoreCase("theme5")) {
			intent = new Intent(mContext.get(),
					MegoUserMAXIMMainPageNew.class);

		} else if (share.getThemeType().equalsIgnoreCase("theme6")) {
			intent = new Intent(mContext.get(), RegistrationActivity.class);

		} else if (share.getThemeType().equalsIgnoreCase("theme7")) {
			intent = new Intent(mContext.get(), RegistrationActivity.class);
		}
		else if (share.getThemeType().equalsIgnoreCase("theme17")) {
			intent = new Intent(mContext.get(), MevoMainPage.class);
			
		}


		if (intent != null) {
			intent.putExtra("isLaunched", isLaunched);
			intent.putExtra("isMyAccount", isMyAccount);
			mContext.get().startActivity(intent);
		}
		
		if(this.responseHandler!=null)
		this.responseHandler.onRegisterPromptInvocation(null);

	}

	/**
	 * Picks the login activity by theme name the same way as showRegEmail. Nothing starts for
	 * other themes, and no callback is made here.
	 */
	private void showLogin(boolean showRecovery) {

		ModuleHandler.initializeEvent(mContext.get(), "Login Page");
		Intent intent = null;
		if (share.getThemeType().equalsIgnoreCase("theme5")) {
			intent = new Intent(mContext.get(),
					MegoUserMaximLoginNew.class);
			
		} else if (share.getThemeType().equalsIgnoreCase("theme6")) {
			intent = new Intent(mContext.get(), LoginActivity.class);

		} else if (share.getThemeType().equalsIgnoreCase("theme7")) {
			intent = new Intent(mContext.get(), LoginActivity.class);

		}
		else if (share.getThemeType().equalsIgnoreCase("theme17")) {
			intent = new Intent(mContext.get(), MevoSignIn.class);

		}


		if (intent != null) {
			intent.putExtra("showRecovery", showRecovery);
			intent.putExtra("isLaunched", true);
			
			mContext.get().startActivity(intent);
		}
	}

	@SuppressWarnings("unused")
	private void showEReverification1() {
		Intent intent = new Intent(mContext.get(),
				MegoUserEmailReVerification.class);
		mContext.get().startActivity(intent);
	}

	/**
	 * Reports the status value 8888 through userStatusChanged and then continues with the normal
	 * login step.
	 */
	private void showEmailwithNotify() {
		MegoUserUtility.userStatusChanged(mContext.get(), 8888);
		processLogin();
	}

	// Show EmailForce Verification
	private void showForcePrompt() {
		// The dialog cannot be cancelled. Its "ok" result finishes the current context, which must
		// be an Activity for that cast.
		MegoUserDialog myDialog = new MegoUserDialog(mContext.get(),
				R.style.megouser_ThemeWithProgress,
				MegoUserDialog.NOT_VERIFIED,
				new MegoUserDialog.OnDialogResult() {

					public void finish(String result) {
						if (result.equalsIgnoreCase("ok")) {
							((Activity) mContext.get()).finish();
						}
					}
				});
		myDialog.show();
		myDialog.setCancelable(false);

	}

	/**
	 * Shows the login screen when the used channel is "Email", the user is not remembered, and the
	 * user is either logged out or PromptsUtility asks for the prompt even when logged in. Every
	 * other case goes to the multi-login check.
	 */
	private void processLogin() {

		if (share.getUsedChannel().equals("Email")
				&& !share.getIsRemembered()
				&& (!share.getIsUserLoggedIn() || prompts_util
						.showOnLoggedIn())) {
			if(getfocus())
			showLogin(prompts_util.showRecovery());
		} else {
			showLoggedInEmail();
		}

	}

	/**
	 * Asks the server about concurrent login (code 15) only when PromptsUtility requires it.
	 * Otherwise nothing further happens.
	 */
	private void showLoggedInEmail() {
		if (prompts_util.checkMultiLoginReq()) {
			controller = new MegoUserController(mContext.get(), this,
					15, true);
			controller.makeCheckLoginRequest(new IsLoginRequest(
					mContext.get()));
		}

	}

	/**
	 * Opens the registration screen for a box id found in the app-events table that
	 * insertCustomEventsInDB fills. An unknown box throws error 104. A registered user gets
	 * nothing and no exception. A mode other than "email" or "sms" also does nothing.
	 */
	public void showRegisterById(String box_id) throws MegoUserException {
		int errorCode = 0;
		String errorMessage = null;
		if (!share.getIsUserRegistered()) {

			if (regDb.fetchAppEvent(box_id) != null) {
				if (share.getReg_mode().equalsIgnoreCase("email")) {
					if (getfocus())
						showRegEmail(true);
				} else if(share.getReg_mode().equalsIgnoreCase("sms")){
					if(getfocus())
					showRegSMS(false, false);
				}
			} else {
				errorMessage = "this boxId is not configured at CMS panel";

				errorCode = 104;

			}
		}
		if (errorMessage != null) {
			throw new MegoUserException(errorCode, errorMessage);
		}
	}

	private void insertCustomEventsInDB() {
		// The table is cleared first, so a config with custom prompts disabled leaves it empty.
		// The menu and app header boxes are stored with type "Standard", and each app event keeps
		// its own type.
		regDb.clearEventsData();
		CustomPrompt customPromts = reg_config.configDetails.prompts.custom_prompt;
		if (customPromts.isEnabled()) {
			ArrayList<CustomPromptAppEvents> appEvents = customPromts.appevents;
			CustomPromptMenu menuData = customPromts.menu;
			regDb.insertAppEvents(menuData.boxId, menuData.boxTitle, "Standard");
			CustomPromptAppHeader appHeaderData = customPromts.appheader;
			regDb.insertAppEvents(appHeaderData.boxId, appHeaderData.boxTitle,
					"Standard");
			for (int i = 0; i < appEvents.size(); i++) {
				CustomPromptAppEvents customPromptAppEvents = appEvents.get(i);
				regDb.insertAppEvents(customPromptAppEvents.boxId,
						customPromptAppEvents.boxTitle, customPromptAppEvents.type);

			}
		}

	}

	
	/**
	 * Stores the given context and asks the server to delete the user (code 9). Without a stored
	 * meward id it only shows a message.
	 */
	public void delete(Context context) {
		this.mContext = new WeakReference<Context>(context);
		if (!MegoUserData.getInstance(context).getMewardId()
				.equalsIgnoreCase("NA")) {
            MegoUserController	controller = new MegoUserController(context, this,
					9, true);
			controller.makeDelete_Request(new DeleteRequest(context));
		} else {
			MegoUserUtility.display(context, "Already Deleted");
		}

	}

	/**
	 * Asks for RECEIVE_SMS and continues once the request completes, without reading the
	 * per-permission grant map. Only theme5 and theme7 have SMS screens. isCancel becomes the
	 * "showSkip" extra.
	 */
	private void showRegSMS(final boolean isMyAccount,final boolean isCancel) {

		checkUserPermission.check("android.permission.RECEIVE_SMS",
				new CheckUserPermission.IRequestResponse() {

					@Override
					public void onDone(Map<String, Boolean> res, boolean complete) {
						if (complete) {

							if (!share.getIsUserRegistered()) {
								Intent intent = null;

								if (share.getThemeType().equalsIgnoreCase("theme5")) {
									intent = new Intent(mContext.get(),
											MegoUserMaximSmsVerification.class);

								} else if (share.getThemeType().equalsIgnoreCase("theme7")) {
									intent = new Intent(mContext.get(),
											MegoUserZomatoSmsVerification.class);

								}


								if (intent != null) {
									intent.putExtra("isLaunched", true);
									intent.putExtra("isMyAccount", isMyAccount);
									intent.putExtra("showSkip", isCancel);
									mContext.get().startActivity(intent);
								}
								if(responseHandler!=null)
									responseHandler.onRegisterPromptInvocation(null);

							}
						}
					}
				});


	}

	/**
	 * Unlike showLoggedInEmail, this always sends the login check (code 15), whatever
	 * PromptsUtility says.
	 */
	private void showLoggedInSMS() {

		controller = new MegoUserController(mContext.get(),
				RegistrationHandler.this,
				15, true);
		controller
				.makeCheckLoginRequest(new IsLoginRequest(mContext.get()));

	}

	/**
	 * Checks that every required field of a box's advance option is present. Missing names are
	 * collected as "a,b," and the trailing comma is dropped before use. An anonymous user's email
	 * needs a valid anonymous email, profilepic needs an image path containing "http", and any
	 * other field needs a stored DB value. For example, required ["email","city"] for an anonymous
	 * user with neither gives "email,city".
	 */
	public void callByAdvance(String box_id, IModuleCallback callback)
			throws MegoUserException {
		ModuleHandler.initializeEvent(mContext.get(), "RF52FPWGB");
		StringBuilder builder = new StringBuilder("");
		boolean isMustBePrsnt = true;
		AdvanceData advanceData = null;
		if (share.getAdvanceOpEnabled()) {
			advanceData = regDb.fetchAdvanceData(box_id);
			if (advanceData != null) {
				String[] req_fields = advanceData.required;
				for (String request_fields : req_fields) {

					if (MegoUser.isAnonymous() && request_fields.equals("email")
							&& !isValid(MegoUserData.getInstance(mContext.get())
									.getAnonEmailId())) {
						builder.append(request_fields + ",");
						isMustBePrsnt = false;
					} else if (request_fields.equals("profilepic")
							&& !MegoUserData.getInstance(mContext.get())
									.getUser_ImgPath().contains("http")) {
						builder.append(request_fields + ",");
						isMustBePrsnt = false;
					} else if (request_fields.equals("profilepic")
							|| (request_fields.equals("email") && MegoUser.isAnonymous())
							|| regDb.isFeildValueExist(request_fields)) {

					} else {
						isMustBePrsnt = false;
						builder.append(request_fields + ",");

					}

				}

			}
		}
		int errorCode = 0;
		String errorMessage = null;
		// advanceData stays null both when advance options are off and when the box id has no
		// stored data, and either case throws 105. When every field is present, the event succeeds
		// and the callback runs.
		if (advanceData != null) {

			if (isMustBePrsnt) {

				ModuleHandler.terminateEvent(mContext.get(), true, "RF52FPWGB", "success");
				callback.onComplete();
			} else {
				// What happens with missing fields depends on the placement. "custom" starts the
				// deeplink as an intent action, and error 106 is thrown if no activity handles it.
				// "profile" opens the advance profile dialog. "prompt" opens AdvanceOptionPrompt
				// with the field list.
				if (advanceData.placement.equalsIgnoreCase("custom")) {
					try {
						Intent intent = new Intent();
						intent.setAction(advanceData.deeplink.trim());
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						mContext.get().startActivity(intent);
					} catch (Exception e) {

						ModuleHandler.terminateEvent(mContext.get(), false, "RF52FPWGB", "custom deeplink not configured properly deeplink-"+   advanceData.deeplink.trim());


						if (e instanceof ActivityNotFoundException) {
							errorMessage = "No Page to perform deeplink, Please recheck your deeplink";
							errorCode = 106;
						}
					}
				} else if (advanceData.placement.equalsIgnoreCase("profile")) {

					System.out
							.println("<<<checking RegistrationHandler.callByAdvance "
									+ builder.toString());
					try {

						ModuleHandler.terminateEvent(mContext.get(), false, "RF52FPWGB", "fields pending-"+builder.toString());

						showAdvanceProfileDialog(builder.toString().substring(
								0, builder.toString().length() - 1));
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (advanceData.placement.equalsIgnoreCase("prompt")) {
					try {

						ModuleHandler.terminateEvent(mContext.get(), false, "RF52FPWGB", "fields pending-"+builder.toString());

						Intent adv_intent = new Intent(mContext.get(),
								AdvanceOptionPrompt.class);
						adv_intent.putExtra("fields", builder.toString()
								.substring(0, builder.toString().length() - 1));
						mContext.get().startActivity(adv_intent);
					} catch (Exception e) {
					}
				}
			}
		} else {
			ModuleHandler.terminateEvent(mContext.get(), false, "RF52FPWGB", "Advance option is not enabled in configuration");
			errorCode = 105;
			errorMessage = "Advance option is not enabled in configuration";
		}
		if (errorMessage != null) {
			throw new MegoUserException(errorCode, errorMessage);
		}

	}
	
	
	/**
	 * Same checks as callByAdvance. For the "profile" placement with missing fields it returns
	 * true instead of opening the dialog. It returns false when all fields are present and for the
	 * other placements.
	 */
	public boolean callByAdvanceBlog(String box_id, IModuleCallback callback)
			throws MegoUserException {
		ModuleHandler.initializeEvent(mContext.get(), "RF52FPWGB");
		StringBuilder builder = new StringBuilder("");
		boolean isMustBePrsnt = true;
		AdvanceData advanceData = null;
		if (share.getAdvanceOpEnabled()) {
			advanceData = regDb.fetchAdvanceData(box_id);
			if (advanceData != null) {
				String[] req_fields = advanceData.required;
				for (String request_fields : req_fields) {

					if (MegoUser.isAnonymous() && request_fields.equals("email")
							&& !isValid(MegoUserData.getInstance(mContext.get())
									.getAnonEmailId())) {
						builder.append(request_fields + ",");
						isMustBePrsnt = false;
					} else if (request_fields.equals("profilepic")
							&& !MegoUserData.getInstance(mContext.get())
									.getUser_ImgPath().contains("http")) {
						builder.append(request_fields + ",");
						isMustBePrsnt = false;
					} else if (request_fields.equals("profilepic")
							|| (request_fields.equals("email") && MegoUser.isAnonymous())
							|| regDb.isFeildValueExist(request_fields)) {

					} else {
						isMustBePrsnt = false;
						builder.append(request_fields + ",");

					}

				}

			}
		}
		int errorCode = 0;
		String errorMessage = null;
		if (advanceData != null) {

			if (isMustBePrsnt) {

				ModuleHandler.terminateEvent(mContext.get(), true, "RF52FPWGB", "success");
				callback.onComplete();
				return false;
			} else {
				if (advanceData.placement.equalsIgnoreCase("custom")) {
					try {
						Intent intent = new Intent();
						intent.setAction(advanceData.deeplink.trim());
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						mContext.get().startActivity(intent);
					} catch (Exception e) {

						ModuleHandler.terminateEvent(mContext.get(), false, "RF52FPWGB", "custom deeplink not configured properly deeplink-"+   advanceData.deeplink.trim());


						if (e instanceof ActivityNotFoundException) {
							errorMessage = "No Page to perform deeplink, Please recheck your deeplink";
							errorCode = 106;
						}
					}
				} else if (advanceData.placement.equalsIgnoreCase("profile")) {

					System.out
							.println("<<<checking RegistrationHandler.callByAdvance "
									+ builder.toString());
						
					return true;

				} else if (advanceData.placement.equalsIgnoreCase("prompt")) {
					try {

						ModuleHandler.terminateEvent(mContext.get(), false, "RF52FPWGB", "fields pending-"+builder.toString());

						Intent adv_intent = new Intent(mContext.get(),
								AdvanceOptionPrompt.class);
						adv_intent.putExtra("fields", builder.toString()
								.substring(0, builder.toString().length() - 1));
						mContext.get().startActivity(adv_intent);
					} catch (Exception e) {
					}
				}
			}
		} else {
			ModuleHandler.terminateEvent(mContext.get(), false, "RF52FPWGB", "Advance option is not enabled in configuration");
			errorCode = 105;
			errorMessage = "Advance option is not enabled in configuration";
		}
		if (errorMessage != null) {
			throw new MegoUserException(errorCode, errorMessage);
		}
		return false;

	}

	/**
	 * Clears the field table and, when custom fields are enabled, inserts 17 standard field rows
	 * followed by every configured custom value. With custom fields disabled the table stays
	 * empty.
	 */
	private void insertCustomFeilds(CustomFeilds custom_feilds) {
		regDb.clearFeildsData();
		if (custom_feilds.isEnabled == 1) {

			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("anon_email"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("phoneno"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("email"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("firstname"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("lasttname"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("age"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("gender"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("birthday"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("anniversary"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("relationship"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("addressline1"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("addressline2"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("city"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("state"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("postalcode"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("country"));
			regDb.insertCustomFeilds(MegoUserUtility
							.getCustomFieldInsertion("countrycode"));


			for (CustomFeildValues customFeild : custom_feilds.values) {
				regDb.insertCustomFeilds(customFeild);
			}
		}

	}

	/**
	 * onPause and onResume tie the broadcast receiver to the host activity's visible lifetime.
	 */
	public void onPause() {
		unRegisterBroadCast();
	}

	public void onResume() {
		registerBroadCast();

	}

	private void insertAdvanceOptions(AdvanceOptions advance_options) {
		// Cleared first, so a config with advance options disabled leaves no rows for
		// fetchAdvanceData to find.
		regDb.clearAdvanceOptionsData();
		if (advance_options.isEnabled == 1) {

			for (AdvanceData advanceData : advance_options.data) {
				regDb.insertAdvanceOptions(advanceData);
			}

		}

	}

	/**
	 * Fills the event, field and advance-option tables from reg_config and then reads the store
	 * cube id from the DB. That id is stored in share only when it is valid.
	 */
	private void dbWork() {

		insertCustomEventsInDB();// Custom Events in DB
		insertCustomFeilds(reg_config.configDetails.basic.fields.custom_fields);// custom fields in DB
		insertAdvanceOptions(reg_config.configDetails.advance_options);//insert Advance Options Data
		
		String storeCubeId = regDb.fetchStoreCubeId();
		System.out.println("<<<checking RegistrationHandler.dbWork storeCubeId "+storeCubeId );
		if(isValid(storeCubeId))
			share.setStoreCubeId(storeCubeId);
		else
			System.out.println("<<<checking RegistrationHandler.dbWork STORE ID NOT CONFIGURED " );

	}

	/**
	 * Runs when a config was already cached. Only the configured custom values are updated, and
	 * the 17 standard rows are left as they are.
	 */
	private void updateShowInOfCustomFields() {
		System.out.println("RegistrationHandler.updateShowInOfCustomFields");
		for (CustomFeildValues customFeild : reg_config.configDetails.basic.fields.custom_fields.values) {
			regDb.updateCustomFeild(customFeild);
		}

	}

	/**
	 * The flag is cleared even when unregistering throws, for example when the registered context
	 * has been collected. A later call then does not try again.
	 */
	private void unRegisterBroadCast() {
		try {
			if (isBroadCastRegistered) {
				registeredContext.get().unregisterReceiver(mMessageReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		isBroadCastRegistered = false;
	}

	/**
	 * Registers on the current mContext and records it, so a matching unregister uses the same
	 * context.
	 */
	private void registerBroadCast() {
		mContext.get().registerReceiver(mMessageReceiver,
				new IntentFilter("custom_message_passer"));
		registeredContext = mContext;
		isBroadCastRegistered = true;

	}

	private static String[] megouserPermissions = {
			"android.permission.INTERNET",
			"android.permission.WRITE_EXTERNAL_STORAGE",

			"android.permission.ACCESS_FINE_LOCATION",

			"android.permission.ACCESS_NETWORK_STATE",
			"android.permission.ACCESS_WIFI_STATE",
			"android.permission.CHANGE_WIFI_STATE",
	};
	private final CheckUserPermission checkUserPermission;
	private final AuthorisedPreference authorisedPreference;

	/**
	 * Returns false when msg equals "Internet Connection Problem" (case ignored), after showing a
	 * non-cancellable dialog. Its "refresh" result restarts initiateRegistration and its "ok"
	 * result finishes the activity. A failure to show the dialog is swallowed, and the method
	 * still returns false.
	 */
	private boolean checkInternetStatus(String msg) {

		if (msg.equalsIgnoreCase("Internet Connection Problem")) {
			try {
				MegoUserDialog myDialog = new MegoUserDialog(mContext.get(),
						R.style.megouser_ThemeWithProgress,
						MegoUserDialog.NO_INTERNET,
						new MegoUserDialog.OnDialogResult() {

							public void finish(String result) {
								if (result.equalsIgnoreCase("refresh")) {

									initiateRegistration();

								} else if (result.equalsIgnoreCase("ok")) {
									((Activity) mContext.get()).finish();
								}
							}
						});
				myDialog.show();
				myDialog.setCancelable(false);

			} catch (Exception e) {

			}
			return false;
		}
		return true;

	}

	@Override
	public void onClickOk() {

	}

	@Override
	public void onClickCancel() {
		
	}

	/**
	 * Records mode so the code 18 response can close the right event, and stores the version. The
	 * file is Base64-encoded on the calling thread before the request is sent.
	 */
	private void callBackUp(File tmp,long version,String mode){
		this.mode=mode;
		share.setAppDataVersion(String.valueOf(version));
		BackupRequest req=new BackupRequest(mContext.get());
		req.version=String.valueOf(version);
		// Builds type as "base64 file name#mode". The restore response at code 19 splits the type
		// it receives on '#' in this format and decodes the first part.
		req.type=Base64.encodeToString(tmp.getName().getBytes(),Base64.DEFAULT)+"#"+mode;
		req.data=MegoUserUtility.getBase64String(tmp);
		controller = new MegoUserController(mContext.get(), RegistrationHandler.this,
				18, true);
		controller.makeSetBackUp(req);
		
	}
	
	/**
	 * Encodes the file on a background thread. onPostExecute then sends the backup request (code
	 * 18) on the main thread using the dataversion and type fields.
	 */
	private class DownloadFilesTask extends
	AsyncTask<File, Integer, String> {
        private String data;
        
		@Override
		protected String doInBackground(File... params) {
			data=MegoUserUtility.getBase64String(params[0]);
			return data;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(String result) {
			BackupRequest req=new BackupRequest(mContext.get());
			req.version=dataversion;
			req.type=type;
			req.data=data;
			controller = new MegoUserController(mContext.get(), RegistrationHandler.this,
					18, true);
			controller.makeSetBackUp(req);

		}

}
	
	
	/**
	 * Runs the checks in this order: non-null path (119), sync enabled (117), status 1 or more
	 * (107), size (118), version (116). The size limit is appDataSize × 1000 bytes, so "5" allows
	 * 5000 bytes: a 4800-byte file passes and a 5200-byte file fails. When size or max version is
	 * "NA", the limit is 0, so only a zero-length file or a version of 0 or below passes.
	 */
	public void setBackUp(long version,String tmp,String mode)throws MegoUserException{
		String errorMessage = null;
		int errorCode = 0;
		
		if(tmp!=null){
			if (share.getAppDataSyncEnable()) {
				
				File file =new File(tmp);

				if(share.getUserStatus()>=1){
					long data_size=0l;
					double version_count=0.0;
					if(!share.getAppDataSize().equalsIgnoreCase("NA")){
						data_size=Long.parseLong(share.getAppDataSize())*1000;
					}
					
					if(!share.getAppDataMaxVersion().equalsIgnoreCase("NA")){
						version_count=Double.parseDouble(share.getAppDataMaxVersion());
					}
					
					if(data_size>=file.length()){
						if(version<=version_count){
							callBackUp(file, version,mode);
						}else{
							errorCode = 116;
							errorMessage = "Version not valid";
						}
					}else{
						errorCode=118;
						errorMessage = String.format(mContext.get().getResources().getString(R.string.megouser_size_exceed),share.getAppDataSize());
						
					}
				}else{
					errorCode = 107;
					errorMessage = "You're not registered";
				}
				
			} else {
				errorCode = 117;
				errorMessage = "Back up not enable from cms";
			}
		}else{
			errorCode = 119;
			errorMessage = "Invalid file path";
		}
		
		if (errorMessage != null) {
			throw new MegoUserException(errorCode, errorMessage);
		}
		
	}
	/**
	 * Writes the map from getAll with Java serialization. Failures are printed, and null is
	 * returned instead of the path.
	 */
	private String saveSharedPreferencesToFile(File dst,SharedPreferences pref)  {
        ObjectOutputStream output = null;
        boolean saved = false;
        try {
            output = new ObjectOutputStream(new FileOutputStream(dst));
            output.writeObject(pref.getAll());
            saved = true;

        }catch(Exception e)
        {
        	e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.flush();
                    output.close();
                }
            } catch (IOException ex) {
                // A flush or close failure also returns null, even though writeObject succeeded.
                saved = false;
                ex.printStackTrace();
            }
        }
        return saved ? dst.getAbsolutePath() : null;
    }
	
	/**
	 * Requests the backup for the given version (code 19). The mode is recovered from the server's
	 * type field, not from this argument. Sync must be enabled and the user registered, or 117 or
	 * 107 is thrown.
	 */
	public void getBackUp(long version,String mode)throws MegoUserException{
		String errorMessage = null;
		int errorCode = 0;
		if (share.getAppDataSyncEnable()) {
			if(share.getUserStatus()>=1){
				RestoreRequest request=new RestoreRequest(mContext.get());
				request.version=String.valueOf(version);
				controller = new MegoUserController(mContext.get(), RegistrationHandler.this,
						19, true);
				controller.makeGetBackUp(request);
			}else{
				errorCode = 107;
				errorMessage = "You're not registered";
			}
		} else {
			errorCode = 117;
			errorMessage = "Back up not enable from cms";
		}
  if (errorMessage != null) {
	  throw new MegoUserException(errorCode, errorMessage);
			}
}
	
	public void restorePreference(long version,SharedPreferences pref)throws MegoUserException{
		ModuleHandler.initializeEvent(mContext.get(), "App Data restore");
		// The target preferences are kept in the UserBackupData singleton, because
		// SampleResultReceiver loads the restored file into them after the service finishes.
		UserBackupData.getInstance().setPreferences(pref);
		getBackUp(version, "pref");
	}
	/**
	 * Writes the preferences to Backup.txt in app-private storage, backs that file up in "pref"
	 * mode, then deletes it.
	 */
	public void backuppreference(long version,SharedPreferences pref)throws MegoUserException{
		if(pref!=null){
		ModuleHandler.initializeEvent(mContext.get(), "App Data backup");
		String path = preftoFile(pref);
		try {
			setBackUp(version, path, "pref");
		} finally {
			// Deleting in finally also removes the temporary file when setBackUp throws.
			// callBackUp has already encoded the file contents before returning, so deleting it
			// does not affect the request. A null path from preftoFile makes setBackUp throw 119.
			if (path != null)
				new File(path).delete();
		}
		}else{
			MegoUserUtility.display(mContext.get(), "Please provide a valid SharedPreferences instance");
		}
	}
	
	
	public void backupFile(long version,String path)throws MegoUserException{
		// A null path or one of two characters or fewer only shows a message, and nothing is
		// thrown.
		if(path!=null&&path.length()>2){
		ModuleHandler.initializeEvent(mContext.get(), "File Backup");
		setBackUp(version, path, "file");
		}else{
			MegoUserUtility.display(mContext.get(), "Please provide a valid file path");
		}
		
	}
	public void restoreFile(long version)throws MegoUserException{
		ModuleHandler.initializeEvent(mContext.get(), "File Restore");
		getBackUp(version, "file");
	}
	
	

	/**
	 * A static class holding only a weak context, so the service's result does not keep this
	 * handler alive.
	 */
	private static class SampleResultReceiver extends ResultReceiver {
		  
		private WeakReference<Context> mContext;
        public SampleResultReceiver(Handler handler,Context context) {
            super(handler);
            mContext=new WeakReference<Context>(context);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
           
            // Result code 11 with a file path completes a restore. In "pref" mode the file is
            // loaded into the preferences stored by restorePreference, and any other mode only
            // closes the file-restore event. Other result codes are passed on with no action.
            if (resultCode == 11) {
            	
            String filePath=resultData.getString("filePath");
            File file=null;
            if(filePath!=null)
            file=new File(filePath);
            
            if(file!=null){
            	 String mode2=resultData.getString("mode"); 
            	if(mode2!=null&&mode2.equalsIgnoreCase("pref")){
            		   MegoUserData.loadSharedPreferencesFromFile(file, UserBackupData.getInstance().getPreferences(mContext.get()));
            		ModuleHandler.terminateEvent(mContext.get(), true, "App Data restore");
            	}else{
            		ModuleHandler.terminateEvent(mContext.get(), true, "File Restore");
            	}
            	Toast.makeText(mContext.get(), "Data Recovered", Toast.LENGTH_SHORT).show();
            	ModuleHandler.logEvent(mContext.get(), "RF52FPWGB");
            }
            } 
            super.onReceiveResult(resultCode, resultData);
        }
    }
	
	/**
	 * Writes to a fixed "Backup.txt" in the app files directory, replacing any earlier copy.
	 * Returns null when writing fails.
	 */
	public String preftoFile(SharedPreferences pref){
		String path=null;
		File file = new File(mContext.get().getFilesDir(),"Backup.txt" );
        path=saveSharedPreferencesToFile(file, pref);
		return path;
	}
	
	/**
	 * True at once for either of the two social channel names. Otherwise true only when email
	 * verification is enabled, the user is registered, and the status is exactly 1.
	 */
	public boolean isNotifyVerificationPending(){
	String str="Facebook";
	String str2="Google";
	String s=share.getUsedChannel();
	if(s.equals(str)||s.equals(str2)){
		return true;
	}
	else 
		return share.getEmailVerifEnabled()&&share.getIsUserRegistered()
			&&share.getUserStatus()==1?true:false;
				
	}

	/**
	 * Reads the stored contact as "code:number", so "91:98765" gives country code "91". The user
	 * must be registered (107), logged in (108) and SMS-verified (114). A stored contact that does
	 * not split into exactly two parts falls through to the final throw with code 0 and a null
	 * message.
	 */
	public MegoUserContact getUserContact(Context mContext) throws MegoUserException{
		MegoUserData data=MegoUserData.getInstance(mContext);
		String errorMessage = null;
		int errorCode = 0;
		MegoUserContact userContact=null;
		if(data.getIsUserRegistered()){
			if(data.getIsUserLoggedIn()){
				if(data.getSMSVerificationStatus()){
					userContact=new MegoUserContact();
					String contact=data.getUserContac();
					String []contact_Array=contact.split(":");
					if(contact_Array.length==2){
						userContact.country_code=contact_Array[0];
						userContact.contact_number=contact_Array[1];
						return userContact;
					}
				}else{
					errorCode = 114;
					errorMessage = "Contact not verified";
				}
			}else{
				errorCode = 108;
				errorMessage = "You're not logged in";
			}
		}else{
			errorCode = 107;
			errorMessage = "You're not registered";
		}
		throw new MegoUserException(errorCode, errorMessage);
		
		
	}
	/**
	 * tags is the comma-separated list of missing fields. OK opens the account screen through
	 * AccountHandler and then closes the dialog, swallowing any error. Cancel does nothing.
	 */
	private void showAdvanceProfileDialog(String tags)  {
		megoAdvanceDialog=new MegoAdvanceProfileDialog(
				(Activity)mContext.get(),  R.style.megouser_ThemeWithProgress,tags,
				"To access this feature you need to add below fields on Profile page:",
				new MegoAdvanceProfileDialog.CustomDialogListener() {
					
					@Override
					public void onClickOk() {
						 try {
							new AccountHandler(mContext.get()).handleMyAccount();
								megoAdvanceDialog.dismiss();
				            megoAdvanceDialog.cancel();
						} catch (Exception e) {
							
						}
					}
					
					@Override
					public void onClickCancel() {
						
					}
				});
		megoAdvanceDialog.show();
	}
		
		
	/**
	 * Treats null, empty and "NA" (any case) as absent.
	 */
	private boolean isValid(String data) {
		return (data != null && !data.equals("") && !data.equalsIgnoreCase("NA"));

	}

}
