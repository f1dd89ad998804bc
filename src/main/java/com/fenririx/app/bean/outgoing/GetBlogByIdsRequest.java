/*
 * Asks for several blogs at once under the "getBlogByIds" action. The constructor loads the stored
 * credentials, and the caller assigns the id list, which is written under the key blog_ids.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class GetBlogByIdsRequest {

        public String action = "getBlogByIds";
        public String mewardid;
        public String tokenkey;
        /**
         * The constructor leaves this null, so it stays null until a list is assigned.
         */
        @SerializedName("blog_ids")
        public ArrayList<String> blogIds;


        public GetBlogByIdsRequest(Context context){

            AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
            mewardid=authorisedPreference.getMewardId();
            tokenkey=authorisedPreference.getTokenKey();
        }
}
