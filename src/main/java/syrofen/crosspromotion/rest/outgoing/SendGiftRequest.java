/*
 * Request body that sends coins as a gift to an email address, with action "SendGift". The token
 * and id come from AuthorisedPreference.
 */
package syrofen.crosspromotion.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public final class SendGiftRequest {

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("action")
    public String action = "SendGift";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("coins")
    public String coins;

    @Expose
    @SerializedName("email")
    public String email;

    /**
     * Leaves the token, id, coins and email null and keeps only the preset action; it also lets
     * Gson create the object without a Context.
     */
    public SendGiftRequest(){

    }

    /**
     * coins is passed as a string and stored unchecked, so any number parsing happens elsewhere.
     */
    public SendGiftRequest(final Context context,String coins,String email) {
        AuthorisedPreference prefernce = new AuthorisedPreference(context);
        tokenkey=prefernce.getTokenKey();
        mewardid=prefernce.getMewardId();
        this.email=email;
        this.coins = coins;
    }
}
