/*
 * Gson body for the markFavourite action. The token and meward id come from MainApplication at
 * creation, and cube_id and type come from the constructor, which never reads its context
 * argument.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class MakeFavourite 
{
	@SerializedName("action")
	@Expose
	public String action 	=	"markFavourite";
	
	@SerializedName("tokenkey")
	@Expose
	public String tokenkey 	= MainApplication.getTokenKey();
	
	@SerializedName("mewardid")
	@Expose
	public String mewardid = MainApplication.getMewardId();
	
	@SerializedName("cube_id")
	@Expose
	public String cube_id;
	
	@SerializedName("type")
	@Expose
	public String type;

	public MakeFavourite(Context context, String cube_id, String type)
	{
		this.cube_id = cube_id;
		this.type = type;
	}
}
