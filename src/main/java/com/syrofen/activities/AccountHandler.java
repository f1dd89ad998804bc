/*
 * Sends the user to a registration, SMS verification or profile setup screen based on the stored
 * user status, registration mode and theme. It also fetches and updates profile details through a
 * REST controller that calls back into this class. fetchProfileDetails and updateProfileDetails
 * store the caller's callback in a field and start a controller request tagged 7 or 8.
 * onResponseObtained or onErrorObtained later uses that tag to pick the callback to complete.
 * Profile data from the server goes both to sharedPref and, field by field, to the local database
 * regDb, and getLocalDetails rebuilds a response from regDb when no network fetch is asked for.
 * Each callback sits in a single field, so a second fetch or update started before the first
 * returns replaces the earlier callback.
 */
package com.syrofen.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.syrofen.activities.MAXIM.MegoUserMAXIMMainPageNew;
import com.syrofen.activities.MAXIM.MegoUserMaximProfileSetUpNew;
import com.syrofen.activities.mevolife.MevoProfileSetupNew;
import com.syrofen.activities.zomato.MegoUserProfileSetUpNew;
import com.syrofen.activities.zomato.MegoUserZomatoSmsVerification;
import com.syrofen.activities.zomato.RegistrationActivity;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.beans.UserRequiredData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.sdkinterfaces.IFetchAccount;
import com.syrofen.megouser.sdkinterfaces.IProfileCallback;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.RegMultiResponse;
import com.syrofen.rest.incoming.RegResponse;
import com.syrofen.rest.outgoing.FetchProfileDetails;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the account pages and fetches or updates the user's profile details.
 */
public final class AccountHandler implements MegoUserResponse {
    /**
     * Held through a weak reference and read with get() at each use; note the constructor also
     * passes the context directly to the database helper.
     */
    private final WeakReference<Context>  mContext;
    private final MegoUserData sharedPref;
    private final MegoUserDBase regDb;
    /**
     * Callback for the pending fetch, set by fetchProfileDetails; it is cleared only by
     * onErrorObtained, after it reports a failure.
     */
    private IFetchAccount fetchAccount;
    /**
     * Last parsed server profile; onErrorObtained passes it to the fetch callback, so it is null
     * there until a fetch has succeeded on this instance.
     */
    private ProfileDetailsResponse profileDetailsResponse;
    /**
     * Callback for the pending update; both response handlers null it after calling it once.
     */
    private IUpdateAccount updateaccount;
    /**
     * Details sent with the latest update, read back when request 8 answers so the local database
     * can mirror what was sent.
     */
    private UserProfileDetails userprofiledetails;

    public AccountHandler(Context context){
        mContext = new WeakReference<>(context);
        sharedPref = MegoUserData.getInstance(mContext.get());
        regDb = new MegoUserDBase(context);
    }

    /**
     * Stores the callback in the ProfileListener singleton before routing; the routing itself is
     * the same as in the no-argument overload.
     */
    public void handleMyAccount(IProfileCallback callback)throws MegoUserException{
        ProfileListener.getInstance().set(callback);
        handleMyAccount();
    }

    /**
     * Routes by user status. Status 0 opens email registration in email mode and SMS verification
     * in any other mode. Status 1 opens SMS verification in sms mode, or the account page in email
     * mode if the user is logged in. Statuses 2 and 3 open the account page if the user is logged
     * in. Any other status opens nothing and throws nothing. Failures are gathered into error and
     * errCode and thrown once at the end; errCode stays 0 where a branch sets only a message.
     */
    public void handleMyAccount()throws MegoUserException{
        String error = null;
        int errCode = 0;
        // Both values must be non-null, non-empty and not "NA" (see isValid); otherwise code 103
        // is thrown.
        if (isValid(sharedPref.getMewardId())
                && isValid(sharedPref.getRegConfig())){
            switch (sharedPref.getUserStatus()){
                case 0:
                    if(sharedPref.getReg_mode().equalsIgnoreCase("email")){
                        // Exceptions from the page openers are caught here, so their message is
                        // rethrown below with errCode 0.
                        try {
                            showRegistrationPrompt();
                        } catch (MegoUserException e) {
                            error = e.getMessage();
                        }
                    }else {
                        try {
                            showSMSReg();
                        } catch (MegoUserException e) {
                            error = e.getMessage();
                        }
                    }
                    break;
                case 1:
                    // Unlike case 0, this compares the mode case-sensitively, and an exception
                    // from showSMSReg propagates directly instead of going through error.
                    if(sharedPref.getReg_mode().equals("sms")){
                        showSMSReg();
                    }else if(sharedPref.getReg_mode().equals("email")){
                        if(sharedPref.getIsUserLoggedIn()){
                            showAccount();
                        }else {
                            error = "You're not logged in";
                            errCode = 108;
                        }
                    }
                    break;
                case 2:
                case 3:
                    if(sharedPref.getIsUserLoggedIn()){
                        showAccount();
                    }else {
                        error = "You're not logged in";
                        errCode = 108;
                    }
                    break;
            }
        }else {
            error = "megouser not configured properly";
            errCode = 103;
        }
        // Single throw point for the branches that set error; a caught exception whose
        // getMessage() is null leaves error null, so nothing is thrown.
        if(error!=null){
            throw new MegoUserException(errCode,error);
        }
    }

    /**
     * Opens the SMS verification page
     */
    private void showSMSReg()throws MegoUserException{
        // Only theme7 has an SMS page here; with any other theme nothing opens and no exception is
        // thrown. A missing activity becomes code 107, and any other exception is printed and
        // swallowed.
        try{
            if(sharedPref.getThemeType().equalsIgnoreCase("theme7")){
                Intent intent = new Intent(mContext.get(), MegoUserZomatoSmsVerification.class);
                mContext.get().startActivity(intent);
            }
        }catch (ActivityNotFoundException e){
            throw new MegoUserException(107,"You're not registered");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Picks the profile setup activity by theme: theme5, theme6 or theme7, and theme17 each map to
     * an activity, and any other theme starts nothing. initializeEvent is called before the theme
     * check, so it runs even when no activity starts. Nothing here catches
     * ActivityNotFoundException, so it reaches the caller of handleMyAccount unchanged.
     */
    private void showAccount(){
        ModuleHandler.initializeEvent(mContext.get(),"Profile Setup Page");
        Intent intent = null;
        if(sharedPref.getThemeType().equalsIgnoreCase("theme5")) {
            intent = new Intent(mContext.get(),MegoUserMaximProfileSetUpNew.class);
        } else if(sharedPref.getThemeType().equalsIgnoreCase("theme6") || sharedPref.getThemeType().equalsIgnoreCase("theme7")) {
            intent = new Intent(mContext.get(),MegoUserProfileSetUpNew.class);
        } else if(sharedPref.getThemeType().equalsIgnoreCase("theme17")) {
            intent = new Intent(mContext.get(),MevoProfileSetupNew.class);
        }
        if (intent != null)
            mContext.get().startActivity(intent);
    }

    /**
     * Theme5 opens its main page, and theme6 and theme7 open the registration activity, each with
     * the extra isMyAccount set to true; other themes open nothing. A missing activity is wrapped
     * in MegoUserException, and other exceptions are printed and swallowed.
     */
    private void showRegistrationPrompt()throws MegoUserException{
        try {
            if (sharedPref.getThemeType().equalsIgnoreCase("theme5")) {
                Intent  intent = new Intent(mContext.get(), MegoUserMAXIMMainPageNew.class);
                intent.putExtra("isMyAccount",true);
                mContext.get().startActivity(intent);
            }else if(sharedPref.getThemeType().equalsIgnoreCase("theme6")){
                Intent intent = new Intent(mContext.get(),RegistrationActivity.class);
                intent.putExtra("isMyAccount",true);
                mContext.get().startActivity(intent);
            }else if(sharedPref.getThemeType().equalsIgnoreCase("theme7")){
                Intent intent = new Intent(mContext.get(),RegistrationActivity.class);
                intent.putExtra("isMyAccount",true);
                mContext.get().startActivity(intent);
            }
        }catch (ActivityNotFoundException e){
            throw new MegoUserException(e);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Treats null, "" and "NA" in any letter case as absent; "NA" is also the placeholder this
     * class writes in getLocalDetails and checks for in the update path.
     */
    private boolean isValid(String s){
        return !(s==null || s.equalsIgnoreCase("") || s.equalsIgnoreCase("NA"));
    }

    /**
     * Rebuilds a ProfileDetailsResponse from the custom-field rows in regDb. Each known id is
     * mapped to its named field, and any other id is copied into response.custom. Rows are handled
     * in the order regDb returns them, so a later row for a plain field overwrites an earlier one.
     */
    private ProfileDetailsResponse getLocalDetails(){
        ArrayList<ProfileCustomField> localdetails = regDb.fetchProfileCustomFields();
        ProfileDetailsResponse response = new ProfileDetailsResponse();
        for (ProfileCustomField field : localdetails){
            String id = field.id;
            String value = field.value;
            switch (id){
                case "addressline1":
                    response.address = value;
                    break;
                case "addressline2":
                    if (isValid(response.address)) {
                        response.address = response.address + "#" + value;
                    } else {
                        response.address = "NA" + "#" + value;
                    }
                    break;
                case "age":
                    response.agegroup = value;
                    break;
                case "birthday":
                    response.birthday = value;
                    break;
                case "city":
                    response.city = value;
                    break;
                case "countrycode":
                    response.countrycode = value;
                    break;
                case "country":
                    response.country = value;
                    break;
                case "email":
                    response.email = value;
                    break;
                case "firstname":
                    response.firstname = value;
                    break;
                case "gender":
                    response.gender = value;
                    break;
                case "lasttname":
                    response.lastname = value;
                    break;
                case "phoneno":
                    response.phoneno = value;
                    break;
                case "postalcode":
                    response.postal = value;
                    break;
                case "state":
                    response.state = value;
                    break;
                case "relationship":
                    response.relationship = value;
                    break;
                case "anniversary":
                    response.anniversary = value;
                    break;
                case "anon_email":
                    System.out.println("AccountHandler.getLocalDetails "+value);
                    response.anonymous_email = value;
                    break;
                // Any unrecognised id is copied into a new ProfileCustomField carrying its id,
                // name, value and unit.
                default:
                    ProfileCustomField f = new ProfileCustomField();
                    f.id = id;
                    f.name = field.name;
                    f.value = value;
                    f.unit = field.unit;
                    response.custom.add(f);
                    break;
            }
        }
        return response;
    }

    /**
     * Handles controller replies: id 7 is the profile fetch from fetchProfileDetails, and id 8 is
     * the update from updateProfileDetails; other ids are ignored. Only JsonParseException is
     * caught, and in that case the pending callback is not called.
     */
    @Override
    public void onResponseObtained(Object object, int id_request, boolean cache_flag)  {
        Gson gson = new Gson();
        try {
            if (id_request == 7){
                // The reply is parsed from object.toString() by Gson, and the parsed profile is
                // saved as basic info before its first name is replaced below.
                profileDetailsResponse = gson.fromJson(object.toString(), ProfileDetailsResponse.class);
                sharedPref.setBasicInfo(MegoUserUtility.writeValueAsString(profileDetailsResponse));
                // From here on, firstname is whatever MegoUserSDK.getFirstname returns for the
                // parsed value.
                profileDetailsResponse.firstname = MegoUserSDK.getFirstname(mContext.get(), profileDetailsResponse.firstname);
                System.out.println("<<<check AccountHandler.onResponseObtained"+profileDetailsResponse.lastname);
                sharedPref.setUserFirstName(profileDetailsResponse.firstname);

                AuthorisedPreference authPref =new AuthorisedPreference(mContext.get());
                // The stored display name prefers the first name and falls back to the email when
                // the first name is null, empty or "NA"; if both are absent the key is left as it
                // was.
                if(isValid(profileDetailsResponse.firstname))
                    authPref.setString("user_first_name",profileDetailsResponse.firstname);
                else if(isValid(profileDetailsResponse.email))
                    authPref.setString("user_first_name",profileDetailsResponse.email);

                sharedPref.setUserLastName(profileDetailsResponse.lastname);
                if(isValid(profileDetailsResponse.anonymous_email))
                    sharedPref.setAnonEmailId(profileDetailsResponse.anonymous_email);
                // An email that does not match Patterns.EMAIL_ADDRESS is replaced by the app token
                // key, both in what regDb stores and in what the callback receives.
                if (!Patterns.EMAIL_ADDRESS.matcher(profileDetailsResponse.email).matches()){
                    profileDetailsResponse.email = sharedPref.getAppTokenKey();
                }
                sharedPref.setSMSVerificationStatus(profileDetailsResponse.phoneno_status==1);
                // With a country code, the number is assumed to start with it: code "12" and
                // number "12345678" cut the first two characters and store "12:345678". Without a
                // valid code, the first two characters are dropped and "91:" is prefixed, so
                // "0012345" becomes "91:12345".
                if(isValid(profileDetailsResponse.phoneno)){
                    if(isValid(profileDetailsResponse.countrycode)){
                        String phone = profileDetailsResponse.phoneno.substring(profileDetailsResponse.countrycode.length());
                        sharedPref.setCCode(profileDetailsResponse.countrycode);
                        sharedPref.setUserContact(profileDetailsResponse.countrycode+":"+phone);
                    }else {
                        String phone = profileDetailsResponse.phoneno.substring(2);
                        sharedPref.setUserContact("91:"+phone);
                    }
                    sharedPref.setSMSVerificationStatus(profileDetailsResponse.phoneno_status==1);
                }
                if(isValid(profileDetailsResponse.profilepic)) {
                    sharedPref.setUser_ImgPath(profileDetailsResponse.profilepic);
                }
                regDb.insertUserDetails(new UserRequiredData(mContext.get()));
                // Each server custom field is checked for a store id by setUserStore and then
                // written to regDb.
                for (ProfileCustomField field : profileDetailsResponse.getCustom()){
                    setUserStore(field);
                    regDb.updateCustomFeild(field);
                }

                // The standard fields are also written as custom-field rows, so regDb holds the
                // whole profile for later local reads such as getLocalDetails.
                regDb.updateCustomFeild(MegoUserUtility.getFirstNameField(profileDetailsResponse.getFirstName()));
                regDb.updateCustomFeild(MegoUserUtility.getLastNameField(profileDetailsResponse.getLastName()));
                regDb.updateCustomFeild(MegoUserUtility.getAgeGroupField(profileDetailsResponse.getAge()));
                regDb.updateCustomFeild(MegoUserUtility.getGenderField(profileDetailsResponse.getGender()));
                regDb.updateCustomFeild(MegoUserUtility.getBirthdayField(profileDetailsResponse.getBirthday()));
                if (isValid (profileDetailsResponse.getAddress())
                        && !profileDetailsResponse.getAddress().equals("#")
                        && profileDetailsResponse.getAddress().contains("#")) {
                    String[] add = profileDetailsResponse.getAddress().split("#");
                    regDb.updateCustomFeild(MegoUserUtility.getAddressField(add[0]));
                    if (add.length > 1) {
                        regDb.updateCustomFeild(MegoUserUtility.getAddressL2Field(add[1]));
                    }
                } else {
                    regDb.updateCustomFeild(MegoUserUtility.getAddressField(profileDetailsResponse.getAddress()));
                    regDb.updateCustomFeild(MegoUserUtility.getAddressL2Field(""));
                }
                regDb.updateCustomFeild(MegoUserUtility.getCityField(profileDetailsResponse.getCity()));
                regDb.updateCustomFeild(MegoUserUtility.getStateField(profileDetailsResponse.getState()));
                regDb.updateCustomFeild(MegoUserUtility.getPostalField(profileDetailsResponse.getPostal()));
                regDb.updateCustomFeild(MegoUserUtility.getCountryField(profileDetailsResponse.getCountry()));
                regDb.updateCustomFeild(MegoUserUtility.getRelationshipField(profileDetailsResponse.getRelationship()));
                regDb.updateCustomFeild(MegoUserUtility.getAnniversaryField(profileDetailsResponse.getAnniversary()));

                regDb.updateCustomFeild(MegoUserUtility.getCountryCodeField(profileDetailsResponse.getCountryCode()));
                regDb.updateCustomFeild(MegoUserUtility.getPhoneFeild(profileDetailsResponse.getPhoneNo()));
                regDb.updateCustomFeild(MegoUserUtility.getEmailFeild(profileDetailsResponse.getEmail()));
                // This flag lets fetchProfileDetails(false, ...) answer later calls from regDb
                // instead of the network.
                sharedPref.setIsProfileFetched(true);
                // fetchAccount is not cleared after success, so it stays set until the next fetch
                // or an error.
                fetchAccount.onComplete(null,profileDetailsResponse);
            }else if (id_request == 8){
                RegMultiResponse res = gson.fromJson(object.toString(),RegMultiResponse.class);
                // A status of 1 or more is saved as the new user status, and the local copy is
                // then refreshed from the details that were sent.
                if(res.status>=1){
                    sharedPref.setUser_Status(res.status);
                    if(updateaccount!=null){
                        // A field is copied only when it is not "NA" in any letter case, so "NA"
                        // marks a field the update leaves untouched locally.
                        if(!userprofiledetails.getPhoneno().equalsIgnoreCase("NA")) {
                            regDb.updateCustomFeild(MegoUserUtility.getPhoneFeild(userprofiledetails.getPhoneno()));
                        }
                        if(!userprofiledetails.getFirstname().equalsIgnoreCase("NA")) {
                            regDb.updateCustomFeild(MegoUserUtility.getFirstNameField(userprofiledetails.getFirstname()));
                            sharedPref.setUserFirstName(userprofiledetails.getFirstname());
                        }
                        if(!userprofiledetails.getLastname().equalsIgnoreCase("NA")) {
                            regDb.updateCustomFeild(MegoUserUtility.getLastNameField(userprofiledetails.getLastname()));
                            sharedPref.setUserLastName(userprofiledetails.getLastname());
                        }
                        if(!userprofiledetails.getAgegroup().equalsIgnoreCase("NA")) {
                            regDb.updateCustomFeild(MegoUserUtility.getAgeGroupField(userprofiledetails.getAgegroup()));
                        }
                        if(!userprofiledetails.getGender().equalsIgnoreCase("NA")) {
                            regDb.updateCustomFeild(MegoUserUtility.getGenderField(userprofiledetails.getGender()));
                        }
                        if(!userprofiledetails.getBirthday().equalsIgnoreCase("NA")) {
                            regDb.updateCustomFeild(MegoUserUtility.getBirthdayField(userprofiledetails.getBirthday()));
                        }
                        if(!userprofiledetails.getAddress().equalsIgnoreCase("NA")) {
                            // "line1#line2" is stored as its two address lines.
                            String[] add = userprofiledetails.getAddress().split("#", -1);
                            regDb.updateCustomFeild(MegoUserUtility.getAddressField(add[0]));
                            if (add.length > 1) {
                                regDb.updateCustomFeild(MegoUserUtility.getAddressL2Field(add[1]));
                            }
                        }
                        if(!userprofiledetails.getCity().equalsIgnoreCase("NA")) {
                            regDb.updateCustomFeild(MegoUserUtility.getCityField(userprofiledetails.getCity()));
                        }
                        if(!userprofiledetails.getState().equalsIgnoreCase("NA")) {
                            regDb.updateCustomFeild(MegoUserUtility.getStateField(userprofiledetails.getState()));
                        }
                        if(!userprofiledetails.getPostal().equalsIgnoreCase("NA")) {
                            regDb.updateCustomFeild(MegoUserUtility.getPostalField(userprofiledetails.getPostal()));
                        }
                        if(!userprofiledetails.getCountry().equalsIgnoreCase("NA")) {
                            regDb.updateCustomFeild(MegoUserUtility.getCountryField(userprofiledetails.getCountry()));
                        }
                        if(!userprofiledetails.getRelationship().equalsIgnoreCase("NA")) {
                            regDb.updateCustomFeild(MegoUserUtility.getRelationshipField(userprofiledetails.getRelationship()));
                        }
                        if(!userprofiledetails.getAnniversary().equalsIgnoreCase("NA")) {
                            regDb.updateCustomFeild(MegoUserUtility.getAnniversaryField(userprofiledetails.getAnniversary()));
                        }
                        if(!userprofiledetails.getCountryCode().equalsIgnoreCase("NA")) {
                            regDb.updateCustomFeild(MegoUserUtility.getCountryCodeField(userprofiledetails.getCountryCode()));
                        }
                        if(!userprofiledetails.getEmail().equalsIgnoreCase("NA")) {
                            regDb.updateCustomFeild(MegoUserUtility.getEmailFeild(userprofiledetails.getEmail()));
                        }
                        for (ProfileCustomField customfields : userprofiledetails.getCustom_fields()){
                            regDb.updateCustomFeild(customfields);
                        }
                        // The callback is cleared after one call, so a later error for id 8 finds
                        // it null and reports nothing.
                        updateaccount.onComplete(null);
                        updateaccount = null;
                    }
                }
                MegoUserSDK.getFirstname(mContext.get(), userprofiledetails.getFirstname());
                System.out.println("<<<check AccountHandler.onResponseObtained "+userprofiledetails.getLastname());

                // This insert runs for every parsed reply to request 8, including those with a
                // status below 1.
                regDb.insertUserDetails(new UserRequiredData(mContext.get()));

            }

        }catch (JsonParseException e){
            Log.e("JsonParseException",e.toString());
        }
    }

    /**
     * Reads the store id from a Base64-encoded JSON custom field value.
     */
    private void setUserStore(ProfileCustomField custom){
        // The value is Base64-decoded with default flags and read as JSON. An undecodable value is
        // printed and leaves jsonString empty, which isValid rejects, so nothing is stored.
        // optString returns "" when user_store is missing, and that empty id is still saved.
        // Invalid JSON is printed and ignored.
        try {
            if(custom!=null && custom.value!=null){
                String jsonString = "";
                try {
                    jsonString = new String(Base64.decode(custom.value.getBytes(), 0));
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }


                if (isValid(jsonString)) {
                    System.out.println("AccountHandler.setUserStore jsonString "+jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);

                    String storeId = jsonObject.optString("user_store");
                    System.out.println("AccountHandler.setUserStore storeId "+storeId);

                    MegoUserData.getInstance(mContext.get()).setUserStoreId(storeId);
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Get existing user profile details
     */
    public void fetchProfileDetails(IFetchAccount responseCallback)  {
        // Defaults to a network fetch.
        fetchProfileDetails(true,responseCallback);
    }

    /**
     * Get existing user profile details
     */
    public void fetchProfileDetails(boolean fromNet,IFetchAccount responseCallback) {
        // Needs a user status above 0; otherwise the callback is never called. With fromNet false
        // and a profile fetched before, the answer comes at once from getLocalDetails. Otherwise
        // request 7 is sent, and a response handler answers later.
        if(sharedPref.getUserStatus()>0){
            fetchAccount = responseCallback;
            if(!fromNet && sharedPref.getIsProfileFetched()){
                fetchAccount.onComplete(null,getLocalDetails());
            }else {
                MegoUserController controller = new MegoUserController(mContext.get(), this, 7, true);
                FetchProfileDetails request = new FetchProfileDetails(mContext.get());
                controller.makeFetchDetails_Request(request);
            }
        }
    }

    /**
     * Update existing users account details
     */
    public void updateProfileDetails(UserProfileDetails profileDetails,IUpdateAccount response){
        // The callback and details are stored before the null check, so a null profileDetails
        // sends no request and the stored callback is not called. A status of 0 or less shows a
        // message instead.
        if(sharedPref.getUserStatus()>0){
            updateaccount = response;
            userprofiledetails =profileDetails;
            if(profileDetails!=null){
                MegoUserController controller = new MegoUserController(mContext.get(),this,8,true);
                // Request id 8 ties the reply to the update branch of both response handlers.
                controller.makeProfileSetup_Request(profileDetails.jsonObject);
            }
        }else {
            MegoUserUtility.display(mContext.get(),"You're not registered yet");
        }
    }

    /**
     * Reports failures for requests 7 and 8 to their pending callbacks as MegoUserException code 1
     * and clears them; a failure with no pending callback is dropped. Any other exception here is
     * printed.
     */
    @Override
    public void onErrorObtained(String data, int id_restcall) {
        Gson gson = new Gson();
        try {
            // If the error body cannot be parsed, the raw body is used as the error message.
            RegResponse response = null;
            try {
                response = gson.fromJson(data, RegResponse.class);
            } catch (JsonParseException e) {
                Log.e("JsonParseException", e.toString());
            }
            // For example, a body of plain text that Gson cannot parse is passed on as the message
            // itself.
            String msg = response != null ? response.msg : data;
            if (id_restcall == 7){
                if(fetchAccount!=null){
                    // The fetch callback also receives profileDetailsResponse, which is the last
                    // successful fetch on this instance, or null.
                    fetchAccount.onComplete(new MegoUserException(1 , msg), profileDetailsResponse);
                    fetchAccount=null;
                }
            }else if (id_restcall == 8){
                if(updateaccount!=null){
                    updateaccount.onComplete(new MegoUserException(1 , msg));
                    updateaccount=null;
                }
            }
        }catch (Exception e){
            System.out.println("<<<checking ForgotPassword.onErrorObtained() "+e);
        }
    }

    /**
     * Looks up a custom-field row in regDb by its id; an unknown id is thrown as code 104 rather
     * than returned as null.
     */
    public ProfileCustomField getCustomField(String boxId) throws MegoUserException{
        ProfileCustomField field = regDb.fetchCustomFeild(boxId);
        if(field == null){
            throw new MegoUserException(104,"this boxId is not configured at CMS panel");
        }
        return field;
    }

    /**
     * Reads through the MegoUserData instance for the given context, not through sharedPref.
     */
    public String getUserImgPath(Context cntxt){
        return MegoUserData.getInstance(cntxt).getUser_ImgPath();
    }
}
