/*
 * Signs a user in with Google Plus through a GoogleApiClient, reads the current person's profile,
 * reports it as a GPlusUser through googleCallback, then revokes access. The host activity must
 * call onStart and onStop and forward onActivityResult. connectGPlus shows a progress dialog and
 * either reports at once on a live connection or resolves the last stored connection failure.
 * onConnectionFailed stores failures and resolveSignInError launches their resolution, guarded by
 * mIntentInProgress and mSignInClicked. A successful result leads to a reconnect and onConnected
 * builds the user. In registration mode the photo is downloaded on a background thread before
 * reporting.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class GPlusAuthR22 implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener 
{
	private static final int DIALOG_GET_GOOGLE_PLAY_SERVICES = 1;
	/**
	 * Request codes matched in onActivityResult; codes other than these two are ignored there.
	 */
	private static final int REQUEST_CODE_SIGN_IN=1;
	private static final int REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES=2;
	private GoogleApiClient mGoogleApiClient;
	private ConnectionResult mConnectionResult;
	private Bitmap user_profile;
	private googleCallback callback;
	/**
	 * True while a resolution activity is open, so onConnectionFailed neither stores nor launches
	 * another.
	 */
	private boolean mIntentInProgress;
	/**
	 * Set by connectGPlus so a failure reported after the click goes straight to resolution;
	 * cleared after each connection or a non-OK result.
	 */
	private boolean mSignInClicked;
	private Context mContext;
	private GPlusUser gPlusUser = new GPlusUser();
	private ProgressDialog dialog;
	private MegoUserConstants.MegoUserType megoUserType;
	
	
	public GPlusAuthR22(Context context,MegoUserConstants.MegoUserType megoUserType)
	{
		this.mContext=context;
		this.megoUserType=megoUserType;
		gplus_init();
	}

	private void gplus_init()
	{
		mGoogleApiClient = new GoogleApiClient.Builder(mContext).addApi(Plus.API, Plus.PlusOptions.builder().build()).addScope(Plus.SCOPE_PLUS_LOGIN).addConnectionCallbacks(this).
				addOnConnectionFailedListener(this).build();
	}

	public void onStart()
	{
		// The failure from this first connect attempt is what resolveSignInError later resolves,
		// so onStart must run before connectGPlus.
		mGoogleApiClient.connect();
	}

	public void onStop()
	{
        mGoogleApiClient.disconnect();
	}
	
	/**
	 * Runs after every report: dismisses the dialog, revokes and disconnects, then reconnects
	 * whatever the status so the next connectGPlus has a client.
	 */
	private void revokeAccess() 
	{
		cancelProgressDialog();
		if (mGoogleApiClient.isConnected()) 
		{
			Plus.AccountApi.revokeAccessAndDisconnect(mGoogleApiClient).setResultCallback(
				new ResultCallback<Status>() {
						@Override
						public void onResult(Status status)
						{
							if (status.isSuccess()) 
							{
								System.out.println("ddd");
							} 
							else 
							{
								System.out.println("status = " + status);
							}
							mGoogleApiClient.reconnect();
						}
					});
		}
	}

	public void connectGPlus(googleCallback callback)
	{
		// The dialog is cancelled in onActivityResult when the result is not RESULT_OK, and once
		// the user is reported.
		this.dialog=ProgressDialog.show(mContext, "Loading...", "");
		this.callback=callback;
		if (mGoogleApiClient.isConnected())
		{
			// Already connected: report now, passing a null bundle.
			onConnected(null);
		}
		else if (!mGoogleApiClient.isConnecting())
		{
			// While a connect is under way nothing more is done here; onConnected reports and
			// revokeAccess dismisses the dialog.
			if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext)!=ConnectionResult.SUCCESS)
			{
				onCreateDialog(DIALOG_GET_GOOGLE_PLAY_SERVICES);
			}
			else
			{
				mSignInClicked = true;
				resolveSignInError();
			}
		}

	}

	/**
	 * For a recoverable Play Services error returns the platform's error dialog, which reports
	 * back under REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES; otherwise a plain alert, and null when
	 * services are available.
	 */
	private Dialog onCreateDialog(int id)
	{
		int available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
		if (available != ConnectionResult.SUCCESS)
		{
			if ( GooglePlayServicesUtil.isUserRecoverableError(available) )
			{
				return GooglePlayServicesUtil.getErrorDialog(available,(Activity)mContext,REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES);
			}
			else
			{
				return new AlertDialog.Builder(mContext).setMessage("Sign in with Google is not available.").setCancelable(true).create();
			}
		}
		return null;
	}

	public void onActivityResult(int requestCode,int responseCode, Intent intent)
	{
		if ((requestCode == REQUEST_CODE_SIGN_IN) || (requestCode == REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES))
		{
			mIntentInProgress = false;
			if (responseCode == Activity.RESULT_OK)
			{
				// Connecting again after a finished resolution leads to onConnected.
				if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting())
				{
					mGoogleApiClient.connect();
				}
			}
			else
			{
				// Clearing the flag keeps later failures from relaunching resolution; the callback
				// is not called on this path.
				mSignInClicked = false;
				cancelProgressDialog();
				if(responseCode == Activity.RESULT_CANCELED)
				{
					System.out.println("GPlusAuthR22.onActivityResult");
				}
				else
				{
					System.out.println("GPlusAuthR22.onActivityResult");
				}
			}
		}
	}

	@Override
	public void onConnected(Bundle bundle)
	{
		Person currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
		
		if(currentPerson != null)
		{
			// The account name is used as the email.
			gPlusUser.setEmailId( Plus.AccountApi.getAccountName(mGoogleApiClient));
			if( megoUserType == MegoUserConstants.MegoUserType.GOOGLE_REG )
			{
				String personPhotoUrl = currentPerson.getImage().getUrl();
				// When profile parsing throws, nothing is reported and the dialog stays up.
				if(gplus_getProfileInformation(currentPerson))
				{
					if(personPhotoUrl != null && !personPhotoUrl.equalsIgnoreCase(""))
					{
						gplus_DownloadImage(personPhotoUrl);
					}
					else
					{
						if(callback != null )
						{
							callback.ondone(gPlusUser,null);
							revokeAccess();
						}
					}
				}
			}
			else
			{
				if(callback != null ) 
				{
					callback.ondone(gPlusUser,null);
					revokeAccess();
				}
			}
		}
		else
		{
			if(callback != null ) 
			{
				callback.ondone(gPlusUser,new Exception("Person information null"));
				revokeAccess();
			}
		}
		mSignInClicked = false;
	}

	private boolean gplus_getProfileInformation(Person currentPerson)
	{
		try
		{
			if (currentPerson != null)
			{
				Person.Name personName = currentPerson.getName();

				String firstName = personName.getGivenName();
				gPlusUser.setFirstName(firstName);
				String lastName= personName.getFamilyName();
				gPlusUser.setLastName(lastName);	

				// Gender code 0 maps to "Male" and every other value to "Female".
				final String gender=( currentPerson.getGender() == 0 ) ? "Male" : "Female";
				gPlusUser.setGender(gender);
				
				Person.AgeRange ageRange = currentPerson.getAgeRange();
				if(ageRange != null )
				{
					// Without a minimum the age keeps whatever value it held before.
					if(ageRange.hasMin())
						gPlusUser.setAge( String.valueOf( currentPerson.getAgeRange().getMin()));
				}
				return true;
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();	
		}
		return false;
	}

	private void gplus_DownloadImage(String personPhotoUrl)
	{
		// replace the size value after "?sz=" with the configured picture size
		String param = "?sz=";
		// E.g. ".../photo.jpg?sz=50" with size 200 gives ".../photo.jpg?sz=200"; if "?sz=" is
		// absent, indexOf gives -1, so the first three characters are kept before the size.
		final String substring=personPhotoUrl.substring(0,personPhotoUrl.indexOf(param)+param.length());
		
		final MegoUserData megoUserData = MegoUserData.getInstance(mContext);
		final StringBuilder builder=new StringBuilder();
		builder.append(substring);
		builder.append(String.valueOf(megoUserData.getPictureSize()));

		final String URL=builder.toString();

		// The download runs off the UI thread and the result is posted back with runOnUiThread, so
		// mContext must be an Activity. Any exception is printed and passed to the callback.
		new Thread(new Runnable() {
			public void run() {
				try {
					URL url = new URL(URL);
					URLConnection urlCon = url.openConnection();
					urlCon.connect();
					InputStream inputStream = urlCon.getInputStream();
					user_profile = BitmapFactory.decodeStream(inputStream);
					inputStream.close();
					// The same folder and file name as the Facebook flow, so each download
					// overwrites the previous one.
					String imagePath= MegoUserUtility.saveImagetoSD(user_profile, ".MegoUser", "reg_profile.jpg", true);
					gPlusUser.setLocalImgPath(imagePath);
					((Activity)mContext).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(callback != null ) {
								callback.ondone(gPlusUser,null);
								revokeAccess();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					final Exception error = e;
					((Activity)mContext).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(callback != null ) {
								callback.ondone(gPlusUser,error);
								revokeAccess();
							}
						}
					});
				}
			}
		}).start();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		mGoogleApiClient.connect();
		((Activity)mContext).finish();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
		// Only the latest failure is kept, and resolution starts only after connectGPlus has set
		// mSignInClicked.
		if (!mIntentInProgress)
		{
			mConnectionResult = result;
			if (mSignInClicked) {
				resolveSignInError();
			}
		}
	}

	private void resolveSignInError()
	{
		// With no resolvable failure stored nothing happens and the progress dialog stays up.
		if (mConnectionResult != null && mConnectionResult.hasResolution())
		{
			try
			{
				mIntentInProgress = true;
				mConnectionResult.startResolutionForResult( (Activity)mContext, REQUEST_CODE_SIGN_IN);
			}
			catch (IntentSender.SendIntentException e) 
			{
				// If the resolution intent cannot be sent, the flag is cleared and a new connect
				// is tried, which may report a new failure.
				mIntentInProgress = false;
				mGoogleApiClient.connect();
			}
		}
	}
	
	private void cancelProgressDialog()
	{
		if(dialog!=null && dialog.isShowing())
		{
			dialog.cancel();
			dialog=null;
		}
	}
	
	/**
	 * On success ondone gets the user and a null error; on failure it gets the user as filled so
	 * far and the exception.
	 */
	public static interface googleCallback
	{
		public void ondone(GPlusUser user,Exception error);
	}

}
