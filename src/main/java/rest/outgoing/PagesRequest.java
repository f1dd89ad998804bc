/*
 * Gson request body with action fixed to "pages", the token key and meward id stored in
 * AuthorisedPreference, and the box id and page type given by the caller.
 */
package rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Request for the pages (or events) of one box.
 */
public class PagesRequest {

    @SerializedName("action")
    @Expose
    public String action = "pages";
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;
    @SerializedName("mewardid")
    @Expose
    public String mewardid;
    @SerializedName("boxid")
    @Expose
    public String boxid;
    @SerializedName("type")
    @Expose
    public String type;

    /**
     * pageType is sent under the key "type", and both caller values are copied exactly as given.
     */
    public PagesRequest(Context context, String boxId, String pageType) {
        AuthorisedPreference pref = new AuthorisedPreference(context);
        mewardid = pref.getMewardId();
        tokenkey = pref.getTokenKey();
        boxid = boxId;
        type = pageType;
    }
}
