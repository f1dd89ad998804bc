/*
 * Request body that redeems a gift promo code with action "ReciveGift". The code comes from the
 * caller and the token and id come from AuthorisedPreference.
 */
package syrofen.crosspromotion.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public final class ReceiveGiftRequest {

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("promocode")
    public String promocode;

    @Expose
    @SerializedName("action")
    public String action="ReciveGift";



    /**
     * promocode is stored as given, with no trimming or null check.
     */
    public ReceiveGiftRequest(final Context context,String promocode) {
        this.promocode=promocode;
        AuthorisedPreference prefernce = new AuthorisedPreference(context);
        tokenkey=prefernce.getTokenKey();
        mewardid=prefernce.getMewardId();
    }
}
