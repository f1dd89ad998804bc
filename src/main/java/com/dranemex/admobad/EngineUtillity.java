/*
 * Decides whether an ad slot may be shown, using a JSON configuration stored under the
 * "ads_config" preference key, and offers static helpers for install age, asset JSON loading and
 * connectivity. One shared instance, built lazily by getInstance, parses the configuration at
 * construction and again on every fetchConfig call. showAd finds the showads entry whose type
 * matches the caller's code and passes that entry's addtype to fetchConfig. fetchConfig looks that
 * addtype up in the configuration list and defers to shouldShowAd for its status flag.
 */
package com.dranemex.admobad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import rest.AdCategoryBean;
import rest.AdStatusBean;
import rest.incoming.EngineConfigResponse;

public class EngineUtillity {

    private Context context;
    private AuthorisedPreference preference;
    private Gson gson;
    /**
     * Parsed configuration that fetchConfig writes and showAd reads; showAd reads it without
     * re-parsing.
     */
    private EngineConfigResponse engineConfigResponse;
    /**
     * The shared instance keeps the Context from the first getInstance call, and contexts passed
     * later are ignored.
     */
    private static EngineUtillity engineUtillity;
    private EnginePref enginePref;


    private EngineUtillity(Context context) {
        this.context = context;
        gson = new Gson();
        preference = new AuthorisedPreference(context);
        enginePref = new EnginePref(context);
        // A parse that throws leaves the field unchanged, and a parse that yields null makes the
        // logging call throw, which is caught too; so a missing or malformed config does not stop
        // construction.
        try {
            engineConfigResponse = gson.fromJson(preference.getString("ads_config"), EngineConfigResponse.class);
            System.out.println("EngineUtillity.EngineUtillity " + engineConfigResponse.toString());
        } catch (Exception e) {
            System.out.println("EngineUtillity.EngineUtillity " + e);
        }

    }

    public static EngineUtillity getInstance(Context context) {
        if (engineUtillity == null) {
            engineUtillity = new EngineUtillity(context);
        }
        return engineUtillity;
    }


    /**
     * Re-reads the preference first, so a config saved since construction takes effect. It returns
     * true only when an entry's addtype equals addType ignoring case and that entry's status is
     * true. The first match decides, so later duplicates are ignored. A missing config, a missing
     * list or no match gives false.
     */
    public boolean fetchConfig(String addType) {
        System.out.println("EngineHandler EngineUtillity.fetchConfig " + addType);
        try {
            engineConfigResponse = gson.fromJson(preference.getString("ads_config"), EngineConfigResponse.class);
            System.out.println("EngineUtillity.EngineUtillity " + engineConfigResponse.toString());
        } catch (Exception e) {
            System.out.println("EngineUtillity.EngineUtillity " + e);
        }
        if (engineConfigResponse != null) {
            ArrayList<AdStatusBean> arrayList = engineConfigResponse.configuration;
            System.out.println("EngineUtillity.fetchConfig " + arrayList);
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).addtype.equalsIgnoreCase(addType)) {
                        return shouldShowAd(arrayList.get(i));
                    }
                }
            }
        }
        return false;
    }

    /**
     * Matches type against each showads entry's type, then asks fetchConfig about that entry's
     * addtype. For example, "202" matching an entry whose addtype is "banner" returns that entry
     * only if the configuration's "banner" item has status true. A matched type outside the listed
     * codes leaves the switch and the search continues.
     */
    public AdCategoryBean showAd(String type) {
        System.out.println("EngineHandler .showAd " + type);

        if (engineConfigResponse == null) {
            return null;
        }
        // This list comes from the parse made before the fetchConfig calls below re-parse, so a
        // bean returned and flagged here belongs to that earlier parse.
        ArrayList<AdCategoryBean> addTypes = engineConfigResponse.showads;
        for (int i = 0; i < addTypes.size(); i++) {
            System.out.println("EngineHandler EngineUtillity.for " + i + "  " + addTypes.get(i).addtype + "  " + type);
            if (addTypes.get(i).type.equalsIgnoreCase(type)) {
                System.out.println("EngineUtillity.showAd");
                switch (type) {
                    // Unlike the other codes, "201" returns the bean without setting its status
                    // flag.
                    case "201":
                        if (fetchConfig(addTypes.get(i).addtype)) {
                            System.out.println("EngineHandler .showAd 1 ");
                            return addTypes.get(i);
                        }
                        return null;
                    case "202":
                        if (fetchConfig(addTypes.get(i).addtype)) {
                            System.out.println("EngineHandler .showAd 2 ");
                            // The status is set on the returned bean so the caller receives it
                            // marked as enabled.
                            addTypes.get(i).status = true;
                            return addTypes.get(i);
                        }
                        return null;
                    case "101":
                        if (fetchConfig(addTypes.get(i).addtype)) {
                            addTypes.get(i).status = true;
                            return addTypes.get(i);
                        }
                        return null;
                    case "203":
                        if (fetchConfig(addTypes.get(i).addtype)) {
                            addTypes.get(i).status = true;
                            return addTypes.get(i);
                        }
                        return null;
                    case "204":
                        if (fetchConfig(addTypes.get(i).addtype)) {
                            addTypes.get(i).status = true;
                            return addTypes.get(i);
                        }
                        return null;
                    case "300":
                        if (fetchConfig(addTypes.get(i).addtype)) {
                            addTypes.get(i).status = true;
                            return addTypes.get(i);
                        }
                        return null;
                    case "301":
                        if (fetchConfig(addTypes.get(i).addtype)) {
                            addTypes.get(i).status = true;
                            return addTypes.get(i);
                        }
                        return null;
                }
            }
        }
        return null;
    }


    public boolean shouldShowAd(AdStatusBean adStatusBean) {
        System.out.println("EngineUtillity.shouldShowAd " + adStatusBean.status + " ");
        if (adStatusBean != null && adStatusBean.status) {
            System.out.println("EngineHandler .shouldShowAd true");
            return true;
        }
        System.out.println("EngineHandler .shouldShowAd false");
        return false;
    }


    /**
     * Whole days since first install, plus one, so the install day counts as day 1. Installed 36
     * hours ago gives 129,600,000 / 86,400,000 = 1, returned as 2. If the package lookup fails,
     * the install time stays 0 and the result is days since the epoch plus one.
     */
    public static long getDaysDiff(Context context) {
        long time = System.currentTimeMillis();
        long userinstalldate = 0;
        try {
            userinstalldate = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yy hh:mm:ss", Locale.US);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        long day = (time - userinstalldate) / (1000 * 60 * 60 * 24);

        System.out.println("EngineUtillity.getDaysDiff " + day + "1");
        return day + 1;
    }

    /**
     * Same count as getDaysDiff but as an int. Here a failed lookup leaves the elapsed time at 0,
     * so the result is 1.
     */
    public int getDifferenceDays(Context context) {
        long time = 0;
        try {
            time = System.currentTimeMillis() - context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int day = (int) (time / (1000 * 60 * 60 * 24) + 1);
        System.out.println("EngineUtillity.getDifferenceDays " + day);


        return day;
    }

    /**
     * The caller passes the asset name without its extension, since ".json" is appended here. The
     * whole stream is read into a buffer sized by available() and decoded as UTF-8. An IOException
     * returns null.
     */
    public static String loadJSONFromAsset(Context context, String path) {
        System.out.println("MegoBaseRestApiController.loadJSONFromAsset");
        String json = null;
        try {

            InputStream is = context.getAssets().open(path + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        System.out.println("MegoUserController.loadJSONFromAsset " + json);
        return json;

    }

    /**
     * True only when the active network is Wi-Fi or mobile and connected. No active network, or
     * any other transport type, gives false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        boolean wifi = false;
        boolean mobile = false;
        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                if (netInfo.isConnected())
                    wifi = true;

            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE && netInfo.isConnected()) {
                mobile = true;
            }
        }
        return wifi || mobile;
    }

}
