/*
 * Builds the rewards-config request from the stored token and id.
 */
package syrofen.crosspromotion.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public final class GetMConfigRequest {

    /**
     * No Gson annotations, so these fields are sent under their own names.
     */
    public String tokenkey;

    public String action = "MewardsConfig";

    public String mewardid;

    public GetMConfigRequest(final Context context) {
        AuthorisedPreference prefernce = new AuthorisedPreference(context);
        tokenkey = prefernce.getTokenKey();
        mewardid = prefernce.getMewardId();
        System.out.println("here is the meward "+mewardid);

    }

}
