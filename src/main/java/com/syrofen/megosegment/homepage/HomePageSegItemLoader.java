package com.syrofen.megosegment.homepage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megosegment.rest.outgoing.SegmentResponse;

import java.util.ArrayList;

/**
 * Reads a card segment's reply into cards of one view type.
 */
public class HomePageSegItemLoader {

	private final Context context;
	private final int themeId;

	public HomePageSegItemLoader(Context context, int themeId) {
		this.context = context;
		this.themeId = themeId;
	}

	private static class Cards {
		@SerializedName("card_configuration")
		ArrayList<SegmentCard_configuration> cards;
	}

	/**
	 * The reply holds the cards under "card_configuration"; each becomes a row of the given view type.
	 */
	public ArrayList<SegmentResponse> getCardConfig(String json, int viewtype) {
		ArrayList<SegmentResponse> result = new ArrayList<>();
		Cards cards = new Gson().fromJson(json, Cards.class);
		if (cards != null && cards.cards != null) {
			for (SegmentCard_configuration card : cards.cards) {
				card.viewtype = viewtype;
				result.add(card);
			}
		}
		return result;
	}
}
