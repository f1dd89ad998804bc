/*
 * Builds the JSON body for the purchase action. The constructor fills only the credentials. The
 * caller then sets card, currency, product, coupon, coin and two groups of address fields before
 * serializing. Several keys default to "NA", so they carry a value even when a flow never assigns
 * them.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class PaymentRequest
{
	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("action")
	public String action = "purchase";

	/**
	 * customer_id, storeid, gatewaytype, cartType, the transactionid key, bank_ref_no and
	 * purchaseType all start as "NA", while the remaining fields start null.
	 */
	@Expose
	@SerializedName("customer_id")
	public String customer_id = "NA";

	@Expose
	@SerializedName("storeid")
	public String storeid = "NA";

	@Expose
	@SerializedName("customername")
	public String customername;

	@Expose
	@SerializedName("cart_name")
	public String cart_name;
	
	@Expose
	@SerializedName("gatewaytype")
	public String gatewaytype = "NA";

	@Expose
	@SerializedName("currency")
	public String currency;

	/**
	 * The card number, expiry and cvc are plain public strings set by the caller and serialized as
	 * given.
	 */
	@Expose
	@SerializedName("card_number")
	public String card_number;

	@Expose
	@SerializedName("card_expiry_month")
	public String card_expiry_month;

	@Expose
	@SerializedName("card_expiry_year")
	public String card_expiry_year;

	@Expose
	@SerializedName("card_cvc")
	public String card_cvc;

	@Expose
	@SerializedName("cartType")
	public String cartType = "NA";

	@Expose
	@SerializedName("savecards")
	public String savecards;

	/**
	 * The list is a raw ArrayList with no element type. It starts empty, so with no items added it
	 * serializes as an empty array.
	 */
	@Expose
	@SerializedName("products")
	public ArrayList products=new ArrayList<>();

	@Expose
	@SerializedName("coupon_code")
	public String coupon_code;

	@Expose
	@SerializedName("coin")
	public String coin;

	/**
	 * The Java field name differs from its JSON key. Code sets Payu_trans_ID, but the payload
	 * shows it under "transactionid".
	 */
	@Expose
	@SerializedName("transactionid")
	public String Payu_trans_ID = "NA";
	
	
	@Expose
	@SerializedName("bank_ref_no")
	public String bank_ref_no = "NA";

	@Expose
	@SerializedName("purchaseType")
	public String purchaseType = "NA";

    @Expose
    @SerializedName("paymenttype")
    public String paymenttype;

	@Expose
	@SerializedName("country")
	public String country;

	/**
	 * The s-prefixed fields here and the b-prefixed fields below form two separate address groups,
	 * and each must be filled on its own.
	 */
	@Expose
	@SerializedName("sstate")
	public String sstate;

	@Expose
	@SerializedName("scity")
	public String scity;

	@Expose
	@SerializedName("saddress")
	public String saddress;

	@Expose
	@SerializedName("spincode")
	public String spincode;

	@Expose
	@SerializedName("bstate")
	public String bstate;

	@Expose
	@SerializedName("bcity")
	public String bcity;

	@Expose
	@SerializedName("baddress")
	public String baddress;

	/**
	 * phone sits among the b-prefixed fields but has no prefix, so it appears once in the payload.
	 */
	@Expose
	@SerializedName("phone")
	public String phone;

	@Expose
	@SerializedName("bpincode")
	public String bpincode;

	/**
	 * Only mewardid and tokenkey are set here, and every other field keeps its initializer until
	 * the caller assigns it.
	 */
	public PaymentRequest(Context context)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getMewardId();
		tokenkey = authorisedPreference.getTokenKey();
	}
}
