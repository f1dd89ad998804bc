package com.syrofen.megosegment.megohelper.rest.incoming;

/**
 * Which helper modules are on: each is "true" or "false".
 */
public class ModuleHelperDataStatusResponse {
	public String help;
	public String feedBack;
	public String faq;
	public String helper_rateus;
	public String helper_tutorial;
	public String userQuery;
	public String survey;
	public String redeemHistory;
	public String coupon;
	public String booking;
	public String helper_survey_menu;
	public String inventory;
}
