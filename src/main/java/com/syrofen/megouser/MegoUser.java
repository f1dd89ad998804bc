package com.syrofen.megouser;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Patterns;

import com.syrofen.activities.AccountHandler;
import com.syrofen.activities.FinishListener;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.activities.RegistrationHandler;
import com.syrofen.activities.SDK_;
import com.syrofen.megouser.sdkinterfaces.IEmailVerification;
import com.syrofen.megouser.sdkinterfaces.IFetchAccount;
import com.syrofen.megouser.sdkinterfaces.IModuleCallback;
import com.syrofen.megouser.sdkinterfaces.IProfileCallback;
import com.syrofen.megouser.sdkinterfaces.IResponseHandler;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.megouser.sdkinterfaces.IUserDetail;

import java.lang.ref.WeakReference;

/**
 * {@link MegoUser} is MegoUser SDK Client Interface through which all other MegoUser API can be accessed in this SDK.     
 * <br/><br/>
 * <b>Need of MegoUser</b> <br/>
 * A single platform to handle User in all the apps having different functionalities and requiring user's identification. MegoUser SDK fulfills this requirement  <br/><br/> 
 * 
 * <b>Overview of MegoUser</b><br/>
 * MegoUser is an identity provider - An Undoubtable Identity and information Provider of its App users. Integrating MegoUser SDK allows applications to enable user to pragmatically
 * Authorize/Authenticate with the MegoUser MegoDesk Infrastructure. With its intuitive Authorization/Authentication workflow, MegoUser allows developers to 
 * implement it quickly across all age groups of users who are provided with an Intutive 
 * Registration/Login experience.    
 *
 */
public final class MegoUser {

	/**
	 * Shared by all callers: one instance per process, created on the first getInstance call and
	 * kept for the life of the class.
	 */
	private static MegoUser megoUser;
	/**
	 * Replaced on every getInstance call, so it always points at the most recent activity. get()
	 * returns null once that activity is garbage collected, and every method here passes that
	 * result on unchecked.
	 */
	private static WeakReference<Context> mContext ;
	/**
	 * Built once, from the context given to the first getInstance call; later calls with other
	 * activities do not rebuild it.
	 */
	private static RegistrationHandler registrationHandler;
	/**
	 * Created lazily by the first account call and then reused, so it keeps the context that was
	 * current at that moment.
	 */
	private static AccountHandler accountHandler;
	
	/** Finish the activity when user wants to logout
	 * 	
	 */
	private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		// Finishes whichever activity getInstance last received, then unregisters itself so a
		// later broadcast does not reach it again. The cast holds because getInstance only accepts
		// an Activity.
		@Override
		public void onReceive(Context context, Intent intent) {
			
			((Activity)mContext.get()).finish();
			mContext.get().unregisterReceiver(finishReceiver);
		}
	};
	
	/**
	 * Wrapper Class for the application context
	 * @param context application's context
	 */
	private MegoUser ( Context context ) {

		registrationHandler = new RegistrationHandler(context);
		FinishListener.getInstance().set(context);
	}
	
	/** 
	 * For Internals Use only
	 * Initialize MegoUser SDK 
	 */	
	public void initSDK() {
		registrationHandler.initializeSDK();
	}
	
	/**
	 * Gives the instance of MegoUser to access MegoUser APIs
	 * @param context application's context
	 * @return instance of MegoUser
	 */
	public static MegoUser getInstance(Activity context) {
		
			// This runs before the null check, so a call on an existing instance still switches
			// the context that the instance methods use.
			mContext =  new WeakReference<Context>(context);
			
			// The constructor runs only once, so the registration handler and FinishListener keep
			// the first activity passed in.
			if ( megoUser == null ) {

				megoUser = new MegoUser(context);
			}
		return megoUser;
	}
	
	public void initiateRegistration(IResponseHandler iResponseHandler) {
		registrationHandler.initiateRegistration(iResponseHandler);
	}
	
	public void initiateRegistration() {
		registrationHandler.initiateRegistration();
	}
	
	/**
	 * It shows the MegoUser Account.
	 * One can check, update, delete their profile for the Authorized/Authenticated person.
	 * <br/> Enable User to do the following actions:
	 * <li>View A User Profile</li>
	 * <li>Update/Edit User Profile</li>
	 * <li>Pick A User Profile Picture</li>
	 * <li>Logout the Authorized User pragmatically</li>
	 */
	public void showAccount() throws MegoUserException {	

		if ( accountHandler == null ) {
			// Reused by both showAccount overloads and the user detail methods; the first of them
			// to run sets its context.
			accountHandler = new AccountHandler(mContext.get() );
		}
		accountHandler.handleMyAccount();
	}
	
	/**
	 * It shows the MegoUser Account.
	 * One can check, update, delete their profile for the Authorized/Authenticated person.
	 * <br/> Enable User to do the following actions:
	 * <li>View A User Profile</li>
	 * <li>Update/Edit User Profile</li>
	 * <li>Pick A User Profile Picture</li>
	 * <li>Logout the Authorized User pragmatically</li>
	 */
	public void showAccount(IProfileCallback profileCallback) throws MegoUserException {
		
		if ( accountHandler == null ) {
			accountHandler = new AccountHandler(mContext.get() );
		}
		accountHandler.handleMyAccount(profileCallback);
	}
	
	/**
	 * MegoUser Logout pragmatically. 
	 * @param context Application context.
	 * @return true=if logout successfull else false=if failed
	 */
	public static boolean logout(Context context)  throws MegoUserException{
		
		// Static, so it works with any context even when getInstance has never been called.
		return MegoUserSDK.logout(context);
	}
	
	/**
	 * MegoUser custom logout pragmatically 
	 * @param mContext
	 * @param logout
	 */
	public static void logout(Activity mContext, SDK_.ILogout logout) {

		SDK_.logout(mContext, logout);
	}
	
	/** Check if user is already logged into the SDK or not.
	 * 
	 * @param context Application context.
	 * @return true if User is currently logged in.
	 */
	public static boolean isLoggedIn(Context context) throws MegoUserException {
		return MegoUserSDK.isLoggedIn(context);
	}
	
	/** Check if user is already registered or not.
	 * 
	 * @param context Application context.
	 * @return true if User is registered.
	 */
	public static boolean isRegistered(Context context) throws MegoUserException {
		
		return MegoUserSDK.isRegistered(context);
	}
	
	/**
	 * Shows Meusr RegisterById Screen 
	 * @param cubeId
	 */
	public void showRegisterByCubeId ( String cubeId ) throws MegoUserException
	{
		registrationHandler.showRegisterById(cubeId);
	}

	/**
	 * Call any specific module
	 * @param module Name of the module
	 * @param iModuleCallback
	 */
	public void callModule ( String module , IModuleCallback iModuleCallback ) throws MegoUserException
	{

		registrationHandler.callByAdvance(module,iModuleCallback);
	}
	
	/**
	 * Calls a Blog module.
	 * @param module Name of the module
	 * @param iModuleCallback
	 * @return true if a Blog is called
	 */
	public boolean callModuleBlog ( String module , IModuleCallback iModuleCallback ) throws MegoUserException {

		return registrationHandler.callByAdvanceBlog(module, iModuleCallback);
	}
	/** 
	 * Checks if the current user's email is verified or not.
	 * @param iEmailVerification
	 */
	public void checkEmailVerification ( IEmailVerification iEmailVerification ) {
	
		SDK_.isEmailVerified(mContext.get(), iEmailVerification);
	}	

	/**
	 * Retrieves the details of currently logged in user.
	 * @param iFetchAccount
	 */
	private void getUserDetails( IFetchAccount iFetchAccount ) {
		
		if ( accountHandler == null ) 
			accountHandler = new AccountHandler(mContext.get() );
		
		accountHandler.fetchProfileDetails(iFetchAccount);
	}
	
	/**
	 * Retrieves the details of currently logged in user.
	 * @param iFetchAccount
	 */
	private void getUserDetailsOnline( IFetchAccount iFetchAccount ) {

		if ( accountHandler == null )
			accountHandler = new AccountHandler(mContext.get() );

		// Same as getUserDetails but passes true, which is the only difference between the two
		// fetch paths.
		accountHandler.fetchProfileDetails(true,iFetchAccount);
	}

	/**
	 * Retrieves the details of currently logged in user.
	 *
	 * @param iUserDetail {@link IUserDetail}
	 */
	public void getUserDetailsNew(IUserDetail iUserDetail) {

		getUserDetailsOnline(new IFetchAccount() {
			@Override
			public void onComplete(MegoUserException e, ProfileDetailsResponse profileDetailsResponse) {
				if (e == null) {
					iUserDetail.onDone(profileDetailsResponse);
				}else{
					iUserDetail.onDone(null);
				}
			}
		});
	}

	/**
	 * Retrieves the details of currently logged in user.
	 *
	 * @param iUserDetail {@link IUserDetail}
	 */
	public void getUserDetails(final IUserDetail iUserDetail) {

		// The profile is forwarded whether or not the fetch reported an exception, so on failure
		// it may be null and the error itself is not passed on.
		getUserDetails(new IFetchAccount() {
			@Override
			public void onComplete(MegoUserException e, ProfileDetailsResponse profileDetailsResponse) {
				iUserDetail.onDone(profileDetailsResponse);
			}
		});
	}
	
	/**
	 * It wil delete MegoUser MegoDesk Infrastructure and all the related services but will leave all the existing third parties Integration.
	 */
	public void delete() {
		registrationHandler.delete(mContext.get());
	}
	
	/**
	 *  Create backup of device specific fila to MeguUser Server
	 * @param filePath File path
	 * @param key Unique ID/Identifier of the File 
	 */
	public void createFileBackup ( String filePath , long key ) throws MegoUserException {

		registrationHandler.backupFile(key, filePath);
	}
	
	/**
	 * Restore previously created device specific file's backup from MegoUser Server.
	 * First need to call {@link #createFileBackup(String, long)}
	 * @param key
	 */
	public void restoreFile ( long key ) throws MegoUserException {
		registrationHandler.restoreFile(key);
	}
	
	/**
	 * Create backup of application shared preference file.
	 * @param key Id uniquely identifies your preference file backup. 
	 * @param preference SharedPreferences object
	 */
	public void createPreferenceBackup ( long key , SharedPreferences preference) throws MegoUserException {

		registrationHandler.backuppreference(key,preference);
	}
	
	/**
	 * Restore the preference file backup.
	 * First need to call {@link #createPreferenceBackup(long, SharedPreferences)}
	 * @param key unique id for the preference file
	 * @param preferenceObj 
	 */
	public void restorePreference ( long key , SharedPreferences preferenceObj) throws MegoUserException {
		registrationHandler.restorePreference(key,preferenceObj);
	}
	
	/**
	 * Get internal contact info MegoUserContact of user.
	 * @return MegoUserContact single user info 
	 */
	public MegoUserContact getUserContact() throws MegoUserException {
		return registrationHandler.getUserContact(mContext.get());
	}
	
	/**
	 * Check if user email verification pending.
	 * @return true if email verification is pending, else false
	 */
	public boolean isNotifyVerificationPending() {
		return  registrationHandler.isNotifyVerificationPending();
	}
	
	public void onPause() {
		registrationHandler.onPause();
	}
	
	public void onResume() {
		registrationHandler.onResume();
	}

	/**
	 * check whether user is anonymous or not
	 * @return true if the stored user id is not an email and equals the app token key
	 */
	public static boolean isAnonymous () {
		// True only when the stored id fails the email pattern and equals the app token key, which
		// is exactly the state initializeAnonymous creates. Needs a prior getInstance call,
		// because mContext is read here.
		return !Patterns.EMAIL_ADDRESS.matcher(MegoUserData.getInstance(mContext.get()).getUserEmailId()).matches() && MegoUserData.getInstance(mContext.get()).getUserEmailId().equals(MegoUserData.getInstance(mContext.get()).getAppTokenKey());
	}
	
	/**
	 * Set up an anonymous user with the MegoUser SDK
	 * @param iUpdateAccount
	 */
	public void initializeAnonymous( final IUpdateAccount iUpdateAccount ) {

		// An id shorter than 3 characters counts as no user yet. Any longer id, real email or
		// earlier anonymous token, is left unchanged.
		if ( MegoUserData.getInstance(mContext.get()).getUserEmailId().length() < 3 ) {

			MegoUserData megoUserData = MegoUserData.getInstance(mContext.get());
			megoUserData.setUserRegistered(true);
			megoUserData.setUserLoggedIn(true);
			// Marks the account as registered and logged in without a server round trip, with
			// status 3, and stores the app token key as the user id.
			megoUserData.setUser_Status(3);
			megoUserData.setUserEmailId(megoUserData.getAppTokenKey());
		}else {
			System.out.println("<<<checking MegoUser.initializeAnonymous anon already running ");
		}
		// Always called with null, both after a fresh setup and when a user already existed, so
		// the caller cannot tell the two cases apart.
		iUpdateAccount.onComplete(null);
	}
	/**
	 * Shows the MegoUser email registration screen.
	 */
	public static void sync () {
		// Static, but still depends on getInstance having set mContext first.
		SDK_.showRegEmail(mContext.get(), true);
	}

	/**
	 * Shows MegoUser Email Login Screen.
	 */
	public static void megouser_login () {
		SDK_.showLogin(mContext.get(), true);
	}
	
	public static boolean isShippingEnabled(Context activity) {
		return MegoUserData.getInstance(activity).getIsShippingEnabled() ? true : false ;
	}
	
	public static boolean isBillingEnabled(Context activity) {
		return MegoUserData.getInstance(activity).getIsBillingEnabled() ? true : false ;
	}
	
}
