/*
 * Fetches the rating configuration from the server and decides whether to prompt by using the
 * stored copy. fetchConfig sends a RatingReviewRequest through ShopRestController. When the
 * response parses as a RatingReview, it saves the raw JSON under KEY_CONFIG. isShow reads that
 * text back, parses it again and passes it to PromptsRateUtility. So isShow returns true only
 * after an earlier fetch has succeeded, and every failure ends with no prompt.
 */
package com.talriza.rateus;

import android.content.Context;

import com.talriza.shop.rest.ShopRestController;
import com.talriza.shop.rest.ShopRestResponse;
import com.google.gson.Gson;

public class FetchRatingService {

	public static final String KEY_CONFIG="review_config";
	public static void fetchConfig(final Context context) {

		System.out.println("FetchRatingService.fetchConfig");
		RatingReviewRequest rateconfigrequest = new RatingReviewRequest(context);

		new ShopRestController(context, new ShopRestResponse() {

			@Override
			public void onResponseObtained(Object response, int code,boolean isCached) {

				try {

					System.out.println("FetchRatingService.onResponseObtained "+response.toString() );
					RatingReview _Review = new Gson().fromJson(
							response.toString(),
							RatingReview.class);
					// The raw response text is saved, not the parsed object, so isShow parses it
					// again on each call.
					if (_Review != null) {
						MeHelpSharedPref.getInstance(context)
								.setUserObject(KEY_CONFIG,response.toString());
					}

				} catch (Exception e) {
					System.out.println("FetchRatingService.onResponseObtained error in config");
				}

			}

			@Override
			public void onErrorObtained(String response, int code) {

			}
		}, 1023, false)
				.hitRatingRequest(rateconfigrequest);

	}

	public static boolean isShow(Context context) {
		String json=	MeHelpSharedPref.getInstance(context).getUserObject(KEY_CONFIG);

		System.out.println("json is here "+json);
		try{
			RatingReview ratingReview = new Gson().fromJson(json,RatingReview.class);
			if(ratingReview!=null){
				// Constructing PromptsRateUtility counts one more app entry and updates the cycle
				// count, so each isShow call changes the stored counters before it decides.
				PromptsRateUtility prompsrate = new PromptsRateUtility(context, ratingReview);
				System.out.println("FetchRatingService.isShow config found ");
				return prompsrate.showHelpDesk();
			}else{
				System.out.println("FetchRatingService.isShow config not correct");
				return false;
			}
		}catch(Exception e){
			// Parse errors and exceptions from the prompt checks, such as a non-numeric count, end
			// here with no prompt.
			System.out.println("FetchRatingService.isShow error occur in parsing config");
			return false;
		}


	}
}
