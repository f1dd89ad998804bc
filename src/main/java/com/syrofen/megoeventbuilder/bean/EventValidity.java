package com.syrofen.megoeventbuilder.bean;

/**
 * The period of a rule, start and end in epoch milliseconds.
 */
public class EventValidity {

	public String startDate;
	public String endDate;
}
