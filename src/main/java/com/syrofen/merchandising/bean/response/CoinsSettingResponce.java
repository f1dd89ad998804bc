package com.syrofen.merchandising.bean.response;

import java.util.List;

public class CoinsSettingResponce {

	/** "2" limits redemption to the days from setting_start_date to setting_expiry_date. */
	public String expiry_limit_status;
	public String setting_start_date;
	public String setting_expiry_date;
	public String server_current_date;

	public List<CoinSetPoints> coins_points;
}
