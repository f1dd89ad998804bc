package com.syrofen.megoeventbuilder.bean;

import java.util.ArrayList;

/**
 * A reward rule of an event as synced from the server: its validity, its and/or mode (eventiselse), the
 * reward type, the coupon code and zone, and the places where it holds.
 */
public class Events {

	public String eventId;
	public String eventStatus;
	public String ruleId;
	public String eventCode;
	public EventValidity eventvalidity;
	public String eventtime;
	public String eventiselse;
	public String rewardsType;
	public String coinClubStatus;
	public String eventZone;
	public ArrayList<Location> locations;
}
