/*
 * Builds the JSON body for the getProductTaxes action. The constructor fills the credentials and
 * deliveryStore from the cart preferences. The caller then sets countryName and stateName and adds
 * one TaxRequestBean per product before serializing.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

import java.util.ArrayList;

public class TaxationRequest
{
	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;
	
	@Expose
	@SerializedName("deliveryStore")
	public String deliveryStore;
	
	@Expose
	@SerializedName("action")
	public String action="getProductTaxes";
	
	@Expose
	@SerializedName("countryName")
	public String countryName;
	
	@Expose
	@SerializedName("stateName")
	public String stateName;
	
	/**
	 * The list is typed and starts empty, so a request with no products added serializes an empty
	 * array.
	 */
	@Expose
	@SerializedName("products")
	public ArrayList<TaxRequestBean> products=new ArrayList<TaxRequestBean>();
	
	
	public TaxationRequest(Context context)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getMewardId();
		tokenkey = authorisedPreference.getTokenKey();
		// Here the cart preferences are obtained through getInstance, and the delivery store id is
		// read once at construction.
		CartPrefrence cartPrefrence = CartPrefrence.getInstance(context);
		deliveryStore = cartPrefrence.getDeliveryStoreId();
	}
}
