/*
 * Stand-in for the PayU India SDK's payment screen (com.payu.payuui.PayUBaseActivity), a payment
 * gateway that can't be had here. It takes no payment: it always answers unpaid (RESULT_CANCELED)
 * to the screen that started it.
 */
package com.payu.payuui;

import android.app.Activity;
import android.os.Bundle;

public class PayUBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
