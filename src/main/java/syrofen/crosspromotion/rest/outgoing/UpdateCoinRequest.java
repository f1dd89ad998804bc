/*
 * Request body for the coin update after a campaign click, with action "UpdateCoins". It carries
 * the clicked campaign's id with the stored token and id.
 */
package syrofen.crosspromotion.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

import syrofen.crosspromotion.beans.ClickAppItem;

public final class UpdateCoinRequest {

    public String tokenkey;

    public String action = "UpdateCoins";

    public String mewardid;

    public String campaignid;

    /**
     * campaign must be non-null, since its id is read first; appname is accepted but not stored.
     */
    public UpdateCoinRequest(Context context, ClickAppItem campaign,String appname) {
        this.campaignid=campaign.getCampid();

        AuthorisedPreference prefernce = new AuthorisedPreference(context);
        tokenkey = prefernce.getTokenKey();
        mewardid = prefernce.getMewardId();

    }
}
