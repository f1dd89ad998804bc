package com.syrofen.merchandising.service;

import android.app.IntentService;
import android.content.Intent;

import com.syrofen.merchandising.bean.request.CountUpdateRequest;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.utility.MePreference;

/**
 * Reports the uses of a Pro feature's trial count, limit and max to the server (extras boxid,
 * countvalue, limitvalue, maxcountvalue).
 */
public class UpdateCountIntentService extends IntentService implements IServerResponse {

	public UpdateCountIntentService() {
		super("UpdateCountIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		MePreference.getInstance(this);
		new RestAPIRequestController(this, this, RestAPIRequestController.UPDATECOUNT, false)
				.updateCountRequest(new CountUpdateRequest(this, intent.getStringExtra("boxid"),
						intent.getStringExtra("countvalue"), intent.getStringExtra("limitvalue"),
						intent.getStringExtra("maxcountvalue")));
	}

	@Override
	public void onSuccessResponse(Object response, int responseType) {
		// synced: no box waits for its count update any more
		MePreference.getInstance(this).setUpdateCountBoxID("NA");
	}

	@Override
	public void onErrorResponse(String errorMsg, int responseType) {
	}
}
