/*
 * Gives the home module its entry points: a fresh controller from each getInstance call, a
 * fragment for the home screen, a page-builder dialog loaded over the network, and an activity
 * launch for a box's home builder. Most other methods are empty or return fixed values such as "",
 * "NA", true, "1" and "false". getPublish_Type maps a numeric id string to a category label.
 */
package com.syrofen.megobase.handler;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.homepage.HomeActivity;
import com.syrofen.megobase.homepage.HouzzFragment;
import com.syrofen.megosegment.pagebuilder.Datum;
import com.syrofen.megosegment.pagebuilder.PageBuilderController;
import com.squareup.picasso.ClearCache;
import com.squareup.picasso.Picasso;

import rest.outgoing.PagesRequest;
import socket.PagesRestApiController;
import socket.Response;

public class MegoBaseController{

	
	private Context context;

	private MegoBaseController(Context context)
	{
		this.context=context;
		
	}
	/**
	 * Nothing is cached: each call builds a new controller around the given context, which
	 * getpagebuilder later uses for its request, views and dialog.
	 */
	public static MegoBaseController getInstance(Context context)
	{
		return new MegoBaseController(context);
	}
	
	public Fragment getHomepage(Context context)
	{
		// Empties Picasso's image cache, reached through the application context, before the
		// fragment is created, so images loaded afterwards are not served from that cache.
		ClearCache.clearCache(Picasso.with(context.getApplicationContext()));
		HouzzFragment fragment=new HouzzFragment();
		return fragment;
	}
	public String getContactNo()
	{
		return "";
	}
	
	public void getwebview(String url,String title)
	{
		
	}
	
	public void getcontactUs(String email,String address)
	{
		
	}
	
	public void getproduct(String catid,String subcatid){
		
	}
	public void getgallery(String boxId,String title){
		
	}
	public void getevent(String boxId,String title){
		
	}
	/**
	 * Shows box pageId's page in the page builder: its "pages" reply is the page. A pages: link reads
	 * pages:&lt;title&gt;:&lt;box id&gt;, as the card links' branch of Utility.callDeeplink reads it.
	 */
	public void getpagebuilder(final String title,String pageId){
		new PagesRestApiController(context, new Response() {
			@Override
			public void onResponseObtained(Object object, int requestCode, boolean isUpdate) {
				// The reply's text is parsed as a Datum and built into this ScrollView using the
				// theme id from AuthorisedPreference; the view is then shown in a full-screen
				// light dialog titled with title.
				ScrollView page = new ScrollView(context);
				new PageBuilderController(context, String.valueOf(new AuthorisedPreference(context).getThemeId()))
						.getView(new Gson().fromJson(object.toString(), Datum.class), page);
				Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light);
				dialog.setTitle(title);
				dialog.setContentView(page);
				dialog.show();
			}

			// Errors are ignored, so a failed request shows nothing.
			@Override
			public void onErrorObtained(String error, int requestCode) {
			}
		}, PagesRestApiController.PAGES_RESPONSE_TYPE).makePagesRequest(new PagesRequest(context, pageId, "pages"));
	}
	public void getmyUrl(String boxId,String title){
		
	}
	public String isstoretype(){
		return "NA";
	}
	public boolean isfavourate(){
		return true;
	}
	public void getHomebuilder(Context context,String boxId,String title)throws MegoBaseException,ActivityNotFoundException
	{
		// The box id and title go to HomeActivity as extras under the keys "boxId" and "title"; a
		// missing activity surfaces as ActivityNotFoundException.
		Intent intent=new Intent(context,HomeActivity.class);
		intent.putExtra("boxId", boxId);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}
	
	public String getDecimalPlaces() {
		return "1";
	}
	
public static String getPublish_Type(String id) {
		
		// Prints the id to standard output, then matches it as text. For example "7" gives
		// "Fashion", "2" and "3" both give "Realtors", and an unmatched id such as "10" gives
		// "other".
		System.out.println("MeBaseThemeController.getDrawable_Base id--"+id);
		if(id.equalsIgnoreCase("1"))
			return "food";
		else if(id.equalsIgnoreCase("2"))
			return "Realtors";
		else if(id.equalsIgnoreCase("3"))
			return "Realtors";
		else if(id.equalsIgnoreCase("4"))
			return "Events";
		else if(id.equalsIgnoreCase("5"))
			return "Occasions";
		else if(id.equalsIgnoreCase("6"))
			return "SpaSaloon";
		else if(id.equalsIgnoreCase("7"))
			return "Fashion";
		else if(id.equalsIgnoreCase("8"))
			return "Brands";
		else if(id.equalsIgnoreCase("9"))
			return "Profession";
		else return "other";
		
	}

public String getPriceShow() {

	// Returned as the text "false" rather than as a boolean.
	return "false";
}
	
}
