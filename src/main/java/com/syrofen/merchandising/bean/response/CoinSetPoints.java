package com.syrofen.merchandising.bean.response;

import java.util.List;

public class CoinSetPoints {

	public String price_points;
	public String currency_price;
	public String currency_type;

	public List<RedemptionPoint> redemption_points;

	/** Coins needed (redeem_price_points) for an amount (redeem_currency_price) of a currency. */
	public static class RedemptionPoint {
		public String redeem_currency_price;
		public String redeem_price_points;
		public String rede_currency_type;
	}
}
