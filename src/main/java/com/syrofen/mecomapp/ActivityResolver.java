/*
 * Turns a tap on an item into a started screen: each LaunchActivity builds an Intent, packs the
 * item and, for the item screen, its list and position as extras, starts it for a result and, in
 * most overloads, applies the enter and exit animations from MainApplication's AppStyle. In the
 * overloads taking an int type, 0 and 1 open AppMainActitivty and every other value opens
 * ItemDetailActivity, with the wallet's request code when the wallet class is present and
 * WALLET_REQUEST_CODE_DUMMY otherwise. The context must be an Activity, since every overload casts
 * it to one.
 */
package com.syrofen.mecomapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.util.AppConstant;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppRootDetail;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

/**
 * Holds only static launchers; the four that take an int type route alike and differ in the extras
 * they add and, in the longest, in which types get their own branch.
 */
public class ActivityResolver {

	/**
	 * Base launcher: the list, position and favourite flag reach only the item screen, while types
	 * 0 and 1 get just the id, type and details.
	 */
	public static void LaunchActivity(Context context, int type, String id,
			MecomMainView datum, ArrayList<MecomMainView> datums, int arrayPosn, boolean isFromFav) {

		try {
			Bundle bundle;
			// Every branch below assigns intent, since the final else takes any type not matched,
			// so the launch never receives null.
			Intent intent = null;
			// The main screen's "type" extra comes from datum.type, not from the type argument, so
			// the two can differ.
			if (type == 0
					|| type == 1) {
				intent = new Intent(context, AppMainActitivty.class);
				intent.putExtra("id", id);
				intent.putExtra("type", datum.type);
				bundle = new Bundle();
				bundle.putParcelable("details", datum);
				intent.putExtra("details", bundle);
			} else if (type == 3) {
				// a pack or an album opens in the item screen, as the list rows' launch opens it
				intent = new Intent(context,ItemDetailActivity.class);
				// Types 3 and 6 put no "id" extra, so the item screen gets the item only through
				// the bundle's "details" parcel.
				intent.putExtra("isfromstuff",true);
				bundle = new Bundle();
				bundle.putParcelable("details", datum);
				bundle.putInt("type", type);
				bundle.putSerializable("details_icon", datum.custom_icon);
				intent.putExtra("details", bundle);
				intent.putExtra("position", arrayPosn);
				intent.putExtra("fromFav",isFromFav);
				intent.putParcelableArrayListExtra("allitemdetails" ,datums);
			} else if (type == 6) {
				// Type 6 builds exactly the extras of type 3.
				intent = new Intent(context,ItemDetailActivity.class);
				intent.putExtra("isfromstuff",true);
				bundle = new Bundle();
				bundle.putParcelable("details", datum);
				bundle.putInt("type", type);
				bundle.putSerializable("details_icon", datum.custom_icon);
				intent.putExtra("details", bundle);
				intent.putExtra("position", arrayPosn);
				intent.putExtra("fromFav",isFromFav);
				intent.putParcelableArrayListExtra("allitemdetails" ,datums);
			} else if (type == 4) {
				intent = new Intent(context,ItemDetailActivity.class);
				intent.putExtra("id", id);
				// Type 4 is the only branch that marks isfromstuff false, and unlike 3 and 6 it
				// also carries the id.
				intent.putExtra("isfromstuff",false);
				bundle = new Bundle();
				bundle.putInt("type", type);
				bundle.putParcelable("details", datum);
				bundle.putSerializable("details_icon", datum.custom_icon);
				intent.putExtra("position", arrayPosn);
				intent.putExtra("details", bundle);
				intent.putExtra("fromFav",isFromFav);
				intent.putParcelableArrayListExtra("allitemdetails" ,datums);
			}  else {
				// Reached by 2, 5 and any other unmatched value, negatives included; this branch
				// puts no "type" into the bundle, so the item screen receives none.
				intent = new Intent(context,ItemDetailActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("isfromstuff",true);
				bundle = new Bundle();
				bundle.putParcelable("details", datum);
				intent.putExtra("details", bundle);
				bundle.putSerializable("details_icon", datum.custom_icon);
				intent.putExtra("position", arrayPosn);
				intent.putExtra("fromFav",isFromFav);
				intent.putParcelableArrayListExtra("allitemdetails" ,datums);
			}

			// use the wallet's request code when the wallet module is on the classpath
			if ((type == 0)
					|| (type == 1)) {
				// For every type the outcome is the same: the caller's onActivityResult sees the
				// wallet's code when the class is found and the dummy code otherwise, whichever
				// screen opened.
				if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")){
					((Activity) context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
				} else {
					((Activity) context).startActivityForResult(intent, AppConstant.WALLET_REQUEST_CODE_DUMMY);
				}
			}
			else if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
				((Activity) context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
			else
				((Activity) context).startActivityForResult(intent, AppConstant.WALLET_REQUEST_CODE_DUMMY);


			((Activity) context).overridePendingTransition(MainApplication
					.getAppStyle().anim_in, MainApplication.getAppStyle().anim_out1);
		} catch (Exception e) {
			// A null datum, a context that is not an Activity or a missing screen ends here with a
			// log entry; a null AppStyle throws only after the screen was started, so that screen
			// still opens.
			Log.e("ActivityResolver", "LaunchActivity failed for type " + type, e);
		}
	}
	
	/**
	 * Same routing and extras as the base launcher, plus a "from_web" flag on every branch.
	 */
	public static void LaunchActivity(Context context, int type, String id,
			MecomMainView datum, ArrayList<MecomMainView> datums, int arrayPosn, boolean isFromFav,boolean islaunchfromWeb) {

		try {
			Bundle bundle;
			Intent intent = null;
			if (type == 0
					|| type == 1) {
				intent = new Intent(context, AppMainActitivty.class);
				intent.putExtra("id", id);
				intent.putExtra("type", datum.type);
				bundle = new Bundle();
				bundle.putParcelable("details", datum);
				intent.putExtra("details", bundle);
				// Unlike the list and position, from_web is also sent to the main screen.
				intent.putExtra("from_web", islaunchfromWeb);
			} else if (type == 3) {
				// a pack or an album opens in the item screen, as the list rows' launch opens it
				intent = new Intent(context,ItemDetailActivity.class);
				intent.putExtra("isfromstuff",true);
				bundle = new Bundle();
				bundle.putParcelable("details", datum);
				bundle.putInt("type", type);
				bundle.putSerializable("details_icon", datum.custom_icon);
				intent.putExtra("from_web", islaunchfromWeb);
				intent.putExtra("details", bundle);
				intent.putExtra("position", arrayPosn);
				intent.putExtra("fromFav",isFromFav);
				intent.putParcelableArrayListExtra("allitemdetails" ,datums);
			} else if (type == 6) {
				intent = new Intent(context,ItemDetailActivity.class);
				intent.putExtra("isfromstuff",true);
				bundle = new Bundle();
				bundle.putParcelable("details", datum);
				bundle.putInt("type", type);
				bundle.putSerializable("details_icon", datum.custom_icon);
				intent.putExtra("from_web", islaunchfromWeb);
				intent.putExtra("details", bundle);
				intent.putExtra("position", arrayPosn);
				intent.putExtra("fromFav",isFromFav);
				intent.putParcelableArrayListExtra("allitemdetails" ,datums);
			} else if (type == 4) {
				// Type 4 still sends isfromstuff false here; the web flag changes neither the
				// screen nor the request code.
				intent = new Intent(context,ItemDetailActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("isfromstuff",false);
				bundle = new Bundle();
				bundle.putInt("type", type);
				bundle.putParcelable("details", datum);
				bundle.putSerializable("details_icon", datum.custom_icon);
				intent.putExtra("position", arrayPosn);
				intent.putExtra("details", bundle);
				intent.putExtra("fromFav",isFromFav);
				intent.putExtra("from_web", islaunchfromWeb);
				intent.putParcelableArrayListExtra("allitemdetails" ,datums);
			}  else {
				intent = new Intent(context,ItemDetailActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("isfromstuff",true);
				bundle = new Bundle();
				bundle.putParcelable("details", datum);
				intent.putExtra("details", bundle);
				bundle.putSerializable("details_icon", datum.custom_icon);
				intent.putExtra("position", arrayPosn);
				intent.putExtra("from_web", islaunchfromWeb);
				intent.putExtra("fromFav",isFromFav);
				intent.putParcelableArrayListExtra("allitemdetails" ,datums);
			}

			// The request code is chosen as in the base launcher; islaunchfromWeb has no effect on
			// it.
			if ((type == 0)
					|| (type == 1)) {
				if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
					((Activity) context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
				else
					((Activity) context).startActivityForResult(intent, AppConstant.WALLET_REQUEST_CODE_DUMMY);
			}
			else if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
				((Activity) context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
			else
				((Activity) context).startActivityForResult(intent, AppConstant.WALLET_REQUEST_CODE_DUMMY);
			((Activity) context).overridePendingTransition(MainApplication
					.getAppStyle().anim_in, MainApplication.getAppStyle().anim_out1);
		} catch (Exception e) {
			// Errors are logged with the type, as in the base launcher.
			Log.e("ActivityResolver", "LaunchActivity failed for type " + type, e);
		}
	}
	
	/**
	 * Same routing as the base launcher, with favviewtype sent as a "colortype" extra to the item
	 * screen; types 0 and 1 do not receive it.
	 */
	public static void LaunchActivity(Context context, int type, String id,
			MecomMainView datum, ArrayList<MecomMainView> datums, int arrayPosn, boolean isFromFav,String favviewtype) {

		try {
			Bundle bundle;
			Intent intent = null;
			if (type == 0
					|| type == 1) {
				intent = new Intent(context, AppMainActitivty.class);
				intent.putExtra("id", id);
				intent.putExtra("type", datum.type);
				bundle = new Bundle();
				bundle.putParcelable("details", datum);
				intent.putExtra("details", bundle);
			} else if (type == 3) {
				// a pack or an album opens in the item screen, as the list rows' launch opens it
				intent = new Intent(context,ItemDetailActivity.class);
				intent.putExtra("isfromstuff",true);
				bundle = new Bundle();
				bundle.putParcelable("details", datum);
				bundle.putInt("type", type);
				bundle.putSerializable("details_icon", datum.custom_icon);
				intent.putExtra("details", bundle);
				intent.putExtra("position", arrayPosn);
				intent.putExtra("fromFav",isFromFav);
				// favviewtype is passed as given, so a null string reaches the item screen as a
				// null extra.
				intent.putExtra("colortype", favviewtype);
				intent.putParcelableArrayListExtra("allitemdetails" ,datums);
			} else if (type == 6) {
				intent = new Intent(context,ItemDetailActivity.class);
				intent.putExtra("isfromstuff",true);
				bundle = new Bundle();
				bundle.putParcelable("details", datum);
				bundle.putInt("type", type);
				bundle.putSerializable("details_icon", datum.custom_icon);
				intent.putExtra("details", bundle);
				intent.putExtra("position", arrayPosn);
				intent.putExtra("fromFav",isFromFav);
				intent.putExtra("colortype", favviewtype);
				intent.putParcelableArrayListExtra("allitemdetails" ,datums);
			} else if (type == 4) {
				intent = new Intent(context,ItemDetailActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("isfromstuff",false);
				bundle = new Bundle();
				bundle.putInt("type", type);
				bundle.putParcelable("details", datum);
				bundle.putSerializable("details_icon", datum.custom_icon);
				intent.putExtra("position", arrayPosn);
				intent.putExtra("details", bundle);
				intent.putExtra("fromFav",isFromFav);
				intent.putExtra("colortype", favviewtype);
				intent.putParcelableArrayListExtra("allitemdetails" ,datums);
			}  else {
				intent = new Intent(context,ItemDetailActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("isfromstuff",true);
				bundle = new Bundle();
				bundle.putParcelable("details", datum);
				intent.putExtra("details", bundle);
				bundle.putSerializable("details_icon", datum.custom_icon);
				intent.putExtra("position", arrayPosn);
				intent.putExtra("fromFav",isFromFav);
				intent.putExtra("colortype", favviewtype);
				intent.putParcelableArrayListExtra("allitemdetails" ,datums);
			}

			// isClassPresent is called on every launch; the code picked does not depend on
			// favviewtype.
			if ((type == 0)
					|| (type == 1)) {
				if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")){
					((Activity) context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
				} else {
					((Activity) context).startActivityForResult(intent, AppConstant.WALLET_REQUEST_CODE_DUMMY);
				}
			}
			else if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
				((Activity) context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
			else
				((Activity) context).startActivityForResult(intent, AppConstant.WALLET_REQUEST_CODE_DUMMY);

			((Activity) context).overridePendingTransition(MainApplication
					.getAppStyle().anim_in, MainApplication.getAppStyle().anim_out1);
		} catch (Exception e) {
			// Same log as the other launchers, with only the type identifying the failed call.
			Log.e("ActivityResolver", "LaunchActivity failed for type " + type, e);
		}
	}

	/**
	 * Search launcher: opens AppRootDetail with the id and the query as its title, using the fixed
	 * request code 188; there is no wallet check, no transition and no try block, so a
	 * non-Activity context throws a ClassCastException to the caller.
	 */
	public static void LaunchActivity(Context context,String search_query,String id) {
		Intent intent = new Intent();
				intent = new Intent(context, AppRootDetail.class);	
				intent.putExtra("id", id);	
				intent.putExtra("title", search_query);
				((Activity) context).startActivityForResult(intent, 188);
	}

		/**
		 * Always opens the main screen whatever datum.type holds, passing homepagefilter and the
		 * fixed request code 188 instead of the wallet check.
		 */
		public static void LaunchActivity(Context context, String id,MecomMainView datum,String homepagefilter) {

			// A null datum or a non-Activity context throws inside; the catch drops it without a
			// log, so the caller cannot tell the screen did not open.
			try {
					Bundle bundle;
					Intent intent = new Intent(context, AppMainActitivty.class);
						intent.putExtra("id", id);
						intent.putExtra("type", datum.type);
						bundle = new Bundle();
						bundle.putParcelable("details", datum);
						intent.putExtra("details", bundle);
					
					
						// A null homepagefilter is sent as a null extra, not left out.
						intent.putExtra("homepagefilter", homepagefilter);
						
						System.out.println("ActivityResolver.LaunchActivity check for filter "+homepagefilter);
						
						((Activity) context).startActivityForResult(intent, 188);
						
					((Activity) context).overridePendingTransition(MainApplication
							.getAppStyle().anim_in, MainApplication.getAppStyle().anim_out1);
				} catch (Exception e) {
				}
			}

	/**
	 * Longest launcher, adding box_parant, box_parant_parant, total_count, title_main and
	 * type_mevo to the item screen; it has its own branches only for 0 and 1 and for 4.
	 */
	public static void LaunchActivity(Context context, int type, String id,
			MecomMainView datum, ArrayList<MecomMainView> datums, int arrayPosn, boolean isFromFav,String favviewtype,String box_parant,String box_parant_parant,int total_count,String title_main,boolean typeMevo) {

		// Prints the two parent values and the type to standard output before the try, so the
		// print happens even when the launch fails.
		System.out.println("ActivityResolver.LaunchActivity check it call or not boxx"+box_parant+"\t\t"+box_parant_parant+"\t\t"+type);
		// Unlike the first three int-type launchers, failures in this block are caught and dropped
		// without any log.
		try {
			Bundle bundle;
			Intent intent = null;
			if (type == 0
					|| type == 1) {
				intent = new Intent(context, AppMainActitivty.class);
				intent.putExtra("id", id);
				intent.putExtra("type", datum.type);
				bundle = new Bundle();
				bundle.putParcelable("details", datum);
				intent.putExtra("details", bundle);
				// The main screen gets box_parant_parant but not box_parant, total_count,
				// title_main or type_mevo.
				intent.putExtra("box_parant_parant", box_parant_parant);
			} else if (type == 4) {
				intent = new Intent(context,ItemDetailActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("isfromstuff",false);
				bundle = new Bundle();
				bundle.putInt("type", type);
				bundle.putParcelable("details", datum);
				bundle.putSerializable("details_icon", datum.custom_icon);
				// customTag is added only by this launcher, in both item-screen branches.
				bundle.putSerializable("custom_tag", datum.customTag);
				intent.putExtra("position", arrayPosn);
				intent.putExtra("details", bundle);
				intent.putExtra("fromFav",isFromFav);
				intent.putExtra("colortype", favviewtype);
				intent.putExtra("box_parant", box_parant);
				intent.putExtra("box_parant_parant", box_parant_parant);
				intent.putExtra("total_count", total_count);
				intent.putExtra("title_main", title_main);
				intent.putExtra("type_mevo", typeMevo);
				intent.putParcelableArrayListExtra("allitemdetails" ,datums);
			}  else {
				// Types 3 and 6 have no branch here, so they land in this one: they get an id
				// extra, isfromstuff true and no "type" in the bundle, unlike in the shorter
				// launchers.
				intent = new Intent(context,ItemDetailActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("isfromstuff",true);
				bundle = new Bundle();
				bundle.putParcelable("details", datum);
				intent.putExtra("details", bundle);
				bundle.putSerializable("details_icon", datum.custom_icon);
				bundle.putSerializable("custom_tag", datum.customTag);
				intent.putExtra("position", arrayPosn);
				intent.putExtra("fromFav",isFromFav);
				intent.putExtra("colortype", favviewtype);
				intent.putExtra("box_parant", box_parant);
				intent.putExtra("box_parant_parant", box_parant_parant);
				intent.putExtra("total_count", total_count);
				intent.putExtra("title_main", title_main);
				intent.putExtra("type_mevo", typeMevo);
				intent.putParcelableArrayListExtra("allitemdetails" ,datums);
			}

			// The request code is chosen the same way for every type, as in the other int-type
			// launchers.
			if ((type == 0)
					|| (type == 1)) {
				if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")){
					((Activity) context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
				} else {
					((Activity) context).startActivityForResult(intent, AppConstant.WALLET_REQUEST_CODE_DUMMY);
				}
			}
			else if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
				((Activity) context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
			else
				((Activity) context).startActivityForResult(intent, AppConstant.WALLET_REQUEST_CODE_DUMMY);
			((Activity) context).overridePendingTransition(MainApplication
					.getAppStyle().anim_in, MainApplication.getAppStyle().anim_out1);
		} catch (Exception e) {
		}
	}
}
