package com.syrofen.merchandising;

import android.app.Activity;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.SplashFlow;
import com.syrofen.merchandising.handler.SyroFenDbHelper;
import com.syrofen.merchandising.utility.IABManager;
import com.syrofen.merchandising.utility.MePreference;

import standin.Backend;
import standin.BasePart;

/** The app's start as far as the in-app SDK needs it: authorisation, host lookup, then IABManager. */
public final class Shop {

    public static Backend backend;
    public static String meward;
    /** The calls that earlier tests in this JVM made come before this index. */
    private static int from;

    /** Authorises, gives the user a coin balance on the server, and loads the catalogue. */
    public static void start(Activity activity, int coins) {
        backend = Backend.start();
        from = backend.calls.size();
        SplashFlow.authorise(activity);
        meward = new AuthorisedPreference(activity).getMewardId();
        for (String k : new String[]{"purchases:", "autorenew:", BasePart.EARNED, BasePart.REDEEMED}) backend.store.remove(k + meward);
        BasePart.credit(meward, coins, "Opening balance", "test", "");
        new IABManager(activity).initializeSdk(true);
        SyroFenDbHelper db = new SyroFenDbHelper(activity);
        SplashFlow.waitFor(() -> !db.isTableBlank("temp") && !"NA".equals(MePreference.getInstance(activity).getUserObject("coinSetting")));
    }

    public static int coins() {
        return BasePart.balance(meward);
    }

    public static long calls(String action) {
        synchronized (backend.calls) {
            return backend.calls.subList(from, backend.calls.size()).stream().filter(c -> c.body.contains("\"" + action + "\"")).count();
        }
    }
}
