/*
 * Runs a Facebook sign-in through the SDK's LoginManager, reads the user's profile with a Graph
 * "me" request, and hands a filled FacebookUser to the MegoUserFacebook callback. The constructor
 * registers the login callback, connectFacebook stores the caller's callback and starts the login,
 * and the host activity must forward its onActivityResult here so the result reaches that
 * registration. In FACEBOOK_LOGIN mode only the email is reported. In registration mode more
 * fields are parsed, and the profile picture is downloaded and saved before reporting. The SDK's
 * current token is cleared before each report.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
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
import com.syrofen.megouser.MegoUserException;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAuth4x
{
	private static final String NAME = "name";
	private static final String ID = "id";
	private static final String FNAME = "first_name";
	private static final String MNAME = "middle_name";
	private static final String LNAME = "last_name";
	private static final String PICTURE = "picture";
	private static final String EMAIL = "email";
	private static final String BIRTHDAY = "birthday";
	private static final String GENDER = "gender" ;
	private static final String AGE_RANGE = "age_range";
	/**
	 * Read permissions asked for at login; the fetch below treats a missing email as a failure, so
	 * "email" must be granted.
	 */
	private static final String[] FEILDS_ARRAY = { "email","user_about_me" };
	/**
	 * Joined into comma lists for the Graph "fields" parameter, e.g. "name,email" for login;
	 * registration asks for the full profile.
	 */
	private static final String REQUEST_FIELDS_LOGIN = TextUtils.join(",", new String[] {NAME, EMAIL});
	private static final String REQUEST_FIELDS_REG = TextUtils.join(",", new String[] {ID,NAME,FNAME,MNAME,LNAME,PICTURE,EMAIL,GENDER,BIRTHDAY,AGE_RANGE});
	private static final String FIELDS = "fields";
	Bitmap user_profile;
	private CallbackManager callbackManager;
	private MegoUserFacebook.facebookCallback callback;
	/**
	 * One instance is filled in place and passed to the callback, so a later run overwrites the
	 * same object.
	 */
	private final FacebookUser facebookUser = new FacebookUser();
	private final Context mContext;
	private final MegoUserConstants.MegoUserType megoUserType;

	public FacebookAuth4x(Context context,MegoUserConstants.MegoUserType megoUserType)
	{
		this.mContext=context;
		this.megoUserType=megoUserType;
		fb_init();
	}

	private void fb_init()
	{
		callbackManager = CallbackManager.Factory.create();
		FacebookSdk.sdkInitialize(mContext);
		// A successful login goes on to the profile fetch; an error or cancel is reported with a
		// null user.
		LoginManager.getInstance().registerCallback(callbackManager,new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult)
			{	
				fb_fetchUserInfo();
			}

			@Override
			public void onError(FacebookException exception) 
			{
				// callback is only set by connectFacebook; if a result arrives without it, only a
				// console line is printed.
				if(callback != null)
					callback.onDone(null, exception);
				else {
					System.out.println("<<<checking facebook callback null while error");
				}
			}

			@Override
			public void onCancel()
			{
				if(callback != null)
					callback.onDone(null, new Exception("Cancelled by user"));
				else {
					System.out.println("<<<checking FacebookAuth4x.onCancel");
				}
			}
		});
	}

	private void fb_fetchUserInfo()
	{
		// The token set by the successful login; when it is null no request is made and the
		// callback is never called.
		final AccessToken accessToken = AccessToken.getCurrentAccessToken();

		if (accessToken != null)
		{
			final GraphRequest request = GraphRequest.newMeRequest(
					accessToken,
					new GraphRequest.GraphJSONObjectCallback() {
						@Override
						public void onCompleted(JSONObject object,GraphResponse response)
						{
							try 
							{		
								if(object != null)
								{
									facebookUser.setEmailId( object.optString(EMAIL) );

									// optString yields "" for an absent key, so an empty email
									// ends the flow with code 112 after clearing the token.
									if(facebookUser.getEmailId() == null || facebookUser.getEmailId().equals(""))
									{
										fb_Logout();
										if(callback != null)
											callback.onDone(null, new MegoUserException(112,"Could not retrieve email id from facebook"));
										else
											MegoUserUtility.display(mContext, "Could not retrieve email id from facebook");
									}
									else
									{	
										// Only login mode with a callback reports right away;
										// login mode without a callback falls through to the
										// profile parsing.
										if(megoUserType == MegoUserConstants.MegoUserType.FACEBOOK_LOGIN && callback != null)
										{
											fb_Logout();
											callback.onDone(facebookUser, null);
										}
										else
										{
											facebookUser.setId( object.optString(ID));
											facebookUser.setFirstName( object.optString(FNAME) );
											facebookUser.setLastName( object.optString(LNAME) );

											// getJSONObject throws when "age_range" is absent (it
											// is not requested in login mode); the catch below
											// only prints the trace, so no callback follows.
											JSONObject jsonObject = object.getJSONObject(AGE_RANGE);
											// The lower bound becomes the age, e.g. {"min":21}
											// gives "21"; a missing "min" gives "0".
											facebookUser.setAge( String.valueOf(jsonObject.optInt("min")));

											String gender = object.optString(GENDER);
											// Capitalises the first letter, e.g. "female" becomes
											// "Female"; an empty value stays empty.
											facebookUser.setGender( gender.isEmpty() ? gender : Character.toUpperCase(gender.charAt(0)) + gender.substring(1));

											// The result is reported later from
											// fb_processImageResponse, once the picture arrives.
											fb_updateUI();
										}
									}
								}
								else
								{
									fb_Logout();
									if(callback != null)
										callback.onDone(null, new MegoUserException(122,"Error occurred in retrieving facebook credentials, Please try again."));
									else
										MegoUserUtility.display(mContext, "Error occurred in retrieving facebook credentials, Please try again.");
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
			
			Bundle bundle=new Bundle();
			
			// Any other user type leaves the bundle empty, so Graph returns its default fields.
			if(megoUserType == MegoUserConstants.MegoUserType.FACEBOOK_LOGIN )
			{
				bundle.putString(FIELDS, REQUEST_FIELDS_LOGIN);
			}
			else if(megoUserType == MegoUserConstants.MegoUserType.FACEBOOK_REG ) 
			{
				bundle.putString(FIELDS, REQUEST_FIELDS_REG);
			}
		
			request.setParameters(bundle);

			GraphRequest.executeBatchAsync(request);
		}
	}

	public void connectFacebook(MegoUserFacebook.facebookCallback callback)
	{
		this.callback=callback;
		// mContext must be an Activity for this cast.
		LoginManager.getInstance().logInWithReadPermissions( (Activity)mContext, Arrays.asList(FEILDS_ARRAY));
	}

	/**
	 * Recycles the kept bitmap and clears the SDK's current token; returns true only when a
	 * non-expired token was present and is now cleared.
	 */
	private boolean fb_Logout()
	{
		if(user_profile!=null)
		{
			user_profile.recycle();
			user_profile=null;
		}

		boolean logoutSuccess = false;
		final AccessToken accessToken = AccessToken.getCurrentAccessToken();

		if (accessToken != null && !accessToken.isExpired())
		{
			AccessToken.setCurrentAccessToken(null);
			
			if(AccessToken.getCurrentAccessToken() == null)
				logoutSuccess = true;
		}

		return logoutSuccess;
	}

	public void onActivityResult(int requestCode, int resultCode,Intent data) {
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	private void fb_updateUI()
	{
		final AccessToken accessToken = AccessToken.getCurrentAccessToken();

		// facebookUser is final and set at construction, so only the token decides here.
		if((accessToken != null) && (facebookUser != null))
		{
			final ImageRequest request = fb_getImageRequest();
			if (request != null) 
			{
				ImageDownloader.downloadAsync(request);
			}
		}
	}

	/**
	 * Asks for the profile picture of the fetched id at the configured size for both width and
	 * height, with the result routed to fb_processImageResponse.
	 */
	private ImageRequest fb_getImageRequest()
	{
		final MegoUserData megoUserData = MegoUserData.getInstance(mContext);
		ImageRequest request = new ImageRequest.Builder(
				mContext,
				ImageRequest.getProfilePictureUri(
						facebookUser.getId(),
						megoUserData.getPictureSize(),megoUserData.getPictureSize())).setCallerTag(this).setCallback(new ImageRequest.Callback() {
							@Override
							public void onCompleted(ImageResponse response) {
								fb_processImageResponse(facebookUser.getId(), response);
							}
						}).build();
		return request;
	}

	private void fb_processImageResponse(String mURL , ImageResponse response)
	{
		// A null response or bitmap ends the flow without any callback.
		if (response != null)
		{
			user_profile = response.getBitmap();
			if(user_profile != null )
			{
				// Saving must come before fb_Logout, which recycles user_profile.
				String imagePath=MegoUserUtility.saveImagetoSD(user_profile, ".MegoUser", "reg_profile.jpg", true);
				if(callback != null )
				{
					fb_Logout();
					facebookUser.setLocalImgPath(imagePath);
					callback.onDone(facebookUser, null);
				}
			}
		}
	}
}
