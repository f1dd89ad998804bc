package com.syrofen.megoeventssdkhandler;

import java.util.ArrayList;

/**
 * Unique ids (such as codes printed on products) of an event, each of which earns its reward once.
 */
public class UniqueHandler {

	public String eventID;
	public ArrayList<String> uniqueIds = new ArrayList<String>();

	public UniqueHandler(String eventID, ArrayList<String> uniqueIds) {
		this.eventID = eventID;
		if (uniqueIds != null) {
			this.uniqueIds.addAll(uniqueIds);
		}
	}
}
