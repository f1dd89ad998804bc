/*
 * Gson model of a taxation reply: the tax lines, a transaction id, an estimated total and a status
 * flag.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaxationResponse {
	@Expose
	@SerializedName("taxes")
	public ArrayList<TaxeNew> taxes = new ArrayList<>();

	@Expose
	@SerializedName("transactionId")
	public String transactionId;

	/**
	 * A boxed Double, so it stays null when the reply omits it, while a missing status reads as
	 * false.
	 */
	@Expose
	@SerializedName("totalestimates")
	public Double totalestimates;
	
	@Expose
	@SerializedName("status")
	public boolean status;
	
}
