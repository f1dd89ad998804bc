/*
 * Request body asking for the user's coin balance, sent with action "Getcoins". Both the token and
 * the id come from AuthorisedPreference.
 */
package syrofen.crosspromotion.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public final class CreditCoinsRequest {

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("action")
    public String action="Getcoins";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    /**
     * The token and id are read once here, so a later login change is not seen by an existing
     * request.
     */
    public CreditCoinsRequest(final Context context) {
        AuthorisedPreference prefernce = new AuthorisedPreference(context);
        tokenkey = prefernce.getTokenKey();
        mewardid = prefernce.getMewardId();
    }

}
