/*
 * Gson model for a reply carrying a message and a list of AppEarnedData; it implements AppListData
 * so it can be passed where that type is expected.
 */
package syrofen.crosspromotion.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megorewards.AppEarnedData;

import java.util.ArrayList;

import syrofen.crosspromotion.beans.AppListData;

public final class AppEarnedResponse implements AppListData{
    @Expose
    @SerializedName("msg")
    public String msg;

    @Expose
    @SerializedName("data")
    public ArrayList<AppEarnedData> data;


}
