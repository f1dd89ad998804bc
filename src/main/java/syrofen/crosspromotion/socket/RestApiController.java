/*
 * Wraps one RestClient for a request type fixed at construction and routes requests to the service
 * URLs. Each request method first checks connectivity. It then either passes the request object to
 * the client or, when an online flag is false, hands JSON read from an app asset straight to the
 * outer listener. The controller is itself the client's listener, so every answer or error passes
 * through it to the outer Response and then closes any progress dialog. Two dialogs are kept: a
 * SpotsDialog, opened only by getCampaignData, and a plain ProgressDialog opened by the coin
 * requests. When there is no connection, displayError shows a toast and closes both dialogs.
 */
package syrofen.crosspromotion.socket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import syrofen.crosspromotion.rest.outgoing.CreditCoinsRequest;
import syrofen.crosspromotion.rest.outgoing.GetCampaignRequest;
import syrofen.crosspromotion.rest.outgoing.GetHistoryData;
import syrofen.crosspromotion.rest.outgoing.GetHostRequest;
import syrofen.crosspromotion.rest.outgoing.GetMConfigRequest;
import syrofen.crosspromotion.rest.outgoing.ReceiveGiftRequest;
import syrofen.crosspromotion.rest.outgoing.ReferrerRequest;
import syrofen.crosspromotion.rest.outgoing.SendGiftRequest;
import syrofen.crosspromotion.rest.outgoing.UpdateCoinRequest;

/**
 * 
 * Class is used to communicate with apiController of server
 * 
 */

public class RestApiController implements Response {


		/**
		 * Not final, but the two service URLs below are built from it once at class
		 * initialisation, so reassigning it later does not change them.
		 */
		public static  String MASTER_LINK="https://services.example";

		public static   String MASTER_SERVICES=MASTER_LINK+"/MasterService/syrofen";
		public static   String MEWARD_SERVICES=MASTER_LINK+"/me_wards/Mewards/mewards/";
		public static final String BASEURL_0 = "https://services.example/me_wards/InappAction/inapprules";

		/**
		 * Set once in the constructor; when false, neither HandleProgressShow nor
		 * showProgressDialog opens anything.
		 */
		private boolean isProgressShow = false;

		private ProgressDialog dialog;
		/**
		 * True by default, and nothing in this class sets it to false, so campaign, config and
		 * receive-gift calls go to the network unless it is changed.
		 */
		private boolean isDataOnline =true;
		private boolean isEarnedOnline =true;
		/**
		 * Public, so a caller can set it to false to make makeReferrelRequest answer from
		 * loadjsonfromAsset instead of the server.
		 */
		public boolean isReferer = true;
        SpotsDialog dialog1;
		private RestClient client;
		private Response response;
		/**
		 * Held weakly, so get() returns null once the context is collected; only
		 * cancelProgressDialog and HandleProgressShow check for that.
		 */
		private WeakReference<Context> contxt;

		public static final int AUTHORIZATION = 1;
		public static final int CHANGE_IP = 2;
		public static final int MEWARDS_CONFIG=3;
		public static final int GETCOINS=4;
		public static final int UPDATE_COMPAIGN_COIN=5;
		public static final int CAMPAIGN_DETAIL=6;
		public static final int EARNED_DETAIL=7;
		public static final int GIFTBOX=8;
		public static final int SEND_GIFT=9;
		public static final int RECEIVE_GIFT=10;
		public static final int REFERRER_GIFT=11;
		public static final String GETHOST_URL = "https://hostlookup.example/gethost.php" ;

		public static final int GETHOST_IP = 20;
		public static final int FETCHINAPPEVENTS = 21;
		public static final int FETCHINAPPPROPERTIES = 22;
		public static final int SENDSUCCESS=23;
		public static final int GETVERSION=24;
		public static final int REGISTERFORUNIQUEIDS=25;
		public static final int SENGUNIQUESUCCESS=26;
		public static final int CHECKSUCESS=27;


		/**
		 * Every client call made by this controller is tagged with this one type, whichever
		 * request method is called, so the type given at construction is what the listener
		 * receives with a server answer.
		 */
		private int responseType;

		/**
		 * 
		 * Constructor of RestApiController.java class
		 * 
		 * @param context
		 *            Context Object
		 * @param response
		 *            Response Listener
		 * @param responseType
		 *            int types identify the type of request
		 * @param isprogress
		 *            boolean isdisplay progress dialog or not
		 */
		public RestApiController(Context context, Response response, int responseType, boolean isprogress)
		{
			contxt = new WeakReference<Context>(context);
			this.response = response;
			this.responseType = responseType;
			isProgressShow = isprogress;
			// The client gets this controller as its listener, so server replies come back through
			// onResponseObtained and onErrorObtained below.
			client = new RestClient(contxt.get(), this);
		}



		/**
		 * Shows progress dialogs by default.
		 */
		public RestApiController(Context contxt, Response response, int responseType) {
			this(contxt,response, responseType,true);
		}



		@Override
		public void onResponseObtained(final Object jsonObject,final int responseType, final boolean ismewards) {
			// The outer listener runs before the dialog closes, so a dialog is still on screen
			// while the answer is being handled.
			this.response.onResponseObtained(jsonObject, responseType, ismewards);
			cancelProgressDialog();
		}

		private void cancelProgressDialog() {

			try{
				// The SpotsDialog is cancelled only while the context is alive and the dialog is
				// showing. Any exception raised while cancelling either dialog is swallowed, so
				// the callback path continues.
				if((this.contxt!=null && this.contxt.get()!=null && this.dialog1!= null) && (this.dialog1.isShowing())) {
					this.dialog1.cancel();	
					this.dialog1=null;
				}
				// the plain progress dialog of the coin requests closes with the answer too
				if(dialog!=null) {
					dialog.cancel();
					dialog=null;
				}
			}catch(Exception e){

			}


		}





		/**
		 * Send CAMPAIGN_DETAIL Error CODE :  6
		 * 
		 * @param req
		 *            GetCampaignReq Request object
		 */		    		
		public void getCampaignData(GetCampaignRequest req) {

			
			
			boolean isNetworkOnline 	= isOnline(contxt.get());


			if(isNetworkOnline)

			{
				System.out.println("RestApiController.getCampaignDatafcgv");

				// Only this request opens the SpotsDialog.
				HandleProgressShow();
				
				if(isDataOnline){
					client.Communicate(MEWARD_SERVICES, req, responseType);
				}else{
					System.out.println("inside get Campaign Data else");
					// Uses the asset chosen by the controller's own type. A controller built with
					// CAMPAIGN_DETAIL (6) reads local.json; one built with GETCOINS (4) passes
					// null to the listener.
					response.onResponseObtained(loadjsonfromAsset(responseType, req), RestApiController.CAMPAIGN_DETAIL, true);
				}

			}else
				displayError();


		}







		/**
		 * show progress dialog while some activity is processing
		 */
		public void HandleProgressShow() {

			if(!isProgressShow)
				return ;
			// The cast is outside the try block, so when isProgressShow is true the context must
			// be an Activity, or a ClassCastException escapes.
			Activity con = ((Activity)contxt.get());
			System.out.println("BlogRestController.HandleProgressShow "+con);
			if(con!=null)
			{
				try
				{
					// The dialog is built on the UI thread, so dialog1 is set only when the posted
					// runnable runs, which may come after this method returns.
					con.runOnUiThread(new Runnable() {


						@Override
						public void run() {

							// The dialog is rebuilt on each call and replaces any earlier dialog1
							// reference.
							dialog1 = RestApiController.startProgressDialog(contxt.get(),
									"Loading...");

							dialog1.show();


						}
					});


				}catch(Exception ex){
					System.out.println("BlogRestController.run exception"+ex);
					ex.printStackTrace();
				}

			}
		}


    /**
     * Back press and touches outside the dialog both dismiss it, so the user can close it before
     * the answer arrives; cancelProgressDialog checks isShowing for that case.
     */
    public static SpotsDialog startProgressDialog(Context context,String s) {
        SpotsDialog dialog = new SpotsDialog(context,s);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }





		/**
		 * Send REFFERER_GIFT Error CODE : 11
		 * 
		 * @param req
		 * ReferrerRequest Request object
		 */						    		
		public void makeReferrelRequest(ReferrerRequest req) {


			boolean isNetworkOnline 	= isOnline(contxt.get());


			if(isNetworkOnline)

			{

				if(isReferer){
					client.Communicate(MEWARD_SERVICES, req, responseType);
				}else{
					// The fallback goes through loadjsonfromAsset, which yields null unless this
					// controller's type is CAMPAIGN_DETAIL.
					response.onResponseObtained(loadjsonfromAsset(responseType, req), RestApiController.REFERRER_GIFT, true);
				}


			}else
				displayError();

		}



		/**
		 * Send EARNED_DETAIL Error CODE :  7
		 * 
		 * @param req
		 * GetHistoryData Request object
		 */						
		public void getEarnedData(GetHistoryData req) {

	

			boolean isNetworkOnline 	= isOnline(contxt.get());


			if(isNetworkOnline)

			{

				if(isEarnedOnline){
					// Earned history is the only one of these checked requests sent to the master
					// service rather than the mewards service.
					client.Communicate(MASTER_SERVICES, req, responseType);
				}else{
					// Reads earned.json from the assets whatever the controller's type.
					response.onResponseObtained(loadJSONFromAsset(contxt.get(), "earned"), RestApiController.EARNED_DETAIL, true);
					System.out.println("got campaign method called here...else");
				}
			}else
				displayError();

		}




		/**
		 * Send MEWARDS_CONFIG Error CODE :  3
		 * 
		 * @param req
		 * GetMConfigRequest Request object
		 */						
		public void getConfigData(GetMConfigRequest req) {

		

			boolean isNetworkOnline 	= isOnline(contxt.get());


			if(isNetworkOnline)

			{
				if(isDataOnline ){
					// When isDataOnline is false, config.json is delivered instead.
					client.Communicate(MEWARD_SERVICES, req, responseType);
				}
				else
					response.onResponseObtained(loadJSONFromAsset(contxt.get(), "config"), RestApiController.MEWARDS_CONFIG, true);
			}
			else
				displayError();


		}


		/**
		 * Send SEND_GIFT Error CODE :  9
		 * 
		 * @param req
		 * SendGiftRequest Request object
		 */						
		public void sendGiftData (SendGiftRequest req){


			boolean isNetworkOnline 	= isOnline(contxt.get());


			if(isNetworkOnline)

			{

				// Gift sending has no asset fallback and opens no dialog.
				client.Communicate(MEWARD_SERVICES, req, responseType);

			}else
				displayError();



		}

		/**
		 * Send RECEIVE_GIFT Error CODE :  10
		 * 
		 * @param req
		 * ReceiveGiftRequest Request object
		 */			
		public void receiveGiftData (ReceiveGiftRequest req){

		
			boolean isNetworkOnline 	= isOnline(contxt.get());


			if(isNetworkOnline)

			{

				// The fallback reads receiveData.json.
				if(isDataOnline)
					
				client.Communicate(MEWARD_SERVICES, req, responseType);

				else
					response.onResponseObtained(loadJSONFromAsset(contxt.get(), "receiveData"), RestApiController.RECEIVE_GIFT, true);


			}else
				displayError();



		}




		/**
		 * Send GETHOST_IP Error CODE :  20
		 * 
		 * @param req
		 * GetHostRequest Request object
		 */						
		public void  getHost (GetHostRequest req){

			boolean isNetworkOnline 	= isOnline(contxt.get());


			if(isNetworkOnline)

			{

				// The host lookup goes to its own fixed URL instead of a URL built from
				// MASTER_LINK.
				client.Communicate(RestApiController.GETHOST_URL, req, responseType);


			}else
				displayError();



		}





		/**
		 * Send GETCOINS Error CODE :  4
		 * 
		 * @param req
		 * CreditCoinsRequest Request object
		 */						
		public void getCoinCreditInfo(CreditCoinsRequest req) {

			// The dialog opens before the connectivity check; when offline, displayError closes it
			// again.
			showProgressDialog();

		

			boolean isNetworkOnline = isOnline(contxt.get());

			if (isNetworkOnline)

			{

				client.Communicate(RestApiController.MASTER_SERVICES, req,
						responseType);

			} else
				displayError();

		}
		
		
		

		/**
		 * Send UPDATE_COMPAIGN_COIN Error CODE :  5
		 * 
		 * @param req
		 * UpdateCoinRequest Request object
		 */						
		public void updateCompaignCoins(UpdateCoinRequest req) {

			showProgressDialog();


			// Unlike the other senders, this one skips the connectivity check and the offline
			// toast.
			client.Communicate(RestApiController.MEWARD_SERVICES, req,
					responseType);

		}




		/**
		 * method called for making a new request with some earlier made values in case of error
		 */
		public void makeNewRequest(){

			// Rebuilds a fresh request from the context only for GETCOINS (4) and CAMPAIGN_DETAIL
			// (6); any other type does nothing.
			switch(responseType){
			case GETCOINS:
				getCoinCreditInfo(new CreditCoinsRequest(contxt.get()));
				break;
			case CAMPAIGN_DETAIL:
				getCampaignData(new GetCampaignRequest(contxt.get()));
				break;

			
			}

		}

		/**
		 * Override method to be executed on Occurance of response Error
		 */
		@Override
		public void onErrorObtained(String error, int responseType) {

			// The client passes an empty string as the error text, and that string reaches the
			// outer listener unchanged.
			this.response.onErrorObtained(error, responseType);
			cancelProgressDialog();
			if(dialog!=null)
			{
				dialog.cancel();
				dialog=null;
			}
		}

		public void showProgressDialog(){
			if (isProgressShow) {
				// Shows a dialog with empty title and message; the handle is kept so
				// cancelProgressDialog can close it.
				dialog = ProgressDialog.show(contxt.get(), "", "");
			}
		}


		public String loadjsonfromAsset(int type,Object object){

			// Only CAMPAIGN_DETAIL (6) maps to an asset, local.json. Every other type returns
			// null, and the second argument is not read.
			if(type==CAMPAIGN_DETAIL)
				return loadJSONFromAsset(contxt.get(), "local");
			else
				return null;
		}
		public String loadJSONFromAsset(Context ctx,String json){   System.out.println("json return is here"+json); 
		String json1 = null;
		try {
			// The name gets ".json" appended, so "config" opens config.json from the app's assets.
			InputStream is = ctx.getAssets().open(json+".json");
			// The buffer is sized from available() and filled by one read call, then decoded as
			// UTF-8. An IOException returns null instead of throwing.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json1 = new String(buffer, "UTF-8");
			System.out.println("json retun is here"+json1.length());

		} catch (IOException ex) {
			ex.printStackTrace();
			System.out.println("json retun is here"+ex);
			return null;
		}
		return json1;
		}
		/**
		 * 
		 * This method checks the status of the network connection.
		 * 
		 * @param mcontext
		 * @return true if the connection is active or is connecting. <br>
		 * false if the connection is not active or unavailable.
		 */
		public static boolean isOnline(Context mcontext)
		{
			ConnectivityManager cm = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			// True only when there is an active network that is connected or connecting; no active
			// network gives false.
			return !(networkInfo==null || !networkInfo.isConnectedOrConnecting());
		}


		private void displayError(){
			// Also closes any dialog that the request methods opened before the offline check.
			Toast.makeText(contxt.get(),"No Internet Connection",Toast.LENGTH_SHORT).show();
			cancelProgressDialog();
		}
}
