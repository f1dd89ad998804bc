/*
 * Drives sign-up, login and password reset for email, Facebook and Google+ users, then reports
 * each outcome to the IAdvanceHandler given at construction. initialize validates input, records
 * current_type and starts the chosen channel; the social flows gather name, email, age, gender and
 * a profile bitmap into shared fields and then converge on onBasicSetupComplete, which sends
 * either a registration request or a login request through MegoUserController. Server replies
 * return through onResponseObtained or onErrorObtained, keyed by the integer tag each request was
 * created with: 3 setup, 4 login, 6 forgot password, 20 picture update, 21 picture delete. On
 * success the results are saved to preferences and the local database, and the social session is
 * ended. The host activity must forward onStart, onStop, onDestroy and onActivityResult, and a new
 * flow overwrites the shared fields of any flow still in progress.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.ImageDownloader;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.google.gson.Gson;
import com.syrofen.activities.UserProfileDetails.ProfileBuilder;
import com.syrofen.activities.interfaces.IRemoveImage;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.beans.UserData;
import com.syrofen.beans.UserRequiredData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUserContact;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK.MegoUserType;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;
import com.syrofen.megouser.sdkinterfaces.IContactCallback;
import com.syrofen.megouser.sdkinterfaces.IFetchAccount;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.megouser.sdkinterfaces.IUpdateImage;
import com.syrofen.encryption.SharedEncryption;
import com.syrofen.rest.AuthController;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.RegMultiResponse;
import com.syrofen.rest.incoming.RegResponse;
import com.syrofen.rest.outgoing.BasicSetupRequest;
import com.syrofen.rest.outgoing.ForgetPasswordRequest;
import com.syrofen.rest.outgoing.LoginRequest;
import com.syrofen.rest.outgoing.PictureDeleteRequest;
import com.syrofen.rest.outgoing.ProfilePicUpdate;

import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class MegoUserSDK_ implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,MegoUserResponse {

    private final  String FIELDS = "fields";
    private  final  String ID = "id";
    private  final  String NAME = "name";
    private  final  String FNAME = "first_name";
    private  final  String MNAME = "middle_name";
    private  final  String LNAME = "last_name";
    private  final  String PICTURE = "picture";
    private   final  String EMAIL = "email";
    private  final  String GENDER = "gender";
    private  final  String BIRTHDAY = "birthday";
    private  final  String AGE_RANGE = "age_range";
    /* Contains the permissions we need */
    private  final  String[] FIELDS_ARRAY =new String[]{EMAIL,"user_about_me"};
    /**
     * Comma-joined Graph field list,
     * "id,name,first_name,middle_name,last_name,picture,email,gender,birthday,age_range", sent as
     * the "fields" parameter in fb_fetchUserInfo; every key the Graph callback reads (first_name,
     * email, age_range, gender, id, name) has to appear here or optString returns an empty value.
     */
    private  final  String REQUEST_FIELDS = TextUtils.join(",", new String[]{ID, NAME,FNAME,MNAME,LNAME,PICTURE,EMAIL,GENDER,BIRTHDAY,AGE_RANGE});

    /**
     * Cast to Activity for the Facebook login, Google sign-in resolution, error dialogs and the
     * UI-thread hop after image download, so those paths need an Activity context.
     */
    private final Context mcontext;

    private IUpdateImage iUpdateImage;
    private IRemoveImage iRemoveImage;

	/* Facebook Variables */
    private final TextView connectedStateLabel;
    /**
     * Created in fb_init and stopped in onDestroy; its change callback only logs.
     */
    private AccessTokenTracker accessTokenTracker;
    private ProfileBuilder profileBuilder;
    /**
     * Receives Facebook login results; onActivityResult forwards every request code except
     * RC_SIGN_IN to it.
     */
    private CallbackManager callbackManager;
    /**
     * Set by initialize before any flow starts; onBasicSetupComplete reads it to choose
     * registration or login, and sendMessage switches on it.
     */
    private MegoUserType current_type;
    /**
     * Receives every final result; onResponseObtained and onErrorObtained call it directly for
     * forgot password, so it must be non-null for that flow.
     */
    private final IAdvanceHandler responseHandler;
    /**
     * Rebuilt on each onBasicSetupComplete call; it is serialised into preferences on registration
     * and copied into the ProfileDetailsResponse returned to the handler.
     */
    private UserData userdata;
    /**
     * Stays "NA" until fb_processImageResponse saves the Facebook picture to a file; copied to
     * userdata.local_imagepath.
     */
    private String imagepath ="NA";
    /**
     * Together with userProfilePicID, caches the last downloaded Facebook picture so fb_updateUI
     * can reuse it for the same user id.
     */
    private Drawable userProfilePic;
    private String userProfilePicID;

	/* Google plus Variables */
    private static final String TAG = "MigReg";
    private GoogleApiClient mGoogleApiClient;
    /**
     * Human-readable sign-in status, updated from string resources as the Google connection
     * succeeds, fails or is cancelled.
     */
    public String mStatus;
    /**
     * Error code of the last failed Google connection, used by gplus_createErrorDialog to choose
     * between the Play services dialog and a plain alert.
     */
    private int mSignInError= 0;
    /**
     * Resolution taken from the last ConnectionResult; gplus_resolveSignInError launches it when
     * present.
     */
    private PendingIntent mSignInIntent;        //intent for click ations when log in
    /**
     * One of STATE_DEFAULT, STATE_SIGN_IN or STATE_IN_PROGRESS; it decides whether
     * onConnectionFailed tries to resolve an error and blocks re-entry while a resolution screen
     * is open.
     */
    private int mSignInProgress;


    /**
     * One of "Email", "Facebook" or "Google"; the response handlers compare it case-insensitively
     * to decide which events to close and which session to end.
     */
    private String channel;
    private String firstname;
    private String lastname;
    private String emailid;
    private String password;
    private String gender;
    private String agegroup;
    /**
     * Minimum of the reported age range from either social channel; stays 0 when no range is
     * returned.
     */
    private int age=0;



    /**
     * Preference store holding login state, tokens, contact and picture size, read and written
     * throughout the response handlers.
     */
    private final MegoUserData share;
    private final MegoUserDBase regdb;
    private final AuthorisedPreference authorisedPreference;

    /**
     * Progress dialog shown while Google connects; cancelProgressDialog closes it on connect,
     * cancelled resolution or error dialog.
     */
    private  ProgressDialog dialog;

    /**
     * Request code shared by the sign-in resolution intent and the Play services error dialog, so
     * both results come back to the RC_SIGN_IN branch of onActivityResult.
     */
    private  final static int RC_SIGN_IN = 0;
    private  final static int STATE_DEFAULT = 0;
    private  final static int STATE_SIGN_IN = 1;
    private  final static int STATE_IN_PROGRESS = 2;

    private static final String SERVER_BASE_URL = "http://www.google.com";


    private final boolean mRequestServerAuthCode = false;

    private final boolean mServerHasToken = true;

    private  final static String EXCHANGE_TOKEN_URL =SERVER_BASE_URL+"/exchangetoken";

    private  final static String SELECT_SCOPES_URL =SERVER_BASE_URL+"/selectscopes";

    private static  MegoUserSDK_ meUserSDK=null;

    /**
     * Profile bitmap from Facebook or Google; base64-encoded into the registration request,
     * cleared for email registration and recycled when a social session ends.
     */
    private Bitmap user_profile;    //Bitmap of the user's profile picture
    /**
     * Last Graph "me" object; fb_updateUI and fb_getImageRequest read the user id and name from
     * it.
     */
    private JSONObject user;

    /**
     * Creates an off-screen TextView that fb_updateUI and fb_processImageResponse use to hold the
     * picture and its URI tag, opens the preference, database and token stores, then sets up
     * Facebook before Google.
     */
    private MegoUserSDK_(Context con,final IAdvanceHandler IAdvanceHandler)
    {
        this.mcontext=con;
        this.connectedStateLabel = new TextView(con);
        this.responseHandler=IAdvanceHandler;
        share=MegoUserData.getInstance(mcontext);
        regdb=new MegoUserDBase(mcontext);
        authorisedPreference =new AuthorisedPreference(mcontext);
        fb_init();
        gplus_init();

    }
    public static MegoUserSDK_ getInstance(Context con,final IAdvanceHandler response)
    {
        if(meUserSDK==null)
         return new MegoUserSDK_(con, response);
        return meUserSDK;
    }

    /**
     * Validates email and password only for email and forgot-password types; social types skip
     * validation and always proceed. Invalid details raise code 110 before current_type changes,
     * so a failed call leaves the previous flow's type in place. Example: EMAIL_LOGIN with
     * password "abc" fails the 4-character minimum and throws.
     */
    public void initialize(MegoUserType megoUserType,final String emailid,final String password) throws MegoUserException
    {
        boolean canReturn=true;

        if(megoUserType == MegoUserType.EMAIL_REG || megoUserType == MegoUserType.EMAIL_LOGIN)
        {
            canReturn = (checkEmailValidation(emailid) && checkPasswordValidation(password, megoUserType));

        }
        else if(megoUserType == MegoUserType.FORGOT_PASW)
        {
            canReturn = checkEmailValidation(emailid);
        }

        if(!canReturn)
            throw new MegoUserException(110,"Invalid details");

        current_type=megoUserType;
        // Each pair of cases logs a start event then hands off to the channel's initiator; the
        // matching terminateEvent calls are made later in the response handlers.
        switch (megoUserType) {

            case FACEBOOK_LOGIN:
            case FACEBOOK_REG:
                if(megoUserType== MegoUserType.FACEBOOK_REG)
                    ModuleHandler.initializeEvent(mcontext,"FacebookSignUp");
                else
                    ModuleHandler.initializeEvent(mcontext,"FaceBookLogin");

                onFacebookInitiate();
                break;
            case GOOGLE_LOGIN:
            case GOOGLE_REG:

                if(megoUserType==MegoUserType.GOOGLE_REG)
                    ModuleHandler.initializeEvent(mcontext,"GooglePlusSignUp");
                else
                    ModuleHandler.initializeEvent(mcontext,"Google PlusLogin");

                onGoogleInitiate();

                break;
            case EMAIL_REG:
            case EMAIL_LOGIN:
                if(megoUserType==MegoUserType.EMAIL_REG) {
                    ModuleHandler.initializeEvent(mcontext, "EmailSignUp");
                    ModuleHandler.initializeEvent(mcontext,"Verification email");
                }
                else
                    ModuleHandler.initializeEvent(mcontext,"EmailLogin");
                onEmailInitiate(emailid,password);
                break;
            case FORGOT_PASW:
                ModuleHandler.initializeEvent(mcontext,"Forgot Password");
                onForgotInitiate(emailid);
                break;
            default:
                break;


        }
    }

    /**
     * Checks connectivity first and shows a toast instead of starting when offline; the password
     * is passed as null, so an EMAIL_REG or EMAIL_LOGIN call through this overload always fails
     * validation with code 110.
     */
    public void initialize(MegoUserType megoUserType,final String emailid) throws MegoUserException
    {
        if(MegoUserUtility.isOnline(mcontext))
            initialize(megoUserType,emailid,null);
        else


            MegoUserUtility.display(mcontext,"Internet Connection Problem");
    }

    /**
     * Offline gives a toast rather than an exception; with both email and password null, only the
     * social types pass validation.
     */
    public void initialize(MegoUserType megoUserType) throws MegoUserException
    {
        if(MegoUserUtility.isOnline(mcontext))
            initialize(megoUserType,null,null);
        else

            MegoUserUtility.display(mcontext,"Internet Connection Problem");
    }

    private boolean checkEmailValidation(String emailid) {
        // Rejects null, empty and "NA" in any case before running the shared email pattern, so a
        // placeholder "NA" never reaches the server.
        return (emailid !=null && !emailid.equals("")&& !emailid.equalsIgnoreCase("NA") &&MegoUserUtility.EMAIL_ADDRESS_PATTERN.matcher(emailid).matches());
    }

    private boolean checkPasswordValidation(String password,MegoUserType type)
    {
        // Registration needs a length of at least the first value from getPassValidation parsed as
        // an integer, while login only needs 4 characters. Example: if that value is "6", "abc12"
        // (5 characters) fails registration but passes login. Other types always return false.
        return ((type == MegoUserType.EMAIL_REG && password!=null && !password.equals("") && !password.equalsIgnoreCase("NA") && password.length()>=Integer.parseInt(share.getPassValidation()[0])) || (type == MegoUserType.EMAIL_LOGIN && password!=null && !password.equals("") && !password.equalsIgnoreCase("NA") && password.length() >= 4));
    }

    /**
     * Stores the email for later use, then sends a forgot-password request with tag 6, whose reply
     * is handled in the status 6 branches.
     */
    private void onForgotInitiate(String emailid)
    {
        this.emailid=emailid;
        ForgetPasswordRequest request=new ForgetPasswordRequest(mcontext);
        request.emailid=emailid;
        new MegoUserController(mcontext,this, 6,
                true).makeForgotPass_Request(request);
    }

    /*
     * handles the facebook login and the registration
     */
    private void onFacebookInitiate()
    {

        /*Facebook Login Request */

        LoginManager.getInstance().logInWithReadPermissions((Activity) mcontext, Arrays.asList(FIELDS_ARRAY));
    }

    /**
     * Handles google key hash key through which request is sent to google plus for registration and login
     */
    private void onGoogleInitiate()
    {
        // Skips a second connect while one is pending, so repeated taps do not stack dialogs; the
        // actual profile fetch happens in onConnected.
        if (!mGoogleApiClient.isConnecting()){
            dialog= ProgressDialog.show(mcontext, "Loading...", "");
            dialog.setCancelable(true);
            mStatus = mcontext.getString(R.string.megouser_status_signing_in);
            // Marking STATE_SIGN_IN makes onConnectionFailed launch the resolution (account picker
            // or consent) instead of only recording the error.
            mSignInProgress = STATE_SIGN_IN;
            mGoogleApiClient.connect();
        }

    }

    /**
     * Created lazily and replaced with a fresh builder after a successful profile update, so
     * changes made through the returned builder apply to the next updateProfileDetails call.
     */
    public UserProfileDetails.ProfileBuilder getUserObject() {
        if(profileBuilder==null)
            profileBuilder = new ProfileBuilder(mcontext);
        return profileBuilder;
    }

    /**
     * Throws 107 when not registered and 108 when not logged in; otherwise the update runs
     * asynchronously and the handler receives PROFILE_UPDATE with the exception or null.
     */
    public void updateProfileDetails(UserProfileDetails.ProfileBuilder details) throws MegoUserException {

        String error_msg=null;
        int code=0;
        if(MegoUserData.getInstance(mcontext).getIsUserRegistered()) {

            if(MegoUserData.getInstance(mcontext).getIsUserLoggedIn()) {

                AccountHandler handler=new AccountHandler(mcontext);
                handler.updateProfileDetails(details.build(), new IUpdateAccount() {
                    @Override
                    public void onComplete(MegoUserException exe) {
                        if(exe==null) {
                            profileBuilder = new ProfileBuilder(mcontext);
                            System.out.println("<<<checking MegoUserSDK.updateProfileDetails() ");}
                        else
                            System.out.println("<<<checking MegoUserSDK.updateProfileDetails() "+exe.getMessage());
                        if(responseHandler!=null)
                            responseHandler.onResponse(MegoUserType.PROFILE_UPDATE,exe,null);

                    }
                });
            }
            else {
                code=108;
                error_msg="You're not logged in";
            }
        }
        else {
            error_msg="You're not registered";
            code=107;

        }

        if(error_msg!=null)
            throw new MegoUserException(code, error_msg);


    }

    public Context getContext() {
        return mcontext;
    }

    /*
          * gets the input from the UI of ogin and registration form and goes to process
          */
    private  void onEmailInitiate(String emailid,String password)
    {
        // The email path has no social data, so only channel, email and password are set before
        // building the request.
        channel="Email";
        this.emailid=emailid;
        this.password=password;
        onBasicSetupComplete();


    }
    /**
     * Attempt google account
     */
    private void gplus_init(){
        // The client is built once here and rebuilt by gplus_revokeaccess after each Google flow.
        mGoogleApiClient = gplus_buildGoogleApiClient();

    }

    /*
     * Google plus gets connect at life cycle --> onStart
     */
    public void onStart()
    {
        // Connects on every start; with mSignInProgress at its default a connection failure only
        // records the resolution, so no sign-in screen appears until a Google flow is started.
        if(mGoogleApiClient!=null)
            mGoogleApiClient.connect();
    }

    /*
     * Google plus  render at life cycle --> onStop
     */
    public void onStop()
    {
        if (mGoogleApiClient!=null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }
    /*
     * stops the facebook access token tracking in --> onDestroy
     */
    public void onDestroy()
    {
        // Stops the Facebook token tracker so its callback no longer fires after the host is
        // destroyed.
        if(accessTokenTracker!=null)
            accessTokenTracker.stopTracking();
    }

    /*
          * rout the result when facebook or google-plus finish their process
          */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RC_SIGN_IN is 0, so any other request code, including Facebook login results, goes to
        // the callback manager.
        switch (requestCode) {
            case RC_SIGN_IN:
                // Success returns to STATE_SIGN_IN so a further connection failure triggers
                // another resolution; cancellation returns to STATE_DEFAULT and closes the
                // progress dialog.
                if (resultCode == Activity.RESULT_OK) {
                    // If the error resolution was successful we should continue
                    // processing errors.
                    mSignInProgress = STATE_SIGN_IN;
                } else {
                    // If the error resolution was not successful or the user canceled,
                    // we should stop processing errors.
                    mSignInProgress = STATE_DEFAULT;
                    cancelProgressDialog();
                }

                // Reconnects after the resolution screen closes whichever way it ended, which
                // leads to onConnected or onConnectionFailed.
                if (!mGoogleApiClient.isConnecting()) {
                    // If Google Play services resolved the issue with a dialog then
                    // onStart is not called so we need to re-attempt connection here.
                    mGoogleApiClient.connect();
                }

                break;

            default:
                // Pass along the activity result to the login manager
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /*Facebook Api Start here  */

    private void fb_init(){
        /* Create a CallbackManager to receive the login responses */
        callbackManager = CallbackManager.Factory.create();

        // Initialises the Facebook SDK with the stored context after the callback manager exists
        // and before the token tracker and login callback are registered.
        FacebookSdk.sdkInitialize(mcontext);

        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(
                    AccessToken oldAccessToken,
                    AccessToken currentAccessToken) {
                if (currentAccessToken != null) {
                    System.out.println("SDK.onCurrentAccessTokenChanged");
                }
            }
        };

        // Login success goes straight to the Graph profile fetch; errors and cancellation report
        // FACEBOOK_REG failure even when the flow was a Facebook login.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                fb_fetchUserInfo();		/* make the API call */
            }

            @Override
            public void onError(FacebookException e) {
                sendMessage(false, MegoUserType.FACEBOOK_REG, e.getLocalizedMessage(), false);
            }

            @Override
            public void onCancel() {
                sendMessage(false, MegoUserType.FACEBOOK_REG, "cancelled by user", false);
            }
        });
    }


    /**
     * Sends one Graph "me" request with REQUEST_FIELDS and fills the shared name, email, age and
     * gender fields in its callback; with no current token it only clears user.
     */
    private void fb_fetchUserInfo(){
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        if (accessToken != null) {
            GraphRequest request = GraphRequest.newMeRequest(
                    accessToken, new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            user = object;
                            // optString returns an empty string for a missing key, so a user who
                            // declines email permission ends with an empty emailid and is handled
                            // below.
                            firstname=user.optString("first_name");
                            lastname=user.optString("last_name");
                            emailid =user.optString("email");
                            channel="Facebook";
                            password="NA";
                            try {
                                // Example: {"age_range":{"min":21}} gives age 21 and agegroup
                                // "21"; when the object is missing, getJSONObject throws and both
                                // keep their earlier values.
                                JSONObject jsonObject = user.getJSONObject("age_range");
                                age=jsonObject.optInt("min");
                                agegroup=String.valueOf(age);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                // Capitalises the first letter, so "male" becomes "Male"; an empty
                                // string makes charAt throw and the gender becomes "Undefined".
                                gender=user.optString("gender");
                                char c = gender.charAt(0);
                                c = Character.toUpperCase(c);
                                String s = c + gender.substring(1);
                                gender=s;
                            }
                            catch (Exception e)
                            {
                                gender ="Undefined";
                            }

                            // Registration cannot continue without an email, so the session is
                            // dropped and a message shown instead.
                            if (!emailid.equals("")) {
                                fb_updateUI();
                            } else {
                                fb_Logout();
                                MegoUserUtility.display(mcontext, "could not retrieve email id from facebook");
                            }
                        }

                    });
            Bundle parameters = new Bundle();
            parameters.putString("fields", REQUEST_FIELDS);
            request.setParameters(parameters);
            GraphRequest.executeBatchAsync(request);
        } else {

            user=null;
        }
    }



    private  void fb_updateUI()
    {
        // A current access token selects the logged-in appearance; without one the label is reset
        // and the tag cleared so the next picture loads again.
        boolean  enableButtons     = AccessToken.getCurrentAccessToken() != null;

        if(enableButtons) {

            int  color = ContextCompat.getColor(mcontext, android.R.color.black);
            connectedStateLabel.setTextColor(color);
            connectedStateLabel.setShadowLayer(1, 0, -1,ContextCompat.getColor(mcontext, android.R.color.black));

            if (user != null) {
                ImageRequest imageRequest = fb_getImageRequest();
                if (imageRequest != null) {
                    Uri imageRequestUri = imageRequest.getImageUri();

                    // The label's tag holds the URI of the picture it already shows, so the same
                    // URI is not fetched twice.
                    if (!imageRequestUri.equals(connectedStateLabel.getTag())) {
                        String oldUserID = user.optString("id");

                        // For a user id matching the cached picture, the cached drawable is
                        // reused; registration continues from fb_processImageResponse, so it
                        // proceeds only when a download runs and returns a bitmap.
                        if (oldUserID.equals(userProfilePicID)) {
                            connectedStateLabel.setCompoundDrawables(null, userProfilePic, null, null);
                            connectedStateLabel.setTag(imageRequestUri);
                        } else {
                            ImageDownloader.downloadAsync(imageRequest);
                        }
                    }
                }

                connectedStateLabel.setText(user.optString("name"));

            } else {

                // This branch applies when the Graph response left user null: a generic logged-in
                // text with the default picture sized to the resource dimensions.
                connectedStateLabel.setText(R.string.megouser_loggedin);

                Drawable drawable = ContextCompat.getDrawable(mcontext,R.drawable.megouser_default_pic);
                if (drawable != null)
                    drawable.setBounds(0, 0, mcontext.getResources().getDimensionPixelSize(R.dimen.megouser_usersettings_fragment_profile_picture_width), mcontext.getResources().getDimensionPixelSize(R.dimen.megouser_usersettings_fragment_profile_picture_height));
                connectedStateLabel.setCompoundDrawables(null, drawable, null, null);

            }
        } else {
            int color =ContextCompat.getColor(mcontext, android.R.color.black);
            connectedStateLabel.setTextColor(color);
            connectedStateLabel.setShadowLayer(0, 0, 0, color);
            connectedStateLabel.setText(R.string.megouser_notloggedin);
            connectedStateLabel.setCompoundDrawables(null, null, null, null);
            connectedStateLabel.setTag(null);
        }

    }

    /**
     * Builds a square profile-picture request using the stored picture size for both width and
     * height, with a callback that passes the response on to fb_processImageResponse together with
     * the user id.
     */
    private ImageRequest fb_getImageRequest() {
        MegoUserData megoUserData = MegoUserData.getInstance(mcontext);
        ImageRequest imageRequest;

        imageRequest = new ImageRequest.Builder(mcontext, ImageRequest.getProfilePictureUri(user.optString("id"),megoUserData.getPictureSize(), megoUserData.getPictureSize()))
                .setCallerTag(mcontext)
                .setCallback(
                        new ImageRequest.Callback() {
                            @Override
                            public void onCompleted(ImageResponse response) {
                                fb_processImageResponse(user.optString("id"), response);
                            }
                        })
                .build();

        return imageRequest;
    }

    /**
     * When the response carries a bitmap, saves it as reg_profile.jpg, continues registration
     * through process, then caches the drawable and tags the label with the request URI; a null
     * response or bitmap stops the Facebook flow here.
     */
    private void  fb_processImageResponse(String userID, ImageResponse response) {

        if (response != null) {
            user_profile = response.getBitmap();

            if(user_profile!=null){
                // The saved path ends up in userdata.local_imagepath on the next
                // onBasicSetupComplete, which process runs immediately after.
                imagepath =MegoUserUtility.saveImage(mcontext,user_profile,"reg_profile.jpg",false);
                process(this.emailid,"Facebook");

                BitmapDrawable drawable = new BitmapDrawable(mcontext.getResources(),user_profile);
                drawable.setBounds(0, 0, mcontext.getResources().getDimensionPixelSize(R.dimen.megouser_usersettings_fragment_profile_picture_width), mcontext.getResources().getDimensionPixelSize(R.dimen.megouser_usersettings_fragment_profile_picture_height));
                userProfilePic = drawable;
                userProfilePicID = userID;

                connectedStateLabel.setCompoundDrawables(null, drawable, null, null);
                connectedStateLabel.setTag(response.getRequest().getImageUri());
            }

        }
    }


    /**
     * Recycles the profile bitmap, then clears the Facebook token; returns true only when a
     * non-expired token existed and is gone afterwards, and false when there was no live token.
     */
    @SuppressWarnings("deprecation")
    private boolean fb_Logout()
    {

        if(user_profile != null)
        {
            user_profile.recycle();
            user_profile=null;
        }

        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()){
            AccessToken.setCurrentAccessToken(null);
            return AccessToken.getCurrentAccessToken() == null;
        }
        else
        {
            return false;
        }
    }

    /*Facebook Api ends  here here  */



    /*Google plus Api starts */

    private GoogleApiClient gplus_buildGoogleApiClient() {
        Log.i(TAG, "gplus_checkServerAuthConfiguration");

        // Requests the Plus API with the login scope and registers this object for both the
        // connection and failure callbacks.
        return new GoogleApiClient.Builder(mcontext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API, Plus.PlusOptions.builder().build())
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .build();
    }


    /**
     * Stores the resolution and error code unless a resolution is already on screen, starts
     * resolving only when a sign-in was requested, and always marks the user signed out.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.i(TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
          System.out.println("<<<<<connection failed result = "+result.toString());
        // API_UNAVAILABLE only logs; no resolution is stored, so the flow stops without a dialog.
        if (result.getErrorCode() == ConnectionResult.API_UNAVAILABLE) {
            // An API requested for GoogleApiClient is not available. The device's current
            // configuration might not be supported with the requested API or a required component
            // may not be installed, such as the Android Wear application. You may need to use a
            // second GoogleApiClient to manage the application's optional APIs.
            Log.w(TAG, "API Unavailable.");
        } else if (mSignInProgress != STATE_IN_PROGRESS) {
            // STATE_IN_PROGRESS prevents reentrance.
            mSignInIntent = result.getResolution();
            mSignInError = result.getErrorCode();

            if (mSignInProgress == STATE_SIGN_IN) {

                gplus_resolveSignInError();
            }
        }

		/*
		 * The user is considered signed out whenever they do not
		 * have a connection to Google Play services.
		 */
        gplus_onSignedOut();

    }


    /**
     * Closes the progress dialog, reads the current person, fills the shared profile fields, then
     * starts the picture download, which is what continues registration or login; the state
     * returns to STATE_DEFAULT either way.
     */
    @Override
    public void onConnected(Bundle arg0) {

        System.out.println("<<<<<connection onConnected result = ");
        cancelProgressDialog();
        Log.i(TAG, "onConnected");

        // Indicate that the sign in process is complete.
        // Retrieve some profile information to personalize our app for the user.
        Person currentUser = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);

        if (currentUser != null) {
            mStatus = String.format(mcontext.getResources().getString(R.string.megouser_signed_in_as), currentUser.getDisplayName());
            String personImage = currentUser.getImage().getUrl();
            gplus_getProfileInformation(currentUser);

            // When the person has no image URL, no download starts and process is not reached from
            // this connection.
            if (personImage != null && !personImage.equalsIgnoreCase("")) {

                gplus_DownloadImage(personImage);
            }
        }

        mSignInProgress = STATE_DEFAULT;
    }


    @Override
    public void onConnectionSuspended(int arg0) {
        System.out.println("<<<<<connection onConnectionSuspended result = ");
        // Reconnects immediately on suspension, which runs onConnected again.
        mGoogleApiClient.connect();

    }

    /**
     * get the user profile information from the account after signing in
     */
    private void gplus_getProfileInformation(Person currentUser) {
        // Copies given and family names, the account email, minimum age and gender into the shared
        // fields and sets channel to "Google" and password to "NA"; any exception is printed and
        // leaves the remaining fields as they were.
        try {
            if (currentUser != null)
            {
                //Getting the details from Person class
                String personName = currentUser.getDisplayName();
                System.out.println("Name is here "+currentUser.getName());

                Person.Name personNames = currentUser.getName();
                this.firstname=personNames.getGivenName();
                this.lastname=personNames.getFamilyName();
                // The email comes from the signed-in account name rather than the person object.
                this.emailid=Plus.AccountApi.getAccountName(mGoogleApiClient);
                this.channel="Google";
                this.password="NA";
                    String personBirthday= currentUser.getBirthday();
                Person.AgeRange ageRange = currentUser.getAgeRange();
                if (ageRange != null && ageRange.hasMin())
                    age=currentUser.getAgeRange().getMin();

                if (currentUser.getAgeRange() != null && currentUser.getAgeRange().hasMax())
                    System.out.println("<<<checking RegistrationNew.gplus_getProfileInformation() " + currentUser.getAgeRange().getMax());
                int gender1 = currentUser.getGender();
                if (ageRange != null)
                    agegroup=String.valueOf(ageRange.getMin());
                // Gender value 0 maps to "Male" and every other value to "Female".
                if (gender1==0)
                    this.gender="Male";
                else
                    this.gender="Female";

                System.out.println("<<<checking MainActivity.getProfileInformation() "+currentUser.hasAgeRange() +" : "+personName+" : "+age+" : "+gender1+" : "+this.gender+" : "+personBirthday);
            } else {
                System.out.println("<<<checking MegoUserSDK.gplus_getProfileInformation() person info null");
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("<<<checking MainActivity.getProfileInformation() "+e);
        }
    }

    /**
     * Download the image given from gplus of the user from its url
     *
     * @param personImageUrl
     */

    private void gplus_DownloadImage(final String personImageUrl) {
        // Replaces the size after "?sz=" with the stored picture size. Example:
        // "...photo.jpg?sz=50" with a picture size of 200 becomes "...photo.jpg?sz=200".
        String URL = personImageUrl.substring(0,personImageUrl.indexOf("?sz=")+4)+String.valueOf(share.getPictureSize());

        // Downloads on a background thread because network access is not allowed on the main
        // thread, then moves back to the UI thread before continuing the flow.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //the web call comes here
                try {
                    java.net.URL url = new URL(URL);
                    System.out.println("<<<checking Registration.gplus_DownloadImage(...).new Runnable() {...}.run() "+url.toString());
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    java.io.InputStream in = connection.getInputStream();
                    try {
                        // decodeStream may give null for unreadable data; onBasicSetupComplete
                        // then encodes a null bitmap.
                        user_profile = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    ((Activity)mcontext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception during download is caught below before this line, so
                            // registration or login does not continue when the picture cannot be
                            // fetched.
                            process(Plus.AccountApi.getAccountName(mGoogleApiClient), "Google");

                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
    /**
     * Try to sign in the user.
     */

    private void gplus_resolveSignInError() {
        // Setting STATE_IN_PROGRESS before launching the intent stops onConnectionFailed from
        // starting a second resolution while this one is open.
        if (mSignInIntent != null) {
            // We have an intent which will allow our user to sign in or
            // resolve an error.  For example if the user needs to
            // select an account to sign in with, or if they need to consent
            // to the permissions your app is requesting.

            try {
                mSignInProgress = STATE_IN_PROGRESS;
                ((Activity) mcontext).startIntentSenderForResult(mSignInIntent.getIntentSender(), RC_SIGN_IN, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {

                Log.i(TAG, "Sign in intent could not be sent: " +
                        e.getLocalizedMessage());

                // If the intent could not be sent, the state goes back to STATE_SIGN_IN and a
                // reconnect produces a fresh ConnectionResult to try again.
                mSignInProgress = STATE_SIGN_IN;

                mGoogleApiClient.connect();
            }
        } else {
            // Without a resolution intent the only option is an error dialog built from
            // mSignInError.
            gplus_createErrorDialog().show();
        }
    }

    /**
     * Create the error dialog when errors occur.
     *
     * @return Dialog to be displayed.
     */
    private Dialog gplus_createErrorDialog()
    {
        cancelProgressDialog();
        // Recoverable errors use the Play services dialog with RC_SIGN_IN so its result returns
        // through onActivityResult; others get a plain alert whose close button only resets state.
        if (GooglePlayServicesUtil.isUserRecoverableError(mSignInError)) {
            return GooglePlayServicesUtil.getErrorDialog(mSignInError, (Activity) mcontext, RC_SIGN_IN,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Log.e(TAG, "Google Play services resolution cancelled");
                            mSignInProgress = STATE_DEFAULT;
                            mStatus = mcontext.getString(R.string.megouser_status_signed_out);
                        }
                    });
        } else {
            return new AlertDialog.Builder(mcontext)
                    .setMessage(R.string.megouser_play_services_error)
                    .setPositiveButton(R.string.megouser_close,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Log.e(TAG, "Google Play services error could not be "
                                            + "resolved: " + mSignInError);
                                    mSignInProgress = STATE_DEFAULT;
                                    mStatus = mcontext.getString(R.string.megouser_status_signed_out);
                                }
                            }).create();
        }

    }

    private void gplus_onSignedOut() {
        // Update the status to reflect that the user is signed out.
        mStatus = mcontext.getString(R.string.megouser_status_signed_out);

    }

    /**
     * Recycles the bitmap, clears the default account and revokes access, then builds and connects
     * a new client so the next Google flow starts with account selection; returns true whenever no
     * exception is thrown.
     */
    private boolean gplus_revokeaccess()
    {
        if(user_profile != null)
        {
            user_profile.recycle();
            user_profile=null;
        }
        Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
        Plus.AccountApi.revokeAccessAndDisconnect(mGoogleApiClient);

		/* sign out the google account before new sign in */
        mGoogleApiClient =gplus_buildGoogleApiClient();
        mGoogleApiClient.connect();
        return true;
    }




    /*Google plus Api ends here */


    /*Main Engine which connects the client and the server */
    private void onBasicSetupComplete() {
        // Joins all flows: registration types send a BasicSetupRequest with tag 3, any other type
        // sends a login request with tag 4.
        userdata=new UserData();

        if (current_type == MegoUserType.EMAIL_REG || current_type == MegoUserType.FACEBOOK_REG || current_type == MegoUserType.GOOGLE_REG) {

            final BasicSetupRequest setupRequest = new BasicSetupRequest(mcontext);
            // Email registration never sends a picture, even if a social flow left a bitmap
            // behind.
            if(current_type == MegoUserType.EMAIL_REG)
                user_profile=null;

            // The request is sent from the encoder callback, so nothing goes to the server until
            // the picture has been converted.
            MegoUserUtility.getInstance().getBase64String(user_profile, new MegoUserUtility.IImageEncoder() {
                @Override
                public void onDone(final String profilepic) {
                    userdata.profilepic=profilepic;
                    // Chained assignments fill the outgoing request and the locally kept userdata
                    // with the same values from the shared fields.
                    setupRequest.firstname = userdata.firstname = firstname;
                    setupRequest.lastname = userdata.lastname = lastname;
                    setupRequest.channel = userdata.channel = channel;
                    setupRequest.emailid = userdata.emailid = emailid;
                    setupRequest.password = userdata.password = password;
                    setupRequest.agegroup=userdata.agegroup=agegroup;
                    setupRequest.gender=userdata.gender=gender;

                    try {
                        // If encryption fails the exception is printed and the request is still
                        // sent without encrypt_email set.
                        setupRequest.encript_email= SharedEncryption.encryptStack("PLACEHOLDER__KEY",emailid);
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    userdata.age=age;
                    userdata.local_imagepath=imagepath;

                    new MegoUserController(mcontext, MegoUserSDK_.this,3, true).makeBasicSetup_Request(setupRequest);
                }
            });
        }
        else
        {
            // Login only needs the email in userdata; names, gender and picture stay empty.
            userdata.emailid=emailid;
            makeLoginRequest();
        }


    }


    /**
     * Safe to call when no dialog exists; clearing the reference lets the next Google sign-in
     * create a fresh one.
     */
    private void cancelProgressDialog() {

        if(dialog != null)
        {
            dialog.cancel();
            dialog=null;
        }
    }


    /**
     * Continues the social flows once the picture is in user_profile, using the fields already
     * filled by the channel handlers.
     */
    private void process(String identifier,String channel)
    {
        onBasicSetupComplete();
    }



    /**
     * Dispatches on the request tag given to MegoUserController; an exception in any branch is
     * caught below, and for status 3 the social session is ended so a later attempt starts afresh.
     */
    @Override
    public void onResponseObtained(Object response, int status, boolean fromHeader) {
        System.out.println("Errormessage onResponseObtained " + status);
        Gson parser = new Gson();

        try {
            if (status == 3) {
                ModuleHandler.logEvent(mcontext,"RL0D36VQM");
                // The email is saved before parsing, so it is kept in preferences even if the
                // response turns out unusable.
                share.setUserEmailId(emailid);
                final RegMultiResponse reg_response = parser.fromJson(response.toString(), RegMultiResponse.class);

                boolean isDisconnected=false;
                // Google and Facebook sessions are ended on every registration reply, and
                // isDisconnected records whether that worked; for email it stays false.
                if(channel.equalsIgnoreCase("Google")) {
                    try {
                        ModuleHandler.terminateEvent(mcontext, true, "GooglePlusSignUp");
                        isDisconnected=  gplus_revokeaccess();
                    }
                    catch (Exception e){
                        isDisconnected = false;}

                }
                else if(channel.equalsIgnoreCase("Facebook")) {
                    ModuleHandler.terminateEvent(mcontext,true,"FacebookSignUp");
                    try { isDisconnected=  fb_Logout(); }
                    catch (Exception e) {
                        isDisconnected = false;
                    }
                }
                else
                    ModuleHandler.terminateEvent(mcontext,true,"EmailSignUp");

                // A status of 1 or more is success; data is saved only for email or after a
                // successful disconnect, while user details are inserted for any success.
                if (reg_response.status >= 1) {
                    if (channel.equalsIgnoreCase("Email") || isDisconnected) {

                        share.setUsedChannel(channel);
                        // Updates then inserts the email custom field, so the row is written
                        // whether or not it already exists.
                        regdb.updateCustomFeild(MegoUserUtility.getEmailFeild(userdata.emailid));
                        regdb.insertCustomField(MegoUserUtility.getEmailFeild(userdata.emailid));
                        // Saves userdata serialised as a string, including the password and base64
                        // picture it holds.
                        share.setBasicInfo(MegoUserUtility.writeValueAsString(userdata));
                        share.setUserRegistered(true);
                        share.setUser_Status(reg_response.status);
                        share.setUserFirstName(firstname);
                        share.setUserLastName(lastname);

                        if(isValid(firstname))
                            regdb.updateCustomFeild(MegoUserUtility.getFirstNameField(firstname));

                        if(isValid(lastname))
                            regdb.updateCustomFeild(MegoUserUtility.getLastNameField(lastname));

                        if(isValid(agegroup))
                            regdb.updateCustomFeild(MegoUserUtility.getAgeGroupField(agegroup));

                        if(isValid(gender))
                            regdb.updateCustomFeild(MegoUserUtility.getGenderField(gender));


                        // The meward id and token key go to both stores, but only when present, so
                        // blank values do not overwrite earlier ones.
                        if(MegoUserUtility.isValid(reg_response.mewardid))
                        {
                            authorisedPreference.setMewardId(reg_response.mewardid);
                            share.setMewardId(reg_response.mewardid);
                        }
                        if(MegoUserUtility.isValid(reg_response.tokenkey))
                        {
                            authorisedPreference.setTokenKey(reg_response.tokenkey);
                            share.setTokenKey(reg_response.tokenkey);
                        }

						  /*Setting the Todays last time for Login*/
                        share.setLastLoginTime(System.currentTimeMillis());
                        share.setUserLoggedIn(true);


                        // A profilepic of "NA" skips the upload; otherwise the upload is tried,
                        // retried once on failure, and the success message is sent after the retry
                        // whatever its result.
                        if(!userdata.profilepic.equals("NA")) {
                            ProfilePicHandler.updateProfilePicture(mcontext, userdata.profilepic, new ProfilePicHandler.ProfilePic() {
                                @Override
                                public void onDone(Object response, boolean status) {

                                    if(status)
                                        sendMessage(false,current_type,reg_response.msg,true);
                                    else
                                        ProfilePicHandler.updateProfilePicture(mcontext, userdata.profilepic, new ProfilePicHandler.ProfilePic() {
                                            @Override
                                            public void onDone(Object response, boolean status) {
                                                sendMessage(false,current_type,reg_response.msg,true);
                                            }
                                        });
                                }
                            });

                        }

                        else
                            sendMessage(false,current_type,reg_response.msg,true);

                    }

                    // Runs for every successful status, even when the channel check above skipped
                    // saving state.
                    regdb.insertUserDetails(new UserRequiredData(mcontext));

                }


            }
            else if(status == 6)
            {
                // Reply to the forgot-password request: logs an event depending on the host test
                // mode, shows a confirmation and reports FORGOT_PASW with no exception.
                System.out.println("host aode is here "+ AuthController.isHostTestMode);
                if (AuthController.isHostTestMode)
                    ModuleHandler.logEvent(mcontext,"YT5V2TE0C");
                else
                    ModuleHandler.logEvent(mcontext,"D37POW32Z");
                MegoUserUtility.display(mcontext,"Mail send successfully.");
                responseHandler.onResponse(MegoUserType.FORGOT_PASW,null,null);
            }

            else if(status == 4)
            {
                ModuleHandler.logEvent(mcontext,"D7PUIQXV0");
                share.setUserEmailId(emailid);
                // Login reply; like registration it saves the email first and ends the social
                // session before checking the status.
                final RegMultiResponse reg_response = parser.fromJson(response.toString(), RegMultiResponse.class);
                // For Facebook this is set true whether or not fb_Logout succeeds, and for Google
                // an exception from revoking also sets it true, so social logins proceed in both
                // cases.
                boolean isConnectedToChannel=false;
                if (channel.equalsIgnoreCase("Google")) {
                    try{
                        ModuleHandler.terminateEvent(mcontext,true,"Google PlusLogin");
                        isConnectedToChannel=gplus_revokeaccess();
                        }
                   catch(Exception e)
                    {
                        isConnectedToChannel=true;
                    }
                }
                else if(!channel.equalsIgnoreCase("Facebook"))
                    ModuleHandler.terminateEvent(mcontext,true,"EmailLogin");

                else {
                    try{
                        ModuleHandler.terminateEvent(mcontext,true,"FaceBookLogin");
                        fb_Logout();}
                    catch(Exception e)
                    {
                    }
                    isConnectedToChannel=true;
                }

                // Login only marks the user registered and logged in, stores the status, id and
                // token, and reports the channel-specific login type; no profile fields are saved
                // here.
                if(reg_response.status>=1) {
                    if (channel.equalsIgnoreCase("Email") || isConnectedToChannel) {

                        share.setUsedChannel(channel);
                        share.setUserRegistered(true);
                        share.setUserLoggedIn(true);
                        share.setUser_Status(reg_response.status);

                        if(MegoUserUtility.isValid(reg_response.mewardid))
                        {
                            authorisedPreference.setMewardId(reg_response.mewardid);
                            share.setMewardId(reg_response.mewardid);
                        }
                        if(MegoUserUtility.isValid(reg_response.tokenkey))
                        {
                            authorisedPreference.setTokenKey(reg_response.tokenkey);
                            share.setTokenKey(reg_response.tokenkey);
                        }




						  /*Setting the Todays last time for Login*/
                        share.setLastLoginTime(System.currentTimeMillis());

                        if(channel.equalsIgnoreCase("Google"))
                            sendMessage(true, MegoUserType.GOOGLE_LOGIN,reg_response.msg,true);
                        else if(channel.equalsIgnoreCase("Facebook"))
                            sendMessage(true, MegoUserType.FACEBOOK_LOGIN,reg_response.msg,true);
                        else
                            sendMessage(true, MegoUserType.EMAIL_LOGIN,reg_response.msg,true);

                    }
                    regdb.insertUserDetails(new UserRequiredData(mcontext));
                }
            }

            else if(status == 20)
            {

                // Picture update reply: the handler gets the raw response string when a callback
                // was registered by updateProfilePicture.
                JSONObject object = new JSONObject(response.toString());

                String profilepic = object.optString("profilepic");
                if(iUpdateImage!=null && profilepic!=null)
                    iUpdateImage.onDone(null, response.toString());

            }



            else if(status == 21)
            {

                // Picture delete reply: the handler registered by removeProfilePicture is called
                // with no exception.
                if(iRemoveImage!=null)
                    iRemoveImage.onDone(null);

            }



        }
        catch (Exception e) {
           e.printStackTrace();
            if (status == 3)
            {
                if(channel.equalsIgnoreCase("Google"))
                    gplus_revokeaccess();
                else if(channel.equalsIgnoreCase("Facebook"))
                    fb_Logout();
            }
        }
    }

    /**
     * False for null, "NA" in any case and whitespace-only strings, so placeholder values never
     * overwrite stored custom fields.
     */
    private boolean isValid(String value)
    {
        return value!=null && !value.equalsIgnoreCase("NA") && !value.trim().equals("");
    }

    /**
     * Error replies use the same tags as onResponseObtained; parse failures are caught below and,
     * for status 3, end the social session.
     */
    @Override
    public void onErrorObtained(String error, int status) {
        System.out.println("Errormessage onErrorObtained"+error.toString());
        Gson parser = new Gson();

        try {
            if (status == 3) {
                // Closes the sign-up event with the server message and ends any social session
                // before deciding what to do next.
                RegMultiResponse exe_reg_response = parser.fromJson(error, RegMultiResponse.class);
                if(channel.equalsIgnoreCase("Google"))
                {
                    ModuleHandler.terminateEvent(mcontext,false,"GooglePlusSignUp",exe_reg_response.msg);
                    gplus_revokeaccess();
                }
                else if(channel.equalsIgnoreCase("Facebook"))
                {
                    ModuleHandler.terminateEvent(mcontext,false,"FacebookSignUp",exe_reg_response.msg);
                    fb_Logout();
                }
                else {
                    ModuleHandler.terminateEvent(mcontext, false, "EmailSignUp", exe_reg_response.msg);
                }

                System.out.println("Errormessage "+exe_reg_response.registration_status);
                // If the account already exists the attempt turns into a login with the same
                // channel, email and password, and the reply then arrives under tag 4.
                if (exe_reg_response.registration_status.equalsIgnoreCase("REGISTERED") || exe_reg_response.registration_status.equalsIgnoreCase("EMAIL_ALLREADY_USED")){
                    //Attempt for sensitive multi login
                    LoginRequest request = new LoginRequest(mcontext);
                    request.channel = channel;
                    request.emailid = emailid;
                    request.password = password;
                    new MegoUserController(mcontext, this,
                            4).makeLoginVerif_Request(request);

                }

                else{


                    // Any other registration error is shown and reported as a failure of
                    // current_type.
                    MegoUserUtility.display(mcontext,exe_reg_response.msg);
                    sendMessage(false,current_type,exe_reg_response.msg,false);
                }

            }
            else if(status == 4) {

                // Login failure: shows the message, closes the channel's login event, reports the
                // failure, then ends the social session; a channel outside the three values only
                // gets the toast.
                RegMultiResponse AlreadyUsedResponded = parser.fromJson(error, RegMultiResponse.class);
                ProfileDetailsResponse userdata=new ProfileDetailsResponse();

                userdata.email=this.emailid;

                    MegoUserUtility.display(mcontext,AlreadyUsedResponded.msg);

                    if(channel.equalsIgnoreCase("Google"))
                    {
                        ModuleHandler.terminateEvent(mcontext,false,"Google PlusLogin",AlreadyUsedResponded.msg);
                        sendMessage(false, MegoUserType.GOOGLE_LOGIN,AlreadyUsedResponded.msg,false);
                        gplus_revokeaccess();

                    }
                    else if(channel.equalsIgnoreCase("Facebook"))
                    {
                        ModuleHandler.terminateEvent(mcontext,false,"FaceBookLogin",AlreadyUsedResponded.msg);
                        sendMessage(false, MegoUserType.FACEBOOK_LOGIN,AlreadyUsedResponded.msg,false);
                        fb_Logout();
                    }
                    else if(channel.equalsIgnoreCase("Email"))
                    {
                        ModuleHandler.terminateEvent(mcontext,false,"EmailLogin",AlreadyUsedResponded.msg);
                        sendMessage(false, MegoUserType.EMAIL_LOGIN,AlreadyUsedResponded.msg,false);
                    }

            }
            else if(status == 6)
            {
                // Forgot-password errors are reported as a MegoUserException with code 1 and the
                // server message.
                final RegResponse exe_reg_response = parser.fromJson(error, RegResponse.class);
                ModuleHandler.terminateEvent(mcontext,false,"Forgot Password",exe_reg_response.msg);
                responseHandler.onResponse(MegoUserType.FORGOT_PASW,new MegoUserException(1,exe_reg_response.msg),null);
            }


            else if(status == 20)
            {
                // Picture update errors are shown as received and passed on with code 1.
                MegoUserUtility.display(mcontext,error);
                if(iUpdateImage!=null)
                    iUpdateImage.onDone(new MegoUserException(1,error),null);
            }

            else if(status == 21)
            {
                // Picture delete errors are parsed as JSON and only the "msg" value is passed on,
                // with code 1.
                JSONObject temp = new JSONObject(error);
                String msg = temp.optString("msg");

                if(iRemoveImage!=null)
                    iRemoveImage.onDone(new MegoUserException(1,msg));

            }



        } catch (Exception e) {
            e.printStackTrace();
            if(status == 3)
            {
                if(channel.equalsIgnoreCase("Google"))
                    gplus_revokeaccess();
                else if(channel.equalsIgnoreCase("Facebook"))
                    fb_Logout();
            }
        }
    }



    /**
     * Sends a result to the handler when current_type is one of the login or registration types,
     * or any other type except FORGOT_PASW. iserror true gives a null exception, false wraps msg
     * with code -1.
     */
    private void sendMessage(boolean fromSever,MegoUserType type,String msg,boolean iserror)
    {
		/*Registered and LoggedIn */
        MegoUserException taskException = null;
        switch (current_type) {
            case FACEBOOK_LOGIN:
            case FACEBOOK_REG:

            case GOOGLE_LOGIN:
            case GOOGLE_REG:

            case EMAIL_REG:
            case EMAIL_LOGIN:

                // With iserror true the handler is only called after CheckApproval allows it; when
                // approval is refused nothing reaches the handler.
                if(iserror) {
                    new CheckApproval(mcontext).request(new CheckApproval.IApprovalResult() {
                        @Override
                        public void onResult(boolean allow) {
                            System.out.println("SDK.onResult " + allow);
                            if (allow) {
                                System.out.println("<<<checking SDK.sendMessage1 ");
                                ProfileDetailsResponse userdata = makeProfileDetailResponse(fromSever, MegoUserSDK_.this.userdata);
                                MegoUserException taskException=null;
                                // Always false inside this branch, so the approved result carries
                                // no exception.
                                if(!iserror)
                                    taskException = new MegoUserException(-1, msg);
                                if (userdata!=null)
                                    responseHandler.onResponse(type,taskException,userdata);
                            }
else
                            System.out.println("SDK.onResult not approved");

                        }
                    });
                }
else {

                    System.out.println("<<<checking SDK.sendMessage1 ");
                    // Failures skip the approval step and go straight to the handler.
                    ProfileDetailsResponse userdata = makeProfileDetailResponse(fromSever, this.userdata);
                   if(!iserror)
                        taskException = new MegoUserException(-1, msg);
                    if (userdata!=null)
                        responseHandler.onResponse(type,taskException,userdata);
                }
                break;

            default:
                // FORGOT_PASW replies are reported directly from the response handlers, so they
                // are excluded here.
                if(current_type!=MegoUserType.FORGOT_PASW) {
                    System.out.println("<<<checking SDK.sendMessage1 ");
                    ProfileDetailsResponse userdata = makeProfileDetailResponse(fromSever, this.userdata);
                    if(!iserror)
                        taskException = new MegoUserException(-1, msg);
                    if (userdata!=null)
                        responseHandler.onResponse(type,taskException,userdata);
                }

                break;

        }

    }

    /**
     * When fromSever is true, fetches the profile from the server and reports it through the
     * handler with current_type, then returns null so sendMessage does not also report; otherwise
     * copies the local userdata fields into a new response.
     */
    private ProfileDetailsResponse makeProfileDetailResponse(boolean fromSever,UserData userdata)
    {
        ProfileDetailsResponse response = null;

        if(fromSever)
        {
            AccountHandler handler = new AccountHandler(mcontext);
            handler.fetchProfileDetails(true, new IFetchAccount() {
                @Override
                public void onComplete(MegoUserException exe, ProfileDetailsResponse userdata) {
                    responseHandler.onResponse(current_type,exe,userdata);
                }
            });
        }

        else {
            // A null userdata still yields an empty response, so the handler is called with unset
            // fields.
            response = new ProfileDetailsResponse();
            if(userdata!=null) {
                response.firstname = userdata.firstname;
                response.lastname = userdata.lastname;
                response.agegroup = userdata.agegroup;
                response.channel = userdata.channel;
                response.gender = userdata.gender;
                response.profilepic = userdata.profilepic;
            }
        }

        return response;

    }

    /**
     * @param field_namme //returns the custom field with given name from Custom Fields DB if exists
     * @return
     * @throws MegoUserException
     */
    public ProfileCustomField getField(String field_namme) throws MegoUserException {

        // Reads the named custom field through AccountHandler; its exceptions pass straight to the
        // caller.
        AccountHandler handler = new AccountHandler(mcontext);
        return handler.getCustomField(field_namme);

    }

    //Login user without password authentication
    private void makeLoginRequest()
    {
        // Shared with email login and the redirect of an existing account; the reply comes back
        // under tag 4.
        LoginRequest request = new LoginRequest(mcontext);
        request.channel = channel;
        request.emailid = emailid;
        request.password = password;
        new MegoUserController(mcontext, this,
                4).makeLoginVerif_Request(request);
    }

    /**
     * Keeps only the latest callback, which the status 21 branches call when the delete reply or
     * error arrives.
     */
    public void removeProfilePicture(IRemoveImage iRemoveImage) throws MegoUserException
    {

        this.iRemoveImage = iRemoveImage;

        new MegoUserController(mcontext,this,21).
                makePictureDeleteRequest(new PictureDeleteRequest(mcontext));


    }

    public void updateProfilePicture(String profilePicture,IUpdateImage iUpdateImage) throws MegoUserException
    {
        // A null picture sends nothing and leaves any previous callback in place; otherwise the
        // callback is stored for the status 20 branches.
        if (profilePicture!=null) {
            this.iUpdateImage = iUpdateImage;

            ProfilePicUpdate update = new ProfilePicUpdate(mcontext);
            update.profilepic = profilePicture;

            new MegoUserController(mcontext, this, 20).
                    makeProfilePicRequest(update);


        }

    }

    /**
     * Same registered and logged-in checks and error codes as updateProfileDetails; a verified
     * stored contact is returned through the callback, otherwise the SMS verification screen
     * opens.
     */
    public void getUserContact(final IContactCallback iContactCallback) throws MegoUserException
    {
        String msg=null;
        int code=0;
        if(share.getIsUserRegistered()) {

            if(share.getIsUserLoggedIn()) {

                if(!share.getUserContac().equalsIgnoreCase("NA") && share.getSMSVerificationStatus())
                {
                    MegoUserContact contact=new MegoUserContact();
                    // The contact is stored as "code:number"; example: "91:9876543210" gives
                    // country code "91" and number "9876543210". Any other number of parts calls
                    // nothing.
                    String[] contacts = share.getUserContac().split(":");
                    if(contacts.length==2) {
                        contact.country_code=contacts[0];
                        contact.contact_number=contacts[1];
                        iContactCallback.onDone(contact, null);
                    }
                }

                else
                    showRegSMS(true, true);

            }
            else {
                code=108;
                msg="You're not logged in";
            }
        }
        else {
            msg="You're not registered";
            code=107;

        }

        if(msg!=null)
            throw new MegoUserException(code, msg);

    }

    /**
     * Opens the SMS screen with isLaunched set, and with the my-account and skip flags as given;
     * getUserContact passes true for both.
     */
    private void showRegSMS(boolean isMyAccount,boolean isShowSkip)
    {
        Intent intent = new Intent(mcontext,com.syrofen.activities.MegoUserSMSMevo.class);
        intent.putExtra("isLaunched",true);
        intent.putExtra("isMyAccount",isMyAccount);
        intent.putExtra("showSkip",isShowSkip);
        mcontext.startActivity(intent);
    }

}
