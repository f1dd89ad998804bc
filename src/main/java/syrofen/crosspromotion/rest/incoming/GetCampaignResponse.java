/*
 * Gson model for the campaign-list reply, holding a connection flag, a message and the list of
 * AppCampaignData.
 */
package syrofen.crosspromotion.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megorewards.AppCampaignData;

import java.util.ArrayList;

public final class GetCampaignResponse {

    public String authentication;

    @Expose
    @SerializedName("isuserconnet")
    public boolean isConnected;

    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("data")
    public ArrayList<AppCampaignData> campaignData;

}
