/*
 * Builds JSON bodies for the authentication and rewards server and sends them through a shared
 * Volley queue. Communicate records the response type, builds the body with getJsonObject, picks a
 * retry policy by request class and queues the request. The two listeners later pass the reply or
 * error to the single AuthResponse together with that type. getJsonObject chooses the action name
 * and fields from the runtime class of the request object and encrypts every field value of the
 * two authorization kinds.
 */
package com.syrofen.rest;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syrofen.encryption.Encrypter;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.rest.outgoing.AuthorizationRequest;
import com.syrofen.rest.outgoing.GetEarnHistory;
import com.syrofen.rest.outgoing.GetHostRequest;
import com.syrofen.rest.outgoing.GetRedeemHistory;
import com.syrofen.rest.outgoing.GetServerDateTime;
import com.syrofen.rest.outgoing.TotalCointRequest;
import com.syrofen.rest.outgoing.UpdateAuthorizationRequest;
import com.syrofen.rest.outgoing.UpdateReffrelRequest;
import com.syrofen.rest.outgoing.VendorAuthorization;
import com.syrofen.rest.outgoing.VersionUpdateRequest;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.json.JSONObject;

class AuthClient{
	private AuthResponse resp;
	/**
	 * Written by each Communicate call and read by both listeners when a reply arrives. The type
	 * passed to AuthResponse is therefore that of the latest Communicate on this instance, not
	 * necessarily that of the request being answered.
	 */
	private int responseType=0;
	/**
	 * The context is held only through a WeakReference, so this object does not keep it from being
	 * collected. Every use goes through weakReference.get().
	 */
	private WeakReference<Context> weakReference;
	private AuthorisedPreference authorisedPreference;
	AuthClient(Context context, AuthResponse resp){
		this.weakReference = new WeakReference<Context>(context);
		authorisedPreference = new AuthorisedPreference(weakReference.get());
		this.resp = resp;
	}

	void Communicate(String url,Object object, int responseType){
		System.out.println("url AuthClient.Communicate "+url);
		this.responseType = responseType;
		// All requests go to the queue that MegoAuthorizer keeps under "unifiedkey".
		RequestQueue req =MegoAuthorizer.getVolleyRequestQueue("unifiedkey", weakReference.get());
		// With no method argument and a non-null body, Volley's JsonObjectRequest sends a POST.
		// getJsonObject always returns an object, which is empty when no branch matches.
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(url, getJsonObject(object), createResponseListener(), createErrorListener());
		// Tagging with the request's class name lets every queued request of one kind be cancelled
		// together through RequestQueue.cancelAll(tag).
		jsObjRequest.setTag(object.getClass().getName());
		// Caching is off, so each call goes to the network.
		jsObjRequest.setShouldCache(false);
		if(object instanceof AuthorizationRequest){
			// Uses a 30000 ms timeout, 5 retries and backoff multiplier 1. Volley adds timeout
			// times multiplier after each failure, so attempts wait 30, 60, 120, 240, 480 and 960
			// seconds, six tries in all.
			DefaultRetryPolicy policy=new  DefaultRetryPolicy(30000, 5, 1);
			jsObjRequest.setRetryPolicy(policy);
		}else{
			// Every other request gets a single 20-second attempt with no retry.
			DefaultRetryPolicy policy=new  DefaultRetryPolicy(20000, 0, 1);
			jsObjRequest.setRetryPolicy(policy);
		}
		req.add(jsObjRequest);
	}
	private String dummymeward="YOUR_MEWARD_ID";
	private String dummytoken="YOUR_TOKEN_KEY"; 

	/**
	 * Each branch catches its own exception, so a failure midway returns an object holding only
	 * the fields put before it. A request of any unlisted class yields an empty object.
	 */
	private JSONObject getJsonObject(Object requestObject){
		JSONObject jsonObject= new JSONObject();
		AuthorizationRequest authRequest;
		VendorAuthorization authorization;
		TotalCointRequest coinsRequest;
		GetHostRequest hostRequest;
		GetServerDateTime serverDateTime;
		GetEarnHistory earnHistory;
		GetRedeemHistory redeemHistory;
		VersionUpdateRequest versionUpdate;
		UpdateAuthorizationRequest updateAuthorizationRequest;
		UpdateReffrelRequest updateReffrelRequest;

		if(requestObject instanceof AuthorizationRequest){
			authRequest=(AuthorizationRequest)requestObject;
			try {
				// Every value in this branch goes through Encrypter.encryptString with argument 1,
				// while the action name is sent plain.
				jsonObject.put("action", "Authentication");
				jsonObject.put("appid", Encrypter.encryptString(weakReference.get(), authRequest.appid,1));
				jsonObject.put("secretkey", Encrypter.encryptString(weakReference.get(), authRequest.secretkey,1));
				jsonObject.put("devid", Encrypter.encryptString(weakReference.get(), authRequest.devid,1));
				jsonObject.put("store",Encrypter.encryptString(weakReference.get(), authRequest.store,1));
				jsonObject.put("connectiontype", Encrypter.encryptString(weakReference.get(),authRequest.connectiontype,1));
				// The country code is upper-cased only when it is non-null and non-empty, so "in"
				// becomes "IN". A null or "" value reaches the encrypter unchanged.
				jsonObject.put("countrycode", Encrypter.encryptString(weakReference.get(),((authRequest.countrycode!=null && !authRequest.countrycode.equals("")) ?authRequest.countrycode.toUpperCase():authRequest.countrycode),1));
				jsonObject.put("deviceid", Encrypter.encryptString(weakReference.get(),authRequest.deviceid,1));
				jsonObject.put("timezone", Encrypter.encryptString(weakReference.get(),authRequest.timezone,1));
				jsonObject.put("os", Encrypter.encryptString(weakReference.get(),authRequest.os,1));
				jsonObject.put("macid", Encrypter.encryptString(weakReference.get(),authRequest.macid,1));
				jsonObject.put("osversion", Encrypter.encryptString(weakReference.get(),authRequest.osversion,1));
				jsonObject.put("language", Encrypter.encryptString(weakReference.get(),authRequest.language,1));
				jsonObject.put("height", Encrypter.encryptString(weakReference.get(),authRequest.height,1));
				jsonObject.put("width", Encrypter.encryptString(weakReference.get(),authRequest.width,1));
				jsonObject.put("user_appversion", Encrypter.encryptString(weakReference.get(),authRequest.appversion,1));
				jsonObject.put("device_model", Encrypter.encryptString(weakReference.get(),authRequest.deviceModel,1));
				jsonObject.put("timezone_time", Encrypter.encryptString(weakReference.get(),authRequest.timezonegmt,1));
				// Seller apps add an encrypted user_type of "seller" and their seller ID.
				if(authorisedPreference.getIsSellerApp()){
					jsonObject.put("user_type",Encrypter.encryptString(weakReference.get(),"seller",1));
					jsonObject.put("seller_uid",Encrypter.encryptString(weakReference.get(),authorisedPreference.getSellerId(),1));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(requestObject instanceof VendorAuthorization){
			// Carries the same encrypted fields as the Authentication branch under
			// SellerAdminAuth. It is always marked seller and never sends seller_uid.
			authorization=(VendorAuthorization)requestObject;
			try {
				jsonObject.put("action", "SellerAdminAuth");
				jsonObject.put("appid",Encrypter.encryptString(weakReference.get(),authorization.appid,1));
				jsonObject.put("secretkey",Encrypter.encryptString(weakReference.get(),authorization.secretkey,1));
				jsonObject.put("devid",Encrypter.encryptString(weakReference.get(),authorization.devid,1));
				jsonObject.put("store",Encrypter.encryptString(weakReference.get(),authorization.store,1));
				jsonObject.put("connectiontype",Encrypter.encryptString(weakReference.get(),authorization.connectiontype,1));
				jsonObject.put("countrycode",Encrypter.encryptString(weakReference.get(),(authorization.countrycode!=null && !authorization.countrycode.equals("")) ?authorization.countrycode.toUpperCase():authorization.countrycode,1));
				jsonObject.put("deviceid",Encrypter.encryptString(weakReference.get(),authorization.deviceid,1));
				jsonObject.put("timezone",Encrypter.encryptString(weakReference.get(),authorization.timezone,1));
				jsonObject.put("os",Encrypter.encryptString(weakReference.get(),authorization.os,1));
				jsonObject.put("macid",Encrypter.encryptString(weakReference.get(),authorization.macid,1));
				jsonObject.put("osversion",Encrypter.encryptString(weakReference.get(),authorization.osversion,1));
				jsonObject.put("language",Encrypter.encryptString(weakReference.get(),authorization.language,1));
				jsonObject.put("height",Encrypter.encryptString(weakReference.get(),authorization.height,1));
				jsonObject.put("width",Encrypter.encryptString(weakReference.get(),authorization.width,1));
				jsonObject.put("user_appversion",Encrypter.encryptString(weakReference.get(),authorization.appversion,1));
				jsonObject.put("device_model",Encrypter.encryptString(weakReference.get(),authorization.deviceModel,1));
				jsonObject.put("timezone_time",Encrypter.encryptString(weakReference.get(),authorization.timezonegmt,1));
				jsonObject.put("user_type",Encrypter.encryptString(weakReference.get(),"seller",1));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(requestObject instanceof TotalCointRequest){
			coinsRequest=(TotalCointRequest)requestObject;
			try{
				// Reward queries such as this one send the token and meward ID as plain text. Any
				// failure here is swallowed without a trace.
				jsonObject.put("action","Getcoins");
				jsonObject.put("tokenkey",coinsRequest.tokenKey);
				jsonObject.put("mewardid",coinsRequest.mewardID);
			}catch (Exception e){}

		}else if(requestObject instanceof GetHostRequest){

			WifiManager wifiManager=null;
			// Side effect: when the off_wifi preference is set, Wi-Fi is switched off and the flag
			// is cleared. This happens on at most one host request each time the flag is set.
			if(authorisedPreference.getBoolean("off_wifi"))
			{
				wifiManager = (WifiManager) weakReference.get().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				wifiManager.setWifiEnabled(false);
				authorisedPreference.setBoolean("off_wifi", false);
			}

			hostRequest=(GetHostRequest)requestObject;
			try {
				jsonObject.put("action","GetHostName");
				jsonObject.put("appid",hostRequest.appId);
				jsonObject.put("secretkey",hostRequest.secretKey);
				jsonObject.put("devid",hostRequest.devId);
				jsonObject.put("macid",hostRequest.macId);
				// seller_uid is sent only when it is longer than four characters; null or shorter
				// values are left out.
				if(hostRequest.seller_uid!=null && hostRequest.seller_uid.length()>4)
					jsonObject.put("seller_uid",hostRequest.seller_uid);
				jsonObject.put("os",hostRequest.os);
				jsonObject.put("user_appversion",hostRequest.user_appversion);
				jsonObject.put("MarketAPP",hostRequest.MarketAPP);
				// in test mode against the alpha host, report the versions of every SDK module present in the app
				if(AuthController.isServiceTestMode && authorisedPreference.getString("dynamic_link").contains("alpha")) {
					JSONObject sdkversion = new JSONObject();
				// Each module whose BuildConfig is found is added under its key, and absent ones
				// return "" and are skipped. getVersion runs twice per module. The merchandising
				// version fills three keys, while the rewards and event versions fill two each.
				if(!getVersion("com.syrofen.megoauth.BuildConfig").equals(""))
					sdkversion.put("unified", getVersion("com.syrofen.megoauth.BuildConfig"));

				if(!getVersion("com.syrofen.merchandising.BuildConfig").equals(""))
				{
					sdkversion.put("mego_pro", getVersion("com.syrofen.merchandising.BuildConfig"));
					sdkversion.put("mego_shop", getVersion("com.syrofen.merchandising.BuildConfig"));
					sdkversion.put("mego_coin", getVersion("com.syrofen.merchandising.BuildConfig"));
				}
				if(!getVersion("com.syrofen.megouser.BuildConfig").equals(""))
					sdkversion.put("mego_user", getVersion("com.syrofen.megouser.BuildConfig"));
				if(!getVersion("com.syrofen.megorewards.BuildConfig").equals(""))
				{
					sdkversion.put("mego_rewards",getVersion("com.syrofen.megorewards.BuildConfig"));
					sdkversion.put("mego_rewards_cross",getVersion("com.syrofen.megorewards.BuildConfig"));
				}
				if(!getVersion("com.syrofen.megoevent.BuildConfig").equals(""))
				{
					sdkversion.put("mego_event",getVersion("com.syrofen.megoevent.BuildConfig"));
					sdkversion.put("mego_rewards_inapp",getVersion("com.syrofen.megoevent.BuildConfig"));
				}
				if(!getVersion("com.syrofen.megohelper.BuildConfig").equals(""))
					sdkversion.put("mego_helper",getVersion("com.syrofen.megohelper.BuildConfig"));

				if(!getVersion("com.syrofen.megopublish.BuildConfig").equals(""))
					sdkversion.put("mego_publish",getVersion("com.syrofen.megopublish.BuildConfig"));

				if(!getVersion("com.syrofen.megopush.BuildConfig").equals(""))
					sdkversion.put("mego_push",getVersion("com.syrofen.megopush.BuildConfig"));

				if(!getVersion("com.syrofen.megochat.BuildConfig").equals(""))
					sdkversion.put("mego_chat",getVersion("com.syrofen.megochat.BuildConfig"));

				if(!getVersion("com.syrofen.megosocial.BuildConfig").equals(""))
					sdkversion.put("mego_social",getVersion("com.syrofen.megosocial.BuildConfig"));

				if(!getVersion("mig.mebase.handler.BuildConfig").equals(""))
					sdkversion.put("mego_base",getVersion("mig.mebase.handler.BuildConfig"));

				if(!getVersion("com.syrofen.megoprompt.BuildConfig").equals(""))
					sdkversion.put("mego_prompt",getVersion("com.syrofen.megoprompt.BuildConfig"));

				if(!getVersion("com.syrofen.megobooking.BuildConfig").equals(""))
					sdkversion.put("booking",getVersion("com.syrofen.megobooking.BuildConfig"));

				if(!getVersion("com.syrofen.megoblog.BuildConfig").equals(""))
					sdkversion.put("blog",getVersion("com.syrofen.megoblog.BuildConfig"));

				if(!getVersion("com.syrofen.megowallet.BuildConfig").equals(""))
					sdkversion.put("cart",getVersion("com.syrofen.megowallet.BuildConfig"));

				// sdk_version is sent as a nested object, and only in this test-mode case.
				jsonObject.put("sdk_version",sdkversion);
				}


			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(requestObject instanceof GetServerDateTime){
			serverDateTime=(GetServerDateTime)requestObject;
			try {
				jsonObject.put("action","CurrentServerDate");
				jsonObject.put("mewardid",serverDateTime.mewardid);
				jsonObject.put("tokenkey",serverDateTime.tokenkey);
				jsonObject.put("timezone",serverDateTime.timezone);
				jsonObject.put("zone",serverDateTime.zone);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(requestObject instanceof GetEarnHistory ){
			earnHistory=(GetEarnHistory)requestObject;
			try {
				jsonObject.put("action","EarnHistory");
				jsonObject.put("mewardid",earnHistory.mewardid);
				jsonObject.put("tokenkey",earnHistory.tokenkey);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(requestObject instanceof GetRedeemHistory ){
			redeemHistory=(GetRedeemHistory)requestObject;
			try {
				jsonObject.put("action","RedeemHistory");
				jsonObject.put("mewardid",redeemHistory.mewardid);
				jsonObject.put("tokenkey",redeemHistory.tokenkey);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(requestObject instanceof VersionUpdateRequest ){
			versionUpdate = (VersionUpdateRequest)requestObject;
			try {
				jsonObject.put("action","DeviceUpdate");
				jsonObject.put("mewardid",versionUpdate.mewardid);
				jsonObject.put("tokenkey",versionUpdate.tokenkey);
				jsonObject.put("appversion",versionUpdate.appversion);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(requestObject instanceof  UpdateAuthorizationRequest){
			updateAuthorizationRequest = (UpdateAuthorizationRequest) requestObject;
			try{
				jsonObject.put("action","SetDevice");
				jsonObject.put("mewardid",updateAuthorizationRequest.mewardid);
				jsonObject.put("tokenkey",updateAuthorizationRequest.tokenkey);
				jsonObject.put("device_id",updateAuthorizationRequest.device_id);
				jsonObject.put("mac_id",updateAuthorizationRequest.mac_id);
				jsonObject.put("user_appversion",updateAuthorizationRequest.user_appversion);
				jsonObject.put("os",updateAuthorizationRequest.os);
			}catch (Exception e){
				e.printStackTrace();
			}
		}else if(requestObject instanceof UpdateReffrelRequest){
			updateReffrelRequest = (UpdateReffrelRequest) requestObject;
			try{
				// The action name comes from the request object rather than a fixed string.
				jsonObject.put("action",updateReffrelRequest.action);
				jsonObject.put("mewardid",updateReffrelRequest.mewardId);
				jsonObject.put("tokenkey",updateReffrelRequest.tokenkey);
				jsonObject.put("referralCode",updateReffrelRequest.referralCode);
                // For seller apps, user_type and seller_uid are encrypted while the other fields
                // of this request are sent as given.
                if(authorisedPreference.getIsSellerApp()){
                    jsonObject.put("user_type",Encrypter.encryptString(weakReference.get(),"seller",1));
                    jsonObject.put("seller_uid",Encrypter.encryptString(weakReference.get(),authorisedPreference.getSellerId(),1));
                }
				jsonObject.put("type",updateReffrelRequest.type);
				jsonObject.put("os",updateReffrelRequest.os);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return jsonObject;
	}

	private Response.Listener<JSONObject> createResponseListener(){
		return new Response.Listener<JSONObject>() 
		{
			@Override
			public void onResponse(JSONObject jsobject) {
				// Every successful reply is passed on with false as the third argument and the
				// responseType current at that moment.
				resp.onResponseObtained(jsobject,responseType,false);
			}
		};
	}

	private Response.ErrorListener createErrorListener(){
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				int code = 0;
				// The status code is read only when the error carries a network response and
				// otherwise stays 0.
				NetworkResponse response = error.networkResponse;
				if(response != null){
					code = response.statusCode;
				}
				
				// Only the message and response type reach AuthResponse. The message is whatever
				// VolleyError.getMessage() returns, which can be null.
				resp.onErrorObtained(error.getMessage(),responseType);
				
			}
		};

	}

	// reads the static VERSION_NAME of the given BuildConfig class; empty when the module is absent
	private String getVersion(String className){
		String ver = "";
		try {
			// Class.forName throws when the module is not in the app. The catch turns that, a
			// missing field or a non-String value into "". field.get ignores its argument because
			// the field is static.
			Class<?> clazz = Class.forName(className);
			Field field = clazz.getDeclaredField("VERSION_NAME");
			field.setAccessible(true);
			ver = (String)field.get(clazz);
		} catch (Exception e) {
			ver = "";
		}
		return ver;
	}
}
