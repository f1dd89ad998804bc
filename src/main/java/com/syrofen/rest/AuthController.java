/*
 * Sends authorisation, host lookup, history, coin and version requests through an AuthClient and
 * relays each reply to the caller's AuthResponse. Every request method picks a URL (mostly the
 * static AUTH_URL, rebuilt in the constructor from a stored unified key), then passes it, the
 * request object and the controller's responseType to AuthClient.Communicate. AuthClient reports
 * back to this controller, which forwards to the caller and dismisses any progress dialog.
 * Connectivity is checked first in most methods; a failed check shows an optional toast and
 * produces no callback. Stored preferences drive the unified key, the test-mode host address, a
 * one-shot Wi-Fi switch-off and whether the no-internet toast appears.
 */
package com.syrofen.rest;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.R;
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

import java.io.IOException;
import java.io.InputStream;

public class AuthController implements AuthResponse{
	private AuthClient restClient;
	/**
	 * Process-wide switch set by setHostMode; when true, makeGetHostRequest posts to the stored
	 * dynamic_link address instead of GET_HOST_LIVE.
	 */
	public static boolean isHostTestMode=false;
	public static boolean isServiceTestMode=false;
	public static String GET_HOST_TESTSERVER="http://alphagethost.devhost.example/host_manager/HostName/GetHostName";
	public static String GET_HOST_DEVSERVER="http://gethost.devhost.example/host_manager/HostName/GetHostName";
	public static String GET_HOST_SERVER2="http://testgethost.testhost.example/host_manager/HostName/GetHostName";
	public static String GET_HOST_LIVE="http://gethost.platform.example/host_manager/HostName/GetHostName";
	private AuthResponse response;
	/**
	 * Instance endpoint used by the reffrel status update; unlike AUTH_URL it is not rebuilt from
	 * the stored unified key.
	 */
	public String BASE_URL="http://alphaservices13.devhost.example/me_base/MeBase/mebase/";
	
	/**
	 * Static, so a rewrite in any constructor changes the target for every controller created
	 * before or after it.
	 */
	public static String AUTH_URL="https://secureservice.platform.example/MasterService/syrofen";
	/**
	 * Static and reassigned by each constructor, so it holds the preferences built from the most
	 * recent controller's context.
	 */
	private static AuthorisedPreference authorisedPreference;

	public static  void isSellerApp(boolean falg){

	}

	public static void setHostMode(final boolean flag){
		isHostTestMode=flag;
	
	}
	public static void setServiceMode(final boolean flag){
		isServiceTestMode=flag;
	
	}
	private Context context;
	/**
	 * Passed unchanged to every AuthClient call, so replies are tagged with the type chosen at
	 * construction, not with a per-request value.
	 */
	private int responseType;

	private ProgressDialog dialog;
	private boolean isProgressShow;

	/**
	 * The AuthClient gets this controller as its listener, so client replies pass through
	 * onResponseObtained and onErrorObtained here before reaching response.
	 */
	public AuthController(Context context,AuthResponse response,int responseType,boolean isProgressShown) {
		this.context=context;
		this.response=response;
		this.responseType=responseType;
		this.isProgressShow=isProgressShown;
		restClient=new AuthClient(context, this);
		authorisedPreference=new AuthorisedPreference(context);
		// a stored unified key replaces the default authorisation host
		if(authorisedPreference.getString("unifiedkey").length()>2){
			// Example: a stored key K gives K followed by MasterService/syrofen; a key of two
			// characters or fewer leaves the current URL in place.
			AUTH_URL=authorisedPreference.getString("unifiedkey")+AUTH_EXTENSION;
		}
		
		
		
	}

	/**
	 * Defaults isProgressShown to true.
	 */
	public AuthController(Context context, AuthResponse response, int responseType){
		this(context, response, responseType, true);
	}
	
	/**
	 * Most request methods below share this shape: send through AuthClient only when isOnline
	 * passes, otherwise show the optional toast and return with no callback.
	 */
	public void makeVersionUpdateRequest(VersionUpdateRequest obj){
		if(isOnline(context)){
			restClient.Communicate(AUTH_URL, obj, responseType);
		}
		else displayNoInternet();
	}
	
	public void makeReffrelStatusUpdateRequest(UpdateReffrelRequest obj){
		if(isOnline(context)){
			// The one request routed to BASE_URL rather than AUTH_URL.
			restClient.Communicate(BASE_URL, obj, responseType);
		}
		else displayNoInternet();
	}
	public void makeAuthorizationRequest(AuthorizationRequest obj){
		if(isOnline(context)){
			restClient.Communicate(AUTH_URL, obj, responseType);
		}
		else displayNoInternet();
	}
	
	public void makeVendorAuthorizationRequest(VendorAuthorization obj){
		if(isOnline(context)){
			restClient.Communicate(AUTH_URL, obj, responseType);
		}
		else displayNoInternet();
		
	}
	
	
	public void makeServerTimeRequest(GetServerDateTime obj){
		if(isOnline(context)){
			restClient.Communicate(AUTH_URL, obj, responseType);
		}
		else displayNoInternet();
	}
	public void getEarnedData(GetEarnHistory obj){
		if(isOnline(context)){
			restClient.Communicate(AUTH_URL, obj, responseType);
		}
		else displayNoInternet();
	}
	public void getRedeemData(GetRedeemHistory obj){
		if(isOnline(context)){
			restClient.Communicate(AUTH_URL, obj, responseType);
		}
		else displayNoInternet();
	}
	
	
	public void makeAuthorizationUpdateRequest(UpdateAuthorizationRequest obj){
		if(isOnline(context)){
			restClient.Communicate(AUTH_URL, obj, responseType);
		}
		else displayNoInternet();
	}
	
	
	
	
	public void makeGetHostRequest(GetHostRequest obj){
		if(isOnline(context)){
			if(isHostTestMode){
				// In host test mode the target is whatever address is stored under dynamic_link.
				restClient.Communicate(authorisedPreference.getString("dynamic_link"), obj, responseType);
			}
			else{
				restClient.Communicate(GET_HOST_LIVE, obj, responseType);
			}
			
		}
		else displayNoInternet();
	}
	/**
	 * Sends without the isOnline check, so the no-internet toast path never applies here.
	 */
	public void gettotalcoin(TotalCointRequest obj) {
		restClient.Communicate(AUTH_URL, obj, responseType);
	}
	
	public void makeLocalGetHostRequest() {
		// off_wifi is a one-shot flag: Wi-Fi is switched off and the flag cleared, so later calls
		// leave Wi-Fi alone until the flag is set again.
		if(authorisedPreference.getBoolean("off_wifi")){
			  WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		      wifiManager.setWifiEnabled(false);
		      authorisedPreference.setBoolean("off_wifi",false);
		}
	
		if(isOnline(context)){
			// the host response is served from a bundled asset instead of the network
			if(authorisedPreference.getString("dynamic_link").contains("alpha")){
				// The asset text goes straight to the caller's listener tagged GETHOSTREQ,
				// bypassing AuthClient and this controller's callbacks; it is null if the asset
				// cannot be read.
				response.onResponseObtained(loadJSONFromAsset(context, "localalpha"), GETHOSTREQ, false);
			}else{
				response.onResponseObtained(loadJSONFromAsset(context, "local"), GETHOSTREQ, false);
			}
			
		}
		else displayNoInternet();
	}
	/**
	 * Reads assets/<fileName>.json as UTF-8 (for example "local" opens local.json), sizing the
	 * buffer from available() and filling it with one read; any IOException returns null.
	 */
	private String loadJSONFromAsset(Context context, String fileName) {
		
	    String json = null;
	    try {
	    	InputStream is = context.getAssets().open(fileName+".json");
	        int size = is.available();
	        byte[] buffer = new byte[size];
	        is.read(buffer);
	        is.close();
	        json = new String(buffer, "UTF-8");
	    } catch (IOException ex) {
	        ex.printStackTrace();
	        return null;
	    }
	    return json;
	}
	
	/**
	 * Response type codes; the leading zero makes 01 to 07 octal literals, which equal their
	 * decimal values, so the codes run 1 to 11.
	 */
	public static final int AUTHORIZATION=01;
	
	public static final int GETHOSTREQ=02;
	public static final int EARNED_DETAIL=03;
	public static final int REDEEM_DETAIL=04;
	public static final int GETCOINS=05;
	public static final int VERSION_UPDATE=06;
	public static final int SERVER_DATE_TIME=07;
	public static final int WATERMARK=8;
	public static final int GETTOTALCOIN=9;
	public static final int AUTHORIZATION_MEVO=10;
	public static final int VENDOR_AUTHORIZATION=11;
	public  static final String AUTH_EXTENSION="MasterService/syrofen";

	@Override
	public void onResponseObtained(Object data, int type, boolean showMessage) {
		System.out.println("response obtained i shere "+data);
		if(data!=null){
			response.onResponseObtained(data, type, showMessage);
		}
		if(dialog!=null){
			dialog.cancel();
			dialog=null;
		}
		
	}

	@Override
	public void onErrorObtained(String msg, int type) {
		System.out.println("response obtained i shere 2"+msg);
		if(response!=null){
			response.onErrorObtained(msg, type);
		}
		if(dialog!=null){
			dialog.cancel();
			dialog=null;
		}
		
	}
	
	/**
	 * True when an active network exists and is connected or still connecting; no active network
	 * gives false.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager manager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Builds fresh preferences from context and shows the toast only when istoastenable is set;
	 * otherwise the request ends silently.
	 */
	private void displayNoInternet(){
		AuthorisedPreference authorisedPreference =new AuthorisedPreference(context);
		if(authorisedPreference.getBoolean("istoastenable")){
			Toast.makeText(context, context.getString(R.string.auth_no_internet), Toast.LENGTH_SHORT).show();
		}
		
	}

}
