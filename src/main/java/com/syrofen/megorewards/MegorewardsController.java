/*
 * Static entry point of the rewards SDK. initialiseSDK registers with the authoriser, and that
 * callback stores the id and token, fetches remote config once, refreshes the coin balance and
 * sends any pending referrer. Every network call builds a RestApiController with an anonymous
 * Response, parses the reply text with Gson, and then either writes values to MewardPreference or
 * hands a list to a caller's callback. Reads such as isGiftingEnabled and showTotalCredits only
 * see values cached by those earlier calls, so they return stored defaults until the first
 * responses arrive. The two-way share path runs from getTwoWay's filtered list, through
 * getTwoWayClick, to a share dialog and then an explicit send intent.
 */
package com.syrofen.megorewards;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;

import java.util.ArrayList;

import syrofen.crosspromotion.beans.ClickAppItem;
import syrofen.crosspromotion.rest.incoming.AppEarnedResponse;
import syrofen.crosspromotion.rest.incoming.CreditCoinsResponse;
import syrofen.crosspromotion.rest.incoming.GetCampaignResponse;
import syrofen.crosspromotion.rest.incoming.GetMConfigResponse;
import syrofen.crosspromotion.rest.incoming.GetTwoWayResponse;
import syrofen.crosspromotion.rest.outgoing.CreditCoinsRequest;
import syrofen.crosspromotion.rest.outgoing.GetCampaignRequest;
import syrofen.crosspromotion.rest.outgoing.GetHistoryData;
import syrofen.crosspromotion.rest.outgoing.GetMConfigRequest;
import syrofen.crosspromotion.rest.outgoing.ReferrerRequest;
import syrofen.crosspromotion.socket.Response;
import syrofen.crosspromotion.socket.RestApiController;
import syrofen.crosspromotion.util.CustomDialog;
import syrofen.crosspromotion.util.SharedPreference;

public class MegorewardsController {

	/**
	 * Process-wide share mode written by getTwoWayClick just before it opens the share dialog, so
	 * the most recent click decides its value.
	 */
	private static int SHARE_TYPE = 0;
	/**
	 * Details of the most recent share dialog: index 0 holds the credit point as text and index 1
	 * a fixed label; each showCustomShareDialog call overwrites both.
	 */
	private static String earn_details[] = new String[2];

	/**
	 * Registration returns without waiting, so all follow-up network work starts later inside the
	 * authoriser's success callback rather than here.
	 */
	public static void initialiseSDK(Context context) {
		authorize(context);
		checkMegoUser(context);
	}

	/**
	 * Reads the cached flag that getConfiguration stores; it stays false until a config response
	 * with allowgifting equal to 1 has been saved.
	 */
	public static boolean isGiftingEnabled(Context context) {

		MewardPreference mewardPreference = MewardPreference.getInstance(context);
		System.out.println("here is the gifting "+mewardPreference.getAllowGift());
		return mewardPreference.getAllowGift();
	}

	public static void showSendGiftBox(Context context) {
		GiftBox giftBox = new GiftBox(context);
		giftBox.showGiftBox();

	}

	public static void showEarnedHistory(Context context)
			throws ActivityNotFoundException {
		MegoAuthorizer.getHistory(context);
	}

	/**
	 * Parses the cached balance text, so it returns 0 before any coins response has been stored,
	 * and a non-numeric stored value throws NumberFormatException.
	 */
	public static int showTotalCredits(Context context) {
		MewardPreference mewardPreference = MewardPreference.getInstance(context);

		return Integer.parseInt(mewardPreference.getCreditsCoins());
	}

	public static void showReceiveGiftBox(Context context) {
		GiftBox giftBox = new GiftBox(context);
		giftBox.showPromo();
	}

	/**
	 * Both showCampaigns variants put the same cointypekey extra, 2, on the intent and differ only
	 * in which activity they launch.
	 */
	public static void showCampaigns(Context context)
			throws ActivityNotFoundException,
			MegorewardsException {

		Intent intent = new Intent(context, AppEarnPage.class);
		intent.putExtra("cointypekey", 2);
		context.startActivity(intent);
	}

	public static void showCampaigns1(Context context)
			throws ActivityNotFoundException,
			MegorewardsException {

		Intent intent = new Intent(context, CompaignListActivity.class);
		intent.putExtra("cointypekey", 2);
		context.startActivity(intent);
	}

	/**
	 * Each of these callbacks gets its list only when the response parses; on a network error or a
	 * parse exception it is never called at all.
	 */
	public interface OnEarnedCallBack {
		public void Done(ArrayList<AppEarnedData> earnedList);
	}

	public interface OnCampaignCallBack {
		public void Done(ArrayList<AppCampaignData> campaignList);
	}

	public interface OnTwoWayCallBack {
		public void Done(ArrayList<AppTwoWayData> twowayList);
	}

	/**
	 * Requests the earned history with request code 4 and passes AppEarnedResponse.data straight
	 * to the callback.
	 */
	private static void getEarnedList(Context context,
			final OnEarnedCallBack earnedList) {

		Response response = new Response() {

			@Override
			public void onResponseObtained(Object response, int requestCode,
					boolean fromAsset) {
				Gson gson = new Gson();
				try {
					// The response object's text is treated as JSON, so an exception from Gson or
					// from the callback's own Done lands in the catch and is only printed.
					AppEarnedResponse appEarnedResponse = gson.fromJson(
							response.toString(), AppEarnedResponse.class);
					earnedList.Done(appEarnedResponse.data);
				} catch (Exception e) {
					System.out.println("exception get earned list " + e);
				}
			}

			@Override
			public void onErrorObtained(String error, int requestCode) {
				System.out.println("exception on error get earend list "
						+ error);
			}
		};
		RestApiController apiController = new RestApiController(context,
				response, 4);
		apiController.getEarnedData(new GetHistoryData(context));

	}

	/**
	 * Sends the same campaign request with the same code, 3, as getTwoWay; this variant passes the
	 * list on unfiltered.
	 */
	public static void getCampaignList(Context context,
			final OnCampaignCallBack campaignList) {
		Response response = new Response() {

			@Override
			public void onResponseObtained(Object response, int requestCode,
					boolean fromAsset) {
				Gson gson = new Gson();
				try {
					GetCampaignResponse campaignResponse = gson.fromJson(
							response.toString(), GetCampaignResponse.class);
					campaignList.Done(campaignResponse.campaignData);
				} catch (Exception e) {
					System.out.println("exception get earned list " + e);
				}
			}

			@Override
			public void onErrorObtained(String error, int requestCode) {
			}
		};
		RestApiController apiController = new RestApiController(context,
				response, 3);
		apiController.getCampaignData(new GetCampaignRequest(context));

	}

	/**
	 * Fetches remote config at most once per install, guarded by the stored configured flag, and
	 * on either branch ends by refreshing the coin balance.
	 */
	private static void getConfiguration(Context context) {

		final MewardPreference appPrefrence = MewardPreference
				.getInstance(context);
		if (!appPrefrence.getMEWARDS_CONFIGURED()) {
			Response response = new Response() {

				@Override
				public void onResponseObtained(Object response,
						int requestCode, boolean fromAsset) {
					Gson gson = new Gson();
					// The flag is stored before the body is parsed, so every later call takes the
					// else branch whether or not the parsing below succeeds.
					appPrefrence.setMEWARDS_CONFIGURED(true);
					try {
						GetMConfigResponse mConfigResponse = gson.fromJson(
								response.toString(), GetMConfigResponse.class);

						// allowgifting arrives as an int: 1 maps to true and any other value, 0
						// included, maps to false.
						appPrefrence
								.setAllowGift(mConfigResponse.allowgifting == 1 ? true
										: false);
						System.out.println("here is gifting while setting "+appPrefrence.getAllowGift());
						appPrefrence.setMinGift(mConfigResponse.mingiftcredits);
						// The balance refresh is chained here so it runs after the config values
						// are stored; if parsing throws first, no refresh is started for this
						// response.
						fetchTotalCreditCoins(context, appPrefrence);

					} catch (Exception e) {
						System.out
								.println("<<<checking ConfigureMeward.configureMeward() "
										+ e);

					}
				}

				@Override
				public void onErrorObtained(String error, int requestCode) {

				}
			};
			// Config, coins and referrer calls pass false as the fourth constructor argument,
			// while the list requests use the three-argument constructor.
			RestApiController apiController = new RestApiController(context,
					response, RestApiController.MEWARDS_CONFIG, false);
			apiController.getConfigData(new GetMConfigRequest(context));

		} else {
			fetchTotalCreditCoins(context, appPrefrence);
		}
	}

	private static void fetchTotalCreditCoins(final Context context,
			final MewardPreference appPrefrence) {

		Response response = new Response() {

			@Override
			public void onResponseObtained(Object response, int requestCode,
					boolean fromAsset) {

				try {
					Gson gson = new Gson();
					CreditCoinsResponse appResponse = gson.fromJson(
							response.toString(), CreditCoinsResponse.class);
					// The coin count is kept as text, which showTotalCredits parses later; on a
					// parse failure the previously stored balance is left unchanged.
					MewardPreference.getInstance(context).setCreditsCoins(
							appResponse.coins);

				} catch (Exception e) {
					System.out.println("<<<checking AppList.onResponseObtained()"
							+ e);
				}
			}

			@Override
			public void onErrorObtained(String error, int requestCode) {

			}
		};
		RestApiController apiController = new RestApiController(context,
				response, RestApiController.GETCOINS, false);
		CreditCoinsRequest request = new CreditCoinsRequest(context);
		apiController.getCoinCreditInfo(request);

	}

	/**
	 * On success the callback saves the credentials, then starts the config and balance chain and
	 * finally the referrer request, in that order.
	 */
	private static void authorize(Context context) {
		new MegoAuthorizer(context).register(new IAuthorized() {

			@Override
			public void onFailureAuthorization(String failureReason) {
				System.out.println("auth2 inside error " + failureReason);
			}

			@Override
			public void onSucessAuthorization(String meWardId, String tokenKey,
					String appKey) {

				System.out
						.println("<<<checking MegorewardsController.onSucessAuthorization1 "
								+ meWardId + " " + tokenKey);
				// The credentials are saved before getConfiguration and getTwoWayCoins build their
				// requests.
				AuthorisedPreference authorisedPreference = new AuthorisedPreference(
						context);
				authorisedPreference.setMewardId(meWardId);
				authorisedPreference.setTokenKey(tokenKey);
				getConfiguration(context);
				// a referrer stored at install is sent once the user is known
				getTwoWayCoins(context);

			}
		});

	}

	private static void checkMegoUser(Context context) {

		isMegoUserExist();
	}

	/**
	 * Looks the class up by name and returns null instead of throwing when it is not on the
	 * classpath.
	 */
	private static Class isMegoUserExist() {
		try {
			return Class.forName("com.syrofen.megouser.MegoUser");
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/**
	 * Reuses the campaign request with code 3 and keeps only the entries whose action type marks
	 * them as two-way shares.
	 */
	public static void getTwoWay(Context context,
			final OnTwoWayCallBack campaignList) {
		Response response = new Response() {

			@Override
			public void onResponseObtained(Object response, int requestCode,
					boolean fromAsset) {
				Gson gson = new Gson();
				System.out.println("chcking " + response);
				try {
					GetTwoWayResponse campaignResponse = gson.fromJson(
							response.toString(), GetTwoWayResponse.class);
					ArrayList<AppTwoWayData> array = new ArrayList<AppTwoWayData>();
					for (AppTwoWayData appTwoWayData : campaignResponse.campaignData) {
						// This is a case-sensitive substring test: twowayShare passes, while
						// onewayShare and TwoWayShare do not; a null action type throws and the
						// whole list goes to the catch.
						if (appTwoWayData.getActiontype().contains(
								"twowayShare")) {
							array.add(appTwoWayData);
						}

					}
					// If nothing matches, an empty list is still delivered.
					campaignList.Done(array);
				} catch (Exception e) {
					System.out.println("exception get earned list " + e);
				}
			}

			@Override
			public void onErrorObtained(String error, int requestCode) {
			}
		};
		RestApiController apiController = new RestApiController(context,
				response, 3);
		apiController.getCampaignData(new GetCampaignRequest(context));

	}

	/**
	 * Converts the credit point to an int first, for example "25" becomes 25 and is stored back as
	 * "25"; a non-numeric value throws before any dialog is shown.
	 */
	private static void showCustomShareDialog(
			final Context context, final AppTwoWayData itemData, final String packageName) {
		ClickAppItem clickAppItem = new ClickAppItem();
		clickAppItem.setCampid(itemData.getCid());
		clickAppItem.setCoin(Integer.parseInt(itemData.getCreditpoint()));
		earn_details[0] = String.valueOf(clickAppItem.getCoin());
		earn_details[1] = "Sharing App";

		// When the user picks a target in the dialog, its ResolveInfo and this item's share text
		// are passed to shareCustom.
		CustomDialog.OnDialogShareResult dialogHome = new CustomDialog.OnDialogShareResult() {

			@Override
			public void finishShare(int count, ResolveInfo info) {
				shareCustom(context,info,itemData.getSharedesc());

			}

		};
		CustomDialog mLoading = new CustomDialog(context, 0,
				1, "", "", dialogHome);
		mLoading.setCanceledOnTouchOutside(true);
		mLoading.setCancelable(true);
		mLoading.show();
	}

	/**
	 * For twowayShare items a true loading-page flag opens LandingPage with the item, otherwise
	 * the share dialog; other action types open LandingPage only when that flag is true and else
	 * do nothing.
	 */
	public static void getTwoWayClick(Context context, View v, int position,
			ArrayList<AppTwoWayData> itemList) {

		AppTwoWayData appData = itemList.get(position);
		String actiontype = appData.getActiontype();
		System.out.println("olla i am here 1");
		if (actiontype.equalsIgnoreCase("twowayShare")) {

			String sharedesc = appData.getSharedesc();
			// Boolean.parseBoolean returns true only for the text "true" in any letter case; null
			// or any other text gives false.
			if (Boolean.parseBoolean(appData.getEnabledLoadingPage())) {
				Intent intent = new Intent(context, LandingPage.class);
				intent.putExtra("landdata", appData);
				context.startActivity(intent);
			} else {
				if (actiontype.equalsIgnoreCase("onewayShare")) {
					SHARE_TYPE = 1;
				} else {
					SHARE_TYPE = 2;
				}

				System.out
						.println("<<<checking AppFragment.onItemClick() 1"
								+ sharedesc);
				showCustomShareDialog(context, appData,
						appData.getpkgid());
			}

		} else {

			if (Boolean.parseBoolean(appData.getEnabledLoadingPage())) {
				Intent intent = new Intent(context, LandingPage.class);
				intent.putExtra("landdata", appData);
				context.startActivity(intent);
			}
		}

	}

	/**
	 * Request code that the share activity's result comes back with, in the calling Activity's
	 * onActivityResult.
	 */
	private static final int SHARE_REQUEST = 110;

	/**
	 * Builds an explicit ACTION_SEND text intent aimed at the chosen app; context must be an
	 * Activity, because the cast below throws ClassCastException for any other context.
	 */
	private static void shareCustom(Context context, ResolveInfo cInfo,
                                    String mShareShortDesp) {
		Intent shareRequest = null;
		ActivityInfo activityInfo = cInfo.activityInfo;
		shareRequest = new Intent();
		shareRequest.setAction(Intent.ACTION_SEND);
		shareRequest.setType("text/plain");
		shareRequest.putExtra(Intent.EXTRA_TEXT, mShareShortDesp);

		// The package and activity names taken from the ResolveInfo pin the intent to the single
		// app the user picked, so the system shows no chooser.
		ComponentName name = new ComponentName(
				activityInfo.applicationInfo.packageName, activityInfo.name);
		shareRequest.addCategory(Intent.CATEGORY_LAUNCHER);

		shareRequest.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		shareRequest.setComponent(name);

		((Activity) context).startActivityForResult(shareRequest, SHARE_REQUEST);

	}

	/**
	 * A stored NA means no referrer is pending. Any other value is sent, and only a success
	 * response resets it to NA, so after an error it is sent again on the next authorisation.
	 */
	public static void getTwoWayCoins(Context context) {
		final SharedPreference db = new SharedPreference(context);
		if (!db.getRefer().equalsIgnoreCase("NA")) {
			Response referResponse = new Response() {

				@Override
				public void onResponseObtained(Object response,
						int requestCode, boolean fromAsset) {
					db.setRefer("NA");
					System.out.println("inside on refer success & get refer status"+ db.getRefer());

				}

				@Override
				public void onErrorObtained(String error, int requestCode) {

				}
			};

			RestApiController apiController2 = new RestApiController(context,
					referResponse, RestApiController.REFERRER_GIFT, false);
			ReferrerRequest referrerRequest = new ReferrerRequest(context);
			referrerRequest.referreralid = db.getRefer();
			apiController2.makeReferrelRequest(referrerRequest);

		}

	}

}
