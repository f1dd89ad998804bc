package com.syrofen.megowallet.slave;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

/**
 * Base activity to implement few common methods of all activities.
 */
public class BaseActivity extends AppCompatActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Shared by every cart activity; reset to false in each onCreate and sent back as
     * "isPaymentSuccess" when the finish broadcast closes an activity.
     */
    public static boolean isPaymentSuccess11 = false;

    private CartPrefrence meCartPrefrence;

    /**
     * Overrided method called when activity opens
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeCartUtill.setStatusBarColor(this);
        IntentFilter intentFilter = new IntentFilter();
        // Any cart activity created after a success clears the flag, so it must be set after the
        // last screen of the flow is opened.
        isPaymentSuccess11 = false;
        intentFilter.addAction("finish_cart_activities");
        // Each open cart activity finishes on a "finish_cart_activities" broadcast; the matching
        // unregister is in onDestroy.
        registerReceiver(broadcastReceiver, intentFilter);
        meCartPrefrence = CartPrefrence.getInstance(getApplication());

    }

    /**
     * Overrided method called when activity is being destroyed
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }




    /**
     * Finishes this activity with a refresh result when the cart activities are asked to close.
     */

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context contex, Intent intent) {
            // Every activity closed this way reports a refresh and the current payment flag to
            // whatever started it.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("ifRefreshed", true);
            returnIntent.putExtra("isPaymentSuccess", isPaymentSuccess11);
            BaseActivity.this.setResult(Activity.RESULT_OK, returnIntent);

            System.out.println("ItemDetailActivity");
            finish();

        }
    };
    @Override
    public void onGlobalLayout() {

    }
}
