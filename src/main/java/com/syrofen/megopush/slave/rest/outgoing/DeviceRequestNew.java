/*
 * Builds the body of a "SetDevice" request that registers a push token with the server. Token key
 * and meward id come from AuthorisedPreference, the device id is the token the caller passes in,
 * the MAC value comes from the stored preference or is read once and then cached, and the version
 * name comes from the package manager.
 */
package com.syrofen.megopush.slave.rest.outgoing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;

public class DeviceRequestNew {
    public String action = "SetDevice";
    public String tokenkey;
    public String mewardid;
    public String os;
    public String device_id;
    public String mac_id;
    public String user_appversion;

    /**
     * With a null context every field except action stays null.
     */
    public DeviceRequestNew(Context context, String str_regId) {
        if (context != null) {
            AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
            tokenkey = authorisedPreference.getTokenKey();
            mewardid = authorisedPreference.getMewardId();
            os = "Android";
            device_id = str_regId;
            mac_id = authorisedPreference.getString("mac_id");
            // An empty stored value means no MAC has been cached yet, so one is read and saved,
            // and later requests reuse the saved value.
            if (mac_id.equals("")) {
                mac_id = AuthUtility.getMacAddrMobileData(context);
                authorisedPreference.setString("mac_id", mac_id);
            }
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                user_appversion = String.valueOf(info.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
