/*
 * Builds the JSON body for a "productstock" call. The constructor reads the caller's member id and
 * token from stored preferences and copies the given product list, and Gson then writes each field
 * under its annotated key.
 */
package com.syrofen.rest.incoming;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.customfield.Products;

import java.util.ArrayList;

public class CustomPriceRequest {
    @SerializedName("mewardid")
    @Expose
    public String mewardid;
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;
    /**
     * The product list goes out under the key "id", not under its field name.
     */
    @SerializedName("id")
    @Expose
    public ArrayList<Products> productses;
    @SerializedName("action")
    @Expose
    public String action="productstock";

    @SerializedName("parentboxid")
    @Expose
    public String parentboxid;

    public CustomPriceRequest(Context context,ArrayList<Products>products,String parentboxid)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid = preference.getString("mewardkey");
        tokenkey = preference.getString("tokenkey");
        // Because the list is new, later changes to the caller's list do not alter this request,
        // though the Products objects themselves are shared. A null products argument makes addAll
        // throw.
        this.productses=new ArrayList<>();
        this.productses.addAll(products);
        this.parentboxid=parentboxid;
    }
}
