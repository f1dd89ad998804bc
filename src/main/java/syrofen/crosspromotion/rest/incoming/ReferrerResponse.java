/*
 * Gson model for the referral reply with a message and a coin count.
 */
package syrofen.crosspromotion.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReferrerResponse {

    @Expose
    @SerializedName("msg")
    public String msg;

    /**
     * JSON "coins" fills the int field credits.
     */
    @Expose
    @SerializedName("coins")
    public int credits;
}
