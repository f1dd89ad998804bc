/*
 * Request body for the campaign list with action "GetCampaignList". The constructor fills the
 * country code from the telephony service, then the token and id from AuthorisedPreference.
 */
package syrofen.crosspromotion.rest.outgoing;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public final class GetCampaignRequest {

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("action")
    public String action = "GetCampaignList";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("countrycode")
    public String countrycode;

    /**
     * The country code is read first and does not depend on the stored preferences.
     */
    public GetCampaignRequest(final Context context) {
        countrycode = getCountryCode(context);

        AuthorisedPreference prefernce = new AuthorisedPreference(context);
        tokenkey=prefernce.getTokenKey();
        mewardid=prefernce.getMewardId();
    }

    /**
     * Returns the lowercase ISO code of the network the device is on, for example "in".
     */
    private String getCountryCode(final Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkCountryIso();
    }
}
