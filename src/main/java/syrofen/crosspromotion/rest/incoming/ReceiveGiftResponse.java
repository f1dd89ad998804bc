/*
 * Gson model for the gift-redeem reply with the coins granted and a message.
 */
package syrofen.crosspromotion.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReceiveGiftResponse {

    @Expose
    @SerializedName("coins")
    public int coins;

    /**
     * JSON "msg" fills the field named message.
     */
    @Expose
    @SerializedName("msg")
    public String message;
}
