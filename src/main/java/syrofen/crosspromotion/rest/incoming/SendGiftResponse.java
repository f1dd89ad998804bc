/*
 * Gson model for the send-gift reply, holding only a message.
 */
package syrofen.crosspromotion.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SendGiftResponse {

    @Expose
    @SerializedName("msg")
    public String msg;
}
