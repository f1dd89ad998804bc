/*
 * Pays for a single cube in coins and reports the outcome to an IPaymentSucessfull callback.
 * CoinConversionManager converts prices to coins and later records the coin change. MeCartUtill
 * builds the request from stored cart preferences. RestApiController sends it, with this object as
 * the Response listener. The coins, cube id and callback that proceedPayment stores are read back
 * by onResponseObtained and onErrorObtained when the server answers.
 */
package com.syrofen.megowallet;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.rest.incoming.FinalPaymentResponse;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.merchandising.coinsetting.CoinConversionManager;

import java.util.ArrayList;

public class CartController implements Response{

    private Context context;
    private CoinConversionManager coinConversionManager;
    private CartPrefrence cartPrefrence;
    private IPaymentSucessfull iPaymentSucessfull;
    private int coinsToUpdate;
    private String cubeIdtoUpdate;
    public CartController(Context context){
        this.context= context;
        coinConversionManager = new CoinConversionManager(context);
        cartPrefrence = new CartPrefrence(context);

    }

    /**
     * Returns nothing; it only asks the manager for the coin total with the stored context.
     */
    public void getTotalCoin(){
         coinConversionManager.getCoinsTotal(context);
    }

    /**
     * Converts a price into a coin count by delegating to the conversion manager.
     */
    public int getCoin(float amount){
        return coinConversionManager.getCoinsByPriceValue(amount);
    }

    /**
     * The coins, cube id and callback are kept in fields until the server answers. A second call
     * before that answer overwrites them. If no request can be built, onFailure is called at once.
     */
    public void proceedPayment(String cubeId ,IPaymentSucessfull iPaymentSucessfull, int coins){
        // The request builder takes a list of cube ids; here the list always holds exactly one.
        ArrayList<String> list = new ArrayList<>();
        list.add(cubeId);
        this.coinsToUpdate = coins;
        this.cubeIdtoUpdate = cubeId;
        this.iPaymentSucessfull = iPaymentSucessfull;
        // Everything else in the request comes from cartPrefrence. A null result is the only case
        // that takes the immediate failure branch below.
        PaymentRequest paymentRequest = MeCartUtill.makeFinalRequest_PAYU_WithoutAmoumt(context,"ddddddd", cartPrefrence,list,"NA");
        System.out.println("PaymentOption.onCreate 12="+paymentRequest);
        if (paymentRequest != null) {
            System.out.println("PaymentOption.onCreate 11");
            paymentRequest(context,paymentRequest);
        } else {
            iPaymentSucessfull.onFailure();
        }
    }

    private void paymentRequest(Context context,PaymentRequest paymentRequest) {
        // A new controller is built for each request and tagged REST_PAYMENT, so
        // onResponseObtained can pick this answer out by its tag.
        RestApiController  controller = new RestApiController(context,this,RestApiController.REST_PAYMENT);
        controller.updatePayment(paymentRequest);

    }


    @Override
    public void onErrorObtained(String message, int ownTag) {
        // Every error reports failure to the stored callback, whatever its tag.
        iPaymentSucessfull.onFailure();
    }

    @Override
    public void onResponseObtained(Object response, int ownTag, boolean fromAsset) {
        // Answers with any other tag are ignored, and the callback is not told about them.
        if (ownTag == RestApiController.REST_PAYMENT) {
            // The response object is turned into a string and mapped onto FinalPaymentResponse by
            // Gson.
            FinalPaymentResponse finalPaymentResponse = new Gson().fromJson(response.toString(), FinalPaymentResponse.class);
            System.out.println("value of sata is here " + finalPaymentResponse.status);
            System.out.println("value of sata is here " + finalPaymentResponse.customerid);
            System.out.println("value of sata is here " + finalPaymentResponse.transactionid);
            System.out.println("value of sata is here " + finalPaymentResponse.msg);
            // Any status other than "false" (any case) counts as success. A null status counts
            // as failure.
            if (finalPaymentResponse.status != null && !finalPaymentResponse.status.equalsIgnoreCase("false")) {
                // The response is stored through MeCartUtill first. The coin update then uses the
                // values saved by proceedPayment, and only after both steps is onSuccess called.
                MeCartUtill.paymentResponse(context, finalPaymentResponse,cartPrefrence);
                coinConversionManager.setUpdateCoins(coinsToUpdate,cubeIdtoUpdate, "2", "");
                iPaymentSucessfull.onSuccess();
            } else {
                iPaymentSucessfull.onFailure();
            }
        }
    }
}
