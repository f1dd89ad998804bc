/*
 * Shows the magicretry_fragment layout, and its btn_ok button only closes the activity; onCreate
 * must find the button before the click listener is attached to it.
 */
package com.syrofen.megowallet.slave.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.syrofen.megowallet.R;

public class ManageSpaceActivity extends Activity {
    Button onclickClearData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magicretry_fragment);
        onclickClearData = (Button) findViewById(R.id.btn_ok);
        onclickClearDataOfApp();
    }

    public void onclickClearDataOfApp() {
        onclickClearData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
