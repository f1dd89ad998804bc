/*
 * Asks for the service host as soon as it is constructed: the constructor sends a GETHOST_IP
 * request with this object as callback. On success it stores the returned host in MewardPreference
 * and rebuilds three static base URLs in RestApiController from it. Code that reads those statics
 * before the reply arrives sees their earlier values. Failures are only logged.
 */
package com.syrofen.megorewards;

import android.content.Context;

import com.google.gson.Gson;

import syrofen.crosspromotion.rest.incoming.GetHostResponse;
import syrofen.crosspromotion.rest.outgoing.GetHostRequest;
import syrofen.crosspromotion.socket.Response;
import syrofen.crosspromotion.socket.RestApiController;

public final class GetHostAPI implements Response {

	private Context context;

	public GetHostAPI(Context context) {
		this.context = context;
		getHostRequest();
	}

	@Override
	public void onResponseObtained(Object result, int requestCode,
			boolean fromAsset) 
	{
		Gson gson = new Gson();
		switch (requestCode) {
		// request code 20: host lookup
		case RestApiController.GETHOST_IP:
			try 
			{
				GetHostResponse response = gson.fromJson(result.toString(),GetHostResponse.class);
				String user_ip_url = response.ip;
				MewardPreference.getInstance(context).setHOST_IP(context,user_ip_url);
				RestApiController.MEWARD_SERVICES="https://"+MewardPreference.getInstance(context).getHOSTIP()+
						"/me_wards/Mewards/mewards";
				
				RestApiController.MASTER_LINK="https://"+MewardPreference.getInstance(context).getHOSTIP()+
						"/mepushservice/mepushevent";
				
				RestApiController.MASTER_SERVICES="https://"+MewardPreference.getInstance(context).getHOSTIP()+
						"/MasterService/syrofen";
			} 
			catch (Exception e) {
				// On any parse or store failure the static URLs keep their earlier values.
				System.out.println("<<<exception is here :: gethost");
				e.printStackTrace();
			}
			break;

		}

	}

	@Override
	public void onErrorObtained(String result, int requestCode) {
		// A failed lookup leaves both the stored host and the static URLs unchanged.
		System.out.println("<<<exception is here :: gethost on error");
	}

	private void getHostRequest() 
	{
		GetHostRequest hostReq = new GetHostRequest();
		RestApiController mRestApi = new RestApiController(context, this,
				RestApiController.GETHOST_IP);
		mRestApi.getHost(hostReq);
		
	}
}
