/*
 * Sends locally stored pending payment records to the payment endpoint from a background thread.
 * Each handled intent starts a thread that reads the stored rows, waits briefly, parses each row
 * as a PaymentRequest and posts it through RestApiController. When a reply reports status "True",
 * a completion reward event is fired and the stored row matching the request's Payu_trans_ID is
 * deleted. Rows that never get such a reply stay in the database for a later run.
 */
package com.syrofen.megowallet.slave;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.syrofen.megoeventssdkhandler.ActionPerformer;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.cart_database.CartDB;
import com.syrofen.megowallet.slave.rest.incoming.FinalPaymentResponse;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentRequest;
import com.syrofen.merchandising.callback.IConvertCoinsIn;
import com.syrofen.merchandising.coinsetting.CoinConversionManager;

import java.util.ArrayList;
import java.util.List;

public class WebIntentService extends IntentService implements IConvertCoinsIn {
    private CoinConversionManager coinConversionManager;
    public WebIntentService() {
        super("WebIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The upload runs on its own thread, so onHandleIntent returns right after start and the
        // service does not wait for the requests or their replies.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                CartDB db = new CartDB(WebIntentService.this);
                ArrayList<String> datas = db.fetchPayURow();
                try {
                    // The 200 ms pause comes before any request is sent; an interrupt during it
                    // skips sending entirely, logs the message and restores the thread's interrupt
                    // flag.
                    Thread.sleep(200);
                    sendData(WebIntentService.this, datas, db);
                } catch (InterruptedException e) {
                    // Restore interrupted state...
                    Log.e("MegoCart", e.getMessage());
                    // Let the runnable implementation handle the interruption and exit if possible or appropriate
                    Thread.currentThread().interrupt();
                }
            }
        });
        t.start();
    }

    private void sendData(final Context context, List<String> datas, final CartDB db) {
        Gson objGson = new Gson();
        // Rows are sent one after another in the order fetchPayURow returned them; an empty list
        // sends nothing.
        for (int i = 0; i < datas.size(); i++) {
            final PaymentRequest paymentRequest = objGson.fromJson(datas.get(i), PaymentRequest.class);
            paymentRequestPayU(context, db, paymentRequest);
        }
    }

    /**
     * Synchronized on the service instance, which serializes only the setup of each request; the
     * reply is handled later in the callback.
     */
    private synchronized void paymentRequestPayU(final Context context, final CartDB db, final PaymentRequest paymentRequest) {
        new RestApiController(context, new Response() {
            @Override
            public void onResponseObtained(Object responseObjects, int requestCode, boolean fromAsset) {
                final Gson gson = new Gson();
                FinalPaymentResponse payuResponse = gson.fromJson(responseObjects.toString(), FinalPaymentResponse.class);
                // The comparison ignores case, so "true" or "TRUE" also count as success; any
                // other status leaves the stored row in place.
                if ("True".equalsIgnoreCase(payuResponse.status)) {
                    paymentResponse(context,db, paymentRequest.Payu_trans_ID,payuResponse.transactionid,paymentRequest.coin);
                }
            }

            @Override
            public void onErrorObtained(String error, int requestCode) {

            }
        }, RestApiController.REST_PAYMENT).updatePayment(paymentRequest);
    }


    public void paymentResponse(Context context,CartDB db,String transactionId,String ccavenue_transactionId,String coin) {

        ActionPerformer actionPerformer = new ActionPerformer(context);
        MegoRewardHandler megoRewardHandler = new MegoRewardHandler.MewardBuilders().setEventID("F0DRQXW4D").setEventStatus("Complete").build();
        actionPerformer.onActionperformed(megoRewardHandler);

        // The row is removed by the request's Payu_trans_ID, passed in as transactionId, and only
        // after the reward event has been sent.
        db.deletePayURow(transactionId);

    }

    @Override
    public void convertResult(int price, int errorcode) {

    }
}
