/*
 * Reports purchase and subscription events: each call builds a MegoRewardHandler with the given
 * event ID and status "Complete" and hands it to a new ActionPerformer for the caller's Context.
 */
package com.syrofen.merchandising.connectbridge;

import android.content.Context;

import com.syrofen.megoeventssdkhandler.ActionPerformer;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;
import com.syrofen.merchandising.callback.EventCallback;

public class ConnectSdk {

    private static ConnectSdk connectSdk = null;

    private ConnectSdk() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static ConnectSdk getInstance () {
        if(connectSdk == null) {
            connectSdk = new ConnectSdk();
        }
        return connectSdk;
    }

    public void onPurchase(Context context, String eventId){

        MegoRewardHandler handler = new MegoRewardHandler
                .MewardBuilders()
                .setEventID(eventId)
                .setEventStatus("Complete")
                .build();

        new ActionPerformer(context).onActionperformed(handler);

    }

    /**
     * Builds and sends the same handler as onPurchase, so both events are reported identically.
     */
    public void onSubscription(Context context, String eventId){
        MegoRewardHandler handler = new MegoRewardHandler
                .MewardBuilders()
                .setEventID(eventId)
                .setEventStatus("Complete")
                .build();

        new ActionPerformer(context).onActionperformed(handler);
    }

    public void setEventCallback(EventCallback eventCallback){

    }
}
