package com.syrofen.beans;

/**
 * On day startDay after install, prompt on the entries whose number is in count.
 */
public final class MoreCounts {
	public long startDay;
	public int[] count = new int[0];
}
