/*
 * A day-based prompt limit. isEnabled() is true only when isEnabled is 1; 0 and any other value
 * mean off.
 */
package com.syrofen.beans;

public final class DayBasisLimit {
	public int isEnabled;
	public int maxPromptDays;
	public int maxPromptCount;

	public boolean isEnabled() { return isEnabled == 1; }
}
