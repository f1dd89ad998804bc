/*
 * Posts one backup request as JSON on a background thread and hands the reply text to a
 * MegoUserController. execute runs doInBackground, which calls postFeedBackData; that serialises
 * the request through getJsonRequest, posts it, and on any exception reports onErrorObtained and
 * yields null. onPostExecute then passes non-null text to onResponseObtained tagged with
 * responseType, so each run ends in at most one of the two callbacks.
 */
package com.syrofen.rest;

import android.content.Context;
import android.os.AsyncTask;

import com.syrofen.rest.outgoing.BackupRequest;

import java.lang.ref.WeakReference;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class MegoBackup extends AsyncTask<String, String, String> {

	
	private String stringres="";
	public  WeakReference<Context> weakReference;
	public MegoUserResponse resp;
	private String url="";
	private final Object  authreq ;
	private final MegoUserController restApiController;
	public int responseType=0;


	/**
	 * The responseType set here tags both the success and the error callback; the context argument
	 * is not stored.
	 */
	public MegoBackup(Context context,String url, Object authreq,
                      int responseType, MegoUserController restApiController) {
		this.url=url;
		this.authreq=authreq;
		this.restApiController=restApiController;
		this.responseType=responseType;
		
	}

	@Override
	protected String doInBackground(String... params) {
		
		stringres=postFeedBackData(url,authreq);
		return stringres;
	}

	@Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    	 // A null result means the error callback already fired in postFeedBackData, so nothing
    	 // more is reported.
    	 if(result!=null) {
        	 
			restApiController.onResponseObtained(result,responseType, false);  
        		
			}
        	
        	
    
    }
	
	/**
	 * Runs on the worker thread, so onErrorObtained is called from that thread rather than the
	 * main one. Both timeouts are 30 s, and BasicResponseHandler throws for status 300 or above,
	 * which this catch turns into an error callback.
	 */
	public  synchronized String postFeedBackData(final String url,final Object requestObject) {
		String strResult = null;
		try {
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);

			DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
			ResponseHandler responseHandler = new BasicResponseHandler();
			HttpPost httpPost = new HttpPost(url);

			String jsonObject =getJsonRequest(requestObject);
			// The body is encoded as UTF-8 and labelled application/json.
			StringEntity stringEntity = new StringEntity(jsonObject, HTTP.UTF_8);

			stringEntity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
			httpPost.setEntity(stringEntity);
			strResult = (String) httpClient.execute(httpPost, responseHandler);
			stringres=strResult;
		} catch (Exception e) {
			restApiController.onErrorObtained(e.toString(), responseType);
			e.printStackTrace();
			return null;
		}
		return strResult;
	}
	
	/**
	 * Only a BackupRequest is serialised; any other object, or null, yields an empty JSON object.
	 * An exception while putting fields is swallowed, leaving whatever fields were added so far.
	 */
	public   String getJsonRequest(final Object object){
		JSONObject obj=new JSONObject();
		if(object instanceof BackupRequest){
			BackupRequest tempObj=(BackupRequest)object;
			
			try {
				obj.put("action", tempObj.action);
				obj.put("mewardid", tempObj.mewardid);
				obj.put("tokenkey", tempObj.tokenkey);
				obj.put("data", tempObj.data);
				obj.put("email_phone", tempObj.email_phone);
				obj.put("registrationmode",tempObj.registrationmode);
				obj.put("version",tempObj.version);
				obj.put("type",tempObj.type);
				
				
				
			} catch (Exception e) {
			}
			
		}
		
	
		return obj.toString();
	}

}
