/*
 * Presents the saved message list from LocationsDbHandler with swipe-to-delete and tap-to-open.
 * All messages are read once in onCreate into mymsglist. The adapter, dismiss callback and click
 * listener index that same list, so each deletion removes the database row, then the list entry,
 * then refreshes the adapter. Back navigation ends by passing this activity to
 * AppPrefrences.setTimeInMillis.
 */
package com.syrofen.megopush.slave.landing.attr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.db.LocationsDbHandler;
import com.syrofen.megopush.slave.landing.MessageCenter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MegoPushMessageCenter extends Activity {
	private LocationsDbHandler location;
	ListView myListView;
	ArrayList<MessageCenter> mymsglist;
	MyAdapter myadap;
	Context cn;
	LinearLayout alertlayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.listviewactivity);
		 myListView = (ListView)findViewById(R.id.mylist);
		 alertlayout = (LinearLayout) findViewById(R.id.alertlayout);
		 
		 location = new LocationsDbHandler(this);
		 mymsglist = location.fetchAllMessages();
		 new Gson();
		try {

			myadap = new MyAdapter(MegoPushMessageCenter.this,mymsglist);
			myListView.setAdapter(myadap);
			SwipeDismissList.OnDismissCallback calback = new SwipeDismissList.OnDismissCallback() {
	        	
	            @Override
	            public SwipeDismissList.Undoable onDismiss(AbsListView listView, int reversePosition) {
	            Toast.makeText(MegoPushMessageCenter.this, "Item deleted successfully", Toast.LENGTH_SHORT).show();
	            
	            // Delete by messageId before remove(), since the removal shifts later items down
	            // and this index would then name another message.
	            location.deleteMessage(mymsglist.get(reversePosition).messageId);
	            mymsglist.remove(reversePosition);
	            myadap.setData(mymsglist);
	            // Zero remaining messages show the alert layout; otherwise it is hidden.
	            if(mymsglist.size()<=0){
					alertlayout.setVisibility(View.VISIBLE);
		
	              }else{
	              alertlayout.setVisibility(View.GONE);	
	              }
	            
	               return null;
	            }
	        };
	        SwipeDismissList swipeList = new SwipeDismissList(myListView, calback );

		} catch (Exception e) {
			
			e.printStackTrace();
			// On a setup exception, visibility depends only on whether the fetched list is null,
			// not on whether it is empty.
			if(mymsglist==null){
				alertlayout.setVisibility(View.VISIBLE);
	
			  }else{
	           alertlayout.setVisibility(View.GONE);	
			  }
		}
		
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
				// Taps on messages without "1" in isLandingPage do nothing. Others load the
				// landing page by messageId and pass "messagecenter", which MegoPushLanding treats
				// as a web-link action.
				if (mymsglist.get(position).isLandingPage.contains("1")) {
					myLandingPage = location.getLandingPage(mymsglist.get(position).messageId);
					startActivity(new Intent(MegoPushMessageCenter.this,MegoPushLanding.class)
					.putExtra("landdata", myLandingPage)
					.putExtra("buttonlink", mymsglist.get(position).redirection_url)
					.putExtra("action_type", "messagecenter"));
				}
				
			}
		});
		 
	}
	
	LandingPage myLandingPage;
	
	/**
	 * Reads the asset named filename plus ".json" into a buffer sized by available(), using one
	 * read, and decodes it as UTF-8. On IOException it prints the trace and returns null.
	 */
	public static String loadJSONFromAsset(Context contxt,String filename) {
	    String json = null;
	    try {

	        InputStream is = contxt.getAssets().open(filename+".json");

	        int size = is.available();
	        byte[] buffer = new byte[size];
	        is.read(buffer);
	        is.close();
	        json = new String(buffer, "UTF-8");

	    } catch (IOException ex) {
	        ex.printStackTrace();
	        return null;
	    }
	    return json;
	}
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		 AppPrefrences.getAppPrefrences().setTimeInMillis(this);
	}
}
