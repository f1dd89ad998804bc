package com.syrofen.megoeventsSocket;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventrestful.incoming.CoupenSuccessRequest;
import com.syrofen.megoeventrestful.incoming.ElseSucessRequest;
import com.syrofen.megoeventrestful.incoming.GetEventsRequest;
import com.syrofen.megoeventrestful.incoming.GetPropertiesRequest;
import com.syrofen.megoeventrestful.incoming.GetRuleVersionRequest;
import com.syrofen.megoeventrestful.incoming.SucessRequest;
import com.syrofen.megoeventrestful.incoming.UniqueCoinGeneratorRequest;
import com.syrofen.megoeventrestful.incoming.UniqueRegistrarRequest;
import com.syrofen.megoeventrestful.incoming.UniqueSucessRequest;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

public class RestApiController implements Response{

	private Response response;

	private boolean isProgressShow = false;

	private ProgressDialog dialog;

	private RestClient client;

	private int responseType;

	private WeakReference<Context> contxt;

	public RestApiController(Context context,Response response, int responseType) {
			this(context, response,  responseType, true);
	}

	public RestApiController(Context context,Response response, int responseType, boolean isProgressNeeded) {
		this.contxt= new WeakReference<Context>(context);
		this.response = response;
		this.responseType = responseType;
		client = new RestClient(contxt.get(), this);
	}




	@Override
	public void onResponseObtained(Object object, int responseType, boolean flag) {
		response.onResponseObtained(object, responseType, flag);
	}

	/*get request data  */
	/* Syrofen Rules Actions will be performed */
	public static final int FETCHINAPPEVENTS	= 1;
	public static final int FETCHINAPPPROPERTIES	= 2;
	/* Send trigger success Send Value back to the Server */
	public static final int SENDSUCCESS	= 3;
	/* Help in check the version */
	public static final int GETVERSION	= 4;
	/* Send Success Else hit that */
	public static final int SENDELSESUCESS	= 5;
	/* Send Coupun Sucess */
	public static final int SENDCOUPUNSUCESS	= 6;
	/* Register For Unique Id */
	public static final int REGISTERFORUNIQUEIDS	= 25;
	/* Check Unique Sucess */
	public static final int CHECKUNIQUESUCESS	= 27;
	/* Syrofen rules sucess in case of unique id is passed as property  */
	public static final int SENGUNIQUESUCCESS	= 26;


	/*	 check the latest version of the Rules for the app	 * 
	 * @param calluniqueActionsRequest
	 */
	public void getVersionCode(GetRuleVersionRequest calluniqueActionsRequest){
		client.Communicate(getUrls(0,responseType), calluniqueActionsRequest, responseType);	
	}


	/*	 sendSucessStatus Syrofen rules success in case of trigger
	 * @param calluniqueActionsRequest
	 */
	public void sendSucessStatus(SucessRequest calluniqueActionsRequest){
		System.out.println("url is here "+getUrls(0,responseType));
		client.Communicate(getUrls(0,responseType), calluniqueActionsRequest, responseType);	
	}

	/*	 sendSucessStatus Syrofen Coupun Success
	 * @param calluniqueActionsRequest
	 */
	public void sendCouponSucess(CoupenSuccessRequest calluniqueActionsRequest){
		System.out.println("url is here "+getUrls(0,responseType));
		client.Communicate(getUrls(0,responseType), calluniqueActionsRequest, responseType);	
	}

	/* sendElseSucessStatus Syrofen rules send success else hit that
	 * 
	 * @param calluniqueActionsRequest
	 */
	
	public void sendElseSucessStatus(ElseSucessRequest calluniqueActionsRequest){
		System.out.println("url is here "+getUrls(0,responseType));
		client.Communicate(getUrls(0,responseType), calluniqueActionsRequest, responseType);	
	}

	/*
	 * 	 getGetAllEventsActions SyrofenRules get rules from server
	 * @param calluniqueActionsRequest
	 */
	public void getGetAllEventsActions(GetEventsRequest calluniqueActionsRequest){
		System.out.println("url is here "+getUrls(0,responseType));
		client.Communicate(getUrls(0,responseType), calluniqueActionsRequest, responseType);	
	}

	/*	 getGetPropertiesActions get In app NotificationMessages from server
	 * @param calluniqueActionsRequest
	 */
	public void getGetPropertiesActions(GetPropertiesRequest calluniqueActionsRequest){
		System.out.println("url is here "+getUrls(0,responseType));
		client.Communicate(getUrls(0,responseType), calluniqueActionsRequest, responseType);	
	}


	/*	 Register For Unique ids
	 * @param calluniqueActionsRequest
	 */
	public void registerForUniqueId(UniqueRegistrarRequest calluniqueActionsRequest){
		client.Communicate(getUrls(0,responseType), calluniqueActionsRequest, responseType);	
	}

	/*	 Coin Generator Unique
	 * @param calluniqueActionsRequest
	 */
	public void uniqueIdCoinGenerator(UniqueCoinGeneratorRequest calluniqueActionsRequest){
		client.Communicate(getUrls(0,responseType), calluniqueActionsRequest, responseType);	
	}

	/*	 sendSucessMessages
	 * @param calluniqueActionsRequest
	 */
	public void sendSucessMessages(UniqueSucessRequest calluniqueActionsRequest){
		client.Communicate(getUrls(1,responseType), calluniqueActionsRequest, responseType);	
	}

	public String ReadFromfile(String fileName, Context context) {
		StringBuilder returnString = new StringBuilder();
		InputStream fIn = null;
		InputStreamReader isr = null;
		BufferedReader input = null;
		try {
			fIn = context.getResources().getAssets()
					.open(fileName, AssetManager.ACCESS_STREAMING);
			isr = new InputStreamReader(fIn);
			input = new BufferedReader(isr);
			String line = "";
			while ((line = input.readLine()) != null) {
				returnString.append(line);
			}
		} catch (Exception e) {
			e.getMessage();
		} finally {
			try {
				if (isr != null)
					isr.close();
				if (fIn != null)
					fIn.close();
				if (input != null)
					input.close();
			} catch (Exception e2) {
				e2.getMessage();
			}
		}
		return returnString.toString();
	}

	@Override
	public void onErrorObtained(String error, int errorresponseType) {
		response.onErrorObtained(error, errorresponseType);

	}

	/*
	 * get the url according to it's type 
	 * @calluniqueActionsRequest 0 means event rules url
	 * @calluniqueActionsRequest 1 means in-app action rules url
	 * @return url
	 */
	public String getUrls(int calluniqueActionsRequest,int responseType){
		String inappkey=new AuthorisedPreference(contxt.get()).getString("megorewardsinappkey");
		if(calluniqueActionsRequest==0){
			if(inappkey==null||inappkey.equalsIgnoreCase("")||inappkey.length()<=1){
				return "http://event-services.example/event_rules/EventRules/eventrules";	
			}else  if(responseType==SENDSUCCESS||responseType==SENDCOUPUNSUCESS){
				return inappkey+"event_rules/EventRules/eventrules";
			}else{
					return inappkey+"event_rules/EventRules/eventrules";
			}
		}else{
			if(inappkey==null||inappkey.equalsIgnoreCase("")||inappkey.length()<=1){
				return "http://event-services.example/me_wards/InappAction/inapprules";	
			}else{
				return inappkey+"me_wards/InappAction/inapprules";
			}
		}
	}


}
