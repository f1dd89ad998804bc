/*
 * Sends the app's request objects to one service endpoint through a RestClient and passes the
 * answers on to a caller-supplied Response. Each public request method may first show a progress
 * dialog. It then checks a static online flag and calls client.Communicate with the object and a
 * request-type code, which in most methods is the responseType given to the constructor.
 * RestClient calls back onResponseObtained or onErrorObtained on this controller, which closes the
 * dialog and forwards the call unchanged. The target URL starts from the field defaults and is
 * replaced in the constructor from stored preferences when the base status is active.
 */
package com.syrofen.megopublish.socket;

import android.app.Dialog;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.calender.DataGetRequets;
import com.syrofen.megopublish.calender.DataSendRequets;
import com.syrofen.megopublish.tag.GetTagReq;
import com.syrofen.megopublish.tag.TagDataSelect;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.incoming.CustomPriceRequest;
import com.syrofen.rest.incoming.GetNextPageDetail;
import com.syrofen.rest.incoming.GetNextPageDetailWeb;
import com.syrofen.rest.incoming.GetRootDetail;
import com.syrofen.rest.incoming.GetRootDetail_web;
import com.syrofen.rest.incoming.GetSuggestionList;
import com.syrofen.rest.incoming.SearchDataRequest;
import com.syrofen.rest.incoming.SearchDataRequestWeb;
import com.syrofen.rest.outgoing.FilterSearchData;
import com.syrofen.rest.outgoing.FilterSearchDataHome;
import com.syrofen.rest.outgoing.GetFilterData;
import com.syrofen.rest.outgoing.MakeFavourite;

import java.lang.ref.WeakReference;

public class RestApiController implements Response
{

	// TODO ******************************* Request Type**********************************//
	public static final int AUTHRIZATION = 0;
	/**
	 * These codes travel with each request and come back as reqType in the callbacks, so one
	 * Response can tell the answers apart; RestClient itself checks ROOTPAGEDETAIL and
	 * NEXTPAGEDETAIL to decide on caching, and PROCESS_FAV to drop a stored entry.
	 */
	public static final int TABDETAIL = 1;
	public static final int CONFIGURATION = 2;
	public static final int ROOTPAGEDETAIL = 3;
	public static final int NEXTPAGEDETAIL = 4;
	public static final int NEXTITEMDETAIL = 5;
	public static final int GETRATING = 6;
	public static final int SETRATING = 7;
	public static final int GETALLRATING = 8;
	public static final int GETLOCALVERSION = 9;
	public static final int GETLOCAL = 10;
	public static final int MYSTUFF = 13;
	public static final int GETSORTING = 14;
	public static final int GETFILTERING = 15;
	public static final int REFRESHDATA = 16;
	public static final int GETCUSTOMFIELDPRICE = 17;
	public static final int PROCESS_FAV = 18;
	public static final int PROCESS_FAVDELETE = 19;
	public static final int GETFILTERINGSEARCH = 20;
	public static final int REFRESHDATASEARCH = 21;
	public static final int SUGGESTIONLIST = 23;
	public static final int SUGGESTIONLISTMAIN = 24;
	public static final int NEXTITEMDETAILFULL = 26;

	public static final int GET_TAG = 27;

	// TODO *************************Request Ur
	private static String BASEURL = "http://10.25.11.123/april/megogridservices/";

	/**
	 * Static initialisers run in source order, so BASEURL_1 must stay declared above the constants
	 * built from it; if it were moved below them, they would be built while it is still null and
	 * start with the text "null".
	 */
	private static String BASEURL_1 = "http://10.25.11.121:9004/";

	public static final String AUTHENTICATE_URL = BASEURL_1 + "authentication";
	public static final String TABDETAIL_URL = BASEURL_1 + "header";
	public static final String CONFIGURATION_URL = BASEURL_1 + "getconfig";

	public static final String ROOTPAGE_URL = BASEURL_1 + "Rootitem";
	public static final String NEXTPAGE_URL = BASEURL_1 + "Nextlevel";
	public static final String SEARCHDETAIL_URL = BASEURL_1 + "searchkey";

	public static final String GETRATING_URL = BASEURL_1 + "viewrating";
	public static final String SETRATING_URL = BASEURL_1 + "Addrating";
	public static final String GETALLRATING_URL = BASEURL_1 + "rating";

	public static final String GETLOCALVERSION_URL = BASEURL + "addrating";
	public static final String GETLOCAL_URL = BASEURL + "addrating";

	/**
	 * These switches are static and mutable, so a change made through one controller applies to
	 * every instance; a false value makes the gated request method return without sending anything
	 * and without any callback.
	 */
	public static boolean ISAUTHONLINE = false;
	public static boolean ISCONFIGONLINE = false;
	public static boolean ISTABONLINE = false;
	public static boolean ISSEARCHONLINE = false;
	public static boolean ISROOTONLINE = true;
	public static boolean ISNEXTONLINE = true;
	public static boolean ISGETRATINGONLINE = false;
	public static boolean ISSETRATINGONLINE = false;
	public static boolean ISGETALLRATING = false;
	public static boolean ISGETLOCALVERSION = false;
	public static boolean ISGETLOCAL = false;
	private static boolean ISGETREFRESHDATA = true;
	private static boolean ISFILTERHONLINE = true;
	private static boolean ISFILTERSEARCHONLINE = true;
	private static boolean ISGETREFRESHSEARCH = true;

	private Response response;
	private WeakReference<Context> contxt;
	private RestClient client;
	private int responseType;

	private Dialog dialog_advance;

	private boolean isProgressShow = false;

	/**
	 * The flag decides whether request methods show a progress dialog. Instance field initialisers
	 * have already run before this body, so BASE_EXTENSION and CART_EXTENSION hold their values
	 * when appended to the stored base key; if the preference is inactive, URL and CART_URL keep
	 * their defaults.
	 */
	public RestApiController(Context cntx, Response resp, int responseType, boolean flag)
	{
		contxt = new WeakReference<Context>(cntx);
		response = resp;
		this.responseType = responseType;
		// The client gets the context while the caller still holds it and keeps its own weak
		// reference; it reports back to this controller rather than to resp, so the dialog is
		// handled before the caller sees any result.
		client = new RestClient(contxt.get(), this);
		isProgressShow = flag;
		authorisedPreference = new AuthorisedPreference(cntx);
		if (authorisedPreference.isActive("megobase_status"))
		{
			URL = authorisedPreference.getString("megobasekey") + BASE_EXTENSION;

			CART_URL = authorisedPreference.getString("megobasekey") + CART_EXTENSION;

		}
	}

	public RestApiController(Context cntx, Response resp, int responseType)
	{
		// Defaults to showing the progress dialog.
		this(cntx, resp, responseType, true);
	}



	/**
	 * This method and getFilteringSearch send a fixed code, GETFILTERING here, instead of the
	 * constructor's responseType.
	 */
	public void getFilteringDetail(GetFilterData filteringDetailReq)
	{
		HandleProgressShow();
		if (ISFILTERHONLINE)
			client.Communicate(URL, filteringDetailReq, GETFILTERING);
	}


	public void getFilteringSearch(FilterSearchData filterSearchData)
	{
		HandleProgressShow();
		if (ISFILTERSEARCHONLINE)
			client.Communicate(URL, filterSearchData, GETFILTERINGSEARCH);
	}
	public void getTagDta(GetTagReq rll)
	{
		HandleProgressShow();
		client.Communicate(URL, rll, responseType);

	}

	public void processFavourite(MakeFavourite data)
	{
		HandleProgressShow();
		client.Communicate(URL, data, responseType);
	}

	/**
	 * Sends only when flag is false and shows no dialog, so a true flag makes the call do nothing
	 * and no callback follows.
	 */
	public void getRootlevelDetail(GetRootDetail rll, boolean flag)
	{
		if (!flag)
		{
			if (ISROOTONLINE)
				client.Communicate(URL, rll, responseType);
		}

	}

	public void getRootlevelDetail(GetRootDetail_web rll, boolean flag)
	{
		if (!flag)
		{
			if (ISROOTONLINE)
				client.Communicate(URL, rll, responseType);
		}

	}


	public void getFilferSearchDataHome(FilterSearchDataHome filterSearchInfo)
	{
		HandleProgressShow();
		client.Communicate(URL, filterSearchInfo, responseType);
	}

	/**
	 * The three next-level overloads, sendDataServer and getDataServer share ISNEXTONLINE as their
	 * gate and all send with responseType.
	 */
	public void getNextLevelDetail(GetNextPageDetail dataSendRequets, boolean flag, int type)
	{
		HandleProgressShow();
		System.out.println("on next level is here " + dataSendRequets);
		if (ISNEXTONLINE)
			client.Communicate(URL, dataSendRequets, responseType);

	}

	public void getNextLevelDetail(TagDataSelect dataSendRequets, boolean flag, int type)
	{
		HandleProgressShow();
		System.out.println("on next level is here " + dataSendRequets);
		if (ISNEXTONLINE)
			client.Communicate(URL, dataSendRequets, responseType);

	}

	public void sendDataServer(DataSendRequets dataSendRequets, boolean f, int page)
	{
		HandleProgressShow();
		System.out.println("on next level is here " + dataSendRequets);
		if (ISNEXTONLINE)
			client.Communicate(URL, dataSendRequets, responseType);
	}

	public void getDataServer(DataGetRequets dataSendRequets, boolean f, int page)
	{
		HandleProgressShow();
		System.out.println("on next level is here " + dataSendRequets);
		if (ISNEXTONLINE)
			client.Communicate(URL, dataSendRequets, responseType);
	}

	public void getNextLevelDetail(GetNextPageDetailWeb dataSendRequets, boolean flag, int type)
	{
		HandleProgressShow();
		System.out.println("on next level is here " + dataSendRequets);
		if (ISNEXTONLINE)
			client.Communicate(URL, dataSendRequets, responseType);

	}

	/**
	 * The Direct variants skip both the progress dialog and the ISNEXTONLINE check, so they send
	 * whenever called.
	 */
	public void getNextLevelDetailDirect(GetNextPageDetail dataSendRequets, int type)
	{

		System.out.println("on next level is here " + dataSendRequets);
		client.Communicate(URL, dataSendRequets, responseType);

	}

	public void getNextLevelDetailDirect(GetNextPageDetailWeb dataSendRequets, int type)
	{

		System.out.println("on next level is here " + dataSendRequets);
		client.Communicate(URL, dataSendRequets, responseType);

	}

	public void getRefreshData(CustomPriceRequest requests)
	{
		HandleProgressShow();
		if (ISGETREFRESHDATA)
		{
			client.Communicate(URL, requests, responseType);
		}

	}

	/**
	 * Shows no dialog and is gated by ISGETREFRESHDATA, the same switch as getRefreshData.
	 */
	public void getSuggestionList(GetSuggestionList requests)
	{
		if (ISGETREFRESHDATA)
		{
			client.Communicate(URL, requests, responseType);
		}

	}

	public void getSearchData(SearchDataRequest searchdata)
	{
		HandleProgressShow();
		if (ISGETREFRESHSEARCH)
		{
			client.Communicate(URL, searchdata, responseType);
		}

	}

	public void getSearchData(SearchDataRequestWeb searchdata)
	{
		HandleProgressShow();
		if (ISGETREFRESHSEARCH)
		{
			client.Communicate(URL, searchdata, responseType);
		}

	}

	// TODO ********************************************Response
	// Interface***************************************//

	@Override
	public void onResponseObtained(Object obj, int reqType, boolean fromCache)
	{
		// Closing the dialog before forwarding means the caller's handler runs with no progress
		// dialog on screen; errors follow the same order.
		cancelProgressDialog();
		response.onResponseObtained(obj, reqType, fromCache);

	}

	@Override
	public void onErrorObtained(String obj, int reqType)
	{
		cancelProgressDialog();
		response.onErrorObtained(obj, reqType);

	}

	// TODO *******************************progress dialok*************************//

	private void startProgressDialog(String msg)
	{
		// Dismissing first keeps at most one dialog referenced; otherwise overwriting
		// dialog_advance would leave the earlier dialog showing with nothing able to close it.
		cancelProgressDialog();
		dialog_advance = Utility.startProgressDialog(contxt.get(), msg);
		dialog_advance.show();

	}



	/**
	 * Only a dialog that is showing gets dismissed and released; any exception from dismiss is
	 * printed and swallowed, so the callbacks that call this still forward the result.
	 */
	private void cancelProgressDialog()
	{
		try
		{
			if (dialog_advance != null && dialog_advance.isShowing())
			{
				dialog_advance.dismiss();
				dialog_advance = null;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Declared after the constructor, but set before its body runs, as every instance field
	 * initialiser is.
	 */
	private String BASE_EXTENSION = "me_base/MeBase/mebase/";
	private String URL = "http://devservices.example/me_base/MeBase/mebase/";

	private AuthorisedPreference authorisedPreference;
	private String CART_URL = "http://devservices.example/me_base/MeBaseProductInventory/productStock";

	private String CART_EXTENSION = "me_base/MeBaseProductInventory/productStock";
	public static String FAV_DELETE = "Delete",ADD_FAV = "Add",GET_FAV = "Getlist";
	// TODO *****************************Util Method****************************//

	public void HandleProgressCancel()
	{

		// Dismisses without clearing dialog_advance, so a later cancelProgressDialog still sees
		// the reference but skips it because isShowing is false.
		if (isProgressShow)
		{

			if (dialog_advance != null)
				dialog_advance.dismiss();
		}
	}

	private void HandleProgressShow()
	{

		if (isProgressShow)
		{
			// The message comes from the app's string resources, so the context must still be
			// alive when a request starts.
			startProgressDialog(contxt.get().getResources().getString(R.string.megopublish_fetch_title));
		}
	}

}
