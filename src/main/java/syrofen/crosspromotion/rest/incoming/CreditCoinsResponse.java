/*
 * Gson model for the coin-balance reply: a boolean status and the coin count as a string.
 */
package syrofen.crosspromotion.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CreditCoinsResponse {

    @Expose
    @SerializedName("status")
    public boolean status;

    @Expose
    @SerializedName("coins")
    public String coins;
}
