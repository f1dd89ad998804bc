/*
 * Stand-in for the engagement SDK's real-time updates (a connection to the maker's engagement server that
 * pushes new comments and expressions of an open post), see com.syrofen.engage.slave.MegoEngageController.
 * There is no such server here, so a subscribed screen never hears of an update.
 */
package com.syrofen.RealTimeUpdate;

import android.app.Activity;

import com.syrofen.listener.iSocialUpdate;

public class SocialUpdateCOntroller {

    private static SocialUpdateCOntroller instance;
    private iSocialUpdate listener;

    public static synchronized SocialUpdateCOntroller getInstance() {
        if (instance == null) instance = new SocialUpdateCOntroller();
        return instance;
    }

    /** Subscribes the screen to the updates of one post. */
    public void intialize(iSocialUpdate listener, String postId, Activity activity) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
