/*
 * Builds the coupon-processing request: it reads the member id and token key from
 * AuthorisedPreference and passes them, the event id and the billing amount through
 * Encrypter.encrypt, while the rule ids and products are stored as given.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.encryption.Encrypter;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventbuilder.bean.Products;

import java.util.ArrayList;

/**
 * A coupon whose rules matched, with the cart products it applies to.
 */
public class CoupenSuccessRequest {

	public String mewardid;
	public String tokenkey;
	public String eventid;
	public ArrayList<String> ruleids;
	public ArrayList<Products> products;
	public String billingAmount;
	public String action="ProcessCoupon";

	public CoupenSuccessRequest(Context context,ArrayList<Products> products,String eventid,ArrayList<String> ruleids,String billingAmount){
		AuthorisedPreference preference=new AuthorisedPreference(context);
		this.eventid =Encrypter.encrypt(context, eventid);
		// Both lists are kept by reference, so changes made to them after construction show up in
		// this request.
		this.ruleids= ruleids;
		this.products = products;
		// A null amount skips encryption and leaves billingAmount null.
		if(billingAmount!=null){
			this.billingAmount=Encrypter.encrypt(context, billingAmount);
		}
		this.mewardid = Encrypter.encrypt(context,preference.getMewardId());
		this.tokenkey = Encrypter.encrypt(context,preference.getTokenKey());
	}
}
