/*
 * Gson model for the rewards-config reply, read wherever an AppListData is accepted.
 */
package syrofen.crosspromotion.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import syrofen.crosspromotion.beans.AppListData;

public final class GetMConfigResponse implements AppListData{

    @Expose
    @SerializedName("allowgifting")
    public int allowgifting;

    @Expose
    @SerializedName("mingiftcredits")
    public int mingiftcredits;

    public String msg;

}
