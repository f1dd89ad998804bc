/*
 * Runs a phone-number verification screen: the user picks a country and enters a number, a
 * register request is sent, then a one-time code is typed in or filled from a "myUpdate" broadcast
 * and sent for verification. Once the register response arrives, the send button's listener
 * switches from sendcode to submitcode; resetView switches it back after an error or a resend tap.
 * Both requests report back through onResponseObtained and onErrorObtained, keyed by request code.
 * Those callbacks update the stored user state in MegoUserData and announce the result to other
 * components as "sms_mevo" broadcasts. A worker thread counts down the resend delay and posts each
 * second to a handler that updates the resend button on the UI thread.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.syrofen.megosegment.megohelper.Handler.PromptsUtility;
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

/**
 * Also serves as the MegoUserResponse callback for every MegoUserController it creates, so all
 * network results for this screen arrive here.
 */
public class MegoUserSMSMevo extends Activity implements View.OnClickListener, MegoUserResponse {

    private static final int ENABLED_COLOR = R.color.megouser_custom_color;
    private static final int DISABLED_COLOR = R.color.megouser_custom_disable_color;
    /**
     * Message codes for countDownHandler: one per elapsed second, and one when the countdown loop
     * ends.
     */
    private static final int UPDATE_TIMER = 1;
    private static final int TIMER_COMPLETE = 2;
    /**
     * Seconds the resend button stays disabled after a code request succeeds.
     */
    private static final int RESEND_TIME = 30;

    private Button skip;
    private EditText verification_code, phone_number;
    private TextView wrong, countrycode;
    private Button btn_submit, btn_done, btn_resendCode;
    private ProgressBar progress;
    private String number, code;
    /**
     * Kept so onDestroy can stop the countdown thread.
     */
    private Thread thread;

    private PromptsUtility promptsUtility;
    private DayBasisLimit dayBasisLimit;
    /**
     * isRegOptional starts true and is only overwritten when the configuration loads.
     * receiverRegistered lets onDestroy unregister the update receiver only after it was actually
     * registered.
     */
    private boolean isLaunched, isMyAccount, isRegOptional = true, receiverRegistered = false;
    /**
     * countdown is written by the worker thread and read on the UI thread by IncomingHandler;
     * timerText is the start value the runnable copies into it.
     */
    private int countdown, timerText;
    private AuthorisedPreference authorisedPreference;
    private RegConfig regConfig;
    private RegistrationHandler handler;
    private TextView heading;
    private ImageView img_cross;
    private ArrayList<CountryInfo> countery_list;
    private Spinner countery;
    private MegoUserData share;
    private MegoUserDBase regdb;

    /**
     * Writes the selected country's zipcode into the country-code label through the megouser_plus
     * format. sendcode and sendViaSms later read that label back, so the spinner choice decides
     * the code sent to the server.
     */
    final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            String strILang = String.format(getString(R.string.megouser_plus),
                    countery_list.get(position).zipcode);

            countrycode.setText(strILang);

        }

        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };

    /**
     * Bound to both btn_submit and, after a successful code request, btn_done. An empty code only
     * marks the field as required and sends nothing.
     */
    private final View.OnClickListener submitcode = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (!TextUtils.isEmpty(verification_code.getText().toString())) {

                makeVerifyOtpRequest();

            } else {
                verification_code.setError(getString(R.string.megouser_Required));
            }
        }
    };

    /**
     * Validates the number before any request is made. With the label reading "+91", "98765" fails
     * the 10-digit check and "98765abcde" passes the length check but fails the digits-only
     * pattern. For any other label, only the digits-only pattern applies.
     */
    private final View.OnClickListener sendcode = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (!TextUtils.isEmpty(phone_number.getText().toString()) ) {

                if (countrycode.getText().toString().equalsIgnoreCase("+91"))
                {
                    if(phone_number.getText().toString().length()!=10) {
                        phone_number.setError("Required 10 digit no.");
                    }else {
                        if (!phone_number.getText().toString().matches("^[0-9]*$")) {
                            phone_number.setError("Please enter valid number");
                        } else {
                            sendViaSms();
                        }
                    }

                }else if (!phone_number.getText().toString().matches("^[0-9]*$")) {
                    phone_number.setError("Please enter valid number");
                }
                else {
                    sendViaSms();
                }
            } else {
                phone_number.setError(getString(R.string.megouser_Required));
            }
        }
    };

    /**
     * Restores the number-entry state, so the next tap on btn_done runs sendcode again and
     * requests a new code.
     */
    private final View.OnClickListener resend = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            resetView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Must run before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        MegoUserUtility.setScreenOrientation(this);

        handler = new RegistrationHandler(this);

        share=MegoUserData.getInstance(this);

        authorisedPreference=new AuthorisedPreference(this);
        Gson gson = new Gson();
        // A parse failure is only logged and leaves regConfig null, which sends the screen into
        // the finish branch below.
        try {
            regConfig = gson.fromJson(share.getRegConfig(), RegConfig.class);
        }catch (Exception e)
        {
            System.out.println("<<<checking RegistrationNew.onCreate() " + e);
        }
        if (regConfig != null) {
            setContentView(R.layout.megouser_custom_sms);
            promptsUtility = new PromptsUtility(this,regConfig);
            // The daily limit is read once here; onResume uses it to decide whether to update the
            // prompt cycle count.
            dayBasisLimit = regConfig.configDetails.prompts.reg_prompt.moreLimit.daybaseLimit;
            initViews();
            isRegOptional=share.getRegType().equalsIgnoreCase("optional");
        } else {
            MegoUserUtility.display(this,"Sorry, we are not able to fetch the configuration right now.");
            finish();
        }

        // views are only initialised when the configuration was loaded
        if(isRegOptional && skip != null) {
            skip.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        // Routed through callBackPress so a back press is broadcast as a cancellation before the
        // default back handling.
        callBackPress();
    }

    private void initViews() {

        btn_resendCode = (Button) findViewById(R.id.verify2);
        // Launch flags from the starting intent; onResume uses them to count this screen's launch
        // once.
        isLaunched = getIntent().getBooleanExtra("isLaunched", false);
        isMyAccount = getIntent().getBooleanExtra("isMyAccount", false);
        LinearLayout main = (LinearLayout) findViewById(R.id.dialog_back);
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
        // "NA" marks that no background image path is stored.
        if (!share.getUserBgPath().equalsIgnoreCase("NA")) {
            main.setBackgroundDrawable(new BitmapDrawable(getResources(),
                    BitmapFactory.decodeFile(share.getUserBgPath())));
        }
        CustomSpinnerAdaptor customSpinnerAdapter = new CustomSpinnerAdaptor(this, 1, countery_list, true);
        countery.setAdapter(customSpinnerAdapter);
        countery.setOnItemSelectedListener(itemSelectedListener);
        // Preselects a country, which also fires itemSelectedListener and fills the country-code
        // label.
        int pos = MegoUserUtility.GetCountryZipCodePos(this);
        countery.setSelection(pos);
        phone_number = (EditText) findViewById(R.id.phone_number);
        btn_done = (Button) findViewById(R.id.verify);
        btn_done.setOnClickListener(sendcode);
        btn_submit.setOnClickListener(submitcode);
        skip.setOnClickListener(this);
        // The stored contact has the form "code:number" (for example "91:9876543210"), so only the
        // part after the colon fills the field. Values without exactly one colon are ignored.
        String contact = share.getUserContac();
        if (!contact.equalsIgnoreCase("NA")) {
            String[] num = contact.split(":");
            if (num.length == 2) {
                phone_number.setText(num[1]);
            }
        }
        phone_number.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                // Clears any validation error as soon as the user edits the number.
                phone_number.setError(null);
            }

        });

    }


    @Override
    public void onClick(View v) {
        // at moment skip button is available which call to onCancelClick()
        // Press back button had been handdle in onBackPress method
        if (v == skip) {
            onCancelClick();
        }

    }

    /**
     * Request code 11 is the value the response callbacks match for this request. The contact is
     * stored before sending so makeVerifyOtpRequest can rebuild it. For example, label "+91" and
     * number "9876543210" store "91:9876543210" and send "919876543210" with country code "91".
     * Email mode uses the ESMS request; otherwise a required reverification sends the email
     * reverification request instead of the SMS one.
     */
    private void makeSmsRegisterRequest() {
        MegoUserController controller = new MegoUserController(this, this, 11, false);
        share.setUserContact(code.substring(1) + ":" + number);
        if (share.getReg_mode().equalsIgnoreCase("email")) {
            controller.makeESMSregisterRequest(new ESMSRegisterRequest(this, code.substring(1) + number, code.substring(1)));
        } else {
            if (MegoUserUtility.isReverificationRequired(this))
                controller.makeEmailReverificationRequest(new ESendReverificationOtp(this));
            else
                controller.makeSMSregisterRequest(new SMSRegisterRequest(this, code.substring(1) + number, code.substring(1)));

        }
    }

    /**
     * Uses request code 12 and rebuilds the full number from the stored contact: "91:9876543210"
     * splits into "91" and "9876543210" and is sent as "919876543210". The trimmed code goes with
     * whichever request matches the current mode.
     */
    private void makeVerifyOtpRequest() {
        MegoUserController controller = new MegoUserController(this, this, 12);
        String[] num = share.getUserContac().split(":");
        if (share.getReg_mode().equalsIgnoreCase("email")) {
            controller.makeEOTPVerifyRequest(new ESMSOTPVerification(this, num[0] + num[1], verification_code.getText().toString().trim()));
        } else {
            if (MegoUserUtility.isReverificationRequired(this))
                controller.makeEmailReverificationOtp(new EmailReverifyOtp(this, verification_code.getText().toString().trim()));
            else
                controller.makeOTPVerifyRequest(new SMSOTPVerification(this, num[0] + num[1], verification_code.getText().toString().trim()));

        }

    }

    @Override
    public void onResponseObtained(Object response, int requestCode, boolean isResponseSuccessful) {
        Gson gson = new Gson();
        try {
            // Kept for mode "sms"; any other mode shows "Verified succesfully" instead.
            String message = "Logged In succesfully";
            if (requestCode == 11) {
                // The code-request success path registers the auto-fill receiver and shows the
                // code field before parsing the body. A failed parse is only logged, and the
                // screen still moves on to code entry.
                registerReciverUpdate();
                share.setUserRegistered(true);
                OtpRequestSent();
                try{
                    RegMultiResponse  response1 = gson.fromJson(response.toString(), RegMultiResponse.class);
                    if(response1!=null){
                        // The id and token are stored in both AuthorisedPreference and
                        // MegoUserData, and only when MegoUserUtility.isValid accepts them.
                        if(MegoUserUtility.isValid(response1.mewardid)){
                            authorisedPreference.setMewardId(response1.mewardid);
                            share.setMewardId(response1.mewardid);
                        }if(MegoUserUtility.isValid(response1.tokenkey)){
                            authorisedPreference.setTokenKey(response1.tokenkey);
                            share.setTokenKey(response1.tokenkey);
                        }
                        share.setUser_Status(response1.status);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (requestCode == 12) {
                // Verification success sets status 2 and the logged-in and SMS-verified flags. It
                // then writes "+" plus the stored contact (for example "+91:9876543210") into the
                // phone custom field, broadcasts success, shows a message and closes the screen.
                share.setUser_Status(2);
                share.setUserLoggedIn(true);
                share.setSMSVerificationStatus(true);
                regdb=new MegoUserDBase(this);
                regdb.updateCustomFeild(MegoUserUtility.getPhoneFeild("+"+share.getUserContac()));

                sendMessage("success", true);
                if (!share.getReg_mode().equalsIgnoreCase("sms")) {
                    message = "Verified succesfully";
                }
                MegoUserUtility.display(this, message);
                onSuccessOtp();

            } else if (requestCode == 16) {
                // Code 16 follows exactly the same steps as code 11.
                registerReciverUpdate();
                share.setUserRegistered(true);
                OtpRequestSent();
                try{
                    RegMultiResponse  response1 = gson.fromJson(response.toString(), RegMultiResponse.class);
                    if(response1!=null){
                        if(MegoUserUtility.isValid(response1.mewardid)){
                            authorisedPreference.setMewardId(response1.mewardid);
                            share.setMewardId(response1.mewardid);
                        }if(MegoUserUtility.isValid(response1.tokenkey)){
                            authorisedPreference.setTokenKey(response1.tokenkey);
                            share.setTokenKey(response1.tokenkey);
                        }
                        share.setUser_Status(response1.status);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (requestCode == 17) {
                // Code 17 repeats the code 12 steps and then also calls
                // handler.callProcessFurther(2).
                share.setUser_Status(2);
                share.setUserLoggedIn(true);
                share.setSMSVerificationStatus(true);
                regdb=new MegoUserDBase(this);
                regdb.updateCustomFeild(MegoUserUtility.getPhoneFeild("+"+share.getUserContac()));
                sendMessage("success", true);
                if (!share.getReg_mode().equalsIgnoreCase("sms")) {
                    message = "Verified succesfully";
                }
                MegoUserUtility.display(this, message);
                onSuccessOtp();
                handler.callProcessFurther(2);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onErrorObtained(String error, int requestCode) {
        Gson gson = new Gson();
        try{
            // The error body is parsed as a RegMultiResponse. A null result resets the form and
            // broadcasts a failure; after a non-null parse, only codes 11 and 12 change the
            // screen.
            RegMultiResponse response = gson.fromJson(error, RegMultiResponse.class);
            if(response==null){
                resetView();
                sendMessage("Sorry, we are not able to fetch the configuration right now.", false);
                return;
            }
            if (requestCode == 11) {
                MegoUserUtility.display(this, response.msg);
                resetView();
            } else if (requestCode == 12) {
                // On verification, status 1 is shown inline as a wrong code: the field stays
                // visible for a retry and gets the wrong-OTP background. Any other status shows
                // the server message.
                if (response.status == 1) {
                    verification_code.setBackgroundResource(R.drawable.megouser_b_sms_wrongotp);
                    wrong.setVisibility(View.VISIBLE);
                    img_cross.setVisibility(View.VISIBLE);
                } else {
                    MegoUserUtility.display(this, response.msg);
                }

            }
        } catch (Exception ex) {
            // Any exception while handling the error resets to number entry and shows the
            // exception message.
            ex.printStackTrace();
            resetView();
            MegoUserUtility.display(this, ex.getMessage());
        }

    }

    private void onSuccessOtp() {
        finish();
    }

    private void sendMessage(String message, boolean status) {
        // Results leave this screen as a broadcast with action "sms_mevo": a message, a success
        // flag and the fixed id 3.
        Intent intent = new Intent("sms_mevo");
        intent.putExtra("message", message);
        intent.putExtra("status", status);
        intent.putExtra("id", 3);
        sendBroadcast(intent);
    }

    private void sendViaSms() {

        // Order matters: show progress, enable the SMSReceiver component, then capture the number
        // and the label text that makeSmsRegisterRequest reads from the code and number fields.
        waitForOtp();

        ComponentName receiver = new ComponentName(this, SMSReceiver.class);
        PackageManager pm = getPackageManager();
        // DONT_KILL_APP enables the receiver component without stopping the running app.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        number = phone_number.getText().toString();
        code = countrycode.getText().toString();
        makeSmsRegisterRequest();
    }

    private void waitForOtp() {
        progress.setVisibility(View.VISIBLE);
        heading.setText(R.string.megouser_verifying);
        // The resend button is made unclickable and greyed while a request is in flight.
        btn_resendCode.setClickable(false);
        btn_resendCode.setTextColor(ContextCompat.getColor(this,DISABLED_COLOR));

    }

    private void OtpRequestSent() {
        progress.setVisibility(View.GONE);
        heading.setText(getString(R.string.megouser_c_textheading_sms));

        verification_code.setVisibility(View.VISIBLE);
        verification_code.requestFocus();
        // Starts the resend countdown. The resend button appears greyed and only gets its listener
        // when the timer completes.
        setCountdownTimer(RESEND_TIME);
        skip.setVisibility(View.VISIBLE);
        // From here btn_done submits the entered code instead of requesting a new one.
        btn_done.setOnClickListener(submitcode);
        btn_resendCode.setVisibility(View.VISIBLE);
        btn_resendCode.setTextColor(ContextCompat.getColor(this,DISABLED_COLOR));
    }

    private void resetView() {
        heading.setText(getString(R.string.megouser_custom_sms));
        btn_done.setText(R.string.megouser_custom_sms_done);
        btn_done.setTextColor(ContextCompat.getColor(this,ENABLED_COLOR));
        // Replaced by sendcode at the end of this method, which is the listener btn_done keeps.
        btn_done.setOnClickListener(this);
        verification_code.setText("");
        verification_code.setBackgroundResource(R.drawable.megouser_custom_selector);
        verification_code.setVisibility(View.GONE);
        wrong.setVisibility(View.GONE);
        img_cross.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        btn_submit.setVisibility(View.GONE);
        btn_resendCode.setVisibility(View.GONE);
        btn_done.setOnClickListener(sendcode);
    }

    private void registerReciverUpdate() {

        // Set here and cleared on unregister so onDestroy knows whether unregisterReceiver is
        // needed.
        receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter("myUpdate");
        registerReceiver(update, intentFilter);

    }

    private void unRegisterReciverUpdate() {

        receiverRegistered = false;
        unregisterReceiver(update);

    }

    /**
     * Fills the code field from the "token" extra of a "myUpdate" broadcast by taking the last
     * space-separated word, so "Your code is 482913" fills "482913". A missing token leaves the
     * field unchanged.
     */
    private final BroadcastReceiver update = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equalsIgnoreCase("myUpdate")) {
                String message = intent.getExtras().getString("token");
                if (message != null) {
                    // the OTP is the last word of the received text
                    String[] code = message.split(" ");
                    verification_code.setError(null);
                    verification_code.setText(code[code.length - 1]);
                }
            }


        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering only when registered, since this receiver is registered only after a code
        // request succeeds.
        if (receiverRegistered) {
            unRegisterReciverUpdate();
        }
        if (thread != null) {
            // Setting countdown to -1 makes the runnable's loop condition fail at its next check,
            // so the thread ends after the interrupt.
            countdown = -1;
            thread.interrupt();
        }
        // Drops queued timer messages so the handler does not update views after the activity is
        // destroyed.
        countDownHandler.removeCallbacksAndMessages(null);
    }

    private void setCountdownTimer(int timerText) {

        // Each call starts a new thread reading this start value.
        this.timerText = timerText;
        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * With timerText 30, it posts UPDATE_TIMER for 30 down to 0, sleeping one second after each
     * (31 updates). The loop then exits at -1 and posts TIMER_COMPLETE. An interrupt skips that
     * iteration's decrement, so the loop ends only if countdown was moved out of range, as
     * onDestroy does.
     */
    final Runnable runnable = new Runnable() {
        public void run() {
            countdown = timerText;
            while (countdown <= timerText && countdown >= 0) {
                try {

                    countDownHandler.sendEmptyMessage(UPDATE_TIMER);
                    Thread.sleep(1000);
                    countdown--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            countDownHandler.sendEmptyMessage(TIMER_COMPLETE);
        }
    };


    /**
     * Holds the activity weakly so queued timer messages do not keep a finished activity in
     * memory.
     */
    static class IncomingHandler extends Handler {

        private final WeakReference<MegoUserSMSMevo> mContext;

        IncomingHandler(MegoUserSMSMevo context) {
            mContext = new WeakReference<MegoUserSMSMevo>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            MegoUserSMSMevo context = mContext.get();

            // Shows the remaining seconds through the megouser_resend_timeleft format, uppercased
            // in the default locale, and hides skip while the countdown runs.
            if (msg.what == UPDATE_TIMER) {
                String secondsText = String.format(context.getResources().getString(R.string.megouser_resend_timeleft),
                        String.valueOf(context.countdown));
                context.btn_resendCode.setText(secondsText.toUpperCase(Locale.getDefault()));
                context.skip.setVisibility(View.GONE);
            } else if (msg.what == TIMER_COMPLETE) {
                context.onTimerCompleted();
            }
        }
    }

    /**
     * Resend becomes usable only here, after the full countdown, by getting its color and its
     * resend listener.
     */
    private void onTimerCompleted() {

        btn_resendCode.setText(R.string.megouser_Resend);
        btn_resendCode.setTextColor(ContextCompat.getColor(this,ENABLED_COLOR));
        btn_resendCode.setOnClickListener(resend);
    }

    /**
     * Built while the activity is constructed, so the handler posts to the main thread's looper.
     */
    private IncomingHandler countDownHandler = new IncomingHandler(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Counts this launch only on the first resume of a screen started with isLaunched and not
        // from the account screen. Clearing isLaunched makes later resumes take the "RELAUNCHED"
        // branch. The day-based cycle count is updated only when that limit is enabled.
        if (!isMyAccount && isLaunched) {

            if (dayBasisLimit.isEnabled()) {
                this.promptsUtility.updateCycleCount(this);
            }
            share.setTotalReg_count(share.getTotalReg_Count() +1);
            share.setREGLaunchHappened(true);
            isLaunched = false;
        } else {
            System.out.println("<<<checking Registration.onResume() RELAUNCHED");
        }
    }

    private void callBackPress() {
        sendMessage("Cancelled by User", false);
        super.onBackPressed();
    }

    private void onCancelClick() {
        // Same cancellation broadcast as a back press, but closes with finish instead of the
        // default back handling.
        sendMessage("Cancelled by User", false);
        finish();
    }

}
