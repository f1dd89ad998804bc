/*
 * Request body that reports an install referral with action "InstallRefferal". The constructor
 * fills the token and id from AuthorisedPreference.
 */
package syrofen.crosspromotion.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public final class ReferrerRequest {

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("action")
    public String action = "InstallRefferal";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("referreralid")
    public String referreralid;

    public ReferrerRequest(Context context) {
        AuthorisedPreference prefernce = new AuthorisedPreference(context);
        tokenkey = prefernce.getTokenKey();
        mewardid = prefernce.getMewardId();
    }
}
