package com.syrofen.megoauth;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public class ZonePrefrences {
	
	public static String PREFRENCENAME="ZONEPREFRENCE";
	private WeakReference<Context> context;
	private SharedPreferences sharedPreferences;
	
	public ZonePrefrences(Context context){
		
		
		this.context = new WeakReference<Context>(context);
		sharedPreferences=context.getSharedPreferences(PREFRENCENAME, Context.MODE_PRIVATE);
	}
	

	public void setString(String key,String value){
		System.out.println("got valus is here "+key);
		System.out.println("got valus is here "+value);
		System.out.println("got valus is here  ");
		
		// Preferences are fetched again from the weak Context on every write. If that Context has
		// been collected or destroy() was called, the instance obtained at construction is
		// used instead.
		Context currentContext=context.get();
		if(currentContext!=null){
			sharedPreferences=currentContext.getSharedPreferences(PREFRENCENAME, Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor=sharedPreferences.edit();
		editor.putString(key, value);
		// commit() writes synchronously on the calling thread.
		editor.commit();
		System.out.println("78894 value putting is   "+key +" and "+value );
	}
	
	public String getString(String key){
		
		
		// Missing keys read as "0", not "".
		return sharedPreferences.getString(key, "0");
	}
	
public void destroy(){
		
		context.clear();
	}

}
