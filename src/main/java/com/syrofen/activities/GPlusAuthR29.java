/*
 * Runs Google Sign-In for a host FragmentActivity and gathers the signed-in user's email, name,
 * gender, age and, for registration, a downloaded profile picture into one GPlusUser that is
 * handed to a googleCallback. connectGPlus launches the sign-in activity, and the host must
 * forward its result to onActivityResult, which leads to handleSignInResult. That method stores
 * the email, starts an asynchronous People load that fills the name, gender and age, and then
 * either downloads the photo or polls the connection before hitCallBack reports on the UI thread.
 * gPlusUser and callback are shared by the UI thread, API callbacks and worker threads, and the
 * host must call onDestroy to release the auto-managed client.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;
import com.syrofen.megouser.MegoUserException;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class GPlusAuthR29 implements GoogleApiClient.OnConnectionFailedListener
{
    /**
     * Built in gplus_init with enableAutoManage bound to the host activity; stays null if neither
     * build attempt succeeds, and connectGPlus then does nothing.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code passed to startActivityForResult; onActivityResult ignores results that carry
     * any other code.
     */
    private static final int RC_SIGN_IN = 9001;
    private ProgressDialog mProgressDialog;
    private Context mContext;
    /**
     * Filled in stages: the email in handleSignInResult, the name, gender and age in the People
     * result callback, and the image path in the download thread; the same object is passed to the
     * callback.
     */
    private GPlusUser gPlusUser = new GPlusUser();
    public enum MegoUserType
    {
        GOOGLE_REG, GOOGLE_LOGIN
    };

    /**
     * Decides in handleSignInResult whether a photo is downloaded (GOOGLE_REG with a photo URL) or
     * the connection is only polled before reporting.
     */
    private MegoUserType megoUserType;
    /**
     * Assigned in connectGPlus before the sign-in screen opens; while it is null, every result and
     * error is dropped without notice.
     */
    private googleCallback callback;
    private final static int PICTURE_SIZE = 300;
    private Bitmap user_profile;

    /**
     * The context must be a FragmentActivity, because the client is auto-managed by it and it is
     * cast to Activity to start the sign-in intent and to run UI work.
     */
    public GPlusAuthR29(Context context, MegoUserType megoUserType)
    {
        mContext = context;
        this.megoUserType = megoUserType;
        gplus_init();
    }

    /**
     * If building throws, onDestroy releases any client held from before and the build is tried
     * once more; a second failure is only printed.
     */
    private void gplus_init()
    {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().build();
        try
        {
            mGoogleApiClient = new GoogleApiClient.Builder(mContext).enableAutoManage((FragmentActivity) mContext /* FragmentActivity */, this /* OnConnectionFailedListener */).addApi(Auth.GOOGLE_SIGN_IN_API, gso).addApi(Plus.API).build();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            
            onDestroy();

            try
            {
                mGoogleApiClient = new GoogleApiClient.Builder(mContext).enableAutoManage((FragmentActivity) mContext /* FragmentActivity */, this /* OnConnectionFailedListener */).addApi(Auth.GOOGLE_SIGN_IN_API, gso).addApi(Plus.API).build();
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Needs a built client. Cached credentials give a result at once; otherwise the result arrives
     * later through the callback and is handled the same way.
     */
    public void onStart()
    {
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone())
        {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
        	handleSignInResult(opr.get());
        }
        else
        {
            // Otherwise wait asynchronously for the silent sign-in attempt to finish.
            showProgressDialog();
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>()
            {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult)
                {
                    hideProgressDialog();
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    /**
     * A null or unsuccessful result counts as a cancel: the client is torn down and the callback
     * gets MegoUserException(-1, "Cancelled by user").
     */
    private void handleSignInResult(GoogleSignInResult result)
    {
        if (result != null && result.isSuccess())
        {
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null)
            {
                gPlusUser.setEmailId(acct.getEmail());
                // Calling connect only when the client is neither connected nor connecting avoids
                // starting a second connection attempt.
                if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting())
                {
                    mGoogleApiClient.connect();
                }
                // Returns at once; the name, gender and age are set later by its result callback.
                gplus_getProfileInformation(acct);
                
                // Registration with a photo reports after the download; every other successful
                // case reports from the polling thread below.
                if (megoUserType == MegoUserType.GOOGLE_REG && acct.getPhotoUrl()!=null)
                {
                    gplus_DownloadImage(acct.getPhotoUrl().toString());
                }
                else
                {
                	// Checks isConnected at most four times, one second apart, and calls
                	// hitCallBack on the first success. For example, a connection that completes
                	// after 2.5 s is seen at the third check, at 3 s. If the client is still not
                	// connected after the fourth check, this thread makes no callback.
                	new Thread()
                	{
                		@Override
                		public void run()
                		{
	                		try
	                		{
	                			Thread.sleep(1000);
	                			if(mGoogleApiClient.isConnected())
	                			{
	                				hitCallBack();
	                			}
	                			else
	                			{
	                				Thread.sleep(1000);
	                    			if(mGoogleApiClient.isConnected())
	                    			{
	                    				hitCallBack();
	                    			}
	                    			else
	                    			{
	                    				Thread.sleep(1000);
	                        			if(mGoogleApiClient.isConnected())
	                        			{
	                        				hitCallBack();
	                        			}
	                        			else
	                        			{
	                        				Thread.sleep(1000);
	                        				if(mGoogleApiClient.isConnected())
	                    					{
	                    						hitCallBack();
	                    					}
	                        			}
	                    			}
	                			}
	                		}
	                		catch (InterruptedException e)
	                		{
								e.printStackTrace();
							}
                		}
                	}.start();
                }
            }
        }
        else
        {
        	// Stops auto-management and disconnects before the cancel is reported.
        	onDestroy();
            if (callback != null)
            {
                callback.ondone(gPlusUser, new MegoUserException(-1,"Cancelled by user"));
            }
            hideProgressDialog();
        }
    }

    /**
     * Callers run on worker threads, so the work is posted to the UI thread. The account is signed
     * out of the client, and then success is reported with a null exception.
     */
    private void hitCallBack()
    {
        ((Activity) mContext).runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                revokeAccess();
                if (callback != null)
                {
                    callback.ondone(gPlusUser, null);
                }
                hideProgressDialog();
            }
        });

    }

    /**
     * Splits the display name on single spaces; the first token becomes the first name, and the
     * second becomes the last name only when there are exactly two tokens. Gender and age are set
     * to fixed values.
     */
    private void fetchNewApiInfo(GoogleSignInAccount acct)
    {
        String toks[] = acct.getDisplayName().split(" ");
        gPlusUser.setFirstName(toks[0]);
        if (toks.length == 2)
            gPlusUser.setLastName(toks[1]);
        gPlusUser.setGender("Male");
        gPlusUser.setAge("18");
    }

    private void revokeAccess()
    {
        signOut();
    }

    /**
     * Does nothing when the client is not connected; the sign-out status is not used.
     */
    private void signOut()
    {
        if (mGoogleApiClient.isConnected())
        {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>()
            {
                @Override
                public void onResult(Status status)
                {
                }
            });
        }
    }

    /**
     * With no client, nothing happens and the callback is never called. When the client is already
     * connected, it is signed out first, and the callback is stored and the sign-in screen opened
     * only once that sign-out completes.
     */
    public void connectGPlus(final googleCallback callback)
    {
        if (mGoogleApiClient != null)
        {
            showProgressDialog();
            if (!mGoogleApiClient.isConnected())
            {
                this.callback = callback;
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                ((Activity) mContext).startActivityForResult(signInIntent, RC_SIGN_IN);
            }
            else
            {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>()
                {
                    @Override
                    public void onResult(Status status)
                    {
                        System.out.println("<<<checking GPlusAuthR29.onResult status "+status);
                        GPlusAuthR29.this.callback = callback;
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                        ((Activity) mContext).startActivityForResult(signInIntent, RC_SIGN_IN);
                    }
                });
            }
        }
    }

    /**
     * The host activity must pass its onActivityResult calls here; only RC_SIGN_IN results are
     * handled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == RC_SIGN_IN)
        {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        // An unresolvable error has occurred and Google APIs (including
        // Sign-In) will not
        // be available.
        System.out.println("<<<checking GplusR29.onConnectionFailed "+connectionResult);
    }

    private void showProgressDialog()
    {
    }

    /**
     * Dismisses and clears the dialog only while it is showing, so repeated calls are harmless.
     */
    private void hideProgressDialog()
    {
        if (mProgressDialog != null && mProgressDialog.isShowing())
        {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Fetching user's name, gender and age
     */
    private void gplus_getProfileInformation(final GoogleSignInAccount acct)
    {
        try
        {
            // Loads the person by the account id; the result comes back through the callback, not
            // here.
            Plus.PeopleApi.load(mGoogleApiClient, acct.getId()).setResultCallback(new ResultCallback<People.LoadPeopleResult>()
            {
                @Override
                public void onResult(People.LoadPeopleResult peopleResult)
                {
                    PersonBuffer personBuffer = peopleResult.getPersonBuffer();
                    // With no buffer there is nothing to read or release, so the user's fields
                    // stay as they were.
                    if (personBuffer == null)
                        return;
                    // Uses only the first person, and only when the status succeeded and the
                    // buffer is not empty.
                    Person person = (peopleResult.getStatus().isSuccess() && personBuffer.getCount() > 0) ? personBuffer.get(0) : null;
                    if (person != null)
                    {
                        if (person.getName() != null)
                        {
                            gPlusUser.setFirstName(person.getName().getGivenName());
                            gPlusUser.setLastName(person.getName().getFamilyName());
                        }
                        // A gender value of 0 maps to "Male"; any other value maps to "Female".
                        gPlusUser.setGender(person.getGender() == 0 ? "Male" : "Female");
                        Person.AgeRange ageRange = person.getAgeRange();
                        // Uses the lower bound of the age range when one is present; otherwise the
                        // age is set to "21".
                        if (ageRange != null && ageRange.hasMin())
                            gPlusUser.setAge(String.valueOf(person.getAgeRange().getMin()));
                        else
                            gPlusUser.setAge("21");
                        System.out.println("<<<checking GPlusAuthR29.onResult firstname " + gPlusUser.getFirstName() + " lastname " + gPlusUser.getLastName() + " gender " + gPlusUser.getGender() + " age " + gPlusUser.getAge() + " emailId " + gPlusUser.getEmailId());
                    }
                    // The buffer is released after it has been read, including when no person was
                    // found.
                    personBuffer.release();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a 300-pixel image by adding a size parameter: a photo URL p becomes p?sz=300.
     */
    private void gplus_DownloadImage(String URL)
    {
        URL += "?sz=" + String.valueOf(PICTURE_SIZE);
        final String temp_url = URL;
        // Network I/O runs on its own thread. On success it ends in hitCallBack, which moves to
        // the UI thread itself.
        Thread th = new Thread(new Runnable()
        {

            @Override
            public void run()
            {
                try
                {
                    // Runs on its own thread because it does network I/O. Any exception here is
                    // passed to the callback instead of hitCallBack.
                    URLConnection conn = new URL(temp_url).openConnection();
                    conn.connect();
                    InputStream in = conn.getInputStream();
                    try
                    {
                        user_profile = BitmapFactory.decodeStream(in);
                    }
                    finally
                    {
                        // The stream is closed and an HTTP connection disconnected even when
                        // decoding throws.
                        in.close();
                        if (conn instanceof HttpURLConnection)
                            ((HttpURLConnection) conn).disconnect();
                    }
                    // Passes the bitmap to MegoUserUtility with the folder ".MegoUser" and the
                    // name "reg_profile.jpg", and keeps the returned path on the user.
                    String localpath = MegoUserUtility.saveImagetoSD(user_profile, ".MegoUser", "reg_profile.jpg", true);
                    gPlusUser.setLocalImgPath(localpath);
                    hitCallBack();
                }
                catch (final Exception e)
                {
                    e.printStackTrace();
                    ((Activity) mContext).runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (callback != null)
                            {
                                callback.ondone(gPlusUser, e);
                            }
                            hideProgressDialog();
                        }
                    });
                }
            }
        });
        th.start();
    }

    /**
     * Reported exception values: null on success, a MegoUserException on a cancelled or failed
     * sign-in, or the exception raised while downloading the photo.
     */
    public interface googleCallback
    {
        void ondone(GPlusUser gPlusUser, Exception e);
    }

    /**
     * The host calls this from its own teardown. It is also used inside, for a failed build and a
     * cancelled sign-in, and a null client is skipped.
     */
    public void onDestroy()
    {
    	System.out.println("<<<checking GPlusAuthR29.onDestroy "+mGoogleApiClient);
    	if(mGoogleApiClient!=null)
    	System.out.println("<<<checking GPlusAuthR29.onDestroy "+mGoogleApiClient.isConnected());
        if (mGoogleApiClient != null)
        {
            mGoogleApiClient.stopAutoManage(((FragmentActivity) mContext));
            mGoogleApiClient.disconnect();  
        }
        
    }
}
