/*
 * Gives the app one method per server operation and relays each reply to the caller's handler
 * while managing a progress dialog. Endpoint URLs are read from MePreference when the controller
 * is built. Each request method optionally shows a dialog, then passes a bean, the chosen URL and
 * a type constant to a RestAPIClient that has this controller as its handler. The client's
 * callbacks come back through onSuccessResponse and onErrorResponse here, which forward them to
 * the caller and close the dialog. Several coin requests first pass the bean through
 * EncrypteRequest.setforEncript and send the result to the encryption URLs.
 */
package com.syrofen.merchandising.restapi;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.request.AuthenticationRequest;
import com.syrofen.merchandising.bean.request.BuyCoinsRequest;
import com.syrofen.merchandising.bean.request.CoinsSettingRequest;
import com.syrofen.merchandising.bean.request.CountUpdateRequest;
import com.syrofen.merchandising.bean.request.CurrentServerTimeRequest;
import com.syrofen.merchandising.bean.request.DeactivateAutoRenewRequest;
import com.syrofen.merchandising.bean.request.DeleteAppRequest;
import com.syrofen.merchandising.bean.request.DeleteFeatureRequest;
import com.syrofen.merchandising.bean.request.GetCoinsRequest;
import com.syrofen.merchandising.bean.request.GetHostRequest;
import com.syrofen.merchandising.bean.request.GoogleAccessTokenRequest;
import com.syrofen.merchandising.bean.request.MissingfigureRequest;
import com.syrofen.merchandising.bean.request.PurchaseRequest;
import com.syrofen.merchandising.bean.request.SendSubscriptionOnServerRequest;
import com.syrofen.merchandising.bean.request.UpdateCoinSettingRequest;
import com.syrofen.merchandising.bean.request.UpdateCoinsRequest;
import com.syrofen.merchandising.bean.request.UpdateNotificationRequest;
import com.syrofen.merchandising.transaction.TransactionRequest;
import com.syrofen.merchandising.utility.MePreference;

/**
 * <p>
 * This class handles all request that needs to be send to sever and also acts
 * as controller for response received from the same
 * <p/>
 * 
 */
public class RestAPIRequestController implements IServerResponse {

	/**
	 * Type codes sent with each request and returned unchanged in the callback, so one handler can
	 * tell replies apart; the values run 1 to 18 with no repeats.
	 */
	public static final int AUTHENTICATION = 1;
	public static final int GET_COINS = 2;
	public static final int PURCHASE_FEATURE = 3;
	public static final int DELETE_FEATURE = 4;
	public static final int DELETE_APP = 5;
	public static final int SUBSCRIPTION_REQUEST_ON_SERVER = 6;
	public static final int UNSUBSCRIBE_PRODUCT = 7;
	public static final int GOOGLE_ACCESSTOKEN = 8;
	public static final int GETHOST_IP = 9;
	public static final int PENDING_REQUEST = 10;
	public static final int UPDATECOUNT = 11;
	public static final int TEMP_RECORD = 12;
	public static final int BUY_CREDITS = 13;
	public static final int UPDATE_COINS = 14;
	public static final int CURRENT_SERVER_TIME = 15;
	public static final int TRANSACTION_COINS = 16;
	public static final int MISSING_IDS = 17;
	public static final int COINS_SETTING = 18;
	public static final String GETHOST="http://hostlookup.example/host_manager/HostName/GetHostName";

	private static String IP = "";
	public static String URL_MISSING = "http://devservices.example/MasterService/app/";

	/**
	 * The caller's handler; it receives every reply relayed from restAPIClient.
	 */
	private IServerResponse serverResponse;
	private RestAPIClient restAPIClient;
	private int responseType;
	private Context context;
	/**
	 * Set by showProgressDialog and cancelled and cleared by either callback.
	 */
	private ProgressDialog dialog;
	private boolean isProgressShow = false;
	private BroadcastReceiver br = null;
	public String BASE_URL = "";
	/**
	 * Read once in the constructor, so a later preference change only takes effect for a newly
	 * built controller.
	 */
	public String URL_AUTHENTICATION, URL_MECOIN, URL_MECOIN_ENCRYPTION, URL_AUTHENTICATION_ENCRYPTION, URL_MESHOP, URL_MEPRO;

	/**
	 * Wraps beans for the encryption endpoints before they are serialized.
	 */
	EncrypteRequest encrypteRequest;

	public RestAPIRequestController(Context context,
			IServerResponse serverResponse, int responseType,
			boolean isProgressShow) {

		this.context = context;
		// MePreference supplies every endpoint; an empty stored value gives an empty URL here.
		URL_AUTHENTICATION = MePreference.getInstance(context).getAuthURL();
		URL_MECOIN = MePreference.getInstance(context).getCoinURL();
		URL_MECOIN_ENCRYPTION = MePreference.getInstance(context).getCoinEncryptURL();
		URL_AUTHENTICATION_ENCRYPTION = MePreference.getInstance(context).getAuthEncryptURL();
		URL_MESHOP = MePreference.getInstance(context).getShopURL();
		URL_MEPRO = MePreference.getInstance(context).getProURL();
		this.serverResponse = serverResponse;
		this.responseType = responseType;
		this.isProgressShow = isProgressShow;
		// The client reports to this controller rather than to the caller, so the dialog can be
		// closed on every reply.
		restAPIClient = new RestAPIClient(context, this);
		encrypteRequest = new EncrypteRequest(context);

	}

	@Override
	public void onSuccessResponse(Object response, int responseType) {
		// The reply is forwarded first, then the dialog is closed and nulled; the null check
		// covers requests sent with no dialog, such as buyCreditsRequest, makeCoinsettingRequest,
		// or any request when isProgressShow is false.
		serverResponse.onSuccessResponse(response, responseType);
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
		}
	}

	@Override
	public void onErrorResponse(String error, int responseType) {
		// Same order as the success path: forward the error, then close and clear any dialog.
		serverResponse.onErrorResponse(error, responseType);
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
		}
	}

	/**
	 * @param title
	 * @param content
	 */
	public void showProgressDialog(String title, String content) {
		// When isProgressShow is false the dialog field is left as it was and no dialog appears.
		if (isProgressShow)
			dialog = ProgressDialog.show(context, title, content);
	}

	/**
	 * @param getHostRequest
	 */

	public void getHost(GetHostRequest getHostRequest) {

		showProgressDialog("Requesting....", "wait please....");
		// The fixed GETHOST address is used rather than a stored preference URL.
		restAPIClient.makeConnection(GETHOST, getHostRequest,
				GETHOST_IP);
	}
	
	/**
	 * @param authenticationRequest
	 */

	public void makeAuthenticationRequest(
			AuthenticationRequest authenticationRequest) {

		showProgressDialog("Authenticating...", "Please wait...");
		restAPIClient.makeConnection(URL_AUTHENTICATION,authenticationRequest,
				AUTHENTICATION);
	}

	/**
	 * @param getCoinsRequest
	 */
	public void getCoinsRequest(GetCoinsRequest getCoinsRequest) {
		showProgressDialog("Updating coins", "Please wait...");
		System.out.println("Hello Url response got here" + URL_AUTHENTICATION);
		// Coin lookups go to the authentication URL, not to URL_MECOIN.
		restAPIClient.makeConnection(URL_AUTHENTICATION,getCoinsRequest, GET_COINS);
	}

	/**
	 * @param purchaseRequest
	 */
	public void makePurchaseRequest(PurchaseRequest purchaseRequest) {

		showProgressDialog("Purchase initiated...", "Please wait...");
		restAPIClient.makeConnection(URL_MECOIN, purchaseRequest,
				PURCHASE_FEATURE);
	}

	/**
	 * @param purchaseRequest
	 */
	public void makePurchaseRequestMeShop(PurchaseRequest purchaseRequest) {
		showProgressDialog("Purchase initiated...", "Please wait...");
		// Uses the same bean and the same PURCHASE_FEATURE type as makePurchaseRequest, so the
		// handler cannot tell from the type alone which URL answered.
		restAPIClient.makeConnection(URL_MESHOP, purchaseRequest,
				PURCHASE_FEATURE);
	}

	/**
	 * @param sendSubscriptionRequestObject
	 */
	public void sendSubscriptionRequestOnServer(
			SendSubscriptionOnServerRequest sendSubscriptionRequestObject) {
		showProgressDialog("Sending request", "Please wait...");
		restAPIClient.makeConnection(URL_MESHOP,
				sendSubscriptionRequestObject, SUBSCRIPTION_REQUEST_ON_SERVER);
	}

	public void getGoogleAccessToken(GoogleAccessTokenRequest str) {
		showProgressDialog("Requesting Token", "wait...");
		// The token request goes to the shop URL and comes back as GOOGLE_ACCESSTOKEN.
		restAPIClient.makeConnection(URL_MESHOP, str, GOOGLE_ACCESSTOKEN);
	}

	/**
	 * @param feature
	 */
	public void deleteFeatureRequest(DeleteFeatureRequest feature) {
		showProgressDialog("Deleting features", "Please wait...");
		restAPIClient.makeConnection(URL_AUTHENTICATION, feature, DELETE_FEATURE);
	}

	/**
	 * @param appData
	 */
	public void deleteAppRequest(DeleteAppRequest appData) {
		showProgressDialog("Deleting Application", "wait...");
		restAPIClient.makeConnection(URL_AUTHENTICATION, appData, DELETE_APP);
	}

	/**
	 * @param deactivateAutoRenewRequest
	 */
	public void unsubscribeProduct(
			DeactivateAutoRenewRequest deactivateAutoRenewRequest) {
		showProgressDialog("Processing request", "wait...");
		restAPIClient.makeConnection(URL_AUTHENTICATION,
				deactivateAutoRenewRequest, UNSUBSCRIBE_PRODUCT);
	}

	/**
	 * @param countUpdateRequest
	 */
	public void updateCountRequest(CountUpdateRequest countUpdateRequest) {
		showProgressDialog("Updating record", "please wait...");
		restAPIClient.makeConnection(URL_MEPRO, countUpdateRequest, UPDATECOUNT);
	}

	/**
	 * @param updateNotificationRequest
	 */

	public synchronized void getUpdateNotificationData(
			UpdateNotificationRequest updateNotificationRequest) {
		// synchronized only keeps two threads from entering this method together; the send itself
		// is asynchronous, and the reply comes back as TEMP_RECORD.
		showProgressDialog("Updating record", "please wait...");
		restAPIClient.makeConnection(URL_AUTHENTICATION, updateNotificationRequest,
				TEMP_RECORD);
	}
     /**
	 * @param buyCoinRequest
	 */
	public void buyCreditsRequest(BuyCoinsRequest buyCoinRequest) {
		// No progress dialog is shown for this request.
		restAPIClient.makeConnection(URL_MESHOP, buyCoinRequest,
				BUY_CREDITS);
	}
	/**
	 * @param updateCoinsRequest
	 */
	public void updateCoinsRequestForMevo(UpdateCoinsRequest updateCoinsRequest) {
		showProgressDialog("Updating coins", "please wait...");
		// The wrapped result of setforEncript, not the bean itself, is what gets serialized and
		// sent to the encryption URL.
		restAPIClient.makeConnection(URL_AUTHENTICATION_ENCRYPTION,encrypteRequest.setforEncript(updateCoinsRequest),
				UPDATE_COINS);
	}
	
	
	/**
	 * @param updateCoinsRequest
	 */
	public void updateCoinsRequest(UpdateCoinSettingRequest updateCoinsRequest) {
		showProgressDialog("Updating coins", "please wait...");
		// Both coin update methods report UPDATE_COINS, so their replies share one type code.
		restAPIClient.makeConnection(URL_AUTHENTICATION_ENCRYPTION, encrypteRequest.setforEncript(updateCoinsRequest),
				UPDATE_COINS);
	}
	
	/**
	 * @param currentServerTimeRequest
	 */
	
	public void getCurrentServerTime(CurrentServerTimeRequest currentServerTimeRequest) {
		showProgressDialog("fetching server time", "please wait...");
		restAPIClient.makeConnection(URL_AUTHENTICATION, currentServerTimeRequest, CURRENT_SERVER_TIME);
	}
	
	
	/**
	 * @param currentServerTimeRequest
	 */
	
	public void sendTransactionRequest(TransactionRequest currentServerTimeRequest) {
		showProgressDialog("sending request", "please wait...");

		// The reply comes back as TRANSACTION_COINS.
		restAPIClient.makeConnection(URL_AUTHENTICATION, currentServerTimeRequest, TRANSACTION_COINS);
	}
	
	/**
	 * @param missingfigureRequest
	 */
	
	public void sendMissingIDS(MissingfigureRequest missingfigureRequest) {
		showProgressDialog("sending data", "please wait...");

		// Sent to the authentication URL; the reply comes back as MISSING_IDS.
		restAPIClient.makeConnection(URL_AUTHENTICATION, missingfigureRequest, MISSING_IDS);
	}
	/**
	 * @param coinsSettingRequest
	 */
	
	public void makeCoinsettingRequest(CoinsSettingRequest coinsSettingRequest) {
		// Sent without a progress dialog to the coin encryption URL, after wrapping through
		// setforEncript.
		restAPIClient.makeConnection(URL_MECOIN_ENCRYPTION, encrypteRequest.setforEncript(coinsSettingRequest), COINS_SETTING);
	}
	
	
	/**
	 * Cancels the progress dialog and shows an error when the connection drops
	 */
	private void checkInternetConnection() {
		// The null check means the receiver is created and registered at most once per controller.
		if (br == null) {

			br = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					Bundle extras = intent.getExtras();
					// Reads the NetworkInfo carried in the "networkInfo" extra of the connectivity
					// broadcast.
					NetworkInfo info = (NetworkInfo) extras.getParcelable("networkInfo");
					NetworkInfo.State state = info.getState();
					Log.d("TEST Internet", info.toString() + " "+ state.toString());

					// Only a disconnect while a dialog is showing has any effect: the dialog
					// closes, the receiver unregisters itself, and a connection error toast
					// appears. br stays non-null afterwards, so this controller does not register
					// it again.
					if (state == NetworkInfo.State.DISCONNECTED) {
						if (dialog != null) {
							dialog.cancel();
							dialog = null;
							context.unregisterReceiver(br);

							Toast.makeText(context,	context.getString(R.string.megopro_connection_error),Toast.LENGTH_LONG).show();
						}
					}

				}

			};

			final IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			// Listens for the CONNECTIVITY_CHANGE broadcast on the controller's context.
			context.registerReceiver(br, intentFilter);
		}
	}
}
