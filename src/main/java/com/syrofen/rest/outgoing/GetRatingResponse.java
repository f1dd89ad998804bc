/*
 * Rating reply holder in which ratingId is the only numeric field. Because authentication,
 * productId and ratingId lack @Expose, a Gson built to require that annotation skips them.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRatingResponse
{
	@Expose
	@SerializedName("msg")
	public String msg;
	
	@SerializedName("authentication")
	public String authentication;
	
	@SerializedName("productId")
	public String productId;
	
	@SerializedName("ratingId")
	public int ratingId;
	
	@Expose
	@SerializedName("ratingvalue")
	public String ratingvalue;
}
