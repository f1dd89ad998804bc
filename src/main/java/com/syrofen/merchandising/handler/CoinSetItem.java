/*
 * Text holder for one coin setting row. Field and accessor names keep the underscore style, such
 * as getPoints_days. Nothing is parsed or checked, so readers convert prices, points and days
 * themselves.
 */
package com.syrofen.merchandising.handler;

/**
 * A row of table coins_setting.
 */
public class CoinSetItem {

	private String expiry_limit_status;
	/**
	 * points_days is text, so a value such as "30" must be parsed before it is used as a number.
	 */
	private String points_days;
	private String currency_name;
	/**
	 * By name, the fields split into a set side (currency_type_set, price_points, currency_price)
	 * and a redeem side (currency_type_redem, redeem_currency_price, redeem_price_points); each is
	 * set on its own.
	 */
	private String currency_type_set;
	private String price_points;
	private String currency_price;
	private String currency_type_redem;
	private String redeem_currency_price;
	private String redeem_price_points;

	public String getExpiry_limit_status() {
		return expiry_limit_status;
	}

	public void setExpiry_limit_status(String expiry_limit_status) {
		this.expiry_limit_status = expiry_limit_status;
	}

	public String getPoints_days() {
		return points_days;
	}

	public void setPoints_days(String points_days) {
		this.points_days = points_days;
	}

	public String getCurrency_name() {
		return currency_name;
	}

	public void setCurrency_name(String currency_name) {
		this.currency_name = currency_name;
	}

	public String getCurrency_type_set() {
		return currency_type_set;
	}

	public void setCurrency_type_set(String currency_type_set) {
		this.currency_type_set = currency_type_set;
	}

	public String getPrice_points() {
		return price_points;
	}

	public void setPrice_points(String price_points) {
		this.price_points = price_points;
	}

	public String getCurrency_price() {
		return currency_price;
	}

	public void setCurrency_price(String currency_price) {
		this.currency_price = currency_price;
	}

	public String getCurrency_type_redem() {
		return currency_type_redem;
	}

	public void setCurrency_type_redem(String currency_type_redem) {
		this.currency_type_redem = currency_type_redem;
	}

	public String getRedeem_currency_price() {
		return redeem_currency_price;
	}

	public void setRedeem_currency_price(String redeem_currency_price) {
		this.redeem_currency_price = redeem_currency_price;
	}

	public String getRedeem_price_points() {
		return redeem_price_points;
	}

	public void setRedeem_price_points(String redeem_price_points) {
		this.redeem_price_points = redeem_price_points;
	}
}
