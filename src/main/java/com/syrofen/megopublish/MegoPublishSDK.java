/*
 * Gives host code one static entry point into the publishing module. Each method does one of three
 * things: it starts one of the module's screens with a fixed set of intent extras, hands back a
 * newly built category fragment, or makes a server request and reports the parsed result through
 * one of the small callback interfaces declared near the end. Most entry points first call
 * MainApplication.getInstance().onCreate(context) and then read MainApplication.getTokenKey().
 * When that token is missing or shorter than two characters, they register through MegoAuthorizer
 * and continue only from its success callback. Server calls go through RestApiController with an
 * anonymous Response whose success and error paths both end in the caller's callback. Calendar
 * records move between the server and MegoPublishDatabase, and recent searches are read and
 * written there too.
 */
package com.syrofen.megopublish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.syrofen.mecomapp.ActivityResolver;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megopublish.calender.CalanderActivity;
import com.syrofen.megopublish.calender.DataGetRequets;
import com.syrofen.megopublish.calender.DataResponseServer;
import com.syrofen.megopublish.calender.DataSendRequets;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.filter.FilteringActivity;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.history.MyHistoryActivity;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.settingtimer.TimeSetActivity;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.tag.TabMainActivity;
import com.syrofen.megopublish.util.AppConstant;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;
import com.syrofen.megopublish.util.db.SearchData;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppRootDetail;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.CategoriesDetail;
import com.syrofen.megopublish.view.Details.CustomUserData;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.MainActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.rest.incoming.GetNextPageDetail;
import com.syrofen.rest.incoming.GetRootDetail;
import com.syrofen.rest.incoming.GetSuggestionList;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.rest.outgoing.SearchDataBase;
import com.syrofen.rest.outgoing.SearchDataBaseMain;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.MegoBaseItem;

import java.util.ArrayList;
import java.util.List;

public class MegoPublishSDK {

	/**
	 * Asks the server for suggestions matching txt, using request code 23. Every failure path ends
	 * in onFailure with the same message, including text that Utility.isValid rejects, so the
	 * caller cannot tell empty input from a network or parse error. For rejected text the callback
	 * runs at once, before this method returns.
	 */
	public static void getSuggestionList(final Context context,String txt,final SuggestionList suggestionList){
		if(Utility.isValid(txt)) {
			new RestApiController(context, new Response() {
				@Override
				public void onResponseObtained(Object result, int code, boolean isInTernalServerError) {
					try {

						// A null result throws here and lands in the catch. A body whose data list
						// is missing throws on the size() call in the next line, so that case also
						// reports a failure instead of passing null to onDone.
						SearchDataBaseMain searchlist = new Gson().fromJson(result.toString(), SearchDataBaseMain.class);
						System.out.println("MegoPublishSDK.onResponseObtained check size "+searchlist.data.size());
						suggestionList.onDone(searchlist.data);
					} catch (Exception e) {
						e.printStackTrace();
						suggestionList.onFailure("no suggestion");
					}
				}

				@Override
				public void onErrorObtained(String errormessage, int code) {
					suggestionList.onFailure("no suggestion");
				}
			}, 23, false).getSuggestionList(new GetSuggestionList(txt, 0));
		}
		else {
			suggestionList.onFailure("no suggestion");
		}

	}

	/**
	 * Opens ItemDetailActivity for boxid with the extras shared by all three callProductDetail
	 * variants, plus from_web set to true. The cart variant adds type_mevo instead, and the plain
	 * variant adds neither.
	 */
	public static void callProductDetail_Web(final Context context,final String boxid,final String title) {


		System.out.println("MegoPublishSDK.callProductDetail_Web check box id main"+boxid);
		Intent intent=new Intent(context,ItemDetailActivity.class);
		intent.putExtra("boxiddirect",boxid);
		intent.putExtra("fromdirect",false);
		intent.putExtra("fromrecent",true);
		intent.putExtra("from_web",true);
		context.startActivity(intent);
	}

	/**
	 * Same launch as callProductDetail, with type_mevo set to true next to the shared boxiddirect,
	 * fromdirect and fromrecent extras.
	 */
	public static void callProductDetail_cart(final Context context,final String boxid,final String title) {
		Intent intent=new Intent(context,ItemDetailActivity.class);
		intent.putExtra("boxiddirect",boxid);
		intent.putExtra("fromdirect",false);
		intent.putExtra("fromrecent",true);
		intent.putExtra("type_mevo",true);
		context.startActivity(intent);
	}

	/**
	 * Launches ItemDetailActivity with only the three shared extras, calling startActivity on
	 * context directly instead of casting it to Activity.
	 */
	public static void callProductDetail(final Context context,final String boxid,final String title) {
		Intent intent=new Intent(context,ItemDetailActivity.class);
		intent.putExtra("boxiddirect",boxid);
		intent.putExtra("fromdirect",false);
		intent.putExtra("fromrecent",true);
		context.startActivity(intent);

	}

	/**
	 * Routes a picked search result. A type of "category" in any letter case, for example
	 * "Category", goes to getCategoryProduct, which runs the token gate before opening the
	 * category. Any other type opens AppSearchActivity, which searches by the title. A null type
	 * throws NullPointerException at the equalsIgnoreCase call.
	 */
	public static void callSearchItem(final Context context,final String boxid,final String title,final String type) {
		System.out.println("MegoPublishSDK.callSearchItem check bu search\t\t"+boxid+"\t\t"+title+"\t\t"+type);
		if(type.equalsIgnoreCase("category"))
		{
			getCategoryProduct(context,boxid,title);
			return;
		}
		Intent intent=new Intent(context,AppSearchActivity.class);
		Bundle bundle=new Bundle();
		intent.putExtra("search_text",title);
		// For results that are not categories, the box id is not forwarded. The search screen
		// receives an empty search_boxid, an id of 0 and an empty bundle under "details".
		intent.putExtra("search_boxid","");

		intent.putExtra("id",0);

		intent.putExtra("type",type);
		intent.putExtra("details",bundle);
		context.startActivity(intent);
	}


	public static void callProduct(final Context context) {
		Intent intent=new Intent(context,MainActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Opens the favourites screen. context must be an Activity, or the cast throws
	 * ClassCastException. The request code is MegoPublishCart.getWalletRequestCode() when
	 * Utility.isClassPresent finds the wallet controller class, and
	 * AppConstant.WALLET_REQUEST_CODE_DUMMY otherwise. The host's result handling must therefore
	 * expect either value.
	 */
	public static void callMyFavourite(final Context context,final String title) {
		Intent intent=new Intent(context, MyFavActivity.class);
		if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
			((Activity) context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
		}
		else{
			((Activity) context).startActivityForResult(intent, AppConstant.WALLET_REQUEST_CODE_DUMMY);
		}

	}
	/**
	 * Same launch and request-code choice as callMyFavourite, but this one also passes title under
	 * AppConstant.MY_FAV_TITLE.
	 */
	public static void callMyFavouriteWithTile(final Context context,final String title) {
		Intent intent=new Intent(context, MyFavActivity.class).putExtra(AppConstant.MY_FAV_TITLE,title);
		if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
			((Activity) context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
		}
		else{
			((Activity) context).startActivityForResult(intent, AppConstant.WALLET_REQUEST_CODE_DUMMY);
		}
	}

	public static void callFilter(final Context context) {
		Intent intent=new Intent(context,FilteringActivity.class);
		context.startActivity(intent);
	}
	/**
	 * Setup runs first, then ActivityResolver picks and starts the screen for id with displayName.
	 * No token check is made here.
	 */
	public static void callRootCategory(final Context context,final String displayName, final String id) {
		MainApplication.getInstance().onCreate(context);
		ActivityResolver.LaunchActivity(context, id, displayName);
	}
	/**
	 * The history, calendar and time-setting launchers all run setup, pass title under the "title"
	 * extra and cast context to Activity. context must be an Activity for these calls not to
	 * throw.
	 */
	public static void callMyHistory(final Context context, final String title) {
		MainApplication.getInstance().onCreate(context);
		Intent intent=new Intent(context, MyHistoryActivity.class);
		intent.putExtra("title",title);
		((Activity)context).startActivity(intent);

	}
	public static void callCalenderRecord(final Context context,final String title) {
		MainApplication.getInstance().onCreate(context);
		Intent intent=new Intent(context, CalanderActivity.class);
		intent.putExtra("title",title);
		((Activity)context).startActivity(intent);

	}
	public static void callTimeSetting(final Context context,final String title) {
		MainApplication.getInstance().onCreate(context);
		Intent intent=new Intent(context, TimeSetActivity.class);
		intent.putExtra("title",title);
		((Activity)context).startActivity(intent);

	}

	/**
	 * Opens a category list for cubeid, getting a token first when needed. A token of null, "" or
	 * "a" triggers MegoAuthorizer registration, and callCategory runs only from its success
	 * callback. A token such as "ab" goes straight to callCategory. If authorization fails, the
	 * error text is shown as a short toast and nothing is opened.
	 */
	public static void callList(final Context context,final String cubeid,final String title) {

		MainApplication.getInstance().onCreate(context);
		final String tokenKey = MainApplication.getTokenKey();
		if (tokenKey == null || tokenKey.length() < 2) {


			new AppPreference(context);
			MegoAuthorizer megoAuthorizer = new MegoAuthorizer(context);
			megoAuthorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String tokenKey, String appuserid, String userid) {
					callCategory(context,cubeid,title);


				}

				@Override
				public void onFailureAuthorization(String errormsg) {

					Toast.makeText(context, errormsg, Toast.LENGTH_SHORT).show();


				}
			});
		}
		else{
			callCategory(context,cubeid,title);
		}
	}

	/**
	 * Same token gate as callList, but it continues to callCategory_Web, whose ActivityResolver
	 * call carries the extra true flag.
	 */
	public static void callList_Web(final Context context,final String cubeid,final String title) {

		MainApplication.getInstance().onCreate(context);

		final String tokenKey = MainApplication.getTokenKey();


		if (tokenKey == null || tokenKey.length() < 2) {




			new AppPreference(context);
			MegoAuthorizer megoAuthorizer = new MegoAuthorizer(context);
			megoAuthorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String tokenKey, String appuserid, String userid) {




					callCategory_Web(context,cubeid,title);


				}

				@Override
				public void onFailureAuthorization(String errormsg) {

					Toast.makeText(context, errormsg, Toast.LENGTH_SHORT).show();


				}
			});
		}
		else{
			callCategory_Web(context,cubeid,title);
		}
	}

	/**
	 * Same token gate as callList, carrying filterParam through to the four-argument callCategory.
	 */
	public static void callList(final Context context,final String cubeid,final String title, final String filterParam) {
		MainApplication.getInstance().onCreate(context);

		final String tokenKey = MainApplication.getTokenKey();

		if (tokenKey == null || tokenKey.length() < 2) {


			new AppPreference(context);
			MegoAuthorizer megoAuthorizer = new MegoAuthorizer(context);
			megoAuthorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String tokenKey, String appuserid, String userid) {
					callCategory(context,cubeid,title,filterParam);


				}

				@Override
				public void onFailureAuthorization(String errormsg) {

					Toast.makeText(context, errormsg, Toast.LENGTH_SHORT).show();


				}
			});
		}
		else{
			callCategory(context,cubeid,title,filterParam);
		}
	}

	/**
	 * Wraps boxid and tittle in a MecomMainView of type "category". ActivityResolver then launches
	 * it with 0, id "1", the descriptor, an empty list, 0 and false. No token check is done here;
	 * callList reaches this method only after its own check.
	 */
	public static void callCategory(final Context context,String boxid, final String tittle) {
		MainApplication.getInstance().onCreate(context);
		MecomMainView mecomMainView=new MecomMainView();
		mecomMainView.tittle=tittle;
		mecomMainView.boxId=boxid;
		mecomMainView.type="category";
		ActivityResolver.LaunchActivity(context,0,"1",mecomMainView,new ArrayList<MecomMainView>(),0,false);
	}

	/**
	 * Builds the same category descriptor as callCategory, but starts AppMainActitivty itself
	 * instead of going through ActivityResolver. The descriptor travels as a Parcelable inside a
	 * bundle under "details", with id "1" as a String and type_mevo set to true. As with the
	 * favourites launchers, context must be an Activity, and the request code depends on whether
	 * the wallet controller class is present.
	 */
	public static void callCategory_cart(final Context context,String boxid, final String tittle){
		MainApplication.getInstance().onCreate(context);
		MecomMainView mecomMainView=new MecomMainView();
		mecomMainView.tittle=tittle;
		mecomMainView.boxId=boxid;
		mecomMainView.type="category";

		Bundle bundle=new Bundle();

		Intent intent=new Intent(context,AppMainActitivty.class);
		intent.putExtra("id","1");

		intent.putExtra("type",mecomMainView.type);

		bundle.putParcelable("details",mecomMainView);
		intent.putExtra("details",bundle);
		intent.putExtra("type_mevo",true);
		if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
			((Activity) context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
		}
		else{
			((Activity) context).startActivityForResult(intent, AppConstant.WALLET_REQUEST_CODE_DUMMY);
		}
	}


	/**
	 * Same as the three-argument callCategory except for the trailing true passed to this
	 * ActivityResolver overload.
	 */
	public static void callCategory_Web(final Context context,String boxid, final String tittle) {

		System.out.println("MegoPublishSDK.callCategory_Web check box id main"+boxid);
		MainApplication.getInstance().onCreate(context);
		MecomMainView mecomMainView=new MecomMainView();
		mecomMainView.tittle=tittle;
		mecomMainView.boxId=boxid;
		mecomMainView.type="category";
		ActivityResolver.LaunchActivity(context,0,"1",mecomMainView,new ArrayList<MecomMainView>(),0,false,true);
	}

	/**
	 * Uses the ActivityResolver overload that takes filterParam in place of the list, index and
	 * flag arguments.
	 */
	public static void callCategory(final Context context,String boxid, final String tittle,String filterParam) {
		MainApplication.getInstance().onCreate(context);
		MecomMainView mecomMainView=new MecomMainView();
		mecomMainView.tittle=tittle;
		mecomMainView.boxId=boxid;
		mecomMainView.type="category";
		ActivityResolver.LaunchActivity(context,"1",mecomMainView,filterParam);


	}

	/**
	 * Same launch as the three-argument callCategory. getCategoryProduct reaches category screens
	 * through this method.
	 */
	public static void callCategory_Base(final Context context,String boxid, final String tittle)
	{
		MainApplication.getInstance().onCreate(context);
		MecomMainView mecomMainView=new MecomMainView();
		mecomMainView.tittle=tittle;
		mecomMainView.boxId=boxid;
		mecomMainView.type="category";
		ActivityResolver.LaunchActivity(context,0,"1",mecomMainView,new ArrayList<MecomMainView>(),0,false);
	}

	/**
	 * Builds the category fragment for boxId and hands it to iCategoryPage, getting a token first
	 * when the stored one is missing or shorter than two characters. If authorization fails, only
	 * a toast is shown and iCategoryPage is never called, so callers must not wait on it.
	 */
	public static void getProduct(final Context context,final String boxId,final ICategoryPage iCategoryPage){
		MainApplication.getInstance().onCreate(context);
		final String tokenKey = MainApplication.getTokenKey();

		if (tokenKey == null || tokenKey.length() < 2) {

			new AppPreference(context);
			MegoAuthorizer megoAuthorizer = new MegoAuthorizer(context);
			megoAuthorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String tokenKey, String appuserid, String userid) {
					callFragment(context,boxId,iCategoryPage);


				}

				@Override
				public void onFailureAuthorization(String errormsg) {

					Toast.makeText(context, errormsg, Toast.LENGTH_SHORT).show();


				}
			});
		}
		else {
			callFragment(context,boxId,iCategoryPage);
		}
	}

	/**
	 * Same token gate as getProduct, but the callback also receives the fab view that the fragment
	 * builds.
	 */
	public static void getProductWithFab(final Context context,final String boxId,final ICategoryPageFab iCategoryPageFab){
		System.out.println("MainActivity.onClick check it clall main13");
        MainApplication.getInstance().onCreate(context);
		final String tokenKey = MainApplication.getTokenKey();
		System.out.println("MainActivity.onClick check it clall main14");
		if (tokenKey == null || tokenKey.length() < 2) {

			new AppPreference(context);
			MegoAuthorizer megoAuthorizer = new MegoAuthorizer(context);
			System.out.println("MainActivity.onClick check it clall main16");
			megoAuthorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String tokenKey, String appuserid, String userid) {
					System.out.println("MainActivity.onClick check it clall main5");
					callFragmentWithFab(context,boxId,iCategoryPageFab);


				}

				@Override
				public void onFailureAuthorization(String errormsg) {

					Toast.makeText(context, errormsg, Toast.LENGTH_SHORT).show();


				}
			});
		}
		else {
			callFragmentWithFab(context,boxId,iCategoryPageFab);
		}


	}

	/**
	 * Same as getProductWithFab, except that from_web is forwarded so the fragment is marked
	 * through isFromWeb before it is handed over.
	 */
	public static void getProductWithFabWeb(final Context context,final String boxId,final boolean from_web,final ICategoryPageFab iCategoryPageFab){
		System.out.println("MainActivity.onClick check it clall main13");
		MainApplication.getInstance().onCreate(context);
		final String tokenKey = MainApplication.getTokenKey();
		System.out.println("MainActivity.onClick check it clall main14");
		if (tokenKey == null || tokenKey.length() < 2) {

			new AppPreference(context);
			MegoAuthorizer megoAuthorizer = new MegoAuthorizer(context);
			System.out.println("MainActivity.onClick check it clall main16");
			megoAuthorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String tokenKey, String appuserid, String userid) {
					System.out.println("MainActivity.onClick check it clall main5");
					callFragmentWithFabWeb(context,boxId,iCategoryPageFab,from_web);


				}

				@Override
				public void onFailureAuthorization(String errormsg) {

					Toast.makeText(context, errormsg, Toast.LENGTH_SHORT).show();


				}
			});
		}
		else {
			callFragmentWithFabWeb(context,boxId,iCategoryPageFab,from_web);
		}


	}

	/**
	 * Token gate used by callSearchItem for category results. On success it opens the category
	 * through callCategory_Base, and on failure it only shows a toast.
	 */
	public static void getCategoryProduct(final Context context,final String boxId,final String tittle) {
		MainApplication.getInstance().onCreate(context);
		final String tokenKey = MainApplication.getTokenKey();

		if (tokenKey == null || tokenKey.length() < 2) {


			new AppPreference(context);
			MegoAuthorizer megoAuthorizer = new MegoAuthorizer(context);
			megoAuthorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String tokenKey, String appuserid, String userid) {
					callCategory_Base(context,boxId,tittle);


				}

				@Override
				public void onFailureAuthorization(String errormsg) {

					Toast.makeText(context, errormsg, Toast.LENGTH_SHORT).show();


				}
			});
		}
		else{
			callCategory_Base(context,boxId,tittle);
		}
	}

	/**
	 * Sets the shared static Utility.isLisView before the fragment is created: 1 when the app
	 * style's themeNumber is 13, otherwise 0. Because the flag is static, each call overwrites the
	 * value left by the last one. setBoxid runs before getFabButton is called. The fragment is
	 * passed back without being attached, so adding it to a FragmentManager is up to the caller.
	 */
	public static void callFragmentWithFab(Context context, String boxid, ICategoryPageFab fabButton){
		MainApplication.getInstance().onCreate(context);
		if(MainApplication.getAppStyle().themeNumber==13){
			Utility.isLisView=1;
		}else Utility.isLisView=0;
		PackFragmentAdvance packFragmentAdvance;
		packFragmentAdvance=new PackFragmentAdvance();
		packFragmentAdvance.setBoxid(boxid);

		System.out.println("<<<checking MegoPublishSDK.callFragment ZomatoFragment");
		fabButton.onDone(packFragmentAdvance, packFragmentAdvance.getFabButton(context));



	}

	/**
	 * Same as callFragmentWithFab, with isFromWeb(from_web) applied after setBoxid and before the
	 * fab view is requested.
	 */
	public static void callFragmentWithFabWeb(Context context, String boxid, ICategoryPageFab fabButton,boolean from_web){
		MainApplication.getInstance().onCreate(context);
		if(MainApplication.getAppStyle().themeNumber==13){
			Utility.isLisView=1;
		}else Utility.isLisView=0;
		PackFragmentAdvance packFragmentAdvance;
		packFragmentAdvance=new PackFragmentAdvance();
		packFragmentAdvance.setBoxid(boxid);
		packFragmentAdvance.isFromWeb(from_web);

		System.out.println("<<<checking MegoPublishSDK.callFragment ZomatoFragment");
		fabButton.onDone(packFragmentAdvance, packFragmentAdvance.getFabButton(context));



	}

	/**
	 * Private builder behind getProduct. It sets the same isLisView flag and box id, but passes
	 * only the fragment, with no fab view.
	 */
	private static void callFragment(Context context, String boxid, final ICategoryPage iCategoryPage){
		MainApplication.getInstance().onCreate(context);
		if(MainApplication.getAppStyle().themeNumber==13){
			Utility.isLisView=1;
		}else Utility.isLisView=0;
		PackFragmentAdvance packFragmentAdvance;
		packFragmentAdvance=new PackFragmentAdvance();
		packFragmentAdvance.setBoxid(boxid);

		iCategoryPage.onDone(packFragmentAdvance);



	}

	/**
	 * Receives the parsed item from getDetail, or null when the request, the parse or the body
	 * fails.
	 */
	public interface IDetailCallback{
		void onDone(MegoBaseItem megoBaseItem);
	}
	/**
	 * Fetches the child entries of cubeid after the usual token gate. When authorization fails,
	 * iListCallback is never called. Otherwise getListt always answers it with a non-null list.
	 */
	public static void getList(final Context context,final String cubeid,final boolean getSubscribed, final IListCallback iListCallback){

		MainApplication.getInstance().onCreate(context);
		final String tokenKey = MainApplication.getTokenKey();
		if (tokenKey == null || tokenKey.length() < 2) {


			new AppPreference(context);
			MegoAuthorizer megoAuthorizer = new MegoAuthorizer(context);
			megoAuthorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String tokenKey, String appuserid, String userid) {
					getListt(context,cubeid,getSubscribed,iListCallback);


				}

				@Override
				public void onFailureAuthorization(String errormsg) {

					Toast.makeText(context, errormsg, Toast.LENGTH_SHORT).show();


				}
			});
		}
		else{
			getListt(context,cubeid,getSubscribed,iListCallback);
		}
	}

	private static void getListt(final Context context, String cubeid, final boolean getSubscribed, final IListCallback iListCallback){
		final AppPreference appPreference = new AppPreference(context);
		final Gson mapper = new Gson();
		// Requests page "1" of type "category" for cubeid.
		GetNextPageDetail getNextPageDetail = new GetNextPageDetail("1", "category", cubeid);
		new RestApiController(context, new Response() {
			@Override
			public void onResponseObtained(Object obj, int requestCode, boolean isInternalServerError) {
				try {
					RootDetail rootDetail = mapper.fromJson(obj.toString(), RootDetail.class);
					// Only a non-empty item list is kept. In that case the raw response string is
					// stored under "next_local_data" in AppPreference, and the items go to the
					// callback. An empty list, a missing list, a null body and a parse exception
					// all produce an empty list instead, and they leave the stored value as it
					// was.
					if (rootDetail != null && rootDetail.mecomItems != null && rootDetail.mecomItems.size() > 0) {

						appPreference.setString("next_local_data", obj.toString());
						iListCallback.onDone(filterList(context,getSubscribed,rootDetail.mecomItems));
					} else{
						iListCallback.onDone(new ArrayList<MecomMainView>());
					}
				} catch (Exception e) {
					iListCallback.onDone(new ArrayList<MecomMainView>());
				}
			}

			@Override
			public void onErrorObtained(String errorMessage, int requestCode) {
				iListCallback.onDone(new ArrayList<MecomMainView>());
			}
		}, 4, false).getNextLevelDetail(getNextPageDetail, false, 0);

	}

	// Returns a copy of the items; no filtering is applied.
	private static List<MecomMainView> filterList(Context context, boolean getSubscribed, List<MecomMainView> mecomItems) {




		List<MecomMainView> newList = new ArrayList<>();
		newList.addAll(mecomItems);
		return newList;
	}

	public static void getDetail(final Context context,final String cubeid, final IDetailCallback iDetailCallback) {

		// Loads the full item for cubeid after the token gate. iDetailCallback is not called when
		// authorization fails.
		MainApplication.getInstance().onCreate(context);
		final String tokenKey = MainApplication.getTokenKey();
		if (tokenKey == null || tokenKey.length() < 2) {


			new AppPreference(context);
			MegoAuthorizer megoAuthorizer = new MegoAuthorizer(context);
			megoAuthorizer.register(new IAuthorized() {
				@Override
				public void onSucessAuthorization(String tokenKey, String appuserid, String userid) {
					getDetaill(context,cubeid,iDetailCallback);


				}

				@Override
				public void onFailureAuthorization(String errormsg) {

					Toast.makeText(context, errormsg, Toast.LENGTH_SHORT).show();


				}
			});
		}
		else{
			getDetaill(context,cubeid,iDetailCallback);
		}

	}

	private static void getDetaill(final Context context, String cubeid, final IDetailCallback iDetailCallback){
		// Same request shape as getListt but with type "item"; the body is parsed straight into a
		// MegoBaseItem.
		GetNextPageDetail getNextPageDetail = new GetNextPageDetail("1", "item", cubeid);
		new RestApiController(context, new Response() {
			@Override
			public void onResponseObtained(Object obj,
										   int requestCode, boolean isInternalServerError) {

				Gson mapper = new Gson();

				try {
					// Gson returns null for an empty body string, which reaches the null branch.
					// Malformed JSON or a null obj throws and reaches the catch, so every failure
					// hands null to the callback.
					MegoBaseItem megoBaseItem = mapper.fromJson(obj.toString(), MegoBaseItem.class);
					if (megoBaseItem != null) {
						iDetailCallback.onDone(megoBaseItem);
					} else{
						iDetailCallback.onDone(null);
					}
				} catch (Exception e) {
					iDetailCallback.onDone(null);
				}
			}

			@Override
			public void onErrorObtained(String errorMessage, int requestCode) {

				iDetailCallback.onDone(null);

			}

		}, 4, false).getNextLevelDetail(getNextPageDetail, false, 0);
	}

	/**
	 * Opens AppRootDetail with id and title. callCategoryListWeb differs only by adding from_web
	 * set to true.
	 */
	public static void callCategoryList(final Context context,final String id,final String title) {
		Intent intent=new Intent(context,AppRootDetail.class);
		intent.putExtra("id",id);
		intent.putExtra("title",title);
		context.startActivity(intent);
	}

	/**
	 * Opens the tabbed category screen with no extras.
	 */
	public static void callCategoryTag(final Context context) {
		Intent intent=new Intent(context,TabMainActivity.class);
		context.startActivity(intent);
	}

	public static void callCategoryListWeb(final Context context,final String id,final String title) {
		System.out.println("MegoPublishSDK.callCategoryListWeb check box id main"+id);
		Intent intent=new Intent(context,AppRootDetail.class);
		intent.putExtra("id",id);
		intent.putExtra("title",title);
		intent.putExtra("from_web",true);
		context.startActivity(intent);
	}
	/**
	 * Fetches the sub-categories under id, with boxId set on the request. Each returned
	 * MecomMainView is reduced to a CategoriesDetail holding only its box id and title. Unlike the
	 * list and detail calls, this method runs neither the application setup nor the token check. A
	 * body with no items yields onDone with an empty list; only a parse or transport failure
	 * reaches onFailure.
	 */
	public static void getCategoriesDetail(final Context context, final String boxId,final String id, final CategoryDetailCallBack categoryDetailCallBack) {

		final ArrayList<CategoriesDetail> categoryData=new ArrayList<>();

		System.out.println("MegoPublishSDK.getCategoriesDetail check value of box id main "+boxId+"\t\t"+boxId);

		GetRootDetail getRootDetail = new GetRootDetail(id);
		getRootDetail.setBoxid(boxId);
		new RestApiController(context, new Response() {
			@Override
			public void onResponseObtained(Object obj, int requestCode, boolean isInternalServerError) {


				try {
					RootDetail rootDetail = new Gson().fromJson(obj.toString(), RootDetail.class);
					if (rootDetail != null && rootDetail.mecomItems != null && rootDetail.mecomItems.size() > 0) {

						// The output keeps the server's order. For example, items (b1, "Shoes")
						// and (b2, "Bags") become two CategoriesDetail entries with box_id b1 and
						// then b2.
						for (MecomMainView mainView : rootDetail.mecomItems) {
							CategoriesDetail detail = new CategoriesDetail();
							detail.box_id = mainView.boxId;
							detail.title = mainView.tittle;
							categoryData.add(detail);
						}
					}
					categoryDetailCallBack.onDone(categoryData);
				}
				catch (Exception e)
				{
					categoryDetailCallBack.onFailure("Exception on response");
				}
			}

			@Override
			public void onErrorObtained(String errormessage, int code) {
				categoryDetailCallBack.onFailure("onErrorObtained in response");
			}
		}, 4, false).getRootlevelDetail(getRootDetail, false);

    }


    /**
     * Uploads every calendar record returned by getinsertUserBaseData in a single DataSendRequets.
     * The callback receives true on both the success and the error path, so its flag does not show
     * whether the upload reached the server. Local records are left in place after sending.
     */
    public static void sendToServer(final Context context, final SendDataServer sendDataServer){



		ArrayList<CustomUserData> customUserData=MegoPublishDatabase.getInstance(context).getinsertUserBaseData();
		DataSendRequets dataSendRequets =new DataSendRequets(context);
		dataSendRequets.calander_data=customUserData;

		
		new RestApiController(context, new Response() {
			@Override
			public void onResponseObtained(Object result, int requestCode,boolean isInternalServerError) {

				sendDataServer.onSuccess(true);
			}

			@Override
			public void onErrorObtained(String errorMessage, int requestCode) {

				sendDataServer.onSuccess(true);
			}
		}, 4, false).sendDataServer(dataSendRequets, false, 0);

    }

	/**
	 * Each returned record that is not already held is passed to insertUserBaseData one by one. An
	 * empty or missing list still reports true.
	 */
	public static void getToServer(final Context context, final GetDataServer sendDataServer){



		// One shared database instance serves both the read for the duplicate check and the
		// inserts.
		final MegoPublishDatabase megoPublishDatabase=MegoPublishDatabase.getInstance(context);


		DataGetRequets dataGetRequets =new DataGetRequets(context);

		new RestApiController(context, new Response() {
			@Override
			public void onResponseObtained(Object result, int requestCode,boolean isInternalServerError) {



				try {
					DataResponseServer dataResponseServer = new Gson().fromJson(result.toString(), DataResponseServer.class);
					if (dataResponseServer != null && dataResponseServer.calander_data != null && dataResponseServer.calander_data.size() > 0) {
						// each record held here stands for one equal record of the server's, which is not added again
						Gson gson = new Gson();
						// held works as a multiset of JSON strings: remove drops only the first
						// match, so repeats are counted. Take local records [A, A] and server
						// records [A, B, A, A]. The first two A's match and are removed, B is
						// inserted, and the last A finds nothing left and is inserted, leaving
						// three A's and one B. Two records count as equal only when their Gson
						// output is identical.
						List<String> held = new ArrayList<>();
						for (CustomUserData data : megoPublishDatabase.getinsertUserBaseData())
							held.add(gson.toJson(data));
						for (CustomUserData customUserData : dataResponseServer.calander_data) {
							if (!held.remove(gson.toJson(customUserData)))
								megoPublishDatabase.insertUserBaseData(customUserData);
						}
					}

					// Reached both when records were merged and when the body held none.
					sendDataServer.onSuccess(true);
				}
				catch (Exception e)
				{
					// A parse or insert exception reports false. Any inserts made before the
					// exception stay in the database.
					sendDataServer.onSuccess(false);
				}
			}

			@Override
			public void onErrorObtained(String errorMessage, int requestCode) {

				// A transport error still reports true, the same value as a successful merge, so
				// only the exception path yields false.
				sendDataServer.onSuccess(true);
			}
		}, 4, false).getDataServer(dataGetRequets, false, 0);

	}


	/**
	 * Completion callback for sendToServer; as that method stands, complete is always true.
	 */
	public interface SendDataServer{

		void onSuccess(boolean complete);
	}

	/**
	 * Completion callback for getToServer; complete is false only when parsing or inserting
	 * throws.
	 */
	public interface GetDataServer{

		void onSuccess(boolean complete);
	}

	/**
	 * Receives getList's result, which is never null once the request has run.
	 */
	public interface IListCallback{
		void onDone(List<MecomMainView> mecomItems);
	}

	/**
	 * Receives the unattached fragment built for a box id.
	 */
	public interface ICategoryPage{
		public void onDone(Fragment fragment);
	}

	/**
	 * Receives the fragment together with the view returned by its getFabButton for the caller's
	 * context.
	 */
	public interface ICategoryPageFab{
		public void onDone(Fragment fragment,View fav_iv);
	}

	/**
	 * onDone may receive an empty list when the server has no child items. onFailure receives one
	 * of two fixed messages, one for a parse exception and one for a transport error.
	 */
	public interface CategoryDetailCallBack{
		public void onDone(ArrayList<CategoriesDetail> categoryData);
		void onFailure(String ex);
	}

	/**
	 * onFailure always receives "no suggestion", whatever the cause.
	 */
	public interface SuggestionList{
		public void onDone(ArrayList<SearchDataBase> suggesionList);
		void onFailure(String ex);
	}



	/**
	 * Reads recent searches through a newly constructed MegoPublishDatabase rather than
	 * getInstance. The order is whatever getAllSearchRecent returns.
	 */
	public static ArrayList<SearchData> getSearchData(Context context)
	{
		MegoPublishDatabase megoPublishDatabase=new MegoPublishDatabase(context);
		ArrayList<SearchData> searchData=megoPublishDatabase.getAllSearchRecent();
		return searchData;
	}

	/**
	 * Stores one recent-search entry with its box id, title and type. Any handling of repeats is
	 * left to insertSearchData.
	 */
	public static void SetSearchData(Context context,String boxid,String title,String type)
	{
		MegoPublishDatabase megoPublishDatabase=new MegoPublishDatabase(context);
		SearchData searchData=new SearchData();
		searchData.type=type;
		searchData.boxid=boxid;
		searchData.title=title;
		megoPublishDatabase.insertSearchData(searchData);
	}

	/**
	 * Removes recent-search entries by box id through deleteSearchData, again on a newly
	 * constructed database object.
	 */
	public static void DeleteSearchData(Context context,String boxid)
	{
		MegoPublishDatabase megoPublishDatabase=new MegoPublishDatabase(context);
		megoPublishDatabase.deleteSearchData(boxid);
	}

}
