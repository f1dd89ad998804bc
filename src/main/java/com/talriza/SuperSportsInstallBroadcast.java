/*
 * Handles a broadcast carrying a "referrer" string extra. It stores the value in app preferences
 * under key_referrer_id, unless it contains "utm_source=google-play".
 */
package com.talriza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talriza.util.AppPreference;

public class SuperSportsInstallBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("SuperSportsInstallBroadcast.onReceive");
        String referrer = intent.getStringExtra("referrer");
        System.out.println("SuperSportsInstallBroadcast.onReceive 2 " + referrer);
        try{

            // If the extra is missing, referrer is null and contains throws. The catch only prints
            // the exception, so nothing is stored in that case.
            if(!referrer.contains("utm_source=google-play")){
                AppPreference.getInstance(context).setString("key_referrer_id",referrer);
            }else{
                System.out.println("SuperSportsInstallBroadcast.onReceive 3 not hit ");
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
