/*
 * Turns a millisecond span into a rough "N unit(s) ago" phrase that uses only the largest whole
 * unit.
 */
package com.syrofen.megopublish.util;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimeAgo {
	/**
	 * Units run from largest to smallest because the first one with a nonzero quotient wins. Each
	 * index lines up with timesString, and a month is taken as 30 days.
	 */
	private static final List<Long> times = Arrays.asList(
			TimeUnit.DAYS.toMillis(365),
			TimeUnit.DAYS.toMillis(30),
			TimeUnit.DAYS.toMillis(1),
			TimeUnit.HOURS.toMillis(1),
			TimeUnit.MINUTES.toMillis(1),
			TimeUnit.SECONDS.toMillis(1));
	private static final List<String> timesString = Arrays.asList("year","month","day","hour","min","sec");

	/**
	 * For example, 5,400,000 ms gives zero years, months and days, then 1 hour, producing "1 hour
	 * ago". A span under one second, or a negative one, matches no unit and returns "No Backup".
	 */
	public static String toDuration(long duration) {
		StringBuilder res = new StringBuilder();
		for(int i=0;i< times.size(); i++) {
			Long current = times.get(i);
			long temp = duration/current;
			if(temp>0) {
				res.append(temp).append( " " ).append( timesString.get(i) ).append(temp >1 ? "s" : "").append(" ").append("ago").append("");
				break;
			}
		}
		if("".equals(res.toString())) {
			return "No Backup";
		}else        {return res.toString(); }
	}}
