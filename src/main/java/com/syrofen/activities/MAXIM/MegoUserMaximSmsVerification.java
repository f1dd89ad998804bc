/*
 * Runs a phone-number OTP screen. The user picks a country and enters a number, and one of three
 * OTP requests is sent, chosen by registration mode and whether reverification is required. The
 * entered code is then submitted the same way. Controller results come back through
 * onResponseObtained and onErrorObtained, keyed by request codes 11, 12, 16 and 17. After a code
 * is sent, a "myUpdate" receiver auto-fills the code field, and a background thread counts down
 * via IncomingHandler until the verify button turns into a resend action. The contact is saved in
 * MegoUserData as "code:number" before the OTP request and read back when verifying, so a send has
 * to come before a verify.
 */
package com.syrofen.activities.MAXIM;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.syrofen.activities.FinishListener;
import com.syrofen.activities.MegoUserDBase;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.megosegment.megohelper.Handler.PromptsUtility;
import com.syrofen.activities.RegistrationHandler;
import com.syrofen.activities.SMSReceiver;
import com.syrofen.beans.CountryInfo;
import com.syrofen.beans.DayBasisLimit;
import com.syrofen.beans.ESendReverificationOtp;
import com.syrofen.beans.RegConfig;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.R;
import com.syrofen.megouserutil.CustomSpinnerAdaptor;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.RegMultiResponse;
import com.syrofen.rest.outgoing.ESMSOTPVerification;
import com.syrofen.rest.outgoing.ESMSRegisterRequest;
import com.syrofen.rest.outgoing.EmailReverifyOtp;
import com.syrofen.rest.outgoing.SMSOTPVerification;
import com.syrofen.rest.outgoing.SMSRegisterRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class MegoUserMaximSmsVerification extends Activity implements View.OnClickListener, MegoUserResponse {

	/**
	 * code is the shown country code with its prefix character (e.g. "+91") and number is the raw
	 * digits; both are captured in sendViaSms at click time, and code.substring(1) strips the
	 * prefix wherever they are sent.
	 */
	private String code, number;
	private TextView countrycode;
	private EditText phone_number, verification_code;
	private Button verify, btn_submit, skip;
	private ImageView img_cross;
	private RegistrationHandler handler;
	private AuthorisedPreference authorisedPreference;

	/**
	 * Stays true when the config fails to parse; otherwise onCreate sets it from the stored
	 * registration type.
	 */
	private boolean isRegOptional = true;
	private DayBasisLimit dayBasisLimit;
	private MegoUserData share;
	private RegConfig regConfig;
	private PromptsUtility promptsUtility;
	private MegoUserDBase regdb;

	private ArrayList<CountryInfo> countery_list;
	private Spinner countery;
	private TextView heading, wrong;
	private ProgressBar progress;

	/**
	 * Seconds to wait after an OTP is sent before the verify button becomes "Resend".
	 */
	private static final int RESEND_TIME = 30;

	/**
	 * Message "what" values shared by the countdown runnable (sender) and IncomingHandler
	 * (receiver).
	 */
	private static final int TIMER_COMPLETE = 2;
	private static final int UPDATE_TIMER = 1;

	private static final int ENABLED_COLOR = R.color.megouser_ripplecolor;
	private static final int DISABLED_COLOR = R.color.megouser_a_disable_color;
	/**
	 * Guards onDestroy, because unregisterReceiver throws IllegalArgumentException for a receiver
	 * that was never registered.
	 */
	private boolean receiverRegistered = false;
	/**
	 * Written by the countdown thread and read by IncomingHandler on the main thread for the
	 * label; onDestroy sets it to -1 to end the loop.
	 */
	private int secondsLeft;
	private Thread thread;
	/**
	 * Starting value of the current countdown, also the loop's upper bound.
	 */
	private int timerText;
	private boolean isLaunched;
	private boolean isMyAccount;

	private Handler countDownHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MegoUserUtility.setScreenOrientation(this);
		// The handler is created on the main thread, so its messages, and the view updates they
		// trigger, run there.
		countDownHandler = new IncomingHandler(MegoUserMaximSmsVerification.this);
		handler = new RegistrationHandler(this);
		share = MegoUserData.getInstance(this);
		authorisedPreference = new AuthorisedPreference(this);
		Gson gson = new Gson();
		// A missing or malformed config leaves regConfig null, which sends control to the
		// finishing branch below.
		try {
			regConfig = gson.fromJson(share.getRegConfig(), RegConfig.class);
		} catch (Exception e) {
			System.out.println("<<<checking RegistrationNew.onCreate() " + e);
		}

		if (regConfig != null) {
			setContentView(R.layout.megouser_a_smsverification);
			promptsUtility = new PromptsUtility(this, regConfig);
			// Read in onResume to decide whether the prompt cycle count is updated.
			dayBasisLimit = regConfig.configDetails.prompts
					.reg_prompt.moreLimit.daybaseLimit;
			initViews();
			// Optional only when the stored type equals "optional", ignoring case; any other value
			// makes registration mandatory.
			isRegOptional = (share.getRegType().equalsIgnoreCase("optional") ? true
					: false);
		} else {
			// initViews never runs here, so skip and the other views stay null.
			MegoUserUtility
					.display(this,
							"Sorry, we are not able to fetch the configuration right now.");
			finish();
		}

		// skip is null when the config was missing, because initViews was skipped.
		if (isRegOptional && skip != null) {
			skip.setVisibility(View.VISIBLE);
		}

	}
	@Override
	public void onBackPressed() {
		// In reverification, status 1 only closes this screen; any other status ends the whole
		// process through System.exit(0).
		if (MegoUserUtility.isReverificationRequired(this)) {
			if (share.getReverificationStatus() == 1) {
				finish();
			} else {
				System.exit(0);
			}
		} else {
			onBackPressSkipWarning();
		}
	}

	private void initViews() {
		ImageView megouser_imageview=(ImageView)findViewById(R.id.main_imageview);

		// Both extras default to false; isLaunched is cleared in onResume after the first count.
		isLaunched = getIntent().getBooleanExtra("isLaunched", false);
		isMyAccount = getIntent().getBooleanExtra("isMyAccount", false);
		img_cross = (ImageView) findViewById(R.id.img_cross);
		btn_submit = (Button) findViewById(R.id.btn_submit);

		heading = (TextView) findViewById(R.id.heading);
		wrong = (TextView) findViewById(R.id.wrong);

		countrycode = (TextView) findViewById(R.id.countrycode);
		verification_code = (EditText) findViewById(R.id.verification_code);
		phone_number = (EditText) findViewById(R.id.phone_number);
		skip = (Button) findViewById(R.id.skip);
		countery = (Spinner) findViewById(R.id.countery);
		progress = (ProgressBar) findViewById(R.id.progress);
		countery_list = MegoUserUtility.getCounteryInfoList(this);
		CustomSpinnerAdaptor adp = new CustomSpinnerAdaptor(this, 1,
				countery_list, false);
		countery.setAdapter(adp);
		countery.setOnItemSelectedListener(itemSelectedListener);

		// setSelection fires itemSelectedListener, which fills countrycode, so the code shown
		// always follows the spinner.
		int pos = MegoUserUtility.GetCountryZipCodePos(this);
		countery.setSelection(pos);
		phone_number = (EditText) findViewById(R.id.phone_number);
		verify = (Button) findViewById(R.id.verify);

		verify.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		skip.setOnClickListener(this);
		// The stored contact is "code:number", or "NA" when none exists; the number is prefilled
		// only when splitting gives exactly two parts.
		String userContact =	share.getUserContac();
		if (!userContact.equalsIgnoreCase("NA")) {
			String[] contact=userContact.split(":");
			if(contact.length==2) {
				phone_number.setText(contact[1]);
			}
		}
		if (share.getThemeColor() != null
				&& !share.getThemeColor().equalsIgnoreCase("NA")
				&& !share.getThemeColor().equalsIgnoreCase("")) {
			verify.setTextColor(Color.parseColor(share.getThemeColor()));
			btn_submit.setTextColor(Color.parseColor(share.getThemeColor()));
			megouser_imageview.setBackgroundColor(Color.parseColor(share.getThemeColor()));
		}
		// Clears any validation error as soon as the user edits the number.
		phone_number.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				phone_number.setError(null);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View v) {

		// Checks run in order: empty gives "Required"; with "+91" the length must be exactly 10,
		// so "98765" fails; then digits only. A 10-character "98765abcde" passes the length check
		// but fails the regex.
		if (v == verify) {
			if (!TextUtils.isEmpty(phone_number.getText().toString())) {
				if ((countrycode.getText().toString()
						.equalsIgnoreCase("+91"))
						&& (phone_number.getText().toString().length() != 10)) {

					phone_number
							.setError("10 digit number required");
				} else if (!phone_number.getText().toString()
						.matches("^[0-9]*$")) {
					phone_number
							.setError("Please enter valid number");
				} else {
					sendViaSms();
				}
			} else {
				phone_number.setError("Required");

			}
		} else if (v == skip) {
			onCancelClick();
		} else if (v == btn_submit) {
			// Only emptiness is checked; the code's format is left to the server.
			if (!TextUtils.isEmpty(verification_code
					.getText().toString())) {
				makeVerifyOtpRequest();
			} else {
				verification_code
						.setError(getString(R.string.megouser_Required));
			}
		}

	}

	/**
	 * Uses request code 11. With "+91" and "9876543210", the saved contact is "91:9876543210" and
	 * the request gets "919876543210" plus the country "91". Email mode and reverification take
	 * precedence over plain SMS registration, in that order.
	 */
	private void makeSmsRegisterRequest() {

		MegoUserController megoUserController = new MegoUserController(
				MegoUserMaximSmsVerification.this, MegoUserMaximSmsVerification.this,
				11, false);
		// Saved before the request so makeVerifyOtpRequest can rebuild the full number even after
		// a restart of this screen.
		share.setUserContact(code.substring(1) + ":" + number);
		if (share.getReg_mode().equalsIgnoreCase("email")) {

			megoUserController
					.makeESMSregisterRequest(new ESMSRegisterRequest(
							MegoUserMaximSmsVerification.this,
							code.substring(1) + number, code.substring(1)));
		} else if (MegoUserUtility.isReverificationRequired(this)) {
			megoUserController.makeEmailReverificationRequest(new ESendReverificationOtp(
					MegoUserMaximSmsVerification.this));
		} else {

			megoUserController
					.makeSMSregisterRequest(new SMSRegisterRequest(
							MegoUserMaximSmsVerification.this,
							code.substring(1) + number, code.substring(1)));
		}

	}

	/**
	 * Uses request code 12 and the same mode precedence as makeSmsRegisterRequest. It needs the
	 * saved contact in "code:number" form: "91:9876543210" splits and joins back to
	 * "919876543210".
	 */
	private void makeVerifyOtpRequest() {

		MegoUserController megoUserController = new MegoUserController(
				MegoUserMaximSmsVerification.this, MegoUserMaximSmsVerification.this,
				12);
		String[] strContact = share.getUserContac().split(":");
		if (share.getReg_mode().equalsIgnoreCase("email")) {

			megoUserController.makeEOTPVerifyRequest(new ESMSOTPVerification(
					MegoUserMaximSmsVerification.this, strContact[0] + strContact[1],
					verification_code.getText().toString().trim()));
		} else if (MegoUserUtility.isReverificationRequired(this)) {
			megoUserController.makeEmailReverificationOtp(new EmailReverifyOtp(
					MegoUserMaximSmsVerification.this, verification_code.getText()
					.toString().trim()));
		} else {

			megoUserController.makeOTPVerifyRequest(new SMSOTPVerification(
					MegoUserMaximSmsVerification.this, strContact[0] + strContact[1],
					verification_code.getText().toString().trim()));
		}
	}

	/**
	 * Codes 11 and 16 mean an OTP was sent. Codes 12 and 17 mean the OTP was verified; 17 also
	 * asks the registration handler to go on to step 2.
	 */
	@Override
	public void onResponseObtained(Object obj, int reqStatus, boolean isunothorised) {

		Gson gson = new Gson();

		try {

			if (reqStatus == 11) {
				System.out.println("<<<<<< response akk" + obj.toString());
				// The receiver is registered before the code field appears, so an incoming token
				// can fill it straight away.
				registerReciverUpdate();
				share.setUserRegistered(true);
				// The UI switches and the countdown starts before the body is parsed, so a parse
				// failure in the inner try still leaves the code-entry state.
				OtpRequestSent();
				try {
					// Ids and tokens are written to both stores only when valid, so an empty field
					// keeps the earlier values.
					RegMultiResponse response = gson.fromJson(obj.toString(),
							RegMultiResponse.class);
					if (response != null) {
						if (MegoUserUtility.isValid(response.mewardid)) {
							authorisedPreference.setMewardId(response.mewardid);
							share.setMewardId(response.mewardid);
						}
						if (MegoUserUtility.isValid(response.tokenkey)) {
							authorisedPreference.setTokenKey(response.tokenkey);
							share.setTokenKey(response.tokenkey);
						}
						share.setUser_Status(response.status);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (reqStatus == 12) {
				// Status 2 plus the logged-in and verified flags mark the user as fully verified.
				share.setUser_Status(2);
				share.setUserLoggedIn(true);
				share.setSMSVerificationStatus(true);
				regdb = new MegoUserDBase(this);
				// The contact gets a "+" prefix here, e.g. "+91:9876543210", before it is turned
				// into the phone field.
				regdb.updateCustomFeild(MegoUserUtility
						.getPhoneFeild("+" + share.getUserContac()));
				String msg;
				// Only the message text depends on the mode; both branches broadcast success, show
				// a toast and finish.
				if (share.getReg_mode().equalsIgnoreCase("sms")) {
					msg = "Login success";
					sendMessage(msg, true);
				} else {
					msg = "Verified succesfully";
					sendMessage(msg, true);
				}
				MegoUserUtility.display(MegoUserMaximSmsVerification.this, msg);
				onSuccessOtp();
			} else if (reqStatus == 16) {
				registerReciverUpdate();
				share.setUserRegistered(true);
				OtpRequestSent();
				try {
					RegMultiResponse response = gson.fromJson(obj.toString(),
							RegMultiResponse.class);
					if (response != null) {
						if (MegoUserUtility.isValid(response.mewardid)) {
							authorisedPreference.setMewardId(response.mewardid);
							share.setMewardId(response.mewardid);
						}
						if (MegoUserUtility.isValid(response.tokenkey)) {
							authorisedPreference.setTokenKey(response.tokenkey);
							share.setTokenKey(response.tokenkey);
						}
						share.setUser_Status(response.status);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (reqStatus == 17) {
				share.setUser_Status(2);
				share.setUserLoggedIn(true);
				share.setSMSVerificationStatus(true);
				regdb = new MegoUserDBase(this);
				regdb.updateCustomFeild(MegoUserUtility
						.getPhoneFeild("+" + share.getUserContac()));
				String msg;
				if (share.getReg_mode().equalsIgnoreCase("sms")) {
					msg = "Login success";
					sendMessage(msg, true);
				} else {
					msg = "Verified succesfully";
					sendMessage(msg, true);
				}
				MegoUserUtility.display(MegoUserMaximSmsVerification.this, msg);
				onSuccessOtp();

				// Runs after finish(), so the further step proceeds while this screen closes.
				handler.callProcessFurther(2);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gson returns null for an empty error body, which is handled like a config failure. Non-JSON
	 * bodies throw into the catch, which resets and shows the exception message. Non-null
	 * responses for codes other than 11 and 12 get no handling.
	 */
	@Override
	public void onErrorObtained(String error, int reqStatus) {
		Gson gson = new Gson();
		try {
			RegMultiResponse response = gson.fromJson(error,
					RegMultiResponse.class);
			if (response == null) {
				resetView();
				sendMessage(
						"Sorry, we are not able to fetch the configuration right now.",
						false);
			} else {
				if (reqStatus == 11) {
					MegoUserUtility.display(
							MegoUserMaximSmsVerification.this, response.msg);
					resetView();
				} else if (reqStatus == 12) {
					System.out
							.println("<<<MegouserController.OTP_VERIFY error");
					verification_code
							.setBackgroundResource(R.drawable.megouser_b_sms_wrongotp);
					wrong.setVisibility(View.VISIBLE);
					img_cross.setVisibility(View.VISIBLE);
					MegoUserUtility.display(
							MegoUserMaximSmsVerification.this, response.msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			resetView();
			MegoUserUtility.display(MegoUserMaximSmsVerification.this,
					e.getMessage());
		}
	}

	private void onSuccessOtp() {
		finish();
	}

	/**
	 * setPackage limits delivery to receivers in this app; id 3 tags the sender for whoever
	 * listens on "custom_message_passer".
	 */
	private void sendMessage(String msg, boolean status) {

		Intent intent = new Intent("custom_message_passer");
		intent.setPackage(getPackageName());
		intent.putExtra("message", msg);
		intent.putExtra("status", status);
		intent.putExtra("id", 3);
		sendBroadcast(intent);

	}

	/**
	 * Order matters: the waiting UI is shown and SMSReceiver enabled (without killing the app)
	 * before the fields are read and the request goes out.
	 */
	private void sendViaSms() {
		waitForOtp();
		ComponentName receiver = new ComponentName(this, SMSReceiver.class);
		PackageManager pm = this.getPackageManager();

		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);

		number = phone_number.getText().toString();
		code = countrycode.getText().toString();
		makeSmsRegisterRequest();

	}

	/**
	 * setClickable(false) holds until resetView or onTimerCompleted calls setOnClickListener,
	 * which makes the view clickable again.
	 */
	private void waitForOtp() {
		progress.setVisibility(View.VISIBLE);
		heading.setText(R.string.megouser_verifying);
		verify.setClickable(false);
		verify.setTextColor(ContextCompat.getColor(this, DISABLED_COLOR));
		if (share.getThemeColor() != null
				&& !share.getThemeColor().equals("NA")
				&& !share.getThemeColor().equals("")) {
			// Inserting "4d" after "#" turns "#FF5722" into "#4dFF5722", the same colour with
			// alpha 0x4d, for a dimmed look.
			verify.setTextColor(Color.parseColor(share.getThemeColor().replace(
					"#", "#" + 4 + "d")));
		}

	}

	/**
	 * verify stays unclickable from waitForOtp; only the countdown's completion hands it back.
	 */
	private void OtpRequestSent() {

		progress.setVisibility(View.GONE);
		heading.setGravity(Gravity.CENTER_HORIZONTAL);
		heading.setText(getString(R.string.megouser_c_textheading_sms));
		verification_code.setVisibility(View.VISIBLE);
		btn_submit.setVisibility(View.VISIBLE);
		verification_code.requestFocus();
		// Starts a fresh thread each time; the thread field points only at the newest one.
		setCountdownTimer(RESEND_TIME);
		verify.setTextColor(ContextCompat.getColor(this, DISABLED_COLOR));
		if (share.getThemeColor() != null
				&& !share.getThemeColor().equals("NA")
				&& !share.getThemeColor().equals("")) {
			verify.setTextColor(Color.parseColor(share.getThemeColor().replace(
					"#", "#" + 4 + "d")));
		}

	}


	/**
	 * Returns to the phone-entry state and puts this activity back as the verify listener in place
	 * of resend.
	 */
	private void resetView() {
		heading.setText(getString(R.string.megouser_b_textheading));
		verify.setText(R.string.megouser_a_verify);
		verify.setTextColor(ContextCompat.getColor(this, ENABLED_COLOR));
		if (share.getThemeColor() != null
				&& !share.getThemeColor().equals("NA")
				&& !share.getThemeColor().equals("")) {
			verify.setTextColor(Color.parseColor(share.getThemeColor()));
		}
		verify.setOnClickListener(this);
		verification_code.setText("");
		verification_code
				.setBackgroundResource(R.drawable.megouser_input_selector);
		verification_code.setVisibility(View.GONE);
		wrong.setVisibility(View.GONE);
		img_cross.setVisibility(View.GONE);
		progress.setVisibility(View.GONE);
		btn_submit.setVisibility(View.GONE);
	}

	/**
	 * RECEIVER_NOT_EXPORTED restricts delivery to broadcasts from this app.
	 */
	private void registerReciverUpdate() {
		receiverRegistered = true;
		IntentFilter filter = new IntentFilter("myUpdate");
		registerReceiver(update, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	private void unRegisterReciverUpdate() {
		receiverRegistered = false;
		unregisterReceiver(update);
	}

	/**
	 * Installed by onTimerCompleted; it only resets the view, so a new code goes out when the user
	 * taps verify again.
	 */
	private final View.OnClickListener resend = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			resetView();
		}
	};

	private final BroadcastReceiver update = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equalsIgnoreCase("myUpdate")) {
				// Only the last space-separated word is used, so "Your code is 4821" fills in
				// "4821".
				String otpString = intent.getExtras().getString("token");

				if (otpString != null) {
					// the code is taken as the last word of the message
					String[] str = otpString.split(" ");

					verification_code.setError(null);
					verification_code.setText(str[str.length - 1]);
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Setting -1 fails the loop condition, and interrupt cuts the current sleep short. The
		// loop then exits and posts TIMER_COMPLETE, and queued handler messages are cleared.
		if (receiverRegistered) {
			unRegisterReciverUpdate();
		}
		if (thread != null) {
			secondsLeft = -1;
			thread.interrupt();
		}
		countDownHandler.removeCallbacksAndMessages(null);
	}

	final Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// counts down once per second, then signals completion
			secondsLeft = timerText;

			// One UPDATE_TIMER goes out before each sleep, so a 30-second timer shows 30 down to 0
			// (31 ticks, about 31 seconds) before TIMER_COMPLETE. An interrupt skips the
			// decrement, so only the -1 from onDestroy ends the loop early.
			while (secondsLeft <= timerText && secondsLeft >= 0) {
				try {
					countDownHandler.sendEmptyMessage(UPDATE_TIMER);
					Thread.sleep(1000);
					secondsLeft--;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			countDownHandler.sendEmptyMessage(TIMER_COMPLETE);
		}
	};

	private void setCountdownTimer(int resendTime) {
		timerText = resendTime;
		thread = new Thread(runnable);
		thread.start();
	}

	/**
	 * Called on the main thread by IncomingHandler; the click listener is swapped to resend, which
	 * turns the button into a reset action.
	 */
	private void onTimerCompleted() {

		verify.setText(R.string.megouser_Resend);
		verify.setTextColor(ContextCompat.getColor(this, MegoUserMaximSmsVerification.ENABLED_COLOR));
		if (share.getThemeColor() != null
				&& !share.getThemeColor().equalsIgnoreCase("NA")
				&& !share.getThemeColor().equalsIgnoreCase("")) {
			verify.setTextColor(Color.parseColor(share.getThemeColor()));
		}
		verify.setOnClickListener(resend);
	}

	final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// code.substring(1) later drops exactly one character, so this format has to put a
			// single prefix character before the zipcode.
			String code = String.format(
					getString(R.string.megouser_plus),
					countery_list.get(position).zipcode);
			countrycode.setText(code);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Counts only the first resume of a fresh launch outside My Account; clearing isLaunched
		// keeps rotations and returns from being counted again. dayBasisLimit is set whenever the
		// views exist.
		if (!isMyAccount && isLaunched) {
			if (dayBasisLimit.isEnabled()) {
				promptsUtility.updateCycleCount(this);
			}
			share.setTotalReg_count(share.getTotalReg_Count() + 1);
			System.out.println("<<<checking Registration.onResume() getTotalReg_Count "
					+ share.getTotalReg_Count());
			share.setREGLaunchHappened(true);
			isLaunched = false;

		} else {
			System.out.println("<<<checking Registration.onResume() RELAUNCHED");
		}

	}

	private void onBackPressSkipWarning() {

		// "Yes" does the skip bookkeeping (or, in My Account, broadcasts a cancel) and then runs
		// the default back action; cancel only closes the dialog.
		new AlertDialog.Builder(this)
				.setMessage("Do you want to Skip Registration?")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								if (!isMyAccount) {
									userSkippedReg();
								} else {
									sendMessage("Cancelled by User",
											false);
								}
								callBackPress();
							}

						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();

	}

	private void userSkippedReg() {
		System.out
				.println("<<<checking RegistrationNew.userSkippedReg() user skipped share.getSkip_count() "
						+ share.getSkip_count());
		// Optional registration counts the skip and broadcasts a cancel; mandatory registration
		// defers to FinishListener instead.
		if (isRegOptional) {
			share.setSkip_count(share.getSkip_count() + 1);
			sendMessage("Cancelled by User", false);
		} else {
			FinishListener.getInstance().finish();
		}
	}

	private void callBackPress() {
		// Calls the superclass directly; going through this class's override would show the skip
		// dialog again.
		super.onBackPressed();
	}

	private void onCancelClick() {
		// Unlike the back dialog, My Account users skip here with no broadcast at all.
		if (!isMyAccount) {
			userSkippedReg();
		}
		finish();
	}

	/**
	 * Static, with a weak reference, so queued messages do not keep the activity reachable.
	 */
	static class IncomingHandler extends Handler {

		private final WeakReference<MegoUserMaximSmsVerification> mContext;

		IncomingHandler(MegoUserMaximSmsVerification context) {
			mContext = new WeakReference<MegoUserMaximSmsVerification>(context);

		}

		@Override
		public void handleMessage(Message msg) {

			MegoUserMaximSmsVerification context = mContext.get();

			if (msg.what == UPDATE_TIMER) {

				// The label reads secondsLeft when the message is handled, so it shows the
				// thread's current count. skip is hidden from the first tick onward.
				String timeLeft =String.format(context.getResources().getString(R.string.megouser_resend_timeleft),String.valueOf(context.secondsLeft));
				context.verify.setText(timeLeft.toUpperCase(Locale.getDefault()));
				context.skip.setVisibility(View.GONE);

			} else if (msg.what == TIMER_COMPLETE) {
				context.onTimerCompleted();
			}

		}
	}

}
