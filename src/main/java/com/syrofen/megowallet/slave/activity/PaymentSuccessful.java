/*
 * Confirmation screen shown after a payment goes through. onCreate reports the redeemed coins to
 * CoinConversionManager and empties the cart tables through MegoCartController. It then posts one
 * delayed step that either answers the booking callback or opens the order summary. Both branches
 * broadcast "finish_cart_activities", raise BaseActivity.isPaymentSuccess11 and close the screen.
 * onStop resets the promo code and redeem coin preferences to "NA", so the coin value must be read
 * in onCreate, before the screen stops.
 */
package com.syrofen.megowallet.slave.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.syrofen.merchandising.callback.IConvertCoinsIn;
import com.syrofen.merchandising.coinsetting.CoinConversionManager;

public class PaymentSuccessful extends Activity implements IConvertCoinsIn {
    private CartPrefrence meCartPrefrence;
    private MegoCartController controller;
    private View ll_sucess_icon;
    private CoinConversionManager coinConversionManager;
    /**
     * Created on the main thread with the activity, so it uses the main looper and the delayed
     * steps run on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before setIcon, which reads the theme color from it.
        meCartPrefrence= CartPrefrence.getInstance(this);
        setContentView(R.layout.booking_confirmed_houzz);
        setIcon();
        String transctionId= getIntent().getStringExtra("transID");
        coinConversionManager=new CoinConversionManager(this);
        // Any failure, such as Integer.valueOf on the "NA" value that onStop stores, lands in the
        // empty catch; no coin update is sent and the screen carries on.
        try {
            System.out.println(">>dm value of redeem coin="+meCartPrefrence.getRedeemCoin());
            if(MeCartUtill.isNotNull(meCartPrefrence.getRedeemCoin())) {
                // With a stored value of "50", this reports 50 coins against the transaction id
                // taken from the "transID" extra.
                coinConversionManager.setUpdateCoins(Integer.valueOf(meCartPrefrence.getRedeemCoin()), transctionId, "2", "");
            }
        } catch (Exception e) {
        }
        controller = MegoCartController.getInstance(this);
        controller.clearTable("PaymentSuccessful");
        controller.clearIconTable();
        // Only an item type equal to "BOOKING_ITEMS", ignoring case, takes the callback path;
        // every other value, including a missing one, goes to the order summary.
        if (MeCartUtill.isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
            System.out.println("PaymentSuccessful.run 1");
            // The 2500 ms delay keeps the success icon on screen before it closes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The callback may be null when no caller registered one; then only the
                    // broadcast, the flag and finish run.
                    MegoCartCallback.OnBookingCallBack cartCallback = controller.getCallBackInstance();
                    System.out.println("PaymentSuccessful.run 0=" + cartCallback);
                    if (cartCallback != null) {
                        System.out.println("PaymentSuccessful.run 10=" + cartCallback);
                        cartCallback.onDone(true, "Success");
                    }
                    Intent intent = new Intent();
                    // Receivers registered for this action can close the other cart screens, so
                    // the user does not go back into them.
                    intent.setAction("finish_cart_activities");
                    sendBroadcast(intent);
                    BaseActivity.isPaymentSuccess11 = true;
                    finish();
                }
            }, 2500);

        } else {
            System.out.println("PaymentSuccessful.run 11");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    controller.startOrderSummary();
                    System.out.println("PaymentSuccessful.run 12");
                    Intent intent = new Intent();
                    intent.setAction("finish_cart_activities");
                    sendBroadcast(intent);
                    BaseActivity.isPaymentSuccess11 = true;
                    finish();
                }
            }, 2500);
        }

    }

    /**
     * Must run after setContentView, since it looks the view up in the inflated layout; a layout
     * without ll_sucess_icon is left as it is.
     */
    private void setIcon() {
       ll_sucess_icon = findViewById(R.id.ll_sucess_icon);
        if (ll_sucess_icon != null) {
                // setBackground exists only from API 16; older devices get the same circular
                // drawable through the deprecated setBackgroundDrawable.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                ll_sucess_icon.setBackground(MeCartUtill.circularDrawable(this,meCartPrefrence.getThemeColor()));}
                else{
                    ll_sucess_icon.setBackgroundDrawable(MeCartUtill.circularDrawable(this,meCartPrefrence.getThemeColor()));
                }
        }

    }

    @Override
    public void convertResult(int calcutedCoin, int convertiryPaidStatus) {
        System.out.println("jordan paid status "+convertiryPaidStatus);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null only if the activity stops before onCreate has set it.
        if(meCartPrefrence!=null) {
            meCartPrefrence.setPromoCode("NA");
            meCartPrefrence.setRedeemCoin("NA");
        }
    }

    @Override
    protected void onDestroy() {
        // Only a recreated screen (e.g. after rotation) drops the delayed step, as its new
        // instance posts it again; a screen left early still reports the payment.
        if (isChangingConfigurations())
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
