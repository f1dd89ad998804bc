/*
 * Shows a dialog that collects the user's contact details and, once they pass its checks, hands
 * them to a listener. On creation it reads the survey JSON stored under "UserSurvey" in
 * MeHelpSharedPref and makes visible only the fields that survey flags. From then on, a field's
 * visibility decides whether its value is copied into the caller's PostSurveyRequest and which
 * checks apply to it. Send copies the visible fields, snapshots every field's text, validates the
 * fields in order, and only then calls the onDialogFinish listener. Cancel and back close the
 * dialog and also finish the host, so the Context passed in must be an Activity.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.Handler.RippleView;
import com.syrofen.megosegment.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;

public class MegoSurveyUserInfo extends Dialog implements android.view.View.OnClickListener {

    private Button send,cancel;
    Context context;
    EditText fname,lname,email,phnno,city,customLog;

    /**
     * The first five hold the text snapshot that onClick takes on Send and that validate() reads.
     */
    String strfname,strlname,stremail,strphnno,strcity,comments,customelable,queryid,image,mego_userid;

    /**
     * Stored by setOnDialogResult; submitUserComment calls it only when it is an onDialogFinish.
     */
    private OnDialogResultSend dialogResult;

    SurveyResponceNew surveyresponse;
    /**
     * The dialog's root layout is given a width of width - 50 pixels, so 1080 yields 1030.
     */
    int width;

    RippleView ripple_Send,ripple_cancel;

    private MeHelpSharedPref share;
    Gson gson;
    String theme_color;
    PostSurveyRequest postSurveyRequest;
    /**
     * customtext is the custom field's text taken on Send. customedittext is the custom label,
     * which serves as that field's hint and as the prefix of its error message.
     */
    String customtext,customedittext;

    /**
     * The PostSurveyRequest is filled in place on Send, so the caller's object receives the
     * values. theme_color must be a string Color.parseColor accepts, such as "#RRGGBB", or
     * onCreate throws.
     */
    public MegoSurveyUserInfo(Context context, PostSurveyRequest postSurveyRequest, int width,String theme_color) {
        super(context, R.style.megohelper_ThemeWithCorners);
        this.context=context;
        this.postSurveyRequest=postSurveyRequest;
        this.width=width;
        this.theme_color=theme_color;
        share = MeHelpSharedPref.getInstance(context);
        gson = new Gson();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.segment_userquirey_dialog_layout);
        LinearLayout linearLayout=(LinearLayout)findViewById(R.id.linersetUI);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width-50,ViewGroup.LayoutParams.MATCH_PARENT));
        send=(Button)findViewById(R.id.btnsend);
        cancel=(Button)findViewById(R.id.btncancel);

        fname=(EditText)findViewById(R.id.edtfirstname);
        lname=(EditText)findViewById(R.id.edtlastname);
        email=(EditText)findViewById(R.id.edtemail);
        phnno=(EditText)findViewById(R.id.edtphoneno);
        city=(EditText)findViewById(R.id.edtcity);
        customLog=(EditText)findViewById(R.id.customLog);
        ripple_cancel=(RippleView)findViewById(R.id.ripple_cancel);

        // Watchers and listeners are attached only after every field has been looked up, since
        // they reference those views.
        setLisnerForEditText();

        send.setOnClickListener(this);
        cancel.setOnClickListener(this);

        useColorDrawable();

        // Runs last, so visibility changes apply to views that are already bound.
        allUserView();

    }
    /*
     * Show the user info fields that the stored survey marks with 1
     */
    private void allUserView() {
        // "na" marks that no survey is stored. In that case no field is made visible here and
        // surveyresponse stays null.
        if (!share.getUserObject("UserSurvey").equalsIgnoreCase("na")) {
            String str = share.getUserObject("UserSurvey");
            surveyresponse = gson.fromJson(str.toString(), SurveyResponceNew.class);
            // A flag of exactly "1" (any case) makes a field visible. Null, "NA" or any other
            // value leaves the field as the layout defines it.
            if (surveyresponse.megouser.mego_user!=null) {

                if(surveyresponse.megouser.mego_user.firstname!=null && !surveyresponse.megouser.mego_user.firstname.equalsIgnoreCase("NA")){
                    if(surveyresponse.megouser.mego_user.firstname.equalsIgnoreCase("1")){
                        fname.setVisibility(View.VISIBLE);}}
                if(surveyresponse.megouser.mego_user.lastname!=null && !surveyresponse.megouser.mego_user.lastname.equalsIgnoreCase("NA")){
                    if(surveyresponse.megouser.mego_user.lastname.equalsIgnoreCase("1")){
                        lname.setVisibility(View.VISIBLE);}}
                if(surveyresponse.megouser.mego_user.email!=null && !surveyresponse.megouser.mego_user.email.equalsIgnoreCase("NA")){
                    if(surveyresponse.megouser.mego_user.email.equalsIgnoreCase("1")){
                        email.setVisibility(View.VISIBLE);}}
                if(surveyresponse.megouser.mego_user.phone!=null && !surveyresponse.megouser.mego_user.phone.equalsIgnoreCase("NA")){
                    if(surveyresponse.megouser.mego_user.phone.equalsIgnoreCase("1")){
                        phnno.setVisibility(View.VISIBLE);}}
                if(surveyresponse.megouser.mego_user.map!=null && !surveyresponse.megouser.mego_user.map.equalsIgnoreCase("NA")){
                    if(surveyresponse.megouser.mego_user.map.equalsIgnoreCase("1")){
                        city.setVisibility(View.VISIBLE);}}
                // Unlike the other fields, the custom field is shown whenever its label is
                // non-blank, and the label becomes its hint.
                if(surveyresponse.megouser.mego_user.custom_label!=null && !surveyresponse.megouser.mego_user.custom_label.equalsIgnoreCase("NA")){
                    if(!surveyresponse.megouser.mego_user.custom_label.trim().isEmpty()){
                        customLog.setVisibility(View.VISIBLE);
                        customedittext=surveyresponse.megouser.mego_user.custom_label;
                        customLog.setHint(surveyresponse.megouser.mego_user.custom_label);}}


            }
            // Checked after mego_user, so a non-blank label here overrides the hint and
            // customedittext set above.
            if (surveyresponse.megouser.mego_users!=null) {
                if(surveyresponse.megouser.mego_users.custom_label!=null && !surveyresponse.megouser.mego_users.custom_label.equalsIgnoreCase("NA")){
                    if(!surveyresponse.megouser.mego_users.custom_label.trim().isEmpty()){
                        customLog.setVisibility(View.VISIBLE);
                        customedittext=surveyresponse.megouser.mego_users.custom_label;
                        customLog.setHint(surveyresponse.megouser.mego_users.custom_label);}}

            }

        }
    }
    @Override
    public void onClick(View v) {
        if(send == v){
            if(fname.getVisibility()==View.VISIBLE)
                postSurveyRequest.firstname=fname.getText().toString();
            if(lname.getVisibility()==View.VISIBLE)
                postSurveyRequest.lastname=lname.getText().toString();
            if(email.getVisibility()==View.VISIBLE)
                postSurveyRequest.email=email.getText().toString();
            if(phnno.getVisibility()==View.VISIBLE)
                postSurveyRequest.phone=phnno.getText().toString();
            if(city.getVisibility()==View.VISIBLE)
                postSurveyRequest.location=city.getText().toString();
            // The label and the typed text are joined with '#', so label "Company" and text "Acme"
            // give "Company#Acme". mego_user wins here when both objects exist.
            if(customLog.getVisibility()==View.VISIBLE){

            if (surveyresponse.megouser.mego_user!=null) {
                    customtext=customLog.getText().toString();
                    postSurveyRequest.customelable=surveyresponse.megouser.mego_user.custom_label+"#"+customLog.getText().toString();
            } else if (surveyresponse.megouser.mego_users!=null) {
                    customtext=customLog.getText().toString();
                    postSurveyRequest.customelable=surveyresponse.megouser.mego_users.custom_label+"#"+customLog.getText().toString();
                }

            }


            // All five are read regardless of visibility, because validate() also runs its
            // character-set checks on hidden fields.
            strfname = fname.getText().toString();
            strlname = lname.getText().toString();
            stremail = email.getText().toString();
            strphnno = phnno.getText().toString();
            strcity = city.getText().toString();

            // The listener is reached only if every check passes. Otherwise the dialog stays open
            // with one field's error shown.
            if (validate())
                submitUserComment(postSurveyRequest);

        } else {
            // Closing the dialog alone would leave the host Activity up, so it is finished too;
            // this cast fails if the context is not an Activity.
            cancel();
            ((Activity) context).finish();
        }
    }

    /**
     * Does nothing if no listener was set or the listener only implements the marker interface.
     */
    public void submitUserComment(PostSurveyRequest postSurveyRequest){

        if (dialogResult instanceof onDialogFinish) {
            onDialogFinish dialog = (onDialogFinish) dialogResult;
            dialog.finish(postSurveyRequest);
        }

    }

    // method for validation
    public boolean validate() {

        // Checks run in field order and stop at the first failure, so only one error appears per
        // Send. A name may contain only letters, dots, question marks and spaces. When visible it
        // must also be longer than two characters, so "Al" fails and "Ali" passes.
        if (!isValidWord(strfname) || (fname.getVisibility()==View.VISIBLE && strfname !=null && strfname.length()<=2 )) {
            fname.setError(context.getResources().getString(R.string.segment_write_firstname));
            return false;
        }
        if (!isValidWord(strlname) || (lname.getVisibility()==View.VISIBLE && strlname !=null && strlname.length()<=2  )) {
            lname.setError(context.getResources().getString(R.string.segment_write_last_name));
            return false;
        }
        // Email is checked only when its field is visible, since validateEmailID rejects short or
        // empty text.
        if(email.getVisibility()==View.VISIBLE)
            if (!validateEmailID(stremail)) {
            email.setError(context.getResources().getString(R.string.segment_pls_enter_valid_email));
            return false;
        }

        // When visible, the phone entry must be exactly 10 characters drawn from digits, '.', '?'
        // and space. For example, "9876543210" passes and "987654321" fails.
        if (!isValidNumber(strphnno) || (phnno.getVisibility()==View.VISIBLE && strphnno !=null && 10 != strphnno.length() )) {
            phnno.setError(context.getResources().getString(R.string.segment_write_correct_phnno));
            return false;
        }
        if (!isValidWord(strcity) || (city.getVisibility()==View.VISIBLE && strcity !=null && strcity.length()<=2 )) {
            city.setError(context.getResources().getString(R.string.segment_write_city));
            return false;
        }
        // customtext is assigned on Send only when this field is visible and a survey user object
        // exists. An empty entry fails with the label-prefixed message.
        if(customLog.getVisibility()==View.VISIBLE){
            if(customtext.equalsIgnoreCase("")){
                customLog.setError(customedittext+context.getResources().getString(R.string.segment_enter_custom));
                return false;
            }
        }
        return true;
    }
    /**
     * Text shorter than six characters fails at once. A space or any symbol listed below fails
     * wherever it appears.
     */
    private boolean validateEmailID(String email) {
        if (email.length() < 6)
            return false;
        else {
            int atpos = -1, dotpos = -1, siz = email.length(), atcount = 0;
            boolean flag = false;
            for (int i = 0; i < siz; i++) {
                if (email.charAt(i) == ' ')
                    return false;
                if (email.charAt(i) == '#')
                    return false;
                if (email.charAt(i) == '%')
                    return false;
                if (email.charAt(i) == '^')
                    return false;
                if (email.charAt(i) == '&')
                    return false;
                if (email.charAt(i) == '*')
                    return false;
                if (email.charAt(i) == '(')
                    return false;
                if (email.charAt(i) == ')')
                    return false;
                if (email.charAt(i) == '+')
                    return false;
                if (email.charAt(i) == '=')
                    return false;
                if (email.charAt(i) == ']')
                    return false;
                if (email.charAt(i) == '[')
                    return false;
                if (email.charAt(i) == '}')
                    return false;
                if (email.charAt(i) == '{')
                    return false;
                if (email.charAt(i) == '>')
                    return false;
                if (email.charAt(i) == '<')
                    return false;
                if (email.charAt(i) == '/')
                    return false;
                if (email.charAt(i) == '|')
                    return false;
                // atpos and dotpos track the most recent '@' and '.', not the first.
                if (email.charAt(i) == '@') {
                    atcount++;
                    atpos = i;
                }
                if (email.charAt(i) == '.') {
                    dotpos = i;
                    flag = true;
                }

                // Checked after every character. It rejects a dot directly after the latest '@'.
                // Because both positions start at -1, it also rejects a dot in the first position.
                if (dotpos == atpos + 1)
                    return false;

            }

            if (atcount != 1)
                return false;

            if (dotpos < atpos)
                return false;

            if (dotpos > siz - 2)
                return false;

            if (!flag)
                return false;
        }
        return true;

    }
    /**
     * String.matches requires the whole string to match, and the pattern allows zero characters.
     * An empty hidden field therefore passes.
     */
    public boolean isValidWord(String mail) {
        String ONLY_WORDS = "[a-zA-Z.? ]*";

        return mail.matches(ONLY_WORDS);
    }

    /**
     * Same rule as isValidWord, but with digits in place of letters, so empty text also passes.
     */
    public boolean isValidNumber(String mail) {
        String ONLY_NUMBERS = "[0-9.? ]*";

        return mail.matches(ONLY_NUMBERS);
    }

    /**
     * Must be called before the user presses Send, or the checked request is not delivered
     * anywhere.
     */
    public void setOnDialogResult(OnDialogResultSend dialogResult){
        this.dialogResult = dialogResult;
    }

    public interface onDialogFinish extends OnDialogResultSend {
        public void finish(PostSurveyRequest postSurveyRequest);
    }

    /**
     * Marker type with no methods; only its onDialogFinish subtype is acted on.
     */
    protected interface OnDialogResultSend {}

    /**
     * The super call cancels the dialog, and the host Activity is then finished, matching the
     * Cancel button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ((Activity) context).finish();
    }
    /**
     * Each watcher clears its field's error after any edit, so a message from validate()
     * disappears as soon as the user types. Only these five fields are watched; customLog is not.
     */
    public void setLisnerForEditText(){

        fname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                fname.setError(null);
            }
        });
        lname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                lname.setError(null);
            }
        });
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                email.setError(null);
            }
        });
        phnno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                phnno.setError(null);
            }
        });
        city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                city.setError(null);
            }
        });
    }
    private void useColorDrawable() {
        // Pressed buttons use the resource color, and all other states use theme_color. An
        // identical list is built separately for each button.
        ColorStateList colorStates = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{
                        context.getResources().getColor(R.color.segment_megohelp_maxim_color1),
                        Color.parseColor(theme_color)
                }
        );
        send.setTextColor(colorStates);

        ColorStateList colorState = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{
                        context.getResources().getColor(R.color.segment_megohelp_maxim_color1),
                        Color.parseColor(theme_color)
                }
        );
        cancel.setTextColor(colorState);
    }

}
