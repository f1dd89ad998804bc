/*
 * Runs sign-up, sign-in, password-reset and profile calls for an Android user account over email,
 * Facebook or Google, and reports every outcome to one IResponseHandler. initialize checks the
 * input, records current_type and starts a channel-specific flow. Each flow fills shared fields
 * (names, emailid, channel, password, age, picture) and ends in onBasicSetupComplete, which sends
 * a basic-setup request tagged 3 or a login request tagged 4 through MegoUserController, with this
 * object as the MegoUserResponse. onResponseObtained and onErrorObtained route replies by request
 * id, write account state to MegoUserData, AuthorisedPreference and MegoUserDBase, and finish
 * through sendMessage. The host must pass its onActivityResult and onDestroy calls on, and a local
 * broadcast completes contact lookups.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.google.gson.Gson;
import com.syrofen.beans.BasicSetupMevo;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.beans.UserData;
import com.syrofen.beans.UserRequiredData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IFetchAccount;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.encryption.SharedEncryption;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.AuthorizationResponse;
import com.syrofen.rest.incoming.RegMultiResponse;
import com.syrofen.rest.incoming.RegResponse;
import com.syrofen.rest.outgoing.BasicSetupRequest;
import com.syrofen.rest.outgoing.ForgetPasswordRequest;
import com.syrofen.rest.outgoing.IsRegisteredRequest;
import com.syrofen.rest.outgoing.LoginRequest;
import com.syrofen.rest.outgoing.MevoLogoutRequest;
import com.syrofen.rest.outgoing.PictureDeleteRequest;
import com.syrofen.rest.outgoing.ProfilePicUpdate;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MegoUserResponse so the instance itself receives replies to every request it sends
 * with this as listener; request ids 3, 4, 6, 20 and 21 are told apart in onResponseObtained and
 * onErrorObtained.
 */
public final class MeUserSDKMevo implements MegoUserResponse {

    /**
     * Cast to Activity in hideProgressDialog, onFacebookInitiate and updateProfileDetails, so
     * those paths need an Activity here; updateContext replaces it after construction.
     */
    private Context mcontext;
    /**
     * Returned by getInstance whenever it is non-null; while it is null, each getInstance call
     * builds a new object.
     */
    private static MeUserSDKMevo meUserSDK;
    /**
     * Set by initialize only after validation passes; onBasicSetupComplete reads it to choose
     * registration or login, and sendMessage treats FORGOT_PASW specially.
     */
    private MegoUserType current_type;
    /**
     * Receives the final result of every flow, either directly from sendMessage or from the
     * profile fetch started in makeProfileDetailResponse.
     */
    private IResponseHandler responseHandler;
    /**
     * These three callbacks are stored by updateProfilePicture, getUserContact and
     * removeProfilePicture, and are read later by request ids 20 and 21 and by mMessageReceiver,
     * so each holds only the most recent caller.
     */
    private IUpdateImage iUpdateImage;
    private IContactCallback contactCallback;
    private IRemoveImage iRemoveImage;

    //Facebook
    private JSONObject user;
    /**
     * Together with userProfilePicID, caches the last downloaded Facebook picture so fb_updateUI
     * can reuse it when the same user id is seen again.
     */
    private Drawable userProfilePic;
    /**
     * Filled from the Google local image or the Facebook picture response, then base64-encoded in
     * onBasicSetupComplete; email registration clears it first.
     */
    private Bitmap user_profile;
    private AccessTokenTracker accessTokenTracker;
    private CallbackManager callbackManager;
    /**
     * Created in the constructor and used only inside this class to hold the Facebook display
     * name, the picture drawable and the picture URI tag that fb_updateUI compares.
     */
    private TextView connectedStateLabel;
    private String userProfilePicID;
    private final String FIELDS = "fields";
    private final String ID = "id";
    private final String NAME = "name";
    private final String FNAME = "first_name";
    private final String MNAME = "middle_name";
    private final String LNAME = "last_name";
    private final String PICTURE = "picture";
    private final String EMAIL = "email";
    private final String GENDER = "gender";
    private final String BIRTHDAY = "birthday";
    private final String AGE_RANGE = "age_range";
    /**
     * Read permissions requested in onFacebookInitiate; email is needed because fb_fetchUserInfo
     * aborts when no email comes back.
     */
    private final String[] FEILDS_ARRAY = new String[]{EMAIL, "user_about_me"};
    /**
     * Joins to "id,name,first_name,middle_name,last_name,picture,email,gender,birthday,age_range",
     * which is sent as the fields parameter of the Graph me request.
     */
    private final String REQUEST_FIELDS = TextUtils.join(",", new String[]{
            ID, NAME, FNAME, MNAME, LNAME, PICTURE, EMAIL, GENDER, BIRTHDAY, AGE_RANGE});

    //gplus
    GPlusAuthR29 gPlusAuthR29;
    /**
     * Stops a second Google flow from starting while one is running; reset on Google failure and
     * when a reply to request 3 or 4 arrives.
     */
    private boolean isGoogleInitiated = false;


    /**
     * Holds the one visible progress dialog; showProgressDialog overwrites it and
     * hideProgressDialog nulls it after dismissing.
     */
    private ProgressDialog dialog;

    /**
     * Working values for the current flow, filled by the channel starters and read when building
     * setup and login requests; social channels set password to "NA".
     */
    private String emailid, password, channel, agegroup, firstname, lastname, gender;
    private int age;
    /**
     * Stays "NA" unless a Facebook picture is saved to disk; copied into userdata.local_imagepath.
     */
    private String imagepath = "NA";
    /**
     * Empty by default and replaced by the initialize overloads that take it; the value persists
     * into later calls and is attached to the setup request only when non-empty.
     */
    private ArrayList<ProfileCustomField> customFeilds = new ArrayList<ProfileCustomField>();

    private MegoUserData share;
    /**
     * Built fresh for each registration in onBasicSetupComplete and stays null until the first
     * one; makeProfileDetailResponse turns a null value into an empty response.
     */
    private UserData userdata;
    private MegoUserDBase regdb;
    private AuthorisedPreference authorisedPreference;

    /**
     * Registers the "sms_mevo" receiver against the context given here; onDestroy unregisters it
     * through mcontext. fb_init runs last so the Facebook callback is in place before any login
     * starts.
     */
    private MeUserSDKMevo(Context mcontext, IResponseHandler responseHandler) {
        LocalBroadcastManager.getInstance(mcontext).registerReceiver(mMessageReceiver,
                new IntentFilter("sms_mevo"));
        this.mcontext = mcontext;
        connectedStateLabel = new TextView(this.mcontext);
        this.responseHandler = responseHandler;
        share = MegoUserData.getInstance(mcontext);
        regdb = new MegoUserDBase(this.mcontext);
        authorisedPreference = new AuthorisedPreference(this.mcontext);
        fb_init();
        gplus_init();
    }

    /**
     * <Method> : showProgressDialog <Description> : This method is invoked to display Progress dialog.
     */
    private void showProgressDialog() {
        // Builds a new spinner dialog on each call and shows it non-cancelable, so only
        // hideProgressDialog can close it; a NoClassDefFoundError or other exception is printed
        // and the flow goes on without a dialog.
        try {
            dialog = new ProgressDialog(mcontext, 3);
            if (dialog != null) {

                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("Loading...");
                dialog.setCancelable(false);
                dialog.show();

            } else {
                dialog = ProgressDialog.show(mcontext, "", "Loading...");
                dialog.setIndeterminate(true);
            }

        } catch (NoClassDefFoundError ne) {
            ne.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <Method> : hideProgressDialog <Description> : This method is invoked to hide Progress dialog.
     */
    private void hideProgressDialog() {
        // Dismissal is posted through a Handler and then runOnUiThread, so mcontext must be an
        // Activity. The inner block checks the dialog again because it may already have been
        // dismissed when the runnable runs, and nulling it makes later calls do nothing.
        if (dialog != null) {
            System.out.println("<<<checking MeUserSDKMevo.hideProgressDialog " + dialog.isShowing());
        }
        if (mcontext != null)
            if (dialog != null && dialog.isShowing()) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((Activity) mcontext).runOnUiThread(new Runnable() {
                            public void run() {
                                if (mcontext != null && dialog != null
                                        && dialog.isShowing()) {
                                    dialog.dismiss();
                                    dialog = null;
                                }
                            }
                        });

                    }
                }, 0);
            }
    }

    /**
     * Returns meUserSDK when it is set; otherwise constructs a fresh instance, which registers a
     * receiver and initialises Facebook again.
     */
    public static MeUserSDKMevo getInstance(Context mcontext, IResponseHandler iResponseHandler) {
        if (meUserSDK == null)
            return new MeUserSDKMevo(mcontext, iResponseHandler);
        else
            return meUserSDK;
    }

    /**
     * Later dialogs, controllers, casts and intents use the new context, while the receiver stays
     * registered with the context used at construction.
     */
    public void updateContext(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * Rejects null, the empty string, "NA" in any case, and anything that fails
     * MegoUserUtility.EMAIL_ADDRESS_PATTERN; "NA" is the placeholder the class uses for missing
     * values.
     */
    private boolean checkEmailValidation(String email) {
        return (email != null && !email.equals("") && !email.equalsIgnoreCase("NA")
                && MegoUserUtility.EMAIL_ADDRESS_PATTERN.matcher(email).matches());
    }

    /**
     * Accepts any non-empty value other than "NA" with at least four characters: "abc" fails and
     * "abcd" passes.
     */
    private boolean checkPasswordValidation(String password) {
        return (password != null && !password.equals("") && !password.equalsIgnoreCase("NA")
                && password.length() >= 4);
    }


    /**
     * <Method> : initialize <Description> : This method can be used to initialize process.
     */
    public void initialize(MegoUserType type, String emailid, String password) throws MegoUserException {

        boolean result = true;
        if (type == MegoUserType.EMAIL_REG || type == MegoUserType.EMAIL_LOGIN) {
            result = checkEmailValidation(emailid) && checkPasswordValidation(password);
        } else if (type == MegoUserType.FORGOT_PASW) {
            result = checkEmailValidation(emailid);
        }

        if (result) {
            current_type = type;
            switch (type) {
                case FACEBOOK_REG:
                case FACEBOOK_LOGIN:
                    onFacebookInitiate();
                    break;
                case GOOGLE_REG:
                case GOOGLE_LOGIN:
                    onGoogleInitiate();
                    break;
                case EMAIL_REG:
                case EMAIL_LOGIN:
                    // The email flow goes straight to the network, so the dialog is shown here;
                    // Facebook shows it in onSuccess and Google in onGoogleInitiate.
                    showProgressDialog();
                    onEmailInitiate(emailid, password);
                    break;
                // No progress dialog is shown for a reset; the reply to request 6 reaches
                // responseHandler as FORGOT_PASW.
                case FORGOT_PASW:
                    onForgotInitiate(emailid);
                    break;
                // Only records current_type; profile updates go through updateProfileDetails
                // instead.
                case PROFILE_UPDATE:
                    break;
            }
        } else {
            throw new MegoUserException(110, "Invalid details");
        }
    }

    /**
     * Passes a null password, so with EMAIL_REG or EMAIL_LOGIN validation fails and
     * MegoUserException 110 is thrown.
     */
    public void initialize(MegoUserType type, String emailid) throws MegoUserException {
        initialize(type, emailid, null);
    }

    /**
     * With no email or password, only the social types, PROFILE_UPDATE and FORGOT_PASW are
     * meaningful; FORGOT_PASW then fails validation and throws.
     */
    public void initialize(MegoUserType type) throws MegoUserException {
        initialize(type, null, null);
    }

    /**
     * Replaces the stored custom fields before starting, and they stay in place for later flows.
     */
    public void initialize(ArrayList<ProfileCustomField> customFeilds, MegoUserType type, String emailid) throws MegoUserException {
        this.customFeilds = customFeilds;
        initialize(type, emailid, null);
    }

    public void initialize(ArrayList<ProfileCustomField> customFeilds, MegoUserType type) throws MegoUserException  {
        this.customFeilds = customFeilds;
        initialize(type, null, null);
    }

    /**
     * Presets names and gender from bs before starting. A Google or Facebook flow overwrites them
     * when the provider data arrives, while an email flow sends them unchanged.
     */
    public void initialize(ArrayList<ProfileCustomField> customFeilds, MegoUserType type, BasicSetupMevo bs) throws MegoUserException {
        this.firstname = bs.firstname;
        this.lastname = bs.lastname;
        this.gender = bs.gender;
        this.customFeilds = customFeilds;
        initialize(type, bs.email, bs.password);
    }

    /**
     * The reply to request 6 is handled in onResponseObtained, which echoes the stored emailid
     * back in the response.
     */
    private void onForgotInitiate(String emailid) {
        this.emailid = emailid;
        ForgetPasswordRequest passwordRequest = new ForgetPasswordRequest(mcontext);
        passwordRequest.emailid = emailid;
        new MegoUserController(mcontext, this, 6, true)
                .makeForgotPass_Request(passwordRequest);
    }

    /**
     * The result returns through the callback registered in fb_init, and that callback fires only
     * after onActivityResult has passed the login result to callbackManager.
     */
    private void onFacebookInitiate() {
        LoginManager.getInstance().logInWithReadPermissions((Activity) mcontext, Arrays.asList(FEILDS_ARRAY));
    }

    /**
     * The flag makes repeated calls do nothing until it is reset. On success the provider profile
     * fills the shared fields and registration or login continues; on error the dialog is hidden
     * and responseHandler is not called.
     */
    private void onGoogleInitiate() {
        if (!isGoogleInitiated) {
            showProgressDialog();
            isGoogleInitiated = true;
            if (current_type == MegoUserType.GOOGLE_REG) {
                gPlusAuthR29 = new GPlusAuthR29(mcontext, GPlusAuthR29.MegoUserType.GOOGLE_REG);
            } else {
                gPlusAuthR29 = new GPlusAuthR29(mcontext, GPlusAuthR29.MegoUserType.GOOGLE_LOGIN);
            }
            gPlusAuthR29.connectGPlus(new GPlusAuthR29.googleCallback() {
                @Override
                public void ondone(GPlusUser temp, Exception e) {
                    if (e == null) {
                        firstname = temp.getFirstName();
                        lastname = temp.getLastName();
                        emailid = temp.getEmailId();
                        channel = temp.getChannel();
                        password = "NA";
                        // getAge must be a decimal integer string; otherwise parseInt throws
                        // NumberFormatException and onBasicSetupComplete is not reached.
                        age = Integer.parseInt(temp.getAge());
                        gender = temp.getGender();
                        // The picture is decoded with a bound of 256 only when a non-empty local
                        // path is given; otherwise user_profile keeps whatever it held before.
                        if (temp.getLocalImgPath() != null && !temp.getLocalImgPath().equals(""))
                            user_profile = MegoUserUtility.decodeFile(new File(temp.getLocalImgPath()),
                                    256);
                        onBasicSetupComplete();
                    } else {
                        isGoogleInitiated = false;
                        hideProgressDialog();
                    }
                }
            });
        }
    }

    /**
     * These static accessors read MegoUserData directly, so they work without getInstance.
     */
    public static boolean isLoggedIn(Context mcontext) {
        return MegoUserData.getInstance(mcontext).getIsUserLoggedIn();
    }

    public static boolean isRegistered(Context mcontext) {
        return MegoUserData.getInstance(mcontext).getIsUserRegistered();
    }

    public static String getMewardId(Context mcontext) {
        return MegoUserData.getInstance(mcontext).getMewardId();
    }

    public static String getTokenKey(Context mcontext) {
        return MegoUserData.getInstance(mcontext).getTokenKey();
    }

    /**
     * Returns a new builder each call; pass it to updateProfileDetails.
     */
    public UserProfileDetails.ProfileBuilder getUserObject() {
        return new UserProfileDetails.ProfileBuilder(mcontext);
    }

    /**
     * For an anonymous user, a logout request tagged 22 is sent on its own controller. Its reply
     * stores a new mewardid, tokenkey and install date, then marks the user registered, logged in,
     * status 2, with the app token key as email. A JSON parse failure skips storing but still
     * completes, and a MegoUserException reports failure with the raw reply.
     */
    public static void logout(final Activity context, final SDK_.ILogout iLogout) {
        MegoUser.getInstance(context);
        if (MegoUser.isAnonymous()) {
            MegoUserController controller = new MegoUserController(context, new MegoUserResponse() {
                @Override
                public void onResponseObtained(Object object, int requestId, boolean isTrue) {
                    try {
                        AuthorisedPreference preference = new AuthorisedPreference(context);
                        AuthorizationResponse authResponse = new AuthorizationResponse();
                        try {
                            JSONObject jsonObject = new JSONObject(object.toString());
                            authResponse.Meward_Id = jsonObject.getString("mewardid");
                            authResponse.tokenkey = jsonObject.getString("tokenkey");
                            authResponse.app_installed_date = jsonObject.getString("app_installed_date");
                            preference.setMewardId(authResponse.Meward_Id);
                            preference.setTokenKey(authResponse.tokenkey);
                            preference.setInstalledDate(authResponse.app_installed_date);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SDK_.logoutAnon(context);
                        MegoUserData share = MegoUserData.getInstance(context);
                        share.setUserRegistered(true);
                        share.setUserLoggedIn(true);
                        share.setUser_Status(2);
                        share.setUserEmailId(share.getAppTokenKey());
                        iLogout.onDone(true, "");
                    } catch (MegoUserException e) {
                        e.printStackTrace();
                        iLogout.onDone(false, object.toString());
                    }
                }

                @Override
                public void onErrorObtained(String error, int requestId) {
                    iLogout.onDone(false, error);
                }
            }, 22);
            controller.makeMevoLogoutRequest(new MevoLogoutRequest(context));
        } else {
            SDK_.logout(context, iLogout);
        }
    }

    /**
     * A null path is ignored and iUpdateImage is not called. The reply arrives as request 20 in
     * onResponseObtained or onErrorObtained.
     */
    public void updateProfilePicture(String path, IUpdateImage iUpdateImage) {
        if (path != null) {
            this.iUpdateImage = iUpdateImage;
            ProfilePicUpdate profilePic = new ProfilePicUpdate(mcontext);
            profilePic.profilepic = path;
            new MegoUserController(mcontext, this, 20)
                    .makeProfilePicRequest(profilePic);
        }
    }

    /**
     * The builder is built once and copied by makeProfileDetails before sending, so the
     * fetchProfile=false path returns what was sent. With fetchProfile true, the server profile is
     * fetched again after success. On failure the builder is cleared and responseHandler is not
     * called.
     */
    public void updateProfileDetails(UserProfileDetails.ProfileBuilder profileUpdate, final boolean fetchProfile) {
        MegoUser.getInstance((Activity) mcontext);
        AccountHandler handler = new AccountHandler(mcontext);
        final UserProfileDetails builder = profileUpdate.build();
        final ProfileDetailsResponse response = makeProfileDetails(builder);

        handler.updateProfileDetails(builder, new IUpdateAccount() {
            @Override
            public void onComplete(MegoUserException exception) {
                if (exception == null) {
                    if (fetchProfile) {
                        new AccountHandler(mcontext).fetchProfileDetails(new IFetchAccount() {
                            @Override
                            public void onComplete(MegoUserException e, ProfileDetailsResponse response) {

                                // A null email, or one that fails Patterns.EMAIL_ADDRESS such as
                                // an empty string, is replaced by the app token key before the
                                // handler sees it.
                                if (response.email == null
                                        || !Patterns.EMAIL_ADDRESS.matcher(response.email).matches())
                                    response.email = share.getAppTokenKey();

                                responseHandler.onResponse(MegoUserType.PROFILE_UPDATE, e, response);
                            }
                        });

                    } else {
                        System.out.println("<<<checking MeUserSDKMevo.updateProfile fetchProfile false responseHandler "
                                + responseHandler);

                        responseHandler.onResponse(MegoUserType.PROFILE_UPDATE, exception, response);
                    }
                } else {
                    builder.clearObject();
                }
            }

        });
    }

    /**
     * Copies the request fields into a response object; channel is not among them, so it stays
     * unset.
     */
    private ProfileDetailsResponse makeProfileDetails(UserProfileDetails builder) {
        ProfileDetailsResponse response = new ProfileDetailsResponse();
        response.email = builder.getEmail();
        response.registrationmode = builder.getRegistrationMode();
        response.firstname = builder.getFirstname();
        response.lastname = builder.getLastname();
        response.agegroup = builder.getAgegroup();
        response.gender = builder.getGender();
        response.anniversary = builder.getAnniversary();
        response.birthday = builder.getBirthday();
        response.relationship = builder.getRelationship();
        response.address = builder.getAddress();
        response.city = builder.getCity();
        response.country = builder.getCountry();
        response.countrycode = builder.getCountryCode();
        response.state = builder.getState();
        response.custom = builder.getCustom_fields();
        response.profilepic = builder.getProfilepic();

        return response;
    }

    /**
     * Status 0 or below gives no callback. Status 2 answers true at once with no network call. Any
     * other positive status sends a request tagged 5 and reports whether the returned status is 2;
     * for example stored 1 and returned 2 gives true. Errors and parse failures give no callback.
     */
    public static void isEmailVerified(Context mcontext, final IEmailVerification emailVerification) {
        int status = MegoUserData.getInstance(mcontext).getUserStatus();
        if (status > 0) {
            if (status == 2) {
                emailVerification.onEmailVerifResponse(true);
            } else {
                final MegoUserController userController = new MegoUserController(mcontext, new MegoUserResponse() {
                    @Override
                    public void onResponseObtained(Object object, int requestId, boolean isTrue) {
                        Gson gson = new Gson();
                        RegResponse syncResponse;
                        try {
                            syncResponse = gson.fromJson(object.toString(), RegResponse.class);
                            emailVerification.onEmailVerifResponse(syncResponse.status == 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onErrorObtained(String error, int requestId) {
                    }
                }, 5);
                IsRegisteredRequest registeredRequest = new IsRegisteredRequest(mcontext);
                registeredRequest.email_phone = MegoUserData.getInstance(mcontext).getUserEmailId();
                userController.makeIsRegistered_Request(registeredRequest);
            }
        }
    }

    /**
     * Email flows have no age data or picture, so agegroup is "0" and imagepath "NA"; names and
     * gender are left as set by the BasicSetupMevo overload or an earlier flow.
     */
    private void onEmailInitiate(String emailid, String password) {
        channel = "Email";
        this.emailid = emailid;
        this.password = password;
        agegroup = "0";
        imagepath = "NA";
        onBasicSetupComplete();
    }

    /**
     * The lifecycle hooks onStart and onStop do nothing; only onDestroy and onActivityResult
     * matter.
     */
    public void onStart() {
    }

    public void onStop() {

    }

    /**
     * Stops the token tracker, removes the SMS receiver and releases the Google helper; call it
     * once when the host is destroyed.
     */
    public void onDestroy() {
        if (accessTokenTracker != null)
            accessTokenTracker.stopTracking();

        LocalBroadcastManager.getInstance(mcontext).unregisterReceiver(mMessageReceiver);
        if (gPlusAuthR29 != null) gPlusAuthR29.onDestroy();
    }

    /**
     * Both sign-in helpers get the same result; Facebook errors are printed and swallowed so the
     * Google path is not disturbed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (gPlusAuthR29 != null)
            gPlusAuthR29.onActivityResult(requestCode, resultCode, data);
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * callbackManager must exist before registerCallback uses it. The tracker's callback is empty,
     * but it is stopped in onDestroy. Cancel and error are reported as FACEBOOK_REG failures
     * whatever current_type is.
     */
    private void fb_init() {
        System.out.println("<<<checking MeUserSDKMevo.fb_init");
        callbackManager = CallbackManager.Factory.create();
        FacebookSdk.sdkInitialize(mcontext);
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(
                    AccessToken oldAccessToken,
                    AccessToken currentAccessToken) {
            }
        };

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                System.out.println("<<<checking MeUserSDKMevo.onSuccess facebook");
                // The dialog is shown only after Facebook approves, because the login screen
                // itself comes from the SDK.
                showProgressDialog();
                fb_fetchUserInfo();
            }

            @Override
            public void onCancel() {
                System.out.println("<<<checking MeUserSDKMevo.onCancel");
                sendMessage(false, MegoUserType.FACEBOOK_REG, "cancelled by user", false);
            }

            @Override
            public void onError(FacebookException error) {
                System.out.println("<<<checking MeUserSDKMevo.onError facebook");
                sendMessage(false, MegoUserType.FACEBOOK_REG, error.getLocalizedMessage(), false);
            }

        });
    }

    /**
     * With no current token, user is cleared and nothing is reported. Otherwise the me request
     * asks for REQUEST_FIELDS, and the reply picks the next step: a failure message, the
     * registration path through fb_updateUI, or the login path through process.
     */
    private void fb_fetchUserInfo() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            GraphRequest request = GraphRequest.newMeRequest(token,
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object,
                                                GraphResponse response) {
                            user = object;
                            if (user != null) {
                                firstname = user.optString(FNAME);
                                lastname = user.optString(LNAME);
                                emailid = user.optString(EMAIL);
                                channel = "Facebook";
                                password = "NA";
                                try {
                                    // Uses the lower bound of age_range, for example {"min":21}
                                    // gives age 21 and agegroup "21"; a missing age_range throws
                                    // JSONException, which is printed, and the old values are
                                    // kept.
                                    JSONObject range = user.getJSONObject(AGE_RANGE);
                                    age = range.optInt("min");
                                    agegroup = String.valueOf(age);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Capitalises the first letter only for values longer than three
                                // characters, for example "female" becomes "Female" and "male"
                                // becomes "Male"; shorter values pass unchanged.
                                String gen_str = user.optString(GENDER);
                                if (!gen_str.equals("") && gen_str.length() > 3) {
                                    gen_str = Character.toUpperCase(gen_str.charAt(0)) + gen_str.substring(1);
                                }
                                gender = gen_str;
                                // Without an email nothing can be registered, so the token is
                                // cleared and the failure is both reported and displayed.
                                if (emailid.equals("")) {
                                    fb_Logout();
                                    sendMessage(false, MegoUserType.FACEBOOK_REG, "could not retreive email id from facebook", false);
                                    MegoUserUtility.display(mcontext, "could not retreive email id from facebook");
                                } else if (current_type == MegoUserType.FACEBOOK_REG) {
                                    fb_updateUI();
                                } else {
                                    process(emailid, "Facebook");
                                }
                            } else {
                                fb_Logout();
                                sendMessage(false, MegoUserType.FACEBOOK_REG, "Unable to retreive email id from facebook, Please try again", false);
                                MegoUserUtility.display(mcontext, "Unable to retreive email id from facebook, Please try again");
                            }
                        }
                    });
            Bundle parameters = new Bundle();
            parameters.putString(FIELDS, REQUEST_FIELDS);
            request.setParameters(parameters);
            // Runs asynchronously, so the callback above sets the shared fields later, not before
            // this method returns.
            GraphRequest.executeBatchAsync(request);
        } else {
            user = null;
        }
    }

    /**
     * With a token and a loaded user it requests the picture, otherwise it shows default or
     * logged-out label states. The registration request is sent from fb_processImageResponse, so
     * only the downloadAsync branch leads on to process.
     */
    private void fb_updateUI() {
        boolean enableButtons = AccessToken.getCurrentAccessToken() != null;
        if (enableButtons) {
            connectedStateLabel.setTextColor(mcontext.getResources().getColor(android.R.color.black));
            connectedStateLabel.setShadowLayer(1, 0, -1, mcontext.getResources().getColor(android.R.color.black));
            if (user != null) {
                ImageRequest profilePictureRequest = fb_getImageRequest();
                if (profilePictureRequest != null) {
                    Uri profilePictureUri = profilePictureRequest.getImageUri();
                    if (!profilePictureUri.equals(connectedStateLabel.getTag())) {
                        // A cached drawable is reused only when the Graph user id matches the id
                        // stored when it was downloaded.
                        if (user.optString(ID).equals(userProfilePicID)) {
                            connectedStateLabel.setCompoundDrawables(null, userProfilePic, null, null);
                            connectedStateLabel.setTag(profilePictureUri);
                        } else
                            ImageDownloader.downloadAsync(profilePictureRequest);
                    }
                }
                connectedStateLabel.setText(user.optString(NAME));

            } else {
                connectedStateLabel.setText(R.string.megouser_loggedin);
                Resources resources = mcontext.getResources();
                Drawable defaultPic = resources.getDrawable(R.drawable.megouser_default_pic);
                defaultPic.setBounds(0, 0, resources.getDimensionPixelSize(
                        R.dimen.megouser_usersettings_fragment_profile_picture_width),
                        resources.getDimensionPixelSize(
                                R.dimen.megouser_usersettings_fragment_profile_picture_height));
                connectedStateLabel.setCompoundDrawables(null, defaultPic, null, null);
            }

        } else {
            int color = mcontext.getResources().getColor(android.R.color.black);
            connectedStateLabel.setTextColor(color);
            connectedStateLabel.setShadowLayer(0, 0, 0, color);
            connectedStateLabel.setText(R.string.megouser_notloggedin);
            connectedStateLabel.setCompoundDrawables(null, null, null, null);
            connectedStateLabel.setTag(null);
        }
    }

    /**
     * Asks for a square picture with side share.getPictureSize(); the callback reads the user id
     * again when the image arrives.
     */
    private ImageRequest fb_getImageRequest() {
        return new ImageRequest.Builder(mcontext, ImageRequest
                .getProfilePictureUri(user.optString(ID), share.getPictureSize(), share.getPictureSize()))
                .setCallerTag(mcontext)
                .setCallback(new ImageRequest.Callback() {
                    @Override
                    public void onCompleted(ImageResponse response) {
                        fb_processImageResponse(user.optString(ID), response);
                    }

                }).build();
    }

    /**
     * A null response or bitmap stops here. Otherwise the image is saved as reg_profile.jpg so
     * imagepath is set before process sends the setup request, and the drawable is then cached
     * with its id and URI tag.
     */
    private void fb_processImageResponse(String id, ImageResponse response) {
        if (response != null) {
            user_profile = response.getBitmap();
            if (user_profile != null) {
                imagepath = MegoUserUtility.saveImage(mcontext, user_profile, "reg_profile.jpg", false);
                process(emailid, "Facebook");
                BitmapDrawable drawable = new BitmapDrawable(mcontext.getResources(), user_profile);
                drawable.setBounds(0, 0, share.getPictureSize(), share.getPictureSize());
                userProfilePic = drawable;
                userProfilePicID = id;
                connectedStateLabel.setCompoundDrawables(null, drawable, null, null);
                connectedStateLabel.setTag(response.getRequest().getImageUri());
            }
        }
    }

    /**
     * Returns true only when an unexpired token existed and was cleared; no token or an expired
     * one returns false. Request 3 uses this result to decide whether a Facebook registration is
     * stored.
     */
    private boolean fb_Logout() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            if (!token.isExpired()) {
                AccessToken.setCurrentAccessToken(null);
                return AccessToken.getCurrentAccessToken() == null;
            }
        }
        return false;
    }

    /**
     * Throws -1 when the user is not registered or not logged in. A stored contact other than "NA"
     * that is SMS-verified is returned at once with isTrue false; otherwise the SMS screen opens
     * and the answer comes later through mMessageReceiver.
     */
    public void getUserContact(IContactCallback contactCallback) throws MegoUserException {
        this.contactCallback = contactCallback;

        if (!share.getIsUserRegistered()) {
            String msg = "You're not registered";
            throw new MegoUserException(-1, msg);
        } else if (!share.getIsUserLoggedIn()) {
            String msg = "You're not logged in";
            throw new MegoUserException(-1, msg);
        } else {
            if (!share.getUserContac().equalsIgnoreCase("NA")
                    && share.getSMSVerificationStatus()) {
                contactCallback.ondone(share.getUserContac(), null, false);
            } else
                showRegSMS(true, true);
        }

    }

    /**
     * The extras tell MegoUserSMSMevo how it was opened; its result comes back as the "sms_mevo"
     * broadcast.
     */
    private void showRegSMS(boolean isMyAccount, boolean showSkip) {
        System.out.println("<<<checking MeUserSDKMevo.showRegSMS() " + share.getThemeType());
        Intent sms = new Intent(mcontext, MegoUserSMSMevo.class);
        sms.putExtra("isLaunched", true);
        sms.putExtra("isMyAccount", isMyAccount);
        sms.putExtra("showSkip", showSkip);
        mcontext.startActivity(sms);
    }

    /**
     * <Method> : onBasicSetupComplete <Description> : This method is invoked after finishing the basic setup
     */
    private void onBasicSetupComplete() {
        // Registration types encode the picture asynchronously, then fill both the request and
        // userdata in the callback and send request 3. Login types send request 4, and other types
        // do nothing.
        if (current_type == MegoUserType.EMAIL_REG || current_type == MegoUserType.FACEBOOK_REG
                || current_type == MegoUserType.GOOGLE_REG) {
            System.out.println("<<<checking onbasic EMAIL_REG");
            final BasicSetupRequest setupRequest = new BasicSetupRequest(mcontext);
            userdata = new UserData();
            // Email registration sends no picture, even if a bitmap is left over from an earlier
            // social flow.
            if (current_type == MegoUserType.EMAIL_REG) user_profile = null;
            MegoUserUtility.getInstance().getBase64String(user_profile, new MegoUserUtility.IImageEncoder() {
                @Override
                public void onDone(String b64) {
                    userdata.profilepic = b64;
                    setupRequest.firstname = userdata.firstname = firstname;
                    setupRequest.lastname = userdata.lastname = lastname;
                    setupRequest.channel = userdata.channel = channel;
                    setupRequest.emailid = userdata.emailid = emailid;
                    setupRequest.password = password;
                    setupRequest.agegroup = userdata.agegroup = agegroup;
                    setupRequest.gender = userdata.gender = gender;
                    if (customFeilds.size() > 0) {
                        setupRequest.custom = userdata.custom = customFeilds;
                    }
                    try {
                        // An encryption failure is printed and the request is still sent with
                        // encript_email unset.
                        setupRequest.encript_email = SharedEncryption.encryptStack("REPLACE_WITH_KEY", emailid);
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    // Age and the local image path are stored only in userdata, which is saved
                    // locally after a successful reply; they are not sent.
                    userdata.age = age;
                    userdata.local_imagepath = imagepath;
                    if (customFeilds.size() > 0) setupRequest.custom = customFeilds;
                    new MegoUserController(mcontext, MeUserSDKMevo.this, 3, false)
                            .makeBasicSetup_Request(setupRequest);
                }
            });
        } else if (current_type == MegoUserType.EMAIL_LOGIN || current_type == MegoUserType.FACEBOOK_LOGIN
                || current_type == MegoUserType.GOOGLE_LOGIN) {
            System.out.println("<<<checking onbasic EMAIL_LOGIN");
            makeLoginRequest();
        }
    }

    /**
     * The arguments play no part; registration or login uses emailid and channel from the fields.
     */
    private void process(String user_id, String channel) {
        onBasicSetupComplete();
    }

    /**
     * Routes by request id, and any exception is printed. For request 3 on Facebook, the catch
     * still clears the token so no session is left behind.
     */
    @Override
    public void onResponseObtained(Object object, int requestId, boolean isTrue) {
        Gson gson = new Gson();
        try {
            if (requestId == 3) {
                isGoogleInitiated = false;
                boolean isPass = false;
                // A null parse result reports "Server Error", but execution continues, and the
                // null check below keeps anything from being stored.
                RegMultiResponse reg_response = gson.fromJson(object.toString(), RegMultiResponse.class);
                if (reg_response == null) {
                    sendMessage(false, current_type, "Server Error", false);
                }
                // Google passes outright, while Facebook passes only if fb_Logout cleared a live
                // token; an expired Facebook token therefore stores nothing.
                if (channel.equalsIgnoreCase("Google")) isPass = true;
                else if (channel.equalsIgnoreCase("Facebook")) isPass = fb_Logout();
                // State is written before sendMessage, so the handler and the profile fetch see
                // the registered and logged-in user. mewardid and tokenkey are saved only when
                // MegoUserUtility.isValid accepts them.
                if (reg_response != null && reg_response.status >= 1
                        && (channel.equalsIgnoreCase("Email") || isPass)) {

                    regdb.updateCustomFeild(MegoUserUtility.getEmailFeild(userdata.emailid));
                    share.setUserEmailId(userdata.emailid);
                    share.setBasicInfo(MegoUserUtility.writeValueAsString(userdata));
                    share.setUserRegistered(true);
                    share.setUser_Status(reg_response.status);
                    if (MegoUserUtility.isValid(reg_response.mewardid)) {
                        authorisedPreference.setMewardId(reg_response.mewardid);
                        share.setMewardId(reg_response.mewardid);
                    }
                    if (MegoUserUtility.isValid(reg_response.tokenkey)) {
                        authorisedPreference.setTokenKey(reg_response.tokenkey);
                        share.setTokenKey(reg_response.tokenkey);
                    }
                    share.setLastLoginTime(System.currentTimeMillis());
                    share.setUserLoggedIn(true);
                    // A non-empty picture is uploaded, and a failed upload is retried once; the
                    // success message is sent after the first success or after the retry, whatever
                    // its result.
                    if (userdata.profilepic != null && !userdata.profilepic.equals("") && !userdata.profilepic.equals("NA")) {
                        ProfilePicHandler.updateProfilePicture(mcontext, userdata.profilepic, new ProfilePicHandler.ProfilePic() {
                            @Override
                            public void onDone(Object object, boolean isTrue) {
                                if (isTrue)
                                    sendMessage(true, current_type, reg_response.msg, true);
                                else
                                    ProfilePicHandler.updateProfilePicture(mcontext, userdata.profilepic, new ProfilePicHandler.ProfilePic() {
                                        @Override
                                        public void onDone(Object object, boolean isTrue) {
                                            sendMessage(true, current_type, reg_response.msg, true);
                                        }
                                    });

                            }
                        });
                    } else
                        sendMessage(true, current_type, reg_response.msg, true);
                    // Runs right after the upload or message starts, without waiting for the
                    // picture callbacks.
                    regdb.insertUserDetails(new UserRequiredData(mcontext));
                }
            } else if (requestId == 6) {
                // Stores the returned status and answers FORGOT_PASW with the email that was
                // entered.
                RegResponse reg_response = gson.fromJson(object.toString(), RegResponse.class);
                if (reg_response == null) {
                    sendMessage(true, current_type, "Server Error", false);
                }

                share.setUser_Status(reg_response.status);
                ProfileDetailsResponse response = new ProfileDetailsResponse();
                response.email = emailid;
                responseHandler.onResponse(MegoUserType.FORGOT_PASW, null, response);


            } else if (requestId == 4) {
                // The Facebook token is cleared after any login reply, whatever the status. A
                // status of 1 or more stores the session, and sendMessage with isFetch true
                // fetches the full profile for the handler.
                RegMultiResponse reg_response = gson.fromJson(object.toString(), RegMultiResponse.class);

                if (channel.equalsIgnoreCase("Facebook")) {
                    fb_Logout();
                }
                if (reg_response.status >= 1) {
                    share.setUserRegistered(true);
                    share.setUserEmailId(emailid);
                    share.setUser_Status(reg_response.status);
                    if (MegoUserUtility.isValid(reg_response.mewardid)) {
                        authorisedPreference.setMewardId(reg_response.mewardid);
                        share.setMewardId(reg_response.mewardid);
                    }
                    if (MegoUserUtility.isValid(reg_response.tokenkey)) {
                        authorisedPreference.setTokenKey(reg_response.tokenkey);
                        share.setTokenKey(reg_response.tokenkey);
                    }
                    share.setLastLoginTime(System.currentTimeMillis());
                    share.setUserLoggedIn(true);
                    sendMessage(true, current_type, reg_response.msg, true);
                    regdb.insertUserDetails(new UserRequiredData(mcontext));
                } else {
                    sendMessage(false, current_type, reg_response.msg, false);
                }
            } else if (requestId == 20) {
                JSONObject jsonObject = new JSONObject(object.toString());
                // optString gives an empty string rather than null when profilepic is absent, so
                // with a callback present that empty value is stored and onDone still runs with
                // the raw reply.
                String img = jsonObject.optString("profilepic");
                if (iUpdateImage != null && img != null) {
                    share.setUser_ImgPath(img);
                    iUpdateImage.onDone(null, object.toString());
                }
            } else if (requestId == 21) {
                // A successful deletion reports a null exception; nothing is changed locally.
                if (iRemoveImage != null) {

                    iRemoveImage.onDone(null);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (requestId == 3) {
                if (channel.equalsIgnoreCase("Google")) {
                } else if (channel.equalsIgnoreCase("Facebook")) {
                    fb_Logout();
                }
            }
        }
    }

    /**
     * Error bodies are parsed as the same types used for success. A body that is not JSON makes
     * Gson throw, and the catch only prints it and, for request 3 on Facebook, clears the token.
     */
    @Override
    public void onErrorObtained(String error, int requestId) {

        Gson gson = new Gson();
        try {
            if (requestId == 3) {
                // A null parse reports "Server Error" and keeps isGoogleInitiated set; otherwise
                // the flag is reset, the server message is shown as well as reported.
                RegMultiResponse reg_response = gson.fromJson(error, RegMultiResponse.class);
                if (reg_response == null) {
                    sendMessage(false, current_type, "Server Error", false);
                } else {
                    isGoogleInitiated = false;
                    if (channel.equalsIgnoreCase("Google")) {
                    } else if (channel.equalsIgnoreCase("Facebook")) {
                        fb_Logout();
                    }
                    MegoUserUtility.display(mcontext, reg_response.msg);
                    sendMessage(false, current_type, reg_response.msg, false);
                }
            } else if (requestId == 4) {
                // The reported type depends on channel, not current_type: Google gives GOOGLE_REG,
                // Facebook gives FACEBOOK_REG and clears the token, Email gives EMAIL_LOGIN, and
                // anything else uses current_type.
                RegMultiResponse reg_response = gson.fromJson(error, RegMultiResponse.class);
                if (reg_response == null) {
                    sendMessage(false, current_type, "Server Error", false);
                } else {
                    ProfileDetailsResponse response = new ProfileDetailsResponse();
                    response.email = emailid;
                    if (channel.equalsIgnoreCase("Google")) {
                        sendMessage(false, MegoUserType.GOOGLE_REG, reg_response.msg, false);
                    } else if (channel.equalsIgnoreCase("Facebook")) {
                        sendMessage(false, MegoUserType.FACEBOOK_REG, reg_response.msg, false);
                        fb_Logout();
                    } else if (channel.equalsIgnoreCase("Email")) {
                        sendMessage(false, MegoUserType.EMAIL_LOGIN, reg_response.msg, false);
                    } else {
                        sendMessage(false, current_type, reg_response.msg, false);
                    }
                    MegoUserUtility.display(mcontext, reg_response.msg);
                }
                // Reset on every request-4 error, parsed or not, so Google sign-in can be started
                // again.
                isGoogleInitiated = false;
            } else if (requestId == 6) {
                RegResponse rep_response = gson.fromJson(error, RegResponse.class);
                if (requestId == 6) {
                    sendMessage(false, MegoUserType.FORGOT_PASW, rep_response.msg, false);
                }
            } else if (requestId == 20) {
                if (iUpdateImage != null)
                    iUpdateImage.onDone(new MegoUserException(-1, error), "NA");
            } else if (requestId == 21) {
                JSONObject jsonObject = new JSONObject(error);
                String msg = jsonObject.optString("msg");
                if (iRemoveImage != null)
                    iRemoveImage.onDone(new MegoUserException(-1, msg));
            }

        } catch (Exception e) {
            e.printStackTrace();

            System.out.println("<<<checking MeuserSDKMEVO onerrorobtained exception");
            if (requestId == 3) {
                if (channel.equalsIgnoreCase("Google")) {
                } else if (channel.equalsIgnoreCase("Facebook")) {
                    fb_Logout();
                }
            }
        }
    }

    /**
     * Throws code 107 for an unregistered user; a null callback sends nothing. The reply is
     * handled as request 21.
     */
    public void removeProfilePicture(IRemoveImage iRemoveImage) throws MegoUserException {
        if (!share.getIsUserRegistered())
            throw new MegoUserException(107, "You're not registered");
        else if (iRemoveImage != null) {
            this.iRemoveImage = iRemoveImage;
            new MegoUserController(mcontext, this, 21)
                    .makePictureDeleteRequest(new PictureDeleteRequest(mcontext));
        }
    }

    /**
     * Handles only id 3 broadcasts, and only while a contactCallback is pending; other ids are
     * ignored.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            String data = intent.getStringExtra("message");
            MegoUserException e = null;
            // The exception is built only when status is false or missing, so a true status
            // without SMS verification reports "NA" with a null exception.
            if (!intent.getBooleanExtra("status", false)) {
                e = new MegoUserException(-1, data);
            }
            int type = intent.getIntExtra("id", 0);
            if (contactCallback != null) {
                if (type == 3) {
                    if (share.getSMSVerificationStatus())
                        contactCallback.ondone(share.getUserContac(), null, true);
                    else
                        contactCallback.ondone("NA", e, true);
                }
            }

        }
    };

    /**
     * For FORGOT_PASW the handler gets only the email. Otherwise, with isFetch false it gets
     * userdata fields and the exception built here. With isFetch true this method does not call
     * the handler; the fetch callback does, with current_type and the fetch's own exception.
     */
    private void sendMessage(boolean isFetch, MegoUserType type, String message, boolean successResponse) {
        System.out.println("<<<checking MeUserSDKMevo.sendMessage");
        MegoUserException exception = null;
        if (!successResponse) {
            exception = new MegoUserException(-1, message);
        }
        if (current_type != MegoUserType.FORGOT_PASW) {

            ProfileDetailsResponse response = makeProfileDetailResponse(isFetch, userdata);
            if (response != null) {
                hideProgressDialog();
                responseHandler.onResponse(type, exception, response);
            }
        } else {
            ProfileDetailsResponse response = new ProfileDetailsResponse();
            response.email = emailid;
            responseHandler.onResponse(type, exception, response);
        }
    }

    private ProfileDetailsResponse makeProfileDetailResponse(boolean isFetch, UserData userdata) {
        ProfileDetailsResponse response = null;
        // The fetch passes true as its first argument, and the callback hides the dialog itself
        // because the caller receives null and skips its own hide.
        if (isFetch) {

            new AccountHandler(mcontext).fetchProfileDetails(true, new IFetchAccount() {
                @Override
                public void onComplete(MegoUserException e, ProfileDetailsResponse response) {
                    hideProgressDialog();
                    responseHandler.onResponse(current_type, e, response);
                }
            });
        } else {
            response = new ProfileDetailsResponse();
            if (userdata != null) {
                response.firstname = userdata.firstname;
                response.lastname = userdata.lastname;
                response.agegroup = userdata.agegroup;
                response.channel = userdata.channel;
                response.gender = userdata.gender;
                response.profilepic = userdata.profilepic;
                response.custom = userdata.custom;
            }
        }

        return response;
    }

    /**
     * Social logins send password "NA" with their channel; the reply returns as request 4.
     */
    private void makeLoginRequest() {
        LoginRequest request = new LoginRequest(mcontext);
        request.channel = channel;
        request.emailid = emailid;
        request.password = password;
        new MegoUserController(mcontext, this, 4, false).makeLoginVerif_Request(request);
    }

    /**
     * Nothing is set up here; the Google helper is created when a Google flow starts in
     * onGoogleInitiate.
     */
    private void gplus_init() {
    }

    /**
     * The REG and LOGIN pairs decide whether onBasicSetupComplete sends a setup or a login
     * request; FORGOT_PASW also changes how sendMessage builds its response.
     */
    public enum MegoUserType {
        FACEBOOK_REG, GOOGLE_REG, FACEBOOK_LOGIN, GOOGLE_LOGIN,
        EMAIL_REG, EMAIL_LOGIN, FORGOT_PASW, PROFILE_UPDATE
    }

    public interface IUpdateUserDetails {
        void onUpdateFeilds();
    }

    /**
     * success carries the raw reply body after an upload and "NA" after an error.
     */
    public interface IUpdateImage {
        void onDone(MegoUserException exception, String success);
    }

    public interface IRemoveImage {
        void onDone(MegoUserException exception);
    }

    /**
     * isTrue is false when a stored verified contact is returned at once and true when the answer
     * comes from the SMS broadcast.
     */
    public interface IContactCallback {
        void ondone(String data, MegoUserException exception, boolean isTrue);

    }

    /**
     * userData may hold only some fields: for example only email after a reset, or only userdata
     * fields when no fetch was made.
     */
    public interface IResponseHandler {
        void onResponse(MegoUserType type, MegoUserException exception, ProfileDetailsResponse userData);
    }

    public interface IEmailVerification {
        void onEmailVerifResponse(boolean isVerified);
    }
}
