/*
 * Runs a phone-number verification screen: the user picks a country from a spinner, types a
 * number, asks for a one-time code, then types the code or has it filled in from a "myUpdate"
 * broadcast. A tap on verify is validated in onClick, then sendViaSms and makeSmsRegisterRequest
 * send request 11. Its success in onResponseObtained shows the code field and starts a 30-second
 * countdown on a worker thread that reports to IncomingHandler. Submit sends request 12, which on
 * success stores login state, broadcasts the result and finishes. The contact is written to
 * MegoUserData as "code:number" before sending and read back when verifying, so the send must come
 * first.
 */
package com.syrofen.activities.zomato;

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
import com.syrofen.activities.ModuleHandler;
import com.syrofen.megosegment.megohelper.Handler.PromptsUtility;
import com.syrofen.activities.RegistrationHandler;
import com.syrofen.activities.SMSReceiver;
import com.syrofen.activities.interfaces.IPhoneNumberStatus;
import com.syrofen.beans.CountryInfo;
import com.syrofen.beans.DayBasisLimit;
import com.syrofen.beans.ESendReverificationOtp;
import com.syrofen.beans.RegConfig;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.R;
import com.syrofen.megouserutil.CustomSpinnerAdaptor;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.RegMultiResponse;
import com.syrofen.rest.outgoing.AddressNoverificationRequest;
import com.syrofen.rest.outgoing.AddressOTPVerification;
import com.syrofen.rest.outgoing.ESMSOTPVerification;
import com.syrofen.rest.outgoing.ESMSRegisterRequest;
import com.syrofen.rest.outgoing.EmailReverifyOtp;
import com.syrofen.rest.outgoing.SMSOTPVerification;
import com.syrofen.rest.outgoing.SMSRegisterRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public final class MegoUserZomatoSmsVerification extends Activity implements View.OnClickListener, MegoUserResponse, IPhoneNumberStatus
{

    /**
     * Seconds the countdown runs after a code is sent, before the verify button turns into a
     * resend control.
     */
    private static final int RESEND_TIME			= 30;

    /**
     * "what" values sent by the countdown thread to IncomingHandler: UPDATE_TIMER refreshes the
     * button label each second, and TIMER_COMPLETE switches the button to resend.
     */
    private static final int TIMER_COMPLETE			= 2;

    private static final int UPDATE_TIMER			= 1;

    /**
     * Colour resource ids for the verify button when active and when dimmed; a theme colour from
     * MegoUserData overrides them when one is set.
     */
    private static final int ENABLED_COLOR			= R.color.megouser_ripplecolor;

    private static final int DISABLED_COLOR			= R.color.megouser_a_disable_color;

    /**
     * Used only after a request-17 success, to call callProcessFurther(2).
     */
    private RegistrationHandler handler;

    private ImageView img_cross;

    private Button btn_submit, verify, skip;

    private TextView heading, wrong, countrycode;

    private ProgressBar progress;

    private EditText verification_code, phone_number;

    /**
     * Starting second count for the countdown; the runnable copies it into countdown and also uses
     * it as the loop's upper bound.
     */
    private int timerText;

    /**
     * Written by the countdown thread and read on the main thread by IncomingHandler to build the
     * button label.
     */
    private int countdown;

    private Thread thread;

    private MegoUserData share;

    private MegoUserDBase regdb;

    /**
     * number and code are captured in sendViaSms, and code keeps its leading "+", which
     * substring(1) strips; AddPhoneNo and AddCountryCode come from intent extras when opened from
     * an address.
     */
    private String number, code, AddPhoneNo, AddCountryCode;

    /**
     * isLaunched is cleared after the first onResume so launch counting happens once;
     * receiverRegistered tells onDestroy whether the update receiver must be unregistered.
     */
    private boolean isMyAccount, isLaunched, receiverRegistered;

    private RegConfig regConfig;

    /**
     * Read from the nested config in onCreate; onResume checks isEnabled before updating the
     * prompt cycle count.
     */
    private DayBasisLimit dayBasisLimit;

    private PromptsUtility promptsUtility;

    /**
     * Set from an intent extra that defaults to false, so it is non-null once initViews has run.
     */
    private Boolean isFromAddress;

    /**
     * Replaced in onCreate by a check for reg type "optional"; it decides whether skip is shown
     * and whether skipping counts a skip or finishes through FinishListener.
     */
    private boolean isRegOptional = true;

    /**
     * Same list the spinner adapter shows, so a spinner position indexes straight into it.
     */
    private ArrayList<CountryInfo> countery_list;

    /**
     * Receives the mewardid and token key alongside MegoUserData after a send succeeds.
     */
    private AuthorisedPreference authorisedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Requesting a window feature has to happen before setContentView, which is called further
        // down.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MegoUserUtility.setScreenOrientation(this);
        handler = new RegistrationHandler(this);
        share = MegoUserData.getInstance(getApplicationContext());
        authorisedPreference = new AuthorisedPreference(this);
        {
            Gson gson = new Gson();
            try
            {
                // The config is stored as a JSON string; a parse failure is printed and leaves
                // regConfig null, which takes the else branch below.
                regConfig = gson.fromJson(share.getRegConfig(), RegConfig.class);
            }
            catch (Exception e)
            {
                System.out.println("<<<checking RegistrationNew.onCreate() " + e);
            }

        }

        if (regConfig != null)
        {
            // The layout and the views are only set up when a config exists; initViews and
            // promptsUtility both depend on it.
            setContentView(R.layout.megouser_a_smsverification);
            promptsUtility = new PromptsUtility(this, regConfig);
            dayBasisLimit = regConfig.configDetails.prompts.reg_prompt.moreLimit.daybaseLimit;
            initViews();

            isRegOptional = share.getRegType().equalsIgnoreCase("optional");

            // Reports to ModuleHandler with true here and false on the failure path, tagged with
            // the same page name.
            ModuleHandler.terminateEvent(this, true, "SignUp Page");
        }
        else
        {
            MegoUserUtility.display(this, "Sorry, we are not able to fetch the configuration right now.");
            ModuleHandler.terminateEvent(this, false, "SignUp Page");

            // The return is needed because initViews never ran on this path, so skip is still null
            // and the visibility check below would fail.
            finish();
            return;
        }
        // Skip is shown only for optional registration; otherwise it keeps the visibility the
        // layout gives it.
        if (isRegOptional)
        {
            skip.setVisibility(View.VISIBLE);
        }
    }

    private void initViews()
    {

        ImageView lgo = (ImageView) findViewById(R.id.main_imageview);
        isLaunched = this.getIntent().getBooleanExtra("isLaunched", false);
        isMyAccount = this.getIntent().getBooleanExtra("isMyAccount", false);

        AddPhoneNo = this.getIntent().getStringExtra("addphoneno");
        AddCountryCode = this.getIntent().getStringExtra("addcountrycode");

        isFromAddress = this.getIntent().getBooleanExtra("isfromaddress", false);

        System.out.println("MegoUserZomatoSmsVerification.initViews " + AddPhoneNo + "  " + AddCountryCode + "  "
                + isFromAddress);

        img_cross = (ImageView) findViewById(R.id.img_cross);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        heading = (TextView) findViewById(R.id.heading);
        wrong = (TextView) findViewById(R.id.wrong);
        countrycode = (TextView) findViewById(R.id.countrycode);

        verification_code = (EditText) findViewById(R.id.verification_code);
        phone_number = (EditText) findViewById(R.id.phone_number);
        skip = (Button) findViewById(R.id.skip);

        final Spinner cs = ((Spinner) findViewById(R.id.countery));

        progress = (ProgressBar) findViewById(R.id.progress);

        countery_list = MegoUserUtility.getCounteryInfoList(MegoUserZomatoSmsVerification.this);
        cs.setAdapter(new CustomSpinnerAdaptor(MegoUserZomatoSmsVerification.this, 1, countery_list, false));
        cs.setOnItemSelectedListener(itemSelectedListener);

        // Initial country: from an address it looks up AddCountryCode, otherwise a default
        // position; the selection fires itemSelectedListener, which fills the countrycode text.
        cs.setSelection(isFromAddress.equals(true) ? MegoUserUtility.GetCountryZipCodePosAddress(
                MegoUserZomatoSmsVerification.this, AddCountryCode) : MegoUserUtility
                .GetCountryZipCodePos(MegoUserZomatoSmsVerification.this));

        phone_number = (EditText) findViewById(R.id.phone_number);
        verify = (Button) findViewById(R.id.verify);
        verify.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        skip.setOnClickListener(this);
        // The stored contact has the form "code:number", and "NA" means none; only the number part
        // prefills the field, so "91:9876543210" gives "9876543210", and a value that doesn't
        // split into exactly two parts leaves the field empty.
        String ph = share.getUserContac();
        if (isFromAddress)
        {
            phone_number.setText(AddPhoneNo);
        }
        else
        {
            if (!ph.equalsIgnoreCase("NA"))
            {
                String[] check = ph.split(":");
                if (check.length == 2)
                {
                    phone_number.setText(check[1]);
                }
            }
        }

        // "NA" marks that no theme colour is set; otherwise the string must be something
        // Color.parseColor accepts.
        if ((share.getThemeColor() != null) && !share.getThemeColor().equals("NA"))
        {
            verify.setTextColor(Color.parseColor(share.getThemeColor()));
            btn_submit.setTextColor(Color.parseColor(share.getThemeColor()));
        }
        phone_number.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Any edit clears the validation error shown by onClick.
                phone_number.setError(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

    }

    final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id)
        {
            // The formatted text is what onClick compares against "+91" and what
            // makeSmsRegisterRequest strips the first character from.
            final String _code = String.format(MegoUserZomatoSmsVerification.this.getString(R.string.megouser_plus),
                    countery_list.get(position).zipcode);
            countrycode.setText(_code);
        }

        @Override
        public void onNothingSelected(final AdapterView<?> parent)
        {
        }
    };

    @Override
    public void onClick(View v)
    {
        if (v == verify)
        {
            // Checks run in order: empty gives "Required"; "+91" with a length other than 10 gives
            // the 10-digit error, so "98765" fails; digits only otherwise, so "12a" fails;
            // anything that passes is sent.
            if (!TextUtils.isEmpty(phone_number.getText().toString()))
            {
                if (countrycode.getText().toString().equalsIgnoreCase("+91")
                        && phone_number.getText().toString().length() != 10)
                {
                    phone_number.setError("10 digit number required");
                }
                else if (!phone_number.getText().toString().matches("^[0-9]*$"))
                {
                    phone_number.setError("Please enter valid number");
                }
                else
                {
                    sendViaSms();
                }
            }
            else
            {
                phone_number.setError("Required");
            }
        }
        else if (v == skip)
        {
            onCancelClick();
        }
        else if (v == btn_submit)
        {
            // Only a non-empty code is sent for verification; otherwise the field shows a required
            // error.
            if (!TextUtils.isEmpty(verification_code.getText().toString()))
            {
                makeVerifyOtpRequest();
            }
            else
            {
                verification_code.setError(getString(R.string.megouser_Required));
            }
        }
    }

    private void makeSmsRegisterRequest()
    {
        // request code 11: number registration / OTP send
        MegoUserController rest = new MegoUserController(this, this, 11, false);
        // Stored before the request so makeVerifyOtpRequest can rebuild it: code "+91" and number
        // "9876543210" store "91:9876543210" and send "919876543210" with "91".
        share.setUserContact(code.substring(1) + ":" + number);
        // Email mode uses the ESMS request; an address flow sends the raw number with the
        // "+"-prefixed code; otherwise a pending reverification sends an email reverification, and
        // the plain SMS register request is the last case.
        if (share.getReg_mode().equalsIgnoreCase("email"))
        {
            rest.makeESMSregisterRequest(new ESMSRegisterRequest(this, code.substring(1) + number, code.substring(1)));
        }
        else
        {
            if (isFromAddress)
            {
                rest.makeAddNoVerification(new AddressNoverificationRequest(this, number, code));
            }
            else
            {
                if (MegoUserUtility.isReverificationRequired(this))
                {
                    rest.makeEmailReverificationRequest(new ESendReverificationOtp(this));
                }
                else
                {
                    rest.makeSMSregisterRequest(new SMSRegisterRequest(this, code.substring(1) + number, code
                            .substring(1)));
                }
            }
        }
    }

    private void makeVerifyOtpRequest()
    {
        // request code 12: OTP verification
        MegoUserController rest = new MegoUserController(this, this, 12);
        // Splitting the stored "91:9876543210" gives ["91", "9876543210"], joined as
        // "919876543210" for the email and SMS verify requests.
        String usercontact = share.getUserContac();
        String[] conactSplitted = usercontact.split(":");
        // The branches follow the same choice as the send, so the verify call matches the kind of
        // code that was requested; the typed code is trimmed in each branch.
        if (share.getReg_mode().equalsIgnoreCase("email"))
        {
            rest.makeEOTPVerifyRequest(new ESMSOTPVerification(this, conactSplitted[0] + conactSplitted[1],
                    verification_code.getText().toString().trim()));
        }
        else
        {
            if (isFromAddress)
            {
                rest.makeAddressOTPVerifyRequest(new AddressOTPVerification(this, number, code,
                        verification_code.getText().toString().trim()));
            }
            else
            {
                if (MegoUserUtility.isReverificationRequired(this))
                {
                    rest.makeEmailReverificationOtp(new EmailReverifyOtp(this, verification_code.getText().toString()
                            .trim()));
                }
                else
                {
                    rest.makeOTPVerifyRequest(new SMSOTPVerification(this, conactSplitted[0] + conactSplitted[1],
                            verification_code.getText().toString().trim()));
                }

            }
        }
    }

    @Override
    public void onResponseObtained(Object result, int requestCode, boolean tagFlag)
    {
        Gson gson = new Gson();
        try
        {
            // Send succeeded: the receiver is registered so an incoming code can fill the field,
            // and the code-entry view and countdown are shown before the body is parsed, so a
            // parse failure is only printed.
            if (requestCode == 11)
            {
                System.out.println("<<<<<< response akk" + result.toString());
                registerReciverUpdate();
                share.setUserRegistered(true);
                OtpRequestSent();
                try
                {
                    RegMultiResponse resp = gson.fromJson(result.toString(), RegMultiResponse.class);
                    if (resp != null)
                    {
                        // The ids are stored only when isValid accepts them, while status is
                        // stored whenever the parse gives a non-null object.
                        if (MegoUserUtility.isValid(resp.mewardid))
                        {
                            authorisedPreference.setMewardId(resp.mewardid);
                            share.setMewardId(resp.mewardid);
                        }
                        if (MegoUserUtility.isValid(resp.tokenkey))
                        {
                            authorisedPreference.setTokenKey(resp.tokenkey);
                            share.setTokenKey(resp.tokenkey);
                        }
                        share.setUser_Status(resp.status);

                    }
                }
                catch (Exception e)
                {

                    e.printStackTrace();
                }

            }
            else if (requestCode == 12)
            {
                // Verify succeeded: status 2, logged in and verified are set, and the phone field
                // is saved as "+" plus the stored contact, e.g. "+91:9876543210"; the message
                // depends on reg mode before it is broadcast, shown and the screen finished.
                share.setUser_Status(2);
                share.setUserLoggedIn(true);
                share.setSMSVerificationStatus(true);
                regdb = new MegoUserDBase(this);
                regdb.updateCustomFeild(MegoUserUtility.getPhoneFeild("+" + share.getUserContac()));
                String msg = "Login success";
                if (share.getReg_mode().equalsIgnoreCase("sms"))
                {
                    sendMessage(msg, true);
                }
                else
                {
                    msg = "Verified succesfully";
                    sendMessage(msg, true);
                }
                MegoUserUtility.display(this, msg);
                onSuccessOtp();

            }
            else if(requestCode == 16){
                
                registerReciverUpdate();
                share.setUserRegistered(true);
                OtpRequestSent();
                try
                {
                    RegMultiResponse resp = gson.fromJson(result.toString(), RegMultiResponse.class);
                    if (resp != null)
                    {
                        if (MegoUserUtility.isValid(resp.mewardid))
                        {
                            authorisedPreference.setMewardId(resp.mewardid);
                            share.setMewardId(resp.mewardid);
                        }
                        if (MegoUserUtility.isValid(resp.tokenkey))
                        {
                            authorisedPreference.setTokenKey(resp.tokenkey);
                            share.setTokenKey(resp.tokenkey);
                        }
                        share.setUser_Status(resp.status);

                    }
                }
                catch (Exception e)
                {

                    e.printStackTrace();
                }
                
            }
            else if(requestCode == 17){
                share.setUser_Status(2);
                share.setUserLoggedIn(true);
                share.setSMSVerificationStatus(true);
                regdb = new MegoUserDBase(this);
                regdb.updateCustomFeild(MegoUserUtility.getPhoneFeild("+" + share.getUserContac()));
                String msg = "Login success";
                if (share.getReg_mode().equalsIgnoreCase("sms"))
                {
                    sendMessage(msg, true);
                }
                else
                {
                    msg = "Verified succesfully";
                    sendMessage(msg, true);
                }
                MegoUserUtility.display(this, msg);
                onSuccessOtp();
                handler.callProcessFurther(2);
            }
        }
        catch (Exception e)
        {
            // Any failure in the success handling is printed and swallowed, leaving the screen as
            // it is.
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorObtained(String e, int requestCode)
    {
        Gson gson = new Gson();
        try
        {
            // The error body is parsed as the same response type; a null result resets the view
            // and broadcasts a failure whatever the request code.
            RegMultiResponse resp = gson.fromJson(e, RegMultiResponse.class);
            if (resp == null)
            {
                resetView();
                sendMessage("Sorry, we are not able to fetch the configuration right now.", false);
                return;
            }
            // A failed send shows the server message and returns to number entry; a failed verify
            // marks the code field wrong and keeps it visible so the user can retry.
            if (requestCode == 11)
            {
                MegoUserUtility.display(this, resp.msg);
                resetView();
            }
            else if (requestCode == 12)
            {
                System.out.println("<<<MegouserController.OTP_VERIFY error");
                verification_code.setBackgroundResource(R.drawable.megouser_b_sms_wrongotp);
                wrong.setVisibility(View.VISIBLE);
                img_cross.setVisibility(View.VISIBLE);
                MegoUserUtility.display(this, resp.msg);

            }
        }
        catch (Exception e1)
        {
            // If the error body can't be parsed, the view resets and the exception message is
            // shown.
            e1.printStackTrace();
            resetView();
            MegoUserUtility.display(this,e1.getMessage());
        }
    }

    private void onSuccessOtp()
    {
        this.finish();
    }

    private void sendMessage(String message, boolean isLoginSucess)
    {
        // setPackage limits the broadcast to this app; the extras carry the message, a success
        // flag and id 3.
        Intent intent = new Intent("custom_message_passer");
        intent.setPackage(getPackageName());
        intent.putExtra("message", message);
        intent.putExtra("status", isLoginSucess);
        intent.putExtra("id", 3);
        sendBroadcast(intent);

    }

    private void sendViaSms()
    {
        // The UI switches to waiting first, then the manifest SMSReceiver component is enabled
        // without killing the app, and number and code are read before makeSmsRegisterRequest uses
        // them.
        waitForOtp();
        ComponentName receiver = new ComponentName(this, SMSReceiver.class);
        PackageManager pm = this.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        number = phone_number.getText().toString();
        code = countrycode.getText().toString();
        makeSmsRegisterRequest();
    }

    private void waitForOtp()
    {
        progress.setVisibility(View.VISIBLE);
        heading.setText(R.string.megouser_verifying);
        // verify stays unclickable until resetView or onTimerCompleted calls setOnClickListener,
        // which makes a view clickable again.
        verify.setClickable(false);
        verify.setTextColor(ContextCompat.getColor(this, DISABLED_COLOR));
        if ((share.getThemeColor() != null) && !share.getThemeColor().equals("NA"))
        {
            // Inserting "4d" after "#" turns "#RRGGBB" into "#4dRRGGBB", an ARGB colour with alpha
            // 0x4d (77 of 255, about 30%), so the button looks dimmed.
            verify.setTextColor(Color.parseColor(share.getThemeColor().replace("#", "#4d")));
        }
    }

    private void OtpRequestSent()
    {
        progress.setVisibility(View.GONE);
        heading.setGravity(Gravity.CENTER_HORIZONTAL);
        heading.setText(getString(R.string.megouser_c_textheading_sms));

        verification_code.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.VISIBLE);
        verification_code.requestFocus();
        // The countdown starts as the code field appears, and until it finishes verify stays
        // dimmed and unclickable.
        setCountdownTimer(RESEND_TIME);
        verify.setTextColor(ContextCompat.getColor(this, DISABLED_COLOR));
        if ((share.getThemeColor() != null) && !share.getThemeColor().equals("NA"))
        {
            verify.setTextColor(Color.parseColor(share.getThemeColor().replace("#", "#4d")));
        }
    }

    private void resetView()
    {
        // Returns to the number-entry state; reattaching this as the listener replaces resend, so
        // the next verify tap runs the number checks and sends again.
        heading.setText(getString(R.string.megouser_b_textheading));
        verify.setText(R.string.megouser_a_verify);
        verify.setTextColor(ContextCompat.getColor(this, ENABLED_COLOR));
        if ((share.getThemeColor() != null) && !share.getThemeColor().equals("NA"))
        {
            verify.setTextColor(Color.parseColor(share.getThemeColor()));
        }
        verify.setOnClickListener(this);
        verification_code.setText("");
        verification_code.setBackgroundResource(R.drawable.megouser_input_selector);
        verification_code.setVisibility(View.GONE);
        wrong.setVisibility(View.GONE);
        img_cross.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        btn_submit.setVisibility(View.GONE);
    }

    /**
     * After the countdown, a tap on verify only resets the view; the user then taps verify again
     * to send a new code.
     */
    private final View.OnClickListener resend = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            resetView();
        }
    };

    @Override
    protected void onResume()
    {
        super.onResume();
        // Counts a launch only on the first resume of a launch not opened from my-account;
        // clearing isLaunched stops later resumes counting again.
        if (!isMyAccount && isLaunched)
        {
            // First Launch:
            if (dayBasisLimit.isEnabled())
                promptsUtility.updateCycleCount(this);

            share.setTotalReg_count(share.getTotalReg_Count() + 1);
            System.out
                    .println("<<<checking Registration.onResume() getTotalReg_Count " + share.getTotalReg_Count());
            share.setREGLaunchHappened(true);

            isLaunched = false;
        }
        else
        {
            System.out.println("<<<checking Registration.onResume() RELAUNCHED");

        }
    }

    private final BroadcastReceiver	update							= new BroadcastReceiver()
																	{

																		@Override
																		public void onReceive(Context context,
																				Intent intent)
																		{
																			// On a "myUpdate" broadcast the last space-separated
																			// word of the "token" extra becomes the code, so
																			// "code is 4821" fills "4821".
																			if (intent
																					.getAction()
																					.equalsIgnoreCase(
																							"myUpdate"))
																			{
																				Bundle b = intent.getExtras();
																				String value = b.getString("token");
																				if (value != null)
																				{
																					String[] _value = value.split(" ");
																					verification_code.setError(null);
																					verification_code
																							.setText(_value[_value.length - 1]);
																				}

																			}
																		}

																	};

    /**
     * The flag is set so onDestroy unregisters; RECEIVER_NOT_EXPORTED limits delivery to
     * broadcasts from this app.
     */
    private void registerReciverUpdate()
    {
        receiverRegistered = true;
        IntentFilter filter = new IntentFilter("myUpdate");
        registerReceiver(update, filter, Context.RECEIVER_NOT_EXPORTED);

    }

    /**
     * Clears the flag along with unregistering.
     */
    private void unRegisterReciverUpdate()
    {
        receiverRegistered = false;
        this.unregisterReceiver(update);
    }

    private void onBackPressSkipWarning()
    {
        // Yes counts a skip, or for my-account broadcasts a cancel, then runs the default back
        // action; Cancel only dismisses.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to Skip Registration?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        dialog.dismiss();
                        if (!isMyAccount)
                        {
                            userSkippedReg();
                        }
                        else
                        {
                            sendMessage("Cancelled by User", false);
                        }
                        callBackPress();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void onBackPressed()
    {
        // With reverification pending, back either finishes when the reverification status is 1 or
        // ends the whole process with System.exit(0); otherwise the skip dialog is shown.
        if (MegoUserUtility.isReverificationRequired(this))
        {
            if (share.getReverificationStatus() == 1)
            {
                finish();
            }
            else
            {
                System.exit(0);
            }
        }
        else
        {
            onBackPressSkipWarning();
        }
    }

    private void userSkippedReg()
    {

        System.out.println("<<<checking RegistrationNew.userSkippedReg() user skipped share.getSkip_count() "
                + share.getSkip_count());
        // Mandatory registration ends through FinishListener; optional registration increments the
        // skip count and broadcasts a cancel.
        if (!isRegOptional)
        {
            FinishListener.getInstance().finish();
        }
        else
        {
            share.setSkip_count(share.getSkip_count() + 1);
            sendMessage("Cancelled by User", false);
        }
    }

    private void callBackPress()
    {
        // Calls the superclass directly, skipping this class's onBackPressed so the dialog is not
        // shown again.
        super.onBackPressed();

    }

    private void setCountdownTimer(int timeout)
    {
        // Stores the start value before each new worker thread reads it.
        timerText = timeout;
        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Turns verify into a "Resend" button with the active colour, whose tap goes to resend.
     */
    private void onTimerCompleted()
    {
        verify.setText(R.string.megouser_Resend);
        verify.setTextColor(ContextCompat.getColor(this, ENABLED_COLOR));
        if ((share.getThemeColor() != null) && !share.getThemeColor().equals("NA"))
        {
            verify.setTextColor(Color.parseColor(share.getThemeColor()));
        }

        verify.setOnClickListener(resend);
    }

    /**
     * Static and holding only a WeakReference, so queued messages don't keep the activity alive,
     * and messages arriving after destroy are dropped.
     */
    private static class IncomingHandler extends Handler
    {

        private final WeakReference<Activity>	mContext;

        IncomingHandler(MegoUserZomatoSmsVerification activityReport)
        {
            mContext = new WeakReference<Activity>(activityReport);
        }

        @Override
        public void handleMessage(final Message message)
        {
            final MegoUserZomatoSmsVerification mActivity = (MegoUserZomatoSmsVerification) mContext.get();
            if (mActivity == null || mActivity.isDestroyed())
                return;
            if (message.what == UPDATE_TIMER)
            {
                // The label shows the seconds left in upper case, and skip is hidden while the
                // countdown runs.
                String text = String.format(mActivity.getResources().getString(R.string.megouser_resend_timeleft),
                        String.valueOf(mActivity.countdown));
                mActivity.verify.setText(text.toUpperCase(Locale.getDefault()));
                mActivity.skip.setVisibility(View.GONE);

            }
            else if (message.what == TIMER_COMPLETE)
            {
                mActivity.onTimerCompleted();
            }
        }
    }

    /**
     * Built during instance setup on the main thread, so its messages are handled on that thread's
     * looper where the views can be touched.
     */
    private final IncomingHandler	countDownHandler				= new IncomingHandler(this);

    final Runnable					runnable						= new Runnable()
																	{
																		@Override
																		public void run()
																		{
																			// With timerText 30 the loop posts an update for
																			// countdown 30 down to 0, 31 in all, about a second
																			// apart, then posts TIMER_COMPLETE; an interrupt
																			// returns without completing.
																			countdown = timerText;
																			while (countdown <= timerText && countdown >= 0)
																			{
																				// update the UI ONLY every second
																				try
																				{
																					countDownHandler
																							.sendEmptyMessage(UPDATE_TIMER);
																					Thread.sleep(1000);
																					countdown--;
																				}
																				catch (InterruptedException e)
																				{
																					e.printStackTrace();
																					return;
																				}
																			}
																			countDownHandler.sendEmptyMessage(TIMER_COMPLETE);
																		}
																	};

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregisters only if registered, interrupts the countdown so its sleep throws and the
        // loop returns, and drops any queued timer messages.
        if (receiverRegistered)
            unRegisterReciverUpdate();

        if (thread != null)
            thread.interrupt();
        countDownHandler.removeCallbacksAndMessages(null);
    }

    private void onCancelClick()
    {
        // The skip button counts a skip except from my-account, and finishes either way.
        if ((!isMyAccount))
            userSkippedReg();
        this.finish();
    }

    @Override
    public void onDone(MegoUserException exception, boolean status)
    {

    }

}
