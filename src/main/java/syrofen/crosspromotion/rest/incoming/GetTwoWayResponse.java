/*
 * Gson model for the two-way campaign reply with a message and a list of AppTwoWayData.
 */
package syrofen.crosspromotion.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megorewards.AppTwoWayData;

import java.util.ArrayList;

public class GetTwoWayResponse {

    public String authentication;

    @SerializedName("isConnected")
    public String isConnected;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("data")
    public ArrayList<AppTwoWayData> campaignData;
}
